/*
 * Short-lived world-space explosion that drifts by xvel, sinks slowly, fades and shrinks until
 * scale or alpha reaches zero. xpos, ypos, scale and xvel are not set here and keep whatever the
 * task already holds. extra0 picks the type, and type 1 can also hit Bob.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG_Explosion extends NTT_Base
{
	private int type;
	public NTT_SG_Explosion()
	{
		state=1;
	}	
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=70;
			fr=Gen.Init(Sprite.sprGenEffect_Explosion);
			rot=Gen.Init( (int)( Math.random()*360 ) );
			alpha=Sprite.alphaFULL;
			type=extra0;
			state++;
		case 2:
			if(Update()==1)
			{
				TaskManager.Remove(this);
			}
			else
			{
				Display();
			}
			break;
		}
	}
	private void Display()
	{
		Sprite.AddSpriteWorld(depth,fr,xpos,ypos,rot,scale,alpha);
	}
	private int Update()
	{
		int rv=0;
		xpos+=Gen.Inter(xvel);
		
		alpha-=Gen.Inter(Gen.Init(8));
		
		// Type 1 shrinks at half the rate, so it stays large, and able to hit, for longer.
		scale-=Gen.Inter(type==0?32:16);
		
		// The end test comes before the collision check, so a damaging explosion still checks Bob
		// on its last Run.
		if( (scale<=0) || (alpha<=0))
			rv++;
		ypos+=Gen.Inter(Gen.Init(1));
		
		if(type==1)//damaging explosion
		{
			Sprite.SetCollDims(this,fr>>8,80,80);
			
			if(Sprite.CheckNTT2Bob(this))
				if(scale>96)
				{
					UitaArchLite.vibrate(100L);
					GameState.NTT_Comm[GameState.cBobHit]=1;
				}
		}
		
		return rv;	
	}	
}
