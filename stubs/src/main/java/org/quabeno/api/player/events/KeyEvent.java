// Stand-in for the QuabeNo host's key event.
package org.quabeno.api.player.events;

public class KeyEvent {
	private final Key key;

	public KeyEvent(Key key) {
		this.key = key;
	}

	public Key getKey() {
		return key;
	}

	public enum Key {
		JUMP, SNEAK
	}
}
