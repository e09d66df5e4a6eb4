/*
 * Shows a countdown badge that grows in, counts down and shrinks away. State 1 turns
 * SubGameAux.SG3_TimerVal seconds into a fixed-point tick count. State 2 grows the sprite and
 * moves it down until it is clamped at y Gen.Init(56). State 3 counts down until time runs out or
 * the badge is touched, then sets the pickup score and the bonus flag and marks the HUD active.
 * State 4 shrinks the badge and moves it up, then turns off tile touch and removes the task.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG3_Hud_Timer extends NTT_Base 
{
	
	private int base_fr;
	private int blink_flg;
	private int blink_ct;
	private int timer_val;
	private int timer_val_orig;
	private int seconds;
	
	public NTT_SG3_Hud_Timer()
    {
		state = 1;
    }
	
	public void Run(int c)
    {
    	switch(state)
    	{
    		case 1:
    			depth	= 128;
    			base_fr	 	= Gen.Init(Sprite.sprSG3_Hud_Timer0);
    			
    				fr	= base_fr;

    				blink_flg = 1;
    				SwitchAndSetBlinkCt();
    				
    			xpos	= Gen.Init(240);
    			ypos	= Gen.Init(0);
    			rot		= 0;
    			scale	= 0;
    			alpha	= Sprite.alphaFULL;
    			
    			timer_val 		= SubGameAux.SG3_TimerVal;
    			timer_val_orig 	= SubGameAux.SG3_TimerVal;
    			// At 30 units per second, a limit of 10 gives 10*30+29 = 329, shifted left 8 to
    			// 84224. Since 329/30 = 10, the display starts at the full limit and only drops to
    			// 9 once the count falls below 300.
    			timer_val *= 30.0F;					//Take off one second, so show a grace!
    			timer_val += 29.0F;
    			timer_val = timer_val << 8;
    			GameState.Log("timer_val:"+timer_val);
    			
    			SubGameAux.SG3_GotBonus = 0;
    			
    			xdim = Gen.Init(50);
    			ydim = Gen.Init(35);
    			
    			state = 2;
    			break;
   		case 2:
    			if(UpdateAppear()==1)state=3;
   				Display();
    			break;
    		case 3:
    			seconds = Update();
    			if(seconds == 1)
    			{
    				GameState.Hud_Active = 1;
    				state=4;
    			}
    			Display();
    			break;
    		case 4:
    			if(UpdateDisappear() == 1)
    			{
    				SubGameAux.SG3_TouchEnabled = 0;
    				TaskManager.Remove(this);
    			}
    			Display();
    			break;
    	}
    }
	
	private int prev_val = -1;
	
	private void Display()
	{
		int dis_fr = fr;
		int dis_flg = 1;
		
		if(blink_flg == 1)dis_fr += Gen.Init(1);
		Sprite.AddSprite(depth, dis_fr, xpos, ypos, 0, scale, alpha);
		
		// Digits appear only at full scale 0x100, which UpdateAppear sets when the badge reaches
		// its final height.
		if(scale == 0x100)
		{
			seconds = timer_val >> 8;
			seconds /= 30.0F;
			if(seconds <= 5)
			{
				if((Gen.GetGenCt() & 0x0004) == 0x0004)dis_flg = 0;
			}
			
			// A sound plays whenever the shown second changes; prev_val starts at -1, so the first
			// full-scale frame also plays it.
			if(prev_val != seconds)
			{
				Audio.playSound(Audio.SFX_Finishing, 8);
				prev_val = seconds;
				GameState.Log("prev_val: "+prev_val);
			}
			
			if(dis_flg == 1)
			{
				GFX.DisplayVal(seconds, xpos+Gen.Init(16), ypos-Gen.Init(30), scale, alpha, depth, 0, 0, 0);
			}
		}
	}

	private int UpdateAppear()
	{
		int rv = 0;
		
		scale += Gen.Inter(10);if(scale>0x100)scale=Sprite.scaleONE;
		ypos  += Gen.Inter(Gen.Init(2));if(ypos > Gen.Init(56)){ypos = Gen.Init(56);scale=Sprite.scaleONE;rv = rv + 1;}
		
		return rv;
	}
	
	private int UpdateDisappear()
	{
		int rv = 0;
		
		scale -= Gen.Inter(6);if(scale <= 0)scale = 0;
		ypos  -= Gen.Inter(Gen.Init(1));if(ypos < 0){ypos = 0;rv = rv + 1;}
		
		return rv;
	}
	
	private int Update()
	{
		int rv = 0;
		
		//Timer update and blink!
		fr = base_fr;
		blink_ct -= Gen.Inter(Gen.Init(1));
		if(blink_ct <= 0)SwitchAndSetBlinkCt();
		
		timer_val -= Gen.Inter(Gen.Init(1));
		if(timer_val < 0){timer_val = 0;rv = 1;}
		
		if(Collision.TouchedNTT(this, 0))
		{
			rv = 1;
		}
		
		if(rv==1)
		{
			// The count reaches here either after running out or after a touch. For example, a
			// limit of 10 touched with 7 seconds left gives a pickup score of 1007 and 3 seconds
			// elapsed. The bonus is granted when that elapsed value is at most
			// SG3_TimeElapsed_PO8.
			seconds = timer_val >> 8;
			seconds /= 30.0F;					//This is the time remaining!
			
			SubGameAux.SG3_PickupScore = 1000 + seconds;
			
			Audio.playSound(Audio.SFX_Go, 48);
			
			//Bonus when the elapsed time is within the limit.
			seconds = timer_val_orig - seconds;
			if(seconds <= SubGameAux.SG3_TimeElapsed_PO8)SubGameAux.SG3_GotBonus = 1;
		}
			
		return rv;
	}
	
	/**
	 * Flips the blink phase: when blink_flg becomes 0 it lasts a random Gen.Init of 8 to 39, and
	 * when it becomes 1 it lasts Gen.Init(6). While blink_flg is 1, Display draws the frame after
	 * fr.
	 */
	private void SwitchAndSetBlinkCt()
	{
		blink_flg = 1 - blink_flg;
		if(blink_flg == 0)
		{
			blink_ct = Gen.Init(8+((int)(Math.random()*32)));
		}
		else
		{
			blink_ct = Gen.Init(6);
		}
	}
}
