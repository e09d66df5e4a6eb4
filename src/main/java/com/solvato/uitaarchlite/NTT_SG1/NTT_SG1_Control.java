/*
 * Sets up the sub-game scene once and then waits for a request to leave. Init adds the background,
 * Bob, the sea, the HUD and five clouds, setting each new task's extra fields through
 * GameState.TaskGen right after its Add, then zeroes the world position and calls SG1_Init.
 * Control watches LeaveControl_I, starts a fade to black, and switches to the requested mode once
 * the fade ends.
 */
package com.solvato.uitaarchlite.NTT_SG1;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG1_Control extends NTT_Base{

	public NTT_SG1_Control() {
		state = 1;
		
	}
	
	@Override
	public void Run(int id) {
		switch(state){		
		case 1: //Init
			Gen.FadeToTransparent();
			UitaArchLite.SetMusic(UitaArchLite.Midi_SG1);
			TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);	
			GameState.TaskGen.extra0 = Sprite.sprSG0_BG;
			GameState.TaskGen.extra1 = -Gen.Init(26);
			
			TaskManager.Add(TaskManager._NTT_SG1_BOB, TaskManager.TYPE_SG_BOB);
			
			TaskManager.Add(TaskManager._NTT_SG_SEA, TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0 = Gen.Init(120);
			TaskManager.Add(TaskManager._NTT_SG_HUD, TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.extra0 = Sprite.sprSG_HudBase;
			
			for(int i = 0; i < 5; i++){
				TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
				GameState.TaskGen.extra0 = 0;
			}
			
			GameState.World_XPos = 0;
			GameState.World_YPos = 0;

			
			SubGameAux.SG1_Init();
			state = 2;
			break;
		case 2: //Control
			if(GameState.LeaveControl_I > 0){
				Gen.FadeToBlack();
				state = 3;
			}
			break;
		case 3: //Exit
			if(!Gen.FadeIsActive()){
				GameState.SetNewMode(GameState.LeaveControl_I);
				// No case handles state 0, so the task does nothing after the mode switch.
				state = 0;
			}
			break;
		} 
		
	}
	
}
