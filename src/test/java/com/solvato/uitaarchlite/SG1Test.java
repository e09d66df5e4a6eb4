package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG1.NTT_SG1_Balloon;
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

/** Hang glider, island 0 level 1: hold to climb, let go to dive, fly through the green balloons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG1Test
{
	@Rule public Play game = new Play();

	/** Steers for the nearest green balloon ahead, around a red one in the way, clear of the sea. */
	private void fly() throws Exception
	{
		for (int n = 0; n < 3000 && GameState.CurMode == GameState.modeSG_PLAY; n++)
		{
			NTT_Base bob = GameState.BobInfo;
			// The target height defaults to 150 when no green balloon is ahead. MAX_VALUE stands
			// for "none seen".
			int want = Gen.Init(150), near = Integer.MAX_VALUE, red = Integer.MAX_VALUE, red_y = 0;
			for (NTT_SG1_Balloon b : Play.tasks(NTT_SG1_Balloon.class))
			{
				int ahead = b.xpos - bob.xpos;
				// Only balloons in state 2 and at least 16 ahead count; nearer ones are already
				// being passed.
				if (b.state != 2 || ahead < Gen.Init(16)) continue;
				if ((b.fr >> 8) == Sprite.sprSG1_Balloon_Green && ahead < near)
				{
					near = ahead;
					want = b.ypos;
				}
				if ((b.fr >> 8) == Sprite.sprSG1_Balloon_Red && ahead < red)
				{
					red = ahead;
					red_y = b.ypos;
				}
			}
			// A red balloon first in the way: pass it above or below
			if (red < near && red < Gen.Init(250) && Math.abs(red_y - want) < Gen.Init(90))
				want = red_y + (red_y > Gen.Init(150) ? -Gen.Init(90) : Gen.Init(90));
			// Predicts height 12 frames on; a larger y is lower. Pressing climbs when that point
			// is below the target, or past 230 near the sea. Example: ypos 200 with yvel 3
			// predicts 236, so press.
			int ahead = bob.ypos + bob.yvel * 12;
			if (ahead > want || ahead > Gen.Init(230)) game.press(240, 160);
			else game.release();
			game.frames(1);
		}
		// Release so that no press is still held into the summary.
		game.release();
		game.toSummary(300);
	}

	@Test
	public void winsOnGreenBalloonsAndLosesInTheSea() throws Exception
	{
		game.toMap().playLevel(1);
		assertEquals(GameState.SG_1, GameState.CurSG);
		assertTrue(game.winWithin(3, this::fly));
		assertTrue(Level.LevelsDone[1] >= Level._levelComplete);
		assertEquals(SubGameAux.SG_MaxGreenCt, SubGameAux.SG_GreenCt);

		// With no input the glider must fall in the sea.
		game.retry().toSummary(400);
		assertEquals("without a touch the glider falls in the sea", 0, SubGameAux.SG_BobWin);
	}
}
