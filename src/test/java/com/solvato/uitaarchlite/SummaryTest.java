/*
 * Checks where each summary screen touch leads, across three levels. Level 1 is left alone to
 * lose; a touch at 240,250 must replay it, and after another loss a touch at 240,160 must return
 * to the map. Level 3 is won, and a touch at 380,270 returns to the map; its score must then
 * appear under "l3score" in UitaArchPrefs, read while paused. Levels 0 to 6 are then marked
 * complete, and winning level 7 must set IslandComplete, leave level 8 locked and lead to the menu
 * after two taps.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SummaryTest
{
	@Rule public Play game = new Play();

	@Test
	public void retryNextMapAndIslandComplete() throws Exception
	{
		game.toMap().playLevel(1).toSummary(400);
		assertEquals("the glider falls: lose screen", 1, GameState.SG_OVER_TYPE);
		assertEquals(Level._levelUnlocked, Level.LevelsDone[1]);
		game.hold(240, 250, 2);
		assertTrue(game.until(() -> GameState.CurMode != GameState.modeSG_Summary, 100));
		assertEquals("Retry plays the same level", GameState.modeSG_PLAY, GameState.CurMode);
		assertEquals(1, GameState.CurPlayLevel);
		game.toSummary(400);
		game.hold(240, 160, 2);
		assertTrue("Map", game.until(GameState.modeMAP, 100));
		game.frames(20);

		game.playLevel(3);
		game.solveTiles(true);
		game.toSummary(600);
		assertEquals("win screen", 0, GameState.SG_OVER_TYPE);
		assertTrue(Level.LevelsDone[3] >= Level._levelComplete);
		assertTrue(Level.LevelsScore[3] > 0);
		game.hold(380, 270, 2);
		assertTrue("Next", game.until(GameState.modeMAP, 100));
		// The preferences are read while the controller is paused; resume lets the map run again
		// for the next touch.
		game.controller.pause();
		assertEquals("kept in the preferences", Level.LevelsScore[3],
				game.activity.getSharedPreferences("UitaArchPrefs", 0).getInt("l3score", 0));
		game.controller.resume();
		game.hold(240, 70, 2);
		game.frames(20);

		// Math.max leaves any status already at or above _levelComplete as it is and raises the
		// rest to it.
		for (int i = 0; i < 7; i++) Level.LevelsDone[i] = Math.max(Level.LevelsDone[i], Level._levelComplete);
		game.playLevel(7);
		game.solveTiles(true);
		game.toSummary(600);
		game.hold(380, 270, 2);
		// Waits for both the flag and the end of the fade, and the 140 extra frames let the screen
		// settle before the shot.
		assertTrue(game.until(() -> GameState.IslandComplete == 1 && !Gen.FadeIsActive(), 100));
		game.frames(140);
		game.shot("island_complete");
		assertEquals(GameState.modeSG_Summary, GameState.CurMode);
		assertEquals("the demo opens no next island", Level._levelLocked, Level.LevelsDone[8]);
		// Two separate touches are sent, and only after both must the mode reach modeMENU.
		game.hold(240, 160, 2);
		game.hold(240, 160, 2);
		assertTrue("taps lead to the menu", game.until(GameState.modeMENU, 100));
	}
}
