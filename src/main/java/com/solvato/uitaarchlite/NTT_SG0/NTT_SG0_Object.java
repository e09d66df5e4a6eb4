/*
 * One entity class covers several object kinds, chosen by extra0: a blinking mine warning, a
 * floating mine, a pickup balloon, a rising turbo balloon (3) and a turbo icon flying to a target
 * (4). Run initialises in state 1. In state 2 it acts on Update's result: 1 removes the object, -1
 * starts the pop animation in state 5, and 0 just draws. A turbo pickup that touches Bob turns
 * itself into type 3 and spawns a type 4 object. That object calls SG0_AddToTurbo when it reaches
 * its target.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG0_Object extends NTT_Base 
{
	/**
	 * Also 3, a turbo balloon rising away, and 4, the turbo icon flying to its target.
	 */
	private int type;			// 0:Warning, 1:Mine, 2:Pick up 
	private int ifloat_rad;
	private int ifloat_ang;
	private int ifloat_ang_upd;
	private int warning_life;	// Number of frames the warning will be shown
	/**
	 * Countdown for the pop animation in state 5.
	 */
	private int pop_delay;
	/**
	 * Set to 1 by InitObject when a pickup is made a turbo pickup.
	 */
	private int boost_pickup;
	 
	/**
	 * Holds Update's result in Run, but types 2 and 3 also use it for the sway sine. Run
	 * overwrites that value right after Update returns.
	 */
	private int lastValue;
	
	public NTT_SG0_Object() 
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
				alpha = Sprite.alphaFULL;
				type = extra0;			
				
				ifloat_ang = Gen.Init( (int)(Math.random() * 360) );
				ifloat_ang_upd = Gen.Init(12);
				ifloat_rad = Gen.Init(4);
				
				yoffset = 0;
				boost_pickup = 0;
				pop_delay = 0;
				
				InitObject();
				state = 2;
			}
			break;
		case 2:
			{
				lastValue = Update();
				if ( lastValue == 1 )
				{
					GameState.Log("removing type: "+type);
					TaskManager.Remove(this);
				}
				else
				{
					if ( lastValue == -1 )
					{
						// Only a plain pickup returns -1. It switches to the green pop frame and
						// is still drawn in this same call.
						pop_delay = Gen.Init(16);
						fr = Gen.Init(Sprite.sprSG0_Balloon_Green_Pop);
						state = 5;
					}
					Display();
				}
			}
			break;
		case 5:
			{
				pop_delay -= (Gen.Inter(Gen.Init(1)));
				if ( pop_delay < 0 )
				{
					TaskManager.Remove(this);
				}
				else
				{
					// Each step the pop grows, fades and drifts down until pop_delay drops below
					// zero.
					scale += Gen.Inter(16);
					alpha -= Gen.Inter(Gen.Init(8));
					ypos += Gen.Inter(Gen.Init(2));
					Display();
				}
			}
			break;
		}
	}

	private void Display() 
	{
		switch(type)
		{
		case 0:
			{
				// Warning
				int blink = (warning_life >> 8)&31;
				if ( blink < 22 )
				{
					// Only add on blinks
					Sprite.AddSprite(depth, fr, xpos,ypos,0,scale,alpha);
				}
			}
			break;
		case 1:
			{
				// Mine
				Sprite.AddSpriteWorld(this, true);
				Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), 160);
			}
			break;
		case 2:
		case 3:
			{
				// Pickup
				Sprite.AddSpriteWorld(this, false);
				Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), 160);
			}
			break;
		case 4:
			{
				// Type 4 is drawn in screen space. Its xpos was converted from world space, by
				// subtracting World_XPos, when it was spawned.
				Sprite.AddSprite(depth, fr, xpos, ypos, 0, scale, alpha);
			}
			break;
		}
	}

	private int Update() 
	{
		int rv = 0;
		
		switch(type)
		{
		case 0:
			{	// Warning
				warning_life -= (Gen.Inter(Gen.Init(1)));
				if ( warning_life <= 0 )
				{
					rv = 1;
				}
			}
			break;
		case 1:
			{	// Mine
				Anim.UpdateAnim(this);
				
				ifloat_ang += Gen.Inter(ifloat_ang_upd);
				yoffset = MathDCB.SinAngleRadius(ifloat_ang, ifloat_rad);
				
				// A result of -1 from CheckOffScreenX means the object has left the screen, so it
				// is removed.
				if ( Sprite.CheckOffScreenX(xpos,4) == -1 )
				{
					rv = 1;
				}
				
				// The mine only checks collisions while NTT_Comm[cBobFinishing] is 0; otherwise it sinks and
				// is removed once below 350.
				if ( GameState.NTT_Comm[GameState.cBobFinishing] == 0 )
				{
					if ( Sprite.CheckNTT2Bob(this) == true )
					{
						GameState.Log("HIT MINE!!!!");
						// The fields are set on GameState.TaskGen right after Add, on the basis
						// that it refers to the task just added.
						TaskManager.Add(TaskManager._NTT_SG_EXPLOSION,TaskManager.TYPE_SG_GEN);
						GameState.TaskGen.xpos = xpos;
						GameState.TaskGen.ypos = ypos;
						GameState.TaskGen.scale = 512;
						GameState.TaskGen.xvel = 0;
						GameState.TaskGen.extra0 = 0;
						// Flags the hit through NTT_Comm[cBobHit], resets the score multiplier and
						// vibrates for 200.
						GameState.NTT_Comm[GameState.cBobHit] = 1;
						SubGameAux.SG_ResetMultiplier();
						UitaArchLite.vibrate(200);
						
						rv = 1;
					}
				}
				else
				{
					// Sink until off the bottom
					ypos += Gen.Inter(Gen.Init(2));
					if ( ypos > Gen.Init(350) )
					{
						rv = 1;
					}
				}
				
			}
			break;
		case 2:
			{	// Pickup
				yvel += Gen.Inter(yvel);
				
				if ( Sprite.CheckOffScreenX(xpos,4) == -1 )
				{
					rv = 1;
				}
				
				if ( Sprite.CheckNTT2Bob(this) == true )
				{
					int multiplier;

					GameState.Log("HIT PICKUP!!!!");
					if ( boost_pickup == 0 )
					{	// Add to pickup bar
						SubGameAux.SG0_AddToPickup();
						rv = -1;
						Audio.playSound(Audio.SFX_BalloonPop, 16);
					}
					else
					{
						// The balloon becomes type 3 and rises at yvel -8 from the next frame on.
						type = 3;
						fr = Gen.Init(Sprite.sprSG0_Pickup_Turbo_Balloon);
						
						ypos = ypos + Gen.Init(2);
						xvel = 0;
						yvel = -Gen.Init(8);
						
						// Send to turbo icon
						Audio.playSound(Audio.SFX_BalloonPop, 16);
						Audio.playSound(Audio.SFX_GenPickup, 128);
						TaskManager.Add(TaskManager._NTT_SG0_OBJECT, TaskManager.TYPE_SG_OBJ);
						GameState.TaskGen.depth = 70;
						GameState.TaskGen.fr = Gen.Init(Sprite.sprSG0_Pickup_Turbo_Turbo);
						// Subtracts World_XPos to convert to screen space, because type 4 is drawn
						// with AddSprite.
						GameState.TaskGen.xpos = xpos - GameState.World_XPos;
						GameState.TaskGen.ypos = ypos + Gen.Init(16);
						GameState.TaskGen.rot = 0;
						GameState.TaskGen.scale = 512;
						GameState.TaskGen.alpha = Sprite.alphaFULL;
						GameState.TaskGen.extra0 = 4;
						Gen.SetToTargetLinearVels(GameState.TaskGen, Gen.Init(400), Gen.Init(24), 16);
					}
					
					multiplier = SubGameAux.SG_AddMultiplier(640, 2000);
					// The last argument is 1 only when the returned multiplier equals 2000.
					SubGameAux.SG_AddScoreNTT(this,multiplier,0,(multiplier==2000?1:0));
				}
				
				ifloat_ang += Gen.Inter(ifloat_ang_upd);
				lastValue = MathDCB.Sin(ifloat_ang);
				// The sine of the float angle, shifted right 4, becomes a small rocking rotation.
				rot = lastValue >> 4;
			}
			break;
		case 3:
			{	// Send to turbo
				ypos += Gen.Inter(yvel);
				// The rising balloon is removed once it is above -32 or off-screen sideways.
				if ( ypos < Gen.Init(-32) )
				{
					rv = 1;
				}
				if ( Sprite.CheckOffScreenX(xpos,4) == -1 )
				{
					rv = 1;
				}
				ifloat_ang += Gen.Inter(ifloat_ang_upd);
				lastValue = MathDCB.Sin(ifloat_ang);
				rot = lastValue >> 4;
			}
			break;
		case 4:
			{
				if ( Gen.UpdateToTargetLinear(this) == true )
				{
					// The turbo is credited only when the flying icon arrives, not when the pickup
					// is touched.
					SubGameAux.SG0_AddToTurbo();
					GameState.Log("At target!");
					rv = 1;
				}
			}
			break;
		}
		
		return(rv);
	}
	
	private void InitObject()
	{
		switch(type)
		{
		case 0:
			{	// Warning
				scale = Sprite.scaleONE;
				depth = 70;
				fr = Gen.Init(Sprite.sprSG0_Mine_Warning);
				// The warning uses fixed screen coordinates. Mines and pickups are placed 500
				// ahead of World_XPos in world space.
				xpos = Gen.Init(400);
				ypos = Gen.Init(240+22);
				rot = 0;
				warning_life = Gen.Init(128);
				Audio.playSoundLoop(Audio.SFX_MineWarning, 4, 10);
			}
			break;
		case 1:
			{	// Mine
				scale = Sprite.scaleONE;
				depth = 70;
				Anim.InitAnim(this, Anim.animSG0_Mine, 32);
				fr = Gen.Init(Sprite.sprSG0_Mine);
				xpos = GameState.World_XPos + Gen.Init(500);
				ypos = Gen.Init(240+34);
				rot = 0;
				xdim = Gen.Init(24);
				ydim = Gen.Init(24);
			}
			break;
		case 2:
			{	// Pickup
				depth = 70;
				scale = Sprite.scaleONE;
				
				fr = Gen.Init(Sprite.sprSG0_Pickup);
				xdim = Gen.Init(16);
				ydim = Gen.Init(26);
				
				// About a 20% chance of a turbo pickup, and only while SG0_CheckMaxNumTurbo is
				// false. It uses a taller collision box.
				if ( (Math.random() > 0.8) && (SubGameAux.SG0_CheckMaxNumTurbo() == false) )
				{
					fr = Gen.Init(Sprite.sprSG0_Pickup_Turbo);
					xdim = Gen.Init(16);
					ydim = Gen.Init(31);
					boost_pickup = 1;
				}
				
				xpos = GameState.World_XPos + Gen.Init(500);
				// The height is 80 plus a random 0 to 159.
				ypos = Gen.Init(80) + Gen.Init((int)(Math.random() * 160));
				rot = 0;
			}
			break;
		}
	}

}
