/*
 * Runs the map screen's life cycle. It fades in, starts the map music, shows ads and spawns the
 * map background; it then waits until a map task sets GameState.LeaveControl_I, fades to black and
 * hides ads, and once the fade ends switches to that mode.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;
import com.solvato.uitaarchlite.UitaView;

public class NTT_Map_Control extends NTT_Base
{
	
	public NTT_Map_Control()
	{
		state = 1;
	}
	
	
	@Override
	public void Run(int c)
	{
		switch(state)
		{
			case 1: //On init
				{
				//Fade map into existence
					Gen.FadeToTransparent();
					
							//Start music
					UitaArchLite.SetMusic(UitaArchLite.Midi_Map);
					
							UitaView.AdsOn();
				
						TaskManager.Add(TaskManager._NTT_MAP_BG, TaskManager.TYPE_BG);
					
					state = 2;
					
					break;
				}
		
			case 2: //Wait for leave request
				{
					if(GameState.LeaveControl_I > 0)
					{
						Gen.FadeToBlack();
						
						UitaView.AdsOff();
						
						state = 3;
					}
				
					break;
				}
			
			case 3: //Leave control
				{
					if(Gen.FadeIsActive() == false)
					{
						GameState.SetNewMode(GameState.LeaveControl_I);
						
						// State 0 has no case, so the task does nothing after the mode switch.
						state = 0;
					}
				
					break;
				}
		}
	}
}
