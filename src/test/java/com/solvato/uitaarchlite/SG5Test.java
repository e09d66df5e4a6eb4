/*
 * Drives the treasure catch level with a bot that walks Bob toward a target each frame, then
 * checks what the level stores. To win, run aims at coins and steps aside from any low bomb near
 * the target; to lose, it aims at bombs. The test wins once and keeps the score. It then loses on
 * purpose and expects no lives left and the score unchanged.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_Bomb;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_Coin;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Treasure catch, island 0 level 6: hold the left or right half to run under the falling treasure. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG5Test
{
	@Rule public Play game = new Play();

	/** Runs to the treasure and away from landing bombs, or under the bombs when not to win. */
	private void run(boolean win) throws Exception
	{
		for (int n = 0; n < 4000 && GameState.CurMode == GameState.modeSG_PLAY; n++)
		{
			NTT_Base bob = GameState.BobInfo;
			int target = bob.xpos, best = Integer.MAX_VALUE;
			for (NTT_Base t : win ? Play.tasks(NTT_SG5_Coin.class) : Play.tasks(NTT_SG5_Bomb.class))
			{
				// Lower items get a smaller cost, so one 100 away at ypos 200 (cost 0) beats one
				// 40 away at ypos 40 (cost 20); only items in state 2 are chosen.
				int cost = Math.abs(t.xpos - bob.xpos) - t.ypos / 2;
				if (t.state == 2 && cost < best)
				{
					best = cost;
					target = t.xpos;
				}
			}
			if (win)
				for (NTT_SG5_Bomb b : Play.tasks(NTT_SG5_Bomb.class))
					if (b.ypos > Gen.Init(150) && Math.abs(b.xpos - target) < Gen.Init(80))
						target = b.xpos + (bob.xpos < b.xpos ? -Gen.Init(120) : Gen.Init(120));
			int dx = target - bob.xpos;
			game.walk(dx, Gen.Init(8));
			game.frames(1);
		}
		game.release();
		game.toSummary(300);
	}

	@Test
	public void winsOnTreasureAndLosesToBombs() throws Exception
	{
		game.toMap().playLevel(6);
		assertEquals(GameState.SG_5, GameState.CurSG);
		assertTrue(game.winWithin(3, () -> run(true)));
		assertTrue(Level.LevelsDone[6] >= Level._levelComplete);
		int best = Level.LevelsScore[6];

		game.retry();
		run(false);
		assertEquals("five bombs end it", 0, SubGameAux.SG5_Lives);
		assertEquals(0, SubGameAux.SG_BobWin);
		assertEquals(best, Level.LevelsScore[6]);
	}
}
