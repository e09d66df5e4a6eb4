/*
 * A bomb enters above the view from a random side and drifts across under gravity. It bounces once
 * on the ground and explodes on its second ground contact, spawning an explosion entity and
 * resetting the score multiplier. It removes itself without exploding once it drifts too far
 * outside the view.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Explosion;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG5_Bomb extends NTT_Base{

	private int type;
	private int yvel_upd;
	private int result;
	private boolean bounced;
	
	public NTT_SG5_Bomb()
	{
		state = 1;
	}
	
	@Override
	public void Run(int c) {

		switch(state)
		{
			case 1:
				depth = 72;
				
				type = extra0;
				Anim.InitAnim(this, Anim.animSG5_Bomb, 128);
				
				bounced = false;
				
				// About half the bombs start near the left of the view moving right, the rest near
				// the right moving left, each at 2 units plus a random part up to 4, spinning the
				// matching way.
				if(Gen.GetRand(32) < 16)
				{
					xpos = GameState.World_XPos - Gen.Init(32) + Gen.GetRand(Gen.Init(200));
					xvel = Gen.Init(2) + Gen.GetRand(Gen.Init(4));
					rotvel = Gen.GetRand(Gen.Init(8));
				}
				else
				{
					xpos = GameState.World_XPos + Gen.Init(512) - Gen.GetRand(Gen.Init(200));
					xvel = Gen.Init(-2) - Gen.GetRand(Gen.Init(4));
					rotvel = Gen.GetRand(Gen.Init(-8));
				}
				ypos = Gen.Init(-32);
				yvel = 0;
				yvel_upd = 64;
				
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				//collision dims
				xdim = Gen.Init(18);
				ydim = Gen.Init(18);
					
				Audio.playSound(Audio.SFX_Jump, 16);		
				
				state = 2;
			case 2:
				result = Update();
				if(result == 1)
				{
					TaskManager.Remove(this);
				}
				else if(result == 2)
				{
					// The explosion pitch is randomised between 0 and 2 so repeated blasts sound
					// different.
					Audio.playSound(Audio.SFX_MineExplosion, 8);
					Audio.setFreq(Audio.SFX_MineExplosion, (float)(Math.random() * 2f));
					TaskManager.Add2(new NTT_SG_Explosion(), TaskManager.TYPE_SG_GEN);

					// The explosion is placed and scaled through GameState.TaskGen right after
					// Add2, as the generator does for banners.
					GameState.TaskGen.xpos = xpos;
					GameState.TaskGen.ypos = ypos;
					GameState.TaskGen.scale = 256 + 64;
					GameState.TaskGen.xvel = 0;
					GameState.TaskGen.extra0 = 1;
					SubGameAux.SG_ResetMultiplier();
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
		Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), -160);
		
		Gen.GetGenCt();
	}
	
	private int Update()
	{
		int rv = 0;
		
		// The fuse animation only starts after the first bounce.
		if(bounced)
		{
			Anim.UpdateAnim(this);
		}
		
		xpos += Gen.Inter(xvel); 
		// More than 600 units right or 200 units left of World_XPos makes rv 1, which removes the
		// bomb quietly; a second ground hit on the same tick overrides it with 2.
		if(xpos - GameState.World_XPos > Gen.Init(600))
		{
			GameState.Log("removing mine right");
			rv++;
		}
		else if(xpos - GameState.World_XPos < Gen.Init(-200))
		{
			GameState.Log("removing mine left");
			rv++;
		}
		
		yvel += Gen.Inter(yvel_upd);
		ypos +=  Gen.Inter(yvel);

		if(ypos > Gen.Init(270))
		{
			if(bounced)
			{
				rv = 2;				
			}
			else
			{
				UitaArchLite.vibrate();
				Audio.playSound(Audio.SFX_BarrelBounce, 8);
				bounced = true;
				ypos = Gen.Init(270);
				// The first ground contact sends half the fall speed back upward; the next contact
				// explodes.
				yvel = -yvel / 2;
			}
		}
		
		rot += Gen.Inter(rotvel);
		
		return rv;
	}
}
