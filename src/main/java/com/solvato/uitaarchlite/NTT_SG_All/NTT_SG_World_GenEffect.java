/*
 * A world-space sprite that drifts by xvel each step and fades out, then removes itself from
 * TaskManager when alpha reaches zero. Position, frame, depth and xvel are not set here and keep
 * whatever values the task already holds.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * 
 * @brief Generalized Environmental Effect
 * 
 *
 */
public class NTT_SG_World_GenEffect extends NTT_Base
{

	public NTT_SG_World_GenEffect()
	{
		this.state=1;
	}

	@Override
	public void Run(int c)
	{
		switch (this.state)
		{
		case 1:
			rot=0;
			// (int)(Math.random()*64) is 0..63, so the rotation is picked from -31..32.
			rot=Gen.Init(32 - (int)(Math.random()*64));
			scale=Sprite.scaleONE;
			alpha=Sprite.alphaFULL;

			this.state=2;
			break;

		case 2:
			if (Update()==1)
			{
				TaskManager.Remove(this); return;
			}

			Display();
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
		xpos += Gen.Inter(xvel);
		alpha -= Gen.Inter((Gen.Init(16)));
		// Returns 1 on the step alpha hits zero, and Run removes the task before drawing it.
		if (alpha<=0) {alpha=0; rv++;}

		return(rv);
	}

}
