/*
 * Drives one mine from spawn to removal. On its first call Run reads the type from extra0 and sets
 * the start position and velocities, then falls straight into the per-frame state. In that state
 * Update moves the mine, bounces it on the ground and returns a code that Run acts on. Code 1
 * removes the mine silently. Code 2 spawns fragments and an explosion, vibrates and sets cBobHit.
 * Code 3 spawns fragments with a quieter sound. Every position test is made against the shared
 * GameState.World_XPos.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Explosion;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

/**
 * A bouncing mine. Type 0 enters ahead of the view, type 1 from behind; it is removed off-screen
 * or destroyed when it hits Bob or when NTT_Comm[cBobDie] is set.
 */
public class NTT_SG4_Mine extends NTT_Base {
    private int type;

    /**
     * Added to yvel every frame as gravity; it stays at 32 from initialisation onward.
     */
    private int yvel_upd;
    private int yvel_bounce;

    /**
     * Shared by Update, as the mine's x offset from World_XPos, and by Run, as Update's return
     * code; Run overwrites it after Update returns, so the two uses do not clash.
     */
    private int scratch;

    public NTT_SG4_Mine() {
        state = 1;
    }

    @Override
    public void Run(int step) {
        switch(state) {
            case 1:
                depth = 128;

                // extra0 must be set by the spawner before the first Run; the generator writes it
                // right after Add2.
                type = extra0;

                fr = Gen.Init(Sprite.sprSG4_Barrel_Bad);

                // initial x position
                switch(type){
                    case 0: // ahead
                        // Type 0 appears 512 plus a random amount ahead of World_XPos and moves
                        // forward at 8 plus a random amount; type 1 starts 32 behind and moves at
                        // 6 plus a random amount. Any other type leaves xpos and xvel untouched.
                        xpos = GameState.World_XPos + Gen.Init(512 + Gen.GetRand(64));
                        xvel = Gen.Init(8 + Gen.GetRand(4));
                        break;
                    case 1: // from behind
                        xpos = GameState.World_XPos - Gen.Init(32);
                        xvel = Gen.Init(6 + Gen.GetRand(4));
                        break;
                }

                // The start height lies above the ground line at 264, so the mine falls before its
                // first bounce.
                ypos = Gen.Init(240 + Gen.GetRand(12));
                yvel = 0;
                yvel_bounce = 0;
                yvel_upd = 32;

                rot = 0;

                scale = Sprite.scaleONE;
                alpha = 0xff<<8;

                //x
                xdim = Gen.Init(24);
                ydim = Gen.Init(24);

                // No break follows, so the first Update and Display run in the same call as the
                // setup.
                state++;

            case 2:
                scratch = Update();

                if(scratch == 1){
                    // remove
                    TaskManager.Remove(this);
                } else if(scratch == 2 || scratch == 3){
                    // blow up the mine and remove this task

                    // spawn fragments
                    for(int i=0; i<8; i++){
                        // Each of the eight fragments starts at the mine's position and inherits
                        // its xvel.
                        TaskManager.Add2(new NTT_SG4_Barrel_Fragment(), TaskManager.TYPE_SG_GEN);
                        GameState.TaskGen.xpos = xpos;
                        GameState.TaskGen.ypos = ypos;
                        GameState.TaskGen.xvel = xvel;

                        GameState.TaskGen.extra0 = 1;
                    }

                    // Only a hit on Bob triggers vibration, the loud sound, the explosion and the
                    // cBobHit flag; code 3 skips all of these.
                    if(scratch == 2){
                        // vibrate
                        UitaArchLite.vibrate(200);
                        //sound
                        // -- big
                        Audio.playSound(Audio.SFX_MineExplosion,32);

                        //Explosion
                        TaskManager.Add2(new NTT_SG_Explosion(), TaskManager.TYPE_SG_GEN);
                        GameState.TaskGen.xpos = xpos;
                        GameState.TaskGen.ypos = ypos;
                        GameState.TaskGen.scale = 320;
                        GameState.TaskGen.xvel = xvel;
                        GameState.TaskGen.extra0 = 0;


                        GameState.NTT_Comm[GameState.cBobHit] = 1; // doHit (standard subgame)
                    } else {
                        //sound
                        // -- med
                        Audio.playSound(Audio.SFX_MineExplosion,8);
                        //no explode
                    }

                    // Removal comes after the spawns because they copy this mine's xpos, ypos and
                    // xvel.
                    TaskManager.Remove(this);
                } else {
                    // just display
                    Display();
                }


                break;

        }
    }

    private void Display(){
        Sprite.AddSpriteWorld(depth,fr, xpos,ypos, rot,scale, alpha);

        //shadows
        Sprite.AddShadowWorld(128,xpos,ypos, Gen.Init(270),Gen.Init(290),-160);
    }

    /**
     * rv becomes 1 when the mine is out of range, is overwritten by 2 on contact with Bob, and
     * then by 3 if cBobDie is set, so 3 wins when both happen in the same frame.
     */
    private int Update(){
        int rv = 0;

        // Movement in X direction
        xpos += Gen.Inter(xvel);

        // remove -- far away
        if((xpos - GameState.World_XPos) > Gen.Init(600)){
            GameState.Log("removing mine right");
            rv++;
        } else if((xpos - GameState.World_XPos) < Gen.Init(-200)){
            GameState.Log("removing mine left");
            rv++;
        }

        // Movement in Y direction
        yvel += Gen.Inter(yvel_upd);
        ypos += Gen.Inter(yvel);
        // collision detection
        if(ypos > Gen.Init(264)) {
            scratch = (xpos - GameState.World_XPos);

            // SND - play boing when near the screen
            if((scratch > Gen.Init(-16)) && (scratch < Gen.Init(496))){
                // The bounce sound plays only when the mine lies between -16 and 496 from
                // World_XPos.
                Audio.playSound(Audio.SFX_BarrelBounce,16);
            }

            // must bounce
            //--------Bounce logic: take ypos and constrain to ground
            ypos = Gen.Init(264);

            if(yvel_bounce == 0){
            }

            // reverse bounce
            yvel_bounce = -yvel;
            // The velocity is reversed in full, with no damping, so the bounce keeps repeating for
            // as long as the mine lives.
            yvel = yvel_bounce;
        }

        // Movement - Rotation
        rot += Gen.Inter(xvel);

        // collision detection
        if(Sprite.CheckNTT2Bob(this)){
            GameState.Log("mine hit bob!");
            rv = 2;
        }
        // got axed
        if(GameState.NTT_Comm[GameState.cBobDie] == 1){
            rv = 3;
        }

        return rv;
    }
}
