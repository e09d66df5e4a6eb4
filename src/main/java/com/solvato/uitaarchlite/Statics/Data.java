/*
 * Holds the game's fixed tables and the lookups over them: draw depth values, the sea strip
 * layout, menu pages, map positions per island, and 5-by-9 level grids with one shared working
 * grid. Menu code fetches entries with GetMenuOption, map code fetches a level's position with
 * GetMapCoord, and SG3_InitLevel copies one grid template into SG3_Working, the only array here
 * that is meant to change. Static fields are set top to bottom, so any table that reads another
 * field must be declared after it.
 */
package com.solvato.uitaarchlite.Statics;

public class Data
{
	public static final int _DEPTH_BG=(0);
	public static final int _DEPTH_SG0_BG_OBJS=(1);
	public static final int _DEPTH_SG0_SEA_BG_OBJS=(16);
	public static final int _DEPTH_SG0_PLAY_BEHIND_BOB=(44);
	public static final int _DEPTH_SG0_PLAY_BOB=(64);
	public static final int _DEPTH_SG0_PLAY_FRONT_BOB=(70);
	public static final int _DEPTH_SG0_SEA_FG_OBJS=(96);
	public static final int _DEPTH_SG0_FG_OBJS=(128);
	
	/**
	 * Each STRIP_INDEX value is a position in SeaInfoTab; the numbering skips strip 7, so INDEX8
	 * is 6. The sea strip depths 17 to 37 fall between _DEPTH_SG0_SEA_BG_OBJS (16) and
	 * _DEPTH_SG0_PLAY_BEHIND_BOB (44), and 97 and 101 fall between _DEPTH_SG0_SEA_FG_OBJS (96) and
	 * _DEPTH_SG0_FG_OBJS (128).
	 */
	public static final int _D_STRIP_INDEX1_BH=(0);
	public static final int _D_SEA_STRIP1_BH=(17);
	public static final int _D_STRIP_INDEX2_BH=(1);
	public static final int _D_SEA_STRIP2_BH=(21);
	public static final int _D_STRIP_INDEX3_BH=(2);
	public static final int _D_SEA_STRIP3_BH=(25);
	public static final int _D_STRIP_INDEX4_BH=(3);
	public static final int _D_SEA_STRIP4_BH=(29);
	public static final int _D_STRIP_INDEX5_BH=(4);
	public static final int _D_SEA_STRIP5_BH=(33);
	public static final int _D_STRIP_INDEX6_BH=(5);
	public static final int _D_SEA_STRIP6_BH=(37);
	
	public static final int _D_STRIP_INDEX8_BH=(6);
	public static final int _D_SEA_STRIP8_BH=(97);
	
	public static final int _D_STRIP_INDEX9_BH=(7);
	public static final int _D_SEA_STRIP9_BH=(101);
	
	public static final int _SG0_Gen_Warning=(0);
	public static final int _SG0_Gen_Mine=(1);
	public static final int _SG0_Gen_Pickup=(2);

	/**
	 * Pickup values continue from 3 after the three Gen values, so all five values are distinct.
	 */
	public static final int _SG0_Pickup_Balloon=(3);
	public static final int _SG0_Pickup_Turbo=(4);

	
	/*---------------------------
	MESSAGE CNSTS
	---------------------------*/
	
	public static final int mes_SG1_GO=0;
	
	/**
	 * Indexed by the mes_ constants, so mes_SG1_GO (0) selects "GO"; a new message needs a
	 * constant equal to its position here.
	 */
	public static final String[] MesList={
		"GO"
	};
	
	/**
	 * One menu row: fr is a sprite frame, ypos its height on screen, action an MO_Action code, and
	 * extra that action's argument (a game mode for NewMode, a page index for NewPage).
	 */
	public static class MenuOptionStruc
	{
		public int fr;
		public int ypos;
		public int action;
		public int extra;
		
		MenuOptionStruc(int in_fr,int in_ypos,int in_action,int in_extra)
		{
			fr=in_fr;
			ypos=in_ypos;
			action=in_action;
			extra=in_extra;
		}
		
		/**
		 * The row built here ends a page: fr is -1 and ypos, action and extra keep their default
		 * 0.
		 */
		MenuOptionStruc()
		{
			fr=-1;
		}
	};
	
	/**
	 * Page and mode changes use 256 to 258, the three toggles use 3 to 5, and -1 means the row
	 * does nothing when chosen.
	 */
	public static final int MO_Action_NONE=-1;
	public static final int MO_Action_NewMode=256;
	public static final int MO_Action_NewPage=257;
	public static final int MO_Action_ResetGame=258;
	public static final int MO_Action_Flip_Music=3;
	public static final int MO_Action_Flip_SFX=4;
	public static final int MO_Action_Flip_Haptic=5;

	
	/**
	 * Rows sit 50 apart from 140; New game opens page 2 and Setup opens page 1, matching positions
	 * in MenuPages.
	 */
	private static final MenuOptionStruc[] MenuPage0=
	{
		new MenuOptionStruc(Sprite.sprMenuP0_Play,140,MO_Action_NewMode,GameState.modeMAP),//Play
		new MenuOptionStruc(Sprite.sprMenuP0_NewGame,190,MO_Action_NewPage,2),//New game
		new MenuOptionStruc(Sprite.sprMenuP0_Options,240,MO_Action_NewPage,1),//Setup
		new MenuOptionStruc()
	};
	
	private static final MenuOptionStruc[] MenuPage1=
	{		
		new MenuOptionStruc(Sprite.sprMenuP1_Music_On,140,MO_Action_Flip_Music,0),//Music
		new MenuOptionStruc(Sprite.sprMenuP1_SFX_On,190,MO_Action_Flip_SFX,0),//SFX
		new MenuOptionStruc(Sprite.sprMenuP1_Vibrate_On,240,MO_Action_Flip_Haptic,0),//Haptic
		new MenuOptionStruc(Sprite.sprMenuP1_Back,290,MO_Action_NewPage,0),//Back
		new MenuOptionStruc()
	};
	
	/**
	 * The first row is a label with MO_Action_NONE; Yes resets the game and No returns to page 0.
	 */
	private static final MenuOptionStruc[] MenuPage2=
	{
		new MenuOptionStruc(Sprite.sprMenuP2_ResetGame,140,MO_Action_NONE,0),
		new MenuOptionStruc(Sprite.sprMenuP2_Yes,190,MO_Action_ResetGame,0),//ResetGame
		new MenuOptionStruc(Sprite.sprMenuP2_No,240,MO_Action_NewPage,0),//Back
		new MenuOptionStruc()		
	};
	
	/**
	 * Position must equal the page number stored in NewPage extra fields. This must come after the
	 * three pages, or it would hold null entries.
	 */
	private static final MenuOptionStruc[][] MenuPages=
	{
		MenuPage0,
		MenuPage1,
		MenuPage2
	};
	/**
	 * No bounds check: page must be 0 to 2 and op at most the index of that page's terminator. For
	 * example GetMenuOption(1,3) gives the Back row, which opens page 0, while GetMenuOption(1,5)
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static MenuOptionStruc GetMenuOption(int page,int op)
	{
		return MenuPages[page][op];
	}
	
	/**
	 * Ten ascending values from 36 to 460. SeaScaleNTT_Tab holds the same values in a separate
	 * array, so editing one leaves the other unchanged.
	 */
	public static final int[] SeaScaleTab=
	{
		36,
		47,
		61,
		81,
		108,
		146,
		194,
		256,
		345,
		460
	};
	
	public static final int[] SeaScaleNTT_Tab=
	{
		36,
		47,
		61,
		81,
		108,
		146,
		194,
		256,
		345,
		460
	};
	
	/**
	 * The Gen.Init call makes this a runtime value rather than a constant, so it must stay above
	 * SeaInfoTab; declared later, it would still be 0 when the strips are built.
	 */
	private static final int bypos=(Gen.Init(260));
	/**
	 * Fields are package-private, so only classes in this package read them.
	 */
	public static class SeaInfoStruc
	{
		int StripDepth;
		int StripScale;
		int StripYBase;//in fp
		
		SeaInfoStruc(int in_depth,int in_scale,int in_ybase)
		{
			StripDepth=in_depth;
			StripScale=in_scale;
			StripYBase=in_ybase;
			
		}
	}
	
	/**
	 * Entry i is strip _D_STRIP_INDEX i. Y offsets grow 2, 5, 9, 14, 20, 27 (one more each step),
	 * then 44 and 54. The last two take scales 8 and 9, skipping 6 and 7; for example entry 6 has
	 * depth 97, scale 345 and base bypos+Gen.Init(44).
	 */
	public static final SeaInfoStruc[] SeaInfoTab=
	{
		new SeaInfoStruc(_D_SEA_STRIP1_BH,SeaScaleTab[0],bypos+Gen.Init(2)),		
		new SeaInfoStruc(_D_SEA_STRIP2_BH,SeaScaleTab[1],bypos+Gen.Init(5)),		
		new SeaInfoStruc(_D_SEA_STRIP3_BH,SeaScaleTab[2],bypos+Gen.Init(9)),		
		new SeaInfoStruc(_D_SEA_STRIP4_BH,SeaScaleTab[3],bypos+Gen.Init(14)),
		new SeaInfoStruc(_D_SEA_STRIP5_BH,SeaScaleTab[4],bypos+Gen.Init(20)),
		new SeaInfoStruc(_D_SEA_STRIP6_BH,SeaScaleTab[5],bypos+Gen.Init(27)),
		new SeaInfoStruc(_D_SEA_STRIP8_BH,SeaScaleTab[8],bypos+Gen.Init(44)),
		new SeaInfoStruc(_D_SEA_STRIP9_BH,SeaScaleTab[9],bypos+Gen.Init(54))
	};
	
	public static final int TurboInitCt=(Gen.Init(300));
	
	public static class Coord
	{
		public int cx;
		public int cy;
		
		public Coord(int x,int y)
		{
			cx=x;
			cy=y;
		}
	};

	
	/**
	 * Six positions per island, one for each level on it; GetMapCoord picks one.
	 */
	public static final Coord[] Island0=
	{
		new Coord(85,96),
		new Coord(92,158),
		new Coord(239,108),
		new Coord(387,136),
		new Coord(161,248),
		new Coord(340,208)
	};
	
	public static final Coord[] Island1=
	{
		new Coord(77,263),
		new Coord(222,227),
		new Coord(136,168),
		new Coord(258,97),
		new Coord(245,224),
		new Coord(370,151)
	};
	
	public static final Coord[] Island2=
	{
		new Coord(112,167),
		new Coord(310,257),
		new Coord(177,186),
		new Coord(115,155),
		new Coord(272,118),
		new Coord(340,159)
	};
	
	public static final Coord[] Island3=
	{
		new Coord(414,126),
		new Coord(386,226),
		new Coord(301,123),
		new Coord(234,250),
		new Coord(194,196),
		new Coord(91,163)
	};
	
	public static final Coord[] Island4=
	{
		new Coord(103,250),
		new Coord(151,168),
		new Coord(233,238),
		new Coord(280,116),
		new Coord(333,260),
		new Coord(369,220)
	};
	
	public static final Coord[] Island5=
	{
		new Coord(86,264),
		new Coord(170,214),
		new Coord(200,149),
		new Coord(283,254),
		new Coord(356,218),
		new Coord(347,147)
	};
	
	
	
	/**
	 * Row order must match island numbers, since GetMapCoord uses level/6 as the row.
	 */
	private static final Coord[][] MapCoords=
	{
		Island0,
		Island1,
		Island2,
		Island3,
		Island4,
		Island5
	};
	
	// Six levels per island
	public static final Coord GetMapCoord(int level)
	{
		// For level 13, island is 2 and sublev is 1, giving Island2[1] = (310,257). Only levels 0
		// to 35 are valid: 36 selects a missing island and -1 gives sublev -1, and both throw.
		int island=level/6;
		int sublev=level-island*6;
		return MapCoords[island][sublev];
	}
	
	/**
	 * The values 5, 6 and 7 are also cell values in the SG3 level grids.
	 */
	public static final int O_W=5;//WAVE
	public static final int O_C=6;//COIN
	public static final int O_P=7;//PLANE
	
	public static final int z=0;
	public static final int u=1;
	public static final int r=2;
	public static final int d=3;
	public static final int l=4;
	
	/**
	 * Fifteen values in five groups of three, so group k starts at index 3*k. Values never fall
	 * within a group, and each of the three columns rises from one group to the next.
	 */
	public static final int[] TileDat=
	{
		43,
		43,
		158,

		48,
		75,
		178,

		53,
		112,
		200,

		59,
		154,
		224,

		66,
		202,
		252
	};


	
	/**
	 * Shared, mutable 5-by-9 grid filled by SG3_InitLevel. Cell (row, col) is at row*9+col, so row
	 * 2, column 8 is index 26.
	 */
	public static int[] SG3_Working=new int[45];
	
	// Each level is 5 rows of 9 cells
	public static final int[] SG3_0_0=
	{
		/* 0 */	-1,	-1,	6,	0,	0,	1,	0,	-1,	-1,
		/* 1 */	-1,	1,	7,	1,	7,	1,	6,	1,	-1,
		/* 2 */	0,	0,	1,	1,	-1,	-1,	1,	7,	5,
		/* 3 */	-1,	0,	0,	1,	7,	1,	1,	0,	-1,
		/* 4 */	-1,	-1,	0,	1,	7,	6,	0,	-1,	-1,
	};

	/**
	 * In every grid, row 2 starts with 0 and ends with 5, and -1 fills columns 0, 1, 7 and 8 of
	 * rows 0 and 4 and columns 0 and 8 of rows 1 and 3; other -1 cells vary by level.
	 */
	public static final int[] SG3_0_1=
	{
		/* 0 */	-1,	-1,	1,	6,	1,	6,	1,	-1,	-1,
		/* 1 */	-1,	0,	1,	7,	1,	7,	0,	0,	-1,
		/* 2 */	0,	1,	-1,	0,	1,	1,	-1,	1,	5,
		/* 3 */	-1,	1,	1,	-1,	7,	1,	6,	1,	-1,
		/* 4 */	-1,	-1,	1,	7,	1,	0,	1,	-1,	-1,
	};

	public static final int[] SG3_0_2=
	{
		/* 0 */	-1,	-1,	1,	6,	1,	1,	7,	-1,	-1,
		/* 1 */	-1,	0,	1,	1,	7,	-1,	1,	1,	-1,
		/* 2 */	0,	6,	1,	-1,	7,	6,	6,	1,	5,
		/* 3 */	-1,	0,	7,	1,	7,	6,	1,	6,	-1,
		/* 4 */	-1,	-1,	6,	1,	1,	1,	6,	-1,	-1,
	};

	public static final int[] SG3_1_0=
	{
		/* 0 */	-1,	-1,	1,	7,	7,	1,	7,	-1,	-1,
		/* 1 */	-1,	0,	1,	0,	-1,	1,	6,	0,	-1,
		/* 2 */	0,	1,	7,	1,	-1,	1,	0,	1,	5,
		/* 3 */	-1,	1,	7,	6,	-1,	1,	0,	0,	-1,
		/* 4 */	-1,	-1,	1,	1,	6,	7,	1,	-1,	-1,
	};

	public static final int[] SG3_1_1=
	{
		/* 0 */	-1,	-1,	1,	1,	7,	7,	1,	-1,	-1,
		/* 1 */	-1,	0,	1,	6,	1,	7,	7,	1,	-1,
		/* 2 */	0,	1,	7,	7,	1,	-1,	1,	0,	5,
		/* 3 */	-1,	1,	6,	6,	6,	1,	7,	7,	-1,
		/* 4 */	-1,	-1,	7,	1,	1,	1,	0,	-1,	-1,
	};

	public static final int[] SG3_1_2=
	{
		/* 0 */	-1,	-1,	0,	1,	1,	0,	1,	-1,	-1,
		/* 1 */	-1,	6,	6,	6,	1,	7,	6,	1,	-1,
		/* 2 */	0,	1,	-1,	1,	6,	7,	6,	7,	5,
		/* 3 */	-1,	1,	1,	6,	6,	6,	6,	1,	-1,
		/* 4 */	-1,	-1,	1,	7,	7,	1,	1,	-1,	-1,
	};

	public static final int[] SG3_2_0=
	{
		/* 0 */	-1,	-1,	1,	7,	1,	1,	1,	-1,	-1,
		/* 1 */	-1,	7,	6,	7,	1,	-1,	6,	1,	-1,
		/* 2 */	0,	1,	7,	1,	-1,	7,	7,	1,	5,
		/* 3 */	-1,	7,	1,	1,	7,	-1,	1,	1,	-1,
		/* 4 */	-1,	-1,	7,	7,	1,	1,	1,	-1,	-1,
	};

	public static final int[] SG3_2_1=
	{
		/* 0 */	-1,	-1,	1,	0,	1,	1,	0,	-1,	-1,
		/* 1 */	-1,	1,	7,	7,	7,	7,	7,	1,	-1,
		/* 2 */	0,	1,	-1,	-1,	6,	1,	6,	7,	5,
		/* 3 */	-1,	1,	1,	-1,	1,	7,	1,	0,	-1,
		/* 4 */	-1,	-1,	1,	6,	6,	6,	1,	-1,	-1,
	};

	public static final int[] SG3_2_2=
	{
		/* 0 */	-1,	-1,	0,	7,	1,	7,	1,	-1,	-1,
		/* 1 */	-1,	1,	6,	1,	1,	-1,	1,	1,	-1,
		/* 2 */	0,	7,	1,	7,	6,	1,	-1,	1,	5,
		/* 3 */	-1,	1,	6,	1,	7,	7,	1,	0,	-1,
		/* 4 */	-1,	-1,	1,	6,	6,	1,	1,	-1,	-1,
	};

	public static final int[] SG3_3_0=
	{
		/* 0 */	-1,	-1,	0,	1,	7,	7,	1,	-1,	-1,
		/* 1 */	-1,	1,	1,	0,	1,	6,	0,	7,	-1,
		/* 2 */	0,	1,	7,	6,	-1,	1,	0,	0,	5,
		/* 3 */	-1,	0,	0,	6,	1,	1,	1,	1,	-1,
		/* 4 */	-1,	-1,	1,	1,	1,	7,	0,	-1,	-1,
	};

	public static final int[] SG3_3_1=
	{
		/* 0 */	-1,	-1,	1,	6,	6,	1,	1,	-1,	-1,
		/* 1 */	-1,	1,	1,	-1,	7,	1,	7,	7,	-1,
		/* 2 */	0,	0,	1,	-1,	1,	1,	-1,	1,	5,
		/* 3 */	-1,	7,	7,	7,	6,	7,	1,	1,	-1,
		/* 4 */	-1,	-1,	7,	1,	1,	7,	1,	-1,	-1,
	};

	public static final int[] SG3_3_2=
	{
		/* 0 */	-1,	-1,	0,	1,	7,	1,	1,	-1,	-1,
		/* 1 */	-1,	1,	6,	6,	6,	7,	1,	0,	-1,
		/* 2 */	0,	7,	6,	1,	6,	1,	-1,	1,	5,
		/* 3 */	-1,	1,	1,	0,	-1,	6,	1,	1,	-1,
		/* 4 */	-1,	-1,	1,	7,	1,	6,	1,	-1,	-1,
	};

	public static final int[] SG3_4_0=
	{
		/* 0 */	-1,	-1,	0,	1,	1,	7,	7,	-1,	-1,
		/* 1 */	-1,	1,	1,	1,	-1,	1,	1,	1,	-1,
		/* 2 */	0,	7,	7,	1,	-1,	1,	7,	7,	5,
		/* 3 */	-1,	0,	1,	7,	7,	6,	1,	0,	-1,
		/* 4 */	-1,	-1,	7,	7,	1,	7,	7,	-1,	-1,
	};

	public static final int[] SG3_4_1=
	{
		/* 0 */	-1,	-1,	1,	1,	7,	1,	1,	-1,	-1,
		/* 1 */	-1,	1,	0,	0,	7,	7,	1,	7,	-1,
		/* 2 */	0,	1,	6,	7,	6,	1,	-1,	1,	5,
		/* 3 */	-1,	0,	7,	1,	1,	-1,	1,	1,	-1,
		/* 4 */	-1,	-1,	7,	0,	1,	0,	1,	-1,	-1,
	};

	public static final int[] SG3_4_2=
	{
		/* 0 */	-1,	-1,	1,	1,	1,	7,	1,	-1,	-1,
		/* 1 */	-1,	6,	1,	6,	7,	1,	1,	7,	-1,
		/* 2 */	0,	1,	6,	6,	7,	1,	-1,	1,	5,
		/* 3 */	-1,	7,	6,	1,	1,	-1,	1,	1,	-1,
		/* 4 */	-1,	-1,	1,	1,	7,	6,	1,	-1,	-1,
	};

	public static final int[] SG3_5_0=
	{
		/* 0 */	-1,	-1,	7,	7,	1,	1,	0,	-1,	-1,
		/* 1 */	-1,	7,	7,	7,	1,	7,	0,	1,	-1,
		/* 2 */	0,	1,	7,	1,	-1,	1,	1,	0,	5,
		/* 3 */	-1,	0,	1,	7,	6,	6,	6,	1,	-1,
		/* 4 */	-1,	-1,	1,	1,	1,	7,	7,	-1,	-1,
	};

	public static final int[] SG3_5_1=
	{
		/* 0 */	-1,	-1,	6,	1,	1,	6,	1,	-1,	-1,
		/* 1 */	-1,	1,	1,	0,	-1,	6,	1,	1,	-1,
		/* 2 */	0,	1,	-1,	1,	1,	1,	-1,	1,	5,
		/* 3 */	-1,	1,	1,	7,	-1,	1,	1,	7,	-1,
		/* 4 */	-1,	-1,	1,	7,	1,	6,	1,	-1,	-1,
	};

	public static final int[] SG3_5_2=
	{
		/* 0 */	-1,	-1,	1,	1,	1,	7,	7,	-1,	-1,
		/* 1 */	-1,	1,	6,	6,	-1,	1,	1,	6,	-1,
		/* 2 */	0,	1,	7,	1,	-1,	7,	6,	1,	5,
		/* 3 */	-1,	6,	7,	1,	-1,	7,	1,	1,	-1,
		/* 4 */	-1,	-1,	1,	6,	1,	1,	6,	-1,	-1,
	};

	/**
	 * Twelve values in three groups of four; every value in the middle group is -1.
	 */
	public static final int[] SG3_ObjectDat=
	{
		23,28,1,256
		,-1,-1,-1,-1
		,25,96,3,128
	};
	/**
	 * Grid SG3_i_j is at index i*3+j, so index 4 gives SG3_1_1 and the valid range is 0 to 17.
	 */
	public static final int[][] SG3_Levels=
	{
		SG3_0_0,SG3_0_1,SG3_0_2
		,SG3_1_0,SG3_1_1,SG3_1_2
		,SG3_2_0,SG3_2_1,SG3_2_2
		,SG3_3_0,SG3_3_1,SG3_3_2
		,SG3_4_0,SG3_4_1,SG3_4_2
		,SG3_5_0,SG3_5_1,SG3_5_2
	};
	
	/**
	 * Copies the template cell by cell, so later edits to SG3_Working leave the template
	 * unchanged. All 45 cells are overwritten, so nothing from the previous level remains. A level
	 * outside 0 to 17 throws ArrayIndexOutOfBoundsException before any copying.
	 */
	public static final void SG3_InitLevel(int level)
	{
		int[] ldat=SG3_Levels[level];
		
		int i;
		// The fixed count of 45 relies on every template holding exactly 5 rows of 9 cells.
		for(i=0;i<45;i++)
		{
			SG3_Working[i]=ldat[i];
		}
	}
}
