/*
 * The player's hang glider registers itself as GameState.BobInfo and runs a countdown intro. It
 * then turns touch input into pitch, speed and height, drives the camera through
 * GameState.World_XPos, and ends the round. Run is a state machine: Reset falls straight into
 * Intro and Post Game into its glide state, while Update returns 1 for a fall into the water, 2 to
 * reposition and 3 for a win. Bob shares GameState.NTT_Comm with the balloons and the balloon
 * generator: cBobIntro stays 1 until the intro ends, and cBobHitBalloon carries each hit for one
 * frame before it is cleared.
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

public class NTT_SG1_Bob extends NTT_Base{

	private boolean in_play;
	private int	xvel_max;
	private final int bob_offscreenY = Gen.Init(-640);
	private final int min_rot = Gen.Init(-45);
	private final int max_rot = Gen.Init(45);
	private int intro_ct;
	private int intro_offset;
	private int lose_ct = Gen.Init(48);
	private int stateResult;
	private int digitScale;
	private int dig;
	/**
	 * Starts at -1, a value dis_sfx never takes, so the first countdown digit always plays its
	 * sound.
	 */
	private int cur_dis_sfx = -1;
	private int dis_sfx;
	
	private int ifloat_rad;
	private int ifloat_ang;
	private int ifloat_ang_upd;
	private int base_y;
	
	private int yvel_drag;

	private int skim_flg;
	
	public NTT_SG1_Bob() {
		state = 1;
		xvel_max = Gen.Init(4096);
	}
	
	@Override
	public void Run(int id) {
		
		switch(state){
		case 1: //Init
			depth = 65;
			fr = Gen.Init(Sprite.sprSG1_HangGlider);
			scale = Sprite.scaleONE;
			alpha = Sprite.alphaFULL;
			GameState.Hud_Active = 1;
			xdim = Gen.Init(48);
			ydim = Gen.Init(32);
			GameState.BobInfo = this;
			state = 2;
			break;
			
		case 2: //Reset
			
			xpos = GameState.World_XPos + Gen.Init(240);
			ypos = Gen.Init(160);
			base_y = ypos;
			
			xvel = xvel_max;
			yvel = Gen.Init(0);
			rot = Gen.Init(0);
			yvel_drag = 0;
			intro_ct = Gen.Init(90);
			intro_offset = Gen.Init(240);
			
			ifloat_ang = 0;
			ifloat_ang_upd = Gen.Init(6);
			ifloat_rad = Gen.Init(16);
			
			in_play = false;
			
			// Setting cBobIntro holds the generator's spawn point ahead of the camera during the
			// intro. Removing the TYPE_SG_OBJ tasks clears the balloons left over from before the
			// reset.
			GameState.NTT_Comm[GameState.cBobIntro] = 1;
			GameState.NTT_Comm[GameState.cBobHitBalloon] = 0;
			TaskManager.RemoveByType(TaskManager.TYPE_SG_OBJ);
			skim_flg = 0;
			
			SubGameAux.SG1_ResetBobHit();
			
			// No break here, so the intro's first frame runs in the same call as the reset.
			state = 3;

		case 3: //Intro
			if(UpdateIntro() == 1){
				//Done with intro
				GameState.NTT_Comm[GameState.cBobIntro] = 0;
				// Clearing cBobIntro lets balloons spawn and brings up the touch prompt until the
				// first press.
				state = 10;
			}
			Display(0);	
			break;
			
		case 10: //Update
			stateResult = Update();
			if(stateResult == 1){
				//Bob fell into the water
				state = 20;
			}else if(stateResult == 2){
				//Bob needs to be repositioned
				state = 30;
			}else if(stateResult == 3){
				state = 40; //End of game
			}
			Display(1);
			break;
		
		case 20: //Pre return
			UitaArchLite.vibrate(100);
			SubGameAux.SG_BobWin = 0;
			GameState.NewMode(GameState.modeSG_Summary);
			SkimOff();
			Audio.playSound(Audio.SFX_LoseGame);
			Audio.playSound(Audio.SFX_Splash);
			// No case handles 42, so Bob stops updating and drawing once the summary mode is
			// requested.
			state = 42;
			break;
		case 30:	//Reset bob
			state = 2;
			break;
		
		case 40: //Post Game
			xvel = Gen.Init(8);
			yvel = -32;
			// No break here, so this falls through to state 41 in the same call.
			state = 41;
			
		case 41:
			// Eases rot back toward zero and clamps it so it cannot swing past zero.
			if(rot != 0){
				if(rot > 0){
					rot -= Gen.Inter(Gen.Init(1));
					if(rot < 0){
						rot = 0;
					}
				}else{
					rot += Gen.Inter(Gen.Init(1));
					if(rot > 0){
						rot = 0;
					}	
				}
			}
			
			xpos += Gen.Inter(xvel);
			ypos += Gen.Inter(yvel);
			
			// World_XPos is no longer moved in these states, so Bob flies right until he is 540
			// ahead of it, which counts as a win.
			if(xpos - GameState.World_XPos > Gen.Init(540)){
				SubGameAux.SG_BobWin = 1;
				GameState.NewMode(GameState.modeSG_Summary);
				state = 42;
			}
			
			Display(1);
			break;
		}
	}

	private void Display(int type){
		switch(type){
		case 0: //Intro
			// Worked example: an intro_ct >> 8 of 40 gives dig 2 - 1 = 1, dis_sfx 1, frame 464 and
			// scale 8 * 32 + 128 = 384. Values 1 to 15 give dig -1, which selects frame 165 and
			// dis_sfx 3. Within each band of 16, the digit shrinks from 608 to 128 as the counter
			// falls.
			stateResult = intro_ct >> 8;
			if(stateResult > 0 && stateResult < 64){
				dig = stateResult >> 4;
				dig--;
				if(dig == -1){
					dig = 165;
					dis_sfx = 3;
				}else{
					dis_sfx = 2 - dig;
					dig+=463;	
				}
				digitScale = (stateResult) & 0xF;
				digitScale *= 32;
				digitScale += 128;
				Sprite.AddSprite(70, Gen.Init(dig), Gen.Init(240), Gen.Init(160), 0, digitScale, Sprite.alphaFULL);	
				if(cur_dis_sfx != dis_sfx){
					Audio.playSound(Audio.SFX_Three + dis_sfx, 32);
					cur_dis_sfx = dis_sfx;
				}
			}
			Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
			break;
		
		case 1:	
			// Above -32 the glider is not drawn. Instead, an arrow at his screen x blinks, shown
			// while the low five bits of the frame counter exceed 8.
			if(ypos >= Gen.Init(-32)){
				// The rotation is tilted further by SG1_BobHitCt * 4.
				Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot - (SubGameAux.SG1_BobHitCt * 4), scale, alpha);
			}else if(((Gen.GetGenCt()) & 0x1F) > 8){
				//Arrow
				Sprite.AddSprite(70, Gen.Init(Sprite.sprSG1_Arrow), xpos - GameState.World_XPos, Gen.Init(24), 0, scale, alpha);
			}
			break;
		}
		
		Sprite.AddShadowWorld(128, xpos + Gen.Init(8), ypos, Gen.Init(270), Gen.Init(290), 256);
		if(GameState.NTT_Comm[GameState.cBobIntro] == 0 && !in_play){
			// The prompt blinks, shown on counts where bit 3 is set, which is eight out of every
			// sixteen.
			if(((Gen.GetGenCt()) & 0x8) == 8){
				Sprite.AddSprite(70, Gen.Init(Sprite.sprSG1_Touch), Gen.Init(240), Gen.Init(72), 0, scale, alpha);
			}
		}
		
	}
	
	private int Update(){
		int rv = 0;
		
		// Before the first press, yvel grows every frame, so Bob sinks until the player touches.
		if(!in_play){
			//Wait for player to press
			yvel+= Gen.Inter(4);
			yvel_drag = 0;
			
			if(UitaArchLite.GetPressed(0) == 1){
				in_play = true;
			}
		}
		
		if(in_play){
			// Holding pitches up only while ypos > 0; at or above that line Bob levels out even
			// with the finger down.
			if(UitaArchLite.GetPressed(0) == 1 && ypos > Gen.Init(0)){
				//Hold for upwards!
				if(UitaArchLite.GetPressedDebounce(0) == 1){
					//Sfx
					Audio.playSound(Audio.SFX_HangWhoosh, 48);
				}
				
				rot-=Gen.Inter(768);
				if(rot < min_rot){
					rot = min_rot;
				}
			}else{
				//Level out
				rot+=Gen.Inter(512);
				if(rot > max_rot){
					rot = max_rot;
				}
			}
			
			// Speed drains every frame and rot >> 4 is then added, so climbing (negative rot)
			// costs extra speed and diving gives some back.
			xvel-=Gen.Inter(512);
			if(rot < 0){
				xvel = xvel + Gen.Inter((rot >> 4));
			}else{
				xvel = xvel + Gen.Inter((rot >> 4));
			}
			if(xvel <= 0){
				xvel = 0;
			}
			
			// Vertical speed is speed times pitch. With xvel >> 8 of 16 and rot of -1024, 16 *
			// -1024 = -16384, and >> 14 gives a yvel of -1.
			yvel = (((xvel >> 8) * rot) >> 14);
			// yvel_drag is an extra sink that builds while Bob is not climbing and bleeds off,
			// floored at 0, while he climbs.
			if(yvel < Gen.Init(0)){
				//Going up
				yvel_drag -= Gen.Inter(32);
				if(yvel_drag < 0){
					yvel_drag = 0;
				}
			}else{
				yvel_drag += Gen.Inter(32);
			}
		}
		
		GameState.BobRealXVel = (xvel >> 8);
	
		//Handle balloon hit code
		stateResult = GameState.NTT_Comm[GameState.cBobHitBalloon];
		if(stateResult > 0){
			// A value of 1 means a green balloon: Bob gets a speed boost and one more green, and
			// SG_AddToGreen returning 1 ends the game with rv 3.
			if(stateResult == 1){
				xvel+=Gen.Init(256);
				if(SubGameAux.SG_AddToGreen(1) == 1){
					rv = 3;
				}
				
				//Animate!
				stateResult = SubGameAux.SG_MaxGreenCt - SubGameAux.SG_GreenCt;
				// With 3 or fewer greens left, stateResult becomes 3 minus the remainder. For
				// example, 0 left gives 3 and the win sprite, and 2 left gives 1 and frame
				// sprSG1_Left3 + 1.
				if(stateResult <= 3){
					stateResult = 3-stateResult;
		
					// The old info task is removed first so only one message is on screen. The
					// TaskGen fields are set after Add because they configure the task just added.
					TaskManager.RemoveByType(TaskManager.TYPE_SG_INFO);
					TaskManager.Add(TaskManager._NTT_SG_INFO, TaskManager.TYPE_SG_INFO);
					GameState.TaskGen.xpos = Gen.Init(240);
					GameState.TaskGen.ypos = Gen.Init(80);
					if(stateResult == 3){
						GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Win);
						Audio.playSound(Audio.SFX_WinGame);
					}else{
						GameState.TaskGen.fr = Gen.Init(Sprite.sprSG1_Left3 + stateResult);
						Audio.playSoundLoop(Audio.SFX_Finishing, 8, 6);
					}
					GameState.TaskGen.extra0 = Gen.Init(16);
				}
				
				SubGameAux.SG1_GreenInARow++;
				// The bonus fires whenever the streak is at or above the threshold while
				// LevelGotPO8 is still 0.
				if(SubGameAux.SG1_GreenInARow >= SubGameAux.SG1_GreenInARow_PO8 && GameState.LevelGotPO8 == 0){
					SubGameAux.SG_AddBonusNTT();
				}
				
			}else if(stateResult == 2){
				// A value of 2 means a type 1 balloon: the multiplier resets, speed drops by a
				// fixed amount plus CurSG_Extra * 2, one green is taken back, and the streak
				// restarts.
				SubGameAux.SG_ResetMultiplier();
				
				xvel-=Gen.Init(768);
				xvel-=Gen.Init(GameState.CurSG_Extra*2);
				
				SubGameAux.SG1_SetBobHit();
				fr = Gen.Init(Sprite.sprSG1_HangGliderHit);
				SubGameAux.SG_AddToGreen(-1);
				SubGameAux.SG1_GreenInARow = 0;
			}else{
				// Any other nonzero value asks for a reposition.
				rv = 2;
			}
			// Cleared so each hit is handled only once.
			GameState.NTT_Comm[GameState.cBobHitBalloon] = 0;
		}
		
		
		
		
		xvel = MathDCB.Limit(xvel, xvel_max);
		xpos += Gen.Inter((xvel >> 8));
		ypos += Gen.Inter(yvel);
		ypos += Gen.Inter(yvel_drag);
		
		// The zero floor comes after the move, so a negative xvel left at this point has already
		// moved Bob this frame.
		if(xvel < 0){
			xvel = 0;
		}
		
		//Test splash
		if(ypos > Gen.Init(300)){
			rv = 1;
		}else if(ypos > Gen.Init(260)){
			GameState.Log("splash check ");
			if(((Gen.GetGenCt()) & 0x1) == 0){
				SubGameAux.SG1_AddEffect(xpos + Gen.Init(24), Gen.Init(284), 0, Gen.Init(410), 128);
				
				xvel -= Gen.Init(32);
				SkimOn();
			}
		}else{
			SkimOff();
		}
		
		
		// When the hit timer reports it is done, the normal glider frame returns.
		if(SubGameAux.SG1_UpdateBobHit() == 1){
			fr = Gen.Init(Sprite.sprSG1_HangGlider);
		}
		
		SetWorldPos();
		
		return rv;
	}

	/**
	 * During the intro Bob moves at his starting speed while intro_offset slides from 240 to 0 by
	 * 8 per frame. Because SetWorldPos adds the offset, the camera starts 240 further ahead and
	 * settles with Bob 120 past World_XPos. The intro ends when intro_ct reaches 0, and ypos bobs
	 * on a sine of radius ifloat_rad around base_y.
	 */
	private int UpdateIntro(){
		int rv = 0;
		
		xpos += Gen.Inter(xvel >> 8);
		
		intro_offset -= Gen.Inter(Gen.Init(8));
		if(intro_offset <= 0){
			intro_offset = 0;
		}
		
		intro_ct-=Gen.Inter(Gen.Init(1));
		if(intro_ct <= 0){
			rv++;
		}
		
		ifloat_ang+=Gen.Inter(ifloat_ang_upd);
		yoffset = MathDCB.SinAngleRadius(ifloat_ang, ifloat_rad);
		ypos = base_y + yoffset;
		
		GameState.BobRealXVel = (xvel >> 8);
		
		SetWorldPos();

		return rv;
	}

	private void SetWorldPos(){
		GameState.World_XPos = xpos - Gen.Init(120) + intro_offset;
	}
	
	/**
	 * skim_flg makes SkimOn start the loop once and SkimOff stop it once, however often they are
	 * called.
	 */
	private void SkimOff(){
		if(skim_flg == 1){
			Audio.stopSound(Audio.SFX_WaterSkim);
			skim_flg = 0;
		}
	}
	
	private void SkimOn(){
		if(skim_flg == 0){
			skim_flg = 1;
			Audio.playSoundLoop(Audio.SFX_WaterSkim);
		}
	}
	
}
