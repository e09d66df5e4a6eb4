/*
 * Runs the beach ball as a state machine whose setup in state 1 falls straight into state 2, where
 * Update moves the ball under gravity and wind, bounces it off the ground and Bob's collider,
 * scores distance and hits, and returns a code. Code 1 (obstacle) moves to state 10, where the
 * ball deflates and the game ends as a loss; code 2 ends it as a loss at once; code 3 moves to
 * state 20, where the ball flies on until off screen and the game ends as a win. Each ending sets
 * SubGameAux.SG_BobWin, switches to the summary mode and removes the task.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG2_BeachBall extends NTT_Base
{
	
	private int deflate_alpha;
	private int bb_effect;
	private int last_genct;
	private int gv;
	
	public NTT_SG2_BeachBall()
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
				depth = 0x46;
				fr = Gen.Init(Sprite.sprSG2_BeachBall);				
				xpos = Gen.Init(160);
				SubGameAux.SG2_SetInitXPosAdjust(xpos);
				SubGameAux.SG2_BB = this;
				
				ypos = Gen.Init(0);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				xvel = 0;
				yvel = 0;
				xdim = Gen.Init(44);
				ydim = Gen.Init(44);
				
				// Clears the obstacle flag that Update reads, so a leftover 1 cannot deflate the
				// ball on its first frame.
				GameState.NTT_Comm[GameState.cBBHitObstacle] = 0;
				
				deflate_alpha = 0;
				
				bb_effect = 0;
				
				SubGameAux.SG_ResetAllLinear();
				
				state = 2;
			}
			
			case 2:
			{		
				gv = Update();
				
				if (gv == 1)
				{
					UitaArchLite.vibrate(100L);
					Audio.playSound(Audio.SFX_BeachBallDeflate);
					// This frame is still drawn; the next Run goes to the deflate state.
					state = 10;					
				}
				else if (gv == 2)
				{
					SubGameAux.SG_BobWin = 0;
					GameState.NewMode(GameState.modeSG_Summary);
					Audio.playSound(Audio.SFX_LoseGame);
					TaskManager.Remove(this);
					break;
				}
				else if (gv == 3)
					state = 20;				
				
				Display();
				break;
			}
			
			case 10:
			{
				if (UpdateDeflate() == 1)
				{
					SubGameAux.SG_BobWin = 0;
					
					GameState.NewMode(GameState.modeSG_Summary);
					Audio.playSound(Audio.SFX_LoseGame);
					TaskManager.Remove(this);
					break;
				}
				Display();
				break;
			}
			
			case 20:
			{
				if (UpdateWin() == 1)
				{
					SubGameAux.SG_BobWin = 1;
					
					GameState.NewMode(GameState.modeSG_Summary);
					Audio.playSound(Audio.SFX_WinGame);
					
					TaskManager.Remove(this);
					break;
				}
				Display();
				break;
			}
			
		}
	}
	
	private void Display()
	{
		Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
		Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprSG2_BeachBall_Spot), xpos-Gen.Init(16), ypos-Gen.Init(16), 0, scale, Sprite.alpha75);
		// The shadow scales with the ball: at scale 256 it gets (256*320)>>8 = 320.
		Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), (scale*320)>>8);
		
		// deflate_alpha stays 0 until UpdateDeflate sets it, so the overlay appears only after an
		// obstacle hit.
		if (deflate_alpha != 0)
			Sprite.AddSpriteWorld(depth+1, Gen.Init(Sprite.sprSG2_BeachBall_Deflate), xpos, ypos, rot, scale, deflate_alpha);
	}
	
	private int Update()
	{
		// Later checks overwrite rv, so order sets priority: off screen or out of bounces gives 2,
		// an obstacle hit replaces it with 1, and reaching the distance replaces either with 3.
		int rv = 0;
		
		yvel += Gen.Inter(0x40);
		
		xpos += Gen.Inter(xvel);
		ypos += Gen.Inter(yvel);		
		xvel += Gen.Inter(SubGameAux.SG2_CurWind>>8);
		
		if (Sprite.CheckOffScreenX(xpos, 6) != 0)
			rv = 2;
		
		int gv = Gen.GetGenCt();
		
		// Effect
		if (((gv&3) == 0) && (last_genct != gv) && (xvel > Gen.Init(4)))	
		{
			// Spawns a trail effect on every fourth generation count, at most once per count
			// because of last_genct, and only while xvel exceeds Gen.Init(4); the TaskGen fields
			// written next place it at the ball.
			TaskManager.Add2(new NTT_SG2_BB_Effect(), TaskManager.TYPE_SG_GEN);
			GameState.TaskGen.xpos = xpos;
			GameState.TaskGen.ypos = ypos;
			GameState.TaskGen.rot = rot;			
		}
		
		last_genct = gv;
		
		// Distance
		if ((xvel > 0) && ((xvel>>9) > 0))
		{			
			// Distance scores only from xvel 512 up: 0x300 gives 0x300>>9 = 1 and adds 0x300>>8 =
			// 3, while 0x1FF adds nothing.
			SubGameAux.SG_AddToLevelScore(xvel>>8);
		}
		
		if (yvel > 0)
			bb_effect = 0;
		
		// Ground bounce
		if (ypos > Gen.Init(240))
		{
			
			// The fixed upward speed replaces the fall, and ypos is lifted by two steps so the
			// ball is clear of the ground line before the next check.
			yvel = Gen.Init(-11);
			ypos += Gen.Inter(yvel*2);
			
			Audio.playSound(Audio.SFX_BeachBallHit, 32);
			UitaArchLite.vibrate(); 
			
			// A ground touch resets the SG_AddLinear count that hit scoring uses.
			SubGameAux.SG_ResetAllLinear();
			bb_effect = 0;
			
			SubGameAux.SG_AddEffect(xpos, Gen.Init(286), 0, Gen.Init(416), 128);
			SubGameAux.SG_AddEffect(xpos+Gen.Init(12), Gen.Init(286), 0, Gen.Init(416), 128);
			SubGameAux.SG_AddEffect(xpos-Gen.Init(12), Gen.Init(286), 0, Gen.Init(416), 128);
		}
		
		// Hit collider
		if (Sprite.CheckNTT2Alt(this) && (yvel > 0))
		{
			
			// Hits count only while falling, so the upward bounce after a hit cannot register
			// again on the next frames.
			Audio.playSound(Audio.SFX_BeachBallHit, 32);
			
			// Reduce bounces
			if (SubGameAux.SG2_ReduceBounces() == 0)
				rv = 2;
			
			bb_effect = 1;
			
			// The ball is pushed away from the collider in proportion to the offset: with
			// Sprite.alt_xpos 800 right of xpos, xvel becomes -(800>>3) = -100.
			xvel = -((Sprite.alt_xpos - xpos)>>3);
			
			// SG2_SpeedBallCt counts consecutive fast returns; from SG2_SpeedBallCt_PO8 on, each
			// further fast hit adds a bonus, and any slow hit resets the count.
			if (xvel > Gen.Init(4))
			{
				SubGameAux.SG2_SpeedBallCt++;
				
				if (SubGameAux.SG2_SpeedBallCt >= SubGameAux.SG2_SpeedBallCt_PO8)
					SubGameAux.SG_AddBonusNTT();
			}
			else
				SubGameAux.SG2_SpeedBallCt = 0;
			
			yvel = Gen.Init(-9);
			ypos += Gen.Inter(yvel*2);
			
			// Score
			gv = SubGameAux.SG_AddLinear(10);			
			// The last argument becomes 1 once the linear score reaches 100.
			SubGameAux.SG_AddScoreNTT(this, gv, 0, gv >= 100 ? 1 : 0);
		}
		

		
		// A 1 here overrides a code 2 set above.
		if (GameState.NTT_Comm[GameState.cBBHitObstacle] == 1)
			rv = 1;
		
		// Apply friction and rotation
		if (yvel > 0)		
			xvel = (xvel * (256 - (Gen.Inter(0x8)))) >> 8;
		
		// Rotation follows horizontal speed at twice xvel, so the ball rolls its way; friction
		// above applies only while falling.
		gv = xvel * 2;
		rot += Gen.Inter(gv);
		
		// SG2_AdjustedDistance must be refreshed here before the goal check below.
		SubGameAux.SG2_UpdateDistanceToGo(xpos);
		
		// Distance reached
		if (SubGameAux.SG2_AdjustedDistance <= 0)
			rv = 3;
		
		return rv;
	}
	
	private int UpdateDeflate()
	{
		int rv = 0;
		
		// The ball shrinks until scale drops below 128, which ends the loss sequence.
		if ((scale -= Gen.Inter(0x2)) < 128)
			rv ++;		
		
		int gv = Gen.Inter(0x8);
		// Speed decays as in normal flight, so the deflating ball rolls to a stop.
		xvel = (xvel * (256 - gv)) >> 8;
		gv = xvel * 2;
		rot += Gen.Inter(gv);
		
		ypos += Gen.Inter(Gen.Init(1));
		
		// The overlay strengthens as the ball shrinks: scale 192 gives ((256-192)*2)<<8 = 32768.
		deflate_alpha = ((256 - scale) * 2) << 8;
		
		return rv;
	}
	
	private int UpdateWin()
	{
		int rv = 0;
		
		// Same flight as Update with gravity, wind and ground bounces, but no scoring, collision
		// or friction; the win ends only when the ball leaves the screen.
		yvel += Gen.Inter(0x40);
		
		xpos += Gen.Inter(xvel);
		ypos += Gen.Inter(yvel);		
		xvel += Gen.Inter(SubGameAux.SG2_CurWind>>8);
				
		if (Sprite.CheckOffScreenX(xpos, 6) != 0)
			rv = 1;

		if (ypos > Gen.Init(240))
		{			
			yvel = Gen.Init(-11);
			ypos += Gen.Inter(yvel*2);
			
			SubGameAux.SG_AddEffect(xpos, Gen.Init(286), 0, Gen.Init(416), 128);
			SubGameAux.SG_AddEffect(xpos+Gen.Init(12), Gen.Init(286), 0, Gen.Init(416), 128);
			SubGameAux.SG_AddEffect(xpos-Gen.Init(12), Gen.Init(286), 0, Gen.Init(416), 128);
		}

		int gv = xvel * 2;
		rot += Gen.Inter(gv);
		
		return rv;
	}
	
}
