/*
 * Draws a short-lived fading copy of the beach ball: the ball spawns it and sets its position and
 * rotation, then each frame it shrinks and fades until alpha goes negative, when it removes itself
 * without drawing that frame.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG2_BB_Effect extends NTT_Base
{
	
	private int d_time;
	
	public NTT_SG2_BB_Effect()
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
				depth = 0x2C;
				fr = Gen.Init(Sprite.sprSG2_BeachBall);
				scale = Sprite.scaleONE;
				alpha = 0x8000;
				
				// Case 1 has no break, so setup, the first update and the first draw all happen in
				// one call.
				state = 2;
			}
			
			case 2:
			{		
				if (Update() == 1)
				{
					TaskManager.Remove(this);
					break;
				}
				Display();
				break;
			}		
			
		}
	}
	
	private void Display()
	{
		Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
	}
	
	private int Update()
	{
		int rv = 0;
		
		// Scale is clamped at zero, so only the alpha test ends the effect.
		if ((scale -= Gen.Inter(0x4)) < 0)
			scale = 0;
		
		if ((alpha -= Gen.Inter(Gen.Init(0x8))) < 0)
			rv = 1;
		
		return rv;
	}
	
}
