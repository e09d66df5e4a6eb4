/*
 * Drives the player character of this sub-game. Each tick it reads touch input to accelerate left
 * or right, coasts to a stop when released, and scrolls the world to follow. It also reacts to
 * flags other entities leave in GameState.NTT_Comm. A hit starts a knock-back jump and then
 * invulnerability, or ends the game when lives run out. Pickup values feed the goal meter, and
 * when that reports completion a hopping win sequence runs before the summary mode.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG5_Bob extends NTT_Base{
	
	private final int anim_spd = 128;
	private int bob_stopped;
	private int max_x;

	private int cur_anim;
	private int desired_anim;
	private int input_flg;
	private int coll_dir = 0;
	private int invun_ct; 
	private int min_world_xpos;
	private int win_ct;
	private int prev_fr;
	private int tmp;
	private int old_tx = 0;
	private int slide_flg = -1;
	private int step_ct = 0;
	
	public NTT_SG5_Bob()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c) {

		switch(state)
		{
			case 1: // initialize
				depth = 65;
				
				Anim.InitAnim(this, Anim.animSG2_BobWalkBackward, anim_spd);
				xvel = Gen.Init(0);
				xpos = SubGameAux.SG5_MaxX / 2;
				ypos = Gen.Init(252);
				rot = 0;
				scale = 256 + 64;
				alpha = Sprite.alphaFULL;
				
				GameState.Hud_Active = 1;

				//collision rect
				tmp = (scale * 32) / 256;
				xdim = Gen.Init(tmp);
				tmp = (scale * 32) / 256;
				ydim = Gen.Init(tmp);
				
				max_x = SubGameAux.SG5_MaxX;
				
				desired_anim = 0;
				min_world_xpos = 0;
				
				GameState.BobInfo = this;
				
				cur_anim = 0;
				GameState.NTT_Comm[GameState.cBobGotPickup] = 0;
				GameState.NTT_Comm[GameState.cBobFinishing] = 0;
				
				SubGameAux.SG_ResetMultiplier();
				SubGameAux.SG5_PickupCt = 0;
				
				state = 2;
			// Reached by fall-through from case 1, so the first movement step runs on the spawn
			// tick.
			case 2: // run
				
				tmp = Update();
				if(tmp == 1)
				{
					GameState.NTT_Comm[GameState.cBobHit] = 0;
					
					// The walking frame is saved so the hit pose can be undone on landing in case
					// 20.
					prev_fr = fr;
					fr = Gen.Init(Sprite.sprSG3_BobWalkDown1);
					Audio.playSound(Audio.SFX_BobOuch, 64);
					yvel = Gen.Init(-8);
					if(SubGameAux.SG5_ReduceLives() == 1)
					{
						state = 30; // game over
					}
					else
					{
						state = 20; // jump
					}
				}
				else
				{
					if(tmp == 4)
					{
						GameState.NTT_Comm[GameState.cBobFinishing] = 1;
						win_ct = Gen.Init(100);
						state = 10; // win screen
					}
					Display();
				}
				break;
			// Entered once from case 2 and falls into case 11, so the win sound and the bonus of
			// 10000 per remaining life are applied a single time.
			case 10:// level clear
				Audio.playSound(Audio.SFX_WinGame);
				
				fr = Gen.Init(Sprite.sprSG3_BobWalkDown1);

				SubGameAux.SG_AddToLevelScore(SubGameAux.SG5_Lives * 10000);
				
				yvel = Gen.Init(-8);
				state = 11;
			case 11:
				UpdateWin();
				
				// win_ct was set to Gen.Init(100) in case 2; the summary mode is requested once,
				// on the tick the count reaches zero.
				if(win_ct > 0)
				{
					win_ct -= Gen.Inter(Gen.Init(1));
					if(win_ct <= 0)
					{
						SubGameAux.SG_BobWin = 1;
						GameState.NewMode(GameState.modeSG_Summary);
					}
				}
				
				Display();
				break;
			case 20: // jump when hit
				// The upward launch of Gen.Init(-8) slows by one unit per step; landing back at
				// 252 grants 60 units of invulnerability before control returns to case 2.
				ypos += Gen.Inter(yvel);
				yvel += Gen.Inter(Gen.Init(1));
				
				if(ypos >= Gen.Init(252))
				{
					invun_ct = Gen.Init(60);
					fr = prev_fr;
					GameState.NTT_Comm[GameState.cBobHit] = 0;
					state = 2;
				}
				
				Display();
				break;
			case 30: // displaying game over
				// Runs for one tick only; case 31 then does nothing, so Bob is no longer drawn.
				SubGameAux.SG_BobWin = 0;
				GameState.NewMode(GameState.modeSG_Summary);
				Audio.playSound(Audio.SFX_LoseGame);
				state = 31;
				break;
			case 31: // game over
				
				break;
		}
		
	
	}

	private void Display()
	{
		int dis_flg = 1;
		
		// blink while invulnerable
		tmp = (invun_ct >> 8);
		// Hides the sprite while bit 1 of invun_ct >> 8 is set, so it blinks during
		// invulnerability; when the shifted value is 0 it is always drawn.
		if(tmp != 0 && (tmp & 2) == 2) dis_flg = 0;
		
		if(dis_flg == 1)
		{
			Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
			Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), 256);
		}
	}
	
	private int Update()
	{
		int rv = 0;
		
		// input_flg stays 1 unless the press actually accelerates, so pushing against an edge
		// decelerates as if nothing were held.
		input_flg = 1;
		if(UitaArchLite.GetPressed(0) == 1 && GameState.GamePaused == 0)
		{
			
			int tx = Collision.GetScaledTouchX(UitaArchLite.GetX());
			
			if(old_tx != tx)
			{
				old_tx = tx;
			}
			
			// A touch x below 240 steers left, adding one unit per step up to Gen.Init(8), but
			// only while the next position stays more than 150 units right of 0.
			if(tx < 240) // go left
			{
				desired_anim = 11;
				coll_dir = -1;
				
				if((xpos - Gen.Init(150)) - xvel > Gen.Init(0))
				{
					if(xvel > Gen.Init(-8))
					{
						xvel -= Gen.Inter(Gen.Init(1));
						if(xvel <= Gen.Init(-8)) xvel = Gen.Init(-8);
					}
					input_flg = 0;
				}
			}
			else // go right
			{
				desired_anim = 10;
				coll_dir = 1;
				
				// The right-hand limit keeps Bob's next position 132 units short of max_x.
				if((xpos + Gen.Init(132)) + xvel < max_x)
				{
					if(xvel < Gen.Init(8))
					{
						xvel += Gen.Inter(Gen.Init(1));
						if(xvel >= Gen.Init(8)) xvel = Gen.Init(8);
					}
					
					input_flg = 0;
				}
			}
			
			// Holding input re-arms the slide sound for the next release.
			slide_flg = -1;
			
			// A sand-step sound plays each time the counter passes 6 units; the counter resets to
			// 0 whenever input stops.
			step_ct += Gen.Inter(Gen.Init(1));
			if(step_ct > Gen.Init(6))
			{
				step_ct = 0;
				Audio.playSound(Audio.SFX_SandStep, 8);
			}
		}
		
		if(input_flg == 1)
		{
			// While coasting, bob_stopped records the last direction (0 after moving right, 1
			// after moving left), so idle animation 14 or 15 and coll_dir keep that facing.
			if(xvel > 0)
			{
				desired_anim = 12;
				coll_dir = 1;
				xvel -= Gen.Inter(Gen.Init(1));
				if(xvel <= 0)
				{
					bob_stopped = 0;
					xvel = 0;
				}
			}
			else if(xvel < 0)
			{
				desired_anim = 13;
				coll_dir = -1;
				xvel += Gen.Inter(Gen.Init(1));
				if(xvel >= 0)
				{
					bob_stopped = 1;
					xvel = 0;
				}
			}
			else
			{
				desired_anim = 14 + bob_stopped;
				
				coll_dir = bob_stopped == 0 ? 1 : -1;
			}
			
			// The slide sound plays once per release, and only if coasting starts at speed 7 or
			// more in either direction.
			if(slide_flg == -1 && (xvel <= Gen.Init(-7) || xvel >= Gen.Init(7)))
			{
				//slide
				Audio.playSound(Audio.SFX_SlideFull);
				slide_flg = 1;
			}
			
			step_ct = 0;
		}
		
		// The animation restarts only when it changes, so a held direction keeps its frame
		// sequence running.
		if(desired_anim != 0 && cur_anim != desired_anim)
		{
			cur_anim = desired_anim;
			Anim.InitAnim(this, cur_anim, anim_spd);
			desired_anim = 0;
		}
		
		Anim.UpdateAnim(this);
		
		xpos += Gen.Inter(xvel); 
		
		// Dust spawns on every other GetGenCt value while moving, 26 units behind Bob and 36 below
		// him.
		if(xvel != 0 && (Gen.GetGenCt() & 1) == 0 && GameState.GamePaused == 0)
		{
			tmp = xvel < 0 ? Gen.Init(26) : -Gen.Init(26);
			SubGameAux.SG_AddEffect(xpos + tmp, ypos + Gen.Init(36), 0, Gen.Init(416), anim_spd);				
		}
		
		SetWorldPos();
		
		// Hit flags raised during invulnerability are cleared when it expires, so they never cost
		// a life.
		if(invun_ct > 0)
		{
			invun_ct -= Gen.Inter(Gen.Init(1));
			if(invun_ct <= 0)
			{
				GameState.NTT_Comm[GameState.cBobHit] = 0;
				invun_ct = 0;
			}
		}
		if(GameState.NTT_Comm[GameState.cBobHit] == 1 && invun_ct == 0)
		{
			GameState.NTT_Comm[GameState.cBobHit] = 0;
			rv = 1;
		}

		// NTT_Comm[cBobGotPickup] holds the value of the last pickup; it is cleared at once so a pickup
		// counts only once.
		tmp = GameState.NTT_Comm[GameState.cBobGotPickup];
		if(tmp != 0)
		{
			GameState.NTT_Comm[GameState.cBobGotPickup] = 0;

			SubGameAux.SG5_PickupCt += 1;
			// Once the count reaches SG5_PickupCt_PO8, every further pickup also adds a bonus
			// entity until the generator resets the count.
			if(SubGameAux.SG5_PickupCt >= SubGameAux.SG5_PickupCt_PO8)
			{
				SubGameAux.SG_AddBonusNTT();
			}
			if(SubGameAux.SG_AddToGreen(tmp) == 1)
			{
				GameState.NTT_Comm[GameState.cBobFinishing] = 1;
				rv = 4;
			}
			
		}
		
		return rv;
	}
	
	private void UpdateWin()
	{
		ypos += Gen.Inter(yvel);
		yvel += Gen.Inter(Gen.Init(1));
		
		// Each landing relaunches Bob, so he keeps hopping until the mode changes.
		if(ypos >= Gen.Init(252))
		{
			ypos = Gen.Init(252);
			yvel = Gen.Init(-8);
		}
	}
	
	/**
	 * Centres the camera on Bob's next position, clamped to 0..max_x - 480; a next position of
	 * Gen.Init(100) gives Gen.Init(-140), which clamps to 0.
	 */
	private void SetWorldPos()
	{
		tmp = ((xpos + xvel) - Gen.Init(240));
		if(tmp <= 0) tmp = 0; 
		if(tmp > (max_x - Gen.Init(480))) tmp = (max_x - Gen.Init(480));
		GameState.World_XPos = tmp;
	}

}
