// Stand-in for the QuabeNo host's game annotation.
package org.quabeno.api.annotations;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;

@Retention(RUNTIME)
public @interface GameConstraint {
	ContraintType type();

	String value();

	enum ContraintType {
		QuabeNo_VERSION
	}
}
