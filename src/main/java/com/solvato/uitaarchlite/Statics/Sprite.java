/*
 * Keeps a table of sprite bitmaps indexed by sprite ID, a 256-slot draw list ordered by depth, and
 * the routines that draw, place, scale and collide game entities, all as static state of one
 * class. InitSprites fills the bitmap table and resets the draw list. Callers then queue sprites
 * with AddSprite or the AddSpriteWorld variants, which turn world positions into screen-relative
 * ones and drop anything far off screen. After SetCanvas, RenderSpriteList draws the filled slots
 * from far to near through Draw. The slots stay filled until ResetSprList frees them. Positions,
 * rotation, scale factors and alpha mostly travel as fixed-point values with 8 fractional bits,
 * and Draw shifts them down before use.
 */
package com.solvato.uitaarchlite.Statics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.R;
import com.solvato.uitaarchlite.UitaView;

/**
 * Every field and method of Sprite is static, so the process has a single bitmap table, a single
 * draw list and a single target canvas, and nothing here is synchronized.
 */
public class Sprite {
//*****************************************
// Ordered Sprite list management engine
//
    public static class SpriteList	{
       /**
        * Frame value in the form Draw expects: the sprite ID shifted left by 8, possibly with bit
        * 31 set. It is -1 while the slot is free.
        */
       int		fr;
       int		x, y;
       int		scale;
       int		rot;
       int		alpha;
       /**
        * Horizontal skew handed to Draw. Zero means no skew is applied.
        */
       int      skew_x;

       SpriteList() {}
   };

    private static final int NUM_SLE = 256;
    /**
     * Indexed by depth. RenderSpriteList walks from index 0 upward, so a higher index is drawn
     * later and appears on top.
     */
    private static SpriteList[] SpriteList = new SpriteList[256];
    /**
     * Size of the bitmap table. Every sprite ID must be below this value; the highest ID defined
     * here is 508.
     */
    public final static int num = 512;
    /**
     * Bitmaps indexed by sprite ID. An entry is null when nothing has been loaded for that ID, and
     * Draw skips such entries after logging them.
     */
    private static Bitmap [] sprListB = new Bitmap[num];
    private static Drawable Ident;
    /**
     * Bitmap that Draw uses when it is given an fr of -1. It is filled by LoadIdent and cleared by
     * FreeIdent.
     */
    private static Bitmap IdentB;
    private static Drawable b;

    /**
     * Scratch reference to the slot being examined. AddSprite and RenderSpriteList both overwrite
     * it, so it holds nothing meaningful between calls.
     */
    private static SpriteList currentList;
    /**
     * Direction AddSprite walks when the requested slot is taken: +1 toward nearer depths, or -1
     * when starting from depth 255.
     */
    private static int scan_dir;
//*****************************************
// Sprite Defs
//
    public final static int	_SAVEBOUND			= 0x80000000;
    /**
     * Top depth. AddSprite searches downward from this slot instead of upward, because there is no
     * slot above it.
     */
    public final static int	_Foregound			= 255;

    /**
     * Scale factors as Draw reads them: 256 draws a bitmap at its own size, 128 at half size and
     * 512 at double size.
     */
    public final static int	scaleHALF			= 128;
    public final static int	scaleONE			= 256;
    public final static int	scaleTWO			= 512;

    /**
     * Alpha values in the 8.8 form Draw takes. Draw shifts them right by 8, so 0xff00 gives 255
     * (opaque), 0xc000 gives 192 and 0x8000 gives 128.
     */
    public final static int	alphaHALF			= 0x8000;
    public final static int	alpha75				= 0xc000;
    public final static int	alphaFULL			= 0xff00;

    /**
     * Sprite IDs, which index sprListB directly. Per the Draw spec below, callers put an ID into a
     * frame value shifted left by 8. Unused numbers between groups simply leave null table
     * entries.
     */
    public final static int	sprFadeBG			=	(1);
    public final static int	sprPaused			=	(2);
    public final static int	sprPaused_QuitApp   =	(3);
    public final static int	sprPaused_ToMenu    =	(4);
    public final static int	sprPaused_ToMap     =	(5);

    public final static int sprMenuBG           =   (10);
    public final static int sprMenuTitle1     =   (11);
    public final static int sprMenuTitle2     =   (12);
    public final static int sprMenuTitle3     =   (13);

    public final static int sprMenuP0_Play      =   (14);
    public final static int sprMenuP0_NewGame    =   (15);
    public final static int sprMenuP0_Options     =   (16);
    public final static int sprMenuP1_Music_On      =   (17);
    public final static int sprMenuP1_Music_Off     =   (18);
    public final static int sprMenuP1_SFX_On        =   (19);
    public final static int sprMenuP1_SFX_Off       =   (20);
    public final static int sprMenuP1_Vibrate_On    =   (21);
    public final static int sprMenuP1_Vibrate_Off   =   (22);
    public final static int sprMenuP1_Back          =   (23);
    public final static int sprMenuP2_ResetGame     =   (24);
    public final static int sprMenuP2_Yes           =   (25);
    public final static int sprMenuP2_No            =   (26);

    public final static int sprMenuSplash1      =   (29);
    public final static int sprMenuSplash2      =   (30);
    public final static int sprMenuBird0_0      =   (31);
    public final static int sprMenuBird0_1      =   (32);
    public final static int sprMenuBird0_2      =   (33);
    public final static int sprMenuBird0_3      =   (34);
    public final static int sprMenuBird0_4      =   (35);
    public final static int sprMenuBird0_5      =   (36);
    public final static int sprMenuBird0_6      =   (37);

    /**
     * These mirrored IDs get no resource of their own. InitSprites builds each one with
     * CreateFlipped from the unmirrored ID with the same number.
     */
    public final static int sprMenuBird0_0r     =   (38);
    public final static int sprMenuBird0_1r     =   (39);
    public final static int sprMenuBird0_2r     =   (40);
    public final static int sprMenuBird0_3r     =   (41);
    public final static int sprMenuBird0_4r     =   (42);
    public final static int sprMenuBird0_5r     =   (43);
    public final static int sprMenuBird0_6r     =   (44);


    public final static int sprMapLevelLocked   =   (61);
    public final static int sprMapLevelUnlocked =   (62);
    public final static int sprMapLevelComplete =   (63);
    public final static int sprMapLevelCompletePO8 = (64);
    public final static int sprMapIslandLocked = (65);
    public final static int sprMapPO8_0 = (66);
    public final static int sprMapPO8_1 = (67);
    public final static int sprMapPO8_2 = (68);
    public final static int sprMapPO8_3 = (69);
    public final static int sprMapPO8_4 = (70);
    public final static int sprMapPO8_5 = (71);
    public final static int sprMapPO8_6 = (72);
    public final static int sprMapPO8_7 = (73);
    public final static int sprMapPO8_Complete  = (74);
    public final static int sprMapPlay  = (75);
    public final static int sprMapBob  = (76);
    public final static int sprMapLevelType_Action  = (77);
    public final static int sprMapLevelType_Puzzle  = (78);
    public final static int sprMapSwipe_Left  = (79);
    public final static int sprMapSwipe_Right  = (80);
    public final static int sprMapIcon_SG0  = (81);
    public final static int sprMapIcon_SG1  = (82);
    public final static int sprMapIcon_SG2  = (83);
    public final static int sprMapIcon_SG3  = (84);
    public final static int sprMapIcon_SG4  = (85);
    public final static int sprMapIcon_SG5  = (86);

    public final static int sprMap_Overlay  = (90);
    public final static int sprMap_Underlay  = (91);
    public final static int sprMap_Island1  = (92);
    public final static int sprMap_Island2  = (93);
    public final static int sprMap_Island3  = (94);
    public final static int sprMap_Island4  = (95);
    public final static int sprMap_Island5  = (96);
    public final static int sprMap_Island6  = (97);

    public final static int sprSG0_BG  = (100);
    public final static int sprSG0_HudBase  = (101);
    public final static int sprSG0_HudTurbo  = (102);
    public final static int sprSG0_HudTurbo2  = (103);
    public final static int sprSG0_HudLine  = (104);
    public final static int sprSG0_HudLine_Bob  = (105);
    public final static int sprSG0_HudLine_Bob2  = (106);
    public final static int sprSG0_HudLine_Bart  = (107);
    public final static int sprSG0_HudLine_Bart2 = (108);
    public final static int sprSG0_HudLine_TChest = (109);
    public final static int sprSG0_HudWinning = (110);
    public final static int sprSG0_HudLosing = (111);
    public final static int sprSG0_HudLosingExc = (112);
    public final static int sprSG0_HudLeader = (113);
    public final static int sprSG0_HudHurryUp = (114);


    public final static int sprSG0_SeaStrip0_2  = (120);
    public final static int sprSG0_SeaStrip1_3  = (121);
    public final static int sprSG0_SeaStrip2_4  = (122);
    public final static int sprSG0_SeaStrip3_5  = (123);
    public final static int sprSG0_SeaStrip4_6  = (124);
    public final static int sprSG0_SeaStrip5_7  = (125);
    public final static int sprSG0_SeaStrip6_8  = (126);
    public final static int sprSG0_SeaStrip7_9  = (127);
    public final static int sprSG0_SeaStrip8_10  = (128);
    public final static int sprSG0_SeaStrip9_10  = (129);

    public final static int sprSG0_JetSki_0     = (130);
    public final static int sprSG0_JetSki_1     = (131);
    public final static int sprSG0_JetSki_0Fast = (132);
    public final static int sprSG0_JetSki_1Fast = (133);
    public final static int sprSG0_JetSki_0FastAir  = (134);
    public final static int sprSG0_JetSki_1FastAir  = (135);
    public final static int sprSG0_JetSki_TurboFlame1    = (136);


    public final static int sprSG0_Cloud0  = (140);

    public final static int sprSG0_MoreSpeed  = 141;
    public final static int sprSG0_Mine  = (146);
    public final static int sprSG0_Mine2  = (147);
    public final static int sprSG0_Mine_Warning  = 148;
    public final static int sprSG0_Pickup  = (150);
    public final static int sprSG0_Pickup_Turbo  = (151);
    public final static int sprSG0_Pickup_Turbo_Balloon  = (152);
    public final static int sprSG0_Pickup_Turbo_Turbo  = (153);
    public final static int sprSG0_Balloon_Green_Pop  = (154);

    public final static int sprSG_HudBase  = 161;
    public final static int sprSG1_HangGlider  = 162;
    public final static int sprSG1_HangGliderHit  = 163;

    public final static int sprSG1_Arrow  = 164;
    public final static int sprSG1_Go  = 165;
    public final static int sprSG1_Balloon_Green  = (166);
    public final static int sprSG1_Balloon_Green_Pop  = (167);
    public final static int sprSG1_Balloon_Red  = (168);
    public final static int sprSG1_Balloon_Red_Pop  = (169);
    public final static int sprSG1_Touch  = (170);
    public final static int sprSG1_Left3  = (171);
    public final static int sprSG1_Left2  = (172);
    public final static int sprSG1_Left1  = (173);

    public final static int sprSG_FinishLine0 = (420);public final static int sprSG_FinishLine1 = (421);
    public final static int sprSG_FinishLine2 = (422);public final static int sprSG_FinishLine3 = (423);
    public final static int sprSG_FinishLine4 = (424);public final static int sprSG_FinishLine5 = (425);
    public final static int sprSG_FinishLine6 = (426);public final static int sprSG_FinishLine7 = (427);
    public final static int sprSG_FinishLine8 = (428);public final static int sprSG_FinishLine9 = (429);

    public final static int sprSG_Win = (430);
    public final static int sprSG_Lose = (431);

    public final static int sprSG1_Bonus = 441;
    public final static int sprSG0_Bonus = 440;
    public final static int sprSG2_Bonus = 442;
    public final static int sprSG3_Bonus = 443;
    public final static int sprSG4_Bonus = 444;
    public final static int sprSG5_Bonus = 445;
    public final static int sprSG_BonusScore = 446;

    public final static int sprSG2_BeachStrip0_2  = 200;
    public final static int sprSG2_BeachStrip1_3  = 201;
    public final static int sprSG2_BeachStrip2_4  = 202;
    public final static int sprSG2_BeachStrip3_5  = 203;
    public final static int sprSG2_BeachStrip4_6  = 204;
    public final static int sprSG2_BeachStrip5_7  = 205;
    public final static int sprSG2_BeachStrip6_8  = 206;
    public final static int sprSG2_BeachStrip7_9  = 207;
    public final static int sprSG2_BeachStrip8_10  = 208;
    public final static int sprSG2_BeachStrip9_10  = 209;

    public final static int sprSG2_BobWalk0 = 210; // + 3,4,5 (flipped)
    public final static int sprSG2_BobWalk0r = 213;
    public final static int sprSG2_BobWalk1 = 211;
    public final static int sprSG2_BobWalk1r = 214;
    public final static int sprSG2_BobWalk2 = 212;
    public final static int sprSG2_BobWalk2r = 215;

    public final static int sprSG2_BobStopping = 216;
    public final static int sprSG2_BobStoppingr = 217;
    public final static int sprSG2_BobStopped = 218;
    public final static int sprSG2_BobStoppedr = 219;

    public final static int sprSG2_BeachBall = 220;
    public final static int sprSG2_BeachBall_Spot = 221;
    public final static int sprSG2_BeachBall_Info_L = 222;
    public final static int sprSG2_BeachBall_Info_R = 223;
    public final static int sprSG2_BeachBall_Deflate = 224;

    public final static int sprSG2_Hud_ToGoal = 225;
    public final static int sprSG2_Hud_Wind1 = 226;
    public final static int sprSG2_Hud_Wind1r = 228;
    public final static int sprSG2_Hud_Wind2 = 227;
    public final static int sprSG2_Hud_Wind2r = 229;

    public final static int sprSG2_Hud_Wind_Base = 230;
    public final static int sprSG2_Hud_Wind_Speed = 231;
    public final static int sprSG2_Hud_Wind_Speed_Left = 232;
    public final static int sprSG2_Hud_Wind_Speed_Right = 233;
    public final static int sprSG2_Hud_Wind_Speed_Marker = 234;
    public final static int sprSG2_Hud_Bounces_Left = 235;

    public final static int sprSG2_Obstacle_Tree_Large0 = 236;
    public final static int sprSG2_Obstacle_Tree_Large1 = 237;
    public final static int sprSG2_Obstacle_Tree_Medium0 = 238;
    public final static int sprSG2_Obstacle_Tree_Medium1 = 239;
    public final static int sprSG2_Obstacle_Tree_Small0 = 240;
    public final static int sprSG2_Obstacle_Tree_Small1 = 241;
    /**
     * AddShadowWorld takes this ID as its base frame value.
     */
    public final static int sprGenShadow  = 413;

    public final static int sprSG3_BG  = 249;
    public final static int sprSG3_BG2  = 250;
    public final static int sprSG3_Tile_Base  = 251;
    public final static int sprSG3_Tile_Up  = 252;
    public final static int sprSG3_Tile_Right  = 253;
    public final static int sprSG3_Tile_Down  = 254;
    public final static int sprSG3_Tile_Left  = 255;

    public final static int sprSG3_Tile_Up2  = 256;
    public final static int sprSG3_Tile_Right2  = 257;
    public final static int sprSG3_Tile_Down2  = 258;
    public final static int sprSG3_Tile_Left2  = 259;

    public final static int sprSG3_BobWalkDown0 = 260;
    public final static int sprSG3_BobWalkDown1 = 261;
    public final static int sprSG3_BobWalkDown2 = 262;
    public final static int sprSG3_BobWalkUp0 = 263;
    public final static int sprSG3_BobWalkUp1 = 264;
    public final static int sprSG3_BobWalkUp2 = 265;

    public final static int sprSG3_Hud_StepsLeft = 266;
    public final static int sprSG3_Hud_Timer0 = 267;
    public final static int sprSG3_Hud_Timer1 = 268;

    public final static int sprSG3_Object_Treasure0 = 269;
    public final static int sprSG3_Object_Treasure1 = 270;

    public final static int sprSG3_Object_Pickup0 = 273;
    public final static int sprSG3_Object_Pickup1 = 274;
    public final static int sprSG3_Object_Pickup2 = 275;
    public final static int sprSG3_Object_Pickup3 = 276;
    public final static int sprSG3_Object_Pickup4 = 277;

    public final static int sprSG3_Tile_Cracked = 278;

    public final static int sprSG4_BG   = 300;
    public final static int sprSG4_QuadBase = 301;
    public final static int sprSG4_QuadTyre = 302;
    public final static int sprSG4_Balloon = 303;

    public final static int sprSG4_Barrel_Bad = 305;
    public final static int sprSG4_Barrel_Fragment_Bad = 306;

    public final static int sprSG5_Bomb1 = 310;
    public final static int sprSG5_Bomb2 = 311;
    public final static int sprSG5_Boulder = 312;

    public final static int sprSG5_Gem0 = 313;
    public final static int sprSG5_Gem1 = 314;
    public final static int sprSG5_Gem2 = 315;
    public final static int sprSG5_Gem3 = 316;
    public final static int sprSG5_Gem4 = 317;
    public final static int sprSG5_Gem5 = 318;

    public final static int sprSG5_Gem0_1 = 319;
    public final static int sprSG5_Gem1_1 = 320;
    public final static int sprSG5_Gem2_1 = 321;
    public final static int sprSG5_Gem3_1 = 322;
    public final static int sprSG5_Gem4_1 = 323;
    public final static int sprSG5_Gem5_1 = 324;

    public final static int sprSG5_Coin0_1 = 325;
    public final static int sprSG5_Coin1_1 = 326;
    public final static int sprSG5_Coin2_1 = 327;
    public final static int sprSG5_Coin3_1 = 328;
    public final static int sprSG5_Coin4_1 = 329;
    public final static int sprSG5_Coin5_1 = 330;
    public final static int sprSG5_Coin6_1 = 331;
    public final static int sprSG5_Coin7_1 = 332;
    public final static int sprSG5_Coin8_1 = 333;
    public final static int sprSG5_Coin9_1 = 334;
    public final static int sprSG5_Coin10_1 = 335;
    public final static int sprSG5_Coin11_1 = 336;

    public final static int sprSG5_Coin0 = 337;
    public final static int sprSG5_Coin1 = 338;
    public final static int sprSG5_Coin2 = 339;
    public final static int sprSG5_Coin3 = 340;
    public final static int sprSG5_Coin4 = 341;
    public final static int sprSG5_Coin5 = 342;
    public final static int sprSG5_Coin6 = 343;
    public final static int sprSG5_Coin7 = 344;
    public final static int sprSG5_Coin8 = 345;
    public final static int sprSG5_Coin9 = 346;
    public final static int sprSG5_Coin10 = 347;
    public final static int sprSG5_Coin11 = 348;

    public final static int sprSG5_TreasureChest0 = 349;
    public final static int sprSG5_TreasureChest1 = 350;

    public final static int sprSG5_Banner_Treasure = 355;
    public final static int sprSG5_Banner_Bombs = 356;

    public final static int sprSG_SummaryBG_Win = 360;
    public final static int sprSG_SummaryBG_Lose = 361;
    public final static int sprSG_Summary_Win_Top = 362;
    public final static int sprSG_Summary_Win_Mid = 363;
    public final static int sprSG_Summary_Lose_Top = 364;
    public final static int sprSG_Summary_Lose_Mid = 365;
    public final static int sprSG_Summary_LevelScore = 366;
    public final static int sprSG_Summary_NewLevelHighScore = 367;
    public final static int sprSG_Summary_MapButton = 380;
    public final static int sprSG_Summary_RetryButton = 381;
    public final static int sprSG_Summary_NextButton = 382;
    public final static int sprSG_Summary_IslandComplete = 383;
    public final static int sprSG_Summary_IslandUnlocked = 384;
    public final static int sprSG_Summary_IslandScore = 385;
    public final static int sprSG_Summary_GameScore = 386;
    public final static int sprSG_Summary_IslandRank = 387;

    public final static int sprSG0_Summary_Bonus_Win = 388;
    public final static int sprSG0_Summary_Bonus_Lose = 389;
    public final static int sprSG1_Summary_Bonus_Win = 390;
    public final static int sprSG1_Summary_Bonus_Lose = 391;
    public final static int sprSG2_Summary_Bonus_Win = 392;
    public final static int sprSG2_Summary_Bonus_Lose = 393;
    public final static int sprSG3_Summary_Bonus_Win = 394;
    public final static int sprSG3_Summary_Bonus_Lose = 395;
    public final static int sprSG4_Summary_Bonus_Win = 396;
    public final static int sprSG4_Summary_Bonus_Lose = 397;
    public final static int sprSG5_Summary_Bonus_Win = 398;
    public final static int sprSG5_Summary_Bonus_Lose = 399;
    public final static int sprSG_HelperBG    =   (400);
    public final static int sprSG_HelperHow   =   (401);

    public final static int sprSG0_Helper     =   (402);
    public final static int sprSG1_Helper     =   (403);
    public final static int sprSG2_Helper     =   (404);
    public final static int sprSG3_Helper     =   (405);
    public final static int sprSG4_Helper     =   (406);
    public final static int sprSG5_Helper     =   (407);
    public final static int sprSG_DemoOver     =   (408);


    public final static int sprGenEffect_Splash1  =   410;
    public final static int sprGenEffect_Explosion  =   411;
    public final static int sprGenEffect_Smoke      = (412);
    public final static int sprGenShadow2     = (414);
    public final static int sprGenPlusOne     = (415);
    public final static int sprGenEffect_Sand1     = (416);


    public final static int sprDig0           =   450;
    public final static int sprDig1           =   451;
    public final static int sprDig2           =   452;
    public final static int sprDig3           =   453;
    public final static int sprDig4           =   454;
    public final static int sprDig5           =   455;
    public final static int sprDig6           =   456;
    public final static int sprDig7           =   457;
    public final static int sprDig8           =   458;
    public final static int sprDig9           =   459;
    public final static int sprDigDot2           =   460;
    public final static int sprDigKph           =   461;
    public final static int sprDig0r           =   462;
    public final static int sprDig1r           =   463;
    public final static int sprDig2r           =   464;
    public final static int sprDig3r           =   465;
    public final static int sprDig4r           =   466;
    public final static int sprDig5r           =   467;
    public final static int sprDig6r           =   468;
    public final static int sprDig7r           =   469;
    public final static int sprDig8r           =   470;
    public final static int sprDig9r           =   471;

    /**
     * Letters occupy one contiguous run, 480 to 505, so GetCharSpr can turn a character into an ID
     * by plain offset arithmetic.
     */
    public final static int sprDigA            =   480;
    public final static int sprDigB            =   481;
    public final static int sprDigC            =   482;
    public final static int sprDigD            =   483;
    public final static int sprDigE            =   484;
    public final static int sprDigF            =   485;
    public final static int sprDigG            =   486;
    public final static int sprDigH            =   487;
    public final static int sprDigI            =   488;
    public final static int sprDigJ            =   489;
    public final static int sprDigK            =   490;
    public final static int sprDigL            =   491;
    public final static int sprDigM            =   492;
    public final static int sprDigN            =   493;
    public final static int sprDigO            =   494;
    public final static int sprDigP            =   495;
    public final static int sprDigQ            =   496;
    public final static int sprDigR            =   497;
    public final static int sprDigS            =   498;
    public final static int sprDigT            =   499;
    public final static int sprDigU            =   500;
    public final static int sprDigV            =   501;
    public final static int sprDigW            =   502;
    public final static int sprDigX            =   503;
    public final static int sprDigY            =   504;
    public final static int sprDigZ            =   505;
    public final static int sprDigEM            =   506;    // '!' char
    public final static int sprDigDot            =   507;    // '*' char
    public final static int sprDigStroke            =   508;

    /**
     * Matches num, the size of the bitmap table.
     */
    public final static int _sprLast           =   512;


    /**
     * Saved by InitSprites so that InitSprite_Indiv can decode further resources later without
     * being given a Context.
     */
    private static Resources res;
    /**
     * Shared matrix for CreateFlipped, which resets it on every call.
     */
    private static Matrix flip_m = new Matrix();

//*****************************************
// Init SpriteList
//
    public static void InitSprList()	{
        GameState.Log("InitSprList");
        // Creates the slot objects before ResetSprList runs, because ResetSprList writes into them
        // and would fail on null entries.
        for(int loop=0; loop < 256; loop++)	{
            SpriteList[loop] = new SpriteList();
        }
        ResetSprList();
    }


//*****************************************
// Reset SpriteList
//
    public static void ResetSprList()	{
        // Marks every slot free. RenderSpriteList leaves slots filled, so this call is what clears
        // a queued scene before new sprites are added.
        for(int loop=0; loop < 256; loop++)	{
            SpriteList[loop].fr = -1;
        }
    }

//*****************************************
// SprList API
//	Big depth is near, small depth is far
    public static void AddSprite(int depth,	int fr,	int x, int y, int rot, int scale, int alpha)	{
        // Passes a skew of 0, so Draw leaves the canvas unskewed for sprites queued through this
        // overload.
        AddSprite(depth, fr, x, y, rot, scale, alpha, 0);
    } // end of AddSprite

    /**
     * Treats depth as the preferred slot. If that slot is taken, it walks toward nearer depths
     * until it finds a free one. For example, when depths 40 and 41 are both taken, a sprite asked
     * for at 40 lands at 42 and is drawn after both. A request at 255 walks downward instead. The
     * depth must be 0 to 255 on entry, because the first array access uses it directly.
     */
    public static void AddSprite(int depth,	int fr,	int x, int y, int rot, int scale, int alpha, int skew_x)	{
        // Depth 255 has nothing above it, so the search there runs toward lower depths.
        scan_dir = (depth == 255)? -1: 1;
        do	{
            currentList = SpriteList[depth];

            // Only a slot marked -1 accepts the sprite. An occupied slot is never overwritten.
            if(currentList.fr == -1)	{
                currentList.fr = fr;
                currentList.x = x;
                currentList.y = y;
                currentList.scale = scale;
                currentList.rot = rot;
                currentList.alpha = alpha;
                currentList.skew_x = skew_x;
                // Stops at the first free slot, so each sprite occupies exactly one slot.
                return;
            }   // end of if fr==-1

            // Moves one slot in the scan direction. The loop ends once the index leaves 0 to 255.
            depth += scan_dir;
        } while((depth < 256) && (depth >= 0));

            // should not get here
        GameState.Log("No slot found for sprite:" + fr);
    } // end of AddSprite

    /**
     * Draws filled slots in ascending depth order, far to near, through Draw. SetCanvas must have
     * supplied a canvas first. The slots are not cleared here.
     */
    public static void RenderSpriteList() {
        for(int loop=0; loop < 256; loop++)	{
            currentList = SpriteList[loop];
            if(currentList.fr != -1)	{
                // Hands over the stored values unchanged, still in their fixed-point form.
                Draw(currentList.fr,	currentList.x,	currentList.y, currentList.rot,	currentList.scale,
                        currentList.alpha, currentList.skew_x);

            }
        }

    } // end of RenderSpriteList

//*****************************************
// end of SpriteList engine



//*****************************************
// Load sprite bitmaps
//
    public static void InitSprites(Context context)     {
        // Clears the whole table, so that any ID not loaded below reads as null and Draw skips it.
        for(int loop = 0; loop < num; loop++)   {
            sprListB[loop] = null;
        }


        // Loading sprites also rebuilds and empties the draw list.
        InitSprList();

        Bitmap flipped;
        // Kept in a static field so that InitSprite_Indiv can reuse it later.
        res = context.getResources();
        // Each decode stores its bitmap at its sprite ID's index. BitmapFactory.decodeResource
        // returns null when a resource cannot be decoded, and Draw then logs and skips that ID.
        sprListB[sprFadeBG] = BitmapFactory.decodeResource(res, R.drawable.blank2);
        sprListB[sprPaused] = BitmapFactory.decodeResource(res, R.drawable.paused);
        sprListB[sprPaused_QuitApp] = BitmapFactory.decodeResource(res, R.drawable.paused_quitapp);
        sprListB[sprPaused_ToMenu] = BitmapFactory.decodeResource(res, R.drawable.paused_tomenu);
        sprListB[sprPaused_ToMap] = BitmapFactory.decodeResource(res, R.drawable.paused_tomap);
        sprListB[sprMenuTitle1] = BitmapFactory.decodeResource(res, R.drawable.menu_title1);
        sprListB[sprMenuTitle2] = BitmapFactory.decodeResource(res, R.drawable.menu_title2);
        sprListB[sprMenuTitle3] = BitmapFactory.decodeResource(res, R.drawable.menu_title3);
        sprListB[sprMenuBG] = BitmapFactory.decodeResource(res, R.drawable.menu_bg4);
        sprListB[sprMenuP0_Play] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p0_play);
        sprListB[sprMenuP0_NewGame] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p0_newgame);
        sprListB[sprMenuP0_Options] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p0_options);
        sprListB[sprMenuP1_Music_On] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_music_on);
        sprListB[sprMenuP1_Music_Off] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_music_off);
        sprListB[sprMenuP1_SFX_On] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_sfx_on);
        sprListB[sprMenuP1_SFX_Off] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_sfx_off);
        sprListB[sprMenuP1_Vibrate_On] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_vibrate_on);
        sprListB[sprMenuP1_Vibrate_Off] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_vibrate_off);
        sprListB[sprMenuP1_Back] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p1_back);
        sprListB[sprMenuP2_ResetGame] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p2_resetgame);
        sprListB[sprMenuP2_Yes] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p2_yes);
        sprListB[sprMenuP2_No] = BitmapFactory.decodeResource(res, R.drawable.menu_option_p2_no);

        sprListB[sprMenuSplash1] = BitmapFactory.decodeResource(res, R.drawable.menu_splash1);
        sprListB[sprMenuSplash2] = BitmapFactory.decodeResource(res, R.drawable.menu_splash2);
        sprListB[sprMenuBird0_0] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_0small);
        sprListB[sprMenuBird0_1] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_1small);
        sprListB[sprMenuBird0_2] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_2small);
        sprListB[sprMenuBird0_3] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_3small);
        sprListB[sprMenuBird0_4] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_4small);
        sprListB[sprMenuBird0_5] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_5small);
        sprListB[sprMenuBird0_6] = BitmapFactory.decodeResource(res, R.drawable.menu_bird0_6small);

        // Each mirrored frame is built from the bitmap just stored, so the unmirrored decode must
        // come first. CreateFlipped reads the source's size and fails on a null source.
        flipped = CreateFlipped(sprListB[sprMenuBird0_0]);
        sprListB[sprMenuBird0_0r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_1]);
        sprListB[sprMenuBird0_1r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_2]);
        sprListB[sprMenuBird0_2r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_3]);
        sprListB[sprMenuBird0_3r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_4]);
        sprListB[sprMenuBird0_4r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_5]);
        sprListB[sprMenuBird0_5r] = flipped;
        flipped = CreateFlipped(sprListB[sprMenuBird0_6]);
        sprListB[sprMenuBird0_6r] = flipped;

        sprListB[sprMapLevelLocked] = BitmapFactory.decodeResource(res, R.drawable.map_locked);
        sprListB[sprMapLevelUnlocked] = BitmapFactory.decodeResource(res, R.drawable.map_play);
        sprListB[sprMapLevelComplete] = BitmapFactory.decodeResource(res, R.drawable.map_complete);
        sprListB[sprMapLevelCompletePO8] = BitmapFactory.decodeResource(res, R.drawable.map_complete_po8);
        sprListB[sprMapIslandLocked] = BitmapFactory.decodeResource(res, R.drawable.map_island_locked);
        sprListB[sprMapPO8_0] = BitmapFactory.decodeResource(res, R.drawable.po8_0);
        sprListB[sprMapPO8_1] = BitmapFactory.decodeResource(res, R.drawable.po8_1);
        sprListB[sprMapPO8_2] = BitmapFactory.decodeResource(res, R.drawable.po8_2);
        sprListB[sprMapPO8_3] = BitmapFactory.decodeResource(res, R.drawable.po8_3);
        sprListB[sprMapPO8_4] = BitmapFactory.decodeResource(res, R.drawable.po8_4);
        sprListB[sprMapPO8_5] = BitmapFactory.decodeResource(res, R.drawable.po8_5);
        sprListB[sprMapPO8_6] = BitmapFactory.decodeResource(res, R.drawable.po8_6);
        sprListB[sprMapPO8_7] = BitmapFactory.decodeResource(res, R.drawable.po8_7);
        sprListB[sprMapPO8_Complete] = BitmapFactory.decodeResource(res, R.drawable.po8_complete);

        sprListB[sprMapBob] = BitmapFactory.decodeResource(res, R.drawable.map_pirate);
        sprListB[sprMapLevelType_Action] = BitmapFactory.decodeResource(res, R.drawable.map_type_action);
        sprListB[sprMapLevelType_Puzzle] = BitmapFactory.decodeResource(res, R.drawable.map_type_puzzle);
        sprListB[sprMapSwipe_Left] = BitmapFactory.decodeResource(res, R.drawable.map_swipe_left);
        sprListB[sprMapSwipe_Right] = BitmapFactory.decodeResource(res, R.drawable.map_swipe_right);
        sprListB[sprMapIcon_SG0] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg0);
        sprListB[sprMapIcon_SG1] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg1);
        sprListB[sprMapIcon_SG2] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg2);
        sprListB[sprMapIcon_SG3] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg3);
        sprListB[sprMapIcon_SG4] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg4);
        sprListB[sprMapIcon_SG5] = BitmapFactory.decodeResource(res, R.drawable.map_icon_sg5);

        sprListB[sprMap_Underlay] = BitmapFactory.decodeResource(res, R.drawable.island_underlay);
        sprListB[sprMap_Island1] = BitmapFactory.decodeResource(res, R.drawable.island1);
        sprListB[sprMap_Island2] = BitmapFactory.decodeResource(res, R.drawable.island2);
        sprListB[sprMap_Island3] = BitmapFactory.decodeResource(res, R.drawable.island3);
        sprListB[sprMap_Island4] = BitmapFactory.decodeResource(res, R.drawable.island4);
        sprListB[sprMap_Island5] = BitmapFactory.decodeResource(res, R.drawable.island5);
        sprListB[sprMap_Island6] = BitmapFactory.decodeResource(res, R.drawable.island6);

        sprListB[sprSG0_BG] = BitmapFactory.decodeResource(res, R.drawable.sg0_bg1_268);
        sprListB[sprSG0_HudBase] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudbase);
        sprListB[sprSG0_HudTurbo] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudturbo);
        sprListB[sprSG0_HudTurbo2] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudturbo2);
        sprListB[sprSG0_HudLine] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline2);
        sprListB[sprSG0_HudLine_Bob] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline_bob);
        sprListB[sprSG0_HudLine_Bob2] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline_bob2);
        sprListB[sprSG0_HudLine_Bart] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline_bart);
        sprListB[sprSG0_HudLine_Bart2] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline_bart2);
        sprListB[sprSG0_HudLine_TChest] = BitmapFactory.decodeResource(res, R.drawable.sg0_hudline_tchest2);
        sprListB[sprSG0_HudWinning] = BitmapFactory.decodeResource(res, R.drawable.sg0_hud_winning);
        sprListB[sprSG0_HudLosing] = BitmapFactory.decodeResource(res, R.drawable.sg0_hud_losing);
        sprListB[sprSG0_HudLosingExc] = BitmapFactory.decodeResource(res, R.drawable.sg0_hud_losing_excl);
        sprListB[sprSG0_HudLeader] = BitmapFactory.decodeResource(res, R.drawable.sg0_leader);
        sprListB[sprSG0_HudHurryUp] = BitmapFactory.decodeResource(res, R.drawable.sg0_losing);

        sprListB[sprSG0_SeaStrip0_2] = BitmapFactory.decodeResource(res, R.drawable.seateststrip0_2);

        sprListB[sprSG0_SeaStrip1_3] = BitmapFactory.decodeResource(res, R.drawable.seateststrip1_3);

        sprListB[sprSG0_SeaStrip2_4] = BitmapFactory.decodeResource(res, R.drawable.seateststrip2_4);

        sprListB[sprSG0_SeaStrip3_5] = BitmapFactory.decodeResource(res, R.drawable.seateststrip3_5);

        sprListB[sprSG0_SeaStrip4_6] = BitmapFactory.decodeResource(res, R.drawable.seateststrip4_6);

        sprListB[sprSG0_SeaStrip5_7] = BitmapFactory.decodeResource(res, R.drawable.seateststrip5_7);

        sprListB[sprSG0_SeaStrip6_8] = BitmapFactory.decodeResource(res, R.drawable.seateststrip6_8);

        sprListB[sprSG0_SeaStrip7_9] = BitmapFactory.decodeResource(res, R.drawable.seateststrip7_9test);

        sprListB[sprSG0_SeaStrip8_10] = BitmapFactory.decodeResource(res, R.drawable.seateststrip8_10);

        sprListB[sprSG0_SeaStrip9_10] = BitmapFactory.decodeResource(res, R.drawable.seateststrip9_10);


        sprListB[sprSG0_JetSki_0] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski);
        sprListB[sprSG0_JetSki_1] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski_alt);
        sprListB[sprSG0_JetSki_0Fast] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski_fast);
        sprListB[sprSG0_JetSki_1Fast] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski_fast_alt);
        sprListB[sprSG0_JetSki_0FastAir] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski_fastair);
        sprListB[sprSG0_JetSki_1FastAir] = BitmapFactory.decodeResource(res, R.drawable.sg0_jetski_fastair_alt);
        sprListB[sprSG0_JetSki_TurboFlame1] = BitmapFactory.decodeResource(res, R.drawable.sg0_turboflame);

        sprListB[sprSG0_Cloud0] = BitmapFactory.decodeResource(res, R.drawable.sg0_cloud3);
        sprListB[sprSG0_MoreSpeed] = BitmapFactory.decodeResource(res, R.drawable.sg0_morespeed);
        sprListB[sprSG0_Mine] = BitmapFactory.decodeResource(res, R.drawable.sg0_obstacle_mine);
        sprListB[sprSG0_Mine2] = BitmapFactory.decodeResource(res, R.drawable.sg0_obstacle_mine2);
        sprListB[sprSG0_Mine_Warning] = BitmapFactory.decodeResource(res, R.drawable.sg0_obstacle_mine_warning);

        sprListB[sprSG0_Pickup] = BitmapFactory.decodeResource(res, R.drawable.sg0_pickup);
        sprListB[sprSG0_Pickup_Turbo] = BitmapFactory.decodeResource(res, R.drawable.sg0_pickup_turbo_all);
        sprListB[sprSG0_Pickup_Turbo_Balloon] = BitmapFactory.decodeResource(res, R.drawable.sg0_pickup_turbo_balloon);
        sprListB[sprSG0_Pickup_Turbo_Turbo] = BitmapFactory.decodeResource(res, R.drawable.sg0_pickup_turbo_turbo);
        sprListB[sprSG0_Balloon_Green_Pop] = BitmapFactory.decodeResource(res, R.drawable.sg1_balloon_green_pop);

        sprListB[sprSG_HudBase] = BitmapFactory.decodeResource(res, R.drawable.sg_hudbase);
        sprListB[sprSG1_HangGlider] = BitmapFactory.decodeResource(res, R.drawable.sg1_bob_hg3);
        sprListB[sprSG1_HangGliderHit] = BitmapFactory.decodeResource(res, R.drawable.sg1_bob_hg3_hit);
        sprListB[sprSG1_Arrow] = BitmapFactory.decodeResource(res, R.drawable.sg1_arrow);
        sprListB[sprSG1_Go] = BitmapFactory.decodeResource(res, R.drawable.sg_go);
        sprListB[sprSG1_Balloon_Green] = BitmapFactory.decodeResource(res, R.drawable.sg1_balloon_green);
        sprListB[sprSG1_Balloon_Green_Pop] = BitmapFactory.decodeResource(res, R.drawable.sg1_balloon_green_pop);
        sprListB[sprSG1_Balloon_Red] = BitmapFactory.decodeResource(res, R.drawable.sg1_balloon_red);
        sprListB[sprSG1_Balloon_Red_Pop] = BitmapFactory.decodeResource(res, R.drawable.sg1_balloon_red_pop);
        sprListB[sprSG1_Touch] = BitmapFactory.decodeResource(res, R.drawable.sg1_touch);
        sprListB[sprSG1_Left3] = BitmapFactory.decodeResource(res, R.drawable.sg1_left3);
        sprListB[sprSG1_Left2] = BitmapFactory.decodeResource(res, R.drawable.sg1_left2);
        sprListB[sprSG1_Left1] = BitmapFactory.decodeResource(res, R.drawable.sg1_left1);

        sprListB[sprSG2_BeachStrip0_2] = BitmapFactory.decodeResource(res, R.drawable.beach_strip0_2test);
        sprListB[sprSG2_BeachStrip1_3] = BitmapFactory.decodeResource(res, R.drawable.beach_strip1_3);
        sprListB[sprSG2_BeachStrip2_4] = BitmapFactory.decodeResource(res, R.drawable.beach_strip2_4);
        sprListB[sprSG2_BeachStrip3_5] = BitmapFactory.decodeResource(res, R.drawable.beach_strip3_5);
        sprListB[sprSG2_BeachStrip4_6] = BitmapFactory.decodeResource(res, R.drawable.beach_strip4_6);
        sprListB[sprSG2_BeachStrip5_7] = BitmapFactory.decodeResource(res, R.drawable.beach_strip5_7);

        sprListB[sprSG2_BeachStrip6_8] = BitmapFactory.decodeResource(res, R.drawable.beach_strip6_8_extra);
        sprListB[sprSG2_BeachStrip7_9] = BitmapFactory.decodeResource(res, R.drawable.beach_strip7_9_extra);
        sprListB[sprSG2_BeachStrip8_10] = BitmapFactory.decodeResource(res, R.drawable.beach_strip8_10_extra);
        sprListB[sprSG2_BeachStrip9_10] = BitmapFactory.decodeResource(res, R.drawable.beach_strip9_10_extra);


        sprListB[sprSG2_BobWalk0] = BitmapFactory.decodeResource(res, R.drawable.sg2_walk1);
        sprListB[sprSG2_BobWalk1] = BitmapFactory.decodeResource(res, R.drawable.sg2_walk2);
        sprListB[sprSG2_BobWalk2] = BitmapFactory.decodeResource(res, R.drawable.sg2_walk3);
        // The same ordering rule applies here: the walk frames are decoded before their mirrored
        // copies are made.
        sprListB[sprSG2_BobWalk0r] = CreateFlipped(sprListB[sprSG2_BobWalk0]);
        sprListB[sprSG2_BobWalk1r] = CreateFlipped(sprListB[sprSG2_BobWalk1]);
        sprListB[sprSG2_BobWalk2r] = CreateFlipped(sprListB[sprSG2_BobWalk2]);

        sprListB[sprSG2_BobStopping] = BitmapFactory.decodeResource(res, R.drawable.sg2_walk_stopping);
        sprListB[sprSG2_BobStoppingr] = CreateFlipped(sprListB[sprSG2_BobStopping]);
        sprListB[sprSG2_BobStopped] = BitmapFactory.decodeResource(res, R.drawable.sg2_walk_stopped);
        sprListB[sprSG2_BobStoppedr] = CreateFlipped(sprListB[sprSG2_BobStopped]);

        sprListB[sprSG2_BeachBall] = BitmapFactory.decodeResource(res, R.drawable.sg2_beachball);
        sprListB[sprSG2_BeachBall_Spot] = BitmapFactory.decodeResource(res, R.drawable.sg2_beachball_spot);
        sprListB[sprSG2_BeachBall_Info_L] = BitmapFactory.decodeResource(res, R.drawable.sg2_beachball_info_l);
        sprListB[sprSG2_BeachBall_Info_R] = BitmapFactory.decodeResource(res, R.drawable.sg2_beachball_info_r);
        sprListB[sprSG2_BeachBall_Deflate] = BitmapFactory.decodeResource(res, R.drawable.sg2_beachball_deflate);

        sprListB[sprSG2_Hud_ToGoal] = BitmapFactory.decodeResource(res, R.drawable.sg2_togoal);

        sprListB[sprSG2_Hud_Wind_Speed_Marker] = BitmapFactory.decodeResource(res, R.drawable.sg2_hud_wind_speed_marker);

        sprListB[sprSG2_Hud_Bounces_Left] = BitmapFactory.decodeResource(res, R.drawable.sg2_hud_bounces_left);

        sprListB[sprSG2_Obstacle_Tree_Large0] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_large0);
        sprListB[sprSG2_Obstacle_Tree_Large1] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_large1);
        sprListB[sprSG2_Obstacle_Tree_Medium0] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_medium0);
        sprListB[sprSG2_Obstacle_Tree_Medium1] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_medium1);
        sprListB[sprSG2_Obstacle_Tree_Small0] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_small0);
        sprListB[sprSG2_Obstacle_Tree_Small1] = BitmapFactory.decodeResource(res, R.drawable.sg2_obstacle_tree_small1);

        sprListB[sprSG3_BG] = BitmapFactory.decodeResource(res, R.drawable.sg3_bg);
        sprListB[sprSG3_BG2] = BitmapFactory.decodeResource(res, R.drawable.sg3_bg2);

        sprListB[sprSG3_Tile_Base] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_base3);
        sprListB[sprSG3_Tile_Up] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_up);
        sprListB[sprSG3_Tile_Right] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_right);
        sprListB[sprSG3_Tile_Down] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_down);
        sprListB[sprSG3_Tile_Left] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_left);

        sprListB[sprSG3_Tile_Up2] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_up2);
        sprListB[sprSG3_Tile_Right2] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_right2);
        sprListB[sprSG3_Tile_Down2] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_down2);
        sprListB[sprSG3_Tile_Left2] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_left2);

        sprListB[sprSG3_BobWalkDown0] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_down0);
        sprListB[sprSG3_BobWalkDown1] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_down1);
        sprListB[sprSG3_BobWalkDown2] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_down2);
        sprListB[sprSG3_BobWalkUp0] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_up0);
        sprListB[sprSG3_BobWalkUp1] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_up1);
        sprListB[sprSG3_BobWalkUp2] = BitmapFactory.decodeResource(res, R.drawable.sg3_bob_up2);


        sprListB[sprSG3_Hud_StepsLeft] = BitmapFactory.decodeResource(res, R.drawable.sg3_hud_steps_left);
        sprListB[sprSG3_Hud_Timer0] = BitmapFactory.decodeResource(res, R.drawable.sg3_crab_timer0);
        sprListB[sprSG3_Hud_Timer1] = BitmapFactory.decodeResource(res, R.drawable.sg3_crab_timer1);

        sprListB[sprSG3_Object_Treasure0] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_tchest0);
        sprListB[sprSG3_Object_Treasure1] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_tchest1);
        sprListB[sprSG3_Object_Pickup0] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_diamond2_0);
        sprListB[sprSG3_Object_Pickup1] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_diamond2_1);
        sprListB[sprSG3_Object_Pickup2] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_diamond2_2);
        sprListB[sprSG3_Object_Pickup3] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_diamond2_3);
        sprListB[sprSG3_Object_Pickup4] = BitmapFactory.decodeResource(res, R.drawable.sg3_object_diamond2_4);

        sprListB[sprSG3_Tile_Cracked] = BitmapFactory.decodeResource(res, R.drawable.sg3_tile_cracked);


        sprListB[sprSG4_BG] = BitmapFactory.decodeResource(res, R.drawable.sg4_bg1_268);
        sprListB[sprSG4_QuadBase] = BitmapFactory.decodeResource(res, R.drawable.sg4_quad_base);
        sprListB[sprSG4_QuadTyre] = BitmapFactory.decodeResource(res, R.drawable.sg4_quad_tyre);
        sprListB[sprSG4_Balloon] = BitmapFactory.decodeResource(res, R.drawable.sg4_balloon);

        sprListB[sprSG4_Barrel_Bad] = BitmapFactory.decodeResource(res, R.drawable.sg4_barrel_bad);
        sprListB[sprSG4_Barrel_Fragment_Bad] = BitmapFactory.decodeResource(res, R.drawable.sg4_barrel_bad_fragment);

        sprListB[sprSG5_Bomb1] = BitmapFactory.decodeResource(res, R.drawable.sg5_bomb1);
        sprListB[sprSG5_Bomb2] = BitmapFactory.decodeResource(res, R.drawable.sg5_bomb2);
        sprListB[sprSG5_Boulder] = BitmapFactory.decodeResource(res, R.drawable.sg5_boulder);

        sprListB[sprSG5_Gem0] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem0);
        sprListB[sprSG5_Gem1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem1);
        sprListB[sprSG5_Gem2] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem2);
        sprListB[sprSG5_Gem3] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem3);
        sprListB[sprSG5_Gem4] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem4);
        sprListB[sprSG5_Gem5] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem5);

        sprListB[sprSG5_Gem0_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem0_1);
        sprListB[sprSG5_Gem1_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem1_1);
        sprListB[sprSG5_Gem2_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem2_1);
        sprListB[sprSG5_Gem3_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem3_1);
        sprListB[sprSG5_Gem4_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem4_1);
        sprListB[sprSG5_Gem5_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_gem5_1);

        sprListB[sprSG5_Coin0_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin0_1);
        sprListB[sprSG5_Coin1_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin1_1);
        sprListB[sprSG5_Coin2_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin2_1);
        sprListB[sprSG5_Coin3_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin3_1);
        sprListB[sprSG5_Coin4_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin4_1);
        sprListB[sprSG5_Coin5_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin5_1);
        sprListB[sprSG5_Coin6_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin6_1);
        sprListB[sprSG5_Coin7_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin7_1);
        sprListB[sprSG5_Coin8_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin8_1);
        sprListB[sprSG5_Coin9_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin9_1);
        sprListB[sprSG5_Coin10_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin10_1);
        sprListB[sprSG5_Coin11_1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin11_1);

        sprListB[sprSG5_Coin0] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin0);
        sprListB[sprSG5_Coin1] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin1);
        sprListB[sprSG5_Coin2] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin2);
        sprListB[sprSG5_Coin3] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin3);
        sprListB[sprSG5_Coin4] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin4);
        sprListB[sprSG5_Coin5] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin5);
        sprListB[sprSG5_Coin6] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin6);
        sprListB[sprSG5_Coin7] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin7);
        sprListB[sprSG5_Coin8] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin8);
        sprListB[sprSG5_Coin9] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin9);
        sprListB[sprSG5_Coin10] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin10);
        sprListB[sprSG5_Coin11] = BitmapFactory.decodeResource(res, R.drawable.sg5_coin11);

        sprListB[sprSG5_TreasureChest0] = BitmapFactory.decodeResource(res, R.drawable.sg5_treasure_chest0);
        sprListB[sprSG5_TreasureChest1] = BitmapFactory.decodeResource(res, R.drawable.sg5_treasure_chest1);
        sprListB[sprSG5_Banner_Treasure] = BitmapFactory.decodeResource(res, R.drawable.sg5_banner_treasure);
        sprListB[sprSG5_Banner_Bombs] = BitmapFactory.decodeResource(res, R.drawable.sg5_banner_bombs);

        sprListB[sprGenEffect_Splash1] = BitmapFactory.decodeResource(res, R.drawable.splash1);
        sprListB[sprGenEffect_Explosion] = BitmapFactory.decodeResource(res, R.drawable.gen_explosion);
        sprListB[sprGenEffect_Smoke] = BitmapFactory.decodeResource(res, R.drawable.sg_effect_smoke);
        sprListB[sprGenShadow] = BitmapFactory.decodeResource(res, R.drawable.gen_shadow);
        sprListB[sprGenShadow2] = BitmapFactory.decodeResource(res, R.drawable.gen_shadow2);
        sprListB[sprGenPlusOne] = BitmapFactory.decodeResource(res, R.drawable.sg_plusone);
        sprListB[sprGenEffect_Sand1] = BitmapFactory.decodeResource(res, R.drawable.sand1);


        sprListB[sprSG_FinishLine0] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_0);
        sprListB[sprSG_FinishLine1] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_1);
        sprListB[sprSG_FinishLine2] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_2);
        sprListB[sprSG_FinishLine3] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_3);
        sprListB[sprSG_FinishLine4] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_4);
        sprListB[sprSG_FinishLine5] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_5);
        sprListB[sprSG_FinishLine6] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_6);
        sprListB[sprSG_FinishLine7] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_7);
        sprListB[sprSG_FinishLine8] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_8);
        sprListB[sprSG_FinishLine9] = BitmapFactory.decodeResource(res, R.drawable.sg_finish2_9);

        sprListB[sprSG_Win] = BitmapFactory.decodeResource(res, R.drawable.sg1_win);
        sprListB[sprSG_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg1_lose);

        sprListB[sprSG0_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg0_bonus);

        sprListB[sprSG1_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg1_bonus);
        sprListB[sprSG2_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg2_bonus);
        sprListB[sprSG3_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg3_bonus);
        sprListB[sprSG4_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg4_bonus);
        sprListB[sprSG5_Bonus] = BitmapFactory.decodeResource(res, R.drawable.sg5_bonus);
        sprListB[sprSG_BonusScore] = BitmapFactory.decodeResource(res, R.drawable.sg_bonus_score);

        // Digits 0 to 9 fill 450 to 459 in order, which GetCharSpr depends on when it maps numeric
        // characters.
        sprListB[sprDig0] = BitmapFactory.decodeResource(res, R.drawable.digital0n);
        sprListB[sprDig1] = BitmapFactory.decodeResource(res, R.drawable.digital1n);
        sprListB[sprDig2] = BitmapFactory.decodeResource(res, R.drawable.digital2n);
        sprListB[sprDig3] = BitmapFactory.decodeResource(res, R.drawable.digital3n);
        sprListB[sprDig4] = BitmapFactory.decodeResource(res, R.drawable.digital4n);
        sprListB[sprDig5] = BitmapFactory.decodeResource(res, R.drawable.digital5n);
        sprListB[sprDig6] = BitmapFactory.decodeResource(res, R.drawable.digital6n);
        sprListB[sprDig7] = BitmapFactory.decodeResource(res, R.drawable.digital7n);
        sprListB[sprDig8] = BitmapFactory.decodeResource(res, R.drawable.digital8n);
        sprListB[sprDig9] = BitmapFactory.decodeResource(res, R.drawable.digital9n);
        sprListB[sprDigDot2] = BitmapFactory.decodeResource(res, R.drawable.digitaldotn);
        sprListB[sprDigKph] = BitmapFactory.decodeResource(res, R.drawable.digitalkphn);

        sprListB[sprDig0r] = BitmapFactory.decodeResource(res, R.drawable.dig0r);
        sprListB[sprDig1r] = BitmapFactory.decodeResource(res, R.drawable.dig1r);
        sprListB[sprDig2r] = BitmapFactory.decodeResource(res, R.drawable.dig2r);
        sprListB[sprDig3r] = BitmapFactory.decodeResource(res, R.drawable.dig3r);
        sprListB[sprDig4r] = BitmapFactory.decodeResource(res, R.drawable.dig4r);
        sprListB[sprDig5r] = BitmapFactory.decodeResource(res, R.drawable.dig5r);
        sprListB[sprDig6r] = BitmapFactory.decodeResource(res, R.drawable.dig6r);
        sprListB[sprDig7r] = BitmapFactory.decodeResource(res, R.drawable.dig7r);
        sprListB[sprDig8r] = BitmapFactory.decodeResource(res, R.drawable.dig8r);
        sprListB[sprDig9r] = BitmapFactory.decodeResource(res, R.drawable.dig9r);

        sprListB[sprDigStroke] = BitmapFactory.decodeResource(res, R.drawable.digstroke);


        sprListB[sprSG_SummaryBG_Win] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_bg_win);
        sprListB[sprSG_SummaryBG_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_bg_lose);
        sprListB[sprSG_Summary_Win_Top] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_win_top);
        sprListB[sprSG_Summary_Win_Mid] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_win_mid);
        sprListB[sprSG_Summary_Lose_Top] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_lose_top);
        sprListB[sprSG_Summary_Lose_Mid] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_lose_mid);

        sprListB[sprSG_Summary_LevelScore] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_score);
        sprListB[sprSG_Summary_NewLevelHighScore] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_highscore);
        sprListB[sprSG_Summary_MapButton] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_map2);
        sprListB[sprSG_Summary_RetryButton] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_retry2);
        sprListB[sprSG_Summary_NextButton] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_next2);
        sprListB[sprSG_Summary_IslandComplete] = BitmapFactory.decodeResource(res, R.drawable.win_island_complete);


        sprListB[sprSG_Summary_IslandUnlocked] = BitmapFactory.decodeResource(res, R.drawable.win_island_unlocked);
        sprListB[sprSG_Summary_IslandScore] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_island_score);
        sprListB[sprSG_Summary_GameScore] = BitmapFactory.decodeResource(res, R.drawable.sg_summary_game_score);

        sprListB[sprSG0_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg0_summary_bonus_win);
        sprListB[sprSG0_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg0_summary_bonus_lose);
        sprListB[sprSG1_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg1_summary_bonus_win);
        sprListB[sprSG1_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg1_summary_bonus_lose);
        sprListB[sprSG2_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg2_summary_bonus_win);
        sprListB[sprSG2_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg2_summary_bonus_lose);
        sprListB[sprSG3_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg3_summary_bonus_win);
        sprListB[sprSG3_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg3_summary_bonus_lose);
        sprListB[sprSG4_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg4_summary_bonus_win);
        sprListB[sprSG4_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg4_summary_bonus_lose);
        sprListB[sprSG5_Summary_Bonus_Win] = BitmapFactory.decodeResource(res, R.drawable.sg5_summary_bonus_win);
        sprListB[sprSG5_Summary_Bonus_Lose] = BitmapFactory.decodeResource(res, R.drawable.sg5_summary_bonus_lose);

        sprListB[sprSG_DemoOver] = BitmapFactory.decodeResource(res, R.drawable.demo_over);



    }

    /**
     * Loads one resource into one ID, replacing whatever was stored there. It uses the Resources
     * saved by InitSprites, so InitSprites must have run first.
     */
    public static void InitSprite_Indiv(int spr, int ires) {
        sprListB[spr] = BitmapFactory.decodeResource(res, ires);
    }

    /**
     * Drops the table's reference to the bitmap. After this, Draw logs and skips the ID, and
     * GetSprWidth and GetSprHeight fail on it until it is loaded again.
     */
    public static void UnloadSprite_Indiv(int spr) {
        sprListB[spr] = null;
    }


// Routines for managing drawing to screen
private static Canvas mCanvas;
    public static Matrix m;
    /**
     * Draw overwrites dxpos, dypos, dfr, drot, width, height, the d_ edge fields and
     * dwidth/dheight on every call, so they describe only the last sprite drawn.
     */
    public static int dxpos, dypos;
    public static int dfr;
    public static int drot;
    public static int width, height;
    public static int d_xleft, d_xright;
    public static int d_ytop, d_ybottom;
    public static int dwidth, dheight;
    public static int dscx, dscy;
    public static int b_xleft, b_xright;
    public static int b_ytop, b_ybottom;
    public static int plyr_xleft, plyr_ytop;
    public static int blyr_xright, blyr_ybottom;
    public static int savebound;
    public static int yo;
    public static int ypos_bak;
    public static int interUpdate;
    public static float interUpdateF;


/////////////////////////////////////////////////////////////////
// Flip
public static final boolean _UseYOffset = true;


    private static void idle(int x) {

    }


    /**
     * Returns a new bitmap of the same size, mirrored left to right. The source bitmap is not
     * changed.
     */
    private static Bitmap CreateFlipped (Bitmap source)
    {
        // The matrix is shared between calls, so it must be reset first. Without the reset, a
        // second preScale(-1, 1) would cancel the first and the result would not be mirrored.
        flip_m.reset();
        // mirror horizontally
        flip_m.preScale(-1, 1);
        // Filtering is off. A pure mirror maps pixels one to one, so there is nothing to smooth.
        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flip_m, false);
        return flipped;
    }
    /**
     * Sets the canvas that Draw and RenderSpriteList paint on. The reference is kept until the
     * next call, so it must be set before each drawing pass on a new canvas.
     */
    public static void SetCanvas(Canvas c) {
        mCanvas = c;
    }


    public static final boolean _SKEW_X = true;
    public static boolean use_skew_x = false;
    /**
     * Written by Draw as the skew factor and then reused as the pixel correction it computes.
     */
    public static float skewed_x;

    /////////////////////////////////////////////////////////////////
    // Draw
    //
    // Spec:-
    // scale as per 256 == normal
    // 256 = 1, * roughly twice
    // xpos and ypos are on a /256 scale
    // fr: spr frame info: /256 for anim
    //      /256 & 0x7fffffff, bit31, save bounds - for clipping
    // rot: also /256
    // alpha is /256 before being fed to setAlpha()

    private static Bitmap bm;
    /**
     * One rectangle and one Paint are reused by every Draw call. Draw resets the paint's alpha
     * each time, so no earlier alpha leaks into later sprites.
     */
    public static Rect dstRect = new Rect();
    public static Paint dstPaint = new Paint();
    public static final int	_MAX	= 0xff;

    /**
     * Draws one bitmap centred on (xpos, ypos) after turning the fixed-point arguments into whole
     * values. It picks the bitmap, works out half-sizes from scale, applies optional skew and
     * rotation to the canvas, and paints into a rectangle around the centre. Canvas changes are
     * wrapped in save and restore, so each call leaves the canvas as it found it. For example, a
     * 100 by 60 bitmap at (120<<8, 80<<8) with scale 256 covers roughly 70 to 171 across and 50 to
     * 110 down.
     */
    public static void Draw(int fr, int xpos, int ypos, int rot, int scale, int alpha, int skew_x) {

        // The arithmetic shift drops the 8 fraction bits and rounds toward negative infinity, so
        // -128 becomes -1 rather than 0.
        dxpos = xpos>>8;
        dypos = ypos>>8;
        // Clears bit 31 before shifting, so that a frame value with _SAVEBOUND set still gives a
        // valid index. For example, (482<<8) | 0x80000000 gives 482.
        dfr = (fr&0x7fffffff)>>8;
        drot = rot>>8;


        // Tests the raw fr, not dfr. A value of exactly -1 selects the ident bitmap, so LoadIdent
        // must have filled it.
        if (fr == -1) {
            bm = IdentB;
        } else {
            bm = sprListB[dfr];
            // Returns before the canvas is saved, so skipping a missing bitmap leaves no
            // unbalanced save behind.
            if (bm == null) {
                GameState.Log("NULL!!" + dfr);
                return;
            }
        }
            width = bm.getWidth();
            height = bm.getHeight();

        // Set scaled dimensions
        dwidth = width * scale / 512;
        // These are half-sizes, because scale 256 over 512 halves the size. A 100-pixel-wide
        // bitmap gives 50 at scale 256 and 25 at scale 128.
        dheight = height * scale / 512;
        // The half-sizes are clamped to at least 1. This keeps the rectangle from collapsing or
        // turning inside out when scale is 0 or negative, so such a sprite still draws as a sliver
        // about 3 by 2 pixels.
        if (dwidth < 1) {
            dwidth = 1;
        }
        if (dheight < 1) {
            dheight = 1;
        }


        // Saves the canvas so the skew and rotation below are undone by restore at the end. Every
        // path after this line reaches that restore.
        mCanvas.save();

        if (skew_x != 0) {
            // Turns skew_x into a shear factor. For example, 48 becomes 0.1.
            Sprite.skewed_x = skew_x / 480.0f;
            // Canvas.skew moves each point right by the factor times its y coordinate.
            mCanvas.skew(skewed_x, 0.0f);
            // Finds how far the skew will move points at the sprite's centre row. With a factor of
            // 0.1 and dypos 200, that is 20 pixels.
            skewed_x *= dypos;
            // Moves the centre left by that amount so the skew carries it back to the requested x.
            // With the example above, 100 becomes 80, which the skew returns to 100. The compound
            // assignment truncates the float result to an int.
            dxpos -= skewed_x;

        }

        if (drot != 0) {
            // Rotates by drot degrees around the sprite's centre. For example, a rot of 90<<8
            // gives a quarter turn. Rotation 0 skips the call.
            mCanvas.rotate(drot, dxpos, dypos);
        }


        // The rectangle spans 2*dwidth+1 pixels across but exactly 2*dheight down. At scale 256 a
        // 100-wide bitmap covers x-50 to x+51.
        d_xleft = dxpos - dwidth;
        d_xright = dxpos + dwidth + 1;

        d_ytop = dypos - dheight;
        d_ybottom = dypos + dheight;

        dstRect.left = d_xleft;
        dstRect.top = d_ytop;
        dstRect.right = d_xright;
        dstRect.bottom = d_ybottom;

            // setAlpha takes 0 to 255, so the 8.8 alpha loses its fraction byte here. For example,
            // alphaHALF gives 128.
            dstPaint.setAlpha(alpha>>8);


        // A null source rectangle means the whole bitmap is stretched to fit dstRect.
        mCanvas.drawBitmap(bm, null, dstRect, dstPaint);

        mCanvas.restore();
    }

    /**
     * Gives the x distance from the 240 line, in whole units, divided by scale and returned with 8
     * fraction bits. For example, 300<<8 with scale 256 gives 60, and with scale 128 gives 120.
     * The unsigned shift turns a negative orig_xpos into a large positive value, and a scale of 0
     * throws on division.
     */
    public static int ScreenSkew(int orig_xpos, int scale) {
        int rv;
        int screenX;
        screenX = (orig_xpos>>>8);
        screenX -= 240;
        rv = (screenX<<8)/scale;
        return rv;
    }


    /**
     * Converts a world position to a screen-relative one by subtracting GameState's world
     * position. Sprites well outside the view are dropped; the rest are queued through AddSprite
     * with no skew.
     */
    public static void AddSpriteWorld(int depth,	int fr,	int xpos, int ypos, int rot, int scale, int alpha)	{
        int wdx, wdy;
        // Clears the low 8 fraction bits of both values before subtracting, so the result always
        // lands on a whole unit. For example, 0x1280 minus a world x of 0x0A40 becomes 0x1200
        // minus 0x0A00, which is 0x0800, or 8 units.
        wdx = (xpos & ~0xff) - (GameState.World_XPos & ~0xff);
        wdy = (ypos & ~0xff) - (GameState.World_YPos & ~0xff);

        boolean okay = false;
        // In whole units the window runs from -100 to 580 across and from -100 to 420 down. That
        // is a 100-unit margin around the 480 by 320 space SetScreenScale maps onto the screen, so
        // sprites partly off the edge are still queued.
        if ( ((wdx >= -25600)&&(wdx <= 148480)) && ((wdy >= -25600)&&(wdy <= 107520))) {
            okay = true;
        }

        if (okay) {
            AddSprite(depth,    fr, wdx, wdy, rot, scale, alpha);
        }


    }

    /**
     * Values for the checktype argument of CheckOffScreenX. Only bit 0 is tested there: with
     * _World the world x is subtracted first, and with _Actual it is not.
     */
    public static final int	_World	= 0; // position is in world space
    public static final int	_Actual	= 1; // position is already relative to the screen

    /**
     * Queues an entity at its own position, depth, frame, rotation, scale and alpha. yoffset is
     * added to ypos only when use_yoffset is true.
     */
    public static void AddSpriteWorld(NTT_Base tp, boolean use_yoffset)	{
        int ypos = tp.ypos;
        if (use_yoffset) {
            ypos += tp.yoffset;
        }
        AddSpriteWorld(tp.depth, tp.fr, tp.xpos,ypos , tp.rot, tp.scale, tp.alpha);
    }

    /**
     * Uses the strip-adjusted x, scale and y offset that PrepNonPlaySeaNTT writes. Those fields
     * must be refreshed after the entity's position, scale or depth changes, or stale values are
     * drawn.
     */
    public static void AddSpriteWorld_Sea(NTT_Base tp, boolean use_yoffset)	{
        int ypos = tp.ypos;
        if (use_yoffset) {
            ypos += tp.yoffset_alt;
        }
        AddSpriteWorld(tp.depth, tp.fr, tp.xpos_alt,ypos, tp.rot, tp.scale_alt, tp.alpha);
    }

    /**
     * Same as the two-argument form with use_yoffset false.
     */
    public static void AddSpriteWorld(NTT_Base tp)	{
        AddSpriteWorld(tp.depth, tp.fr, tp.xpos,tp.ypos, tp.rot, tp.scale, tp.alpha);
    }

    /**
     * Queues a shadow at display_y that shrinks as the gap between display_y and cur_y grows. A
     * positive scale_adj picks the base shadow frame at alpha 96. A negative one uses its absolute
     * value, moves the frame value on by Gen.Init(1) and lowers alpha to 64. All of these values
     * are passed through Gen.Init.
     */
    public static void AddShadowWorld(int depth, int xpos, int cur_y, int max_y, int display_y, int scale_adj) {

        // No shadow is drawn once cur_y is past max_y.
        if (cur_y > max_y) {
            return;
        }

        int dis_fr, dis_scale, dis_alpha;
        dis_fr = Gen.Init(sprGenShadow);
        dis_alpha = Gen.Init(96);

        if (scale_adj < 0) {
            scale_adj = -scale_adj;
            dis_fr += Gen.Init(1);
            dis_alpha = Gen.Init(64);
        }

        scratch = display_y - cur_y;
        // Takes 1 off the scale for every 512 raw units of gap. A gap of 51200 subtracts 100,
        // giving 156.
        dis_scale = 256 - (scratch >> 9);

        // scale_adj acts as a factor out of 256. Scale 156 with scale_adj 128 becomes 78.
        dis_scale *= scale_adj;
        dis_scale >>= 8;

        // At a gap of 131072 or more the scale reaches 0 or goes below, and the shadow is skipped
        // instead of queued.
        if (dis_scale > 0) {
            AddSpriteWorld(depth, dis_fr, xpos, display_y, 0, dis_scale, dis_alpha);
        }
    }

    /**
     * Works out the strip-scaled x position, scale and y offset of an entity placed in the sea,
     * using its depth. Depths from 16 to 43 and 96 to 127 are accepted. Any other depth gets zero
     * alt values, which makes it draw at zero scale.
     */
    public static void PrepNonPlaySeaNTT(NTT_Base tp) {
        if ((tp.depth < 16) || (tp.depth >= 128) || ((tp.depth >= 44) && (tp.depth < 96))) {
            GameState.Log("NTT not in sea depth range!!!");
            tp.xpos_alt = 0;
            tp.scale_alt = 0;
            return;
        }

        // Pick the sea strip from the depth
        if (tp.depth < 44) {
            // Four depths map to one strip. Depth 30 gives (30-16)/4 = 3, and the range 16 to 43
            // yields strips 0 to 6.
            scratch = tp.depth - 16;
            scratch /= 4;
        } else if (tp.depth >= 96) {
            // Depths 96 to 127 yield strips 6 to 13. Depth 110 gives (110-96)/4 + 6 = 9. Depths 40
            // to 43 and 96 to 99 both resolve to strip 6.
            scratch = tp.depth - 96;
            scratch /= 4;
            scratch += 6;
        }


        // The strip's scale is a factor out of 256. The lookup reaches index 13, so SeaInfoTab
        // must hold at least 14 entries.
        int gsc_ratio = Data.SeaInfoTab[scratch].StripScale;
        int scratchX;

        // Multiplies the entity's own scale by the strip factor. Scale 256 with a strip factor of
        // 192 gives 192.
        int scaledStripScale = tp.scale * gsc_ratio;
        scaledStripScale >>= 8;
        tp.scale_alt = scaledStripScale;

        // Scale x position about the screen centre by the strip's scale
        scratchX = tp.xpos - GameState.World_XPos - (240<<8);
        // An entity 100 units right of centre (25600) on a strip with factor 128 ends up 50 units
        // right of centre. An entity exactly at centre does not move.
        scratchX *= gsc_ratio;
        scratchX >>= 8;
        scratchX += GameState.World_XPos + (240<<8);
        tp.xpos_alt = scratchX;

        int scratchYOffset;
        // Scales the vertical offset by the same factor, so the offset shrinks with the strip as
        // well.
        scratchYOffset = tp.yoffset;
        scratchYOffset *= gsc_ratio;
        scratchYOffset >>= 8;
        tp.yoffset_alt = scratchYOffset;
    }

    /**
     * Places an entity on the sea strip chosen by tp.sea_strip. It sets unit scale, the strip's
     * depth and a y position derived from the strip's base. The depth and scale written here are
     * the inputs PrepNonPlaySeaNTT reads.
     */
    public static void InitNonPlaySeaNTT(NTT_Base tp) {
        tp.scale = scaleONE;
        tp.depth = Data.SeaInfoTab[tp.sea_strip].StripDepth;
        int yBase = Data.SeaInfoTab[tp.sea_strip].StripYBase;
        // Shifts the frame value right by 8 to get the sprite ID, as Draw does. That ID must have
        // a loaded bitmap.
        int fr_height = Sprite.GetSprHeight(tp.fr>>8);
        // Subtracts half of the frame's height at the strip's scale, passed through Gen.Init. This
        // is the same half-height Draw centres on, so the sprite is lifted relative to the strip's
        // base rather than centred on it.
        yBase -= Gen.Init((fr_height * Data.SeaInfoTab[tp.sea_strip].StripScale >> 8)/2);
        tp.ypos = yBase;
    }

    /**
     * Returns the bitmap's unscaled pixel width. The ID must have a loaded bitmap, or getWidth
     * fails on null.
     */
    public static int GetSprWidth(int spr) {
        Bitmap bmx = sprListB[spr];
        return bmx.getWidth();
    }
    /**
     * Returns the unscaled pixel height, with the same loaded-bitmap requirement as GetSprWidth.
     */
    public static int GetSprHeight(int spr) {
        Bitmap bmx = sprListB[spr];
        return bmx.getHeight();
    }

    /**
     * Maps an ASCII code to a glyph sprite ID. Uppercase letters map to sprDigA onward, digits to
     * sprDig0 onward, '!' to sprDigEM and '*' to sprDigDot. For example, 'C' (67) gives 67-65+480
     * = 482. Lowercase letters and all other codes give -1.
     */
    public static int GetCharSpr(int orig) {
        int rv = -1;
        if ((orig >= 65) && (orig <= 90)) {
            rv = orig - 65 + sprDigA;
        } else if ((orig >= 48) && (orig <= 57)) {
            rv = orig - 48 + sprDig0;
        } else if (orig == 33) {
            rv = sprDigEM;
        } else if (orig == 42) {
            rv = sprDigDot;
        }

        return rv;
    }

    /**
     * Treats xdim and ydim as half-extents around each entity's position and tests the two boxes
     * for overlap. The comparisons are strict, so boxes that only share an edge do not count. For
     * example, x ranges 0 to 10 and 10 to 20 do not collide.
     */
    public static boolean CheckNTTCollision(NTT_Base first, NTT_Base second) {
        boolean rv = false;
        int xleft0, xright0, ytop0, ybottom0;
        int xleft1, xright1, ytop1, ybottom1;

        xleft0 = first.xpos - first.xdim;
        xright0 = first.xpos + first.xdim;
        ytop0 = first.ypos - first.ydim;
        ybottom0 = first.ypos + first.ydim;
        xleft1 = second.xpos - second.xdim;
        xright1 = second.xpos + second.xdim;
        ytop1 = second.ypos - second.ydim;
        ybottom1 = second.ypos + second.ydim;

        if ( (xright0 > xleft1) && (xleft0 < xright1) && (ybottom0 > ytop1) && (ytop0 < ybottom1) ) {
            rv = true;
        }

        return rv;
    }
    /**
     * Tests the entity against GameState.BobInfo with the same box rule.
     */
    public static boolean CheckNTT2Bob(NTT_Base ntt) {
        return CheckNTTCollision(ntt, GameState.BobInfo);
    }

    /**
     * Alternative collision box written by SetAltColl_Info and read by CheckNTT2Alt. It keeps its
     * values until the next SetAltColl_Info call, so it must be set before checking.
     */
    public static int alt_xpos, alt_ypos;
    public static int alt_xdim, alt_ydim;
    /**
     * Shared scratch value used by AddShadowWorld, PrepNonPlaySeaNTT and SetAltColl_Info. It
     * carries nothing meaningful between calls.
     */
    private static int scratch = 0;

    /**
     * Applies the same strict overlap test as CheckNTTCollision, but with the stored alternative
     * box standing in for the first entity.
     */
    public static boolean CheckNTT2Alt(NTT_Base ntt) {
        boolean rv = false;
        int xleft0, xright0, ytop0, ybottom0;
        int xleft1, xright1, ytop1, ybottom1;

        xleft0 = alt_xpos - alt_xdim;
        xright0 = alt_xpos + alt_xdim;
        ytop0 = alt_ypos - alt_ydim;
        ybottom0 = alt_ypos + alt_ydim;
        xleft1 = ntt.xpos - ntt.xdim;
        xright1 = ntt.xpos + ntt.xdim;
        ytop1 = ntt.ypos - ntt.ydim;
        ybottom1 = ntt.ypos + ntt.ydim;

        if ( (xright0 > xleft1) && (xleft0 < xright1) && (ybottom0 > ytop1) && (ytop0 < ybottom1) ) {
            rv = true;
        }

        return rv;
    }
    /**
     * Builds the alternative box from the entity's own half-extents, with every argument a
     * fraction out of 256. With xdim 1000, an xp_alt of 128 shifts the centre by 500 and an xd_alt
     * of 64 gives a half-width of 250. Negative offsets move the box left or up.
     */
    public static void SetAltColl_Info(NTT_Base ntt, int xp_alt, int yp_alt, int xd_alt, int yd_alt) {

        scratch = (ntt.xdim * xp_alt)>>8;
        alt_xpos = ntt.xpos + scratch;
        scratch = (ntt.ydim * yp_alt)>>8;
        alt_ypos = ntt.ypos + scratch;

        scratch = (ntt.xdim * xd_alt)>>8;
        alt_xdim = scratch;
        scratch = (ntt.ydim * yd_alt)>>8;
        alt_ydim = scratch;
    }

    /**
     * Sets the alternative box directly from absolute values, with no reference to an entity.
     */
    public static void SetAltColl_Info(int x, int y, int xdim, int ydim) {
        alt_xpos = x;
        alt_ypos = y;
        alt_xdim = xdim;
        alt_ydim = ydim;
    }

    /**
     * Must run before DrawIdent, because Draw reads IdentB when it is given an fr of -1.
     */
    public static void LoadIdent() {
        IdentB = BitmapFactory.decodeResource(UitaView.ViewContext.getResources(), R.drawable.ident_new);
    }

    /**
     * Draws the ident bitmap centred at (240, 160), the middle of the 480 by 320 space, with full
     * alpha and no rotation. The scale follows Draw's rule, where 256 is natural size.
     */
    public static void DrawIdent(int scale) {
        Draw(-1, 240<<8, 160<<8, 0, scale, 0xff<<8, 0);
    }

    /**
     * After this, DrawIdent fails until LoadIdent runs again, because Draw reads the size of a
     * null bitmap.
     */
    public static void FreeIdent() {
        Ident = null;
        IdentB = null;
    }


    /**
     * On large displays, stretches the 480 by 320 coordinate space to the real screen. A 960 by
     * 640 screen gets factors of 2.0. The save here is balanced only by RestoreScreenScale, and
     * both test the same flag, so large_display must not change between the two calls.
     */
    public static void SetScreenScale(Canvas canvas) {
        if (GFX.large_display == 1) {
            canvas.save();
            float xs = GFX.scr_width / 480.0f;
            float ys = GFX.scr_height / 320.0f;
            canvas.scale(xs, ys);
        }
    }

    /**
     * Pops the save made by SetScreenScale. It must be called once per SetScreenScale call while
     * the flag is unchanged.
     */
    public static void RestoreScreenScale(Canvas canvas) {
        if (GFX.large_display == 1) {
            canvas.restore();
        }
    }

    /**
     * Octal literals, equal to 4, 2 and 6. They leave bit 0 free for _Actual, so a check type can
     * combine both, as in _CheckBothX | _Actual, which is 7.
     */
    public static final int	_CheckLeftX		=   04;
    public static final int	_CheckRightX	=   02;
    public static final int	_CheckBothX		=   06;

    /**
     * Returns -1 if x is past the left limit, 1 if past the right limit, and 0 otherwise,
     * including when the relevant side is not checked. Unless the _Actual bit is set, the world x
     * is subtracted first, the same way AddSpriteWorld does.
     */
    public static int CheckOffScreenX(int xpos, int checktype) {
        int rv = 0;
        int x = xpos;
        if ((checktype & _Actual) == 0) {
            x -= GameState.World_XPos;
        }
        if ((checktype & _CheckLeftX) != 0) {
            // -12800 is 50 whole units left of the screen edge, and 135680 is 530, which is 50
            // units beyond a width of 480.
            if (x < -12800) {
                rv = -1;
            }
        }
        if ((checktype & _CheckRightX) != 0) {
            // The left and right tests cannot both pass for one x, so the right-side result never
            // overwrites a real left-side result.
            if (x > 135680) {
                rv = 1;
            }
        }
        return rv;
    }

    /**
     * Sets the entity's collision half-extents to a percentage of the sprite's half-size at the
     * entity's current scale, and passes each result through Gen.Init. Because tp.scale is read
     * here, the scale must be set before this call.
     */
    public static void SetCollDims(NTT_Base tp, int spr, int percen_x, int percen_y) {
        int sprDim;
        int denom = 100;
        sprDim = GetSprWidth(spr);
        // Integer division runs left to right, so truncation happens before the percentage is
        // taken. A 65-wide sprite at scale 256 gives 65/2 = 32, then 32*50/100 = 16.
        tp.xdim = Gen.Init(sprDim * tp.scale / 256 / 2 * percen_x / denom);
        sprDim = GetSprHeight(spr);
        tp.ydim = Gen.Init(sprDim * tp.scale / 256 / 2 * percen_y / denom);
    }
}
