/*
 * Draws the scrolling island map and turns horizontal touch drags into island-to-island camera
 * moves. Run sets up once, then on every later frame calls Update, which moves the camera, and
 * Display, which draws the islands around it. Positions are fixed-point and read back as pixels
 * with >> 8; islands sit 480 pixels apart, numbered 0 to 5. When the camera settles on a different
 * island, InitCurIsland rebuilds that island's level icons, play or locked icon and bob as
 * TYPE_GENEFFECT tasks, and resets the chosen level in GameState. Update also copies the camera to
 * GameState.World_XPos each frame for world-space sprites.
 */
package com.solvato.uitaarchlite.NTT_Map;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_Map_BG extends NTT_Base
{
	/**
	 * Index of the island whose icons are currently spawned; only InitCurIsland changes it.
	 */
	private int cur_island;
	private int cur_camera_xpos;
	private int target_camera_xpos;
	/**
	 * Camera position when the finger went down; each drag frame applies the total drag offset to
	 * this value instead of adding up per-frame moves.
	 */
	private int cur_camera_xpos_bak;
	
	
	/**
	 * 0 is idle, 1 is finger down and dragging, 2 is easing toward target_camera_xpos.
	 */
	private int swipe_state;
	private int swipe_min;
	private int swipe_max;
	private int swipe_diff;
	private int gennewisland;
	
	private int dis_swipe_left;
	private int dis_swipe_right;

	
	public NTT_Map_BG()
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
					depth = 0;
					
							 fr = Gen.Init(Sprite.sprMap_Underlay);
					
									 xpos = Gen.Init(240);
									 ypos = Gen.Init(160);
									 rot = 0;
								  scale = Sprite.scaleONE;
								  alpha = 255 * 256;
								  
					  // Starting the camera on the highest island lets InitCurIsland spawn that
					  // island's icons before the first Update.
					  cur_island = Level.GetHighestIsland();
							GameState.Log("ci: " + cur_island);
							
			  cur_camera_xpos = Gen.Init(cur_island * 480);
		GameState.World_XPos = 0;
		
			 swipe_state = 0;
			 gennewisland = 0;
			 
				InitCurIsland();
				
				state = 2;
				
					break;
				}
		
			case 2: //Update/Display
				{
					Update();
					
					Display();
				
					break;
				}
		}
	}
	
	
	private void Display()
	{
		// gv is the island at or left of the camera and rem the camera's pixel offset into it; rem
		// then becomes the screen x of that island's centre. Example: camera at 600 pixels gives
		// gv 1 and offset 120, so island 1 is drawn centred at x 120 and island 2 at x 600.
		int gv = (cur_camera_xpos >> 8) / 480;
		
		int rem = (cur_camera_xpos >> 8) - (gv * 480);
		
		rem = 480 - rem - 240;
		
		Sprite.AddSprite(0, fr, xpos, ypos, rot, scale, alpha);
		
		Sprite.AddSprite(0, Gen.Init(gv+Sprite.sprMap_Island1), Gen.Init(rem), ypos, rot, scale, alpha);
		
		// At rem 240 the camera sits exactly on an island and one picture fills the screen; gv < 5
		// keeps the neighbour within the six island frames.
		if(rem != 240 && gv < 5)
		{
			Sprite.AddSprite(0, Gen.Init(gv + Sprite.sprMap_Island1 + 1), Gen.Init(rem) + Gen.Init(480), ypos, rot, scale, alpha); 
		}
		
	//Display left/right arrows?
		if(rem == 240)
		{
			dis_swipe_left = 1;
			dis_swipe_right = 1;
			
			// Island 0 gets no right arrow and island 5 no left arrow, the two ends where Update
			// clamps the camera.
			if(GameState.CurPlayIsland == 0) dis_swipe_right = 0;
			if(GameState.CurPlayIsland == 5) dis_swipe_left = 0;
			
			//Flash on and off
			if((Gen.GetGenCt() & 31) > 6)
			{
				// The arrows show while the low 5 bits of the counter exceed 6, which is 25 of
				// every 32 counts, so they blink.
				if(dis_swipe_left == 1) Sprite.AddSprite(128, Gen.Init(Sprite.sprMapSwipe_Left), Gen.Init(420), Gen.Init(32), rot, scale, alpha);
				if(dis_swipe_right == 1) Sprite.AddSprite(128, Gen.Init(Sprite.sprMapSwipe_Right), Gen.Init(56), Gen.Init(32), rot, scale, alpha);
			}
		}
	}
	
	
	private int Update()
	{
		int rv = 0;
		
		int gv = 0;
		
		if(swipe_state == 0)
		{
		//Wait for touch screen
			if(UitaArchLite.GetPressed(0) == 1)
			{
				swipe_state = 1;
				// swipe_min is the touch x at finger-down and swipe_max the latest x, so
				// swipe_diff is the total drag distance.
				swipe_min = Collision.GetScaledTouchX(UitaArchLite.GetX());
				swipe_diff = 0;
				
				cur_camera_xpos_bak = cur_camera_xpos;
			}
		}
		else if(swipe_state == 1)
		{
		//Swiping
			if(UitaArchLite.GetPressed(0) == 1)
			{
				swipe_max = Collision.GetScaledTouchX(UitaArchLite.GetX());
				
				swipe_diff = swipe_max - swipe_min;
				
				// Drags under 32 pixels either way leave the camera still, so a small touch does
				// not scroll the map.
				if(swipe_diff <= -32 || swipe_diff >= 32)
				{
					// A drag to the right (positive diff) moves the camera left, toward lower
					// islands.
					cur_camera_xpos = cur_camera_xpos_bak - Gen.Init(swipe_diff);
				}
			
				// Passing either end clamps the camera and drops back to state 0, ending the drag;
				// a finger still held then starts a new drag from the clamped spot.
				if(cur_camera_xpos < 0)
				{
					swipe_diff = 0;
					cur_camera_xpos = 0;
					
					swipe_state = 0;
				}
				else if(cur_camera_xpos > Gen.Init(5 * 480))
				{
					swipe_diff = 0;
					cur_camera_xpos = Gen.Init(5 * 480);
					
					swipe_state = 0;
				}
			}
		//Finished swipe; either move back to current island or onto new one
			else
			{
				// swipe_diff keeps the value from the last pressed frame, so 0 means no movement
				// or a drag ended by a clamp.
				if(swipe_diff == 0)
				{
					swipe_state = 0;
				}
				else
				{
					swipe_state = 2;
					
					//Swiped right
					if(swipe_diff > 32)
					{
						// Only more than 32 pixels changes island, so a release at exactly 32 or
						// -32 eases back to the current island.
						target_camera_xpos = Gen.Init((cur_island-1) * 480);
						gennewisland = 1;
					}
					//Swiped left
					else if(swipe_diff < -32 && swipe_diff < 0)
					{
						target_camera_xpos = Gen.Init((cur_island+1) * 480);
						gennewisland = 1;
					}
					//Stay on current island
					else
					{
						target_camera_xpos = Gen.Init(cur_island * 480);
						gennewisland = 0;
					}
				}
				
				// The slide sound plays only when the release aims at another island.
				if(gennewisland == 1)
				{
				//Play sound	
					Audio.playSound(Audio.SFX_Slide, 64);
				}
			}
		}
		
		if(swipe_state == 2)
		{
			// Each frame covers a third of the remaining distance: 480 pixels left gives a
			// 160-pixel step before Gen.Inter scaling, so the motion slows near the target.
			gv = target_camera_xpos - cur_camera_xpos;
			
			gv /= 3;
			
			if(gv > Gen.Init(-1) && gv < Gen.Init(1))
			{
				if(gv < 0) gv = Gen.Init(1);
				else gv = Gen.Init(-1);
			}
			
		//Move to target position
			cur_camera_xpos += Gen.Inter(gv);
			
		//Target achieved
			if((cur_camera_xpos <= target_camera_xpos && gv <= 0) || (cur_camera_xpos >= target_camera_xpos && gv >= 0))
			{
				// Arrival means reaching or passing the target in gv's direction, so any overshoot
				// is set back exactly onto the island.
				cur_camera_xpos = target_camera_xpos;
								
				swipe_state = 0;
				
				// Icons are rebuilt only after a move to another island; easing back to the same
				// island keeps the existing ones.
				if(gennewisland == 1)
				{
				//Set new island variables
					InitCurIsland();
					gennewisland = 0;
				}
			}
		}
		
	//Set World position
		GameState.World_XPos = cur_camera_xpos;
		
		return rv;
	}
	
	
	private void InitCurIsland()
	{
			// The camera is fixed-point, so dividing by 480 and then shifting by 8 gives the
			// island: Gen.Init(960) becomes 512, then 2. Both callers first place the camera
			// exactly on an island.
			cur_island = cur_camera_xpos / 480;
		
			cur_island = (cur_island >> 8);
		
			GameState.CurPlayIsland = cur_island;
		
			GameState.Log("New island " + cur_island);
		
		
	//Set world position
		GameState.World_XPos = Gen.Init(cur_island * 480);
		
		
	//Set chosen level
		GameState.CurPlayLevel = -1;
				
	//Set PO8 for level
		GameState.CurPlayIslandPO8 = -1;
		
	//Remove all previous level icons
		TaskManager.RemoveByType(TaskManager.TYPE_GENEFFECT);
	
	//Generate level icons
		for(int i = 0 ; i < 8 ; i++)
		{
				// Each icon's level number is the island times NumLevelsPerIsland plus its slot i.
				Data.Coord dispos = Level.GetLevelCoords(cur_island * Level.NumLevelsPerIsland + i);
			
			//Level icons
					TaskManager.Add(TaskManager._NTT_MAP_LEVEL_INFO, TaskManager.TYPE_GENEFFECT);
					
					// TaskManager.Add exposes the new task through GameState.TaskGen, so its
					// fields must be written before the next Add; level x gets World_XPos added so
					// icons sit on their island in world space.
					GameState.TaskGen.xpos = Gen.Init(dispos.cx) + GameState.World_XPos;
					GameState.TaskGen.ypos = Gen.Init(dispos.cy);
			
					// extra0 carries the level's LevelsDone value, which NTT_Map_Level_Info uses
					// to pick a frame; the special icons below use negative codes instead.
					GameState.TaskGen.extra0 = Level.LevelsDone[cur_island * Level.NumLevelsPerIsland + i];
					GameState.TaskGen.extra1 = i;
		}
		
	//Locked island icon, or play icon and bob
		if(Level.IsIslandLocked(cur_island))
		{
			TaskManager.Add(TaskManager._NTT_MAP_LEVEL_INFO, TaskManager.TYPE_GENEFFECT);
			
			GameState.TaskGen.xpos = GameState.World_XPos + Gen.Init(240);
			GameState.TaskGen.ypos = Gen.Init(160);
			// extra0 -2 marks the flashing locked-island sign.
			GameState.TaskGen.extra0 = -2;
			GameState.TaskGen.extra1 = -1;
		}
		else
		{
							GameState.CurPlayIslandPO8 = Level.GetNumPO8(GameState.CurPlayIsland);
			
			// The level icon whose slot matches CurPlayLevel points the bob at itself when it
			// initialises.
			GameState.CurPlayLevel = Level.GetFirstPlayLevel(GameState.CurPlayIsland);
				
		//Play this level
			TaskManager.Add(TaskManager._NTT_MAP_LEVEL_INFO, TaskManager.TYPE_GENEFFECT);
			
			GameState.TaskGen.xpos = GameState.World_XPos + Gen.Init(430);
			GameState.TaskGen.ypos = Gen.Init(56);
			// extra0 -1 is the play icon that shows the island's PO8 count.
			GameState.TaskGen.extra0 = -1;
		
			Level.GetLevelCoords(GameState.CurPlayIsland*Level.NumLevelsPerIsland + GameState.CurPlayLevel);
	
		
		//Level is selected - set first bob onto this
			TaskManager.Add(TaskManager._NTT_MAP_LEVEL_INFO, TaskManager.TYPE_GENEFFECT);
			// extra0 -99 makes the bob, which starts at GameState.MapBobTargetX/Y.
			GameState.TaskGen.extra0 = -99;
		}
		
		GameState.NTT_Comm[GameState.cSwipeEnabled] = 1;
	}
}
