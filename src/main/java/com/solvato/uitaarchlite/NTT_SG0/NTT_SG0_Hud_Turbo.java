/*
 * A turbo icon on the heads-up display, with a digit showing SubGameAux.SG0_NumTurbo. While
 * SG0_TurboCt is positive, Update animates the icon, counts the timer down and fades alpha in
 * proportion to the time left. It also wobbles the icon and sets SG_Speed_Colour. Display draws
 * the icon while turbos are held or one is running, and blinks the digit when the count is zero.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG0_Hud_Turbo extends NTT_Base 
{
	private int dis_x_wobble;
	private int dis_y_wobble;
	
	public NTT_SG0_Hud_Turbo()
	{
		state = 1;
	}

	@Override
	public void Run(int c) 
	{
		switch(state)
		{
		case 1:
			{
				depth = 0;
				Anim.InitAnim(this,Anim.animSG0_HudTurboDis,128);
				xpos = Gen.Init(371);
				ypos = Gen.Init(30);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				state = 2;
			}
			break;
		case 2:
			{
				Update();
				Display();
			}
			break;
		}
		
	}

	private void Display() 
	{
		boolean dis_flag = true;
		if ( SubGameAux.SG0_NumTurbo > 0 || SubGameAux.SG0_TurboCt != 0 )
		{
			// Uses fr, which InitAnim and UpdateAnim set, until the countdown ends and fixes it to
			// sprSG0_HudTurbo2.
			Sprite.AddSprite(128,fr,xpos+dis_x_wobble,ypos+GameState.Hud_DisOffset+dis_y_wobble,rot,scale,alpha);
		}
		
		if ( SubGameAux.SG0_NumTurbo == 0 )
		{
			if ( (Gen.GetGenCt() & 8) == 8 )
			{
				dis_flag = false;
			}
		}
		
		if ( dis_flag == true )
		{
			// The digit frame is sprDig0 plus the turbo count, so the count must stay within the
			// digit frames.
			Sprite.AddSprite(128,Gen.Init(Sprite.sprDig0+SubGameAux.SG0_NumTurbo),xpos+Gen.Init(16),ypos+GameState.Hud_DisOffset,rot,Sprite.scaleHALF,Sprite.alphaFULL);
		}
	}

	private int Update() 
	{
		int rv = 0;

		if ( SubGameAux.SG0_TurboCt > 0 )
		{
			Anim.UpdateAnim(this);
			
			SubGameAux.SG0_TurboCt -= Gen.Inter(Gen.Init(1));
			if ( SubGameAux.SG0_TurboCt <= 0 )
			{
				// Clamped to 0 so the display test and the next frame see a stopped timer.
				SubGameAux.SG0_TurboCt = 0;
				alpha = Sprite.alphaFULL;
				fr = Gen.Init(Sprite.sprSG0_HudTurbo2);
			}
			else
			{
				// Alpha follows the share of time left. For example, with SG0_TurboInitCt 25600
				// the divisor is 100, so SG0_TurboCt 12800 gives 128, then 32768.
				// SG0_TurboInitCt>>8 must be nonzero while a countdown runs.
				int fade = SubGameAux.SG0_TurboCt / (SubGameAux.SG0_TurboInitCt>>8);
				fade <<= 8;
				alpha = fade;
			}
			
			if ( GameState.GamePaused == 0 )
			{
				// Truncation toward zero gives -2 to 3, with -3 only when random returns exactly
				// 0. The shift by 8 puts the offset in the units used for position. The wobble
				// stays frozen while paused.
				dis_x_wobble = (int)((Math.random() * 7) - 3);
				dis_y_wobble = (int)((Math.random() * 7) - 3);
				dis_x_wobble <<= 8;
				dis_y_wobble <<= 8;
				SubGameAux.SG_Speed_Colour = 1;
			}
		}
		else
		{
			dis_x_wobble = 0;
			dis_y_wobble = 0;
			SubGameAux.SG_Speed_Colour = 0;
			alpha = Sprite.alphaFULL;
		}
		
		return(rv);
	}

}
