/*
 * Checks the main menu's options page: its three toggles, and that they survive an activity pause
 * and resume. It also checks the ad on each page, and that New Game's confirm page keeps progress
 * on No and resets it on Yes.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Level;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest
{
	@Rule public Play game = new Play();

	private int ad()
	{
		return game.activity.findViewById(R.id.adView).getVisibility();
	}

	/**
	 * Taps the button at x 340, row y, and waits up to 60 frames for MenuPage to become page. It
	 * then lets the page settle for 60 more frames.
	 */
	private void page(int y, int page) throws InterruptedException
	{
		game.hold(340, y, 2);
		game.until(() -> GameState.MenuPage == page, 60);
		assertEquals(page, GameState.MenuPage);
		game.frames(60);
	}

	@Test
	public void optionsToggleAndAreKeptNewGameResets() throws Exception
	{
		game.toMenu();
		assertEquals(View.VISIBLE, ad());
		page(240, 1);
		assertEquals("no ad on the options page", View.GONE, ad());
		// Rows 140, 190 and 240 on the options page turn music, sound effects and haptics off.
		for (int y : new int[] {140, 190, 240})
		{
			game.hold(340, y, 2);
			game.frames(10);
		}
		assertFalse(GameState.MusicOn);
		assertFalse(GameState.SFXOn);
		assertFalse(GameState.HapticOn);
		int off = game.shot("menu_off").getPixel(250, 140);
		assertTrue("the off image shows", Color.red(off) < 120 && Color.green(off) < 120);

		// Pausing writes the options to the preferences. The in-memory flags are then set true, so
		// a false after resume proves they were read back.
		game.controller.pause();
		SharedPreferences prefs = game.activity.getSharedPreferences("UitaArchPrefs", 0);
		assertFalse(prefs.getBoolean("Music", true));
		GameState.MusicOn = GameState.SFXOn = GameState.HapticOn = true;
		game.controller.resume();
		assertFalse("read back", GameState.MusicOn || GameState.SFXOn || GameState.HapticOn);
		// The activity's pause leaves the game paused, as PauseTest shows, so this taps the
		// panel's resume item at y 70.
		game.hold(240, 70, 2);

		game.hold(340, 140, 2);
		game.frames(10);
		assertTrue(GameState.MusicOn);
		page(290, 0);
		assertEquals(View.VISIBLE, ad());

		// Fake progress for the reset to clear: level 3 done and a score of 500 on level 0.
		Level.LevelsDone[3] = Level._levelComplete;
		Level.LevelsScore[0] = 500;
		page(190, 2);
		assertEquals(View.VISIBLE, ad());
		page(240, 0);
		assertEquals("No keeps the progress", 500, Level.LevelsScore[0]);
		// New Game, then Yes at row 190, resets: scores go to 0, level 3 goes back to unlocked,
		// and level 8, the next island's first, is locked.
		page(190, 2);
		page(190, 0);
		assertEquals(0, Level.LevelsScore[0]);
		assertEquals(Level._levelUnlocked, Level.LevelsDone[3]);
		assertEquals(Level._levelLocked, Level.LevelsDone[8]);
	}
}
