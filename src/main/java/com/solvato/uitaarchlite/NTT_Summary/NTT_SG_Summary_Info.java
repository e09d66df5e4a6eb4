/*
 * One element of the summary screen, chosen by extra0 copied into type. Type 0 is a header that
 * shrinks from scale 1024 while fading in. Type 2 is the score label with LevelScore drawn beside
 * it, 3 the subgame icon and 4 the Pop-O-8 bonus number. Types 2–4 wait delays of 32, 48 and 64
 * before fading in, so they appear one after another. Type 4 moves its 50000 into
 * GameState.LevelScore in steps of 500, capped at max_display_score, and plays a tick whose pitch
 * rises.
 */
package com.solvato.uitaarchlite.NTT_Summary;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG_Summary_Info extends NTT_Base
{
	private int type;

	private int delay_before_display;

	private int tick_freq;
	private int tick_ct;

	private int ifloat_ang;
	private int ifloat_ang_upd;
	private int ifloat_rad;

	private int val;

	private int max_display_score;
	
	private int gen_score;

	public NTT_SG_Summary_Info() {this.state=1;}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1:
			depth=128; 
			type = extra0;
			rot=0;

			SetAppearStuff();

			// The summary control subtracted 50000 when Pop-O-8 was collected, so adding it back
			// gives the ceiling the count-up must not pass.
			max_display_score = GameState.LevelGotPO8==0 ? GameState.LevelScore:GameState.LevelScore+50000;
			
			// Falls through, so the first Update and Display run on the setup frame.
			state=2;

		case 2:
			if (Update()==1)
			{
				TaskManager.Remove(this);
			}
			else
			{
				Display(); 
			}
			break;
		}
	}

	private void Display()
	{
		int dis_flg=1;
		if (type==2)
		{
			if (GameState.NewLevelHighScore==1)
			{
				// A new high score blinks: it is hidden while the low five bits of the counter are
				// below 8, that is, 8 of every 32 counts.
				if ((Gen.GetGenCt()&0x1f)<8) {dis_flg=0;}
			}
		}
		else if (type==3)
		{
			if (GameState.LevelGotPO8==1)
			{
				if ((Gen.GetGenCt()&0x1f)<8 || val>0) {dis_flg=0;}   // Pop-O-8
			}			
		}

		if (dis_flg==1)
		{
			// Type 4 draws no sprite of its own, only its value.
			if (type != 4) {Sprite.AddSprite(depth,fr,xpos,ypos,rot,scale,alpha);}

			if (type==2)  // score
			{
				// The score is drawn 210 to the right of the label.
				GFX.DisplayVal(GameState.LevelScore,xpos+Gen.Init(210),ypos,scale,alpha,depth+10,0,0,0);
			}			
			else if (type==4)  // pop-o-8 bonus
			{
				GFX.DisplayVal(val,xpos,ypos,scale,alpha,depth+10,0,0,0);
			}
		}
	}

	private int Update()
	{
		int rv=0;

		if (delay_before_display==0)
		{
			switch (type)
			{
			case 0:  // shrinking stamp
				if (scale>256)
				{
					scale -= Gen.Inter(16);
					if (scale<=256) {scale=Sprite.scaleONE;}
				}
				break;
			case 4:  // POP-O-8
				// Counting starts only once the number is fully faded in.
				if (alpha==65280 && val>0)
				{
					val -= Gen.Inter(500); GameState.LevelScore += Gen.Inter(500);
					// The clamp keeps the step size from pushing the score past the real total.
					if (GameState.LevelScore>max_display_score) {GameState.LevelScore=max_display_score;}
					if (val<=0) {val=0;}
					// A tick plays every second step, and tick_freq rises by 32 after each one,
					// raising its pitch.
					tick_ct -= Gen.Inter(Gen.Init(1));
					if (tick_ct<=0)
					{
						tick_ct = Gen.Init(2);
						Audio.playSound(Audio.SFX_Tick, 8);
						Audio.setFreqInt(Audio.SFX_Tick, tick_freq);
						tick_freq += Gen.Inter(32);
					}					
				}
				break;
			}
			
			if (alpha<65280)
			{
				// Fades in by 8 per step until 65280 is reached.
				alpha += Gen.Inter(Gen.Init(8));
				if (alpha>65280) {alpha=65280;}
			}
		}
		else
		{
			// The delay counts down to zero, and nothing moves or fades until it ends.
			delay_before_display-= Gen.Inter(Gen.Init(1));
			if (delay_before_display<=0) {delay_before_display=0;}
		}

		return(rv);
	}

	private void SetAppearStuff()
	{
		// Full alpha is the default for any type not listed below; every listed type starts
		// transparent instead.
		alpha=65280;

		switch (type)
		{
		case 0:  // header, shrinking in
			delay_before_display=0;
			scale=1024;
			alpha=0;
			break;
		case 2:  // score value, fade-in
			delay_before_display=Gen.Init(32);
			scale=Sprite.scaleONE;
			alpha=0;
			break;
		case 3:  // fade-in
			delay_before_display=Gen.Init(48);
			scale=Sprite.scaleONE;
			alpha=0;

			// Pop-O-8 not obtained
			if (GameState.LevelGotPO8==0) {fr += Gen.Init(1);}
			break;   
		case 4:  // POP-O-8
			delay_before_display=Gen.Init(64);
			val=50000; 
			// With no Pop-O-8 there is nothing to count, so the number shows 0.
			if (GameState.LevelGotPO8==0) {val=0;}
			scale=Sprite.scaleONE;
			alpha=0;
			tick_ct=0; tick_freq=256;
			break;
		}

	}

}
