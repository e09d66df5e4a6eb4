package com.solvato.uitaarchlite.NTT_Menu;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;
import com.solvato.uitaarchlite.UitaView;

/**
 * Menu controller: sets up the background, birds and the current page's options, then swaps pages
 * and handles leaving the menu.
 */
public class NTT_Menu_Control extends NTT_Base
{
	public NTT_Menu_Control()
	{
		state=1;
	}
	
	@Override
	public void Run(int counter)
	{
		switch (state)
		{
		//Init
		case 1:
			//Fade transparent
			Gen.FadeToTransparent();
			//Set music
			UitaArchLite.SetMusic(UitaArchLite.Midi_Menu);
			//Initialise communication flags
			GameState.NTT_Comm[GameState.cMenu2Appear] = 0;//Title appears
			GameState.NTT_Comm[GameState.cShowMenuOptions] = 0;//Menu options appear
			GameState.NTT_Comm[GameState.cMenuOptionsGoAway] = 0;//Menu options disappear
			//Set up background
			TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
			// The extra fields are written to GameState.TaskGen straight after each Add, so each
			// set must follow its own Add.
			GameState.TaskGen.extra0=Sprite.sprMenuBG;//Layer 1
			GameState.TaskGen.extra1=0;//Layer 1 pos
			TaskManager.Add(TaskManager._NTT_MENU_TITLE, TaskManager.TYPE_GENTITLE);
			GameState.TaskGen.extra0=0;//Layer 2
			TaskManager.Add(TaskManager._NTT_MENU_TITLE, TaskManager.TYPE_GENTITLE);
			GameState.TaskGen.extra0=1;//Layer 3
			TaskManager.Add(TaskManager._NTT_MENU_TITLE, TaskManager.TYPE_GENTITLE);
			GameState.TaskGen.extra0=2;//Foreground
			//Add birds
			TaskManager.Add(TaskManager._NTT_MENU_BIRD, TaskManager.TYPE_GENEFFECT);
			TaskManager.Add(TaskManager._NTT_MENU_BIRD, TaskManager.TYPE_GENEFFECT);
			TaskManager.Add(TaskManager._NTT_MENU_BIRD, TaskManager.TYPE_GENEFFECT);
			//Generate menu
			GameState.MenuPage=0;
			GameState.NewMenuPage=-1;
			GameState.Menu_ifloat_ang=0;//Starting angle
			GameState.Menu_ifloat_ang_upd=Gen.Init(10);//Rate that angle changes
			GameState.Menu_ifloat_rad=Gen.Init(4);//Radius of floating
			// Init goes straight to state 10 so the first page options are generated before the
			// generic state runs.
			state=10;
		break;
		//Generic
		case 2:
			//Check for changes to current menu page
			if(GameState.NewMenuPage!=-1)
			{
				GameState.Log("New menu page detected "+GameState.NewMenuPage);
				//Remove menu options
				TaskManager.RemoveByType(TaskManager.TYPE_GENOPTION);
				// Old options are removed before MenuPage changes, and state 10 builds the new
				// page on the next run.
				GameState.MenuPage=GameState.NewMenuPage;
				//Generate new menu options
				state=10;
			}
			//Exit
			if (GameState.LeaveControl_I>0)
			{
				Gen.FadeToBlack();
				UitaView.AdsOff();
				state=3;
			}
			
			//Update menu rotation
			UpdateMenuRot();
		break;
		//Leave
		case 3:
			if(Gen.FadeIsActive()==false)
			{
				// The mode only changes once the fade to black has finished, so the switch is
				// never seen mid-fade.
				GameState.SetNewMode(GameState.LeaveControl_I);
				state=0;
			}
			//Update menu rotation
			UpdateMenuRot();
		break;
		
		//New menu page detected
		case 10:
			//Gen new menu page options
			GenNewPageOptions(GameState.MenuPage);
			// Clearing the request here stops state 2 from seeing the same page change again.
			GameState.NewMenuPage=-1;
			//Menu options ready
			GameState.NTT_Comm[GameState.cMenuOptionsGoAway]=0;
			//Go back to generic
			state=2;
		break;
		}
	}
	public void GenNewPageOptions(int page)
	{
		int op=0;
		GameState.Log("GEN NEW MENU PAGE "+page);
		
		Data.MenuOptionStruc mos;
		// Options are indexed from 0 until an entry with fr of -1 marks the end; a page whose
		// first entry is -1 adds no options.
		do
		{
			//Add next option
			mos=Data.GetMenuOption(page, op);
			if (mos.fr != -1)
			{
				//Task type
				TaskManager.Add(TaskManager._NTT_MENU_OPTION, TaskManager.TYPE_GENOPTION);
				//Frame
				GameState.TaskGen.fr=Gen.Init(mos.fr);
				//Add ypos
				GameState.TaskGen.ypos=Gen.Init(mos.ypos);
				//Action
				GameState.TaskGen.extra0=mos.action;
				//Extra
				GameState.TaskGen.extra1=mos.extra;
				//Index
				GameState.TaskGen.extra2=op;
				op++;//Increment for next option
			}
		}
		while(mos.fr != -1);//Until array is empty
		//Ads on/off
		if (page==1)
		{
			UitaView.AdsOff();
		}
		else
		{
			UitaView.AdsOn();
		}
	}
	public void UpdateMenuRot()
	{
		GameState.Menu_ifloat_ang+=Gen.Inter(GameState.Menu_ifloat_ang_upd);
		// Shared sway rotation that every option copies each frame, so all options rock together.
		GameState.Menu_rot=MathDCB.SinAngleRadius(GameState.Menu_ifloat_ang,GameState.Menu_ifloat_rad);
	}

}
