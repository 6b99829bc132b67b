// Stand-in for the QuabeNo host's mouse click event.
package org.quabeno.api.player.events;

public class MouseClickEvent {
	private final MouseKey mouseKey;

	public MouseClickEvent(MouseKey mouseKey) {
		this.mouseKey = mouseKey;
	}

	public MouseKey getMouseKey() {
		return mouseKey;
	}

	public enum MouseKey {
		LEFT, RIGHT
	}
}
