/*
 * Draws the bounces-left HUD item, a label sprite with the SubGameAux.SG2_BouncesLeft count beside
 * it, in screen space shifted by GameState.Hud_DisOffset.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG2_Hud_Bounce extends NTT_Base
{
	
	public NTT_SG2_Hud_Bounce()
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
				depth = 128;
				fr = Gen.Init(Sprite.sprSG2_Hud_Bounces_Left);
				xpos = Gen.Init(332);
				ypos = Gen.Init(30);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				state = 2;
				// Setup breaks instead of falling through, so the first frame draws nothing.
				break;
			}	
			
			case 2:
			{
				Update();
				Display();
				break;				
			}
						
		}
	}
	
	private void Display()
	{
		Sprite.AddSprite(depth, fr, xpos, ypos+GameState.Hud_DisOffset, 0, scale, Sprite.alphaFULL);		
		// The number sits Gen.Init(120) right of the label and uses the task's alpha, while the
		// label always uses Sprite.alphaFULL.
		GFX.DisplayVal(SubGameAux.SG2_BouncesLeft, (xpos+Gen.Init(120)), (ypos+GameState.Hud_DisOffset), scale, alpha, depth, 0, 0, 0);
	}
	
	private int Update()
	{
		return 0;
	}
		
}
