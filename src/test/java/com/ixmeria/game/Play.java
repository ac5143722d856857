package com.ixmeria.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the game on the host (the README's start command): runs the script that
 * -Dscript names, one command a line, or with none runs to the main menu.
 *   frames N   run N frames of 66 ms
 *   tap X Y    a tap at a point of the screen
 *   key CODE   an Android key code (4 is back)
 *   shot NAME  save the screen as target/screens/NAME.png
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The same 10, 20 and 80 frame steps as GameStartTest, with a shot of each screen.
	 */
	static final List<String> TO_MENU = Arrays.asList(
			"frames 10", "shot logo", "frames 20", "shot loading", "frames 80", "shot menu");

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script");
		List<String> lines = script == null ? TO_MENU : Files.readAllLines(Paths.get(script));
		GameHost host = new GameHost().start();
		for (String line : lines) {
			// A blank line yields an empty first word. Unknown commands match no case and are
			// skipped.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "frames":
				// A missing or non-numeric argument throws and ends the run.
				host.frames(Integer.parseInt(w[1]));
				break;
			case "tap":
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "key":
				host.key(Integer.parseInt(w[1]));
				break;
			case "shot":
				System.out.println("saved " + host.shot(w[1]));
				break;
			}
		}
	}
}
