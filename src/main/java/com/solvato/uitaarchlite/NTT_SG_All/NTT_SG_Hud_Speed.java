/*
 * HUD speed readout that draws GameState.BobRealXVel through GFX.DisplaySpeed at x 32 and y 31
 * plus Hud_DisOffset, in SubGameAux.SG_Speed_Colour. Update always returns 0 and Run ignores it,
 * so the task never removes itself.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;

public class NTT_SG_Hud_Speed extends NTT_Base
{
	public NTT_SG_Hud_Speed()
	{
		state=1;
	}	
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			// These fields are set here, but Display does not read them.
			depth=0;fr=0;xpos=Gen.Init(240);ypos=Gen.Init(160);rot=0;scale=Sprite.scaleONE;alpha=Sprite.alphaFULL;
			state++;
			break;
		case 2:
			Update();
			Display();
			break;
		}
	}	
	private void Display()
	{
		
		GFX.DisplaySpeed(GameState.BobRealXVel,-1,Gen.Init(32),Gen.Init(31)+GameState.Hud_DisOffset,SubGameAux.SG_Speed_Colour);
	}
	private int Update()
	{
		return 0;	
	}
}
