/*
 * Spawns balloons ahead of the rider. It keeps a trigger position 384 plus a random extra from
 * Gen.GetRand(128) past the view's left edge. Each time the world scroll passes that position, it
 * picks a new trigger and adds an NTT_SG4_Balloon task. Spawning stops once cBobDie is set.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG4_BalloonGenerator extends NTT_Base{
	
	
	private int tmp;
	
	private int gen_pos;

	public NTT_SG4_BalloonGenerator(){
		
		state=1;
	}
	
	@Override
	public void Run(int tEvent) {
		switch(state){
		case 1:
			SetGenPos();
			// State 1 falls through into state 2, so the first spawn check runs in the same tick.
			state=2;
		case 2:
			int tmp=Update();
			if(tmp==0x01){
				TaskManager.Remove(this);
			}
		}
		
	}

	private int Update(){		
		int rv=0;
		if(GameState.World_XPos>gen_pos && GameState.NTT_Comm[GameState.cBobDie]==0){
			SetGenPos();
			TaskManager.Add2(new NTT_SG4_Balloon(), TaskManager.TYPE_SG_OBJ);	
		}
		return rv;
	}
		
	private void SetGenPos(){
		gen_pos=GameState.World_XPos+Gen.Init(384)+Gen.Init(Gen.GetRand(128));		 
	} 
}
