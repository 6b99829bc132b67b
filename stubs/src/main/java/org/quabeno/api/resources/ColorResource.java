// Stand-in for the QuabeNo host's colours, each with the terminal's 256-colour code it is painted with.
package org.quabeno.api.resources;

public enum ColorResource {
	BLACK(16), TRANSPARENT(-1), AQUA(87), DARK_AQUA(30), AQUA_SHADE(123), DARK_AQUA_SHADE(37),
	DARK_BLUE_SHADE(25), BLUE_SHADE(69), DARK_BLUE(19), BLUE(63), LIGHT_PURPLE(207),
	DARK_PURPLE(91), RED(203), DARK_RED(124), GOLD(214), YELLOW(227), GREEN(83), DARK_GREEN(28);

	private final int code;

	ColorResource(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
