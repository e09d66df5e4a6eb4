/*
 * Draws the remaining distance to the goal, SubGameAux.SG2_AdjustedDistance, right-justified
 * beside a to-goal sprite, in screen space shifted by GameState.Hud_DisOffset.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG2_Hud_Distance extends NTT_Base
{
	
	private int ifloat_ang, ifloat_ang_upd;
	
	public NTT_SG2_Hud_Distance()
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
				xpos = Gen.Init(164);
				ypos = Gen.Init(30);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				ifloat_ang = Gen.Init((int)(Math.random() * 360));
				ifloat_ang_upd = Gen.Init(12);
				
				state = 2;
				// Setup breaks, so nothing is drawn until the next frame.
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
		// c turns to 1 once the distance drops below 200: 199 gives 1, 200 gives 0; it is passed
		// as GFX.DisplayVal's seventh argument.
		int c = (SubGameAux.SG2_AdjustedDistance < 200) ? 1 : 0;		
		GFX.DisplayVal(SubGameAux.SG2_AdjustedDistance, xpos, ypos+GameState.Hud_DisOffset, scale, alpha, depth, c, GFX._JUSTIFY_RIGHT, 4);
		Sprite.AddSprite(128, Gen.Init(Sprite.sprSG2_Hud_ToGoal), xpos+Gen.Init(32), ypos+Gen.Init(0)+GameState.Hud_DisOffset, 0, Sprite.scaleONE, Sprite.alphaFULL);
	}
	
	private int Update()
	{
		return 0;
	}
		
}
