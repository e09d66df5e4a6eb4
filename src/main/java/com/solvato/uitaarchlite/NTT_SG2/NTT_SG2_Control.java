/*
 * Sets up and tears down this sub-game. State 1 fades in, starts the music, spawns the background,
 * Bob, the beach ball, the sea, the HUD and five clouds, clears the world scroll and calls
 * SubGameAux.SG2_Init. State 2 waits for GameState.LeaveControl_I to turn positive and fades to
 * black; state 3 waits for the fade to finish, switches to that mode and sets state 0, which no
 * case handles, so the task then idles.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG2_Control extends NTT_Base
{
	
	public NTT_SG2_Control()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c)
	{				
		switch (state)
		{
			
			case 1:
			{
				Gen.FadeToTransparent();
				UitaArchLite.SetMusic(UitaArchLite.Midi_SG2);
				
				// Spawn the sub-game tasks
				TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);				
				// Each value written to GameState.TaskGen right after an Add configures the task
				// just added, so each Add and its following settings must stay together in this
				// order.
				GameState.TaskGen.extra0 = Sprite.sprSG0_BG;
				GameState.TaskGen.extra1 = -Gen.Init(26);
				
				TaskManager.Add(TaskManager._NTT_SG2_BOB, TaskManager.TYPE_SG_BOB);
				TaskManager.Add(TaskManager._NTT_SG2_BEACHBALL, TaskManager.TYPE_SG_MAIN_OBJECT);			
						
				TaskManager.Add(TaskManager._NTT_SG_SEA, TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0 = Gen.Init(200);
				TaskManager.Add(TaskManager._NTT_SG_HUD, TaskManager.TYPE_SG_GEN);
				
				GameState.TaskGen.extra0 = Sprite.sprSG_HudBase;				
				
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 1;				
				
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 1;				
				
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 1;				
				
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 1;				
				
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 1;				
				
				GameState.World_XPos = 0;
				GameState.World_YPos = 0;
				
				SubGameAux.SG2_Init();
				state = 2;
				break;
			}
						
			case 2:
			{		
				if (GameState.LeaveControl_I > 0)
				{
					Gen.FadeToBlack();
					state = 3;
				}
				break;
			}
			
			case 3:
			{
				if (Gen.FadeIsActive() == false)
				{
					GameState.SetNewMode(GameState.LeaveControl_I);
					state = 0;
				}				
				break;
			}
						
		}
	}
	
}
