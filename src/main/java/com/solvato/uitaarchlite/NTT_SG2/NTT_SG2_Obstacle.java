/*
 * An obstacle that scrolls with the course. On its first Run it reads extra0 (the animation to
 * play, 0 for none), extra1 (an extra x offset) and extra2 (nonzero means a hit is never
 * reported), then places itself ahead of the view. On every later Run it animates, flags a hit
 * with SG2_BB through NTT_Comm, and removes itself once it has passed the left edge. Its creator
 * has to fill those extras on GameState.TaskGen before the first Run, because state 1 reads them
 * only once.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG2_Obstacle extends NTT_Base {
    private int use_anim;
    private int updateResult;

    public NTT_SG2_Obstacle(){
        state = 1;
    }

    @Override
    public void Run(int task){
        switch(state){
            case 1:
                depth = 44;
                // The obstacle appears Gen.Init(600) ahead of the world scroll position, plus the
                // offset the caller gave.
                xpos = GameState.World_XPos + Gen.Init(600) + extra1;

                //assign sprite
                use_anim = 0;
                if(extra0 != 0) {
                    use_anim = 1;
                    Anim.InitAnim(this, extra0, 32);
                }

                ypos = Gen.Init(300);
                int fr_offset = Sprite.GetSprHeight(fr >> 8);
                // ypos is raised by a random amount up to half the height of frame fr >> 8. That
                // frame comes from the animation only when extra0 was nonzero.
                fr_offset = Gen.Init(fr_offset/2);
                ypos -= fr_offset;
                GameState.Log("fr height: " + Sprite.GetSprHeight(fr >> 8));

                rot = 0;
                scale = Sprite.scaleONE;
                alpha = Sprite.alphaFULL;
                xvel = 0;
                yvel = 0;

                Sprite.SetCollDims(this, fr >> 8, 60, 60);
                state = 2;
            // State 1 falls through, so the obstacle is updated and drawn on the same frame it is
            // placed.
            case 2:
                updateResult = Update();
                if(updateResult == 1){
                    TaskManager.Remove(this);
                }else {
                    Display();
                }
                break;
        }
    }

    private void Display(){
        Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
    }

    private int Update(){
        int rv = 0;

        if(use_anim == 1){
            Anim.UpdateAnim(this);
        }

        //check NTT collision
        if (Sprite.CheckNTTCollision(this, SubGameAux.SG2_BB) && extra2 == 0){
            GameState.NTT_Comm[GameState.cBBHitObstacle] = 1;
        }

        //check left of screen collision
        if(Sprite.CheckOffScreenX(xpos + Gen.Init(800), 4) == -1){
            rv = 1;
        }

        return rv;
    }
}
