/*
 * Animates the how-to-play card. The background bobs around screen centre. Once the screen fade
 * has finished, the helper sign slides up from below and the how-to-play panel slides in from the
 * right. When the sign lands, a sound plays and a blinking touch prompt appears. A debounced touch
 * moves to state 3, where both slide away; when the sign passes y 440 the task requests
 * modeSG_PLAY and idles in state 0.
 */
package com.solvato.uitaarchlite.NTT_SG_Helper;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.UitaArchLite;

/**
 * 
 * @brief Subgame Helper "how to play"
 * 
 */
public class NTT_SG_Helper_Indiv extends NTT_Base
{
	/**
	 * Angles for the bobbing motion. The x angle advances four times as fast as the y angle.
	 */
	private int iang_x;
	private int iang_x_upd;
	private int iang_y;
	private int iang_y_upd;

	/**
	 * Centre that the bobbing offsets are added to.
	 */
	private int xpos_bak;
	private int ypos_bak;
	
	private int how_xpos;
	private int tgt_how_xpos;
	private int helper_ypos;
	private int tgt_helper_ypos;
	
	private int enable_touch;

	public NTT_SG_Helper_Indiv() {this.state=1;}

	@Override
	public void Run(int c)
	{
		switch(state)
		{
		case 1:
			depth=128;
			fr = Gen.Init(GameState.CurSG+Sprite.sprSG0_Helper);

        	xpos = Gen.Init(240);
        	ypos = Gen.Init(160);
        	xpos_bak = xpos;
        	ypos_bak = ypos;
      		rot=0;
      		scale=Sprite.scaleONE;
      		alpha=Sprite.alphaFULL;
      		
      		iang_x = 0;
      		iang_y = 0;
      		iang_x_upd = Gen.Init(4);
      		iang_y_upd = Gen.Init(1);
      		
      		how_xpos = Gen.Init(660);
      		tgt_how_xpos = Gen.Init(240);
      		helper_ypos = Gen.Init(440);  // off-screen
      		tgt_helper_ypos = Gen.Init(174);
      		
      		enable_touch = 0;
      		
			// No break here, so the setup frame also runs the first Update and Display.
			this.state=2;

		case 2:
			if (Update()==1)
			{
				state=3;
				break;
			}
			Display();
			break;
		
		case 3:  // disappearing
			if (UpdateDisappear()==1)
			{
				GameState.NewMode(GameState.modeSG_PLAY);
				this.state=0;
			}
			// The sprites are still drawn on the step the disappear motion finishes.
			Display();
			break;
		}
	}

	private void Display()
	{      
		Sprite.AddSprite(depth,Gen.Init(Sprite.sprSG_HelperBG),xpos,ypos,0,320,Sprite.alphaFULL); 
		
		Sprite.AddSprite(depth,fr,Gen.Init(244),helper_ypos,0,scale,alpha);
		
		Sprite.AddSprite(depth,Gen.Init(Sprite.sprSG_HelperHow),how_xpos,Gen.Init(32),0,Sprite.scaleONE,Sprite.alphaFULL);
		
		// "Touch to Continue"
		if (enable_touch==1)
		{
			// The touch prompt is drawn when the low four bits of the counter are 6..15, that is,
			// 10 of every 16 counts.
			if ((Gen.GetGenCt()&0xf)>5)
			{
				Sprite.AddSprite(depth,Gen.Init(Sprite.sprSG1_Touch),Gen.Init(240),Gen.Init(298),0,384,Sprite.alphaFULL);
			}
		}
	}
	
	/**
	 * 	
	 * @return 0 in progress, 1 finished
	 */
	private int Update()
	{
		int rv=0;
		
		iang_x += Gen.Inter(iang_x_upd);
		iang_y += Gen.Inter(iang_y_upd);
		// Each axis is offset by a thirty-second of the sine or cosine of its own angle. Because
		// the two rates differ, the path loops instead of tracing a circle.
		xpos = xpos_bak + MathDCB.Sin(iang_x)/32;
		ypos = ypos_bak + MathDCB.Cos(iang_y)/32;
		
		// The sign and panel hold still until the screen fade has finished.
		if (!Gen.FadeIsActive())
		{
			// "Helper" Sign
			if (helper_ypos > tgt_helper_ypos)
			{
				helper_ypos -= Gen.Inter(Gen.Init(8));
				// Clamping to the target makes the outer test fail from then on, so the sound and
				// the touch prompt are set only once.
				if (helper_ypos <= tgt_helper_ypos)
				{
					helper_ypos = tgt_helper_ypos;
					enable_touch=1;
					Audio.playSound(Audio.SFX_BonusPickup, 32);
				}
			}
			
			// "How to Play"
			if (how_xpos > tgt_how_xpos)
			{
				how_xpos -= Gen.Inter(Gen.Init(8));
				if (how_xpos <= tgt_how_xpos){how_xpos = tgt_how_xpos;}
			}
		}
		
		// Touches count only after the sign has landed. Clearing enable_touch makes Update return
		// 1 just once.
		if (enable_touch==1)
		{
			if (UitaArchLite.GetPressedDebounce(0)==1)
			{
				Audio.playSound(Audio.SFX_BonusPickup, 32);
				enable_touch=0;
				rv += 1;
			}
		}
		
		return(rv);
	}
	
	/**
	 * Disappearing upon touch
	 * 
	 * @return 0 in progress, 1 finished
	 */
	private int UpdateDisappear()
	{
		int rv=0;
		
		// "Helper" Sign
		helper_ypos += Gen.Inter(Gen.Init(16));
		// Completion is judged by the sign alone; the panel keeps moving right until then.
		if (helper_ypos > Gen.Init(440)){rv=1;}
		
		// "How to Play"
		how_xpos += Gen.Inter(Gen.Init(16));

		return(rv);
	}
	
}
