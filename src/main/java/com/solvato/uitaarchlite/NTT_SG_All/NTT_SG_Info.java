/*
 * Timed screen sprite whose frame and position come from its creator. It stays at full alpha for
 * extra0 time units, then fades and removes itself once alpha reaches 0.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Info extends NTT_Base
{
	private int d_time;
	
	public NTT_SG_Info()
	{
		state=1;
	}
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=128;
			rot=0;
			// An extra0 of 0 or less starts the fade on the first Run.
			d_time=extra0;
			scale=Sprite.scaleONE;
			alpha=Sprite.alphaFULL;
			state++;
		// Falls through, so the sprite shows on the first Run.
		case 2:
			if(Update()==1)
				TaskManager.Remove(this);
			else
				Display();
			break;
		}
	}
	private void Display()
	{
		Sprite.AddSprite(depth,fr,xpos,ypos,rot,scale,alpha);
	}
	private int Update()
	{
		int rv=0;
		if(d_time<=0)
		{
			alpha-=Gen.Inter(Gen.Init(8));
			if(alpha<=0)
				rv++;
		}
		else
			d_time-=Gen.Inter(Gen.Init(1));
		return rv;
	}
}
