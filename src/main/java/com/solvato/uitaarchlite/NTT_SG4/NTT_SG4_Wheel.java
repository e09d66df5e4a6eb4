/*
 * Animates a quad tyre thrown loose. It keeps the position given by its spawner, halves the
 * spawner's xvel and gets a random upward kick. Each frame Update applies gravity of 128 and
 * bounces the tyre on the ground at 262 with a sound. Update always returns 0, so the Remove
 * branch in Run is never taken.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG4_Wheel extends NTT_Base {
    public NTT_SG4_Wheel() { state = 1; }

    @Override
    public void Run(int step) {
        switch(state){
            case 1:
                depth = 70;
                fr = Gen.Init(Sprite.sprSG4_QuadTyre);
                // halve the x velocity given on creation
                xvel = xvel / 2;
                // The kick is upward and ranges from -6 down by a random amount up to 8.
                yvel = Gen.Init(-6 - Gen.GetRand(8));
                rot = 0;
                scale = Sprite.scaleONE;
                alpha = 0xff<<8;

                state++;

            case 2:
                if(Update() == 1){
                    TaskManager.Remove(this);
                } else {
                    Display();
                }
                break;

            default:
                break;
        }
    }

    private void Display(){
        Sprite.AddSpriteWorld(depth,fr, xpos,ypos, rot,scale, alpha);
    }

    private int Update(){
        int rv = 0;

        //--Movement
        xpos += Gen.Inter(xvel);
        yvel += Gen.Inter(128);
        ypos += Gen.Inter(yvel);

        // bounce on ground
        if(ypos >= Gen.Init(262)){
            // Clamping to the ground before reversing stops the tyre from sinking below 262; the
            // full reversal keeps bounces undamped.
            ypos = Gen.Init(262);

            // reverse and play bounce sound
            yvel = -yvel;

            // Unlike the mine, this bounce sound plays regardless of where the tyre is relative to
            // the view.
            Audio.playSound(Audio.SFX_BarrelBounce,16);
        }

        return rv;
    }
}
