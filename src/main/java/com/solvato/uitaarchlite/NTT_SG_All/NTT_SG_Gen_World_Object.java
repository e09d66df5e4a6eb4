/*
 * Generic world-space scenery object whose depth, frame and position come from the code that
 * creates it. It removes itself once CheckOffScreenX(xpos,4) returns -1. When extra3 is 1 the
 * object sits on the sea and bobs through yoffset. It starts at a random angle, so neighbouring
 * objects do not move in step.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Gen_World_Object extends NTT_Base
{
	private int ifloat_ang,ifloat_ang_upd,ifloat_rad;	
	private boolean on_sea;
	
	public NTT_SG_Gen_World_Object()
	{
		state=1;
	}	
	public void Run(int counter)
	{
		//NTT MUST DEFINE DEPTH,FRAME,XPOS,YPOS
		switch(state)
		{
		case 1:
			rot=0;scale=Sprite.scaleONE;alpha=Sprite.alphaFULL;
			on_sea=extra3==1?true:false;
			if(on_sea==true)
			{
				ifloat_ang=Gen.Init( (int)(Math.random()*360) );
				ifloat_ang_upd=Gen.Init(12);
				ifloat_rad=Gen.Init(4);
			}
			state++;
			// Case 1 breaks instead of falling through, so nothing is drawn on the first Run.
			break;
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
		Sprite.AddSpriteWorld(this,on_sea);
	}
	private int Update()
	{
		int rv=0;
		//start floating bit
		if(on_sea==true)
		{
			ifloat_ang+=Gen.Inter(ifloat_ang_upd);
			// The floating angle advances each Run, and MathDCB.SinAngleRadius turns it, scaled by
			// ifloat_rad, into the vertical offset passed to drawing.
			int temp_yoff=MathDCB.SinAngleRadius(ifloat_ang,ifloat_rad);
			yoffset=temp_yoff;
		}
		//end floating bit
		if(Sprite.CheckOffScreenX(xpos,4)==-1)
			rv++;
		return rv;
	}
	
}
