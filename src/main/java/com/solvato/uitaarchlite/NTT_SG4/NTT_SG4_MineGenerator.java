package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * Spawns mines: from behind while Bob is slow, otherwise ahead each time the scroll passes
 * gen_pos.
 */
public class NTT_SG4_MineGenerator extends NTT_Base {
    private int gen_pos;     // next position to generate a mine

    private int generate_delay;

    private final int left_ct_bak = Gen.Init(32);
    private int left_ct;

    private int scratch;

    public NTT_SG4_MineGenerator() { state = 1; }

    @Override
    public void Run(int step) {
        switch (state) {
            case 1:
                //init
                SetGenPos();

                // wait at start
                generate_delay = Gen.Init(50);
                // Behind spawns happen at most once per left_ct_bak countdown.
                left_ct = left_ct_bak;

                state++;

            case 2:
                if (Update() == 1) {
                    TaskManager.Remove(this);
                }

                break;
        }
    }

    private int Update(){
        int rv = 0;

        int gen_flg = 0;
        int gen_type = 0;

        if(generate_delay > 0){
            // count down
            generate_delay -= Gen.Inter(Gen.Init(1));
        } else {
            // left hand side (from behind)
            if((GameState.BobInfo.xvel <= Gen.Init(12)) && (GameState.NTT_Comm[GameState.cBobDie] == 0) && (GameState.NTT_Comm[GameState.cBobFinishing] == 0)){
                // if less than max speed
                // slow ticking counter
                left_ct -= Gen.Inter(Gen.Init(1));

                if(left_ct <= 0){
                    left_ct = left_ct_bak;
                    gen_flg = 1;
                    gen_type = 1;
                }

            } else if(GameState.World_XPos > gen_pos){
                SetGenPos();

                // ensure we don't generate a lot of mines on screen (slowdown danger)
                if((TaskManager.IsRunning(TaskManager.TYPE_SG4_MINE) <= (GameState.CurSG_Extra + 2)) && (GameState.NTT_Comm[GameState.cBobDie] == 0) && (GameState.NTT_Comm[GameState.cBobFinishing] == 0)){
                    // trigger mine generation
                    gen_flg = 1;
                    gen_type = 0;
                }
            }
        }

        // generate
        if(gen_flg == 1){
            TaskManager.Add2(new NTT_SG4_Mine(), TaskManager.TYPE_SG4_MINE);
            GameState.TaskGen.extra0 = gen_type;
        }

        // Always 0, so the generator is never removed by itself.
        return rv;
    }

    private void SetGenPos(){
        // Advance when we moved far enough; generate mine in distance
        gen_pos = GameState.World_XPos + Gen.Init(780 - (GameState.CurSG_Extra * 25)) + Gen.Init(Gen.GetRand(512));
    }
}
