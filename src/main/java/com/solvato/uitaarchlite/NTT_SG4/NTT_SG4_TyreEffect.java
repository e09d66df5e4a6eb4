/*
 * Animates one short-lived sand particle. Run gives it a random rotation and an upward velocity,
 * and relies on the spawner for xpos, ypos and xvel. Each frame Update applies gravity, grows the
 * sprite and fades it out, and the task removes itself once alpha reaches zero.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG4_TyreEffect extends NTT_Base {
    public int d_time;

    public NTT_SG4_TyreEffect() { state = 1; }

    @Override
    public void Run(int step) {
        switch(state){
            case 1:
                depth = 128;
                fr = Gen.Init(Sprite.sprGenEffect_Sand1);
                rot = Gen.Init((int)(Math.random() * 360));
                scale = Sprite.scaleONE;
                alpha = 0xff<<8;
                // random upward velocity
                yvel = Gen.Init(-8) + Gen.Init((int)(Math.random() * 4) - 2);

                d_time = Gen.Init(64);

                // No break follows, so the first update happens in the setup call.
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

        scale += Gen.Inter(32);
        // Alpha starts at 0xff<<8 and drops by a fixed step each frame, so the particle's lifetime
        // depends only on that step.
        alpha -= Gen.Inter(Gen.Init(16));
        if (alpha <= 0) {rv++;}

        return rv;
    }
}
