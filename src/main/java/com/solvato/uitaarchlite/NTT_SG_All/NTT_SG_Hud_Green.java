/*
 * HUD counter showing SubGameAux.SG_GreenCt, a stroke and SG_MaxGreenCt, for example "3 / 10",
 * beside an icon that sways by rotating. extra0 chooses the icon and the layout: 0 uses the
 * balloon frame, and 1 uses the treasure frame with everything shifted left. Every part adds
 * GameState.Hud_DisOffset to y, so the counter slides with the HUD panel.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG_Hud_Green extends NTT_Base
{
	private int ifloat_ang;
	private int ifloat_ang_upd;
	private int type;
	/**
	 * Indexed by extra0, so only 0 and 1 are valid types.
	 */
	private static final int []dis_frs={Sprite.sprSG1_Balloon_Green,Sprite.sprSG3_Object_Treasure1};
	public NTT_SG_Hud_Green()
	{
		state=1;
	}	
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=128;
			type=extra0;
			fr=Gen.Init(dis_frs[type]);
			xpos=Gen.Init(280+30);
			ypos=Gen.Init(30);
			rot=0;scale=192;alpha=Sprite.alphaFULL;
			// The random start angle keeps several counters from swaying in step.
			ifloat_ang=Gen.Init( (int)(Math.random()*360) );
			ifloat_ang_upd=Gen.Init(12);
			state=2;
			break;
		case 2:
			Update();
			Display();
			break;
		}
	}	
	private void Display()
	{
		int gv=SubGameAux.SG_GreenCt;
		
		int xoff_fr=Gen.Init(0);
		int xoff_gc=Gen.Init(64);
		int xoff_stroke=Gen.Init(88);
		int xoff_maxgc=Gen.Init(136);
		int dis_flag=1;
		// A zero count blinks: it is drawn only on counts where GetGenCt()&8 is set, so eight
		// counts on and eight off.
		if( (gv==0) && ((Gen.GetGenCt()&8)!=8) )
			dis_flag=0;
		// The type 1 layout puts the icon at -78 and the numbers at 0, 32 and 96 instead of 0, 64,
		// 88 and 136. It also raises the icon by Gen.Init(4).
		if(type==1)
		{
			xoff_fr=Gen.Init(-78);
			xoff_gc=Gen.Init(0);
			xoff_stroke=Gen.Init(32);
			xoff_maxgc=Gen.Init(96);
		}
		
		Sprite.AddSprite(depth,fr,xpos+xoff_fr,ypos+GameState.Hud_DisOffset-Gen.Init(type*4),rot,scale,alpha);
		
		if(dis_flag==1)
			GFX.DisplayVal(SubGameAux.SG_GreenCt,xpos+xoff_gc,ypos+GameState.Hud_DisOffset,scale,alpha,depth,0,0,0);
		
		Sprite.AddSprite(depth,Gen.Init(Sprite.sprDigStroke),xpos+xoff_stroke,ypos+GameState.Hud_DisOffset,0,scale,alpha);
		
		GFX.DisplayVal(SubGameAux.SG_MaxGreenCt,xpos+xoff_maxgc,ypos+GameState.Hud_DisOffset,scale,alpha,depth,0,0,0);
	}
	private int Update()
	{
		int rv=0;
		//start floating bit
		ifloat_ang+=Gen.Inter(ifloat_ang_upd);
		int gv=MathDCB.Sin(ifloat_ang);
		// The sine of the advancing angle, shifted right by 4, becomes the icon rotation. Only the
		// icon uses rot; the stroke is drawn at 0.
		rot=gv>>4;
		return rv;	
	}
}
