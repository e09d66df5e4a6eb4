/*
 * A decorative sea object that optionally animates, bobs up and down, scrolls, and removes itself
 * once it is off-screen. extra0 and extra1 are read only once, on the first Run.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG0_NP_Object extends NTT_Base 
{
	// extra0 -> Defines use_anim
	// extra1 -> Advance the animation by the general counter on creation

	private int use_anim;
	private int ifloat_rad;
	private int ifloat_ang;
	private int ifloat_ang_upd;
	
	int animSteps;	// For synchronizing animation on object creation
	
	public NTT_SG0_NP_Object()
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
				use_anim = extra0;
				if ( use_anim == 1 )
				{
					Anim.InitAnim(this,fr,128);
					if ( extra1 == 1 )
					{
						// Pre-steps the animation 0 to 31 times, taken from the low five bits of
						// the general counter.
						animSteps = (Gen.GetGenCt()) & 0x1f;
						
						for ( int idx=0; idx<animSteps; idx++ )
						{
							Anim.UpdateAnim(this);
						}
					}
				}
				
				Sprite.InitNonPlaySeaNTT(this);
				rot = 0;
				scale = Sprite.scaleONE;
				alpha = Sprite.alphaFULL;
				
				// A random start angle keeps nearby objects from bobbing in step.
				ifloat_ang = Gen.Init( (int) (Math.random() * 360) );
				ifloat_ang_upd = Gen.Init(12);
				ifloat_rad = Gen.Init(4);
				
				state = 2;
			}
			break;
		case 2:
			{
				// A nonzero Update result removes the task, and Display is skipped for that call.
				if ( Update() != 0 )
				{
					TaskManager.Remove(this);
				}
				else
				{
					Display();
				}
			}
			break;
		}
	}

	private void Display() 
	{
		// Add Sprite
		Sprite.AddSpriteWorld_Sea(this,true);
	}

	private int Update() 
	{
		int rv = 0;
		
		if ( use_anim == 1 )
		{
			Anim.UpdateAnim(this);
		}
		

		// Bob
		ifloat_ang += Gen.Inter(ifloat_ang_upd);
		yoffset = MathDCB.SinAngleRadius(ifloat_ang, ifloat_rad);
		// Adds the radius so the bob is offset upward by its size instead of centred on zero.
		yoffset += ifloat_rad;
		
		// Scroll
		Sprite.PrepNonPlaySeaNTT(this);

		// Check if Off-Screen
		rv = Sprite.CheckOffScreenX(xpos_alt, 4);
		
		return(rv);
	}

}
