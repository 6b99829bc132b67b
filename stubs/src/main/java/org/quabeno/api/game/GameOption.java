// Stand-in for the QuabeNo host's game options.
package org.quabeno.api.game;

public enum GameOption {
	SCREEN_WIDTH, SCREEN_HEIGHT, TPS, CHEST_GAME_ICON
}
