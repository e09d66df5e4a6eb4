/*
 * Runs the helper screen shown before a subgame. State 1 fades in, loads the background, the
 * how-to-play panel and the helper image for GameState.CurSG, and spawns NTT_SG_Helper_Indiv.
 * State 2 waits for a positive LeaveControl_I and then fades to black. State 3 waits for the fade
 * to end, unloads the same three sprites and switches to the mode held in LeaveControl_I, leaving
 * state 0, where Run does nothing.
 */
package com.solvato.uitaarchlite.NTT_SG_Helper;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.R;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * 
 * @brief Subgame Helper Main Control Task
 * 
 *
 */
public class NTT_SG_Helper_Control extends NTT_Base
{
	/**
	 * Indexed by GameState.CurSG, so CurSG must be 0..5.
	 */
	final int sgs[]={R.drawable.sg0_helper2,R.drawable.sg1_helper2,R.drawable.sg2_helper2,R.drawable.sg3_helper2,R.drawable.sg4_helper2,R.drawable.sg5_helper2};
	
	public NTT_SG_Helper_Control() {this.state=1;}

	@Override
	public void Run(int c)
	{
		switch(state)
		{
		case 1:
			Gen.FadeToTransparent();
			Sprite.InitSprite_Indiv(Sprite.sprSG_HelperBG,R.drawable.sg_helperbg);
			Sprite.InitSprite_Indiv(Sprite.sprSG_HelperHow,R.drawable.sg_helperhow2);
			// The slot is offset from sprSG0_Helper by CurSG, and state 3 unloads the same slot.
			Sprite.InitSprite_Indiv(GameState.CurSG+Sprite.sprSG0_Helper,sgs[GameState.CurSG]);
			TaskManager.Add2(new NTT_SG_Helper_Indiv(), TaskManager.TYPE_SG_GEN);
			state=2;
			break;
		case 2:
			if (GameState.LeaveControl_I > 0)
			{
				Gen.FadeToBlack();
				state=3;
			}
			break;
		case 3:
			if (!Gen.FadeIsActive())
			{
				Sprite.UnloadSprite_Indiv(GameState.CurSG+Sprite.sprSG0_Helper);
				Sprite.UnloadSprite_Indiv(Sprite.sprSG_HelperBG);
				Sprite.UnloadSprite_Indiv(Sprite.sprSG_HelperHow);
				GameState.SetNewMode(GameState.LeaveControl_I);
				this.state=0;
			}
			break;
		}
	}
}
