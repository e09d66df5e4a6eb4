/*
 * Draws numbers, a speed readout and proportional text by queuing digit, glyph and symbol sprites
 * through Sprite.AddSprite, and scales layout sizes for screens other than 480x320.
 * SetDisplayMetrics must run first, since it stores the 8.8 fixed-point scale factors that the
 * AdjustMetric methods apply. Positions and sprite indices are passed to AddSprite shifted left by
 * 8. DisplayText reads the glyph arrays that Gen.PrepareProportionalText has just filled, and
 * DisplayFPS draws its cached rate through DisplayVal.
 */
package com.solvato.uitaarchlite.Statics;

import android.view.Display;
import android.view.WindowManager;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;

public class GFX {

    /**
     * Bits tested in DisplayVal's flags; with neither set the number is centered on xpos, and left
     * wins if both are set.
     */
    public static final int _JUSTIFY_LEFT = 1;
    public static final int _JUSTIFY_RIGHT = 2;

    //Screen dimensions, updated on initialization
    public static int scr_width;
    public static int scr_height;
    public static int large_display;                        //useful for adjusting HUD elements if the
                                                            //screen is higher than the NORMAL_SCR dims
    public static int x_adjust;
    public static int y_adjust;

    private static int d_ncw;                 //number.. char width for support of large displays

    //if the dimensions are different to these then it is regarded as a large screen
    public static final int NORMAL_SCR_WIDTH = 480;
    public static final int NORMAL_SCR_HEIGHT = 320;

    /**
     * Example: an 800x480 screen gives x_adjust (800<<8)/480 = 426 and y_adjust (480<<8)/320 =
     * 384.
     */
    public static void SetDisplayMetrics(){
        Display d;
        WindowManager wm = GameState.AppUita.getWindowManager();
        d = wm.getDefaultDisplay();
        scr_width = d.getWidth();
        scr_height = d.getHeight();

        x_adjust = 1 <<8;
        y_adjust = 1 <<8;
        GameState.Log("width " + scr_width);
        GameState.Log("height " + scr_height);

        large_display = 0;
        if (scr_width != NORMAL_SCR_WIDTH || scr_height != NORMAL_SCR_HEIGHT) {
            GameState.Log("Large Screen!");
            large_display = 1;
            x_adjust = ((scr_width << 8) /(NORMAL_SCR_WIDTH));
            y_adjust = ((scr_height << 8) /(NORMAL_SCR_HEIGHT));
        }
    }

    /**
     * Truncates, so with x_adjust 426 a value of 100 becomes 42600/256 = 166.
     */
    public static int AdjustMetricH(int val){
        int rv;
        rv = val;
        if (large_display != 0) {
            rv = (val * x_adjust) / 256;
        }
        return(rv);
    }

    public static int AdjustMetricV(int val){
        int rv;
        rv = val;
        if (large_display != 0) {
            rv = (val * y_adjust) / 256;
        }
        return(rv);
    }

    private static int[] digs = new int[9];        //extremely hard coded for this number range
    private static final int ncw = 8704; //number char width(to support large screens)

    /**
     * Queues one sprite per digit, left to right and d_ncw apart; digit n uses sprite base+n, from
     * sprDig0 when colour is 0 and from sprDig0r otherwise. use_prec_zeroes is a total width, and
     * the shortfall is drawn as dimmed zeroes (alpha Gen.Init(32)) to the left of the justified
     * number.
     */
    public static void DisplayVal(int val, int xpos, int ypos, int scale, int alpha, int depth, int colour, int flags, int use_prec_zeroes){
        int div = 100000000, val_temp, c, found_first = 0, cur_dig = 0, base_spr, num_dig = 0, num_prec_zeroes = 0;
        int i;

        if(colour == 0){
            base_spr = Sprite.sprDig0;
        }
        else{
            base_spr = Sprite.sprDig0r;
        }
        if(val == 0){
            num_dig = 1;
            digs[0] = 0;
        }
        else{
            // Walks powers of ten down from 10^8, skipping zero quotients until the first non-zero
            // digit and storing every quotient after it; 305 stores 3, 0, 5 with num_dig 3.
            val_temp = val;
            do{
                c = val_temp/div;
                if(found_first  == 0 && c != 0){
                    found_first = 1;
                }
                if(found_first == 1){
                    digs[cur_dig] = c;
                    val_temp = val_temp - (c * div);
                    num_dig++;
                    cur_dig++;
                }
                div = div/10;
            }while(div != 0);
        }

        if(use_prec_zeroes != 0){
            num_prec_zeroes = use_prec_zeroes - num_dig;
        }

        d_ncw = (ncw * scale) / 256;

        // Right justification ends the digits at xpos and the default centers them; leading zeroes
        // are not counted in this offset.
        if((flags & _JUSTIFY_LEFT) == _JUSTIFY_LEFT){
        }
        else if((flags & _JUSTIFY_RIGHT) == _JUSTIFY_RIGHT){
            xpos = xpos - (d_ncw * num_dig);
        }
        else{
            xpos = xpos - (d_ncw * num_dig)/2;
        }

        if(use_prec_zeroes != 0) {
            xpos = (xpos - d_ncw * num_prec_zeroes);
            for (i = 0; i < num_prec_zeroes; i++) {             //prec zeroes
                Sprite.AddSprite(depth, Gen.Init(base_spr), xpos, ypos, 0, scale, Gen.Init(32));
                xpos += (d_ncw);
            }

        }

        for(i = 0; i < num_dig; i++){
            c = digs[i];
            // Parsed as (digit + base_spr) << 8.
            c =  c + base_spr<<8;
            Sprite.AddSprite(depth, c, xpos, ypos, 0, scale, alpha);
            xpos += (d_ncw);
        }
    }

    public static void DisplayVal(int val, int xpos, int ypos){
        DisplayVal(val, xpos, ypos, 256, 0x00ff00, 255, 0, 0, 0);
    }

    public static void DisplayVal(int val, int xpos, int ypos, int colour){
        DisplayVal(val, xpos, ypos, 256, 0x00ff00, 255, colour, 0, 0);
    }

    public static void DisplaySpeed(int val, int ndig, int xpos, int ypos, int colour) {   //big speed display
        int base_dig, sig, tenths, hundreds, tens, ones, first_found = 0, tensX, dis_flg;
        if(colour == 0){
            base_dig = 450;
        }
        else{
            base_dig = 462;
        }
        // Gives an 8.8 fixed-point result whose low byte divided by 26 is a tenths digit from 0 to
        // 9. Example: val 1000 gives sig 3125, low byte 53, tenths 2 and whole part 12, drawn as a
        // dimmed 0 followed by 12.2.
        sig = (int)(val * 3.125);
        tenths = (sig & 0xff) / 26;
        sig >>= 8;
        hundreds = sig / 100;
        if (hundreds != 0) {
            first_found = 1;
            Sprite.AddSprite(128, Gen.Init(base_dig + hundreds), xpos, ypos, 0, Sprite.scaleONE, 0x00ff00);
        } else {
            Sprite.AddSprite(128, Gen.Init(base_dig), xpos, ypos, 0, Sprite.scaleONE, Gen.Init(32));
        }

        tensX = xpos + ncw;
        sig -= hundreds * 100;
        tens = sig /10;
        dis_flg = 0;
        // Tens show at full alpha when non-zero or after a shown hundreds digit, so 105 keeps its
        // middle zero; otherwise a dimmed zero fills the slot.
        if ((tens == 0 && first_found == 1) || (tens != 0)) {
            dis_flg = 1;
        }
        if (dis_flg == 1) {
            Sprite.AddSprite(128, Gen.Init(base_dig + tens), tensX, ypos, 0, Sprite.scaleONE, 0x00ff00);
        } else {
            Sprite.AddSprite(128, Gen.Init(base_dig), tensX, ypos, 0, Sprite.scaleONE, Gen.Init(32));
        }
        int onesX = tensX + ncw;
        sig -= tens * 10;
        ones = sig / 1;
        Sprite.AddSprite(128, Gen.Init(base_dig + ones), onesX, ypos, 0, Sprite.scaleONE, 0x00ff00);
        int pointX = onesX + Gen.Init(25);
        Sprite.AddSprite(128, Gen.Init(Sprite.sprDigDot2), pointX, ypos + Gen.Init(15), 0, Sprite.scaleONE, 0x00ff00);
        int fracX = pointX + (Gen.Init(1) + ncw / 2);
        Sprite.AddSprite(128, Gen.Init(base_dig + tenths), fracX, ypos + Gen.Init(9), 0, Sprite.scaleHALF, 0x00ff00);
        Sprite.AddSprite(128, Gen.Init(Sprite.sprDigKph), fracX,ypos - Gen.Init(14) , 0, Sprite.scaleHALF, 0x00ff00);
    }

    public static int DisFPS = 0;
    private static int fps_ct = 0;
    private static int cur_fps = 0;
    public static void DisplayFPS(){
        if(DisFPS == 1){
            if(fps_ct == 0){
                int ciu = Sprite.interUpdate;
                if(ciu == 0){
                    ciu = 1;
                }
                float frps = 30.000002F;
                // Computes (30<<8)/interUpdate, so 256 shows 30 and 512 shows 15; it is recomputed
                // on every ninth call as fps_ct cycles from 0 to 8.
                cur_fps = (((int)frps)<<8)/ciu;
            }
            DisplayVal(cur_fps, 320*256, 308*256);
            if(fps_ct < 8){
                fps_ct++;
            }
            else{
                fps_ct = 0;
            }
        }
    }

    //TEXT
    public static void DisplayText(int str_index, int dx, int dy, int centered, int scale, int alpha){
        Gen.PrepareProportionalText(Data.MesList[str_index]);
        int i, js, js_adj, tw = Gen._T_TotalWidth * scale;

        if(centered == 1){
            dx = dx - tw / 2;
        }
        for(i = 0; i < Gen._T_Num; i++){
            js = Gen._T_Spr[i];
            js_adj = Gen._T_Wid[i]*scale;
            // Glyphs are placed by their center: advance half the scaled width, draw, then advance
            // the rest; spaces (-1) only advance.
            if(js != -1){
                dx = dx + (js_adj / 2);
                Sprite.AddSprite(240, js<<8, dx, dy, 0, scale, alpha);
                dx = dx + (js_adj / 2);
            }
            else{
                dx = dx + js_adj;
            }
        }


    }


    /**
     * TileDat holds a triple per row: x spacing, y and scale. x is 240 plus spacing times (column
     * - 4), so column 4 is centered; spacing 30 at column 6 gives Init(300).
     */
    public static void SG3_PosAdjust(NTT_Base tp, int row, int column){
        int x_adj = (Gen.Init(Data.TileDat[row * 3]));
        tp.xpos = Gen.Init(240) + (Gen.Init((x_adj >>8)*(column-4)));
        tp.ypos = (Gen.Init(Data.TileDat[row * 3 + 1])) + Gen.Init(80);
        tp.scale = (Data.TileDat[row * 3 + 2]);

    }

}
