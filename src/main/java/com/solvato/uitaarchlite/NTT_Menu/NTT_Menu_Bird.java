package com.solvato.uitaarchlite.NTT_Menu;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

/**
 * Menu background bird that flies across the screen, fades at the edges and respawns from a random
 * side once it leaves.
 */
public class NTT_Menu_Bird extends NTT_Base
{
	public NTT_Menu_Bird()
	{
		state=1;
	}
	
	@Override
	public void Run(int counter)
	{
		switch (state)
		{
		//Init
		case 1:
			//Depth init
			depth=1;
			//Set initial position, velocity and frame sequence
			SetInit();
			rot=0;
			alpha=Sprite.alphaFULL;
			//Go to generic state
			state=2;
		break;
		//Generic
		case 2:
			Update();
			Display();
			break;
		}
		
	}
	private void Display()
	{
		Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);		
	}
	
	private int Update()
	{
		int result=0;
		//Update frame
		Anim.UpdateAnim(this);
		//Update x pos
		xpos+=Gen.Inter(xvel);
		// Respawn bounds sit just outside the spawn ranges, so a new bird is never reset on its
		// first update.
		if (xpos < Gen.Init(-110) || xpos > Gen.Init(590))
		{
			SetInit();
		}
		
		//Alpha fading
		alpha=Sprite.alphaFULL;
		if (xpos <= Gen.Init(64))
		{
			// Left edge fade: pixel x times 1020 gives 0 at x=0 and 65280 (0xFF00) at x=64, with
			// anything left of the screen clamped to 0.
			int fade=xpos>>8;
			fade*=1020;
			if (fade < 0)
			{
				fade=0;
			}
			alpha=fade;
		}
		else if (xpos >= Gen.Init(416))
		{
			// Right edge fade mirrors the left over 416..480, reaching 0 at x=480 and staying 0
			// beyond it.
			int fade=((xpos-Gen.Init(416))>>8);
			if (fade > 64)
			{
				fade=64;
			}
			fade=(64-fade)*1020;
			alpha=fade;
		}
		
		
		return result;
	}
	
	private void SetInit()
	{
		//Pick a random direction
		if (Math.random() > 0.5)
		{
			Anim.InitAnim(this,Anim.animMenuBirdR,((int)(Math.random()*16))+80);
			xpos=Gen.Init(-100)+Gen.Init((int)(Math.random()*100));
			ypos=Gen.Init(((int)(Math.random()*200))+60);
			// Speed is in the range 256..1022, so scale runs 64..255, below the 256 used elsewhere
			// as normal size; faster birds draw larger.
			xvel=(int)((Math.random()*767)+256);
			scale=xvel>>2;//Scale based on speed to give depth
		}
		else
		{
			Anim.InitAnim(this,Anim.animMenuBird,((int)(Math.random()*16))+80);
			xpos=Gen.Init(((int)(Math.random()*100))+480);
			ypos=Gen.Init(((int)(Math.random()*200))+60);
			xvel=-(int)((Math.random()*767)+256);
			scale=-(xvel>>2);//Scale based on speed to give depth
		}
	}

}
