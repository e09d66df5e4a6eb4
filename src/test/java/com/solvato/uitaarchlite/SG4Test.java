package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG4.NTT_SG4_Balloon;
import com.solvato.uitaarchlite.NTT_SG4.NTT_SG4_Mine;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Quad bike, island 0 level 4: tap right of x 160 to jump the mines and reach the balloons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG4Test
{
	@Rule public Play game = new Play();

	/**
	 * Frames until the quad, from height y at speed vy (falling back to the ground at 228), meets
	 * a rolling mine, or -1 when it meets none in that many frames.
	 */
	private static int mineHit(NTT_Base bob, int y, int vy, int frames)
	{
		// Gravity adds 128 a frame, and landing at 228 stops the fall. A hit needs the gap after t
		// frames of relative motion under 64, with the quad below 186.
		for (int t = 1; t <= frames; t++)
		{
			vy += 128;
			y += vy;
			if (y >= Gen.Init(228)) { y = Gen.Init(228); vy = 0; }
			for (NTT_SG4_Mine m : Play.tasks(NTT_SG4_Mine.class))
				if (Math.abs(m.xpos - bob.xpos + (m.xvel - bob.xvel) * t) < Gen.Init(64) && y > Gen.Init(186)) return t;
		}
		return -1;
	}

	/** Jumps a mine when the whole jump is clear, or a high balloon on the arc; jumps again when falling onto a mine. */
	private static boolean jump(NTT_Base bob)
	{
		// In the air, jump again only if a mine meets the fall within 12 frames and a fresh jump
		// at -8 stays clear for 60.
		if (bob.ypos < Gen.Init(228))
		{
			int t = mineHit(bob, bob.ypos, bob.yvel, 12);
			return t >= 0 && mineHit(bob, bob.ypos, -Gen.Init(8), 60) < 0;
		}
		// On the ground, a mine within 30 frames forces a jump if the full jump at -12 stays
		// clear, or anyway once it is 6 frames or less away.
		int ground = mineHit(bob, Gen.Init(228), 0, 30);
		boolean clear = mineHit(bob, Gen.Init(228), -Gen.Init(12), 60) < 0;
		if (ground >= 0) return clear || ground <= 6;
		for (NTT_SG4_Balloon b : Play.tasks(NTT_SG4_Balloon.class))
		{
			// Frames to reach the balloon. The max keeps the divisor at least 1 when the balloon
			// is not being closed on.
			int t = (b.xpos - bob.xpos) / Math.max(bob.xvel - b.xvel, Gen.Init(1));
			// The jump's height after t frames. At t 24 this gives 228 - 288 + 144 = 84, the top
			// of the arc.
			int arc = Gen.Init(228) - Gen.Init(12) * t + Gen.Init(t * t) / 4;
			// The balloon must be live, above 170, 4 to 44 frames away, and within 24 of the arc
			// after its own drift.
			if (clear && b.state == 2 && b.ypos < Gen.Init(170) && t >= 4 && t <= 44 && Math.abs(arc - b.ypos - b.yvel * t) < Gen.Init(24))
				return true;
		}
		return false;
	}

	private void ride(boolean win) throws Exception
	{
		for (int n = 0; n < 4000 && GameState.CurMode == GameState.modeSG_PLAY; n++)
		{
			NTT_Base bob = GameState.BobInfo;
			if (win && jump(bob)) game.hold(400, 160, 2);
			else game.frames(1);
		}
		game.toSummary(300);
	}

	@Test
	public void winsOnBalloonsAndLosesOnAMine() throws Exception
	{
		game.toMap().playLevel(4);
		assertEquals(GameState.SG_4, GameState.CurSG);
		assertTrue(game.winWithin(3, () -> ride(true)));
		assertTrue(Level.LevelsDone[4] >= Level._levelComplete);

		game.retry();
		// With no jumps, a mine must end the ride as a loss.
		ride(false);
		assertEquals("a mine ends the ride", 0, SubGameAux.SG_BobWin);
		assertEquals(1, GameState.SG_OVER_TYPE);
	}
}
