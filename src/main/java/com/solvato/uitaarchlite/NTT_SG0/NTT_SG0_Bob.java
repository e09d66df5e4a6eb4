/*
 * Drives the player's jet ski in the race sub game as a per-frame state machine. The first Run
 * sets up Bob and the race state. After that, each frame calls Update, which handles speed, turbo,
 * taps, jumps, floating, view scroll and the winner check, and then Display. A hit reported
 * through NTT_Comm[cBobHit] switches to a wipeout run by UpdateBobHit, and Bob then restarts at
 * minimum speed. Once SG0_GetWinner reports a winner, Run clears obstacles, shows a win or lose
 * message and, after finish_delay runs out, asks for the summary mode. Bob's speed is published in
 * GameState.BobRealXVel, where the clouds read it.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Info;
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

public class NTT_SG0_Bob extends NTT_Base {

     private final int min_x_spd=Gen.Init(1);
     private final int max_x_spd=Gen.Init(18);
     private final int fast_x_spd_base=Gen.Init(19);
     /**
      * Speed at which a jump switches from the heavier gravity (96) to the lighter one (80).
      */
     private final int super_jump_spd=fast_x_spd_base;
     /**
      * Turbo cap is separate from max_x_spd, so turbo can push xvel past normal cruising speed;
      * afterwards Update eases it back down.
      */
     private final int turbo_max_x_spd=Gen.Init(32);


     /**
      * Water line: jumps land when ypos passes it, and floating raises Bob above it.
      */
     private final int Bob_YBase=Gen.Init(260);
     private final int finish_delay_val=Gen.Init(160);

     private int finish_world_xvel;
     private int finish_delay;

     /**
      * jump_start_xpos and jump_end_xpos hold xpos>>8 to measure a jump; AccelAcc builds up tiny
      * speed steps; morespeed_ct counts down to the next "more speed" prompt.
      */
     private int yvel_upd,jump_start_xpos,jump_end_xpos,jump_length,AccelAcc,morespeed_ct;


     /**
      * Angle, angle step and radius of the bobbing float; SetRotAng recomputes the step and radius
      * from speed every frame.
      */
     private int ifloat_ang,   ifloat_ang_upd,   ifloat_rad;
     private int rot_spd;

     private int hit_flg;

     /**
      * BobJumping is 1 while airborne, either from a jump or a wipeout; BobJumpCt counts taps in
      * the current jump, allowing one extra mid-air jump.
      */
     private int BobJumping,BobJumpCt;

     int gv;


    public NTT_SG0_Bob(){
        state=1;
    }

    @Override
    public void Run(int c){
        switch(state){
            case 1:
                // One-time setup; the next Run call starts racing in state 2.
                depth=64;
                Anim.InitAnim(this,Anim.animSG0_BobNormal , 0);
                xpos=Gen.Init(120);
                ypos=Gen.Init(260 );
                rot=Gen.Init(-8 );
                scale=Sprite.scaleONE;
                alpha=Sprite.alphaFULL;
                xvel=min_x_spd;
                ifloat_ang=0;
                ifloat_ang_upd=Gen.Init(6);
                ifloat_rad=Gen.Init(8);
                // curanim 0 never matches SetAnim's choices of 3, 4 or 5, so the first SetAnim
                // call always starts a race animation.
                curanim=0;
                // -1 marks the turbo loop as not playing, so StopTurboSFX skips stopSound until
                // StartTurboSFX runs.
                turbo_sfx_playing=-1;
                BobJumping=0;
                BobJumpCt=0;

                // Zero sends Update and SetWorldPos down their racing branch rather than the
                // finished one.
                GameState.NTT_Comm[GameState.cBobFinishing]=0;//finished/player won

                GameState.Hud_Active=1;
                GameState.BobInfo=this;
                // Box size used by TouchedNTT_World when a tap is tested against Bob.
                xdim=Gen.Init(48);
                ydim=Gen.Init(32);
                // Resets the SubGameAux race state before the first Update; turbo starts switched
                // off.
                SubGameAux.SG0_SetWinTarget();
                SubGameAux.SG0_InitNME();
                SubGameAux.SG0_InitObjects();
                SubGameAux.SG0_InitTurboNum();
                SubGameAux.SG0_DeactivateTurbo();
                // Delay before the first "more speed" prompt, counted down only while
                // SG0_CurLeader is 1.
                morespeed_ct=Gen.Init(300);


                // World position restarts at 0; from now on SetWorldPos derives World_XPos from
                // xpos.
                GameState.Tgt_World_YPos=0;
                GameState.World_YPos=0;
                GameState.Tgt_World_XPos=0;
                GameState.World_XPos=0;
                AccelAcc=0;

                // Clears any leftover hit so the first frame can't start a wipeout.
                GameState.NTT_Comm[GameState.cBobHit]=0;

                jump_length=0;


                state=2;
                break;
            case 2:
                // Update returns 0 to keep racing, 1 when hit (NTT_Comm[cBobHit] set) and 2 when a
                // winner is known.
                gv=Update();
                if(gv==1){
                    // The flag is cleared here, so the same hit is not reported again once the
                    // wipeout ends.
                    GameState.NTT_Comm[GameState.cBobHit]=0;
                    state=10;
                }
                else if(gv==2){
                    state=20;
                }

                // Drawn every frame in state 2, including the frame the state changes.
                Display();
                break;
            case 10://hit: start wipeout
                // Wipeout setup: a quarter of the speed, an upward kick and a spin; BobJumping
                // makes Display draw the shadow. There is no break, so state 11 runs in this same
                // frame.
                xvel/=4;
                yvel=-Gen.Init( 6);
                yvel_upd=80;
                rot_spd=Gen.Init(16);
                BobJumping=1;
                BobJumpCt=0;
                // A hit cancels turbo.
                SubGameAux.SG0_DeactivateTurbo();
                Audio.playSound( Audio.SFX_MineExplosion);
                Audio.playSound( Audio.SFX_BobOuch,64);
                state=11;
            case 11:
                if(UpdateBobHit()==1){
                    state=12;//finished wipeout, resume normal
                }

                Display();
                break;
            case 12://wipeout finished
                // Restarts from minimum speed; Update then eases xvel back up toward max_x_spd.
                // Nothing is drawn on this frame.
                xvel= min_x_spd;
                BobJumping=0;
                state=2;
                break;
            case 20://preparing to finish
                // finish_world_xvel is the view scroll speed that SetWorldPos decays after the
                // finish. It starts from Bob's speed but no higher than max_x_spd, so a finish
                // under turbo scrolls no faster than normal cruising.
                finish_world_xvel=xvel;
                if(finish_world_xvel>max_x_spd){
                    finish_world_xvel=max_x_spd;
                }
                // Removing generators and course objects stops new obstacles during the finish.
                TaskManager.RemoveByType(TaskManager.TYPE_SG_GENERATOR);
                TaskManager.RemoveByType(TaskManager.TYPE_SG_OBJ);

                finish_delay=finish_delay_val;//time until leaving the sub game
                // NTT_Comm[cBobFinishing] holds the winner from SG0_GetWinner; 1 is Bob, any other nonzero
                // value is an opponent.
                if(GameState.NTT_Comm[GameState.cBobFinishing]==1){//bob won!

                    // Adds two objects on sea strips 5 and 6, 700 units ahead of the current view.
                    // The TaskGen fields written after each Add set up the task just added.
                    TaskManager.Add(TaskManager._NTT_SG0_NP_OBJECT, TaskManager.TYPE_SG_OBJ);
                    GameState.TaskGen.sea_strip=5;
                    GameState.TaskGen.fr=2;
                    GameState.TaskGen.xpos=GameState.World_XPos+Gen.Init(700);
                    GameState.TaskGen.extra0=1;
                    GameState.TaskGen.extra1=1;
                    TaskManager.Add(TaskManager._NTT_SG0_NP_OBJECT, TaskManager.TYPE_SG_OBJ);
                    GameState.TaskGen.sea_strip=6;
                    GameState.TaskGen.fr=2;
                    GameState.TaskGen.xpos=GameState.World_XPos+Gen.Init(700);
                    GameState.TaskGen.extra0=1;
                    GameState.TaskGen.extra1=1;


                    // The old message is removed first, so only the result message shows.
                    TaskManager.RemoveByType(TaskManager.TYPE_SG_INFO);//remove current message
                    TaskManager.Add(TaskManager._NTT_SG_INFO, TaskManager.TYPE_SG_INFO);
                    GameState.TaskGen.xpos=Gen.Init(240);
                    GameState.TaskGen.ypos=Gen.Init(100);
                    GameState.TaskGen.fr=Gen.Init(Sprite.sprSG_Win);//win message
                    GameState.TaskGen.extra0=Gen.Init(48);

                    // Records the result for later use outside this task.
                    SubGameAux.SG_BobWin=1;
                    Audio.playSound(Audio.SFX_WinGame);
                }
                else{//NME WON!

                    TaskManager.RemoveByType(TaskManager.TYPE_SG_INFO);//remove current message
                    // Stops a "more speed" prompt sound that may still be playing.
                    Audio.stopSound(Audio.SFX_MoreSpeed);
                    TaskManager.Add(TaskManager._NTT_SG_INFO, TaskManager.TYPE_SG_INFO);
                    GameState.TaskGen.xpos=Gen.Init(240);
                    GameState.TaskGen.ypos=Gen.Init(100);
                    GameState.TaskGen.fr=Gen.Init(Sprite.sprSG_Lose);//lose message
                    GameState.TaskGen.extra0=Gen.Init(48);

                    SubGameAux.SG_BobWin=0;
                    Audio.playSound(Audio.SFX_LoseGame);
                }


                // No break: state 21 starts counting down finish_delay in this same frame.
                state=21;
            case 21:

                // With NTT_Comm[cBobFinishing] nonzero, Update returns 1 only once finish_delay runs out, so
                // the mode change waits the full delay.
                if(Update()==1){
                    // State 22 keeps Bob moving and drawn after the summary mode is requested.
                    GameState.NewMode(GameState.modeSG_Summary);
                    state=22;
                }

                Display();
                break;
            case 22:

                // Update's return value is ignored here because the mode change has already been
                // requested.
                Update();
                Display();
                break;
        }
    }
    private void Display(){

        if(SubGameAux.SG0_TurboCt!=0){//extra effect during turbo
            // GenCt & 2 is either 0 or 2, so the flame's x shifts between two offsets every two
            // counts, giving a flicker.
            int phase=Gen.GetGenCt();
            phase&=2;
            Sprite.AddSpriteWorld(depth,Gen.Init(Sprite.sprSG0_JetSki_TurboFlame1),xpos- Gen.Init(56)+Gen.Init(phase*4),ypos+yoffset+Gen.Init(36),Gen.Init(-12),scale*2,alpha);//Duplicate sprite

        }

        Sprite.AddSpriteWorld(this,true);

        if(BobJumping==1){
            // The shadow is drawn only while airborne.
            Sprite.AddShadowWorld(  128,   xpos,   ypos,  Gen.Init(290 ),  Gen.Init(290 ), 256		);
        }

    }


    private int Update(){
        // Stays 0 while racing with no event.
        int rv=0;

        if(SubGameAux.SG0_TurboCt>0){
            // Under turbo, xvel grows each frame up to turbo_max_x_spd.
            xvel+=Gen.Inter(64);//Speed up
            if(xvel>turbo_max_x_spd){
                xvel=turbo_max_x_spd;//For Turbo use different max
            }
        }
        else{///Or slow down to desired
            // Without turbo, xvel moves by 1/64 of its gap to max_x_spd each frame. This eases it
            // down after turbo or up after a wipeout. Java division rounds toward zero, so any gap
            // between -63 and 63 gives a step of 0.
            if(xvel!=max_x_spd){
                int gupd=max_x_spd-xvel;
                gupd/=64;//slight accel
                if(gupd==0){//creep towards max speed
                    AccelAcc+=Gen.Inter(Gen.Init(1));
                    // With a zero step, AccelAcc accumulates until AccelAcc>>8 exceeds 1, meaning
                    // AccelAcc is at least 512. It then resets, and xvel takes a single step of 1
                    // toward max_x_spd.
                    if((AccelAcc>>8)>1){
                        AccelAcc=0;
                        if(xvel>max_x_spd){
                            gupd=-1;
                        }
                        else{
                            gupd=1;
                        }
                    }
                }
                xvel+=Gen.Inter(gupd);
            }
        }



        //Turbo boost


        if(UitaArchLite.GetPressedDebounce(0)==1){//pressed

            // Taps count only before a winner is known: a tap on Bob fires turbo, and a tap
            // anywhere else jumps.
            if(GameState.NTT_Comm[GameState.cBobFinishing]==0){//not finished
                Collision.GetScaledTouchX(UitaArchLite.GetX());

                if(Collision.TouchedNTT_World(this,0)==true){//touched Bob

                    // Feedback comes only when SG0_ActivateTurbo returns 1. It also stops the
                    // "more speed" prompt and removes its message.
                    if(SubGameAux.SG0_ActivateTurbo()==1){
                        UitaArchLite.vibrate();

                        Audio.playSound( Audio.SFX_Yeah,48);
                        Audio.stopSound(Audio.SFX_MoreSpeed);
                        TaskManager.RemoveByType(TaskManager.TYPE_SG_INFO);
                        StartTurboSFX();
                    }

                }
                else if(BobJumpCt<2){
                    // Only the first tap of a jump records the start x, so a second mid-air tap
                    // re-kicks yvel without resetting the measured length.
                    if(BobJumpCt==0){
                        jump_length=0;
                        jump_start_xpos=xpos>>8;
                    }
                    // Both branches give the same launch speed, so speed only changes the gravity
                    // chosen next.
                    yvel=(xvel<super_jump_spd)?-Gen.Init( 7):-Gen.Init( 7);
                    yvel_upd=(xvel<super_jump_spd)?96:80;//heavier gravity at lower speeds
                    BobJumpCt++;
                    BobJumping=1;
                    Audio.playSound( Audio.SFX_Jump);
                }

            }

        }
        if(BobJumping==1){
            if(SubGameAux.SG0_TurboCt>0){
                // Turbo uses 3/5 gravity and 4/5 vertical movement, which makes the arc longer and
                // flatter.
                yvel+=Gen.Inter(  (yvel_upd*3)/5);
                ypos+=Gen.Inter(  (yvel*4)/5);//floatier jump during turbo
            }
            else{
                yvel+=Gen.Inter( yvel_upd);
                ypos+=Gen.Inter( yvel);
            }
            // Larger ypos is lower on screen, so passing Bob_YBase means landing; ypos is clamped
            // back to the water line.
            if(ypos>Bob_YBase){
                ypos=Bob_YBase;
                jump_end_xpos=xpos>>8;

                jump_length=jump_end_xpos-jump_start_xpos;
                GameState.Log("JUMP LENGTH == "+jump_length);
                // The bonus needs a jump of at least SG0_JumpLength_PO8 and is given only while
                // LevelGotPO8 is 0.
                if(jump_length>=SubGameAux.SG0_JumpLength_PO8&&GameState.LevelGotPO8==0){//Got good jump
                    SubGameAux.SG_AddBonusNTT();
                }


                // Three splashes around the landing point, each moving backward at half of xvel.
                SubGameAux.SG_AddEffect(xpos-Gen.Init(16)+xvel/2,//landing splash
                        ypos+Gen.Init(32),
                        -xvel/2,
                        Gen.Init(410),
                        128);
                SubGameAux.SG_AddEffect(xpos-Gen.Init(16)+xvel/2,//landing splash
                        ypos+Gen.Init(16),
                        -xvel/2,
                        Gen.Init(410),
                        128);
                SubGameAux.SG_AddEffect(xpos-Gen.Init(32)+xvel/2,//landing splash
                        ypos+Gen.Init(24),
                        -xvel/2,
                        Gen.Init(410),
                        128);
                Audio.playSound( Audio.SFX_Slide,256);

                // Float phase restarts at 180 after landing.
                ifloat_ang= Gen.Init( 180);
                // Clearing the count allows a new jump with its extra mid-air tap.
                BobJumpCt=0;
                BobJumping=0;

            }
        }


        SetRotAng();


        if(BobJumping==0){
            //float higher when fast on the water
            int slow_gap=(xvel-min_x_spd);//slow =0
            slow_gap/=4;
            // On the water, Bob rides higher by a quarter of his speed above minimum, limited by
            // MathDCB.Limit against Gen.Init(10).
            ypos=Bob_YBase-MathDCB.Limit(slow_gap, Gen.Init(10));
            ifloat_ang+=Gen.Inter( ifloat_ang_upd);
            yoffset=MathDCB.SinAngleRadius(ifloat_ang,ifloat_rad);
            // Positive yoffset is the downward half of the bob. It is scaled to a quarter; above
            // Gen.Init(5) speed the phase jumps to 180, ending the dip with a splash, and at lower
            // speed the dip passes at double angle step.
            if(yoffset>0){
                //Correct float bias
                yoffset>>=2;//scale down
                if(xvel>Gen.Init( 5)){

                    ifloat_ang= Gen.Init( 180);

                    if(xvel>Gen.Init( 4)){

                        // After the finish, the splash uses a last argument of 70 instead of 128.
                        if(GameState.NTT_Comm[GameState.cBobFinishing]==0){//not completed (not on autopilot)
                            SubGameAux.SG_AddEffect(xpos-Gen.Init( 16)+xvel/2,
                                    ypos+Gen.Init( 32),
                                    0,
                                    Gen.Init( 410),
                                    128);
                        }
                        else{
                            SubGameAux.SG_AddEffect(xpos-Gen.Init( 16)+xvel/2,
                                    ypos+Gen.Init( 32),
                                    0,
                                    Gen.Init( 410),
                                    70);
                        }
                        Audio.playSound( Audio.SFX_Slide);
                    }
                }
                else{
                    ifloat_ang+=Gen.Inter( ifloat_ang_upd*2);
                }
            }

        }


        SetAnim();

        int anim_spd=xvel;
        // Animation speed is xvel>>6, so faster riding animates faster.
        anim_spd>>= 6;
        fr_spd=anim_spd;
        Anim.UpdateAnim(this);


        // Bob moves forward only after the float and animation work, using this frame's xvel.
        xpos+=Gen.Inter( xvel);


        if(SubGameAux.SG0_CurLeader==1){

            // While SG0_CurLeader is 1, the prompt timer counts down.
            morespeed_ct-=Gen.Inter( Gen.Init(1));

            if(morespeed_ct<=0){
                // Re-armed to a random 300 to 499, since Math.random()*200 lies in 0 to just under
                // 200.
                morespeed_ct= Gen.Init( (int)(300+Math.random()*200));

                // The prompt is skipped while turbo is active, but the timer still restarts.
                if(SubGameAux.SG0_TurboCt==0){//not already in effect
                    Audio.playSound( Audio.SFX_MoreSpeed);
                    TaskManager.Add2(new NTT_SG_Info(), TaskManager.TYPE_SG_INFO);
                    GameState.TaskGen.fr=Gen.Init(Sprite.sprSG0_MoreSpeed);
                    GameState.TaskGen.xpos=Gen.Init(240);
                    GameState.TaskGen.ypos=Gen.Init(160);
                    GameState.TaskGen.extra0=Gen.Init(60);
                }

            }


        }


        // Clouds read this value to drift relative to Bob's speed.
        GameState.BobRealXVel=xvel;

        SetWorldPos();

        // While racing, opponents advance and the winner is checked first, so a winner outranks a
        // hit in the same frame.
        if(GameState.NTT_Comm[GameState.cBobFinishing]==0){//not completed (not on autopilot)
            SubGameAux.SG0_UpdateNMEPos();
            SubGameAux.SG0_SetXPosDis();
            int winner=SubGameAux.SG0_GetWinner();//0 while nobody has won
            if(winner!=0){
                GameState.NTT_Comm[GameState.cBobFinishing]=winner;
                rv=2;
            }
            else if(GameState.NTT_Comm[GameState.cBobHit]==1){
                StopTurboSFX();
                Audio.stopSound(Audio.SFX_MoreSpeed);
                rv=1;
            }
        }
        else{

            // After the finish, a return of 1 means finish_delay has run out, not a hit; states 21
            // and 22 read it that way.
            finish_delay-=(Gen.Inter(Gen.Init(1)));
            if(finish_delay<=0){
                rv=1;
            }

        }

        return rv;
    }

    private int UpdateBobHit(){
        int rv=0;


        // During a wipeout Bob keeps moving forward at the quartered speed and the view keeps
        // following.
        xpos+=Gen.Inter( xvel);

        SetWorldPos();


        // Adds a trail effect every 8th count while Bob is still above the water, skipped while
        // paused.
        if( ((Gen.GetGenCt()&7)==0&&hit_flg==0)	&&	(GameState.GamePaused==0) 	){
            SubGameAux.SG_AddEffect( xpos,ypos,0,Gen.Init( 412),44);
        }


        yvel+=Gen.Inter( yvel_upd);
        ypos+=Gen.Inter( yvel);

        rot+=Gen.Inter( rot_spd);


        // On the first frame Bob falls past the water line, five splashes are placed along a
        // diagonal; hit_flg stops them repeating.
        if(ypos>Gen.Init( 260)&&hit_flg==0){
            hit_flg=1;
            SubGameAux.SG_AddEffect(xpos-Gen.Init(32),
                    ypos+Gen.Init(-16),
                    0,
                    Gen.Init(410),
                    128);
            SubGameAux.SG_AddEffect(xpos-Gen.Init(16),
                    ypos+Gen.Init(-8),
                    0,
                    Gen.Init(410),
                    128);
            SubGameAux.SG_AddEffect(xpos-Gen.Init(0),
                    ypos+Gen.Init(0),
                    0,
                    Gen.Init(410),
                    128);
            SubGameAux.SG_AddEffect(xpos+Gen.Init(16),
                    ypos+Gen.Init(8),
                    0,
                    Gen.Init(410),
                    128);
            SubGameAux.SG_AddEffect(xpos+Gen.Init(32),
                    ypos+Gen.Init(16),
                    0,
                    Gen.Init(410),
                    128);
            Audio.playSound( Audio.SFX_Splash);
        }


        // The wipeout ends once Bob falls below Gen.Init(460). General effects are cleared and
        // hit_flg is reset for the next hit.
        if(ypos>Gen.Init( 460)){
            GameState.Log("Bob off screen ");
            TaskManager.RemoveByType(TaskManager.TYPE_GENEFFECT);
            hit_flg=0;

            rv=1;
        }

        GameState.BobRealXVel=xvel;
        return rv;
    }

    private int desired_anim;private int curanim;
    private void SetAnim(){


        // Below fast_x_spd_base the animation is 3; at speed it is 4 on the water or while rising,
        // and 5 while falling.
        if(xvel<fast_x_spd_base){//slow
            desired_anim=3;
        }
        else if(BobJumping==0){
            desired_anim=4;
        }
        else if(yvel<0){//rising
            desired_anim=4;
        }
        else{
            desired_anim=5;
        }




        // The animation restarts only when the choice changes, so frames keep advancing between
        // changes.
        if(curanim!=desired_anim){
            Anim.InitAnim(this,desired_anim , 0);
            curanim=desired_anim;
        }
    }

    private void SetWorldPos(){
        if(GameState.NTT_Comm[GameState.cBobFinishing]==0){//not completed (not on autopilot)
            // While racing, the view sits Gen.Init(80) behind xpos, minus xvel limited by
            // Gen.Init(32), so the view offset grows with speed.
            GameState.World_XPos=xpos-Gen.Init( 80);//Offset start W-pos
            int clamped=xvel;
            clamped=MathDCB.Limit(clamped,Gen.Init( 32));
            GameState.World_XPos-=clamped;
        }
        else{
            //Smooth slowdown after finishing.

            finish_world_xvel-=Gen.Inter( 64);
            if(finish_world_xvel<0){
                finish_world_xvel=0;
            }

            // After the finish, finish_world_xvel drops by Gen.Inter(64) per frame down to 0, so
            // the view glides to a stop while Bob keeps moving at xvel.
            GameState.World_XPos+=Gen.Inter( finish_world_xvel);
        }
    }


    private void SetRotAng(){

        int spd_gap=(xvel-min_x_spd);
        spd_gap/=2;
        // Tilt is minus half the speed above minimum, limited against Gen.Init(12).
        rot=-MathDCB.Limit(spd_gap,Gen.Init( 12));

        spd_gap=(xvel-min_x_spd);
        // Float radius is Gen.Init(4) plus a quarter of the speed gap limited against Gen.Init(8);
        // the float step is 6 plus xvel/8, limited against 12.
        ifloat_rad=Gen.Init( 4)+MathDCB.Limit(spd_gap/4,Gen.Init(8));

        ifloat_ang_upd=MathDCB.Limit(Gen.Init(6)+xvel/8,Gen.Init(12));
    }



    private int turbo_sfx_playing;
    private void StartTurboSFX(){
        // Any earlier turbo loop is stopped first, so only one plays.
        StopTurboSFX();
        Audio.playSound(Audio.SFX_Turbo);
        turbo_sfx_playing=1;
    }
    private void StopTurboSFX(){
        if(turbo_sfx_playing!=-1){
            Audio.stopSound(Audio.SFX_Turbo);
            turbo_sfx_playing=-1;
        }
    }
}
