/*
 * Runs one floating balloon as a three-state task. Setup places it just past the right of the view
 * with a random sideways speed and a vertical drift chosen by coin toss. The moving state moves,
 * rocks and draws it each tick. The popped state grows, fades and sinks the pop sprite until a
 * countdown runs out. A touch with the rider raises the shared cBobHitBalloon flag, and a set
 * cBobDie flag pops every balloon still moving.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG4_Balloon extends NTT_Base{
	
	private int ifloat_ang;
	private int ifloat_ang_upd;
	private int ifloat_rad;
	private int tmp;
	private int pop_delay;

	public NTT_SG4_Balloon(){
		state=1;
	}
	
	@Override
	public void Run(int tEvent) {
		switch(state){
		case 1:
			depth=70;
			
			fr=Gen.Init(Sprite.sprSG4_Balloon);
			xpos= GameState.World_XPos+Gen.Init(480+20); 
			
			xvel=Gen.GetRand(512)*4;
			
			// Half the balloons start high and drift down, the rest start low and drift up; only
			// the downward drifters can trip the bottom-edge check in Update.
			if(Math.random()>=.5){
				ypos=Gen.Init(8+32)+Gen.Init((int)(Math.random()*160));  
				yvel=(int)(Math.random()*Gen.Init(2))+0x80;
			} else {
				ypos=Gen.Init(120)+Gen.Init((int)(Math.random()*160)); 
				yvel=-0x80-(int)(Math.random()*Gen.Init(2));
			}
			
			rot=0;scale=Sprite.scaleONE;
			alpha=Sprite.alphaFULL;
			
			ifloat_ang=Gen.Init((int)(Math.random()*360));
			ifloat_ang_upd=Gen.Init(12);
			ifloat_rad=Gen.Init(4);
								
			xdim=Gen.Init(12);
			ydim=Gen.Init(18);
						
			state++;
			break;
		case 2:
			tmp=Update();
			if(tmp==0x01){
				// popped
				pop_delay=Gen.Init(16);
				scale=Sprite.scaleONE;
				fr=Gen.Init(Sprite.sprSG1_Balloon_Green_Pop);
				ypos-=Gen.Init(16);
				state=3;
			} else if (tmp==0x02){
				TaskManager.Remove(this);
			} else {	
				Display();
			}
			break;
		case 3:
			// popped - run pop animation
			pop_delay-=Gen.Inter(Gen.Init(1));
			if(pop_delay<0){
				TaskManager.Remove(this);
			} else {
				scale+=Gen.Inter(16);
				alpha-=Gen.Inter(Gen.Init(8));
				ypos+=Gen.Inter(Gen.Init(2));
				Display();
			}
			break;
		}
		
	}

	private void Display(){
		Sprite.AddSpriteWorld(this);
		Sprite.AddShadowWorld(128,xpos,ypos,Gen.Init(270),Gen.Init(290),160);
	}
	
	private int Update(){		
		int rv=0;
		// Leaving the left edge gives 2, but any later check in the same tick overwrites it with
		// 1, so a balloon that is both off screen and hit still plays its pop.
		if(Sprite.CheckOffScreenX(xpos, 4)==-1) rv=2;
		
		if(Sprite.CheckNTT2Bob(this)){
			GameState.Log("HIT BALLOON!!!!");
			GameState.NTT_Comm[GameState.cBobHitBalloon]=1;
			rv=0x01;
			// tmp is reused for the awarded score, and a full 2000 passes 1 as the last argument.
			tmp=SubGameAux.SG_AddMultiplier(640,2000);
            SubGameAux.SG_AddScoreNTT(this,tmp,0,(tmp==2000)?1:0);
			Audio.playSound(Audio.SFX_BalloonPop, 16);
			
		}
		if(GameState.NTT_Comm[GameState.cBobDie]==1) rv=0x01; // run is over
		
		xpos+=Gen.Inter(xvel);
		ypos+=Gen.Inter(yvel);
		
		// A falling balloon that sinks past 270 is treated as popped, not simply removed.
		if(yvel>0 && ypos>Gen.Init(270)) rv=1;
		
		ifloat_ang+=Gen.Inter(ifloat_ang_upd);
		
		tmp=MathDCB.Sin(ifloat_ang);
		// The sine of the float angle, shifted right by four, gives a small rocking rotation.
		rot=tmp>>4;
		
		return rv;
	}

}
