/*
 * Shows a centred banner that fades in while shrinking from a scale of 1024 down to 256. It then
 * holds until its countdown ends, fades out, and removes its own task. The spawner picks the image
 * through extra0, which is added to the base banner sprite.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG5_Banner extends NTT_Base{

	private int type;
	private int d_time;
	
	public NTT_SG5_Banner()
	{
		state = 1;
	}

	@Override
	public void Run(int c) {

		switch (state)
		{
			case 1:
				depth = 200;
				type = extra0;
				fr = Gen.Init(Sprite.sprSG5_Banner_Treasure + extra0);
				xpos = Gen.Init(240);
				ypos = Gen.Init(100);
				rot = 0;
				scale = 1024;
				alpha = 0;
				d_time = Gen.Init(80);
				
				state = 2;
			// Case 1 falls through, so the first zoom step and draw happen on the spawn tick.
			case 2:
				if(Update() == 1)
				{
					state = 3;
				}
				Display();
				break;
			case 3:
				alpha -= Gen.Inter(Gen.Init(8));
				if (alpha <= 0)
				{
					TaskManager.Remove(this);
				}
				else
				{
					Display();
				}
				break;
		}

	}

	private void Display()
	{
		Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);
	}
	
	private int Update()
	{
		int rv = 0;
		
		if(scale > 256)
		{
			scale -= Gen.Inter(32);
			if(scale < 256) scale = Sprite.scaleONE;
		}
		
		alpha += Gen.Inter(Gen.Init(8));
		if(alpha > 0xFF00) alpha = Sprite.alphaFULL;
		
		// The hold countdown runs alongside the zoom and fade-in, not after them; returning 1
		// moves Run to the fade-out case.
		d_time -= Gen.Inter(Gen.Init(1));
		if(d_time <= 0)
		{
			rv = 1;
		}
		
		return rv;
	}
}
