/*
 * Draws the base panel of the subgame HUD and moves GameState.Hud_DisOffset, the vertical offset
 * the other HUD tasks add to their y. On the first Run it takes its frame from extra0, parks the
 * offset at HUD_MIN_OFFSET and adds the widgets for the current subgame. On each later Run it
 * moves the offset and draws the panel. While GameState.Hud_Active is 1 and no fade is running,
 * the offset climbs to 0; otherwise it falls back to HUD_MIN_OFFSET.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Hud_Bounce;
import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Hud_Steps;
import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Hud_Timer;
import com.solvato.uitaarchlite.NTT_SG5.NTT_SG5_HudLives;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Hud extends NTT_Base
{
	/**
	 * The offset the HUD starts from and returns to when hidden. It is computed once, when the
	 * class loads.
	 */
	public static final int HUD_MIN_OFFSET=Gen.Init(-62);
	
	public NTT_SG_Hud()
	{
		state=1;
	}	
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			fr=Gen.Init(extra0);
			state++;
			GameState.Hud_DisOffset=HUD_MIN_OFFSET;
			// Adds one widget set per subgame 0 to 5; any other CurSG adds nothing. An extra0
			// written after an Add goes to the task just added: 0 makes Hud_Green show the balloon
			// count and 1 the treasure count.
			switch(GameState.CurSG)
			{
			case 0:
				TaskManager.Add(TaskManager._NTT_SG_HUD_SPEED,TaskManager.TYPE_SG_GEN);
				TaskManager.Add(TaskManager._NTT_SG0_HUD_LINE,TaskManager.TYPE_SG_GEN);
				TaskManager.Add(TaskManager._NTT_SG0_HUD_TURBO,TaskManager.TYPE_SG_GEN);
				break;
			case 1:
				TaskManager.Add(TaskManager._NTT_SG_HUD_SPEED,TaskManager.TYPE_SG_GEN);
				TaskManager.Add(TaskManager._NTT_SG_HUD_GREEN,TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0=0;
				break;
			case 2:
				TaskManager.Add(TaskManager._NTT_SG2_HUD_DISTANCE,TaskManager.TYPE_SG_GEN);
				TaskManager.Add2(new NTT_SG2_Hud_Bounce(),TaskManager.TYPE_SG_GEN);
				break;
			case 3:
				TaskManager.Add2(new NTT_SG3_Hud_Timer(),TaskManager.TYPE_SG_GEN);	
				TaskManager.Add2(new NTT_SG3_Hud_Steps(),TaskManager.TYPE_SG_GEN);
				break;
			case 4:
				TaskManager.Add2(new NTT_SG_Hud_Speed(),TaskManager.TYPE_SG_GEN);	
				TaskManager.Add2(new NTT_SG_Hud_Green(),TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0=0;
				break;
			case 5:
				// Subgame 5 shows the treasure counter next to the lives counter.
				TaskManager.Add2(new NTT_SG_Hud_Green(),TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0=1;
				TaskManager.Add2(new NTT_SG5_HudLives(),TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0=1;
				
				break;
			}	
			// Breaking here means the panel is first drawn on the next Run.
			break;
		case 2:
			Update();
			Display();
			break;
		}
	}	
	private void Display()
	{
		Sprite.AddSprite(128,fr,Gen.Init(240),Gen.Init(31)+GameState.Hud_DisOffset,0,Sprite.scaleONE,Gen.Init(64));	
	
	}
	private int Update()
	{
		int rv=0;
		if(GameState.Hud_Active==1)
		{
			// The HUD waits for any fade to finish before sliding in, while hiding ignores fades.
			if(Gen.FadeIsActive()==false)
			{
				GameState.Hud_DisOffset+=Gen.Inter(Gen.Init(2));
				if(GameState.Hud_DisOffset>=0)
					GameState.Hud_DisOffset=0;
			}
		}
		else
		{
			GameState.Hud_DisOffset-=Gen.Inter(Gen.Init(2));
			if(GameState.Hud_DisOffset<HUD_MIN_OFFSET)
				GameState.Hud_DisOffset=HUD_MIN_OFFSET;
		}
		return rv;
	}	
}
