/*
 * Calls the mini-game rules directly, with no activity or game thread running. It covers summary
 * results and stored scores, island and game completion, the treasure level's bomb generator, the
 * race winner, turbo and counter limits, moving to a target, clouds and sea objects. Each task is
 * driven by single Run calls.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Cloud;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_NP_Object;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_Banner;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_BombGenerator;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that a mini-game's result and its moves rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	/**
	 * Every test starts from island 0, level 2 and a score of 1200, which the summary tests store.
	 */
	@Before
	public void freshGame()
	{
		GameState.ResetGame();
		GameState.CurPlayIsland = 0;
		GameState.CurPlayLevel = 2;
		GameState.LevelGotPO8 = 0;
		GameState.LevelScore = 1200;
		Sprite.interUpdate = 256;
		Sprite.InitSprList();
	}

	@Test
	public void summaryStoresWinsOnlyAndKeepsTheBest()
	{
		// A loss shows the lose screen and stores nothing: level 2 stays unlocked with score 0.
		SubGameAux.SG_BobWin = 0;
		assertEquals(0, SubGameAux.SG_SetSummaryResult());
		assertEquals("lose screen", 1, GameState.SG_OVER_TYPE);
		assertEquals(Level._levelUnlocked, Level.LevelsDone[2]);
		assertEquals(0, Level.LevelsScore[2]);

		SubGameAux.SG_BobWin = 1;
		assertEquals(0, SubGameAux.SG_SetSummaryResult());
		assertEquals("win screen", 0, GameState.SG_OVER_TYPE);
		assertEquals(Level._levelComplete, Level.LevelsDone[2]);
		assertEquals(1200, Level.LevelsScore[2]);
		assertEquals(1, GameState.NewLevelHighScore);

		// A lower score of 700 leaves the stored 1200 and clears NewLevelHighScore.
		GameState.LevelScore = 700;
		SubGameAux.SG_SetSummaryResult();
		assertEquals("the best score stays", 1200, Level.LevelsScore[2]);
		assertEquals(0, GameState.NewLevelHighScore);

		// With the bonus, 700 + 50000 = 50700 beats 1200 and is stored, and the level takes the
		// bonus mark.
		GameState.LevelGotPO8 = 1;
		SubGameAux.SG_SetSummaryResult();
		assertEquals("the bonus", Level._levelCompletePO8, Level.LevelsDone[2]);
		assertEquals(50700, Level.LevelsScore[2]);

		// A later win without the bonus keeps the bonus mark, so island 0 counts one bonus level.
		GameState.LevelGotPO8 = 0;
		GameState.LevelScore = 900;
		SubGameAux.SG_SetSummaryResult();
		assertEquals("a replay without the bonus keeps its mark", Level._levelCompletePO8, Level.LevelsDone[2]);
		assertEquals(1, Level.GetNumPO8(0));
	}

	@Test
	public void theEighthWinCompletesTheIslandOnceAndTheSixthTheGame()
	{
		SubGameAux.SG_BobWin = 1;
		// Levels 0 to 7 are done except 2, so winning level 2 completes the island and returns 1.
		for (int i = 0; i < 8; i++) if (i != 2) Level.LevelsDone[i] = Level._levelComplete;
		assertEquals(1, SubGameAux.SG_SetSummaryResult());
		assertEquals(1, GameState.IslandComplete);
		assertEquals("the demo opens no next island", Level._levelLocked, Level.LevelsDone[8]);
		assertEquals("a replay completes nothing", 0, SubGameAux.SG_SetSummaryResult());

		// Island 5 is the last: with levels 40 to 47 done except 42, winning its level 2 returns
		// 2.
		GameState.CurPlayIsland = 5;
		for (int i = 40; i < 48; i++) Level.LevelsDone[i] = Level._levelComplete;
		Level.LevelsDone[42] = Level._levelUnlocked;
		assertEquals(2, SubGameAux.SG_SetSummaryResult());
	}

	@Test
	public void aClearedTreasureLevelStartsNoNewWave()
	{
		// For waves 20 and 30, one Run with Bob finishing must remove the generator and add no
		// banner. Adding it first lets the removal show in TaskList.
		GameState.NTT_Comm[GameState.cBobFinishing] = 1;
		for (int wave : new int[] {20, 30})
		{
			NTT_SG5_BombGenerator generator = new NTT_SG5_BombGenerator();
			TaskManager.Add2(generator, TaskManager.TYPE_SG_GENERATOR);
			generator.state = wave;
			generator.Run(0);
			assertEquals("the generator is removed", 0, Play.tasks(NTT_SG5_BombGenerator.class).size());
			assertEquals("no wave banner", 0, Play.tasks(NTT_SG5_Banner.class).size());
		}
	}

	@Test
	public void raceAndCounters()
	{
		GameState.CurSG_Extra = 0;
		SubGameAux.SG0_SetWinTarget();
		// With both at 0 there is no winner (0), the rival alone ahead gives 2, and equal places
		// give 1.
		SubGameAux.SG0_Bob_XPos = 0;
		SubGameAux.SG0_NME_XPos = 0;
		assertEquals(0, SubGameAux.SG0_GetWinner());
		SubGameAux.SG0_NME_XPos = Gen.Init(40000);
		assertEquals("the rival", 2, SubGameAux.SG0_GetWinner());
		SubGameAux.SG0_Bob_XPos = Gen.Init(40000);
		assertEquals("a tie goes to Bob", 1, SubGameAux.SG0_GetWinner());

		SubGameAux.SG0_InitTurboNum();
		for (int i = 0; i < 5; i++) assertEquals(1, SubGameAux.SG0_ActivateTurbo());
		assertEquals("no turbo left", 0, SubGameAux.SG0_ActivateTurbo());

		// The green count is kept between 0 and the max of 3, and returns 1 once full.
		SubGameAux.SG_GreenCt = 0;
		SubGameAux.SG_MaxGreenCt = 3;
		assertEquals(0, SubGameAux.SG_AddToGreen(-1));
		assertEquals(0, SubGameAux.SG_GreenCt);
		assertEquals(0, SubGameAux.SG_AddToGreen(2));
		assertEquals("full", 1, SubGameAux.SG_AddToGreen(5));
		assertEquals(3, SubGameAux.SG_GreenCt);

		// Lives go from 2 to 1 with 0 returned, then from 1 to 0 with 1 returned.
		SubGameAux.SG5_Lives = 2;
		assertEquals(0, SubGameAux.SG5_ReduceLives());
		assertEquals("out of lives", 1, SubGameAux.SG5_ReduceLives());

		SubGameAux.SG2_MaxDistance = Gen.Init(8000);
		SubGameAux.SG2_SetInitXPosAdjust(Gen.Init(160));
		assertEquals(0, SubGameAux.SG2_UpdateDistanceToGo(Gen.Init(9000)));
	}

	@Test
	public void movesToTargetAndTheClouds()
	{
		// From 0,0 toward 8,400 with 4 and 32, x arrives within the first two calls while y still
		// moves. Within 40 more calls y lands exactly on 400.
		NTT_Base island = new NTT_Base();
		Gen.ToTarget(island, Gen.Init(8), Gen.Init(400), 4, 32);
		assertFalse("x is there first, y still moves", Gen.ToTarget(island, Gen.Init(8), Gen.Init(400), 4, 32));
		assertTrue(island.ypos < Gen.Init(400));
		int steps = 0;
		while (!Gen.ToTarget(island, Gen.Init(8), Gen.Init(400), 4, 32) && steps < 40) steps++;
		assertEquals(Gen.Init(400), island.ypos);

		NTT_SG0_Cloud cloud = new NTT_SG0_Cloud();
		// After the first Run, each Run adds xvel to xpos once.
		cloud.Run(0);
		int x = cloud.xpos;
		cloud.Run(0);
		assertEquals("a cloud moves once a frame", x + cloud.xvel, cloud.xpos);
	}

	@Test
	public void seaObjectsAndLevelTypes()
	{
		NTT_SG0_NP_Object wreck = new NTT_SG0_NP_Object();
		// In state 2 at scale 256, placed Gen.Init(4000) left of World_XPos, one Run removes the
		// object.
		TaskManager.Add2(wreck, 128);
		wreck.state = 2;
		wreck.scale = 256;
		wreck.depth = Data._D_SEA_STRIP1_BH;
		wreck.xpos = GameState.World_XPos - Gen.Init(4000);
		wreck.Run(0);
		assertEquals("past the left edge it is removed", 0, Play.tasks(NTT_SG0_NP_Object.class).size());
		// Depth 50 is no sea strip's depth, so scale_alt stays 0.
		wreck.depth = 50;
		Sprite.PrepNonPlaySeaNTT(wreck);
		assertEquals("a play depth is on no sea strip", 0, wreck.scale_alt);

		GameState.CurPlayIsland = 1;
		GameState.CurPlayLevel = 3;
		assertEquals(1, Level.GetLevelType());
	}
}
