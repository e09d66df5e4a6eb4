/*
 * A menu option that waits out a delay, then slides in from twice its size while fading in, and
 * waits for a touch. The first option touched blinks, then hands its action to
 * GameState.LeaveControl_I. It also sets the shared NTT_Comm[cMapOptionsGoAway], which sends every
 * other option still in state 3 to fade out and remove itself. extra0 picks the left or right slot
 * and extra1 the entry delay and slide side.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_Map_Option extends NTT_Base
{
	
	int option_type; // 0 = left ; 1 = right
	
	int tgt_x;
	
	int move;
	
	int action;
	
	int delay;
	
	int xdir;
	
	/**
	 * From extra1: each step adds 8 to the entry delay; 0 slides in from the left, any other value
	 * from the right.
	 */
	int appear_type;
	
	
	public NTT_Map_Option()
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
							depth = 128;
							
							 option_type = extra0;
							 
							 appear_type = extra1;
							 
									move = 1;
							 
									 xpos = (option_type == 0) ? Gen.Init(128) : Gen.Init(352);
								
									 ypos = Gen.Init(300);
							 rot = Gen.Init(-4);
								  scale = 512;
						 alpha = 0;
								
									xdim = Gen.Init(80);
							 ydim = Gen.Init(20);
									
									
									// Example: appear_type 1 gives a delay of 40 whole units
									// before the option appears.
									delay = Gen.Init(32 + (appear_type * 8));
									
									
									// NTT_Comm[cMapOptionsGoAway] is shared by all options; a chosen one sets it
									// to 1 and the rest switch to state 10.
									GameState.NTT_Comm[GameState.cMapOptionsGoAway] = 0; //Set to 1 once an option is chosen
					
					state = 2;
					
					break;
				}
		
			case 2: //Pause
				{
						delay -= Gen.Inter(256);
						if(delay <= 0)
						{
							state = 3;
						}
					
					break;
				}
		
			case 3: //Update/Display
				{
					if(Update() == true)
					{
						delay = Gen.Init(24);
						
						state = 4;
					}
					
					// The chosen option is already in state 4 and sets the flag only there, so it
					// never sends itself to state 10.
					if(GameState.NTT_Comm[GameState.cMapOptionsGoAway] == 1)
					{
						state = 10;
					}
					
					Display();
				
					break;
				}
				
			case 4: //Delay before exit and flashing FX
				{
					GameState.NTT_Comm[GameState.cMapOptionsGoAway] = 1;
					
						delay -= Gen.Inter(256);
					if(delay <= 0)
					{
						state = 5;
					}
					
					// Bit 2 of the delay's whole part flips every 4 units, so the option blinks
					// while the exit delay runs down.
					int dff = (delay >> 8) & 4;
					
					if(dff == 0)
					{
						Display();
					}
					
					break;
				}
				
			case 5: //Leave control
				{
						// State 6 has no case, so the task idles after handing over action.
						GameState.LeaveControl_I = action;
					
					state = 6;
					
					break;
				}
				
			case 10: //All options disabled
				{
						alpha -= Gen.Inter(Gen.Init(8));
					
						if(alpha <= 0)
						{
							TaskManager.Remove(this);
							// This break skips Display on the removal frame.
							break;
						}
					
						Display();
					
					break;
				}
		}
	}
	
	
	private void Display()
	{
		// The offset shrinks with scale: at 512 gv is 8192, which shifts the sprite 32768 (128
		// pixels) sideways and 8192 (32 pixels) down; at 256 the sprite sits on its slot.
		int gv = (scale - 256) * 32;
		
		int i = (appear_type == 0) ? (xpos - (gv * 4)) : (xpos + (gv * 4));
		int dy = ypos + gv;
		
		
		Sprite.AddSprite(depth, fr, i, dy, rot, scale, alpha);
	}
	
	
	private boolean Update()
	{
		boolean rv = false;
		
	//Shrinking
		if(move == 1)
		{
			scale -= Gen.Inter(32);
			
			// Scale is set to exactly 256 here, which the touch test needs.
			if(scale <= 256)
			{
				scale = Sprite.scaleONE;
				move = 0;
			}
		}
		
	//Alpha
		alpha += Gen.Inter(Gen.Init(32));
		if(alpha >= 255 * 256)
		{
			alpha = 255 * 256;
		}
		
		// Touches are ignored until the shrink ends, so an option cannot be picked while it is
		// still sliding in.
		if(Collision.TouchedNTT(this, 0) == true && scale == 256)
		{
			rv = true;
			
			GameState.Log("Hit option:" + option_type);
		}
		
		return rv;
	}
}
