/*
 * Runs the sub-game's top-level sequence as a small state machine, once per tick. State 1 fades
 * in, sets the music, adds the background task, Bob and the HUD task, then calls
 * SubGameAux.SG3_Init. State 2 waits for GameState.LeaveControl_I to become positive, then starts
 * a fade to black. State 3 waits for that fade to finish and switches to the mode whose number
 * LeaveControl_I holds.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

//Control/
public class NTT_SG3_Control extends NTT_Base
{
	
	private int tile_index;
	
	public NTT_SG3_Control()
    {
		state = 1;
    }
	
	public void Run(int c)
    {
    	switch(state)
    	{
    		case 1:
    			Gen.FadeToTransparent();
	    		UitaArchLite.SetMusic(UitaArchLite.Midi_SG3);
	    		
	    		TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
	    		
	    		// These extras are written just after each Add call, so they configure whatever
	    		// GameState.TaskGen refers to at that moment.
	    		GameState.TaskGen.extra0 = Sprite.sprSG3_BG;
	    		GameState.TaskGen.extra1 = -Gen.Init(0);
	    		GameState.TaskGen.extra2 = Sprite.sprSG3_BG2;
	    		TaskManager.Add2(new NTT_SG3_Bob(), TaskManager.TYPE_SG_BOB);
	    		
	    		TaskManager.Add(TaskManager._NTT_SG_HUD, TaskManager.TYPE_SG_GEN);
	    		
	    		GameState.TaskGen.extra0 = Sprite.sprSG_HudBase;
	    		SubGameAux.SG3_Init();
	    		state = 2;
    		    		
	    		break;
	    	case 2:		//Main!
		    	if(GameState.LeaveControl_I > 0)
		    		{Gen.FadeToBlack();state = 3;}
		    	break;
		    case 3:
		    	if(!Gen.FadeIsActive())
		    	{
		    		//Go to new Sub-Game mode!
		    		GameState.SetNewMode(GameState.LeaveControl_I);
		    		// No case handles state 0, so this entity does nothing more after it asks for
		    		// the new mode.
		    		state = 0;
		    	}
	    		break;
	    }
    }
}
