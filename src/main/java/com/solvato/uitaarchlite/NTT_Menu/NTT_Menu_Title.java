/*
 * Drives one of three menu title sprites (logo, title, icicle), picked by extra0 as an index into
 * the parallel mt_ arrays of depth, frame and position. Each waits a staggered delay, then Update
 * animates its entrance and Display draws it every frame. When the icicle's delay ends it sets the
 * shared comm flags that start the menu options and make the title slide left.
 */
package com.solvato.uitaarchlite.NTT_Menu;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

public class NTT_Menu_Title extends NTT_Base
{
	int appear;
	int type;
	double sin_pos;
	int radius;
	int delay;
	private int genCt;
	int[] mt_d;
	int[] mt_fr;
	int[] mt_x;
	int[] mt_y;
	
	public NTT_Menu_Title()
	{
		sin_pos=0;
		//Params (logo,title,icicle)
		mt_d=new int[]{16,8,32};
		mt_fr=new int[]{Sprite.sprMenuTitle1,Sprite.sprMenuTitle2,Sprite.sprMenuTitle3};
		mt_x=new int[]{240,240,350};
		mt_y=new int[]{64,0,88};
		state=1;
	}
	
	@Override
	public void Run(int counter)
	{
		switch (state)
		{
		//Init
		case 1:
			//Parameter
			type=extra0;
			//Depth init
			depth=mt_d[type];
			fr=Gen.Init(mt_fr[type]);
			xpos=Gen.Init(mt_x[type]);
			ypos=Gen.Init(mt_y[type]);
			rot=0;
			scale=(type<=1)?256:1024;
			alpha=0;
			// Type 0 waits Init(16), type 1 Init(40) and type 2 Init(64), so the icicle always
			// finishes waiting last.
			delay=Gen.Init(16)+Gen.Init(type*24);//Staggered by type
			appear=1;
			radius=Gen.Init(64);
			sin_pos=-1.5;//For title
			//Go to generic state
			state=2;
		break;
		//Generic
		case 2:
			if (delay > 0)
			{
				delay-=Gen.Inter(Gen.Init(1));
			}
			else
			{
				// Only the icicle raises the flags, so the options and the title slide wait for
				// the longest delay.
				if (type == 2)
				{
					//Enable NTT comm flag, allowing title to appear
					GameState.NTT_Comm[GameState.cMenu2Appear]=1;
					GameState.NTT_Comm[GameState.cShowMenuOptions]=1;
					Audio.playSound(Audio.SFX_LandAhoy, 32);
				}
				state=3;
			}
		break;
		case 3:
			Update();
			Display();
		break;
		}
		
	}
	private void Display()
	{
		Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);
		
		if(type==0)//Logo
		{
			genCt=Gen.GetGenCt();
			//Binary and to enforce the gems to go off and on every fixed period
			genCt=genCt &0x1f;
			if (genCt <= 8)//Left gem
			{
				Sprite.AddSprite(64, Gen.Init(Sprite.sprMenuSplash1), Gen.Init(146), Gen.Init(281), rot, scale, Gen.Init(128));
			}
			else if (genCt <= 16)//Right gem
			{
				Sprite.AddSprite(64, Gen.Init(Sprite.sprMenuSplash1), Gen.Init(143), Gen.Init(280), rot, scale, Gen.Init(128));
			}
		}
	}
	
	private int Update()
	{
		int result=0;
		switch (type)
		{
		case 0://Logo
			if (appear == 1)
			{
				alpha+=Gen.Inter(Gen.Init(8));
				if (alpha > 0xFF00)
				{
					alpha=Sprite.alphaFULL;
					appear=0;
				}
			}
		break;
		
		case 1://Title
			if (appear == 1)
			{
				// From -1.5 at 0.06 per frame, depth rises past 2.0 after about 59 frames and the
				// drop-in ends past 3.1 after about 77, with the shrinking radius damping the
				// bounce.
				sin_pos+=0.06;
				ypos=Gen.Init(90)+(int)(Math.sin(sin_pos)*(radius/2));
				radius-=Gen.Inter(64);
				if(sin_pos > 2.0)
				{
					depth=32;
				}
				if(sin_pos > 3.1)
				{
					appear=0;
				}
								
				alpha+=Gen.Inter(Gen.Init(16));
				if (alpha>0xFF00)
				{
					alpha=Sprite.alphaFULL;
				}
			}
			
			if (GameState.NTT_Comm[GameState.cMenu2Appear]==1)
			{
				xpos-=Gen.Init(Gen.Inter(2));//Move title a little to left
				if ((xpos>>8) <220)
				{
					xpos=Gen.Init(220);
				}
			}
		break;
		
		case 2://Icicle
			if (appear == 1)
			{
				// Shrinks from the 1024 set in init down to 256, then snaps to scaleONE.
				scale-=Gen.Inter(32);
				if (scale <= 256)
				{
					scale=Sprite.scaleONE;
					appear=0;
				}
			}
			alpha+=Gen.Inter(Gen.Init(10));
			if (alpha > 0xFF00)
			{
				alpha=Sprite.alphaFULL;
			}
		break;
		}
		
		
		return result;
	}
	

}
