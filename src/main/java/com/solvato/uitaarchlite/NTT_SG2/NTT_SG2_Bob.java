/*
 * Drives Bob, the touch-controlled player: a touch with x under 240 speeds him left, any other
 * touch speeds him right, and releasing lets him coast to a stop. Update also advances the shared
 * wind, restarts the animation only when it changes, leaves sand dust behind him, moves the camera
 * to follow him and registers his collision box each frame. Setup in state 1 falls straight into
 * state 2 in the same call.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG2_Bob extends NTT_Base
{
	
	private final int anim_spd = 128;
	private int desired_anim;
	private int cur_anim;
	
	private int min_world_xpos;
	private int coll_dir = 0;
	
	private int old_tx = 0;
	private int step_ct;
	private int input_flg;
	private int slide_flg = -1;
	private int bob_stopped;
	private int gv;
	
	public NTT_SG2_Bob()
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
				depth = 0x41;
				Anim.InitAnim(this, Anim.animSG2_BobWalkBackward, anim_spd);
				xvel = Gen.Init(0);
				xpos = Gen.Init(130);
				ypos = Gen.Init(252);
				rot = 0;
				scale = 0x140;
				alpha = Sprite.alphaFULL;
				GameState.Hud_Active = 1;
				
				// Size follows scale: with 0x140, 0x20*0x140/0x100 = 40 before Gen.Init.
				xdim = Gen.Init(0x20 * scale / 0x100);
				ydim = Gen.Init(0x20 * scale / 0x100);
				
				desired_anim = 0;
				min_world_xpos = 0;
				
				// Other code reaches Bob through GameState.BobInfo.
				GameState.BobInfo = this;
				
				cur_anim = 0;
				
				state = 2;
			}
			
			case 2:
			{
				if (Update() == 1)
					TaskManager.Remove(this);
				else
					Display();
				break;
			}						
		}
	}
	
	private void Display()
	{
		Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
		Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), 0x100);
	}
	
	private int Update()
	{
		int rv = 0;
		
		// input_flg is cleared only when a touch actually accelerates Bob, so the coasting branch
		// below runs otherwise.
		input_flg = 1;
				
		SubGameAux.SG2_UpdateWind();
		
		if ((UitaArchLite.GetPressed(0) == 1) && (GameState.GamePaused == 0))
		{
			int tx = Collision.GetScaledTouchX(UitaArchLite.GetX());
									
			if (old_tx != tx)
				old_tx = tx;			
			
			if (tx < 240)
			{
				desired_anim = 0x0B;
				coll_dir = -1;
				
				// Left movement stops at the left edge: once xpos - Gen.Init(64) + xvel is not
				// above 0, input_flg stays 1 and Bob only decelerates.
				if ((xpos - 
						Gen.Init(64) +
							xvel) > Gen.Init(0))
				{
					
					if (xvel > Gen.Init(-8))
					{
						// Speed changes by one Gen.Inter(Gen.Init(1)) step per frame and is
						// clamped at ±Gen.Init(8).
						xvel -= Gen.Inter(Gen.Init(1));
						
						if (xvel <= Gen.Init(-8))
							xvel = Gen.Init(-8);
					}
					input_flg = 0;
				}				
			}
			else
			{
				desired_anim = 0x0A;				
				coll_dir = 1;
				
				if (xvel < Gen.Init(8))
				{
					xvel += Gen.Inter(Gen.Init(1));
					
					if (xvel >= Gen.Init(8))
						xvel = Gen.Init(8);
				}
				input_flg = 0;
			}
			
			// Touching rearms the slide sound, which then plays once when Bob next coasts at speed
			// 7 or more.
			slide_flg = -1;
			step_ct += Gen.Inter(Gen.Init(1));
			
			// A step sound plays each time step_ct passes Gen.Init(6).
			if (step_ct > Gen.Init(6))
			{
				step_ct = 0;
				Audio.playSound(Audio.SFX_SandStep, 8);				
			}
		}
		
		if (input_flg == 1)
		{
			if (xvel > 0)
			{
				desired_anim = 0x0C;
				coll_dir = 1;
				xvel -= Gen.Inter(Gen.Init(1));
				
				if (xvel <= 0)
				{
					// bob_stopped records the facing Bob stopped in: 0 after moving right, 1 after
					// moving left; the idle animation 14 or 15 and coll_dir follow it.
					bob_stopped = 0;
					xvel = 0;		
				}
			}
			else if (xvel < 0)
			{
				desired_anim = 0x0D;
				coll_dir = -1;
				xvel += Gen.Inter(Gen.Init(1));
				
				if (xvel >= 0)
				{
					bob_stopped = 1;
					xvel = 0;		
				}				
			}
			else
			{
				desired_anim = 14 + bob_stopped;
				coll_dir = (bob_stopped == 0) ? 1 : -1;
			}
			
		
			if (slide_flg == -1)	
			{
				if ((xvel <= Gen.Init(-7)) || (xvel >= Gen.Init(7)))
				{
					Audio.playSound(Audio.SFX_SlideFull);
					slide_flg = 1;	
				}
			}
			
			step_ct = 0;			
		}
						
		if (desired_anim != 0)
		{
			// InitAnim runs only on a change, so holding a direction does not restart the
			// animation every frame.
			if (cur_anim != desired_anim)
			{
				cur_anim = desired_anim;
				Anim.InitAnim(this, cur_anim, 128);
				desired_anim = 0;
			}
		}
		
		Anim.UpdateAnim(this);
		
		xpos += Gen.Inter(xvel);
				
		if ((xvel != 0) && ((Gen.GetGenCt()&1) == 0) && (GameState.GamePaused == 0))
		{
			// Dust spawns every other generation count on the side Bob moves away from.
			gv = (xvel < 0) ? Gen.Init(0x1A) : -Gen.Init(0x1A);
			SubGameAux.SG_AddEffect(xpos + gv, ypos + Gen.Init(36), 0, Gen.Init(416), 128);
		}
		
		SetWorldPos();
		
		// The collision box is offset by 128 toward the side Bob faces.
		Sprite.SetAltColl_Info(this, coll_dir*128, -128, 128, 128);
				
		return rv;
	}
	
	private void SetWorldPos()
	{
		// Camera x leads Bob by one step of xvel and keeps him Gen.Init(240) from its left edge,
		// never going below 0.
		gv = ((xpos + xvel) - Gen.Init(240));
		
		if (gv <= 0)
			gv = 0;
			
		GameState.World_XPos = gv;
	}
	
}
