package com.solvato.uitaarchlite.NTT_Gen;

import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Control;
import com.solvato.uitaarchlite.NTT_SG4.NTT_SG4_Control;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_Control;
import com.solvato.uitaarchlite.NTT_SG_Helper.NTT_SG_Helper_Control;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaView;

/**
 * Main control task, always in slot 0: shows the ident, then starts each mode's control when
 * GameState.NewMode asks for it.
 */
public class NTT_Control extends NTT_Base
{
	private int delay;

	public NTT_Control()
	{
		state = 1;
	}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1: //Ident: load it and start the fade task
			Sprite.LoadIdent();
			TaskManager.Add(TaskManager._NTT_FADE, TaskManager.TYPE_FADE);
			delay = Gen.Init(60);
			state = 2;
			break;
		case 2: //Ident shows while the sprites load
			Sprite.DrawIdent(256);
			Sprite.InitSprites(UitaView.ViewContext);
			state = 3;
			break;
		case 3: //Hold the ident, then fade out
			Sprite.DrawIdent(256);
			delay -= Gen.Inter(256);
			if (delay <= 0)
			{
				Gen.FadeToBlack();
				state = 4;
			}
			break;
		case 4:
			if (Gen.FadeIsActive() == false)
			{
				Sprite.FreeIdent();
				GameState.SetNewMode(GameState.modeMENU);
				state = 5;
				break;
			}
			Sprite.DrawIdent(256);
			break;
		}

		if (GameState.NewMode != 0)
		{
			StartMode();
		}
	}

	private void StartMode()
	{
		TaskManager.RemoveAll();
		GameState.LeaveControl_I = 0;
		GameState.ResetNTT_Comm();
		GameState.World_XPos = 0;
		GameState.World_YPos = 0;
		GameState.CurMode = GameState.NewMode;
		GameState.NewMode = 0;

		switch (GameState.CurMode)
		{
		case GameState.modeMENU:
			GameState.curPState = GameState.PSTATE_ON_MENU;
			TaskManager.Add(TaskManager._NTT_MENU_CONTROL, TaskManager.TYPE_CONTROL_I);
			break;
		case GameState.modeMAP:
			GameState.curPState = GameState.PSTATE_ON_MAP;
			TaskManager.Add(TaskManager._NTT_MAP_CONTROL, TaskManager.TYPE_CONTROL_I);
			break;
		case GameState.modeSG_PLAY:
			GameState.curPState = GameState.PSTATE_ON_GAME;
			Level.SetCurSG();
			// The first play of each mini-game type shows its helper screen first.
			if (GameState.SG_Helpers[GameState.CurSG] == 0)
			{
				GameState.SG_Helpers[GameState.CurSG] = 1;
				GameState.CurMode = GameState.modeSG_Helper;
				TaskManager.Add2(new NTT_SG_Helper_Control(), TaskManager.TYPE_CONTROL_I);
				break;
			}
			switch (GameState.CurSG)
			{
			case GameState.SG_0: TaskManager.Add(TaskManager._NTT_SG0_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_1: TaskManager.Add(TaskManager._NTT_SG1_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_2: TaskManager.Add(TaskManager._NTT_SG2_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_3: TaskManager.Add2(new NTT_SG3_Control(), TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_4: TaskManager.Add2(new NTT_SG4_Control(), TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_5: TaskManager.Add2(new NTT_SG5_Control(), TaskManager.TYPE_CONTROL_I); break;
			}
			break;
		case GameState.modeSG_Summary:
			GameState.curPState = GameState.PSTATE_ON_GAME;
			TaskManager.Add(TaskManager._NTT_SUMMARY_CONTROL, TaskManager.TYPE_CONTROL_I);
			break;
		case GameState.modeSG_Helper:
			GameState.curPState = GameState.PSTATE_ON_GAME;
			TaskManager.Add2(new NTT_SG_Helper_Control(), TaskManager.TYPE_CONTROL_I);
			break;
		}
	}
}
