/*
 * Handles one object on the sub-game tile grid. Whoever spawns it sets extra0 (row), extra1
 * (column) and extra2 (type) before its first run. State 1 reads these, takes the animation, skew
 * flag, action and scale from Data.SG3_ObjectDat, and places the sprite. State 2 animates and
 * watches SubGameAux.SG3_TileTouchX/Y. When they match this tile, action 1 signals Bob and scores
 * 10000, and action 3 scores SG3_PickupScore; either way the object moves to state 20, where it
 * floats up, fades and is removed once above the screen.
 */
package com.solvato.uitaarchlite.NTT_SG3;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

//Tile/View
public class NTT_SG3_Object extends NTT_Base
{
	private int type;
	private int row;
	private int column;
	private int use_skew;
	private int action;
	
	private int tmp;
	
	public NTT_SG3_Object()
    {
		state = 1;
    }

    public void Run(int c)
    {
    	switch(state)
    	{
    		case 1:			//Note: extra0, extra1 and extra2 must be set prior to being placed in here!!
	    			//---------------------------------------------------
	    			rot		= 0;
	    			scale	= Sprite.scaleONE;
	    			alpha	= Sprite.alphaFULL;
	    			
	    			type 	= extra2;
	    			row		= extra0;
	    			column	= extra1;
	    			
	    			use_skew = 0;
	    			
	    			SetInitParams();
	    			
	    			// Orders depth by grid cell with 18 cells per row: row 2, column 3 gives 64 +
	    			// (36+3) + 1 = 104.
	    			depth	= 64 + (((row*18)+column) + 1);
	    			
	    			//---------------------------------------------------
	    			state = 2;
	    			
	    	// State 1 has no break, so the first tick also runs this update and draw.
	    	case 2:
	    			tmp = Update();
	    			if(tmp==1)
	    			{
	    				// Any other action value leaves the tile in state 2 even while it is
	    				// touched.
	    				switch(action)
	    				{
	    					case 1:
	    						GameState.NTT_Comm[GameState.cBobAction] = action;
	    						SubGameAux.SG_AddScoreNTT(this, 10000, 1, 1);
	    						state = 20;
	    						break;
	    					case 3:			//Get Points!
	    						SubGameAux.SG_AddScoreNTT(this, SubGameAux.SG3_PickupScore, 1, 1);
	    						Audio.playSound(Audio.SFX_BonusPickup, 64);
	    						state = 20;
	    						break;
	    				}
	    			}
	    			
	    			Display();
	    			break;
	    	
	    	// Fades by Gen.Inter(Gen.Init(16)) per tick and removes the task once alpha reaches
	    	// zero.
	    	case 10:	//Fade out.
	    		alpha -= Gen.Inter(Gen.Init(16));
	    		if(alpha <= 0)TaskManager.Remove(this);
	    		else
	    			Display();
	    		
	    		break;
	    	case 20:	//Float up and fade out.
	    		alpha -= Gen.Inter(Gen.Init(6));
	    		if(alpha <= 0)alpha = 0;
	    		// Rise speed scales with size: at scale 0x100 the object moves up by
	    		// Gen.Inter(Gen.Init(12)) per tick.
	    		tmp = scale * Gen.Init(12);tmp = tmp >> 8;
	    		ypos -= Gen.Inter(tmp);
	    		if(ypos < -Gen.Init(32))TaskManager.Remove(this);
	    		Anim.UpdateAnim(this);
	    		Display();
	    		break;
    	}

    }
    
    private void Display()
    {
    	if(use_skew == 1)
    		Sprite.AddSprite(depth, fr, xpos, ypos-Gen.Init(12), 0, scale, alpha, Sprite.ScreenSkew(xpos, scale));
    	else
    		Sprite.AddSprite(depth, fr, xpos, ypos-Gen.Init(12), 0, scale, alpha);
    }
    
    private int Update()
    {
    	int rv = 0;
    	
		Anim.UpdateAnim(this);
		if(SubGameAux.SG3_TileTouchX == column && SubGameAux.SG3_TileTouchY == row){rv = 1;}
		
    	return rv;
    }
    
    private void SetInitParams()
    {
    	int anim;
    	int anim_s;
    	int na;
    	
    	//Initialize animation frames in case they are there.

		GFX.SG3_PosAdjust(this, row, column);
		
		// Each type owns four entries: the animation (high bit 0x8000 requests skew), a second
		// animation parameter, the action, and a scale factor out of 0x100.
		anim 	= Data.SG3_ObjectDat[type * 4];
		if((anim & 0x8000) == 0x8000)
		{
			anim = anim & 0x7FFF;
			use_skew = 1;	//High bit flags skew.
		}
		
		anim_s 	= Data.SG3_ObjectDat[(type * 4)+1];
		action	= Data.SG3_ObjectDat[(type * 4)+2];
		scale	= (scale * Data.SG3_ObjectDat[(type * 4)+3]) / 0x100;
		
		Anim.InitAnim(this, anim, anim_s);
		
		// Advancing by 0 to 9 random frames puts identical tiles slightly out of step.
		na = (int)(Math.random() * 10);
		for(int i=0;i<na;i++)Anim.UpdateAnim(this);	//Allow the frames to change but slightly between them!
    }

}
