// Stand-in for the QuabeNo host's game annotation.
package org.quabeno.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameConstraints {
	GameConstraint[] value();
}
