/*
 * One task type serves every icon on an island: per-level buttons, the locked-island sign, the
 * play icon with its PO8 count and the bob marker, chosen at init by extra0. A level button
 * selects its level on the first touch and starts it on a touch of the already selected one, which
 * sets GameState.LeaveControl_I for the map control. Selecting writes NTT_Comm[cMapBobNewTarget]
 * and MapBobTargetX/Y, which the bob polls in UpdateBob before it glides over. Sprites are drawn
 * in world space, so they scroll with the camera.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.MathDCB;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_Map_Level_Info extends NTT_Base
{
	/**
	 * Indexed by a level's LevelsDone value, which must therefore lie in 0 to 3.
	 */
	int[] type_fr_tab = {Sprite.sprMapLevelLocked, Sprite.sprMapLevelUnlocked, Sprite.sprMapLevelComplete, Sprite.sprMapLevelCompletePO8};
	
	/**
	 * 0 is a level button, 1 the play icon, 2 the locked sign and 99 the bob.
	 */
	int type;
	/**
	 * Level slot 0 to 7 within the island, from extra1; set only for level buttons.
	 */
	int index;
	
	/**
	 * Phase of the pulsing scale and alpha of the selected button.
	 */
	int iscale_sin;
	int iscale_sin_upd;
	
	int dis_flg;
	
	
	public NTT_Map_Level_Info()
	{
		state = 1;
	}
	
	
	@Override
	public void Run(int c)
	{
		switch(state)
		{
			case 1: //On init
				{
					depth = 32;
					scale = Sprite.scaleONE;
					alpha = 0;
					
					state = 2;
					
					switch(extra0)
					{
						case -2: //Locked
							{
									 fr = Gen.Init(Sprite.sprMapIslandLocked);
								
								type = 2;
								
								break;
							}
							
						case -1: //Available
							{
									 fr = Gen.Init(GameState.CurPlayIslandPO8 + Sprite.sprMapPO8_0);
									 
									 GameState.Log("po8: " + GameState.CurPlayIslandPO8);
								
								type = 1;
								
								break;
							}
							
						case -99: //Bob
							{
									 fr = Gen.Init(Sprite.sprMapBob);
								
								type = 99;
								
								state = 100;
								// The bob skips state 2 and is driven by UpdateBob in state 100.
								scale = Sprite.scaleONE;
								
								// Starting on the shared target with MapBobAtTarget true keeps the
								// bob still until a new-target signal arrives.
								GameState.MapBobAtTarget = true;
								
								xpos = GameState.MapBobTargetX;
								ypos = GameState.MapBobTargetY;
								
								break;
							}
							
						default:
							{
								fr = Gen.Init(type_fr_tab[extra0]);
								
								type = 0; //Normal
								
								index = extra1;
								
									// The preselected level's button aims the bob at itself as it
									// appears.
									if(index == GameState.CurPlayLevel)
									{
											SetNewBobTarget();
									}
								
							//Set iscale stuff
									iscale_sin = 0;
									
									iscale_sin_upd = Gen.Init(16);
								
								break;
							}
					}
					
							rot = 0;
					
					// Buttons, the play icon and the bob fade in from 0 through Update; only the
					// locked sign starts opaque.
					if(type <= 1 || type == 99)
					{
						alpha = 0;
					}
					else
					{
						alpha = 255 * 256;
					}
							
							 xdim = Gen.Init(16);
					ydim = Gen.Init(16);
					
					break;
				}
		
			case 2: //Update/Display
				{
					int gv = Update();
					
					if(gv == 1)
					{
						// A start request is dropped while a fade runs, although its sound has
						// already played.
						if(Gen.FadeIsActive() == false)
						{
						//Leave control
		   					GameState.LeaveControl_I = GameState.modeSG_PLAY; //Play game
							   
							state = 3;
						}
					}
					
				
					Display();
					
					break;
				}
				
			case 3: //Enter game
				{
					Update();
					
					Display();
					
					break;
				}
				
			case 100: //Update bob
				{
					UpdateBob();
					Display();
				
					break;
				}
				
			case 101: //Display only
				{
					Display();
					
					break;
				}
		}
	}
	
	
	private void Display()
	{
		int dis_flg = 1;
		
		int gv = index + (GameState.CurPlayIsland * Level.NumLevelsPerIsland);
		
		// The locked sign hides for 11 of every 32 counts, which makes it flash.
		if(type == 2 && ((Gen.GetGenCt() & 31) > 20))
		{
			dis_flg = 0;
		}
		
		if(dis_flg == 1)
		{
			if(type != 0)
			{
				Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
			}
			else
			{
				// The selected button is drawn at normal size with inverted alpha, and its pulsing
				// scale goes to the level-type icon 32 pixels above. LevelTypes holds two entries
				// per level, and the first picks that icon.
				if(index != GameState.CurPlayLevel)
				{
					Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, scale, alpha);
				}
				else
				{
					Sprite.AddSpriteWorld(depth, fr, xpos, ypos, rot, Sprite.scaleONE, 65280-alpha);
					Sprite.AddSpriteWorld(depth, Gen.Init(Sprite.sprMapIcon_SG0 + Level.LevelTypes[gv * 2]), xpos, ypos - Gen.Init(32), rot, scale, Sprite.alphaFULL); //Level type above level icon
					
					if(Level.LevelsDone[gv] >= Level._levelComplete) //Numerical score
					{
						// This x has World_XPos taken off, while the AddSpriteWorld calls take
						// world x as it is.
						GFX.DisplayVal(Level.LevelsScore[gv],
									   xpos - GameState.World_XPos + Gen.Init(4),
									   ypos + Gen.Init(24), 0x60, Sprite.alphaFULL, depth + 10, 0, 0, 0);
					}
				}
			}
		}
	}
	
	
	private int Update()
	{
		int rv = 0;
		
		int gv = 0;
		
		if(type == 0)
		{
			// Only buttons with a LevelsDone of 1 or more react; 0 shows the locked frame.
			if(Collision.TouchedNTT_World(this, 0) == true && extra0 >= 1) //Available
			{
				GameState.Log("icon touched: " + index);
				
				// Touching the selected button starts it; touching any other button selects it and
				// moves the bob there.
				if(GameState.CurPlayLevel == index) //Now play
				{
					Audio.playSound(Audio.SFX_Go, 128);
					
					rv++;
				}
				else
				{
					Audio.playSound(Audio.SFX_GenSelect2, 16); //Select this level
						GameState.CurPlayLevel = index;
						
						SetNewBobTarget();
				}
				
				// NTT_Comm[cSwipeEnabled] is 0 while an icon is touched and back to 1 once the touch is
				// released.
				GameState.NTT_Comm[GameState.cSwipeEnabled] = 0;
			}
			else if(UitaArchLite.GetPressed(0) == 0)
			{
				GameState.NTT_Comm[GameState.cSwipeEnabled] = 1;
			}
			
			// Scale swings around 256 by Sin >> 10, with iscale_sin_upd setting the speed; the
			// alpha set here is the base that the fade-in below adds to.
			if(index == GameState.CurPlayLevel)
			{
				iscale_sin += Gen.Inter(iscale_sin_upd);
				
				gv = MathDCB.Sin(iscale_sin);
				
				gv >>= 10;
				
				scale = gv + 256;
				
				alpha = Gen.Init(((gv+64)*2)&255);
			}
			else
			{
				scale = Sprite.scaleONE;
				iscale_sin = 0;
			}
		}
		else if(type == 1 && GameState.CurPlayIslandPO8 == 8)
		{
			rot += Gen.Inter(Gen.Init(4));
		}
		
		// Fade-in for every non-bob icon, capped at 65280, which is 255 * 256.
		alpha += Gen.Inter(Gen.Init(16));
		
		if(alpha > 65280) alpha = 65280;
		
		
		return rv;
	}
	
	
	private void SetNewBobTarget()
	{
		// NTT_Comm[cMapBobNewTarget] tells the bob to head for the new target.
		GameState.NTT_Comm[GameState.cMapBobNewTarget] = 1;
		
		// The bob's target is 16 right of and 4 below the button's position.
		GameState.MapBobTargetX = xpos + Gen.Init(16);
		GameState.MapBobTargetY = ypos + Gen.Init(4);
	}
	
	
	private int UpdateBob()
	{
		int rv = 0;
		
		alpha += Gen.Inter(Gen.Init(16));
		
		if(alpha > 65280) alpha = 65280;
		
	//New target signal received
		if(GameState.NTT_Comm[GameState.cMapBobNewTarget] == 1) //New target
		{
			// Reading and clearing the flag is a one-frame handshake; a later selection sets it
			// again and redirects the bob from where it is.
			SetBobVels(GameState.MapBobTargetX, GameState.MapBobTargetY);
			GameState.NTT_Comm[GameState.cMapBobNewTarget] = 0;
			GameState.MapBobAtTarget = false;
		}
		
	//Move to new target
		if(GameState.MapBobAtTarget == false)
		{
			xpos += Gen.Inter(xvel);
			ypos += Gen.Inter(yvel);
			
			// Arrival is judged on x alone, at once when x does not move; y snaps to the target at
			// the same moment.
			if((xpos >= GameState.MapBobTargetX && xvel >= 0) || (xpos <= GameState.MapBobTargetX && xvel <= 0))
			{
				xpos = GameState.MapBobTargetX;
				ypos = GameState.MapBobTargetY;
				
				xvel = 0;
				yvel = 0;
				
				GameState.MapBobAtTarget = true;
			}
		}
		
		return rv;
	}
	
	
	private void SetBobVels(int tx, int ty)
	{
		// Example: from x Gen.Init(100) to Gen.Init(260), xvel becomes Gen.Init(10) per step
		// before Gen.Inter scaling.
		xvel = tx - xpos;
		yvel = ty - ypos;
		
		// Velocity covers the distance in about 16 steps; a zero xvel counts as arrived at once.
		xvel /= 16;
		yvel /= 16;
	}
}
