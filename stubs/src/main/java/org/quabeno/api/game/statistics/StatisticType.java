// Stand-in for the QuabeNo host's statistic types.
package org.quabeno.api.game.statistics;

public enum StatisticType {
	BEST_SCORE
}
