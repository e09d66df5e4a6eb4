/*
 * Drifts a cloud left and down across the map, fading it by its distance from the screen centre.
 * Update moves it and reports when it leaves the screen or fades out after being seen; Run then
 * respawns it on the top or right edge with a new speed and scale, so each cloud task keeps
 * looping.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

public class NTT_Map_Cloud extends NTT_Base
{
	
	int gv;
	/**
	 * Set once alpha has been above zero, so a cloud that spawns outside the visible area is not
	 * recycled before it drifts in.
	 */
	int displayed;
	
	public NTT_Map_Cloud()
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
					depth = 64;
					
							 xpos = Gen.Init((int)((Math.random() * 400)));
					ypos = Gen.Init((int)((Math.random() * 300)));
							 rot = 0;
								  scale = Sprite.scaleONE;
						 alpha = 255 * 256;
		
			displayed = 0;
							
								SetVelsAndScale();
								
					state = 2;
					
					
					break;
				}
		
			case 2: //Update/Display
				{
					if(Update() >= 1)
					{
						state = 3;
					}
					
					Display();
				
					break;
				}
				
			case 3: //Respawn cloud
				{
					// Half the respawns enter along the top at x 80 to 479, the rest at the right
					// edge at y 60 to 379.
					if(Math.random() >= 0.5)
					{
						xpos = Gen.Init(((int)(Math.random() * 400)) + 80);
						ypos = 0;
					}
					else
					{
						xpos = Gen.Init(480);
						ypos = Gen.Init(((int)(Math.random()*320)) + 60);
					}
					
						SetVelsAndScale();
						displayed = 0;
						
					state = 2;
					
					break;
				}
		}
	}
	
	
	private void Display()
	{
		if(alpha > 0)
		{
			Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);
		}
	}
	
	
	private int Update()
	{
		int rv = 0;
		
		xpos += Gen.Inter(xvel);
		ypos += Gen.Inter(yvel);
		
		// rv can reach 2 when both exit conditions hold; Run treats any non-zero value the same.
		if(xpos < 0 || ypos > Gen.Init(360))
		{
			rv++;
		}
		
		//Set alpha
			int rel_x = (xpos - Gen.Init(240)) >> 8;
			int rel_y = (ypos - Gen.Init(160));
			
			// Adding half again to y makes the bright area an ellipse that is shorter vertically.
			rel_y += rel_y / 2;
			
			rel_y >>= 8;
		
			int raw_radius = (rel_x * rel_x) + (rel_y * rel_y);
		int radius = (int)(Math.sqrt(raw_radius));
		
		// Alpha is 192 within 128 pixels and drops 2 per pixel to zero at 224; a radius of 160
		// gives 128.
		if(radius < 128)
		{
			gv = 192;
		}
		else
		{
			gv = radius - 128;
			gv = 192 - (gv * 2);
			if(gv < 0) gv = 0;
		}
		
		alpha = (gv << 8);
		
		if(alpha > 0)
		{
			displayed = 1;
		}
		
		//It was visible and has now faded out at this screen position
		if(alpha <= 0 && displayed == 1)
		{
			rv++;
		}
		
		return rv;
	}
	
	
	private void SetVelsAndScale()
	{
		xvel = -64;
		yvel = 32;
		
		// The factor runs from 256 to 511, so speed is 1 to almost 2 times the base: 384 gives
		// xvel -96 and yvel 48. Scale then lands in 128 to 255.
		gv = (int)(Math.random() * 256.);
		gv += 256;
		
		xvel *= gv;
		xvel >>= 8;
		
		yvel *= gv;
		yvel >>= 8;
		
		gv = (int)(Math.random() * 128.);
		gv += 128;
		
		scale = gv;
	}
}
