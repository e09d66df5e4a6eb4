/*
 * Animates one barrel fragment. Setup adds a random sideways kick to whatever xvel was set before,
 * and gives the fragment an upward launch and a spin. Each tick then applies gravity, and the task
 * is removed once the fragment leaves the view sideways or past the bottom.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG4_Barrel_Fragment extends NTT_Base{
	
	private int tmp;

	public NTT_SG4_Barrel_Fragment(){
		state=1;
	}
	
	@Override
	public void Run(int tEvent) {
		switch(state){
		case 1:
			depth=128;
			
			fr=Gen.Init(Sprite.sprSG4_Barrel_Fragment_Bad);
			tmp=Gen.GetRand(16)-4;
			// The kick is added to xvel rather than assigned, so any velocity the spawner set
			// before the first Run is kept.
			xvel+=Gen.Init(tmp);
			yvel=Gen.Init(-4-Gen.GetRand(4));
			rot=Gen.Init(Gen.GetRand(128));
			rotvel=Gen.Init(Gen.GetRand(32)-4);
			scale=Sprite.scaleONE;
			alpha=Sprite.alphaFULL;
			xdim=Gen.Init(24);
			ydim=Gen.Init(24);
					
			state++;
		case 2:
			tmp=Update();
			if(tmp!=0){
				TaskManager.Remove(this);
			} else {
				Display();
			}
			break;
		}
		
	}

	private void Display(){ 
		Sprite.AddSpriteWorld(
				depth,fr,xpos,ypos,rot,scale,alpha);
	}
	
	private int Update(){		
		int rv=0;
		
		xpos+=Gen.Inter(xvel);
		// The horizontal window runs from 32 left of the view's left edge to 500 past it.
		if((xpos-GameState.World_XPos)>Gen.Init(500) || (xpos-GameState.World_XPos)<Gen.Init(-32)    )  {
			GameState.Log("removing fragment");
			rv++;
		}
		
		// Gravity adds 64 to yvel before each move, so the fragment rises, slows and falls.
		yvel+=Gen.Inter(64);
		ypos+=Gen.Inter(yvel);
		if(ypos>Gen.Init(264)){
			GameState.Log("fragment off bottom");
			// rv reaches 2 when both exits happen together; Run removes on any non-zero value.
			rv++;
		}
		rot+=Gen.Inter(rotvel);
		
		
		return rv;
	}
	
}
