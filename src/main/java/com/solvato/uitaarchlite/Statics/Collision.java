package com.solvato.uitaarchlite.Statics;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.UitaArchLite;

/**
 * Touch tests against an entity's box of half sizes xdim and ydim around xpos and ypos, all scaled
 * by 256.
 */
public class Collision {

//Tests for the click happening on the sprite
	public static boolean TouchedNTT(NTT_Base ntt,int pmode) {
		boolean rv=false;
        // The debounced press is read and consumed here, so a second test in the same frame may
        // see no press.
        if(UitaArchLite.GetPressedDebounce(pmode)==1) {    
            if(pmode==1)
            	GameState.Log("x,y:"+UitaArchLite.GetX()+","+UitaArchLite.GetY());
            // Touch positions are shifted into the same by-256 units as entity positions.
            int stsx = ((UitaArchLite.GetX())<<8);
            int stsy = ((UitaArchLite.GetY())<<8);
            if(GFX.large_display==1) {
            	// On large displays x_adjust and y_adjust, kept scaled by 256, map screen pixels
            	// back to game space.
            	stsx=(stsx*256)/GFX.x_adjust;
            	stsy=(stsy*256)/GFX.y_adjust;
            }
            if(stsx>=ntt.xpos-ntt.xdim) {
            if(stsx<=ntt.xpos+ntt.xdim) {
            if(stsy>=ntt.ypos-ntt.ydim) {
            if(stsy<=ntt.ypos+ntt.ydim) {
            	rv=true;
            }}}}
            	
        }
		return rv;
	}
	
	//Same as above, but extra World info
	public static boolean TouchedNTT_World(NTT_Base ntt,int pmode) {
		boolean rv=false;
        if(UitaArchLite.GetPressedDebounce(pmode)==1) {    
            int stsx = ((UitaArchLite.GetX())<<8);
            int stsy = ((UitaArchLite.GetY())<<8);
            if(GFX.large_display==1) {
            	stsx=(stsx*256)/GFX.x_adjust;
            	stsy=(stsy*256)/GFX.y_adjust;
            }
            // The world offset is subtracted so an entity in world space is tested where it is
            // drawn on screen.
            if(stsx>=ntt.xpos-GameState.World_XPos-ntt.xdim) {
            if(stsx<=ntt.xpos-GameState.World_XPos+ntt.xdim) {
            if(stsy>=ntt.ypos-GameState.World_YPos-ntt.ydim) {
            if(stsy<=ntt.ypos-GameState.World_YPos+ntt.ydim) {
            	rv=true;
            }}}}
            	
        }
		return rv;
	}
	
	
	//Takes a touchX value and scales it into our 256 size range
	public static int GetScaledTouchX(int origx) {
		int rv = origx;//Orig is actual
        rv=(rv<<8);//*256
	    
        // Shifting up by 8 and back down keeps precision in the division; e.g. 600 with x_adjust
        // 512 gives 300.
        return ((rv*256)/GFX.x_adjust)>>8;    	
	}
	
	//Takes a touchY value and scales it into our 256 size range
	public static int GetScaledTouchY(int origy) {
		int rv = origy;//Orig is actual
        rv=(rv<<8);//*256
	    
        return ((rv*256)/GFX.y_adjust)>>8;    	
	}	
	
}
