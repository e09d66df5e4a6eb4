/*
 * Holds the game's global state as static fields shared across screens and entities, along with
 * mode, screen-state and message-slot constants. GetPrefs loads sound, haptic, per-level progress
 * and helper counts from the UitaArchPrefs SharedPreferences store into these fields and into
 * Level's arrays, and SetPrefs writes the same keys back. ResetGame clears score, level state and
 * helpers in memory only, and these reach storage on the next SetPrefs. Log drops every message,
 * so logging calls elsewhere have no effect.
 */
package com.solvato.uitaarchlite.Statics;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.UitaArchLite;

public class GameState {

    /**
     * GFX.SetDisplayMetrics reaches the window manager through this reference, so it must be set
     * before that call.
     */
    public static UitaArchLite AppUita;

    public static final int DisLog = 0;
    /**
     * The body is empty, so every message is discarded.
     */
    public static void Log(String msg){
    }

    public static int CurSG = 0, CurSG_Extra;

    public static NTT_Base TaskGen;        //genie task
    public static NTT_Base BobInfo;

    public static int GamePaused = 0;
    public static int Screenshots = 0;

    public static int rxo, ryo;

    public static boolean MusicOn = true;
    public static boolean SFXOn = true;
    public static boolean HapticOn = true;

    public static boolean BackPressed = false, MenuPressed = false;

    /**
     * Scratch string reused for each key while loading and saving.
     */
    static String prefKey;

    public static int World_XPos_Min, World_XPos_Max, World_XPos;                 //currently centered map position x
    public static int World_YPos, Tgt_World_XPos, Tgt_World_YPos;

    public static int CoinCt, CoinCt_Max;
    public static boolean MapBobAtTarget;
    public static int MapBobTargetX, MapBobTargetY;
    public static int Distance;
    public static int DistanceRecord;
    public static int Menu_ifloat_rad, Menu_ifloat_ang, Menu_ifloat_ang_upd;
    public static int Menu_rot;
    public static int hs_flag = 0;
    public static int CurMode = 0, NewMode;
    public static int LeaveControl_I;
    public static int MenuPage, NewMenuPage;
    public static int TitleInput;

    public static int CurPlayLevel, CurPlayIsland, CurPlayLevelType;
    public static int CurPlayIslandPO8;         // 2^x for easier checks
    public static int CurLevel;                 //current level based on world pos..

    public static int GameScore;
    public static int NewLevelHighScore;        //if not 0 when popping up levelcomplete screen, new high was get!

    public static int BobHealth, BobInvunCt, BobRealXVel;

    public static int Hud_Active, Hud_DisOffset;

    public static int FadePos, FadeActive;
    public static int TgtFadePos;

    public static final int PSTATE_ON_MENU = 0, PSTATE_ON_MAP = 1, PSTATE_ON_GAME = 2;
    public static int curPState = PSTATE_ON_MENU;

    public static int BobHit = 0;
    /**
     * Slot indices into NTT_Comm; together with the block below they cover 0 to 15 without
     * repeats, and cLast (16) is the slot count.
     */
    public static final int cBobHit = 4;
    public static final int cBobHitBalloon = 7;
    public static final int cBobIntro = 8;
    public static final int cBobFinishing = 9;
    public static final int cBBHitObstacle = 10;
    public static final int cTileDisappear = 11;
    public static final int cBobAction = 12;
    public static final int cQuitPause = 13;
    public static final int cBobDie = 14;
    public static final int cBobGotPickup = 15;
    public static final int cLast = 16;

    public static final int cSwipeEnabled = 5;
    public static final int cMapBobNewTarget = 6;
    public static final int cMapOptionsGoAway = 0;
    public static final int cMenu2Appear = 1;
    public static final int cShowMenuOptions = 2;
    public static final int cMenuOptionsGoAway = 3;

    /**
     * Message slots between entity types, indexed by the c constants; ResetNTT_Comm zeroes all 16.
     */
    public static final int[] NTT_Comm = new int[16];       //transfer comm between ntt types

    public static int LevelFinishing = 0;
    public static int LevelBonus;
    public static int LevelScore;
    public static int IslandComplete;
    public static int GameComplete;
    public static int PirateX, PirateY, PirateYVel, PirateXVel;  //for the fancy pirate on island complete screen
    public static int LevelGotPO8;
    public static int ContinueFromGameOver;

    public static final int modeIDENT = 1;
    public static final int modeMENU = 2;
    public static final int modeMAP = 3;
    public static final int modeSG_PLAY = 4;
    public static final int modeSG_Summary = 6;
    public static final int modeSG_Helper = 7;

    public static int PauseAction;

    public static final int SG_0 = 0;
    public static final int SG_1 = 1;
    public static final int SG_2 = 2;
    public static final int SG_3 = 3;
    public static final int SG_4 = 4;
    public static final int SG_5 = 5;
    public static final int SG_6 = 6;
    public static final int SG_7 = 7;

    //SG
    public static final int SG_COMPLETE = 0;
    /**
     * Values for SG_OVER_TYPE, together with SG_COMPLETE above.
     */
    public static final int SG_INCOMPLETE = 1;
    public static int SG_OVER_TYPE;

    /**
     * One count per helper, persisted under the keys h0 to h5.
     */
    public static int[] SG_Helpers = new int[6];

    /**
     * Storage keeps the old values until SetPrefs runs.
     */
    public static void ResetGame(){
        GameScore = 0;
        Level.ResetLevelState();
        for(int i = 0; i < 6; i++){
            SG_Helpers[i] = 0;
        }
    }

     public static void SetNewMode(int mode){
         NewMode = mode;
     }

     /**
      * Despite sharing a name with the NewMode field, this writes LeaveControl_I and leaves
      * NewMode untouched.
      */
     public static void NewMode(int newmode){
         LeaveControl_I = newmode;
     }

    public static void ResetNTT_Comm(){
        for(int i = 0; i < cLast; i++){
            NTT_Comm[i] = 0;
        }
    }

    /**
     * Level.LevelsDone and Level.LevelsScore must hold at least 48 entries.
     */
    public static void GetPrefs(Context context){
        GameState.Log("GetPrefs()");
        SharedPreferences sp = context.getSharedPreferences("UitaArchPrefs", Context.MODE_PRIVATE);
        MusicOn = sp.getBoolean("Music", true);
        SFXOn = sp.getBoolean("SFX", true);
        HapticOn = sp.getBoolean("Haptic", true);

        int i;
        // Levels 0 to 7 fall back to their current in-memory values when no key is stored, so
        // defaults already in Level survive a first launch; levels 8 to 47 fall back to 0.
        for(i = 0; i < 8; i++){
            // Keys take the form l<i>state and l<i>score, e.g. l12score, matching what SetPrefs
            // writes.
            prefKey = "l" + i + "state";
            Level.LevelsDone[i] = sp.getInt(prefKey, Level.LevelsDone[i]);
            prefKey = "l" + i + "score";
            Level.LevelsScore[i] = sp.getInt(prefKey, Level.LevelsScore[i]);
        }

        for(i = 8; i < 48; i++){
            prefKey = "l" + i + "state";
            Level.LevelsDone[i] = sp.getInt(prefKey, 0);
            prefKey = "l" + i + "score";
            Level.LevelsScore[i] = sp.getInt(prefKey, 0);
        }

        for(i = 0; i < 6; i++){
            prefKey = "h" + i;
            SG_Helpers[i] = sp.getInt(prefKey, 0);
        }
    }

    /**
     * Writes every key that GetPrefs reads: all 48 levels and all 6 helpers.
     */
    public static void SetPrefs(Context context){
        GameState.Log("SetPrefs()");
        SharedPreferences sp = context.getSharedPreferences("UitaArchPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("Music", MusicOn);
        edit.putBoolean("SFX", SFXOn);
        edit.putBoolean("Haptic", HapticOn);
        int i;
        for(i = 0; i < 48; i++){
            prefKey = "l" + i + "state";
            edit.putInt(prefKey, Level.LevelsDone[i]);
            prefKey = "l" + i + "score";
            edit.putInt(prefKey, Level.LevelsScore[i]);
        }
        for(i = 0; i < 6; i++){
            prefKey = "h" + i;
            edit.putInt(prefKey, SG_Helpers[i]);
        }
        // commit writes synchronously and blocks until the values are stored.
        edit.commit();
    }

}
