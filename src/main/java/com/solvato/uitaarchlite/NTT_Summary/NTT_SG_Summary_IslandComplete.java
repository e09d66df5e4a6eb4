/*
 * Shows an end-of-island score panel, or a whole-game one when extra0 is nonzero. Run is a state
 * machine: state 1 sets position, frame and target score and plays a sound, state 2 waits out a
 * countdown, and state 3 calls Update then Display each frame. Update counts the shown score up to
 * the total. A press skips the count, and a press after the count has finished switches the game
 * mode, turns ads off and sets state 0.
 */
package com.solvato.uitaarchlite.NTT_Summary;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.UitaArchLite;
import com.solvato.uitaarchlite.UitaView;

public class NTT_SG_Summary_IslandComplete extends NTT_Base {

    private int total_island_score;
    /**
     * Score currently drawn, stepped toward total_island_score each frame.
     */
    private int dis_island_score;
    /**
     * Becomes 1 once the count finishes or is skipped, which shows the prompt and lets the next
     * press leave.
     */
    private int cont_flg;
    /**
     * Keeps AdsOn to a single call per panel.
     */
    private int ad_flg;
    private int type;
    private int delay;

    public NTT_SG_Summary_IslandComplete() {
        state=1;
	}

	public void Run(int c)
	{
		switch(state) {
			case 1:
				depth = 128;
                type = extra0;
				// The frame follows type, so island gives 385 and 1 gives 386.
				fr = Gen.Init(385 + type);
				xpos = Gen.Init(150);
				ypos = Gen.Init(140);
				rot = 0;
				scale = 256;
				alpha = 256 * 255;
                delay = Gen.Init(80);
				state = 2;
                if(type==0)
                    total_island_score = Level.GetIslandScore();
                else
                    total_island_score = Level.GetGameScore();
                dis_island_score = 0;
                cont_flg = 0;
                ad_flg = 0;
                Audio.playSound(Audio.SFX_Complete);
				break;
            case 2:
                delay-=Gen.Init(1);
                if(delay<=0)
                    state = 3;
                break;
			case 3:
                // Update returns 1 only for a press made after cont_flg was already set.
                if(Update()==1) {
                    GameState.NewMode(2);
                    Audio.playSound(Audio.SFX_GenSelect, 32);
                    UitaView.AdsOff();
                    state=0;
				} else {
					//Display only if not being deleted
					Display();
				}
				break;
			//0 is deleted
			default:
				break;
		}
	}

    private void Display() {
        int sc_col=0;
        // Colour 1 while still counting, 0 once the total is reached.
        if(dis_island_score<total_island_score)
            sc_col = 1;

        if(GameState.GameComplete==0) {
            Sprite.AddSprite(depth, fr, xpos, ypos, rot, scale, alpha);
            GFX.DisplayVal(dis_island_score, Gen.Init(290), ypos, scale * 8 / 10, alpha, depth, sc_col, 1, 0);
        } else {
            Sprite.AddSprite(depth, fr, xpos - Gen.Init(20), ypos, rot, scale * 8 / 10, alpha);
            GFX.DisplayVal(dis_island_score, Gen.Init(280), ypos, scale * 7 / 10, alpha, depth, sc_col, 1, 0);
        }

        if(cont_flg==1) {
            // Blinks: the counter masked to 0–31 shows the prompt on values 11–31.
            if((Gen.GetGenCt()&31)>10)
                Sprite.AddSprite(depth, Gen.Init(170), Gen.Init(240), Gen.Init(180), 0, 384, alpha);
            Sprite.AddSprite(depth, Gen.Init(408), Gen.Init(240), Gen.Init(230), 0, 256, alpha);
        }
    }

	private int Update() {
        int rv=0;
        dis_island_score = Gen.TargetVal(dis_island_score,total_island_score,20,10);
        if(dis_island_score==total_island_score)
            cont_flg=1;
        if(UitaArchLite.GetPressedDebounce(0)==1) {
            if(cont_flg==0) {
                // This press only skips the count, so a second press is needed to leave.
                dis_island_score = total_island_score;
                cont_flg = 1;
            } else
                rv = 1;
        }
        if(cont_flg==1 && ad_flg==0) {
            UitaView.AdsOn();
            ad_flg=1;
        }
        return rv;
	}

}
