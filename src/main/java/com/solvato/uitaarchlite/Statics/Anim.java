package com.solvato.uitaarchlite.Statics;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;

/**
 * Animation indices and frame tables; each index constant must match its position in AnimTabs.
 */
public class Anim {

	public static final int animMenuBird = 0;	
	public static final int animMenuBirdR = 1;	
		
	public static final int animSG_FinishLine = 2;
	
	public static final int animSG0_BobNormal = 3;	
	public static final int animSG0_BobFast	= 4;
	public static final int animSG0_BobFastAir = 5;	
	public static final int animSG0_HudTurboDis = 6;
	public static final int animSG0_Mine	= 7;
	
	public static final int animSG1_Unused0	= 8;
	public static final int animSG1_Unused1	= 9;
	
	public static final int animSG2_BobWalkForward = 10;	
	public static final int animSG2_BobWalkBackward = 11;	
	public static final int animSG2_BobStopping = 12;	
	public static final int animSG2_BobStoppingr = 13;	
	public static final int animSG2_BobStopped = 14;	
	public static final int animSG2_BobStoppedr = 15;	
	public static final int animSG2_HudWindR = 16;		
	public static final int animSG2_HudWindL = 17;	
	public static final int animSG2_ObstacleTreeLarge = 18;	
	public static final int animSG2_ObstacleTreeMedium = 19;	
	public static final int animSG2_ObstacleTreeSmall = 20;	
	
	public static final int animSG3_BobWalkDown = 21;	
	public static final int animSG3_BobWalkUp = 22;	
	public static final int animSG3_ObjectTreasure = 23;
	/**
	 * Index 24 is the unused table, so the pickup animation is 25.
	 */
	public static final int animSG3_ObjectPickup = 25;
	
	public static final int animSG5_Bomb = 26;
	public static final int animSG5_Gem0 = 27;
	public static final int animSG5_Gem1 = 28;
	public static final int animSG5_Coin0 = 29;
	public static final int animSG5_Coin1 = 30;
	public static final int animSG5_TreasureChest = 31;	
	
	//Specialised routines to deal with animation
	
	
	//Animation data, each table ends with a 0 which restarts the animation
	private static final int[][] AnimTabs = {

//anim 0 menu bluebird	
            {31,32,33,34,35,36,37,0},
//anim 1 menu bluebird reversed	
            {38,39,40,41,42,43,44,0},

//anim sg_finish_line            
            {420, 421, 422, 423, 424, 425, 426, 427, 428, 429, 0,},
            
//anim sg0_bob_normal
            {130, 131, 0,},
//anim sg0_bob_fast
            {132, 133, 0,},
//anim sg0_bob_fast_air
            {134, 135, 0,},
//anim sg0_hud_turbo_dis
            {103, 102, 0,},
//anim sg0_mine
            {146, 147, 0,},
            
//anim sg1_unused
    		{0},
			{0},
			
//anim sg2_bob_walk_forward
    		{210, 211, 212, 211, 0,},			
//anim sg2_bob_walk_backward
    		{213, 214, 215, 214, 0,},
//anim sg2_bob_stopping
    		{216, 0,},
//anim sg2_bob_stoppingr
    		{217, 0,},
//anim sg2_bob_stopped
    		{218, 0,},
//anim sg2_bob_stoppedr
    		{219, 0,},
//anim sg2_hud_wind_r
    		{226, 227, 0,},
//anim sg2_hud_wind_l
    		{228, 229, 0,},
//anim sg2_obstacle_tree_large
    		{236, 237, 0,},
//anim sg2_obstacle_tree_medium
    		{238, 239, 0,},
//anim sg2_obstacle_tree_small
    		{240, 241, 0,},
    		
//anim sg3_bob_walk_down
    		{260, 262, 0,},
//anim sg3_bob_walk_up
    		{263, 265, 0,},
//anim sg3_object_treasure
    		{269, 270, 0,},
//anim 24 unused
			{0},
//anim sg3_object_treasure_pickup
    		{273, 274, 275, 276, 277, 0,},
    		
//anim sg5_bomb
    		{310, 311, 0,},
//anim sg5_gem0
    		{313, 314, 315, 316, 317, 318, 0,},
//anim sg5_gem1
    		{319, 320, 321, 322, 323, 324, 0,},
//anim sg5_coin0
    		{325, 326, 327, 328, 329, 330, 331, 332, 333, 334, 335, 336, 0,},
//anim sg5_coin1
    		{337, 338, 339, 340, 341, 342, 343, 344, 345, 346, 347, 348, 0,},
//anim sg5 treasure chest
    		{349, 350, 0,},
    		
	};

	//Initialise the animation
	public static int InitAnim(NTT_Base ntt,int animtabindex,int animspd)	{
		// fr_index holds the table position scaled by 256; fr also holds the frame number scaled
		// by 256.
		ntt.fr_spd_ct = 0;
		ntt.fr_spd = animspd;
		ntt.fr_index = 0;
		ntt.fr_tab = AnimTabs[animtabindex];
		ntt.fr = (ntt.fr_tab[0])<<8;
		//Return an animation frame number, based on the first entry
		return ntt.fr;
	}	
	
	//Animate the object
	//Assumes that we inited using InitAnim
	public static int UpdateAnim(NTT_Base ntt)
	{
		int rv=0;//1 if the animation reached its end marker
		// Advance is capped at 256, one table entry per call, so no entry or end marker can be
		// stepped over.
		int frame = Gen.Inter(ntt.fr_spd);
		if(frame>256)
			frame = 256;
		//Increment fr_index at the right speed
		ntt.fr_index+=frame;
		
		//Do frame
		frame = ntt.fr_tab[(ntt.fr_index>>8)];
   		// A zero ends the table and restarts it; a negative value -n steps the index back n+1
   		// entries from the marker. Both report the end with rv=1.
   		if(frame<=0) {
   			if(frame==0) {
   				ntt.fr_index = 0;//Restart
   				frame = ntt.fr_tab[0];
   			} else {   			
   				// fr_index is here treated as a plain entry number, not scaled by 256, so a later
   				// call reads it as a position within the first entry.
   				ntt.fr_index-=((-frame)+1);
   				frame = ntt.fr_tab[ntt.fr_index];
   			}
   			rv=1;
   		}
   		ntt.fr = (frame<<8);
   		return rv;
   		   		
	}
	
}
