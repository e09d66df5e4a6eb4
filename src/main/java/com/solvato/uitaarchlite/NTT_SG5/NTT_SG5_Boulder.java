/*
 * Places a static boulder near the left end of the sub-game world when extra0 is 0, otherwise at
 * SG5_MaxX minus 32, and draws it every tick. It sets collision dimensions but runs no collision
 * test itself.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG5_Boulder extends NTT_Base{

	public NTT_SG5_Boulder()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c) {

		switch(state)
		{
			case 1:
				depth = 128;
				
				fr = Gen.Init(Sprite.sprSG5_Boulder);
				
				if(extra0 == 0)
				{
					xpos = Gen.Init(32);
				}
				else
				{
					xpos = SubGameAux.SG5_MaxX - Gen.Init(32);
				}
				ypos = Gen.Init(266);
				
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				//collision dims
				xdim = Gen.Init(18);
				ydim = Gen.Init(18);
				
				state = 2;
			case 2:
				Display();
				break;
		}

	}

	private void Display()
	{
		Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
	}
}
