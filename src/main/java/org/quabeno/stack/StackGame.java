/*
 * Runs a one-player stacking game in which a block slides along row 2 and a left click or jump key
 * sets dropBlock. The next loop consumes that flag by trimming the block to its overlap with the
 * top of the stack, pushing it and spawning a new block of the trimmed width. When the blocks do
 * not overlap, the game ends after a 50-tick countdown. Each loop redraws the newest stack entries
 * from row 4 down.
 */
package org.quabeno.stack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.annotations.GameAuthor;
import org.quabeno.api.annotations.GameConstraint;
import org.quabeno.api.annotations.GameConstraints;
import org.quabeno.api.annotations.GameControls;
import org.quabeno.api.annotations.GameDescription;
import org.quabeno.api.annotations.GameName;
import org.quabeno.api.annotations.GameVersion;
import org.quabeno.api.annotations.GameVersionChange;
import org.quabeno.api.annotations.GameVersionChanges;
import org.quabeno.api.game.Game;
import org.quabeno.api.game.GameOption;
import org.quabeno.api.game.events.GameEndEvent;
import org.quabeno.api.game.events.GamePlayerLeaveEvent;
import org.quabeno.api.game.events.GameStartEvent;
import org.quabeno.api.game.statistics.Statistic;
import org.quabeno.api.game.statistics.StatisticType;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.music.Sound;
import org.quabeno.api.player.events.KeyDownEvent;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.api.player.events.MouseClickEvent;
import org.quabeno.api.resources.ColorResource;

@GameName("Stack")
@GameAuthor("Example Author")
@GameVersion("1.0.3")
@GameDescription("Stack blocks as straight as possible")
@GameControls("Click to place")
@GameVersionChanges({
		@GameVersionChange(version = "1.0.3", value = "Bugfixes with AB2"),
		@GameVersionChange(version = "1.0.2", value = "Bugfixes with sound"),
		@GameVersionChange(version = "1.0.1", value = "Small bug fixes with saving the highscore") })
@GameConstraints({ @GameConstraint(type = GameConstraint.ContraintType.QuabeNo_VERSION, value = "1.2.0") })
public class StackGame extends Game<CharacterCanvas> implements
		Game.MouseClickListener, Game.KeyDownListener {
	private boolean dropBlock = false;
	private Block currentBlock = null;
	private List<Block> stack = new ArrayList<Block>();
	private int streak = 0;
	// Zero while playing; after a miss it counts loop ticks until the game stops.
	private int gameOverCount = 0;
	// Ticks per step of the moving block, lowered towards 1 as the stack grows.
	private int speed = 4;
	private int bestScore = 0;

	private Random directionRandom = new Random();
	private List<ColorResource> rainbow;

	public StackGame(QuabeNoPlugin plugin) {
		super(plugin);
		rainbow = new ArrayList<ColorResource>();
		addOption(GameOption.SCREEN_WIDTH, 30);
		addOption(GameOption.SCREEN_HEIGHT, 15);
		addOption(GameOption.TPS, 25);
		addOption(GameOption.CHEST_GAME_ICON,
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWZkOGJlZDJkZmU0YzMyMTY4Yzk3MjE1NGVlYTMzNWE4MDQyZTlkNjRiODUwNzY3YzZlYTA0Y2U4Zjg1ZjEyYSJ9fX0=");
		rainbow.add(ColorResource.AQUA);
		rainbow.add(ColorResource.DARK_AQUA);
		rainbow.add(ColorResource.AQUA_SHADE);
		rainbow.add(ColorResource.DARK_AQUA_SHADE);
		rainbow.add(ColorResource.DARK_BLUE_SHADE);
		rainbow.add(ColorResource.BLUE_SHADE);
		rainbow.add(ColorResource.DARK_BLUE);
		rainbow.add(ColorResource.BLUE);
		rainbow.add(ColorResource.LIGHT_PURPLE);
		rainbow.add(ColorResource.DARK_PURPLE);
		rainbow.add(ColorResource.RED);
		rainbow.add(ColorResource.DARK_RED);
		rainbow.add(ColorResource.GOLD);
		rainbow.add(ColorResource.YELLOW);
		rainbow.add(ColorResource.GREEN);
		rainbow.add(ColorResource.DARK_GREEN);
		rainbow.add(ColorResource.AQUA_SHADE);
	}

	/**
	 * Spawn a new block at a new color
	 * 
	 * @param size
	 *            Block size
	 */
	public void spawnBlock(int size) {
		currentBlock = new Block();
		currentBlock.setSize(size);
		if (directionRandom.nextBoolean()) {
			currentBlock.setVelocity(1);
			currentBlock.setX(0);
		} else {
			currentBlock.setVelocity(-1);
			currentBlock.setX(29);
		}
		currentBlock.setY(2);
		// The colour changes every five blocks and wraps around the list: a stack of 12 picks
		// index 2, AQUA_SHADE.
		currentBlock.setColor(rainbow.get((stack.size() / 5) % rainbow.size()));
		// The first spawn happens on an empty stack, so speed drops from 4 to 3 at once, then to 2
		// and 1 at heights 25 and 50.
		if (stack.size() % 25 == 0 && speed != 1) {
			speed--;
		}
		currentBlock.setSpeed(speed);
	}

	public void loop() {
		CharacterCanvas canvas = getMainCanvas();
		if (dropBlock && gameOverCount == 0) {
			// Drop this block
			Block previousBlock = stack.get(stack.size() - 1);
			// Only the overlap with the block below is kept: previous 11..19 and current 14..22
			// give delta 3, so x2 becomes 19 and the width is 5. An exact match keeps the whole
			// block and adds to the streak.
			int delta = currentBlock.getX1() - previousBlock.getX1();
			if (delta > 0) {
				currentBlock.setX2(previousBlock.getX2());
			} else if (delta < 0) {
				currentBlock.setX1(previousBlock.getX1());
			} else {
				streak++;
				getPlayers().get(0)
						.playSound(Sound.ORB_PICKUP, 80, 33);
			}
			// Only a strictly negative width ends the game: previous 11..19 and current 20..28
			// give 20..19, width -1, while a block touching the edge keeps width 0 and is stacked.
			if (currentBlock.getSize() < 0) {
				currentBlock.setColor(ColorResource.TRANSPARENT);
				stack.add(currentBlock);
				// Game Over
				canvas.setTitle("&c&lGAME OVER");
				gameOverCount++;
			} else {
				stack.add(currentBlock);
				getPlayers().get(0)
						.playSound(Sound.WOOD_CLICK, 80, 33);
				// The next block starts with the trimmed width, so every offset narrows all later
				// blocks.
				spawnBlock(currentBlock.getSize());
				dropBlock = false;
			}
		} else {
			// Blanks the whole moving row before the block moves, so its old position is not left
			// on screen.
			for (int i = 0; i < getOptionInt(GameOption.SCREEN_WIDTH); i++) {
				canvas.drawPixel(i, currentBlock.getY(),
						ColorResource.TRANSPARENT);
			}
			currentBlock.update(getTicks());
			currentBlock.draw(canvas);
		}
		// Clears rows 4 and below so the stack can be redrawn at its scrolled position.
		canvas.fillRectangle(0, 4, canvas.getWidth(), canvas.getHeight(),
				ColorResource.TRANSPARENT);
		// Scroll animation
		int y = stack.size() - 1;
		// Walks from the newest block down, placing it at row 4 and each older one a row lower,
		// stopping after row 14, so at most 11 blocks show.
		for (int i = 0; y >= 0; y--, i++) {
			if ((i + 4) > 14) // HEIGHT
				break;
			Block block = stack.get(y);
			block.setY(i + 4);
			block.draw(canvas);
		}
		if (gameOverCount != 0) {
			gameOverCount++;
			// At 25 ticks per second, 50 ticks keep the game-over title up for about two seconds
			// before stop.
			if (gameOverCount > 50) {
				stop();
				return;
			}
		} else {
			// Height counts the base block too, and it is the value saved as the best score.
			canvas.setTitle("&e&lHeight: &7&l" + stack.size());
		}
	}

	@Override
	public void onGameStart(GameStartEvent event) {
		addMouseClickListener(this);
		addKeyPressListener(this);
		// Spawned before the base block is added, so it gets colour index 0 and the first speed
		// drop.
		spawnBlock(8);
		Block dummyBlock = new Block();
		dummyBlock.setVelocity(0);
		dummyBlock.setSize(8);
		// setSize ran with x at 0, so setX recentres the ends: width 30 gives x 15 and ends
		// 11..19.
		dummyBlock.setX(getOptionInt(GameOption.SCREEN_WIDTH) / 2);
		dummyBlock.setColor(ColorResource.AQUA);
		stack.add(dummyBlock);

		Statistic statistic = getPlayers().get(0).getStatistic(this,
				StatisticType.BEST_SCORE);
		if (statistic != null) {
			bestScore = (int) statistic.getValue();
		}
	}

	@Override
	public void onGameEnd(GameEndEvent event) {
		if (getPlayers().size() == 0)
			return;
		if (stack.size() > bestScore) {
			// New best
			debug("Storing best score '" + stack.size() + "'");
			getPlayers().get(0)
					.storeStatistic(this, StatisticType.BEST_SCORE, stack.size());
		}
	}

	@Override
	public void onPlayerLeave(GamePlayerLeaveEvent event) {
		if (stack.size() > bestScore) {
			// New best
			debug("Storing best score '" + stack.size() + "'");
			event.getGamePlayer().storeStatistic(this, StatisticType.BEST_SCORE,
					stack.size());
		}
	}

	@Override
	public void onMouseClick(MouseClickEvent event) {
		if (event.getMouseKey() == MouseClickEvent.MouseKey.LEFT) {
			// Only the flag is set here; the drop itself happens on the next loop tick.
			dropBlock = true;
		}
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		if (event.getKey().equals(KeyEvent.Key.JUMP)) {
			dropBlock = true;
		}
	}
}
