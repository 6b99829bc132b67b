// Stand-in for the QuabeNo host's stored statistic.
package org.quabeno.api.game.statistics;

public class Statistic {
	private final long value;

	public Statistic(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
