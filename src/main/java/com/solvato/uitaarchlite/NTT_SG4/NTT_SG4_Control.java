/*
 * Runs the SG4 subgame through a small state machine driven by Run. State 1 executes once: it
 * starts the fade-in and music, spawns the background, Bob, sea, HUD, five cloud tasks and the
 * mine and balloon generators, resets the world position, and calls SubGameAux.SG4_Init. State 2
 * waits for GameState.LeaveControl_I to become positive and then starts a fade to black. State 3
 * waits for that fade to end before stopping the subgame sound and switching mode, and then parks
 * in state 0, where nothing runs.
 */
package com.solvato.uitaarchlite.NTT_SG4;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;
import com.solvato.uitaarchlite.UitaArchLite;

public class NTT_SG4_Control extends NTT_Base {
    /**
     * Starting at 1 makes the first Run call perform the one-time setup.
     */
    public NTT_SG4_Control() { state = 1; }

    @Override
    public void Run(int step) {
        switch(state) {
            case 1:
                //initialize
                Gen.FadeToTransparent();

                // The music switch sits inside the one-time setup, so it happens once per entry
                // into the subgame.
                UitaArchLite.SetMusic(UitaArchLite.Midi_SG4);

                // Generate Effects -- PRE Bob
                TaskManager.Add(TaskManager._NTT_BG, TaskManager.TYPE_BG);
                GameState.TaskGen.extra0 = Sprite.sprSG4_BG;
                // Each GameState.TaskGen assignment sits directly after the Add it belongs to, so
                // keep these pairs together when reordering spawns; extra1 here receives the
                // negated Gen.Init(26).
                GameState.TaskGen.extra1 = -Gen.Init(26);

                // Generate Bob
                TaskManager.Add2(new NTT_SG4_Bob(), TaskManager.TYPE_SG_BOB);

                // Generate Sky
                TaskManager.Add(TaskManager._NTT_SG_SEA, TaskManager.TYPE_SG_GEN);
                GameState.TaskGen.extra0 = Gen.Init(200); // bottom

                // Generate Ground
                TaskManager.Add(TaskManager._NTT_SG_HUD, TaskManager.TYPE_SG_GEN);
                GameState.TaskGen.extra0 = Sprite.sprSG_HudBase;

                // Generate Edge
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                // All five cloud tasks get the same extra0 of 1; only the spawn count differs
                // between them.
                GameState.TaskGen.extra0 = 1;

                // Generate Edge Piece
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0 = 1;

                // Generate Edge Piece
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0 = 1;

                // Generate Edge Piece
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0 = 1;

                // Generate Edge Piece
                TaskManager.Add(TaskManager._NTT_SG0_CLOUD, TaskManager.TYPE_SG_BG_EFFECT);
                GameState.TaskGen.extra0 = 1;

                // mine generator
                TaskManager.Add2(new NTT_SG4_MineGenerator(), TaskManager.TYPE_SG_GENERATOR);

                // balloon generator
                TaskManager.Add2(new NTT_SG4_BalloonGenerator(), TaskManager.TYPE_SG_GENERATOR);

                // Mines and the mine generator measure positions relative to World_XPos, so it
                // must be zero before they first run.
                GameState.World_XPos = 0;
                GameState.World_YPos = 0;

                // Init Subgame
                SubGameAux.SG4_Init();

                // Advancing the state keeps the spawning from repeating on the next frame.
                state++;
                break;

            case 2:
                // LeaveControl_I is both the trigger and the mode later passed to SetNewMode, so
                // zero means keep playing.
                if (GameState.LeaveControl_I > 0) {
                    Gen.FadeToBlack();
                    state++;
                }
                break;

            case 3:
                // The mode change waits for the fade so the switch happens on a black screen.
                if (!Gen.FadeIsActive()) {
                    SubGameAux.SG4_StopSound();
                    GameState.SetNewMode(GameState.LeaveControl_I);
                    // State 0 falls through to default, so this controller does nothing after
                    // handing over.
                    state = 0;
                }
                break;
            default:
                break;
        }
    }
}
