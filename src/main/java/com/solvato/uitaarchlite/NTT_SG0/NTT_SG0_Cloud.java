/*
 * Draws one background cloud that scrolls sideways and respawns at the opposite edge when it
 * leaves the screen. extra0 chooses the mode: 0 moves the cloud at its own speed plus a share of
 * Bob's speed, and any other value scrolls it by a quarter of each World_XPos change plus a slower
 * own speed. SetInit randomises height, scale and speed, and on respawn wraps x to the other side.
 * On the frame a respawn happens the cloud is not drawn.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

public class NTT_SG0_Cloud extends NTT_Base{
        /**
         * Holds Update's result in Run; Update also uses it as a scratch value.
         */
        private int moved;
        /**
         * Starts at 0, so in world mode the first frame shifts the cloud by a quarter of the
         * current World_XPos.
         */
        private int prev_world_x;
        private int dis_type;//from extra0: 0 drifts with Bob's speed, else follows world scroll


        public NTT_SG0_Cloud(){
            state=1;
        }

        @Override
        public void Run(int c){


            switch (state){
                case 1:
                    depth=1;
                    fr=Gen.Init(Sprite.sprSG0_Cloud0);//Main
                    xpos=Gen.Init(128);
                    ypos=Gen.Init(160);
                    rot=0;
                    scale=Sprite.scaleONE;
                    alpha=Sprite.alphaFULL;
                    dis_type=extra0;//pass in
                    SetInit(false);

                    state=2;
                    break;
                case 2:
                    moved=Update();
                    if(moved!=0){//reset
                        SetInit(true);
                    }
                    else{//Draw
                        Display();
                    }
                    break;
            }
        }

        private void Display(){
            Sprite.AddSprite(depth,fr,xpos,ypos,rot,scale,alpha);

        }

        private int Update(){
            int rv=0;

            xpos+=Gen.Inter(xvel);

            //Cloud
            if(dis_type==0){
                //relative to real xvel
                xpos-=Gen.Inter(GameState.BobRealXVel/32);
                // Only a -1 result respawns in this mode; any nonzero result does so in world
                // mode.
                if(Sprite.CheckOffScreenX(xpos,5)==-1){
                    rv=1;
                }
            }
            else{//screen position
                moved=GameState.World_XPos-prev_world_x;
                prev_world_x=GameState.World_XPos;
                    // Follows the world at a quarter rate, so it scrolls slower than the
                    // foreground.
                    moved>>=2;//quarter of the world x change
                xpos-=moved;
                if(Sprite.CheckOffScreenX(xpos,7)!=0){
                    rv=1;
                }
            }




            return rv;
        }

        ///SetInit - Sets NTT parameters (and resets if needed)
        /// reset_pos - false places it randomly, true wraps it to the other side

        private void SetInit(boolean reset_pos){
            if(reset_pos==false){
                // Random start x from 0 to 479 before Gen.Init.
                xpos= Gen.Init( (int)(Math.random()*480));
            }
            else if(reset_pos==true){
                // A cloud that left on the left side reappears at 520, and otherwise at -40.
                if(xpos<Gen.Init( 0)){
                    xpos= Gen.Init( 520);
                }
                else{
                    xpos= Gen.Init( -40);
                }
            }

            int y_rand=Gen.Init( (int)(Math.random()*200));
            ypos=y_rand;


            if(dis_type==0){
                int size=(int)(Math.random()*192)+64;//64..255
                scale=size;
                // Mode 0: speed equals size, so bigger clouds move faster and, with alpha tied to
                // scale, look more solid.
                xvel=-(size);
                alpha=Gen.Init(scale);//alpha follows size
            }
            else{
                int size=(int)(Math.random()*192)+64;//64..255
                scale=size;
                // World mode: speed is size>>3, for example -64>>3 gives -8 and -255>>3 gives -32.
                xvel=(-size)>>3;
                alpha=Gen.Init(scale);//alpha follows size
            }

        }

        private void SetAppearDelay(){

        }


}
