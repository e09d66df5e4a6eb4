/*
 * Floating score popup that adds extra0 to the level score when it starts, then displays the
 * value. With zoom (extra3) 0 it rises, shrinks and fades for 32 time units, then is removed. With
 * zoom 1 it rises for 8 units without fading, then moves toward HUD point (290, 32) through
 * Gen.UpdateToTargetLinear and is removed when that returns true. extra2 is the colour, and its
 * 0x8000 bit moves the popup to depth 44.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_ScoreEffect extends NTT_Base
{
	private int d_time,val,where,col,zoom,d_change;
	private int type;
	//type 0=drawn at its own position
	//type 1=drawn offset by the world x position
	public NTT_SG_ScoreEffect()
	{
		state=1;
	}
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=128;
			val=extra0;
			where=extra1;//0: convert the world position to a screen position
			col=extra2;
			zoom=extra3;
			d_change=0;
			type=0;
			// A where of 0 turns a world position into a screen position. A where of 2 keeps the
			// world x and sets type 1, so Display subtracts the current World_XPos each frame. Any
			// other value is used as screen coordinates.
			if(where==0)
			{
				xpos-=GameState.World_XPos;
				ypos-=GameState.World_YPos;
			}
			else if(where==2)
			{
				type=1;
			}
			if( (col&0x8000)==0x8000)
				depth=44;
			// Scoring sits in the init step, so each popup adds its value once.
			SubGameAux.SG_AddToLevelScore(val);
			rot=0;
			scale=256+128;
			alpha=Sprite.alphaFULL;
			d_time=zoom==0?Gen.Init(32):Gen.Init(8);
			state++;
		case 2:
			if(Update()==1)
			{
				if(zoom==1)
				{
					state++;
				}
				else
				{
					TaskManager.Remove(this);
					break;
				}
			}
			Display();
			break;
		case 3:
			zoom=0;
			// A world-space popup (type 1) converts to screen space once before flying to the
			// fixed HUD point (290, 32).
			if(type==1)
				xpos-=GameState.World_XPos;
			type=0;
			Gen.SetToTargetLinearVels(this,Gen.Init(290),Gen.Init(32),16);
			state++;
		case 4:
			UpdateScale();
			if(Gen.UpdateToTargetLinear(this)==true)
			{
				TaskManager.Remove(this);
				break;
			}
			Display();
			break;
		}
	}
	private void Display()
	{
		if(type==0)
			GFX.DisplayVal(val,xpos,ypos,scale,alpha,depth,col,0,0);
		else
			GFX.DisplayVal(val,xpos-GameState.World_XPos,ypos,scale,alpha,depth,col,0,0);
	}
	private int Update()
	{
		int rv=0;
		d_time-=Gen.Inter(Gen.Init(1));
		if(d_time<=0)
		{
			rv++;
		}
		ypos-=Gen.Inter(Gen.Init(1));
		// Values above 100 also drift right.
		if(val>100)
			xpos+=Gen.Inter(128);
		
		if(zoom==0)
		{
			alpha-=Gen.Inter(Gen.Init(4));
			if(alpha<0)
				alpha=0x0000;
		}
		UpdateScale();
		return rv;
	}
	private void UpdateScale()
	{
		//scale
		if(scale>128)
		{
			// Scale starts at 384 and shrinks by Gen.Inter(12) per call, down to a floor of 128.
			// During the move to the HUD, Run calls UpdateScale directly because Update no longer
			// runs.
			scale-=Gen.Inter(12);
			if(scale<=128)
				scale=128;
		}
	}
}
