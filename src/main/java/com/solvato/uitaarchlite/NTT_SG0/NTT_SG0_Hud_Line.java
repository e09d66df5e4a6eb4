/*
 * A heads-up bar that draws a progress line with the sprSG0_HudLine_Bob and sprSG0_HudLine_Bart
 * markers, plus a banner that depends on fr. Run sets up the position once in state 1, then each
 * later call runs Update and then Display. Update cross-fades alpha whenever
 * SubGameAux.SG0_CurLeader differs from SG0_PrevLeader, and it copies the new leader into fr
 * halfway through. Display reads fr to choose the banner and which marker blinks. Every sprite is
 * shifted by GameState.Hud_DisOffset.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG0_Hud_Line extends NTT_Base 
{
	/**
	 * Set to 1 while a leader cross-fade is running and back to 0 when it ends.
	 */
	private int change_leader;
	/**
	 * Fade progress; its upper bits (>>8) give the fade step.
	 */
	private int change_leader_ct;
	
	public NTT_SG0_Hud_Line()
	{
		state = 1;
	}

	@Override
	public void Run(int c) 
	{
		switch(state)
		{
		case 1:
			{
				depth = 0;
				fr = 0;
				xpos = Gen.Init(240);
				ypos = Gen.Init(66);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				change_leader = 0;
				state = 2;
			}
			break;
		case 2:
			{
				Update();
				Display();
			}
			break;
		}
	}

	private void Display() 
	{
		int blink;
		blink = Gen.GetGenCt();
		// Keeps only bit 3 of the general counter, so blink switches between 0 and 8 every eight
		// counts.
		blink = blink & 8;

		// Line behind
		Sprite.AddSprite(128,Gen.Init(Sprite.sprSG0_HudLine),xpos-(GameState.Hud_DisOffset<<3),ypos,0,Sprite.scaleONE,Gen.Init(160));
		Sprite.AddSprite(128,Gen.Init(Sprite.sprSG0_HudLine_TChest),xpos-(GameState.Hud_DisOffset<<3),ypos,rot,Sprite.scaleONE,Sprite.alphaFULL);
		int bobl_fr,bartl_fr;
		bobl_fr = Sprite.sprSG0_HudLine_Bob;
		bartl_fr = Sprite.sprSG0_HudLine_Bart;
		// When fr is 0, the sprSG0_HudWinning banner shows and Bob's marker blinks. Otherwise the
		// HurryUp banner and the enemy marker blink together, and Bob's marker stays steady.
		if ( fr == 0 )
		{
			Sprite.AddSprite(128,Gen.Init(Sprite.sprSG0_HudWinning),Gen.Init(240),ypos+GameState.Hud_DisOffset-Gen.Init(36),0,Sprite.scaleONE,alpha);
			if ( blink == 0 )
			{
				Sprite.AddSprite(128,Gen.Init(bobl_fr),SubGameAux.SG0_Bob_XPosDis-(GameState.Hud_DisOffset<<3),ypos-Gen.Init(3),0,Sprite.scaleONE,Sprite.alphaFULL);
			}
			// Enemy line 
			Sprite.AddSprite(128,Gen.Init(bartl_fr),SubGameAux.SG0_NME_XPosDis-(GameState.Hud_DisOffset<<3),ypos-Gen.Init(3),0,Sprite.scaleONE,Sprite.alphaFULL);
			
		}
		else
		{
			// NME leader
			if ( (Gen.GetGenCt() & 8) == 0 )
			{
				// The HurryUp banner is hidden once NTT_Comm[cBobFinishing] is nonzero. The enemy
				// marker still blinks.
				if ( GameState.NTT_Comm[GameState.cBobFinishing] == 0 )
				{
					// Draw blink line
					Sprite.AddSprite(128,Gen.Init(Sprite.sprSG0_HudHurryUp),Gen.Init(240),ypos+GameState.Hud_DisOffset-Gen.Init(40),0,Sprite.scaleONE,alpha);
				}
				
				// Enemy line
				Sprite.AddSprite(128,Gen.Init(bartl_fr),SubGameAux.SG0_NME_XPosDis-(GameState.Hud_DisOffset<<3),ypos-Gen.Init(3),0,Sprite.scaleONE,Sprite.alphaFULL);
				
			}
			
			// Bobs Line 
			Sprite.AddSprite(128,Gen.Init(bobl_fr),SubGameAux.SG0_Bob_XPosDis-(GameState.Hud_DisOffset<<3),ypos-Gen.Init(3),0,Sprite.scaleONE,Sprite.alphaFULL);
		}
	}

	private int Update() 
	{
		int rv = 0;
		
		if ( change_leader == 1 )
		{
			change_leader_ct += Gen.Inter(Gen.Init(1));

			int ct;
			// At ct 0 to 15, alpha falls from 255<<8 in steps of 4096 (ct 15 gives
			// 65280-61440=3840). At ct 16 to 31, fr takes the new leader and alpha climbs again
			// (ct 31 gives 61440). Past 31 the fade ends at full alpha.
			ct = change_leader_ct >> 8;
			if ( ct > 31 )
			{
				fr = SubGameAux.SG0_CurLeader;
				alpha = Sprite.alphaFULL;
				change_leader = 0;
			}
			else
			{
				if ( ct <= 15 )
				{
					alpha = (255<<8)-(ct<<12);
				}
				else
				{
					fr = SubGameAux.SG0_CurLeader;
					alpha = (ct-16)<<12;
				}
			}
		}

		if ( SubGameAux.SG0_CurLeader != SubGameAux.SG0_PrevLeader )
		{
			// A fade already in progress is not restarted by another leader difference.
			if ( change_leader != 1 )
			{
				change_leader = 1;
				change_leader_ct = 0;
			}
		}
		
		return(rv);
	}

}
