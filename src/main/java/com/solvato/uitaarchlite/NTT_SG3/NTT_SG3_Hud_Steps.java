/*
 * Draws the steps-left HUD counter: a base sprite, with the SubGameAux.SG3_StepsLeft value drawn
 * Gen.Init(190) to its right. Both are shifted down by GameState.Hud_DisOffset. State 1 sets the
 * position and full alpha once, and state 2 updates and draws on every tick.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG3_Hud_Steps extends NTT_Base 
{
	
	public NTT_SG3_Hud_Steps()
    {
		state = 1;
    }
	
	public void Run(int c)
    {
    	switch(state)
    	{
    		case 1:
    			depth	= 128;
    			fr	 	= Gen.Init(Sprite.sprSG3_Hud_StepsLeft);
    			xpos	= Gen.Init(200);
    			ypos	= Gen.Init(30);
    			rot		= 0;
    			scale	= Sprite.scaleONE;
    			alpha	= Sprite.alphaFULL;
    			
    			state = 2;
    			break;
   		case 2:
    			Update();
    			Display();
    			break;
    	}
    }
	
	private void Display()
	{
		int dis_flg = 1;
		
		Sprite.AddSprite(depth, fr, xpos, ypos + GameState.Hud_DisOffset, 0, scale, alpha);
		
		if(SubGameAux.SG3_StepsLeft <= 5)
		{
			// With five or fewer steps left, the number is drawn only while bit 2 of the general
			// counter is set, so it blinks.
			if((Gen.GetGenCt() & 0x0004) == 0x0004){dis_flg = 1;}else{dis_flg = 0;}
		}
		
		if(dis_flg == 1)
		{
			GFX.DisplayVal(SubGameAux.SG3_StepsLeft, xpos + Gen.Init(190), ypos + GameState.Hud_DisOffset, scale, alpha, depth, 0, 0, 0);
		}
	}
	
	private int Update()
	{
		int rv = 0;
		
		// Alpha rises by Gen.Init(4) per call and is put back to alphaFULL once it passes 0xFF00;
		// Update always returns 0.
		alpha += Gen.Init(4);if(alpha > 0xFF00)alpha = Sprite.alphaFULL;
		
		return rv;
	}

}
