/*
 * Keeps per-level progress and score for 6 islands of 8 levels each, stored in flat 48-entry
 * arrays indexed as island * 8 + level. Each level's state is one of the four constants below.
 * Calls to ResetLevelState, UnlockIsland and SetLevelInfo change that state, and the query methods
 * read it back. SetCurSG, GetLevelType and GetIslandScore take the current island and level from
 * GameState, so those must be set before these methods are called.
 */
package com.solvato.uitaarchlite.Statics;

public class Level {

	public static final int _levelLocked = 0;
	public static final int _levelUnlocked = 1;
	public static final int _levelComplete = 2;
	public static final int _levelCompletePO8 = 3;
	
	public static final int NumIslands = 6;
	public static final int NumLevelsPerIsland = 8;
	public static final int numLevels = NumLevelsPerIsland * NumIslands;
	
	/**
	 * One screen position per level, in the same island-major order as LevelsDone, giving 8
	 * entries per island.
	 */
	public static final Data.Coord[] LevelDisplayCoords =
	{
		new Data.Coord(65,240),
		new Data.Coord(91,156),
		new Data.Coord(202,181),
		new Data.Coord(156,242),
		new Data.Coord(355,214),
		new Data.Coord(239,111),
		new Data.Coord(227,246),
		new Data.Coord(385,142),		
		
		new Data.Coord(74,240),
		new Data.Coord(282,267),
		new Data.Coord(226,162),
		new Data.Coord(197,231),
		new Data.Coord(129,164),
		new Data.Coord(371,145),
		new Data.Coord(357,224),
		new Data.Coord(251,81),	
		
		new Data.Coord(162,256),
		new Data.Coord(178,185),
		new Data.Coord(312,263),
		new Data.Coord(190,114),
		new Data.Coord(110,151),
		new Data.Coord(285,189),
		new Data.Coord(293,142),
		new Data.Coord(358,120),	
		
		new Data.Coord(80,240),
		new Data.Coord(172,189),
		new Data.Coord(388,231),
		new Data.Coord(229,251),
		new Data.Coord(95,160),
		new Data.Coord(285,145),
		new Data.Coord(291,218),
		new Data.Coord(290,84),		
		
		new Data.Coord(112,242),
		new Data.Coord(275,106),
		new Data.Coord(182,168),
		new Data.Coord(376,247),
		new Data.Coord(223,239),
		new Data.Coord(321,175),
		new Data.Coord(318,227),
		new Data.Coord(109,153),	
		
		new Data.Coord(72,240),
		new Data.Coord(161,227),
		new Data.Coord(214,152),
		new Data.Coord(350,219),
		new Data.Coord(377,182),
		new Data.Coord(282,258),
		new Data.Coord(149,142),
		new Data.Coord(344,126)					
	
	};
	
	private static int curSgIndex;
	
	/**
	 * State per level, holding one of the _level constants; the matching entry in LevelsScore
	 * holds that level's score.
	 */
	public static int[] LevelsDone = new int[numLevels];
	public static int[] LevelsScore = new int[numLevels];
	
	// Two entries per level: game type, then an extra parameter used when the type is 3
	public static final int[] LevelTypes =
	{
		0,-1, 1,-1, 2,-1, 3,0,
		4,-1, 3,1, 5,-1, 3,2,
		3,0, 2,-1, 3,1, 5,-1,
		1,-1, 0,-1, 3,2, 4,-1,
		2,-1, 3,0, 1,-1, 0,-1,
		3,1, 3,2, 4,-1, 5,-1,
		4,-1, 5,-1, 0,-1, 1,-1,
		3,0, 3,1, 2,-1, 3,2,
		1,-1, 0,-1, 3,0, 2,-1,
		5,-1, 4,-1, 3,1, 3,2,
		4,-1, 3,0, 0,-1, 3,1,
		1,-1, 2,-1, 3,2, 5,-1
	};

	public final static void ResetLevelState()
	{
		// Clears every level to locked with zero score, then reopens all 8 levels of island 0 so
		// play can start.
		for (int i = 0; i < numLevels; i ++)
		{
			LevelsDone[i] = 0;
			LevelsScore[i] = 0;
		}
		UnlockIsland(0);
	}
	
	
    
	public final static int SetLevelInfo(int level,int newstate,int newscore)
	{
	
		int rv = 0;
		// Rounds down to the island's first index; for example, level 13 gives 8, so the loop
		// checks levels 8 to 15.
		int island = (level / 8) * 8;
		LevelsDone[level] = newstate;
		LevelsScore[level] = newscore;
		
		int levelsdone = 0;
		for (int i = 0; i < NumLevelsPerIsland; i ++)
		{
			// Both complete states count, so a mix of plain and PO8 completions still finishes the
			// island.
			if (LevelsDone[island + i] >= _levelComplete)
				levelsdone ++;
		}
		// Returns 1 only when all 8 levels of the level's island are complete, and 0 otherwise.
		if (levelsdone == NumLevelsPerIsland)
		{
			rv = 1;
		}
		
	
		return rv;
	}
	
	/**
	 * Indexed by level position within the island, so even positions give 0 and odd positions give
	 * 1.
	 */
	public static int[] LevelTypeConvTab = 
		{
		0,1,0,1,0,1,0,1
	};
	
	public final static void SetCurSG()
	{
		
		
		curSgIndex =  ((GameState.CurPlayIsland * 
							  NumLevelsPerIsland) + GameState.CurPlayLevel);
		// Doubled because LevelTypes holds two entries per level; for example, island 0 level 3
		// gives index 6, which reads type 3 and extra 0.
		curSgIndex = curSgIndex * 2;
		GameState.Log("curisland: " + GameState.CurPlayIsland + " curplaylevel: " + GameState.CurPlayLevel);
		
		GameState.CurSG = LevelTypes[curSgIndex];
		
		// For types other than 3, the extra value is the island number rather than the table's -1.
		GameState.CurSG_Extra = (GameState.CurSG == 3) ? LevelTypes[curSgIndex + 1] : GameState.CurPlayIsland;
		
		GameState.LevelScore = 0;
		// CurLevel receives the doubled table index, not the plain level number.
		GameState.CurLevel = curSgIndex;
		
		GameState.LevelGotPO8 = 0;
	
	}
	
	public final static Data.Coord GetLevelCoords(int level)
	{
		return LevelDisplayCoords[level];
	}
	
	public final static int GetLevelType()
	{
		int rv = -1;
		
		int levelIndex = ((GameState.CurPlayIsland * 
				  NumLevelsPerIsland) + GameState.CurPlayLevel);
		
		GameState.Log("island: " + GameState.CurPlayIsland + " level: " + GameState.CurPlayLevel);
		// The modulo reduces the flat index back to CurPlayLevel when that value is 0 to 7.
		rv = LevelTypeConvTab[levelIndex % NumLevelsPerIsland];
		
		return rv;	
	}
	
	public final static boolean IsIslandLocked(int island)
	{
		boolean rv = false;
		int index = island * NumLevelsPerIsland;
		// Only the island's first level is checked, because UnlockIsland opens all 8 together.
		if (LevelsDone[index] == _levelLocked)
		{
			rv =  true;
		}
		
		return rv;
	}
	
	public final static int GetHighestIsland()
	{
		int rv = 0;
		
		// Scans from the last level backwards to find the highest level that is not locked; if
		// none is found, rv stays 0.
		for (int i = numLevels - 1; i >= 0; i --)
		{
			if (LevelsDone[i] >= _levelUnlocked)
			{
				rv = i;
				break;
			}
		}
		
		rv = rv / NumLevelsPerIsland;
		
		// When the last island, 5, is fully complete, the method wraps to 0; for example, 8
		// completed levels on island 5 return island 0.
		if (rv == 5)
		{
			int count = 0;
			for (int i = 0; i < NumLevelsPerIsland; i ++)
			{
				if (LevelsDone[(rv * NumLevelsPerIsland) + i] >= _levelComplete)
				{
					count++;
				}
			}
			if (count == NumLevelsPerIsland)
			{
				rv = 0;
			}
		}
		return rv;
	}
	
	public final static int GetNumPO8(int island)
	{
		int rv = 0;
		
		int ld_index = island * NumLevelsPerIsland;
		for (int i = 0; i < NumLevelsPerIsland; i ++)
		{
			// Counts only _levelCompletePO8 entries; plain completions are not counted.
			if (LevelsDone[ld_index + i] == _levelCompletePO8)
				rv++;
		}
		return rv;
	}
	

	// First unlocked level of the island, otherwise the level with the lowest state
	public final static int GetFirstPlayLevel(int island)
	{
		int rv = -1;
		
		int ld_index = island * NumLevelsPerIsland;
		int best_i = -1;
		// Starts above every state constant, so any state below 99 replaces it; the strict
		// comparison keeps the earlier level on ties.
		int best = 99;
		for (int i = 0; i < NumLevelsPerIsland; i ++)
		{
			int st = LevelsDone[ld_index + i];
			if (st == _levelUnlocked)
			{
				rv = i;
				break;
			}
			
			if (st < best)
			{
				best = st;
				best_i = i;
			}
		}
		
		if (rv == -1)
			rv = best_i;
		
		return rv;
	}
	
	public final static void UnlockIsland(int island)
	{
		int l_index = island * NumLevelsPerIsland;
		
		for (int i = 0; i < NumLevelsPerIsland; i ++)
		{
			// Overwrites every level of the island, including levels already completed.
			LevelsDone[l_index + i] = _levelUnlocked;
		}
	}
	
	public final static int GetIslandScore()
	{
		int sc = 0;
		
		int base_index = NumLevelsPerIsland * GameState.CurPlayIsland;
		for (int i = 0; i < NumLevelsPerIsland; i ++)
		{
			sc += LevelsScore[base_index + i];
		}
		
		return sc;
	}
	
	public final static int GetGameScore()
	{
		int rv = 0;
		for (int i = 0; i < numLevels; i ++)
		{
			rv += LevelsScore[i];
		}
		return rv;
	}
}
