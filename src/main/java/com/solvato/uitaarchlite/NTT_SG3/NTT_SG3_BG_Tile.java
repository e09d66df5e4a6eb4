/*
 * One cell of the 9-wide tile grid. On its first Run it takes row, column and type from extra0-2,
 * rerolls direction tiles to a random type, records the type in Data.SG3_Working and places itself
 * in perspective using Data.TileDat. While SubGameAux.SG3_TouchEnabled is 1, a touch cycles the
 * type through 1 to 4 and spawns four NTT_SG3_BG_TileEffect particles. When the cell in
 * SG3_TileTouchX/Y (set by NTT_SG3_Bob) matches this tile, it dips and scores, or breaks if it is
 * cracked. A broken tile writes -1 into SG3_Working and fades out before removing itself.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG3_BG_Tile extends NTT_Base {

    private int tile_type;
    private int row;
    private int column;
    private int yOffset;
    private int touched;
    private int touch_y_adj = 0;
    private int passive;
    private int cracked;


    public NTT_SG3_BG_Tile(){
        state = 1;
    }


    @Override
    public void Run(int task){
        switch (state){
            case 1:
                // Depth follows the grid cell, from extra0 (row) and extra1 (column).
                depth = ((extra0 * 9) + extra1) + 1 + 10;

                //default xy pos hard set depending on row and column

                rot = 0;
                scale = Sprite.scaleONE;
                alpha = (255 << 8);

                //extra0 = row
                row = extra0;
                //extra1 = column
                column = extra1;
                //extra2 = type
                tile_type = extra2;

                //get passive and cracked state
                passive = 0;
                cracked = 0;
                // Type 6 becomes a cracked tile and any other type above 4 a passive one; both
                // then behave as blank type 0.
                if(tile_type > 4){
                    if(tile_type == 6){
                        cracked = 1;
                    }else{
                        passive = 1;
                    }
                    tile_type = 0;
                }

                //get tile type
                if(tile_type >= 1 && tile_type <= 4){
                    // Types 1 to 4 are rerolled at random, so the level data only marks a cell as
                    // a direction tile, not which direction it holds.
                    tile_type = (int) (Math.random() * 4) + 1;
                    Data.SG3_Working[(row * 9) + column] = tile_type;
                }

                SetInitParams();

                touched = 0;

                state = 2;
            case 2:
                //update
                if(Update() == 1){
                    state = 3;
                    //remove from SG3_working
                    Data.SG3_Working[(row * 9) + column] = -1;
                }
                //display
                Display();
                break;

            case 3:
                //delete animation
                alpha -= Gen.Inter(Gen.Init(16));
                if(alpha <= 0){
                    TaskManager.Remove(this);
                }else {
                    //display
                    Display();
                }
                break;
        }
    }

    private void Display(){

        int dfr = fr;
        int dalpha = alpha;

        // While paused outside screenshot mode, every tile shows the base frame at full alpha, so
        // the tile types are not visible.
        if(GameState.GamePaused == 1 && GameState.Screenshots == 0){
            dfr = Gen.Init(Sprite.sprSG3_Tile_Base);
            dalpha = 255 << 8;
        }

        // The dip is scaled by the tile's perspective scale; for example, at scale 128 it is half
        // of touch_y_adj.
        yOffset = touch_y_adj * scale / 256;

        Sprite.AddSprite(depth, dfr, xpos, ypos+yOffset, 0, scale, dalpha, Sprite.ScreenSkew(xpos, scale));
    }


    private int Update(){

        //return values
        int rv = 0;

        if(SubGameAux.SG3_TouchEnabled == 1){
            //update tile being touched
            if (Collision.TouchedNTT(this, 0) && tile_type > 0 && tile_type <= 4){
                // The type cycles 1, 2, 3, 4, then back to 1. Blank, passive and cracked tiles are
                // type 0, so they ignore touches.
                tile_type++;
                if(tile_type > 4){
                    tile_type = 1;
                }

                //update working tiles info
                Data.SG3_Working[(row * 9) + column] = tile_type;

                Audio.playSound(Audio.SFX_GenSelect);
                for(int i = 0; i < 4; i++) {
                    TaskManager.Add2(new NTT_SG3_BG_TileEffect(), TaskManager.TYPE_SG_GEN);
                    GameState.TaskGen.xpos = xpos;
                    GameState.TaskGen.ypos = ypos;
                    GameState.TaskGen.scale = scale;
                }
            }
        }

        //choose sprite for non animating textures
        if(cracked == 0) {
            fr = Gen.Init(Sprite.sprSG3_Tile_Base + tile_type);
            if(tile_type >= 1){
                //add animation
                fr += Gen.Init(4);
            }
        }else{
            fr = Gen.Init(Sprite.sprSG3_Tile_Base+27);
        }

        alpha = Sprite.alphaFULL;
        if(tile_type > 0 && tile_type <= 4 && SubGameAux.SG3_TouchEnabled == 1){
            // Touchable tiles flash: alpha is halved for 16 of every 32 counter values. For
            // example, count 40 gives 40 & 31 = 8, which is 15 or less.
            yOffset = Gen.GetGenCt() & 31;
            if(yOffset <= 15){
                alpha = 128 << 8;
            }
        }

        //check touch
        if(tile_type >= 0 && tile_type <=4){

            if (SubGameAux.SG3_TileTouchX == column && SubGameAux.SG3_TileTouchY == row) {
                // touched makes the score or the break happen once per visit. It clears when the
                // walker's cell moves elsewhere, and that also clears passive, so a passive tile
                // scores on a later visit.
                if (touched == 0) {
                    touched = 1;
                    if(cracked == 0) {
                        touch_y_adj = Gen.Init(8);
                        //only if falling normally
                        if(passive == 0) {
                            // Direction tiles score 100 and blank ones score 10.
                            SubGameAux.SG_AddScoreNTT(this, (tile_type > 0 ? 100 : 10), 1, 0);
                        }
                    }else{
                        //kill bob
                        UitaArchLite.vibrate();
                        SubGameAux.SG_AddScoreNTT(this, 20, 1, 0);
                        // Returning 1 sends the tile into the fade state and marks its SG3_Working
                        // cell -1.
                        rv = 1;
                    }
                }
            } else {
                if(touched == 1) {
                    touched = 0;
                    passive = 0;
                    GameState.Log("reset touched");
                }
            }
        }

        if(touch_y_adj > 0){
            // The dip shrinks by Gen.Init(1) per Update, so a Gen.Init(8) dip lasts eight Runs.
            touch_y_adj -= Gen.Init(1);
            if(touch_y_adj < 0){
                touch_y_adj = 0;
            }
        }

        return rv;
    }

    private void SetInitParams(){
        // get offset into xy pos for row and column
        int x_adj = Gen.Init(Data.TileDat[(row * 3)+0]);

        // Column 4 sits at x Gen.Init(240), and each column away from it shifts by the row's
        // spacing; for example, column 0 is four spacings to the left.
        int offset = column - 4;

        xpos = Gen.Init(240) + Gen.Init( (x_adj >> 8) * offset );

        // TileDat holds three values per row: x spacing, y and scale.
        ypos = Gen.Init(Data.TileDat[(row * 3)+1]) + Gen.Init(80);

        //scale
        scale = Data.TileDat[(row * 3) + 2];

        // The collision size follows scale; for example, scale 256 gives Gen.Init(24).
        xdim = Gen.Init((scale * 24/256));
        ydim = Gen.Init((scale * 24/256));

    }
}
