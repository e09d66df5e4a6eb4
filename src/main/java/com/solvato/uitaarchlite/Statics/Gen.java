/*
 * Supplies shared helpers for 8.8 fixed-point values, frame-scaled steps, entity movement, text
 * layout and weighted randoms. Inter scales a per-frame amount by Sprite.interUpdate/256 and
 * returns 0 while paused, so ToTarget, the linear-move pair and TargetVal, which all step through
 * it, freeze during a pause. SetToTargetLinearVels stores the velocity and target that
 * UpdateToTargetLinear then reads. PrepareProportionalText fills the static _T_ arrays that
 * GFX.DisplayText consumes.
 */
package com.solvato.uitaarchlite.Statics;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;

public class Gen {
    private static int _prevGenCt;
    private static int _GenCt = 0;
    private static int interVal;

    //fixed point: shift left by 8
    public static int Init(int val){
        return(val<<8);
    }

    /**
     * A non-zero input always moves at least one step: with interUpdate 128, an ival of 1 scales
     * to 0 and is raised to 1.
     */
    public static int Inter(int ival){       //modify an int with interval
        interVal = 0;
        if(GameState.GamePaused == 0){
            interVal = (Sprite.interUpdate * ival) >> 8;
            if(interVal == 0 && ival != 0){
                if(ival < 0){
                    interVal = -1;
                }
                else{
                    interVal = 1;
                }
            }
            return interVal;
        }
        return(interVal);
    }

    /**
     * Mirror of Inter that moves only while GamePaused is 1.
     */
    public static int InterP(int ival){       //modify an int with interval
        interVal = 0;
        if(GameState.GamePaused == 1){
            interVal = (Sprite.interUpdate * ival) >> 8;
            if(interVal == 0 && ival != 0){
                if(ival < 0){
                    interVal = -1;
                }
                else{
                    interVal = 1;
                }
            }
            return interVal;
        }
        return(interVal);
    }

    public static double InterF(double fval){       //modify a float with interval
        return(Sprite.interUpdate * fval/ 256.0);
    }


    public static void UpdateGenCt(){
        _prevGenCt = _GenCt;
        _GenCt += Inter(256);
    }
    public static int GetGenCt(){
       return(_GenCt>>8);
    }

    /**
     * Closes 1/div of the gap per call at interUpdate 256, and div must be non-zero; on arrival it
     * snaps to the target and returns true.
     */
    public static boolean ToTarget(NTT_Base ntt, int tgt_x, int tgt_y, int div, int buffer){        //change xpos, ypos to reach target

        boolean rv = false;
        int xdiff = (tgt_x - ntt.xpos), ydiff = (tgt_y - ntt.ypos);
        xdiff = xdiff/div;
        ydiff = ydiff/div;


        // Positive steps from 256 to 1023 become 1024, and negative steps from -1 to -768 (which
        // shift to -1 to -3) become -1024; a gap of 2560 with div 4 gives 640, which is raised to
        // 1024.
        if((xdiff >> 8) < 0 && (xdiff >> 8) > -4){
            xdiff = -1024;
        }
        if((xdiff >> 8) > 0 && (xdiff >> 8) < 4){
            xdiff = 1024;
        }
        if((ydiff >> 8) < 0 && (ydiff >> 8) > -4){
            ydiff = -1024;
        }
        if((ydiff >> 8) > 0 && (ydiff >> 8) < 4){
            ydiff = 1024;
        }

        ntt.xpos += Inter(xdiff);
        ntt.ypos += Inter(ydiff);

        // Both axes must have reached the target; an axis with a zero step is already there.
        if(
            (xdiff == 0 || (xdiff > 0 && (ntt.xpos >= (tgt_x))) ||
            (xdiff < 0 && (ntt.xpos <= (tgt_x))))
                &&
            (ydiff == 0 || (ydiff > 0 && (ntt.ypos >= (tgt_y))) ||
            (ydiff < 0 && (ntt.ypos <= (tgt_y))))){
            rv = true;
            ntt.xpos = tgt_x;
            ntt.ypos = tgt_y;
        }
        return(rv);
    }

    /**
     * Velocity and target are stored, and true returned, only when some axis step reaches 256 in
     * magnitude; otherwise nothing changes. A gap of 25600 with div 10 gives a velocity of 2560.
     */
    public static boolean SetToTargetLinearVels(NTT_Base ntt, int tgt_x, int tgt_y, int div){        //change xpos, ypos to reach target

        boolean rv = true;
        int xdiff = (tgt_x - ntt.xpos), ydiff = (tgt_y - ntt.ypos);
        xdiff = xdiff/div;
        ydiff = ydiff/div;

        if(xdiff > 255 || xdiff < -255 || ydiff > 255 || ydiff < -255){
            ntt.xvel = xdiff;
            ntt.yvel = ydiff;
            ntt.tgt_xpos = tgt_x;
            ntt.tgt_ypos = tgt_y;
        }
        else{
            rv = false;
        }

        return(rv);
    }

    public static boolean UpdateToTargetLinear(NTT_Base ntt){
        boolean rv = false;
        int reached = 0;
        ntt.xpos += Inter(ntt.xvel);
        ntt.ypos += Inter(ntt.yvel);

        // A zero-velocity axis snaps at once; a moving one snaps on reaching or passing its
        // target.
        if(
            (ntt.xvel >= 0 && (ntt.xpos >= (ntt.tgt_xpos))) ||
            (ntt.xvel <= 0 && (ntt.xpos <= (ntt.tgt_xpos)))
                ){
            ntt.xpos = ntt.tgt_xpos;
            reached++;
        }

        if(
            (ntt.yvel >= 0 && (ntt.ypos >= (ntt.tgt_ypos))) ||
            (ntt.yvel <= 0 && (ntt.ypos <= (ntt.tgt_ypos)))
                ){
            ntt.ypos = ntt.tgt_ypos;
            reached++;
        }

        if(reached == 2){
            rv = true;
        }

        return(rv);
    }
    
    public static void FadeToBlack(){
        GameState.FadeActive = 1;
        GameState.FadePos = 0;
        GameState.TgtFadePos = 0x00ff00;
    }

    public static void FadeToTransparent(){
        GameState.FadeActive = 1;
        GameState.FadePos = 0x00ff00;
        GameState.TgtFadePos = 0;
    }

    public static boolean FadeIsActive(){
        return(GameState.FadeActive == 1);
    }

    public static final int SPC_Width = 16;
    public static int _T_Num;                       //storage for text functions
    public static int[] _T_Spr = new int[64];       //sprites to use
    public static int[] _T_Wid = new int[64];       //width of each character
    public static int _T_TotalWidth;

    /**
     * Keeps at most 64 characters; glyph widths are the sprite width minus 2, and characters with
     * no glyph (-1) get SPC_Width.
     */
    public static void PrepareProportionalText(String t){
        int i;
        _T_Num = t.length();
        if(_T_Num > 64){
            _T_Num = 64;
        }
        _T_TotalWidth = 0;
        for(i = 0; i < _T_Num; i++){
            _T_Spr[i] = Sprite.GetCharSpr(t.charAt(i));
            if(_T_Spr[i] != -1){                                 //space handled in display
                _T_Wid[i] = Sprite.GetSprWidth(_T_Spr[i]) - 2;
            }
            else{
                _T_Wid[i] = SPC_Width;
            }
            _T_TotalWidth += _T_Wid[i];
        }
    }

    public static int GetRand(int max){
        int rnd;
        rnd = (int)(Math.random() * max);
        return(rnd);
    }

     private static int[] vals = { 98,4,86,3,70,2,40,1,0,0};     //tuples: threshold, result

    /**
     * Rolls 0 to 99 and returns the result of the first threshold met: 98-99 gives 4, 86-97 gives
     * 3, 70-85 gives 2, 40-69 gives 1, and 0-39 ends the loop at i = 8 with 0, i.e. 2, 12, 16, 30
     * and 40 percent.
     */
    public static int GetWeightedRandom_SG5(){
        int roll = GetRand(Init(100));
        roll = roll >>8;
        int t_val = 0;
        int i;

        for(i = 0; i < 8;){
            if(roll >= vals[i]){
                break;
            }
            else{
                i+=2;
            }
        }
            t_val = vals[i+1];

        return(t_val);
    }

    /**
     * Moves only upward, by percen percent of the gap but at least min_diff, scaled by Inter and
     * clamped to the target; going from 0 toward 1000 at 10 percent adds 100 per call at
     * interUpdate 256.
     */
    public static int TargetVal(int cur_val, int target_val, int percen, int min_diff){
        int diff;
        if(cur_val < target_val){
            diff = (target_val - cur_val)*percen/100;
            if(diff < min_diff){
                diff = min_diff;
            }
            cur_val = cur_val + Inter(diff);
            if(cur_val > target_val){
                cur_val = target_val;
            }
        }
        return(cur_val);
    }
}
