/*
 * Holds the static state and helper routines for six sub-games, numbered 0 to 5, plus the scoring,
 * multiplier and end-of-level bookkeeping they share. Each SGn_Init resets that sub-game's
 * counters and scales its targets by GameState.CurSG_Extra. Several init routines also spawn
 * generator tasks through TaskManager. Spawning helpers write their parameters into
 * GameState.TaskGen straight after the Add or Add2 call, so the two steps must stay adjacent and
 * in that order. At the end of a level, SG_SetSummaryResult turns SG_BobWin, LevelScore and
 * LevelGotPO8 into stored level progress.
 */
package com.solvato.uitaarchlite.Statics;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_ObstacleGenerator;
import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_BG_Tile;
import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Object;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Bonus;

public class SubGameAux {


	//SG0 Vars
	//=========
	public static final int SG0_TurboInitCt = Gen.Init(10 * 16);
	public static int SG0_TurboCt;
	public static int SG0_NumTurbo;
	public static int SG0_MaxNumTurbo;
	public static int SG0_PickupCt;
	public static int SG0_JumpLength_PO8;
	
	public static int SG0_CurLeader;
	public static int SG0_PrevLeader;
	
	
	public static int SG0_WinTarget;
	
	public static int SG0_Bob_XPos;
	public static int SG0_Bob_XPosDis;
	
	public static int SG0_NME_XPos;
	public static int SG0_NME_XPosDis;
	public static int SG0_NME_XVel;
	
	//======================================
	//SG0 Routines	
	
	public static void SG0_Init(){
		SG0_CurLeader = 0;
		SG0_PrevLeader = 0;
		SG0_DeactivateTurbo();
		SG0_InitTurboNum();
		SG_Speed_Colour = 0;
		SG0_PickupCt = 0;
		// Grows by 500 per CurSG_Extra step, e.g. extra 2 gives 3000 + 1000 = 4000.
		SG0_JumpLength_PO8 = 3000 + GameState.CurSG_Extra * 500;
		GameState.LevelScore = 0;
		SG_BobWin = 0;
		
		SG_ResetMultiplier();
	}
	
	
	public static void SG0_SetWinTarget(){
		// SG0_SetXPosDis divides by SG0_WinTarget >> 8, so this must run before it.
		SG0_WinTarget = Gen.Init(40000 + (GameState.CurSG_Extra * 10000));
	}
	
	public static void SG0_InitTurboNum(){
		SG0_NumTurbo = 5;
		SG0_MaxNumTurbo = 5;
	}
	
	/**
	 * Returns 1 and spends one turbo while any remain, reloading SG0_TurboCt to its full count;
	 * returns 0 and changes nothing when SG0_NumTurbo is 0.
	 */
	public static int SG0_ActivateTurbo(){
		int rv = 0;
		if (SG0_NumTurbo > 0){
			SG0_TurboCt = SG0_TurboInitCt;
			SG0_NumTurbo--;
			rv++;
		}
		return rv;
	}
	
	public static void SG0_DeactivateTurbo(){
		SG0_TurboCt = 0;
	}
	
	public static void SG0_InitNME(){
		SG0_NME_XPos = 0;
		SG0_NME_XVel = Gen.Init(20 + (GameState.CurSG_Extra * 2));
	}
	
	public static void SG0_InitObjects(){
		TaskManager.Add(TaskManager._NTT_SG0_OBJECT_GENERATOR, TaskManager.TYPE_SG_GENERATOR);
	}
	
	
	/**
	 * Maps world x positions onto screen x. pos / (target >> 8) runs from 0 to about 256 as pos
	 * nears the target, so tx runs from 0 up to Gen.Init(220); at half the target it is about 128
	 * * Gen.Init(220) >> 8, half of that span. Bob starts at Gen.Init(16) and moves right, and the
	 * enemy starts at Gen.Init(464) and moves left.
	 */
	public static void SG0_SetXPosDis(){
		SG0_Bob_XPos = GameState.BobInfo.xpos;
		
		SG0_PrevLeader = SG0_CurLeader;
		// Leader is 0 when Bob is ahead or level, and 1 when the enemy is ahead.
		SG0_CurLeader = SG0_Bob_XPos >= SG0_NME_XPos ? 0 : 1;
		
		int tx = ((SG0_Bob_XPos / (SG0_WinTarget >> 8)) * Gen.Init(220)) >> 8;
		SG0_Bob_XPosDis = Gen.Init(16) + tx;
		
		tx = ((SG0_NME_XPos / (SG0_WinTarget >> 8)) * Gen.Init(220)) >> 8;
		SG0_NME_XPosDis = Gen.Init(480 - 16) - tx;
		
	}
	
	
	/**
	 * Returns 1 for Bob, 2 for the enemy and 0 for no winner; Bob is tested first, so if both have
	 * passed the target Bob wins.
	 */
	public static int SG0_GetWinner(){
		int rv = 0;
		if (SG0_Bob_XPos >= SG0_WinTarget){
			rv++;
		}else if (SG0_NME_XPos >= SG0_WinTarget){
			rv+=2;
		}
		return rv;
	}
	
	/**
	 * The enemy stops moving as soon as either side has reached the target.
	 */
	public static void SG0_UpdateNMEPos(){
		if (SG0_GetWinner() == 0){
			SG0_NME_XPos += Gen.Inter(SG0_NME_XVel);
		}
	}
	
	
	public static void SG0_AddToPickup(){
		SG0_PickupCt++;
	}
	
	
	/**
	 * Adds one turbo but never lets the count exceed SG0_MaxNumTurbo.
	 */
	public static void SG0_AddToTurbo(){
		SG0_NumTurbo++;
		if (SG0_NumTurbo > SG0_MaxNumTurbo){
			SG0_NumTurbo = SG0_MaxNumTurbo;
		}
	}
	
	
	
	public static boolean SG0_CheckMaxNumTurbo(){
		boolean rv = false;
		if (SG0_NumTurbo >= SG0_MaxNumTurbo){
			rv = true;
		}
		return rv;
	}
	
	
	
	
	//SG 1 vars
	//=========
	public static int SG_GreenCt;
	public static int SG_MaxGreenCt;
	public static int SG_Speed_Colour;
	public static int SG1_BobHitCt;
	public static int SG1_GreenInARow;
	public static int SG1_GreenInARow_PO8;
	public static final int SG1_BobHitCt_Val = Gen.Init(8);
	
	//================
	//SG 1 routines
	
	public static void SG1_Init(){
		TaskManager.Add(TaskManager._NTT_SG1_BALLOON_GENERATOR, TaskManager.TYPE_SG_GEN);
		
		SG_GreenCt = 0;
		// Green target grows by 5 per CurSG_Extra step, e.g. extra 1 gives 30.
		SG_MaxGreenCt = 25 + (GameState.CurSG_Extra * 5);
		SG1_GreenInARow = 0;
		SG1_GreenInARow_PO8 = 10 + (GameState.CurSG_Extra * 5);
		
		GameState.LevelScore = 0;
		
		SG_BobWin = 0;
		
		SG_ResetMultiplier();
		
	}
	
	
	public static void SG1_ResetBobHit(){
		SG1_BobHitCt = 0;
	}
	
	public static void SG1_SetBobHit(){
		SG1_BobHitCt = SG1_BobHitCt_Val;
	}
	
	
	/**
	 * Counts the hit timer down by one interpolated step per call and floors it at 0. Returns 1
	 * whenever the timer is at zero, including when it was already zero, and 0 while it is still
	 * running.
	 */
	public static int SG1_UpdateBobHit(){
		int rv = 0;
		if (SG1_BobHitCt > 0){
			SG1_BobHitCt -= Gen.Inter(Gen.Init(1));
		}
		if (SG1_BobHitCt <= 0){
			SG1_BobHitCt = 0;
			rv++;
		}
		return rv;
	}
	
	
	
	
	public static void SG1_AddEffect(int xpos, int ypos, int xvel, int fr, int depth){
		TaskManager.Add(TaskManager._NTT_SG_GEN_EFFECT, TaskManager.TYPE_GENEFFECT);
		GameState.TaskGen.xpos = xpos;
		GameState.TaskGen.ypos = ypos;
		GameState.TaskGen.xvel = xvel;
		GameState.TaskGen.fr = fr;
		GameState.TaskGen.depth = depth;
	}
	
	
	//SG2 vars
	//=====================
	public static int SG2_MaxDistance;
	public static int SG2_AdjustedDistance;
	public static int SG2_InitXPosAdjust;
	
	public static int SG2_CurWind;
	public static int SG2_WindMax;
	public static final int SG2_WindMin = Gen.Init( -32);
	
	public static NTT_Base SG2_BB;
	
	public static int SG2_BouncesLeft;
	public static int SG2_SpeedBallCt;
	public static int SG2_SpeedBallCt_PO8;
	
	//=====================
	//SG2 routines
	public static void SG2_Init(){
		SG2_MaxDistance = Gen.Init(8000) + Gen.Init(GameState.CurSG_Extra * 2000);
		SG2_CurWind = 0;
		SG2_WindMax = Gen.Init(24) + Gen.Init(GameState.CurSG_Extra * 4);
		SG2_BouncesLeft = 50 - GameState.CurSG_Extra;
		
		GameState.LevelScore = 0;
		
		
		//get the obstacle gen up
		TaskManager.Add2(new NTT_SG2_ObstacleGenerator(), TaskManager.TYPE_SG_GEN);
		
		
		SG2_SpeedBallCt = 0;
		SG2_SpeedBallCt_PO8 = 5 + (GameState.CurSG_Extra * 2);
	}
	
	
	
	public static void SG2_SetInitXPosAdjust(int adj){
		SG2_InitXPosAdjust = adj;
	}
	
	
	/**
	 * Remaining distance is the max distance minus the ball's travel from its adjusted start,
	 * shifted right by 11. For example, 4096 units left gives 2. Overshooting the goal gives a
	 * negative value, which is clamped to 0.
	 */
	public static int SG2_UpdateDistanceToGo(int bb_xpos){
		int distance = SG2_MaxDistance - (bb_xpos - SG2_InitXPosAdjust);
		distance = distance >> 11;
		if (distance < 0){
			distance = 0;
		}
		SG2_AdjustedDistance = distance;
		return distance;
	}
	
	
	/**
	 * Wind step whose sign persists across calls; it flips whenever SG2_CurWind reaches
	 * SG2_WindMax or SG2_WindMin.
	 */
	private static int txspd = 32;
	public static void SG2_UpdateWind(){
		SG2_CurWind += Gen.Inter(txspd);
		if (SG2_CurWind >= SG2_WindMax ||
			SG2_CurWind <= SG2_WindMin){
			txspd = -txspd;
		}
		SG2_CurWind = SG2_WindMax / 2;
	}
	
	
	/**
	 * Stores and returns the bounce count after one decrement.
	 */
	public static int SG2_ReduceBounces(){
		int bounces = SG2_BouncesLeft;
		bounces--;
		if (bounces == 0){
			bounces = 0;
		}
		SG2_BouncesLeft = bounces;
		return bounces;
	}
	
	
	
	
	//SG3 Vars
	//=====================
	public static int SG3_TileTouchX;
	public static int SG3_TileTouchY;
	
	public static int SG3_StepsLeft;
	public static int SG3_TouchEnabled;
	public static int SG3_TimerVal;
	public static int SG3_TimeElapsed_PO8;
	public static int SG3_GotBonus;
	public static int SG3_PickupScore;
	public static int sg3_testlevel;
	
	
	//SG3 Routines
	//============	
	public static void SG3_Init(){
		// -1 marks both touch coordinates as unset.
		SG3_TileTouchX = -1;
		SG3_TileTouchY = -1;
		SG3_StepsLeft = 32;
		
		GameState.LevelScore = 0;
		
		// Each island index lowers this by 2, e.g. island 3 gives 14.
		SG3_TimeElapsed_PO8 = 20 - (2 * GameState.CurPlayIsland);
		SG3_TimerVal = 99;
		
		// Level index packs three variants per island, e.g. island 2 extra 1 selects 7.
		Data.SG3_InitLevel(GameState.CurPlayIsland * 3 + GameState.CurSG_Extra);
		SG3_TouchEnabled = 1;
		
		
		// Walks a 5-row by 9-column grid stored row-major in SG3_Working. Negative cells spawn
		// nothing. Types 0 to 4 get a background tile only. Type 6 also gets no object. Other
		// types from 5 up spawn an object of type ttype - 5 (so 5 gives 0 and 7 gives 2) before
		// the cell's background tile.
		for (int i = 0; i < 5; i++){
			for (int ii = 0; ii < 9; ii++){
				int ttype = Data.SG3_Working[i * 9 + ii];
				int object_type = -1;
				if (ttype >= 0){
					if (ttype >= 5){
						if (ttype != 6){
							object_type = ttype - 5;
						}
					}
					if (object_type >= 0){
						TaskManager.Add2(new NTT_SG3_Object(), TaskManager.TYPE_SG_GEN);
						GameState.TaskGen.extra0 = i;
						GameState.TaskGen.extra1 = ii;
						GameState.TaskGen.extra2 = object_type;
					}
					
					TaskManager.Add2(new NTT_SG3_BG_Tile(), TaskManager.TYPE_SG_GEN);
					GameState.TaskGen.extra0 = i;
					GameState.TaskGen.extra1 = ii;
					GameState.TaskGen.extra2 = ttype;
					
					GameState.Log("ttype == " + ttype);
					
				}
			}
		}
	}
	
	/**
	 * Returns the steps left after the decrement; there is no floor at zero.
	 */
	public static int SG3_ReduceSteps(){
		SG3_StepsLeft--;
		return SG3_StepsLeft;
	}




	
	//SG4 vars
	//=======================
	public static int SG4_FullThrottleDistance;
	public static int SG4_FullThrottleDistance_PO8;
	
	
	
	
	//
	//SG4 routines
	//
	public static void SG4_Init(){
		SG_GreenCt = 0;
		// Green target grows by 15 per CurSG_Extra step, e.g. extra 2 gives 55.
		SG_MaxGreenCt = 25 + (GameState.CurSG_Extra * 15);
		
		GameState.LevelScore = 0;
		
		SG_BobWin = 0;
		
		SG_ResetMultiplier();
		
		SG4_FullThrottleDistance_PO8 = 9500 + (GameState.CurSG_Extra * 2500);
	}
	
	
	
	public static void SG4_StopSound(){
		Audio.stopSound(Audio.SFX_QuadEngine);
	}
	
	
	
	
	//SG5 vars 
	//>>>>>>>>>>
	public static int SG5_Lives;
	public static int SG5_MaxX = Gen.Init(800);
	public static int SG5_PickupCt;
	public static int SG5_PickupCt_PO8;
	
	//SG5 routines
	public static void SG5_Init(){
		SG_GreenCt = 0;
		SG_MaxGreenCt = 200 + (GameState.CurSG_Extra * 100);
		SG5_Lives = 5;
		SG5_PickupCt_PO8 = 12 + GameState.CurSG_Extra;
		
	}

	
	/**
	 * Returns 1 once lives reach zero, with the count floored at 0, and 0 while lives remain.
	 */
	public static int SG5_ReduceLives(){
		int rv = 0;
		SG5_Lives--;
		if (SG5_Lives <= 0){
			SG5_Lives = 0;
			rv++;
		}
		return rv;
	}
	
	
	
	
	
	
    /**
     * Holds the last value returned by Level.SetLevelInfo.
     */
    private static int levelSetResult;    
	//Should return 0 no island complete, 1 for complete, 2 for game complete
	public static int SG_SetSummaryResult(){
		int rv = 0;
		
		// Each island owns 8 level slots, e.g. island 2 level 3 maps to slot 19.
		int li = (GameState.CurPlayIsland * 8) + GameState.CurPlayLevel;
		
		// Counts as previously played only when the stored completion value is above 1.
		int level_prev_played = Level.LevelsDone[li] <= 1 ? 0 : 1; 
		
		if (SG_BobWin == 0){
			//Bob lost
			GameState.SG_OVER_TYPE = 1;
		}else{
			GameState.SG_OVER_TYPE = 0;
		}
		
		if (GameState.SG_OVER_TYPE == 0){
			int i = Level.LevelsDone[li];
			
			int result;
			int li_score = Level.LevelsScore[li];
			
			//Well, do they get a PO8 for getting level done?
			if( GameState.LevelGotPO8 == 1)
			{
				// Earning the bonus adds 50000 to the score and raises the completion result from
				// 2 to 3.
				GameState.LevelScore += 50000;
				result = 3;
			}
			else
				result = 2;
			
			// The stored score is kept as the best of the old and new scores.
			if( GameState.LevelScore > li_score )
				li_score = GameState.LevelScore;
			
			GameState.NewLevelHighScore = 0;
			// Compared against the stored value, which is unchanged at this point because li_score
			// is a local copy.
			if( GameState.LevelScore > Level.LevelsScore[li] )
				GameState.NewLevelHighScore = 1;
			
			// A replay never lowers a level's stored completion value.
			if( i > result )
				result = i;
			
			levelSetResult = Level.SetLevelInfo( li, result, li_score );
			
			
			// Island completion is reported only when SetLevelInfo returns 1 on a level not
			// previously completed. Finishing island index 5 makes IslandComplete 6, which returns
			// 2; any other island returns 1.
			if(levelSetResult == 1 && level_prev_played == 0 ){
				GameState.IslandComplete = GameState.CurPlayIsland + 1;
				if (GameState.IslandComplete == 6){   //islandsavailable
					rv = 2;
				}else{
					rv = 1;
				}
			}
		}
		return rv;
	}
	
	
	
	
	public static void SG_AddToLevelScore(int val){
		GameState.LevelScore += val;
		
		GameState.Log("score: " + GameState.LevelScore);
	}

	
	
	/**
	 * Spawns a score display task at tp's position, passing the amount and three display values
	 * through the extra fields.
	 */
	public static void SG_AddScoreNTT(NTT_Base tp, int score2add, int where, int col, int extra){
		TaskManager.Add(TaskManager._NTT_SG_SCORE, TaskManager.TYPE_SG_GEN);
		GameState.TaskGen.xpos = tp.xpos;
		GameState.TaskGen.ypos = tp.ypos;
		GameState.TaskGen.extra0 = score2add;
		GameState.TaskGen.extra1 = where;
		GameState.TaskGen.extra2 = col;
		GameState.TaskGen.extra3 = extra;
	}
	
	public static void SG_AddScoreNTT(NTT_Base tp, int score2add, int where, int col){
		SG_AddScoreNTT(tp, score2add, where, col, 0);
	}

	
	
	
	
	public static int SG_CurMultiplier = 0;
	
	public static void SG_ResetMultiplier(){
		SG_CurMultiplier = 10;
	}
	
	/**
	 * Returns the multiplier in effect before this call, then doubles it for the next call.
	 * Starting from 10 it goes 10, 20, 40, 80. With max_mul 80 and max_mul_val 80, a call at 80
	 * returns 80, doubles to 160, and is capped back to 80.
	 */
	public static int SG_AddMultiplier(int max_mul, int max_mul_val){
		int rv = SG_CurMultiplier;
		
		SG_CurMultiplier = SG_CurMultiplier << 1;
		if (SG_CurMultiplier > max_mul){
			SG_CurMultiplier = max_mul_val;
		}
		
		return rv;
	}
	
	public static int SG_CurScoreAdd = 0;
	public static void SG_ResetAllLinear(){
		SG_CurScoreAdd = 0;
	}
	
	/**
	 * Accumulates a running bonus capped at 100 and returns the new total, e.g. 60 + 50 gives 100.
	 */
	public static int SG_AddLinear(int val){
		SG_CurScoreAdd += val;
		if (SG_CurScoreAdd > 100){
			SG_CurScoreAdd = 100;
		}
		return SG_CurScoreAdd;
	}
	
	
	public static void SG_AddEffect(int xpos, int ypos, int xvel, int fr, int depth){
		TaskManager.Add(TaskManager._NTT_SG_GEN_EFFECT, TaskManager.TYPE_GENEFFECT);
		GameState.TaskGen.xpos = xpos;
		GameState.TaskGen.ypos = ypos;
		GameState.TaskGen.xvel = xvel;
		GameState.TaskGen.fr = fr;
		GameState.TaskGen.depth = depth;
		
		
	}
	
	
	/**
	 * Clamps the green count to the range 0 to SG_MaxGreenCt and returns 1 only when the add
	 * reaches the maximum.
	 */
	public static int SG_AddToGreen(int add){
		int rv = 0;
		
		SG_GreenCt += add;
		if (SG_GreenCt >= SG_MaxGreenCt){
			SG_GreenCt = SG_MaxGreenCt;
			rv++;
		}else if (SG_GreenCt < 0){
			SG_GreenCt = 0;
		}
		
		return rv;
	}

	
	
	/**
	 * Sets LevelGotPO8 before spawning, so only the first call in a level creates a bonus; later
	 * calls do nothing until the flag is cleared. The flag later adds 50000 in
	 * SG_SetSummaryResult.
	 */
	public static void SG_AddBonusNTT(){
		if (GameState.LevelGotPO8 == 0){
			GameState.LevelGotPO8 = 1;
			GameState.Log(">>> adding bonus ntt ");		
			TaskManager.Add2(new NTT_SG_Bonus(), TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0 = GameState.CurSG;
		}
	}
	
	/**
	 * Zero means Bob lost; any other value is treated as a win by SG_SetSummaryResult.
	 */
	public static int SG_BobWin = 0;
	
}
