// Stand-in for the QuabeNo host's game event.
package org.quabeno.api.game.events;

public class GameStartEvent {
}
