/*
 * Draws one of six map islands on the completion screen, with its index taken from extra0. Indices
 * 0–2 sit on a top row and 3–5 on a bottom row, 160 apart. SetIslandInfo compares the index with
 * GameState.IslandComplete to choose an overlay. The island just completed starts at normal scale
 * at screen centre, drawn above the others. It blinks for 64, then shrinks to scale 80 while
 * moving to its slot. When GameComplete is set, every island takes that treatment.
 */
package com.solvato.uitaarchlite.NTT_Summary;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Summary_Island extends NTT_Base
{
	private int index;
	private int overlay;   // 0 none, 1 complete, 2 current, 3 next

	private int tgt_xpos;
	private int tgt_ypos;

	private int delay;
	
	public NTT_SG_Summary_Island() {this.state=1;}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1:
			depth=128;
			index=extra0;
			overlay=0;

			SetIslandInfo();
			
			// The slot found by SetIslandInfo becomes the target, and the island starts at centre
			// with a raised depth.
			if (overlay==2)   // current
			{
				tgt_xpos=xpos; tgt_ypos=ypos;
				xpos = Gen.Init(240);
				ypos = Gen.Init(160);
				depth+=32; 
				scale=Sprite.scaleONE;				
				delay = Gen.Init(64);
			}

			// Falls through, so the first Update and Display run on the setup frame.
			state=2;

		case 2:
			if (Update()==1)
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
		Sprite.AddSprite(depth,fr,xpos,ypos,rot,scale,alpha);
		
		switch (overlay)
		{
		case 1:  // complete
			// Overlay scales are multiples of the island's scale, so the overlays shrink along
			// with a moving island.
			Sprite.AddSprite(depth, Gen.Init(Sprite.sprSG_Summary_Win_Mid), xpos, ypos, rot, scale*2, alpha); 
			break;
		case 2:  // current
			boolean dis_flg=true;
			// The current overlay blinks, hidden for 6 of every 16 counts, while waiting or when
			// the whole game is complete.
			if (delay>0 || GameState.GameComplete==1)
			{
				if ((Gen.GetGenCt()&0xf)<6) {dis_flg = false;}
			}
			if (dis_flg==true)
			{
				Sprite.AddSprite(depth, Gen.Init(Sprite.sprSG_Summary_IslandComplete), xpos, ypos, rot, scale*3, alpha);
			}
			break;
		case 3:  // next
			if ((Gen.GetGenCt()&0xf)>6) {Sprite.AddSprite(depth, Gen.Init(Sprite.sprSG_Summary_IslandUnlocked), xpos, ypos, rot, Sprite.scaleONE, alpha);}
			break;
		}		
	}

	private int Update()
	{
		int rv=0;
		
		if (overlay==2)   // current
		{
			if (delay>0)
			{
				delay -= Gen.Inter(Gen.Init(1));
			}
			else
			{
				// Shrinks by 12 per step to a floor of 80, the scale of the other islands.
				scale -= Gen.Inter(12); 
				if (scale<=80) {scale=80;}
				Gen.ToTarget(this, tgt_xpos, tgt_ypos, 4, 32);
			}
		}
		
		return(rv);
	}
	
	private void SetIslandInfo()   // extra0 = island index
	{
		// IslandComplete counts from 1. With IslandComplete 3, indices 0–1 are complete, 2 is
		// current, 3 is next, and 4–5 get no overlay.
		int cur_complete_island = GameState.IslandComplete-1;

		fr = Gen.Init(index+Sprite.sprMap_Island1);
		scale=80;
		if (index<3)
		{
			// Index 2 gives x 400; index 4 gives x 240 on the lower row at y 260.
			xpos = Gen.Init(index*160+80);
			ypos = Gen.Init(64);
		}
		else
		{
			xpos = Gen.Init((index-3)*160+80);
			ypos = Gen.Init(260);
		}

		overlay=0; 
		if (index<cur_complete_island) 
		{
			overlay=1;
		}
		else if (index==cur_complete_island) 
		{
			overlay=2;
		}
		else if (index==cur_complete_island+1) 
		{
			overlay=3;
		}

		alpha=Sprite.alphaFULL;

		if (GameState.GameComplete==1) {overlay=2;}
		// Islands with no overlay are drawn dimmed, at alpha 0x8000.
		if (overlay==0) {alpha=0x8000;}

		GameState.Log("index: "+index+" islandcomplete: "+GameState.IslandComplete);
	}
	
}
