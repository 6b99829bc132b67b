// Stand-in for the QuabeNo host's sounds.
package org.quabeno.api.music;

public enum Sound {
	ORB_PICKUP, WOOD_CLICK
}
