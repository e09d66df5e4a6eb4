package com.solvato.uitaarchlite.NTT_Menu;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.UitaArchLite;

/**
 * One menu button: waits for the title, slides in staggered by index, then runs its action when
 * touched.
 */
public class NTT_Menu_Option extends NTT_Base
{
	int viable;
	int action;
	int extra;
	int index;
	int base_fr;
	int delay;
	int shade;
	int selected_ct;
	int appear_flg=1;
	
	public NTT_Menu_Option()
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
			//Depth init
			depth=16;
			//Set initial postion
			xpos=Gen.Init(580);
			rot=Gen.Init(-6);
			scale=Sprite.scaleONE;
			alpha=0;
			action=extra0;
			extra=extra1;
			index=extra2;
			base_fr=fr;
			// Each option starts 8 units after the one before, giving the cascading slide-in.
			delay=Gen.Init(index*8);
			xdim=Gen.Init(100);
			ydim=Gen.Init(25);
			viable=0;
			//Go to generic state
			state=2;
		break;
		//Generic
		case 2:
			//Wait until option is ready
			if (GameState.NTT_Comm[GameState.cShowMenuOptions]==1)
			{
				state=3;
			}
		break;
		case 3:
			//Run delay
			delay-=Gen.Inter(Gen.Init(1));
			if (delay <= 0)
			{
				state=4;
			}
			
			//If exiting menu
			if (GameState.NTT_Comm[GameState.cMenuOptionsGoAway]==1)
			{
				state=20;
			}
		break;
		case 4:
			if(Update()==true)
			{
				// Actions with bit 0x100 set (256..258) leave the page, so every option is told to
				// fade out.
				if ((action & 0x100)==0x100)//Special leaving menu state action
				{
					GameState.NTT_Comm[GameState.cMenuOptionsGoAway]=1;//Initiates option to leave menu
				}
				
				// The squashed scale shows for about 3 units before the action runs.
				selected_ct=Gen.Init(3);
				scale=192;//Squash slightly
				state=10;
				Display();
			}
			
			else
			{
				if (GameState.NTT_Comm[GameState.cMenuOptionsGoAway]==1)
				{
					state=20;
				}
				Display();
			}
		break;
		case 10:
			//Mark as selected
			Display();
			selected_ct-=Gen.Inter(Gen.Init(1));
			if (selected_ct < 0)
			{
				scale=Sprite.scaleONE;
				//Go to perform action
				state=11;
			}
		break;
		case 11:
			//Perform action
			switch (action)
			{
			case 3://Music
				UitaArchLite.ToggleMusic();
				// Toggle actions go back to state 4 so the button stays live and its on/off frame
				// can refresh.
				state=4;//Generic
			break;
			case 4://Sound fx
				UitaArchLite.ToggleSFX();
				state=4;//Generic
			break;
			case 5://Haptic
				UitaArchLite.ToggleVibrate();
				state=4;//Generic
			break;
			
			case 256://New mode
				GameState.NewMode(extra);
				state=99;
			break;
			case 257://New menupage
				GameState.NewMenuPage=extra;
				GameState.Log("New menu page "+extra);
				state=99;
			break;
			case 258://Begin new game continue
				GameState.ResetGame();
				GameState.NewMenuPage=extra;//New menu page
				state=99;
			break;
			}
			// The low byte is at least 3 for every handled action, so the final frame is drawn
			// here.
			if ((action & 0xFF) >=3)//Only display on button options
			{
				Display();//Display final frame
			}
		break;
		
		case 20:
			//Fade
			alpha-=Gen.Inter(Gen.Init(32));
			// Faded options stay in state 20 drawn at zero alpha until the controller removes type
			// 64 tasks.
			if (alpha <0)
			{
				alpha=0;
			}
			Display();
		break;
		}
		
	}
	private void Display()
	{
		//Base frame
		fr=base_fr;
		//Rotation
		UpdateRot();
		//Alternative frames
		if(action==4)
		{
			if(GameState.SFXOn==false)
			{
				fr+=Gen.Init(1);//Shift frame over by one
			}
		}
		// The frame after base_fr is the "off" image of the toggle buttons.
		if(action==3)
		{
			if (GameState.MusicOn == false)
			{
				fr+=Gen.Init(1);
			}	
		}
		else if(action==5)
		{
			if(GameState.HapticOn==false)
			{
				fr+=Gen.Init(1);//Shift frame over by one
			}
		}
		
		Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);		
	}
	
	private boolean Update()
	{
		boolean rv=false;

		
		if (appear_flg==1)
		{
			alpha+=Gen.Inter(Gen.Init(16));
			if (alpha >=0xFF00)
			{
				alpha=Sprite.alphaFULL;				
			}
			
			// Touch input is ignored until the option reaches x=340; the sound plays once on
			// arrival.
			if (xpos > Gen.Init(340))
			{
				xpos-=Gen.Inter(Gen.Init(16));
				if (xpos <= Gen.Init(340))
				{
					xpos=Gen.Init(340);
					alpha=Sprite.alphaFULL;
					appear_flg=0;
					viable=1;
					Audio.playSound(Audio.SFX_GenSelect2, 16);					
				}
			}
		}
		//Check if has been touched (and in correct part of animation)
		if (viable == 1 && action != -1 && Collision.TouchedNTT(this, 0) == true)
		{
			//Play selection sound
			Audio.playSound(Audio.SFX_GenSelect);
			rv=true;
		}
		
		
		return rv;
	}
	private void UpdateRot()
	{
		//Copy rotation set by menu control
		rot=GameState.Menu_rot;
	}

}
