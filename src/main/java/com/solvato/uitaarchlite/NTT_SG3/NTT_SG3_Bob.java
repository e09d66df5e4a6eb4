/*
 * Walks a figure across the tile grid one cell at a time. It idles until
 * SubGameAux.SG3_TouchEnabled drops to 0, then waits for the HUD offset before moving toward
 * target_x/target_y. On each arrival it reads the cell from Data.SG3_Working through SetTileTouch,
 * turns to the direction a type 1 to 4 cell gives, and spends a step. Run is a state machine whose
 * setup states fall through into their per-frame state. Update's result and NTT_Comm[cBobAction]
 * choose between walking, dying, running out of steps and winning. SetDisplayPos maps grid
 * positions to screen x, y and scale, with a perspective that spreads out and enlarges lower rows.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG3_Bob extends NTT_Base {

    /**
     * Direction codes: 1 decreases ypos, 2 increases xpos, 3 increases ypos and 4 decreases xpos.
     * They match the tile types 1 to 4 read from SG3_Working.
     */
    private int direction = 2;
    private int tile_touched;
    private int target_x;
    private int target_y;
    private static final int x_upd= Gen.Init(6);
    private static final int y_upd= Gen.Init(6);
    private int dis_x;
    private int dis_y;
    private int dis_scale;
    private final int anim_spd = 64;
    private int win_rad;
    private int win_ang;
    private int win_ang_upd;
    private int win_yoffset;
    private int scratch;
    private int win_count;


    public NTT_SG3_Bob(){
        state = 1;
    }


    @Override
    public void Run(int task){
        switch (state){
            case 1:

                depth = 64;
                Anim.InitAnim(this, Anim.animSG2_BobStopped, 0);

                xvel = Gen.Init(0);

                xpos = Gen.Init(32);
                ypos = Gen.Init(32*5);
                rot = 0;
                scale = Sprite.scaleONE;
                alpha = (255 << 8);
                GameState.Hud_Active = 0;

                direction = 2;
                // The first target is Gen.Init(64) to the right, matching direction 2.
                target_x = xpos + Gen.Init(64);

                xdim = Gen.Init(32);
                ydim = Gen.Init(40);

                state = 2;

            case 2:
                if (UpdateBeforeStart() == 1){
                    state = 3;
                }

                Display();

                break;

            case 3:
                //anim to put in hud
                if(GameState.Hud_DisOffset >= 0){
                    state = 4;
                }
                Anim.UpdateAnim(this);
                Display();
                break;

            case 4:
                // Update returns -1 for death, -2 when the steps run out, and -99 otherwise; only
                // -99 lets a cBobAction request through.
                scratch = Update();
                if(scratch == -1){
                    state = 20;
                }else if(scratch == -2){
                    state = 30;
                }else {
                    // cBobAction is read and cleared here. A value of 1 starts the win sequence; 2
                    // switches to state 40, which only draws.
                    scratch = GameState.NTT_Comm[GameState.cBobAction];
                    if(scratch > 0){
                        GameState.NTT_Comm[GameState.cBobAction] = 0;
                        if(scratch == 1) {
                            state = 10;
                        }else if(scratch == 2){
                            state = 40;
                        }
                    }
                }
                Display();

                break;

            // bob wins
            case 10:
                //wait animation
                win_count = Gen.Init(100);
                win_ang = Gen.Init(180);
                win_ang_upd = Gen.Init( 12 );
                win_rad = Gen.Init(32);
                direction = 1;
                SetDisplayPos();
                // Direction 1 is set before SetDisplayPos, so the win pose gets no sideways facing
                // offset.
                fr = Gen.Init(Sprite.sprSG3_Tile_Base+10);
                Audio.playSound(Audio.SFX_BonusPickup, 64);
                Audio.playSound(Audio.SFX_WinGame);

                //check bonus
                if(SubGameAux.SG3_GotBonus == 1){
                    SubGameAux.SG_AddBonusNTT();
                }

                state = 11;

            case 11:
                //wait phase
                win_count -= Gen.Inter(Gen.Init(1));
                if(win_count <= 0){
                    state = 12;
                }
                UpdateWin();
                DisplayWin();
                break;
            case 12:
                //finish level

                SubGameAux.SG_BobWin = 1;
                GameState.NewMode(GameState.modeSG_Summary);
                // The test level counter wraps from 17 back to 0, so 18 levels cycle.
                SubGameAux.sg3_testlevel++;
                if(SubGameAux.sg3_testlevel > 17){
                    SubGameAux.sg3_testlevel = 0;
                }
                state = 13;

            case 13:
                UpdateWin();
                DisplayWin();
                break;

            // bob loses
            case 20:
                // States 20 and 30 switch to the summary once, then fall through into states that
                // only keep drawing.
                SubGameAux.SG_BobWin = 0;
                GameState.NewMode(GameState.modeSG_Summary);
                Audio.playSound(Audio.SFX_LoseGame);
                state = 21;

            case 21:
                Display();
                break;

            case 30: // game over
                SubGameAux.SG_BobWin = 0;
                GameState.NewMode(GameState.modeSG_Summary);
                Audio.playSound(Audio.SFX_LoseGame);
                state = 31;

            case 31: //dies by steps
                Display();
                break;
            case 40:
                state = 41;
            case 41:
                Display();

                break;

        }
    }


    private void Display(){
        Sprite.AddSprite(depth, fr, dis_x, dis_y, rot, dis_scale, alpha);
        //shadow
        scratch = Gen.Init(dis_scale*32/256);

        // The shadow is drawn at depth 128 with two thirds of the figure's scale, pulled back by
        // two thirds of xpos_adj.
        Sprite.AddSprite(128, Gen.Init(Sprite.sprGenShadow), dis_x - ((xpos_adj * 2) / 3), dis_y+scratch, rot, (dis_scale * 2) / 3, Gen.Init(80) );
    }

    private void DisplayWin(){
        Sprite.AddSprite(depth, fr, dis_x, dis_y + win_yoffset, rot, dis_scale, alpha);
        //shadow
        scratch = Gen.Init(dis_scale*32/256);

        Sprite.AddSprite(128, Gen.Init(Sprite.sprGenShadow), dis_x - ((xpos_adj * 2) / 3), dis_y+scratch, rot, (dis_scale * 2) / 3, Gen.Init(80) );
    }



    private int UpdateBeforeStart(){

        int rv = 0;

        // The figure stays in place until the touch phase ends, then switches to the walking
        // animation and reports 1.
        if(SubGameAux.SG3_TouchEnabled == 0){
            Anim.InitAnim(this, Anim.animSG2_BobWalkForward, anim_spd);
            rv = 1;
        }

        Anim.UpdateAnim(this);

        //update display pos;
        SetDisplayPos();

        return rv;
    }


    private int Update(){
        int rv = -99;

        //update bobs position based on direction and speed
        boolean new_dir = false;

        switch(direction) {
            case 1:
                ypos -= Gen.Inter(y_upd);
                // Each axis clamps to its target on arrival, so a step ends exactly on the target.
                if(ypos <= target_y){new_dir = true; ypos = target_y;}
                break;
            case 2:
                xpos += Gen.Inter(x_upd);
                if(xpos >= target_x){new_dir = true; xpos = target_x;}
                break;
            case 3:
                ypos += Gen.Inter(y_upd);
                if(ypos >= target_y){new_dir = true; ypos = target_y;}
                break;
            case 4:
                xpos -= Gen.Inter(x_upd);
                if(xpos <= target_x){new_dir = true; xpos = target_x;}
                break;
        }

        if(new_dir){

            //reached target. get tile touch. find out if end of game
            SetTileTouch();

            Audio.playSound(Audio.SFX_SandStep, 8);

            // Depth follows the row; for example, row 2 gives 2*18+64 = 100.
            depth = SubGameAux.SG3_TileTouchY * 18 + 64;

            // A -1 cell, which a broken NTT_SG3_BG_Tile writes, means death.
            if(tile_touched == -1){
                //dead
                rv = -1;
            }

            //check screen boundries
            if (xpos >= Gen.Init(578) || xpos < Gen.Init(-16-16) ||
                    ypos >= Gen.Init(320+32)  || ypos < Gen.Init(-16-16)){
                //dead
                rv = -1;
            }

            //get new tile
            if(tile_touched > 0 && tile_touched < 5 && tile_touched != direction){
                direction = tile_touched;
                int new_anim;
                if(direction <= 3){
                    new_anim = 10;
                }else{
                    new_anim = 11;
                }

                if(direction == 3){
                    new_anim = 21;
                }else if(direction == 1){
                    new_anim = 22;
                }

                if(new_anim != -1) {
                    Anim.InitAnim(this, new_anim, anim_spd);
                }
            }

            //reduce steps
            if(SubGameAux.SG3_ReduceSteps() == 0){ //reduce steps returns true if still playing
                // Running out of steps yields -2 only when nothing has already set -1, so death
                // takes priority.
                if(rv == -99){
                    rv = -2;
                }
            }

            //update direction
            switch(direction) {
                case 1:
                    target_y = ypos - Gen.Init(64);
                    break;
                case 2:
                    target_x = xpos + Gen.Init(64);
                    break;
                case 3:
                    target_y = ypos + Gen.Init(64);
                    break;
                case 4:
                    target_x = xpos - Gen.Init(64);
                    break;
            }

        }

        SetDisplayPos();

        Anim.UpdateAnim(this);

        //smoke
        if((Gen.GetGenCt() & 1) == 0 && SubGameAux.SG3_TouchEnabled == 0){
            SubGameAux.SG_AddEffect(dis_x - ((dis_scale*xpos_adj) / 256), dis_y + Gen.Init(dis_scale * 30 / 256),0 ,Gen.Init(416),44);
        }

        return rv;
    }

    /**
     * The sideways facing offset, set by SetDisplayPos and also used to shift the shadow and the
     * smoke.
     */
    int xpos_adj = Gen.Init(32);

    private void UpdateWin(){
        win_ang += Gen.Inter(win_ang_upd);
        // The angle runs from Gen.Init(180) up past Gen.Init(360) and then restarts at 180, so the
        // bounce repeats the same half-turn.
        if(win_ang > Gen.Init(360)){
            win_ang = Gen.Init(180);
        }
        win_yoffset = MathDCB.SinAngleRadius(win_ang, win_rad);
    }

    private void SetDisplayPos(){
        //get direction fix
        xpos_adj = 0;

        if(direction == 2){
            xpos_adj = Gen.Init(16);
        }else if(direction == 4){
            xpos_adj = Gen.Init(0 - 16);
        }

        //x offset
        scratch = xpos - Gen.Init(288);

        int xOffset = ypos >> 8;
        //gen x offset

        xOffset *= 35;
        xOffset /= 100;
        xOffset += 190;

        xOffset = scratch * xOffset / 288;

        dis_x = Gen.Init(240) + xOffset;

        //y shift;

        dis_y = ypos;

        // Rows are compressed to 58% of their grid height and pushed down by Gen.Init(70).
        dis_y *= 58;
        dis_y /= 100;

        dis_y += Gen.Init(70);

        // The scale works out to 240 + (ypos >> 10); for example, ypos >> 10 = 40 gives 256 - 40 +
        // 64 = 280.
        scratch = ypos >> 10;
        scratch = 80 - scratch;   // <--- controls shift done to scale over y
        dis_scale = 256 - scratch;

        dis_scale += 64;


        if(dis_scale < 0){
            dis_scale = 1;
        }

        // The facing offset is added after scaling, so it shrinks with distance.
        dis_x += (dis_scale * xpos_adj) / 256;
    }


    private void SetTileTouch(){
        //check possible tile touch x and y using a collision box
        int xp = 0;

        // Shifting right by 14 divides by 16384, turning a position into a grid index. Both
        // indices are then clamped to the 9 by 5 grid before the lookup.
        SubGameAux.SG3_TileTouchX = (xpos + (xp << 8)) >> 14;

        //y off main y position offset to adjust bb;
        int yp = 48;
        SubGameAux.SG3_TileTouchY = (ypos + yp) >> 14;

        if(SubGameAux.SG3_TileTouchX < 0 ){
            SubGameAux.SG3_TileTouchX = 0;
        }else if(SubGameAux.SG3_TileTouchX > 8){
            SubGameAux.SG3_TileTouchX = 8;
        }

        if(SubGameAux.SG3_TileTouchY < 0 ){
            SubGameAux.SG3_TileTouchY = 0;
        }else if(SubGameAux.SG3_TileTouchY > 4){
            SubGameAux.SG3_TileTouchY = 4;
        }

        //get tile type from using collision box, giving y is linked no need for 2d array
        tile_touched = Data.SG3_Working[ (SubGameAux.SG3_TileTouchY * 9) + SubGameAux.SG3_TileTouchX ];
    }



}
