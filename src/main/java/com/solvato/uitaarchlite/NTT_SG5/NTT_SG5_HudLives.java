/*
 * Draws the subgame-5 lives counter on the HUD: an animated Bob icon at x 80 and a digit at x 120.
 * Both add GameState.Hud_DisOffset to y, so they slide with the HUD panel. Update never returns 1,
 * so the task stays until something else removes it.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Anim;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG5_HudLives extends NTT_Base
{
	int gv;
	
	public NTT_SG5_HudLives()
	{
		state=1;
	}
	public void Run(int counter)
	{
		switch(state)
		{
		case 1:
			depth=128;
			Anim.InitAnim(this,Anim.animSG2_BobWalkForward,48);
			ypos=Gen.Init(30);
			rot=0;
			scale=160;
			alpha=Sprite.alphaFULL;
			state++;
		// Falls through from case 1, so the counter is drawn on its first Run.
		case 2:
			if(Update()==1)
				TaskManager.Remove(this);
			else
				Display();
			break;
		}
	}
	private void Display()
	{
		int dis_flg=1;
		Sprite.AddSprite(depth,fr,Gen.Init(80),ypos+GameState.Hud_DisOffset,rot,scale,alpha);
		
		//blink the count when on the last life
		if( (SubGameAux.SG5_Lives<=1) && ( (Gen.GetGenCt()&4)==0) )
			dis_flg=0;
		
		// With 3 lives the digit frame is Gen.Init(sprDig0+3). With 1 or 0 lives it is hidden
		// while GetGenCt()&4 is 0, for example hidden at counts 0 to 3 and shown at 4 to 7.
		if(dis_flg==1)
			Sprite.AddSprite(depth,Gen.Init(Sprite.sprDig0+SubGameAux.SG5_Lives),Gen.Init(120),ypos+GameState.Hud_DisOffset,rot,scale,alpha);
	}
	private int Update()
	{
		int rv=0;
		Anim.UpdateAnim(this);
		return rv;
	}	
}
