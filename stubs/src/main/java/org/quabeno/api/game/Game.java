// Stand-in for the QuabeNo host's game: keeps options, players, ticks and listeners, and takes the host's calls.
package org.quabeno.api.game;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.annotations.GameName;
import org.quabeno.api.game.events.GameEndEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.game.events.GameStartEvent;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyDownEvent;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.api.player.events.MouseClickEvent;

public abstract class Game<T> {
	private final Map<GameOption, Object> options = new EnumMap<>(GameOption.class);
	private final List<GamePlayer> players = new ArrayList<>();
	private final List<MouseClickListener> mouseClickListeners = new ArrayList<>();
	private final List<KeyDownListener> keyDownListeners = new ArrayList<>();
	private T mainCanvas;
	private long ticks;
	private boolean running;

	public Game(QuabeNoPlugin plugin) {
	}

	public abstract void loop();

	public void onGameStart(GameStartEvent event) {
	}

	public void onGameEnd(GameEndEvent event) {
	}

	public void onPlayerLeave(GamePlayerLeaveEvent event) {
	}

	public void addOption(GameOption option, Object value) {
		options.put(option, value);
	}

	public int getOptionInt(GameOption option) {
		return (Integer) options.get(option);
	}

	public T getMainCanvas() {
		return mainCanvas;
	}

	public List<GamePlayer> getPlayers() {
		return players;
	}

	public long getTicks() {
		return ticks;
	}

	public void addMouseClickListener(MouseClickListener listener) {
		mouseClickListeners.add(listener);
	}

	public void addKeyPressListener(KeyDownListener listener) {
		keyDownListeners.add(listener);
	}

	public void debug(String message) {
		System.out.println("[" + getClass().getAnnotation(GameName.class).value() + "] " + message);
	}

	public void stop() {
		if (!running)
			return;
		running = false;
		onGameEnd(new GameEndEvent());
	}

	public void start(T canvas, GamePlayer player) {
		mainCanvas = canvas;
		players.add(player);
		running = true;
		onGameStart(new GameStartEvent());
	}

	public void tick() {
		ticks++;
		loop();
	}

	public void click(MouseClickEvent.MouseKey key) {
		MouseClickEvent event = new MouseClickEvent(key);
		mouseClickListeners.forEach(listener -> listener.onMouseClick(event));
	}

	public void keyDown(KeyEvent.Key key) {
		KeyDownEvent event = new KeyDownEvent(key);
		keyDownListeners.forEach(listener -> listener.onKeyDown(event));
	}

	public void leave(GamePlayer player) {
		onPlayerLeave(new GamePlayerLeaveEvent(player));
		players.remove(player);
		if (players.isEmpty())
			stop();
	}

	public boolean isRunning() {
		return running;
	}

	public interface MouseClickListener {
		void onMouseClick(MouseClickEvent event);
	}

	public interface KeyDownListener {
		void onKeyDown(KeyDownEvent event);
	}
}
