// Stand-in for the QuabeNo host: lists Stack, then ticks it, paints its canvas and hands on typed lines, in a terminal.
package org.quabeno.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.quabeno.api.QuabeNoPlugin;
import org.quabeno.api.game.GameOption;
import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.player.GamePlayer;
import org.quabeno.api.player.events.KeyEvent;
import org.quabeno.api.player.events.MouseClickEvent;
import org.quabeno.api.resources.ColorResource;
import org.quabeno.stack.StackGame;

public class TerminalHost {
	public static void main(String[] args) throws InterruptedException {
		StackGame game = new StackGame(new QuabeNoPlugin());
		for (Annotation annotation : game.getClass().getAnnotations())
			System.out.println(annotation.toString().replace("@org.quabeno.api.annotations.", ""));
		Thread.sleep(3000);

		CharacterCanvas canvas = new CharacterCanvas(game.getOptionInt(GameOption.SCREEN_WIDTH),
				game.getOptionInt(GameOption.SCREEN_HEIGHT));
		GamePlayer player = new GamePlayer(Paths.get("statistics.properties"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines()
				.forEach(line -> lines.add(line.trim())));
		reader.setDaemon(true);
		reader.start();

		game.start(canvas, player);
		while (game.isRunning()) {
			game.tick();
			if (!game.isRunning())
				break;
			StringBuilder screen = new StringBuilder("\033[H\033[2J");
			screen.append(canvas.getTitle().replaceAll("&.", "")).append('\n');
			for (int y = 0; y < canvas.getHeight(); y++) {
				for (int x = 0; x < canvas.getWidth(); x++) {
					ColorResource color = canvas.getPixel(x, y);
					screen.append(color == ColorResource.TRANSPARENT ? "  "
							: "\033[48;5;" + color.getCode() + "m  \033[0m");
				}
				screen.append('\n');
			}
			screen.append("Sounds: ").append(player.getSounds()).append('\n');
			player.getSounds().clear();
			System.out.print(screen);
			Thread.sleep(1000 / game.getOptionInt(GameOption.TPS));
			for (String line; game.isRunning() && (line = lines.poll()) != null;) {
				if (line.isEmpty())
					game.click(MouseClickEvent.MouseKey.LEFT);
				else if (line.equals("r"))
					game.click(MouseClickEvent.MouseKey.RIGHT);
				else if (line.equals("j"))
					game.keyDown(KeyEvent.Key.JUMP);
				else if (line.equals("q"))
					game.leave(player);
			}
		}
	}
}
