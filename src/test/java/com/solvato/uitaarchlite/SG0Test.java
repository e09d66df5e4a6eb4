/*
 * Drives the jet ski level frame by frame with a simple bot through the Play rule, then checks
 * what the level stores. Each frame, race scans the level's objects for a mine lying in a window
 * ahead of Bob that scales with his x speed. It then either taps Bob for a ready turbo, taps to
 * jump when a mine is in range and Bob is low enough, or just lets one frame pass. The test first
 * wins with turbos and keeps the stored score. It then replays without turbos and expects a loss
 * that leaves that score unchanged.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Object;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jet ski, island 0 level 0: tap Bob for turbo, tap elsewhere to jump the mines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG0Test
{
	@Rule public Play game = new Play();

	private void race(boolean turbo) throws Exception
	{
		// The 3000-frame cap ends the loop even if play never leaves modeSG_PLAY, and toSummary
		// runs either way.
		for (int n = 0; n < 3000 && GameState.CurMode == GameState.modeSG_PLAY; n++)
		{
			NTT_Base bob = GameState.BobInfo;
			boolean mine = false;
			for (NTT_SG0_Object o : Play.tasks(NTT_SG0_Object.class))
			{
				// ahead is in the same units as xvel, so xvel * 14 to xvel * 22 is the ground Bob
				// covers 14 to 22 frames from now; an xvel of 4 gives a window from 56 to 88
				// ahead.
				int ahead = o.xpos - bob.xpos;
				// Clear of a mine from about 14 to 22 frames into a jump
				mine |= (o.fr >> 8) == Sprite.sprSG0_Mine && ahead > bob.xvel * 14 && ahead < bob.xvel * 22;
			}
			// The turbo check comes first; Bob's screen point is his world position minus the
			// scroll, shifted right 8 bits.
			if (turbo && SubGameAux.SG0_TurboCt == 0 && SubGameAux.SG0_NumTurbo > 0 && bob.state == 2)
				game.hold((bob.xpos - GameState.World_XPos) >> 8, (bob.ypos - GameState.World_YPos) >> 8, 2);
			else if (mine && bob.ypos > Gen.Init(240))
				game.hold(400, 60, 2);
			else
				game.frames(1);
		}
		game.toSummary(300);
	}

	@Test
	public void winsWithTurbosAndLosesWithout() throws Exception
	{
		game.toMap().playLevel(0);
		assertEquals(GameState.SG_0, GameState.CurSG);
		assertTrue(game.winWithin(3, () -> race(true)));
		assertEquals(0, GameState.SG_OVER_TYPE);
		assertTrue(Level.LevelsDone[0] >= Level._levelComplete);
		// best is kept so the later loss can be checked against it.
		int best = Level.LevelsScore[0];
		assertTrue(best > 0);

		game.retry();
		// With turbo false only the turbo branch is off and mine jumps still run, so the loss
		// asserted below comes from the rival.
		race(false);
		assertEquals("the rival wins without turbos", 1, GameState.SG_OVER_TYPE);
		assertEquals("a loss stores nothing", best, Level.LevelsScore[0]);
	}
}
