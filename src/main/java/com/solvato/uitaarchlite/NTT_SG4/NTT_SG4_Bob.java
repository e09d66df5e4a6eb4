/*
 * Drives the player's quad bike and ends the run. State 1 resets the rider, the shared NTT_Comm
 * flags, the world scroll and the full-throttle distance, starts the looping engine sound and
 * falls into state 2. There Update reads touch input (right side jumps, left side brakes), moves
 * the bike, places body and tyres through UpdatePosRot, spawns tyre effects, handles balloon and
 * obstacle hits and scrolls the world through SetWorldPos. A result of 2 spawns two wheel tasks
 * and enters crash state 100. A result of 3 enters state 200, where the bike drives off screen
 * before the summary mode is set.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG4_Bob extends NTT_Base {

    private int back_tyre_rot;
    private int front_tyre_rot;
    private int front_tyre_rotvel;
    private int front_tyre_xpos;
    private int front_tyre_ypos;
    private int back_tyre_xpos;
    private int back_tyre_ypos;

    private int min_world_xpos;
    private int back_tyre_yoffset;
    private int front_tyre_yoffset;

    private int input_flg;
    /**
     * 1 means accelerate and -1 means brake this tick; Update resets it to 1 before reading input,
     * so the bike accelerates by default.
     */
    private int accel_flg;

    private float quadfreq;
    private float quadvolume;
    private int quadsound;

    private int bob_stopped;

    /**
     * 1 while the landing bounce plays; UpdatePosRot clears it once ijb_ang reaches 180.
     */
    private int jump_bouncing;
    private int xv_use;

    /**
     * Drawn body position: xpos and ypos shifted by tilt and jiggle. The tyres and the world
     * scroll follow dis_x.
     */
    private int dis_x;
    private int dis_y;
    private int crash_ct;

    private int tmp;

    /**
     * Angle, step and radius of the landing bounce; the radius is half the landing speed.
     */
    private int ijb_ang;
    private int ijb_ang_upd;
    private int ijb_rad;

    private int desired_anim;
    private int cur_anim;

    /**
     * Counter kept between 0 and 0x100 and advanced by xvel>>4; each time it leaves that range the
     * tyres get new random offsets.
     */
    private int tyre_jiggle_ct;

    private final int anim_spd = 128;

    private final int max_speed_forward = Gen.Init(24);
    /**
     * Braking stops at this value, which is zero, so braking alone never sends the bike backward.
     */
    private final int max_speed_backward = Gen.Init(0);
    private final int accel_fwd = 256;
    private final int accel_bwd = 256;

    private int quad_jiggle_ct = 0;
    private int quad_jiggle_yoffset = 0;
    /**
     * Jumps taken since leaving the ground: 0 when grounded, at most 2 for a double jump.
     */
    private int jumping = 0;

    /**
     * Keeps the screech from restarting every tick while the brake is held.
     */
    private int skid_sound_flg = 0;
    private int old_tx = 0;

    public NTT_SG4_Bob() {
        state = 1;
    }

    @Override
    public void Run(int tEvent) {
        switch (state) {
            case 1:
                depth = 65;
                Anim.InitAnim(this, Anim.animSG2_BobWalkBackward, anim_spd);

		xvel = Gen.Init(0);
                xpos = Gen.Init(130);
                ypos = Gen.Init(228);
                rot = Gen.Init(0);

                // With scale 320, 320*32/256 gives 40 for both collision extents.
                scale = 320;
                alpha = Sprite.alphaFULL;

                GameState.Hud_Active = 1;

                tmp = scale * 32 / 256;
                xdim = Gen.Init(tmp);
                tmp = scale * 32 / 256;
                ydim = Gen.Init(tmp);

                desired_anim = 0x00;
                min_world_xpos = 0;

                back_tyre_yoffset = 0;
                front_tyre_yoffset = 0;
                tyre_jiggle_ct = 0;

                quad_jiggle_yoffset = 0;
                jumping = 0;
                skid_sound_flg = 0;

                GameState.World_XPos = 0;
                GameState.BobInfo = this;
                cur_anim = 0;

                Audio.playSoundLoop(Audio.SFX_QuadEngine, 48);

                // These flags must be cleared here because balloons and the generator read
                // cBobDie; a stale 1 would stop spawning and pop new balloons at once.
                GameState.NTT_Comm[GameState.cBobHit] = 0;
                GameState.NTT_Comm[GameState.cBobHitBalloon] = 0;
                GameState.NTT_Comm[GameState.cBobDie] = 0;
                GameState.NTT_Comm[GameState.cBobFinishing] = 0;
                SubGameAux.SG4_FullThrottleDistance = 0;
		
		state = 2;
            case 2:
                tmp = Update();

                // Crash: the engine stops, the body gets an upward kick and two separate wheel
                // tasks take over the tyres at their current positions and speed.
                if (tmp == 2) {
                    Audio.stopSound(Audio.SFX_QuadEngine);
                    yvel = Gen.Init(-12);

                    // add tyres to world
                    TaskManager.Add2(new NTT_SG4_Wheel(), TaskManager.TYPE_SG_GEN);
                    // Each group of TaskGen assignments follows its own Add2, so the two Add2
                    // calls and their assignments must keep this order.
                    GameState.TaskGen.xpos = back_tyre_xpos;
                    GameState.TaskGen.ypos = back_tyre_ypos;
                    GameState.TaskGen.xvel = xvel;
                    TaskManager.Add2(new NTT_SG4_Wheel(), TaskManager.TYPE_SG_GEN);
                    GameState.TaskGen.xpos = front_tyre_xpos;
                    GameState.TaskGen.ypos = front_tyre_ypos;
                    GameState.TaskGen.xvel = xvel;

                    // Setting cBobDie stops the balloon generator and pops any balloons still
                    // moving.
                    GameState.NTT_Comm[GameState.cBobDie] = 1;

                    crash_ct = Gen.Init(200);

                    state = 100;
                } else if (tmp == 3) {
                    // LEVEL COMPLETE
                    GameState.NTT_Comm[GameState.cBobDie] = 1;
                    GameState.NTT_Comm[GameState.cBobFinishing] = 1;
                    // A bike that is stopped at level end is given speed 4, so it still drives off
                    // the right edge in state 200.
                    if (xvel <= 0) xvel = Gen.Init(4);
                    state = 200;
                }

                Display();
		
                break;
            case 100:
                // UpdateCrash returns 1 when the countdown ends or the body falls below 300.
                // SG_BobWin 0 records the loss before the summary mode starts, and state++ moves
                // to 101, which the default case ignores.
                if (UpdateCrash() == 1) {
                    // BOB HAS CRASHED
                    SubGameAux.SG_BobWin = 0;
                    GameState.NewMode(GameState.modeSG_Summary);
                    state++;
                }
                DisplayCrash();
                break;
            case 200:
                // LEVEL COMPLETE
                Update();

		// drive off the right of the screen
                if (xpos-GameState.World_XPos > Gen.Init(540)) {
                    SubGameAux.SG_BobWin = 1;
                    GameState.NewMode(GameState.modeSG_Summary);
                    // State -1 falls to the default case, so the mode change happens only once.
                    state = -1;
                }
                Display();		
		
		
                break;
            default:
                break;
        }
    }

    private void Display() {
        Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprSG4_QuadBase), dis_x,
                        dis_y, rot, scale, alpha);

        Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprSG4_QuadTyre), back_tyre_xpos,
                        back_tyre_ypos,
                        back_tyre_rot, scale, alpha);

        Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprSG4_QuadTyre), front_tyre_xpos,
                        front_tyre_ypos,
                        front_tyre_rot, scale, alpha);

        Sprite.AddShadowWorld(128, dis_x + Gen.Init(4), dis_y,
                        Gen.Init(288), Gen.Init(288), -400);

    }

    /**
     * Only the body is drawn here, at its raw xpos/ypos, because the tyres now belong to the wheel
     * tasks.
     */
    private void DisplayCrash() {
        Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprSG4_QuadBase), xpos, ypos, rot,
                        scale, alpha);

        Sprite.AddShadowWorld(128, xpos + Gen.Init(4), ypos,
                        Gen.Init(288), Gen.Init(288), -400);

    }

    private int Update() {
        int rv = 0;

        input_flg = 1;
        accel_flg = 1;

        if (GameState.GamePaused == 0) {

            if (UitaArchLite
                            .GetPressed(0) == 1 && GameState.NTT_Comm[GameState.cBobFinishing]==0) {
                int tx = Collision
                                .GetScaledTouchX(UitaArchLite
                                                .GetX());
                xv_use = ((xvel >= 0) ? xvel : -xvel * 2);
                if (xv_use < Gen.Init(16)) xv_use = Gen.Init(16);

                // jump
                if (tx > 160
                                && UitaArchLite
                                                .GetPressedDebounce(0) == 1
                                && jumping < 2) {
                    Audio.playSound(Audio.SFX_Jump);
                    jumping = jumping + 1;
                    if (jumping == 1) {
                        yvel = -Gen.Init(24) / 2;
                    } else {
                        yvel = -Gen.Init(24) / 3;
                    }
                }

                // apply brake
                if (tx <= 160) {
		
			SubGameAux.SG4_FullThrottleDistance=0;
			
                        if (skid_sound_flg == 0) {

                                skid_sound_flg = 1;
                                Audio.playSound(Audio.SFX_QuadScreech,
                                                32);
                        }
                        accel_flg = -1;
                }

            }

            // reset skid sound flg if no further action.
            if (accel_flg == 1) skid_sound_flg = 0;
        }

        // update x speed
        if (accel_flg == 1) {
            // Acceleration is skipped in the air, so a jump keeps its take-off speed.
            if (jumping == 0) {
                if (xvel < max_speed_forward) {
                    xvel += Gen.Inter(accel_fwd);
                    if (xvel >= max_speed_forward)
                        xvel = max_speed_forward;
                }
            }
        } else {
            // braking
            if (((xpos - Gen.Init(64)) - xvel) > Gen
                            .Init(0)) {
                if (xvel > max_speed_backward) {
                    xvel -= Gen.Inter(accel_bwd);
                    if (xvel <= max_speed_backward)
                        xvel = max_speed_backward;
                }
            }
        }

        xpos += Gen.Inter(xvel);

		// The distance grows by xvel>>8 per step. SG_AddBonusNTT is called whenever the total is
		// at or above SG4_FullThrottleDistance_PO8; this method does not reset the total itself.
		SubGameAux.SG4_FullThrottleDistance+=Gen.Inter(xvel>>8);
		if(SubGameAux.SG4_FullThrottleDistance>=SubGameAux.SG4_FullThrottleDistance_PO8){
			SubGameAux.SG_AddBonusNTT();
		}
		
        // update jump
        if (jumping != 0) {
            // Gravity adds 128 per step, and the ground is at ypos 228.
            yvel += Gen.Inter(128);
            ypos += Gen.Inter(yvel);

            if (ypos > Gen.Init(228)) {
                // have landed
                // only "bounce" if your velocity is over a certain amount
                if (xvel > Gen.Init(6)) {
                    // bounce
                    jumping = 0;
                    jump_bouncing = 1;
                    ypos = Gen.Init(228);
					
                    ijb_ang = 0;
                    ijb_ang_upd = Gen.Init(16);
                    ijb_rad = xvel / 2;
                } else {
                    jumping = 0;
                }
            }
        }

        UpdatePosRot();

        // The reported speed is xvel*1333/1000, about 4/3, so xvel 300 gives 399. At or above top
        // speed 8 more is added, and a negative xvel is reported as its plain magnitude.
        GameState.BobRealXVel = xvel * 1333 / 1000;
        if (GameState.BobRealXVel >= max_speed_forward) {
            GameState.BobRealXVel += 8;
        } else {
            if (xvel < 0) {
                GameState.BobRealXVel = -xvel;
            }
        }

        // Under throttle the back tyre spins at a fixed rate; otherwise both tyres turn at xvel*3.
        if (accel_flg == 1) {
            back_tyre_rot += Gen.Inter(Gen.Init(0x40));
        } else {
            back_tyre_rot += Gen.Inter(xvel * 3);
        }
        front_tyre_rot += Gen.Inter(xvel * 3);

        // add squiggly
        if (GameState.GamePaused == 0) {
            // On the ground under throttle, a tyre-effect task is spawned behind the back tyre
            // every tick. While braking, an effect is added at the back tyre every fourth tick
            // instead.
            if (jumping == 0) {
                if (accel_flg == 1) {
                    TaskManager.Add2(new NTT_SG4_TyreEffect(), TaskManager.TYPE_GENEFFECT);
                    GameState.TaskGen.xpos = back_tyre_xpos - Gen.Init(8);
                    GameState.TaskGen.ypos = back_tyre_ypos + Gen.Init(16);
                    if (xvel > 0) {
                        GameState.TaskGen.xvel = -xvel / 2 - Gen.Init(4);
                    } else {
                        GameState.TaskGen.xvel = -xvel / 2 - Gen.Init(4);
                    }
                } else {
                    if (xvel != 0 && (Gen.GetGenCt() & 0x03) == 0) { // make once every 4 frames
                        SubGameAux.SG_AddEffect(back_tyre_xpos,
                                        back_tyre_ypos + Gen.Init(16), 0,
                                        Gen.Init(416), 128);
                    }
                }
                if (xvel != 0 && (Gen.GetGenCt() & 0x03) == 0) { // make once every 4 frames
                    SubGameAux.SG_AddEffect(front_tyre_xpos,
                                    front_tyre_ypos + Gen.Init(16), 0,
                                    Gen.Init(416), 128);
                }
            }
        }

        // Balloon hits take priority. The flag is cleared so each hit counts once, and an obstacle
        // hit in the same tick is left for the next tick.
        if (GameState.NTT_Comm[GameState.cBobHitBalloon] > 0) {
            // hit a target
            GameState.NTT_Comm[GameState.cBobHitBalloon] = 0;

            if (SubGameAux.SG_AddToGreen(1) == 1) {
                // set level complete
                rv = 3;
            }
            // With three or fewer balloons left, an info task replaces any earlier one. None left
            // shows the win sprite. Otherwise the sprite is sprSG1_Left3 plus 3-left, so 2 left
            // gives an offset of 1.
            tmp = SubGameAux.SG_MaxGreenCt- SubGameAux.SG_GreenCt;
            
            if(tmp<=3){
            	
            	int new_tmp=3-tmp; 

            	TaskManager.RemoveByType(TaskManager.TYPE_SG_INFO);
            	
				TaskManager.Add(TaskManager._NTT_SG_INFO,TaskManager.TYPE_SG_INFO);
                GameState.TaskGen.xpos = Gen.Init(240);
                GameState.TaskGen.ypos = Gen.Init(80);

                if(new_tmp==3){
                	GameState.TaskGen.fr = Gen.Init(Sprite.sprSG_Win);
                	Audio.playSound(Audio.SFX_WinGame);
                } else {
                	GameState.TaskGen.fr = Gen.Init(new_tmp+Sprite.sprSG1_Left3);
					Audio.playSoundLoop(Audio.SFX_Finishing,
                            8,6);
                }

                GameState.TaskGen.extra0 = Gen.Init(16);
            }
            
        } else
        if (GameState.NTT_Comm[GameState.cBobHit] == 1 && GameState.NTT_Comm[GameState.cBobFinishing]==0) {
            // hit an obstacle - crash
            Audio.playSound(Audio.SFX_BobOuch);
            rv = 2;
        }
	
        // The world scroll freezes once the level is finishing.
        if(GameState.NTT_Comm[GameState.cBobFinishing]==0) SetWorldPos();
        
        return rv;
    }

    /**
     * Counts down crash_ct, spins the body and takes 128 off xvel per step while it is above 4,
     * clamping at 0. Gravity also applies, and the view keeps following through SetWorldPos.
     */
    private int UpdateCrash() {
        int rv = 0;

        crash_ct -= Gen.Inter(Gen.Init(1));

        if (crash_ct <= 0) rv = 1;

        rot += Gen.Inter(Gen.Init(8));

        if (xvel > Gen.Init(4)) {
            xvel -= Gen.Inter(128);
            if (xvel < 0) xvel = 0;
        }

        xpos += Gen.Inter(xvel);

        yvel += Gen.Inter(128);
        ypos += Gen.Inter(yvel);

        if (ypos > Gen.Init(300)) rv = 1;

        dis_x = xpos;
        dis_y = ypos;

        SetWorldPos();

        return rv;
    }

    /**
     * Under throttle the bike tilts nose-up toward -8, twice as fast in the air, and it levels out
     * when braking or stopped. dis_y shifts by 7/10 of rot, so rot -80 lifts the body by 56.
     */
    private void UpdatePosRot() {

        if (accel_flg == 1) {
            rot -= Gen.Inter(256);
            if (jumping != 0) rot -= Gen.Inter(256);
            if (rot < Gen.Init(-8)) rot = Gen.Init(-8);
        } else {
            rot += Gen.Inter(256);
            if (rot > 0) rot = 0;
            if (xvel == 0) rot = 0;
        }

        dis_x = xpos;
        dis_y = ypos + (rot * 7 / 10);

        if (xvel != 0) {
            if (jumping != 0) {
                back_tyre_yoffset = Gen.Init(3);
                front_tyre_yoffset = Gen.Init(3);
            } else {
                // only do if game is NOT paused
                if (GameState.GamePaused == 0) {
                    tyre_jiggle_ct += Gen.Inter((xvel >> 4));

                    // When the counter leaves its range it restarts at 0 going forward or at 0x100
                    // in reverse. Each tyre then gets an offset of Init(0..5) minus Init(3).
                    if (tyre_jiggle_ct >= 0x100
                                    || tyre_jiggle_ct <= 0) {
                        tyre_jiggle_ct = ((xvel > 0) ? 0 : 0x100);
                        tmp = Gen.Init((int) (Math.random() * 6));
                        tmp = tmp - Gen.Init(3);

                        back_tyre_yoffset = tmp;

                        tmp = Gen.Init((int) (Math.random() * 6));
                        tmp = tmp - Gen.Init(3);

                        front_tyre_yoffset = tmp;
                    }
                }
            }
        }

        // The landing bounce uses a sine offset of radius ijb_rad and ends once ijb_ang reaches
        // 180.
        if (jump_bouncing == 1) {
            ijb_ang += Gen.Inter(ijb_ang_upd);

            if (ijb_ang >= Gen.Init(180))
                jump_bouncing = 0;
            tmp = MathDCB.SinAngleRadius(ijb_ang, ijb_rad);
            quad_jiggle_yoffset = tmp;
        } else {
            // Otherwise the body has a small idle jiggle: each time the counter passes 256, the
            // offset is re-rolled to Init(0 or 1) minus Init(1).
            quad_jiggle_ct += Gen.Inter(Gen.Init(96));

            if (quad_jiggle_ct >= Gen.Init(256)) {
                quad_jiggle_ct -= Gen.Init(256);

                if (quad_jiggle_ct >= Gen.Init(256))
                        quad_jiggle_ct = 0;

                tmp = Gen.Init((int) (Math.random() * 2));
                tmp = tmp - Gen.Init(1);
                quad_jiggle_yoffset = tmp;
            }
        }

        dis_y += quad_jiggle_yoffset;

        // The tyres are placed from dis_x but from the raw ypos, so tilt and jiggle move the body
        // and not the tyres.
        back_tyre_xpos = dis_x - Gen.Init(41);
        back_tyre_ypos = ypos + Gen.Init(46) + back_tyre_yoffset;
        front_tyre_xpos = dis_x + Gen.Init(48);
        front_tyre_ypos = ypos + Gen.Init(46) + front_tyre_yoffset;

        SetEngineSound();

    }

    /**
     * Pitch rises linearly from 0.5 at rest to 1.0 at max_speed_forward. Volume is
     * ((xvel>>8)*4/3+16)/256, so xvel>>8 of 24 gives 48/256, which is 0.1875.
     */
    private void SetEngineSound() {

        // sound freq
        if (xvel <= 0) {
            quadfreq = .5f;
        } else {

            // 0.5f -> 1.0f
            quadfreq = (((float) xvel) / max_speed_forward / 2.0f) + .5f;
        }
        Audio.setFreq(Audio.SFX_QuadEngine, quadfreq);

        // sound volume
        if (xvel <= 0) {
            quadvolume = 16;
        } else {
            tmp = xvel >> 8;
            tmp <<= 2;
            tmp /= 3;
            tmp += 16;
            quadvolume = tmp;
        }
        quadvolume = quadvolume / 256;
        Audio.setVolume(Audio.SFX_QuadEngine, quadvolume);
    }

    /**
     * Keeps the view ahead of the motion: its left edge sits 240 behind dis_x plus four times xvel
     * going forward, or plus xvel in reverse, and never goes below 0.
     */
    private void SetWorldPos() {
        if (xvel >= 0)
                tmp = dis_x + (xvel << 2) - Gen.Init(240);
        else
                tmp = dis_x + xvel - Gen.Init(240);

        if (tmp <= 0) tmp = 0;

        GameState.World_XPos = tmp;
    }
	
}
