/*
 * A short-lived particle that NTT_SG3_BG_Tile spawns in fours when a tile is turned. Its creator
 * sets xpos, ypos and scale after adding it; the first Run only picks the sprite, a random
 * rotation and a random velocity.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG3_BG_TileEffect extends NTT_Base {

    private int yDisplayOffset;


    public NTT_SG3_BG_TileEffect(){
        state = 1;
    }

    @Override
    public void Run(int task){
        switch (state){
            case 1:
                depth = 128;

                //choose particle sprite
                fr =  Gen.Init(Sprite.sprGenEffect_Sand1 );

                rot = Gen.Init(Gen.GetRand(360));

                xvel = Gen.Init(Gen.GetRand(8)-4);
                yvel = Gen.Init(-(Gen.GetRand(4)+4));

                alpha = (255 << 8);

                state = 2;

            case 2:
                if (Update() == 1){
                    TaskManager.Remove(this);
                }else{
                    Display();
                }
                break;
        }
    }

    private void Display(){
        Sprite.AddSprite(depth, fr, xpos, ypos+yDisplayOffset, rot, scale, alpha);
    }


    private int Update(){
        int rv = 0;

        xpos += Gen.Inter(xvel);
        ypos += Gen.Inter(yvel);

        // Gravity: yvel starts upward and grows by Gen.Inter(64) each Update, so the particle arcs
        // back down.
        yvel += Gen.Inter(64);

        alpha -= Gen.Inter(Gen.Init(8));
        // Alpha falls by Gen.Inter(Gen.Init(8)) per Update, and reaching zero removes the task.
        if(alpha <= 0){
            alpha = 0;
            rv = 1;
        }


        return rv;
    }
}
