/*
 * Shows the current wind from SubGameAux.SG2_CurWind: a fixed gauge, left and right arrows that
 * cross-fade to show direction, and a marker that slides from the gauge by the wind's strength and
 * spins with it. Each frame Update advances the shared wind, UpdateInfo turns it into alphas,
 * marker position, rotation and animation speed, and Display draws the four sprites in screen
 * space.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG2_Hud_Wind extends NTT_Base
{
	
	private int base_x;
	private final int lowestAlpha = Gen.Init(64);
	private int TargetAlpha=0;
	/**
	 * CurAlpha reads lowestAlpha in its initializer, so lowestAlpha must stay declared above it.
	 */
	private int CurAlpha=lowestAlpha;
	
	private int cur_dir;
	
	private int DisAlpha_Left=0, DisAlpha_Right=0;
	
	public NTT_SG2_Hud_Wind()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c)
	{
		switch (state)
		{
			
			case 1:
			{
				depth = 128;				
				Anim.InitAnim(this, Anim.animSG2_HudWindR, 64);
				xpos = Gen.Init(370);
				base_x = xpos;
				ypos = Gen.Init(30);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				state = 2;
				break;
			}	
			
			case 2:
			{
				Update();
				Display();
				break;				
			}
						
		}
	}
	
	private void Display()
	{
		Sprite.AddSprite(128, Gen.Init(Sprite.sprSG2_Hud_Wind_Speed), base_x, (ypos+GameState.Hud_DisOffset)-Gen.Init(16), 0, scale, Sprite.alphaFULL);
		Sprite.AddSprite(128, Gen.Init(Sprite.sprSG2_Hud_Wind_Speed_Left), base_x-Gen.Init(48), (ypos+GameState.Hud_DisOffset)+Gen.Init(10), 0, scale, DisAlpha_Left);
		Sprite.AddSprite(128, Gen.Init(Sprite.sprSG2_Hud_Wind_Speed_Right), base_x+Gen.Init(48), (ypos+GameState.Hud_DisOffset)+Gen.Init(10), 0, scale, DisAlpha_Right);
		Sprite.AddSprite(128, Gen.Init(Sprite.sprSG2_Hud_Wind_Speed_Marker), xpos, (ypos+GameState.Hud_DisOffset)+Gen.Init(6), rot, 0xC0, Gen.Init(0xC0));
	}
	
	private int Update()
	{
		int rv = 0;
		
		SubGameAux.SG2_UpdateWind();		
		
		UpdateInfo();
		
		Anim.UpdateAnim(this);
				
		return rv;
	}
	
	private void UpdateInfo()
	{
		if (SubGameAux.SG2_CurWind < 0)
		{
			TargetAlpha = lowestAlpha;
			
			// The arrow animation restarts only when the direction flips, tracked in cur_dir.
			if (cur_dir != -1)
			{				
				cur_dir = -1;
				Anim.InitAnim(this, Anim.animSG2_HudWindL, 0);
			}
		}
		else
		{
			TargetAlpha = 0xFF00;
		
			if (cur_dir != + 1)
			{
				cur_dir = +1;
				Anim.InitAnim(this, Anim.animSG2_HudWindR, 0);
			}
		}
		
		int gv = SubGameAux.SG2_CurWind;
		
		if (gv < 0)
			gv = -gv;		
			
		// Animation speed follows wind strength: a wind of ±640 gives 640>>6 = 10.
		fr_spd = gv>>6;

		// CurAlpha steps toward TargetAlpha by Gen.Inter(Gen.Init(16)) per frame, clamped at
		// 0xFF00 going up and at the target going down.
		if (CurAlpha < TargetAlpha)
		{
			CurAlpha += Gen.Inter(Gen.Init(16));
			
			if (CurAlpha >= 0xFF00)
				CurAlpha = 0xFF00;
		}
		else if (CurAlpha > TargetAlpha)
		{
			CurAlpha -= Gen.Inter(Gen.Init(16));
			
			if (CurAlpha < TargetAlpha)
				CurAlpha = TargetAlpha;
		}
		
		DisAlpha_Right = CurAlpha;
		// The left arrow gets the complement: CurAlpha 0xFF00 leaves it at lowestAlpha, CurAlpha
		// lowestAlpha gives it 0xFF00.
		DisAlpha_Left = 0xFF00 - CurAlpha + lowestAlpha;
				
		// The marker moves 270 per 100 of wind: a wind of -100 puts it 270 left of base_x.
		xpos = this.base_x + ((SubGameAux.SG2_CurWind * 270) / 100);
		
		rot += SubGameAux.SG2_CurWind>>2;
	}
	
	
	
	
}
