/*
 * Drives the post-subgame summary screen. State 1 fades in and records whether SubGameAux reports
 * an island (1) or the whole game (2) completed. It takes the 50000 Pop-O-8 bonus back out of
 * LevelScore so NTT_SG_Summary_Info can count it back up. It then spawns a background, info items
 * and buttons that differ for a won or lost subgame. Each TaskManager.Add is followed by writes to
 * GameState.TaskGen that set the new task's frame, position and extra0. States 2–3 wait for a
 * choice and fade out. They then either switch mode or, after a completion, go on to an island-map
 * sequence: 10–12 for an island, 20–22 for the whole game.
 */
package com.solvato.uitaarchlite.NTT_Summary;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Summary_Control extends NTT_Base
{
	/**
	 * 0 means nothing completed, 1 an island, 2 the whole game. It decides the branch taken in
	 * state 3.
	 */
	int complete=0;
	int summaryResult, scoreFrame;

	public NTT_SG_Summary_Control() {this.state=1;}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1:
			Gen.FadeToTransparent();

			GameState.IslandComplete=0; GameState.GameComplete=0;

			summaryResult=SubGameAux.SG_SetSummaryResult();
			if (summaryResult>=1) 
			{
				complete=summaryResult;
				if (complete==2) {GameState.GameComplete=1;}
			}

			// 50K Pop-O-8
			if (GameState.LevelGotPO8==1) {GameState.LevelScore -= 50000;}

			// global title
			TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
			// The background frame depends only on whether the subgame was won or lost.
			GameState.TaskGen.extra0 = GameState.SG_OVER_TYPE==GameState.SG_COMPLETE ? Sprite.sprSG_SummaryBG_Win:Sprite.sprSG_SummaryBG_Lose;
			GameState.TaskGen.extra1 = 0;

			switch (GameState.SG_OVER_TYPE)
			{
			case GameState.SG_COMPLETE:
				// header
				TaskManager.Add(TaskManager._NTT_SUMMARY_INFO, TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_Win_Top);
				GameState.TaskGen.xpos = Gen.Init(240);
				GameState.TaskGen.ypos = Gen.Init(40);
				// extra0 here is the type read by NTT_SG_Summary_Info: 0 header, 2 score, 3 icon,
				// 4 bonus number.
				GameState.TaskGen.extra0 = 0;

				// "High Score!" or "Score"
				scoreFrame = GameState.NewLevelHighScore==1 ? Sprite.sprSG_Summary_NewLevelHighScore:Sprite.sprSG_Summary_LevelScore;
				TaskManager.Add(TaskManager._NTT_SUMMARY_INFO, TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.fr = Gen.Init(scoreFrame);
				GameState.TaskGen.xpos = Gen.Init(140);
				GameState.TaskGen.ypos = Gen.Init(100);
				GameState.TaskGen.extra0 = 2;

				// Icon
				TaskManager.Add(TaskManager._NTT_SUMMARY_INFO, TaskManager.TYPE_SG_GEN);
				// Each subgame has two icon frames. For CurSG 3 this picks
				// sprSG0_Summary_Bonus_Win+6, and the info task adds 1 to it when Pop-O-8 was not
				// collected.
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG0_Summary_Bonus_Win+(GameState.CurSG*2));
				GameState.TaskGen.xpos = Gen.Init(240);
				GameState.TaskGen.ypos = Gen.Init(150);
				GameState.TaskGen.extra0 = 3;

				// Number
				TaskManager.Add(TaskManager._NTT_SUMMARY_INFO, TaskManager.TYPE_SG_GEN);
				// No frame is set, because type 4 draws only its number.
				GameState.TaskGen.xpos = Gen.Init(256);
				GameState.TaskGen.ypos = Gen.Init(194);
				GameState.TaskGen.extra0 = 4;

				TaskManager.Add(TaskManager._NTT_GEN_BUTTON, TaskManager.TYPE_GENOPTION);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_RetryButton); 
				GameState.TaskGen.xpos = Gen.Init(100); 
				GameState.TaskGen.ypos = Gen.Init(270); 
				// A button's extra0 holds the mode to enter when it is chosen.
				GameState.TaskGen.extra0 = GameState.modeSG_PLAY;

				TaskManager.Add(TaskManager._NTT_GEN_BUTTON, TaskManager.TYPE_GENOPTION);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_NextButton); 
				GameState.TaskGen.xpos = Gen.Init(380); 
				GameState.TaskGen.ypos = Gen.Init(270); 
				GameState.TaskGen.extra0 = GameState.modeMAP;
				break;
			case GameState.SG_INCOMPLETE:
				TaskManager.Add(TaskManager._NTT_SUMMARY_INFO, TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_Lose_Top);
				GameState.TaskGen.xpos = Gen.Init(240);
				GameState.TaskGen.ypos = Gen.Init(80);
				GameState.TaskGen.extra0 = 0;

				TaskManager.Add(TaskManager._NTT_GEN_BUTTON, TaskManager.TYPE_GENOPTION);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_MapButton); 
				GameState.TaskGen.xpos = Gen.Init(240); 
				GameState.TaskGen.ypos = Gen.Init(160);
				GameState.TaskGen.extra0 = GameState.modeMAP;

				TaskManager.Add(TaskManager._NTT_GEN_BUTTON, TaskManager.TYPE_GENOPTION);
				GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Summary_RetryButton); 
				GameState.TaskGen.xpos = Gen.Init(240); 
				GameState.TaskGen.ypos = Gen.Init(250); 
				GameState.TaskGen.extra0 = GameState.modeSG_PLAY;
				break;
			}

			state=2;
			break;

		case 2:
			if (GameState.LeaveControl_I > 0) {Gen.FadeToBlack(); state=3;}
			break;

		case 3:
			if (!Gen.FadeIsActive())
			{
				// A completion overrides the chosen button. LeaveControl_I is reset so that states
				// 11 and 21 wait for a fresh choice, and tasks are cleared with RemoveByType(-5)
				// before the island map is built.
				if (complete>=1)
				{
					GameState.LeaveControl_I=0;
					TaskManager.RemoveByType(-5);
					
					if (complete==1) {state=10; break;}
					state=20;
					break;
				}
				GameState.SetNewMode(GameState.LeaveControl_I);
				this.state=0;
			}
			break;



		case 10:  // island complete

			Gen.FadeToTransparent();
			TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
			GameState.TaskGen.extra0 = Sprite.sprMap_Underlay; 	GameState.TaskGen.extra1 = 0; 

			InitIslands();
			TaskManager.Add2(new NTT_SG_Summary_IslandComplete(), TaskManager.TYPE_SG_GEN);
			// Tells the island-complete task whether this is an island (0) or the whole game (1).
			GameState.TaskGen.extra0 = 0;

			// There is no break here, so the wait state also runs in the same frame as setup. The
			// same holds for state 20.
			state=11;

		case 11:
			if (GameState.LeaveControl_I > 0) {Gen.FadeToBlack(); state=12;}
			break;

		case 12:
			if (!Gen.FadeIsActive())
			{
				GameState.SetNewMode(GameState.LeaveControl_I);
				this.state=0;
			}
			break;


		case 20:  // game complete

			Gen.FadeToTransparent();
			TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
			GameState.TaskGen.extra0 = Sprite.sprMap_Underlay; 	GameState.TaskGen.extra1 = 0; 

			InitIslands();
			TaskManager.Add2(new NTT_SG_Summary_IslandComplete(), TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0 = 1;

			state=21;

		case 21:
			if (GameState.LeaveControl_I > 0) {Gen.FadeToBlack(); state=22;}
			break;

		case 22:
			if (!Gen.FadeIsActive())
			{
				// After a full game the screen always goes to the menu, whatever was chosen.
				GameState.SetNewMode(GameState.modeMENU);
				this.state=0;
			}
			break;
		}
	}

	private void InitIslands()
	{
		// Six islands, each given its index through extra0.
		for (int i=0; i<6; i++)
		{
			TaskManager.Add2(new NTT_SG_Summary_Island(), TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0 = i;    		
		}		
	}
}
