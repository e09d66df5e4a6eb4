/*
 * Spawns a sparkle at a random spot that drifts up and left, fades in and out once, then removes
 * its own task.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_Map_Effect extends NTT_Base
{
	
	private int alphact;
	
	
	public NTT_Map_Effect()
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
					depth = 1;
					
							 xpos = Gen.Init((int)(Math.random() * 400));
					ypos = Gen.Init((int)(Math.random() * 300));
									 rot = 0;
										  scale = Sprite.scaleONE;
								  alpha = 255 * 256;
								  
						alphact = 0;
					
					state = 2;
					
					break;
				}
		
			case 2: //Update/Display
				{
					// On the removal frame Display is skipped, so no sprite is queued for a
					// removed task.
					if(Update() == 1)
					{
						TaskManager.Remove(this);
						
						GameState.Log("Remove map effect");
					}
					else
					{
						Display();
					}
				
					break;
				}
		}
	}
	
	
	private void Display()
	{
		Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);
	}
	
	
	private int Update()
	{
		int rv = 0;
		
		int gv = 0;
		
		// alphact grows each frame; its whole part gv runs 0 to 127, with alpha rising over 0 to
		// 63 and falling over 64 to 127. Example: gv 100 gives (63 - 36) * 4 = 108.
		alphact += Gen.Inter(Gen.Init(4));
		
		gv = (alphact >> 8) & 127;
		
		if(gv <= 63)
		{
			alpha = Gen.Init(gv * 4);
		}
		else
		{
			alpha = Gen.Init((63 - (gv - 64)) * 4);
		}
		
		// The task ends once the whole part passes 127, the point where the & 127 mask would wrap
		// gv back to 0.
		if((alphact >> 8) > 127) rv++;
		
		// The cap holds the peak at 128 out of 255.
		if(alpha > Gen.Init(128)) alpha = Gen.Init(128);
		
		xpos -= Gen.Inter(32);
		ypos -= Gen.Inter(32);
		
		return rv;
	}
}
