/*
 * Checks that Back toggles pause, and that an activity pause and resume leaves the game frozen
 * until the panel's resume item is tapped. It also checks that To Map leaves a mini-game unpaused.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest
{
	@Rule public Play game = new Play();

	@Test
	public void pausesUntilThePanelIsTappedAndLeavesFromIt() throws Exception
	{
		game.toMenu();
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Back pauses", 1, GameState.GamePaused);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Back again resumes", 0, GameState.GamePaused);

		game.play("pause");
		int frozen = Gen.GetGenCt();
		game.frames(30);
		assertEquals("frozen while paused", frozen, Gen.GetGenCt());
		// x 400 is right of the panel items, and while paused the tap must not reach the menu, so
		// MenuPage stays 0.
		game.hold(400, 240, 2);
		game.frames(30);
		assertEquals("play taps go nowhere while paused", 0, GameState.MenuPage);
		// y 70 is the panel's first item, resume.
		game.hold(240, 70, 2);
		game.frames(30);
		assertEquals(0, GameState.GamePaused);
		assertNotEquals("moves on once the panel is tapped", frozen, Gen.GetGenCt());

		game.hold(340, 140, 2);
		assertTrue(game.until(GameState.modeMAP, 100));
		game.frames(20);
		game.playLevel(0);
		game.key(KeyEvent.KEYCODE_BACK);
		// To Map is the fourth item, at y 250. RunPause calls Resume before asking to leave, so
		// GamePaused ends at 0.
		game.hold(240, 250, 2);
		assertTrue("To Map leaves the game", game.until(GameState.modeMAP, 100));
		assertEquals(0, GameState.GamePaused);
	}
}
