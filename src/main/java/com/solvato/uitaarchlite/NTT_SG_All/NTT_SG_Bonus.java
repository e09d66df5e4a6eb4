/*
 * Zooms a bonus sprite in, shows it for a fixed time, then removes itself. It starts at 18 times
 * scale 256 and shrinks each Run. Once it reaches 256 it holds for d_time while a bonus-score
 * sprite flashes 56 units below it. extra0 offsets the frame, and GameState.CurSG picks the y
 * position and the alpha.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Bonus extends NTT_Base
{
	private int d_time;
	/**
	 * Holds one y per subgame, indexed by GameState.CurSG, so CurSG must be 0 to 5.
	 */
	private int [] init_ypos={100,240,140,140,80,140};	
	public NTT_SG_Bonus()
	{
		state=1;
	}
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=128;
			fr=Gen.Init(Sprite.sprSG0_Bonus+extra0);
			xpos=Gen.Init(240);
			ypos=Gen.Init(init_ypos[GameState.CurSG]);
			rot=0;
			scale=256*18;
			alpha=GameState.CurSG==3?0xff00:0x8000;
			state++;
			d_time=Gen.Init(90);
		case 2:
			if(Update()==1)
				state++;
			Display(0);
			break;
		case 3:
			d_time-=Gen.Inter(Gen.Init(1));
			if(d_time<=0)
				TaskManager.Remove(this);
			else		
				Display(1);
			break;
		}
	}	
	private void Display(int type)
	{
		Sprite.AddSprite(depth,fr,xpos,ypos,rot,scale,alpha);
		// The score shows while the low four counter bits are 6 to 15, which is 10 of every 16
		// counts.
		if( (type==1) && ((Gen.GetGenCt()&0xf)>5))
			Sprite.AddSprite(depth,Gen.Init(Sprite.sprSG_BonusScore),xpos,ypos+Gen.Init(56),rot,scale,alpha);	
	}	
	private int Update()
	{
		int rv=0;
		if(scale>256)
		{
			scale-=Gen.Inter(256);
			// Update returns 1 only on the Run that brings scale to 256 or below, and it snaps
			// scale to Sprite.scaleONE.
			if(scale<=256)
			{
				scale=Sprite.scaleONE;
				rv++;
			}
		}
		
		return rv;
	}

}
