/*
 * Sets up and runs subgame 5. The first Run fades in, starts the SG5 music, adds the background,
 * Bob, the sea, the HUD, five clouds, the bomb generator and two boulders, zeroes the world
 * position and calls SubGameAux.SG5_Init. It then waits for GameState.LeaveControl_I to turn
 * positive and fades to black. Once the fade ends it switches the game mode to that value.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG5_Control extends NTT_Base
{
	public NTT_SG5_Control()
	{
		state=1;
	}	
	public void Run(int c)
	{
		switch(state)
		{
		case 1:
			Gen.FadeToTransparent();
			UitaArchLite.SetMusic(UitaArchLite.Midi_SG5);
			// Each Add or Add2 is followed by a write to GameState.TaskGen, which this code uses
			// to hand setup values such as extra0 to the task just added. Each write must
			// therefore stay after its own Add and before the next one.
			TaskManager.Add(TaskManager._NTT_BG,TaskManager.TYPE_BG);
			GameState.TaskGen.extra0=Sprite.sprSG0_BG;
			GameState.TaskGen.extra1=-Gen.Init(26);
			TaskManager.Add2(new NTT_SG5_Bob(),TaskManager.TYPE_SG_BOB);
			TaskManager.Add(TaskManager._NTT_SG_SEA,TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0=Gen.Init(200);
			TaskManager.Add(TaskManager._NTT_SG_HUD,TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0=Sprite.sprSG_HudBase;
			TaskManager.Add(TaskManager._NTT_SG0_CLOUD,TaskManager.TYPE_SG_BG_EFFECT);
			GameState.TaskGen.extra0=1;
			TaskManager.Add(TaskManager._NTT_SG0_CLOUD,TaskManager.TYPE_SG_BG_EFFECT);
			GameState.TaskGen.extra0=1;
			TaskManager.Add(TaskManager._NTT_SG0_CLOUD,TaskManager.TYPE_SG_BG_EFFECT);			
			GameState.TaskGen.extra0=1;
			TaskManager.Add(TaskManager._NTT_SG0_CLOUD,TaskManager.TYPE_SG_BG_EFFECT);	
			GameState.TaskGen.extra0=1;
			TaskManager.Add(TaskManager._NTT_SG0_CLOUD,TaskManager.TYPE_SG_BG_EFFECT);	
			GameState.TaskGen.extra0=1;
			
			TaskManager.Add2(new NTT_SG5_BombGenerator(),TaskManager.TYPE_SG_GENERATOR);
			TaskManager.Add2(new NTT_SG5_Boulder(),TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0=0;
			TaskManager.Add2(new NTT_SG5_Boulder(),TaskManager.TYPE_SG_GEN);			
			GameState.TaskGen.extra0=1;
			GameState.World_XPos=0;GameState.World_YPos=0;
			SubGameAux.SG5_Init();
			state++;
			break;
		case 2:
			if(GameState.LeaveControl_I>0)
			{
				Gen.FadeToBlack();
				state++;
			}
			break;
		case 3:
			if(Gen.FadeIsActive()==false)
			{
				// The leave value doubles as the next mode. State 0 matches no case, so later Runs
				// do nothing.
				GameState.SetNewMode(GameState.LeaveControl_I);
				state=0;
			}
			break;	
		}
	}	
}
