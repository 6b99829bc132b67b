// Stand-in for the QuabeNo host's game event.
package org.quabeno.api.game.events;

import org.quabeno.api.player.GamePlayer;

public class GamePlayerLeaveEvent {
	private final GamePlayer gamePlayer;

	public GamePlayerLeaveEvent(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
	}

	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}
}
