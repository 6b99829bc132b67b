// Stand-in for the QuabeNo host's key event.
package org.quabeno.api.player.events;

public class KeyDownEvent extends KeyEvent {
	public KeyDownEvent(Key key) {
		super(key);
	}
}
