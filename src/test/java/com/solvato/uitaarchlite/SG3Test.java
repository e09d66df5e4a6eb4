/*
 * Plays the tile puzzle level twice through the Play rule. First solveTiles(false) must end in a
 * loss, with level 5 left at _levelUnlocked. Then a retry with solveTiles(true) must win, record
 * _levelCompletePO8 and store the run's LevelScore plus 50000.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Tile puzzle, island 0 level 5: turn the arrow tiles, then tap the crab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG3Test
{
	@Rule public Play game = new Play();

	@Test
	public void losesOffTheRouteAndWinsAtTheChest() throws Exception
	{
		game.toMap().playLevel(5);
		assertEquals(GameState.SG_3, GameState.CurSG);
		assertEquals(1, GameState.CurSG_Extra);
		game.solveTiles(false);
		game.toSummary(600);
		assertEquals(0, SubGameAux.SG_BobWin);
		assertEquals(1, GameState.SG_OVER_TYPE);
		assertEquals("a loss stores nothing", Level._levelUnlocked, Level.LevelsDone[5]);

		game.retry();
		game.solveTiles(true);
		game.toSummary(600);
		assertEquals(1, SubGameAux.SG_BobWin);
		assertEquals("quick, so with the bonus", Level._levelCompletePO8, Level.LevelsDone[5]);
		// LevelScore must still hold this run's score after the summary for this sum to match.
		assertEquals(GameState.LevelScore + 50000, Level.LevelsScore[5]);
	}
}
