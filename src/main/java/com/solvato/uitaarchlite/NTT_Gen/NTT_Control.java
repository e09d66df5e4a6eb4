package com.solvato.uitaarchlite.NTT_Gen;

import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Control;
import com.solvato.uitaarchlite.NTT_SG4.NTT_SG4_Control;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_Control;
import com.solvato.uitaarchlite.NTT_SG_Helper.NTT_SG_Helper_Control;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;
import com.solvato.uitaarchlite.UitaView;

/**
 * Main control task, always in slot 0: shows the ident, starts each mode's control when
 * GameState.NewMode asks for it, and runs the pause panel.
 */
public class NTT_Control extends NTT_Base
{
	private int delay;

	/** Pause panel items: resume, quit app, to menu, to map. */
	private final NTT_Base[] pause_items = new NTT_Base[4];

	public NTT_Control()
	{
		state = 1;
		for (int i = 0; i < 4; i++)
		{
			pause_items[i] = new NTT_Base();
			// The four frames must follow each other from sprPaused in the item order.
			pause_items[i].fr = Gen.Init(Sprite.sprPaused + i);
			pause_items[i].xpos = Gen.Init(240);
			// Items stand 60 pixels apart at y 70, 130, 190 and 250; the tests tap 240,70 to
			// resume and 240,250 for To Map.
			pause_items[i].ypos = Gen.Init(70 + i * 60);
			pause_items[i].xdim = Gen.Init(100);
			pause_items[i].ydim = Gen.Init(25);
		}
	}

	@Override
	public void Run(int c)
	{
		// Back or Menu pauses the game, or resumes it when paused
		if (UitaArchLite.GetBackPressedDebounce() || UitaArchLite.GetMenuPressedDebounce())
		{
			if (GameState.GamePaused == 0)
			{
				GameState.GamePaused = 1;
				Audio.playSound(Audio.SFX_Pause);
				Audio.stopAllSound();
			}
			else
			{
				Resume();
			}
		}
		// Only the panel is added while paused; the ident states below still advance.
		if (GameState.GamePaused == 1)
		{
			RunPause();
		}

		switch (state)
		{
		case 1: //Ident: load it and start the fade task
			Sprite.LoadIdent();
			TaskManager.Add(TaskManager._NTT_FADE, TaskManager.TYPE_FADE);
			// 60 in 24.8 fixed point, so the hold lasts 60 steps of Gen.Inter(256).
			delay = Gen.Init(60);
			state = 2;
			break;
		case 2: //Ident shows while the sprites load
			Sprite.DrawIdent(256);
			// The ident is drawn before the sprites load, so it stays on screen while they do.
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
				// The break skips DrawIdent on the frame the menu is asked for; state 5 has no
				// case, so the switch does nothing from then on.
				break;
			}
			Sprite.DrawIdent(256);
			break;
		}

		// This runs after the switch, so a mode asked for in state 4 starts in the same frame.
		if (GameState.NewMode != 0)
		{
			StartMode();
		}
	}

	private void StartMode()
	{
		// Everything of the old mode goes, and the world scroll goes back to 0, before the new
		// control is added.
		TaskManager.RemoveAll();
		GameState.LeaveControl_I = 0;
		GameState.ResetNTT_Comm();
		GameState.World_XPos = 0;
		GameState.World_YPos = 0;
		GameState.CurMode = GameState.NewMode;
		// Clearing NewMode makes StartMode run once for each request.
		GameState.NewMode = 0;
		if (GameState.CurMode == GameState.modeSG_PLAY)
		{
			Level.SetCurSG();
			// The first play of each mini-game type shows its helper screen first.
			if (GameState.SG_Helpers[GameState.CurSG] == 0)
			{
				// Marked before the helper shows, so the next start of this mini-game goes
				// straight to play.
				GameState.SG_Helpers[GameState.CurSG] = 1;
				GameState.CurMode = GameState.modeSG_Helper;
			}
		}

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
			switch (GameState.CurSG)
			{
			case GameState.SG_0: TaskManager.Add(TaskManager._NTT_SG0_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_1: TaskManager.Add(TaskManager._NTT_SG1_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			case GameState.SG_2: TaskManager.Add(TaskManager._NTT_SG2_CONTROL, TaskManager.TYPE_CONTROL_I); break;
			// These three controls are built here and added as objects, not by task id.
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

	private void Resume()
	{
		GameState.GamePaused = 0;
		Audio.resumeAllSound();
	}

	/** Dims the screen, shows the panel and takes its taps from the pause channel. */
	private void RunPause()
	{
		Sprite.AddSprite(250, Gen.Init(Sprite.sprFadeBG), Gen.Init(240), Gen.Init(160), 0, Sprite.scaleONE, Sprite.alphaHALF);
		// To Menu shows away from the menu, To Map only in play
		int items = (GameState.curPState == GameState.PSTATE_ON_MENU) ? 2 : (GameState.curPState == GameState.PSTATE_ON_MAP) ? 3 : 4;
		for (int i = 0; i < items; i++)
		{
			NTT_Base item = pause_items[i];
			Sprite.AddSprite(251, item.fr, item.xpos, item.ypos, 0, Sprite.scaleONE, Sprite.alphaFULL);
			if (Collision.TouchedNTT(item, 1))
			{
				if (i == 1)
				{
					// Resume still runs after DoFinish, so the game is never left paused.
					UitaArchLite.DoFinish();
				}
				Resume();
				// Leaving is only asked for through LeaveControl_I; StartMode sets it back to 0.
				if (i == 2) GameState.LeaveControl_I = GameState.modeMENU;
				if (i == 3) GameState.LeaveControl_I = GameState.modeMAP;
			}
		}
	}
}
