// Stand-in for the QuabeNo host's player: records sounds and keeps statistics in a properties file.
package org.quabeno.api.player;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.quabeno.api.game.Game;
import org.quabeno.api.game.statistics.Statistic;
import org.quabeno.api.game.statistics.StatisticType;
import org.quabeno.api.music.Sound;

public class GamePlayer {
	private final Path statisticsFile;
	private final Properties statistics = new Properties();
	private final List<Sound> sounds = new ArrayList<>();

	public GamePlayer(Path statisticsFile) {
		this.statisticsFile = statisticsFile;
		if (Files.exists(statisticsFile)) {
			try (Reader reader = Files.newBufferedReader(statisticsFile)) {
				statistics.load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void playSound(Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public List<Sound> getSounds() {
		return sounds;
	}

	public Statistic getStatistic(Game<?> game, StatisticType type) {
		String value = statistics.getProperty(key(game, type));
		return value == null ? null : new Statistic(Long.parseLong(value));
	}

	private String key(Game<?> game, StatisticType type) {
		return game.getClass().getName() + "." + type;
	}

	public void storeStatistic(Game<?> game, StatisticType type, long value) {
		statistics.setProperty(key(game, type), String.valueOf(value));
		try (Writer writer = Files.newBufferedWriter(statisticsFile)) {
			statistics.store(writer, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
