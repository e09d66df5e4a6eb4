package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Obstacle;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Beach ball, island 0 level 2: hold the left or right half to walk, head the ball to the goal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SG2Test
{
	@Rule public Play game = new Play();

	private List<NTT_SG2_Obstacle> trees;
	private int facing = 1;

	/**
	 * Follows the ball's flight as the ball moves, to where it comes down to head height; none
	 * (MIN_VALUE), when trees count, where it meets a tree on the way or comes down close to one.
	 */
	private int fly(int x, int y, int v, int vy, boolean trees_count)
	{
		// Steps frame by frame while rising or above 170. Gravity adds 0x40 and wind pushes each
		// frame. On the way down the speed keeps 248/256, about 97%.
		while (vy < 0 || y < Gen.Init(170))
		{
			vy += 0x40;
			x += v;
			y += vy;
			v += SubGameAux.SG2_CurWind >> 8;
			if (vy > 0) v = v * 248 >> 8;
			// A tree blocks within its half width plus 44, widened by 60 once the ball falls below
			// 120, and only while the ball's bottom is past the tree's top.
			for (NTT_SG2_Obstacle o : trees)
				if (trees_count && o.extra2 == 0 && Math.abs(x - o.xpos) < o.xdim + Gen.Init(44) + (vy > 0 && y > Gen.Init(120) ? Gen.Init(60) : 0)
						&& y + Gen.Init(44) > o.ypos - o.ydim) return Integer.MIN_VALUE;
		}
		return x;
	}

	/**
	 * The header speed from contact. Its flight clears the trees and comes down where a next
	 * header can clear them too; up to 5.5, so that Bob keeps up, and short where it can be (trees
	 * appear 360 ahead of Bob, so a flight of no more than 280 meets only trees in sight); faster
	 * only when it must. Else a speed that clears the trees, else 2; 0 for none when not next.
	 */
	private int speed(int contact, boolean next)
	{
		// pick[1] holds the fastest speed up to 5.5 whose flight runs past 280. pick[2] holds the
		// slowest speed above 5.5 that works. pick[3] holds the fastest that clears only this
		// flight. The loop below tries them in that order.
		int[] pick = new int[4];
		for (int v = Gen.Init(15) / 2; v >= Gen.Init(2); v -= Gen.Init(1) / 4)
		{
			// The ball leaves the head at height 152, rising at 9.
			int land = fly(contact, Gen.Init(152), v, -Gen.Init(9), true);
			if (land == Integer.MIN_VALUE) continue;
			if (pick[3] == 0) pick[3] = v;
			// The inner call passes next = false and never recurses, so the search is two flights
			// deep.
			if (next && speed(land, false) == 0) continue;
			if (v > Gen.Init(11) / 2) pick[2] = v;
			else if (land - contact <= Gen.Init(280)) return v;
			else if (pick[1] == 0) pick[1] = v;
		}
		for (int v : pick) if (v != 0) return v;
		// 0 tells the outer call that no next header exists from that landing.
		return next ? Gen.Init(2) : 0;
	}

	/** Stands where the ball comes down, behind it, so that his head sends it on at the speed chosen. */
	private void head() throws Exception
	{
		for (int n = 0; n < 4000 && GameState.CurMode == GameState.modeSG_PLAY; n++)
		{
			NTT_Base bob = GameState.BobInfo, ball = SubGameAux.SG2_BB;
			// Reread every frame, because fly() checks this field.
			trees = Play.tasks(NTT_SG2_Obstacle.class);
			// A ball already falling at or below 170 is met where it is. Otherwise its landing is
			// found without trees.
			int contact = ball.yvel > 0 && ball.ypos >= Gen.Init(170) ? ball.xpos : fly(ball.xpos, ball.ypos, ball.xvel, ball.yvel, false);
			int v = speed(contact, true);
			// His head's box sits 20 to the side he last walked to
			if (bob.xvel != 0) facing = bob.xvel > 0 ? 1 : -1;
			// Bob stands behind the contact point by 8 frames of the chosen speed. Example:
			// contact 1000, v 5, facing 1 gives a target of 1000 - 40 - 20.
			int dx = contact - v * 8 - facing * Gen.Init(20) - bob.xpos;
			game.walk(dx, Gen.Init(4) + Math.abs(bob.xvel) * Math.abs(bob.xvel) / Gen.Init(2));
			game.frames(1);
		}
		game.release();
		game.toSummary(300);
	}

	@Test
	public void headsTheBallOnAndLosesItUnheaded() throws Exception
	{
		game.toMap().playLevel(2);
		assertEquals(GameState.SG_2, GameState.CurSG);
		// The distance left at the start, to show that the headers carried the ball on.
		int togo = SubGameAux.SG2_UpdateDistanceToGo(SubGameAux.SG2_BB.xpos);
		head();
		assertTrue("headers count down the bounces", SubGameAux.SG2_BouncesLeft < 50);
		assertTrue("and carry the ball on", SubGameAux.SG2_AdjustedDistance < togo);
		// A win is not required; either way the level's stored state must match the outcome.
		if (SubGameAux.SG_BobWin == 1) assertTrue(Level.LevelsDone[2] >= Level._levelComplete);
		else assertEquals(Level._levelUnlocked, Level.LevelsDone[2]);

		game.retry().toSummary(1500);
		assertEquals("left alone, the ball is lost", 0, SubGameAux.SG_BobWin);
		assertEquals(1, GameState.SG_OVER_TYPE);
	}
}
