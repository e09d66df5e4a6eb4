/*
 * Opens and closes the race sub game. The first Run fades in, starts the music, adds the
 * background, Bob, sea, HUD and five clouds, and resets the world position and SubGameAux race
 * state. It then waits for GameState.LeaveControl_I to turn positive, fades to black and, once the
 * fade ends, switches to that mode. After that it parks in state 0, which matches no case, so Run
 * does nothing more.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG0_Control  extends NTT_Base{
    public NTT_SG0_Control(){
        state=1;
    }

    @Override
    public void Run(int c){

        switch(state){
            case 1:
                Gen.FadeToTransparent();
                UitaArchLite.SetMusic(UitaArchLite.Midi_SG0);

                // The TaskGen fields written after each Add set up the task just added; for
                // example, a cloud copies extra0 into dis_type on its first Run.
                TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
                GameState.TaskGen.extra0=Sprite.sprSG0_BG;
                GameState.TaskGen.extra1=-Gen.Init(26);


                TaskManager.Add(TaskManager._NTT_SG0_BOB, TaskManager.TYPE_SG_BOB);
                TaskManager.Add(TaskManager._NTT_SG_SEA, TaskManager.TYPE_SG_GEN);
                GameState.TaskGen.extra0=Gen.Init(120);
                TaskManager.Add(TaskManager._NTT_SG_HUD, TaskManager.TYPE_SG_GEN);
                GameState.TaskGen.extra0=Sprite.sprSG0_HudBase;
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                // extra0 of 0 makes each cloud drift relative to Bob's speed rather than follow
                // the world scroll.
                GameState.TaskGen.extra0=0;
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0=0;
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0=0;
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0=0;
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0=0;

                GameState.World_XPos=0;
                GameState.World_YPos=0;


                // Race state setup runs after all tasks are added and the world position is
                // zeroed.
                SubGameAux.SG0_Init();

                state=2;
                break;
            case 2:

                // LeaveControl_I holds the mode to switch to; any positive value starts the exit
                // fade.
                if(GameState.LeaveControl_I>0){
                    Gen.FadeToBlack();
                    state=3;
                }

                break;
            case 3:
                // The mode changes only once the fade to black has finished.
                if(Gen.FadeIsActive()==false){
                    GameState.SetNewMode(GameState.LeaveControl_I);
                    state=0;
                }
                break;
        }

    }
}
