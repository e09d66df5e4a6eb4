/*
 * Spawns a map effect task each time a countdown runs out, then restarts the countdown; it draws
 * nothing.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_Map_Effect_Generator extends NTT_Base
{
	
	int genct;
	
	
	public NTT_Map_Effect_Generator()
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
						SetNewGenCt();
					
					state = 2;
					
					break;
				}
		
			case 2: //Update/Display
				{
					Update();
					
					Display();
				
					break;
				}
		}
	}
	
	
	private void Display()
	{
		
	}
	
	
	private int Update()
	{
		int rv = 0;
		
		genct -= Gen.Inter(256);
		
		if(genct <= 0)
		{
			SetNewGenCt();
			
			TaskManager.Add(TaskManager._NTT_MAP_EFFECT, TaskManager.TYPE_GENEFFECT);
		}
		
		return rv;
	}
	
	
	private void SetNewGenCt()
	{
		genct = Gen.Init(1);
								
					// Math.random() is below 1, so this cast always gives 0 and every period is
					// Gen.Init(1).
					int r = (int)(Math.random() * 1.);
		
		genct += Gen.Init(r);
	}
}
