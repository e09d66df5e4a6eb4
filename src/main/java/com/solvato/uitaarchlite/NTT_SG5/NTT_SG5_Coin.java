/*
 * A gem drops into the view, bounces until it settles, then dissolves after a short life. If Bob
 * touches it first, it reports its value through NTT_Comm[cBobGotPickup] and adds score. The gem
 * kind is drawn from a weighted random and indexes each of the five-entry tables.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG5_Coin extends NTT_Base{

	private int type;
	private int yvel_upd;
	private int result;
	private boolean stopped;
	private int life;
	private int max_y;

	
	
	
	/**
	 * Ground height per gem kind; the last two rest slightly higher.
	 */
	private int [] max_y_tab = {Gen.Init(272), Gen.Init(272), Gen.Init(272), 
								Gen.Init(264), Gen.Init(264)};
	private int [] type_vals = {
			1, 2, 5, 10, 50
			};
	
	private int [] type_anim_spds = {
			128, 128, 128,
			128, 32
	};
	
	public NTT_SG5_Coin()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c) {

		switch(state)
		{
			case 1:
				depth = 72;
				
				result = Gen.GetWeightedRandom_SG5();
				
				// select type
				type = result;
				
				// The five gem animations are consecutive from animSG5_Gem0.
				Anim.InitAnim(this, Anim.animSG5_Gem0 + result, type_anim_spds[type]);
				
				max_y = max_y_tab[type];

				stopped = false;
						
				// Spawns between 32 and about 448 units right of World_XPos, drifting between -2
				// and +2 units sideways.
				xpos = GameState.World_XPos + Gen.Init(32) + Gen.GetRand(Gen.Init(416));
				
				rotvel = 0;
				xvel = Gen.GetRand(Gen.Init(4)) - Gen.Init(2);
				ypos = Gen.Init(-32);
				yvel = 0;
				yvel_upd = 64;
				
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				// Reads the frame that InitAnim has just left in fr.
				Sprite.SetCollDims(this, fr >> 8, 80, 80);
					
				state = 2;
			case 2:
				result = Update();
				if(result == 1)
				{
					TaskManager.Remove(this);
				}
				else if(result == 2)
				{
					Audio.playSound(Audio.SFX_BonusPickup, 32);
					
					GameState.NTT_Comm[GameState.cBobGotPickup] = type_vals[type];
					
					
					if(type == 4)
					{
						Audio.playSound(Audio.SFX_Yeah, 24);
					}
					
					result = type_vals[type];
					SubGameAux.SG_AddScoreNTT(this, type_vals[type], 2, result > 10 ? 1 : 0, 1);

					// A value-10 gem adds 290 to the level score and passes 0 for the over-10
					// flag; only the value-50 gem passes 1.
					SubGameAux.SG_AddToLevelScore(type_vals[type] * 29);
					TaskManager.Remove(this);
				}
				else
				{
					if(result == 3)
					{
						state = 10;
					}
					Display();
				}
				break;
			case 10: // dissolve
				Anim.UpdateAnim(this);

				alpha -= Gen.Inter(Gen.Init(32));
				if(alpha <= 0)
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
		Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
		Sprite.AddShadowWorld(128, xpos, ypos, max_y, Gen.Init(290), -160);
	}
	
	private int Update()
	{
		int rv = 0;
		
		Anim.UpdateAnim(this);
		
		xpos += Gen.Inter(xvel); 
		
		if(stopped == false)
		{
			yvel += Gen.Inter(yvel_upd);
			ypos +=  Gen.Inter(yvel);
			if(ypos > max_y)
			{
				Audio.playSound(Audio.SFX_BarrelBounce, 8);
							
				ypos = max_y;
				// Each bounce keeps half the speed; once the rebound is slower than 4 units upward
				// the gem stops and gets 20 units of life.
				yvel = -(yvel * 50 / 100);  
				
				if(yvel > -Gen.Init(4))
				{
					stopped = true;
					xvel = 0;
					life = Gen.Init(20);
				}
			}
		}
		else
		{
			life -= Gen.Init(1);
			if(life <= 0)
			{
				rv = 3;
			}
		}
		
		rot += Gen.Inter(rotvel);
		
		// Checked after the life test, so a touch on the last tick still counts as a pickup;
		// nothing is picked up once Bob is finishing or while the gem dissolves.
		if(Sprite.CheckNTT2Bob(this) && GameState.NTT_Comm[GameState.cBobFinishing] == 0)
		{
			rv = 2;
		}
		
		return rv;
	}
	
	
}
