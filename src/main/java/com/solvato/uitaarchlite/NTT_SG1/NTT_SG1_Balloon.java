/*
 * A balloon appears ahead of the camera at a random height, drifts up or down while rocking, and
 * either pops on contact with Bob or is removed once CheckOffScreenX reports -1. Run steps through
 * init, control and pop states, and Update returns 0 to keep flying, 1 to pop and 2 to remove. On
 * a hit it writes type + 1 into GameState.NTT_Comm[cBobHitBalloon], which NTT_SG1_Bob reads and
 * clears, so the two share that slot.
 */
package com.solvato.uitaarchlite.NTT_SG1;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG1_Balloon extends NTT_Base{

	
	private int scratch;
	private int type;
	private int pop_delay;
	
	private int ifloat_rad;
	private int ifloat_ang;
	private int ifloat_ang_upd;
	
	public NTT_SG1_Balloon() {state = 1;}
	
	@Override
	public void Run(int id) {
		
		switch(state){
		case 1: //Init
			depth = 70;
			// About three in ten balloons get type 1, which pops as an explosion and counts
			// against Bob; the rest are type 0.
			type = (Math.random() > 0.7) ? 1 : 0;
			// Type 1 uses the frame two entries after the green balloon frame.
			fr = Gen.Init(Sprite.sprSG1_Balloon_Green + (type*2));
			xpos = GameState.World_XPos + Gen.Init(500);
			
			if(Math.random() >= 0.5){
				//From top
				ypos = Gen.Init(40) + Gen.Init((int)(Math.random() * 160));
				// Balloons from this branch get a positive yvel, so Update can pop them once they
				// pass 270; the other branch gets a negative yvel.
				yvel = (int)(Math.random() * Gen.Init(2)) + 128;
			}else{
				//From bottom
				ypos = Gen.Init(160 -40) + Gen.Init((int)(Math.random() * 160));
				yvel = -128 - (int)(Math.random() * Gen.Init(2));
			}
			GameState.Log("ypos: " + (ypos >> 8));
			rot = 0;
			scale = Sprite.scaleONE;
			alpha = Sprite.alphaFULL;
			
			ifloat_ang = Gen.Init((int)(Math.random() * 360));
			ifloat_ang_upd = Gen.Init(12);
			ifloat_rad = Gen.Init(4);
			
			xdim = Gen.Init(12);
			ydim = Gen.Init(18);
			
			state = 2;
			break;
		case 2:	//Control
			// Update overwrites scratch itself, but this assignment runs after Update returns, so
			// scratch ends up holding the result code.
			scratch = Update();
			
			if(scratch == 1){
				pop_delay = Gen.Init(16);
				scale = Sprite.scaleONE;
				if(type == 0){
					fr = Gen.Init(Sprite.sprSG1_Balloon_Green_Pop);
				}else{
					fr = Gen.Init(Sprite.sprGenEffect_Explosion);
				}
				ypos -= Gen.Init(16);
				state = 3;
			}else if(scratch == 2){
				TaskManager.Remove(this);
			}else{
				Display();
			}
			break;
		case 3: //Pop
			pop_delay-=Gen.Inter(Gen.Init(1));
			if(pop_delay < 0){
				TaskManager.Remove(this);
			}else{
				// Type 0 swells while it fades, type 1 shrinks while it fades, and both drift
				// downward until pop_delay drops below zero.
				if(type == 0){
					scale+=Gen.Inter(16);
					alpha-=Gen.Inter(Gen.Init(8));
				}else{
					scale-=Gen.Inter(8);
					alpha-=Gen.Inter(Gen.Init(8));
				}
				ypos+=Gen.Inter(Gen.Init(2));
				Display();
			}
		}
		
		
	}
	

	private void Display(){
		Sprite.AddSpriteWorld(this);
		Sprite.AddShadowWorld(128, xpos, ypos, Gen.Init(270), Gen.Init(290), 160);
	}
	
	private int Update(){
		int rv = 0;
		
		if(Sprite.CheckOffScreenX(xpos, 4) == (-1)){
			rv = 2;
		}
		
		// This is checked after the off-screen test, so a hit in the same frame turns a removal
		// into a pop.
		if(Sprite.CheckNTT2Bob(this)){
			GameState.Log("HIT BALLOON!!!!");
			// Writes 1 for a green balloon and 2 for type 1; Bob handles the value once and then
			// resets the slot to 0.
			GameState.NTT_Comm[GameState.cBobHitBalloon] = type + 1;
			//Balloon was hit!
			if(type == 0){
				// scratch is reused here to hold the score, and a score of exactly 2000 is
				// passed on as a flag.
				scratch = SubGameAux.SG_AddMultiplier(640, 2000);
				SubGameAux.SG_AddScoreNTT(this, scratch, 0, ((scratch == 2000) ? 1 : 0));
				Audio.playSound(Audio.SFX_BalloonPop, 16);
			}else{
				UitaArchLite.vibrate(200);
				Audio.playSound(Audio.SFX_BalloonExplosion, 48);
				Audio.playSound(Audio.SFX_BobOuch, 64);
			}
			rv = 1;
		}
		
		
		ypos+=Gen.Inter(yvel);
		// Only balloons moving downward can pop here, once ypos passes 270.
		if(yvel > 0 && (ypos > Gen.Init(270))){
			Audio.playSound(Audio.SFX_BalloonExplosion, 48);
			rv = 1;
		}
		
		ifloat_ang+=Gen.Inter(ifloat_ang_upd);
		scratch = MathDCB.Sin(ifloat_ang);
		// The rocking comes from the sine of an angle that advances every frame, shifted right by
		// 4 to keep the tilt small.
		rot = (scratch >> 4);
		
		
		return rv;
		
	}
	
}
