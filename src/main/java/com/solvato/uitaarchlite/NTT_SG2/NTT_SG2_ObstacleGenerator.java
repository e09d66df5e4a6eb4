/*
 * Places obstacles along the scrolling course. Run sets the first spawn point; after that, each
 * Update compares GameState.World_XPos with WorldXGen. Once that point is passed, it spawns
 * NTT_SG2_Obstacle tasks for the pending genType and picks the next type and gap. Each spawned
 * obstacle gets its settings through GameState.TaskGen straight after TaskManager.Add2, and reads
 * them on its own first Run. end_flag limits the course-end obstacle to a single spawn, and while
 * World_XPos is past that threshold no regular spawns happen.
 */
package com.solvato.uitaarchlite.NTT_SG2;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * Spawns obstacles at random gaps as the world scrolls. Spawning only happens while NTT_Comm[cBobIntro] is
 * 0, and a single end-of-course obstacle is placed close to SG2_MaxDistance.
 */
public class NTT_SG2_ObstacleGenerator extends NTT_Base{

    private int GenOffset;
    private int WorldXGen;
    private int genType;
    private int to_gen;
    private int end_flag = 0;

    public NTT_SG2_ObstacleGenerator(){
        state = 1;
    }

    @Override
    public void Run(int task){
        switch(state){
            case 1:
                // A zero offset makes the first WorldXGen the current scroll position;
                // SetGenOffsetAndType then replaces it with a real gap.
                GenOffset = Gen.Init(0);
                WorldXGen = GameState.World_XPos + GenOffset;
                SetGenOffsetAndType();
                state = 2;
                break;

            case 2:

                Update();
                break;
        }
    }

    private int Update(){
        int rv = 0;

        if(GameState.NTT_Comm[GameState.cBobIntro] == 0){

            // Within Gen.Init(1100) of SG2_MaxDistance, regular spawning stops and only the end
            // obstacle is placed. It sits Gen.Init(640) further ahead than a normal one and has
            // extra2 = 1, so hitting it is not reported.
            if(GameState.World_XPos > (SubGameAux.SG2_MaxDistance - Gen.Init(1100))){
                if(end_flag == 0) {
                    TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                    GameState.TaskGen.extra0 = 2;
                    GameState.TaskGen.extra1 = Gen.Init(640);
                    GameState.TaskGen.extra2 = 1;
                    end_flag = 1;
                }
            }else{
                if (GameState.World_XPos > WorldXGen) {
                    //do gen
                    SetUpGen();
                    SetGenOffsetAndType();
                }
            }

        }else{
            // While the intro runs, the next spawn point trails the scroll position, so the first
            // gap is measured from the end of the intro rather than from the generator's start.
            WorldXGen = GameState.World_XPos + GenOffset;
        }

        return rv;
    }


    private void SetGenOffsetAndType(){

        GameState.Log("cur island" + GameState.CurPlayIsland);

        // On island 0, genType is 1 or 2, so case 0 (a lone animation 18) only happens on later
        // islands.
        if (GameState.CurPlayIsland > 0) {
            genType = (int) (Math.random() * 3); // 0, 1 or 2
        } else {
            genType = (int) (Math.random() * 2); // 0 or 1
            genType++;
        }

        to_gen = genType;

        // Every type gets the same gap: Gen.Init(320) plus Gen.Init of a random 0 to 159. For
        // example, a draw of 0.5 gives Gen.Init(80) + Gen.Init(320).
        switch (to_gen){
            case 0:
                GenOffset = Gen.Init((int)(Math.random()*160))+Gen.Init(320);
                break;
            case 1:
                GenOffset = Gen.Init((int)(Math.random()*160))+Gen.Init(320);
                break;
            case 2:
                GenOffset = Gen.Init((int)(Math.random()*160))+Gen.Init(320);
                break;
        }

        WorldXGen = GameState.World_XPos + GenOffset;
    }

    /**
     * Type 0 is a single obstacle with animation 18, and type 2 is type 1 with animations 19 and
     * 20 swapped. Each Add2 is followed by setting extra0-2 on GameState.TaskGen, so those fields
     * have to be set before the next Add2.
     */
    private void SetUpGen(){
        switch(to_gen){
            case 0:
                TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                GameState.TaskGen.extra0 = 18;
                GameState.TaskGen.extra1 = 0;
                GameState.TaskGen.extra2 = 0;
                break;

            case 1:
                TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                GameState.TaskGen.extra0 = 19;
                GameState.TaskGen.extra1 = 0;
                GameState.TaskGen.extra2 = 0;
                // Half the time a second obstacle follows, as animation 20 with a 64 offset.
                if (Math.random() > 0.5){
                    TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                    GameState.TaskGen.extra0 = 20;
                    GameState.TaskGen.extra1 = Gen.Init(64);
                    GameState.TaskGen.extra2 = 0;
                }
                break;

            case 2:
                TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                GameState.TaskGen.extra0 = 20;
                GameState.TaskGen.extra1 = 0;
                GameState.TaskGen.extra2 = 0;
                if (Math.random() > 0.5){
                    TaskManager.Add2(new NTT_SG2_Obstacle(), TaskManager.TYPE_SG_OBJ);
                    GameState.TaskGen.extra0 = 19;
                    GameState.TaskGen.extra1 = Gen.Init(64);
                    GameState.TaskGen.extra2 = 0;
                }
                break;

        }

    }

}
