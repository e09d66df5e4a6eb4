package com.solvato.uitaarchlite.NTT_SG1;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * Spawns balloons at intervals of world distance while play is active.
 */
public class NTT_SG1_BalloonGenerator extends NTT_Base{

	
	private int GenOffset;
	private int WorldXGen;
	
	public NTT_SG1_BalloonGenerator() {state = 1;}
	
	@Override
	public void Run(int id) {
		
		
		switch (state) {
		case 1: //Init
			GenOffset = Gen.Init(440);
			WorldXGen = GameState.World_XPos + GenOffset;
			state = 2;
			break;
		case 2: //Control
			Update();
			
			break;

		default:
			break;
		}
		
	}

	private int Update() {
		int rv = 0;
	
		
		// NTT_Comm[cBobIntro] is nonzero during Bob's intro, and the spawn point keeps moving ahead so
		// nothing piles up to spawn at once.
		if(GameState.NTT_Comm[GameState.cBobIntro] == 0){
			//Generating time
			if(GameState.World_XPos > WorldXGen){
				GenOffset-=Gen.Init(2);
				// The gap shrinks by 2 per spawn but never below 160, so balloons grow denser up
				// to a fixed limit.
				if(GenOffset < Gen.Init(160)){
					GenOffset = Gen.Init(160);
				}
				
				WorldXGen = GameState.World_XPos + GenOffset;
				
				//Generate
				TaskManager.Add(TaskManager._NTT_SG1_BALLOON, TaskManager.TYPE_SG_OBJ);
			}
			
		}else{
			WorldXGen = GameState.World_XPos + GenOffset;
		}
		
		
		return rv;
	}

	
	
}
