/*
 * Runs StackGame against the host classes on a 30 by 15 canvas, with a player whose statistics
 * file lies in a fresh temporary folder. Each test starts a game and ticks once, then drives it
 * with tick, click, keyDown and leave. It reads canvas rows back as strings of '.' and '#'. The
 * moveTo and drop helpers wait for the moving block on row 2 to reach a given left end before
 * dropping it. Best scores are read back from the file, and the last two tests drive Block
 * directly.
 */
package org.quabeno.stack;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.game.statistics.StatisticType;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.music.Sound;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.api.player.events.MouseClickEvent.MouseKey;
import org.quabeno.api.resources.ColorResource;

class StackGameTest {
	/**
	 * The base block fills columns 11 to 19: 11 dots, 9 marks and 10 dots, 30 columns in all.
	 */
	private static final String BASE = "...........#########..........";

	/**
	 * The folder lasts for the whole test, so calling start() again in a test keeps the statistics
	 * file of the earlier game.
	 */
	@TempDir
	Path folder;
	StackGame game;
	CharacterCanvas canvas;
	GamePlayer player;

	@BeforeEach
	void start() {
		game = new StackGame(new QuabeNoPlugin());
		canvas = new CharacterCanvas(30, 15);
		player = new GamePlayer(folder.resolve("statistics.properties"));
		game.start(canvas, player);
		game.tick();
	}

	/**
	 * Any non-transparent pixel becomes '#', so colour is lost here; colour checks use getPixel
	 * instead.
	 */
	String row(int y) {
		StringBuilder row = new StringBuilder();
		for (int x = 0; x < 30; x++)
			row.append(canvas.getPixel(x, y) == ColorResource.TRANSPARENT ? '.' : '#');
		return row.toString();
	}

	// The direction is random: ticks at least once, then until row 2 shows the block's left end at x1.
	void moveTo(int x1) {
		// The 200-tick cap ends the wait if the left end never reaches x1, so the asserts that
		// follow fail instead of the test hanging.
		for (int i = 0; i == 0 || i < 200 && row(2).indexOf('#') != x1; i++)
			game.tick();
	}

	/**
	 * The tick after the click comes before any assert, so tests check the state one tick after
	 * the drop.
	 */
	void drop(int x1) {
		moveTo(x1);
		game.click(MouseKey.LEFT);
		game.tick();
	}

	/**
	 * A new GamePlayer reloads the file, so this sees only values that storeStatistic has written
	 * to disk.
	 */
	long bestScore() {
		return new GamePlayer(folder.resolve("statistics.properties"))
				.getStatistic(game, StatisticType.BEST_SCORE).getValue();
	}

	@Test
	void startsWithBaseBlockAndBlockMovingEveryThirdTick() {
		assertEquals("&e&lHeight: &7&l1", canvas.getTitle());
		assertEquals(BASE, row(4));
		String before = row(2);
		game.tick();
		assertEquals(before, row(2));
		game.tick();
		assertNotEquals(before, row(2));
	}

	@Test
	void perfectDropKeepsWidthAndPlaysBothSounds() {
		// A left end of 11 lines up with the base's 11 to 19, so the width of 9 is kept. The stack
		// also moves down, leaving the base on row 5.
		drop(11);
		assertEquals("&e&lHeight: &7&l2", canvas.getTitle());
		assertEquals(List.of(Sound.ORB_PICKUP, Sound.WOOD_CLICK), player.getSounds());
		assertEquals(BASE, row(5));
		moveTo(11);
		assertEquals(BASE, row(2));
	}

	@Test
	void offsetDropCutsOverhangAndNarrowsNextBlock() {
		// A left end of 13 overlaps the base on 13 to 19, so the placed block and the next moving
		// block both shrink to those 7 columns.
		drop(13);
		assertEquals(List.of(Sound.WOOD_CLICK), player.getSounds());
		assertEquals(".............#######..........", row(4));
		assertEquals(BASE, row(5));
		moveTo(13);
		assertEquals(".............#######..........", row(2));
	}

	@Test
	void jumpKeyDropsAndRightClickDoesNot() {
		// The right click and its tick leave the height at 1; only the jump key then drops.
		moveTo(11);
		game.click(MouseKey.RIGHT);
		game.tick();
		assertEquals("&e&lHeight: &7&l1", canvas.getTitle());
		game.keyDown(KeyEvent.Key.JUMP);
		game.tick();
		assertEquals("&e&lHeight: &7&l2", canvas.getTitle());
	}

	@Test
	void missEndsGameAndOnlyABetterHeightIsStored() {
		// A block at 21 to 29 shares no column with one at 11 to 19. The game shows GAME OVER yet
		// keeps running for 48 more ticks and stops on the 49th.
		drop(11);
		drop(21);
		assertEquals("&c&lGAME OVER", canvas.getTitle());
		for (int i = 0; i < 48; i++)
			game.tick();
		assertTrue(game.isRunning());
		game.tick();
		assertFalse(game.isRunning());
		assertEquals(3, bestScore());

		// The second game misses at once, and the stored best stays 3, so a lower height does not
		// replace it.
		start();
		drop(21);
		for (int i = 0; i < 49; i++)
			game.tick();
		assertFalse(game.isRunning());
		assertEquals(3, bestScore());
	}

	@Test
	void leavingStoresHeightAndEndsGame() {
		// Leaving with one block dropped stores height 2, and the game stops because its only
		// player has gone.
		drop(11);
		game.leave(player);
		assertFalse(game.isRunning());
		assertEquals(2, bestScore());
	}

	@Test
	void colourChangesAfterFivePlacedBlocks() {
		// After three drops the moving block is the fifth and is AQUA; after the fourth drop the
		// next block is DARK_AQUA.
		for (int i = 0; i < 3; i++)
			drop(11);
		moveTo(11);
		assertEquals(ColorResource.AQUA, canvas.getPixel(11, 2));
		drop(11);
		moveTo(11);
		assertEquals(ColorResource.DARK_AQUA, canvas.getPixel(11, 2));
	}

	@Test
	void blockMovesOnEverySpeedthTickAndBouncesAtTheEdges() {
		// With speed 2, update(1) leaves x at 28, and ticks 2 and 4 leave it at 29. Tick 6 brings
		// it back to 28, so it turned at the right edge. At x 1, ticks 8 and 10 end at 1 again.
		Block block = new Block();
		block.setSize(8);
		block.setVelocity(1);
		block.setX(28);
		block.setSpeed(2);
		block.update(1);
		assertEquals(28, block.getX());
		block.update(2);
		block.update(4);
		assertEquals(29, block.getX());
		block.update(6);
		assertEquals(28, block.getX());
		block.setX(1);
		block.update(8);
		block.update(10);
		assertEquals(1, block.getX());
	}

	@Test
	void oddSizePutsTheExtraColumnOnTheRight() {
		// With x 10 and size 5, x1 is 8, two below x, and x2 is 13, three above it.
		Block block = new Block();
		block.setX(10);
		block.setSize(5);
		assertEquals(8, block.getX1());
		assertEquals(13, block.getX2());
	}
}
