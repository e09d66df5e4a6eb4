/*
 * Keeps every running game entity in a fixed 128-slot static table and drives them once per frame.
 * Entities are created from a numeric descriptor through Add or AddEnd, which pick a free slot and
 * let DoAdd build the matching class, or are handed in ready-made through Add2; each gets a
 * caller-chosen type mask stored in TaskType. Update points Sprite at the frame's canvas, then
 * RunAll calls Run(0) on each occupied slot in index order, so slot position decides the order
 * entities act and draw. The newest entity is published through GameState.TaskGen so the caller
 * can set it up, and InitAll seeds the table with the control task once.
 */
package com.solvato.uitaarchlite.Statics;

import android.content.Context;
import android.graphics.Canvas;

import com.solvato.uitaarchlite.NTT_Gen.NTT_BG;
import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_Gen.NTT_Control;
import com.solvato.uitaarchlite.NTT_Gen.NTT_Fade;
import com.solvato.uitaarchlite.NTT_Gen.NTT_GenButton;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_BG;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Cloud;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Control;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Effect;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Effect_Generator;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Level_Info;
import com.solvato.uitaarchlite.NTT_Map.NTT_Map_Option;
import com.solvato.uitaarchlite.NTT_Menu.NTT_Menu_Bird;
import com.solvato.uitaarchlite.NTT_Menu.NTT_Menu_Control;
import com.solvato.uitaarchlite.NTT_Menu.NTT_Menu_Option;
import com.solvato.uitaarchlite.NTT_Menu.NTT_Menu_Title;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Bob;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Cloud;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Control;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Hud_Line;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Hud_Turbo;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_NP_Object;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_Object;
import com.solvato.uitaarchlite.NTT_SG0.NTT_SG0_ObjectGenerator;
import com.solvato.uitaarchlite.NTT_SG1.NTT_SG1_Balloon;
import com.solvato.uitaarchlite.NTT_SG1.NTT_SG1_BalloonGenerator;
import com.solvato.uitaarchlite.NTT_SG1.NTT_SG1_Bob;
import com.solvato.uitaarchlite.NTT_SG1.NTT_SG1_Control;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_BeachBall;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Bob;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Control;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Hud_Distance;
import com.solvato.uitaarchlite.NTT_SG2.NTT_SG2_Hud_Wind;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Explosion;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Gen_World_Object;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Hud;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Hud_Green;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Hud_Speed;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Info;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_ScoreEffect;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_Sea;
import com.solvato.uitaarchlite.NTT_SG_All.NTT_SG_World_GenEffect;
import com.solvato.uitaarchlite.NTT_Summary.NTT_SG_Summary_Control;
import com.solvato.uitaarchlite.NTT_Summary.NTT_SG_Summary_Info;

public class TaskManager
{
	/**
	 * Capacity of the table; when every slot is taken, additions are dropped with a "TASKLIST
	 * FULL" log instead of the table growing.
	 */
	private static final int MAX_TASK=128;
	
	/**
	 * Shared table where null means a free slot. Index order is run order: Add fills from the low
	 * end and AddEnd from the high end, so AddEnd tasks usually run after the others in each
	 * frame.
	 */
	private static NTT_Base[] TaskList=new NTT_Base[MAX_TASK];
	/**
	 * Guards InitAll so the table is cleared and seeded only once; nothing in this class sets it
	 * back to false.
	 */
	public static boolean InitFlag=false;
	
	private static Canvas mCanvas;
	private static Context mContext;
	
	/**
	 * Type values are masks tested against TaskType. TYPE_CONTROL, TYPE_FADE and TYPE_PAUSE all
	 * equal 0, so tasks given them match no mask in RemoveByType and are the ones RemoveAll keeps.
	 */
	public static final int TYPE_CONTROL=0;
	public static final int TYPE_FADE=0;
	public static final int TYPE_PAUSE=0;
	public static final int TYPE_PAUSE_NTT=0x08000000;
	public static final int TYPE_CONTROL_I=4;
	/**
	 * The non-zero types are single bits, so they can be combined with | when adding and tested
	 * separately with & when removing.
	 */
	public static final int TYPE_BG=0x10;
	public static final int TYPE_GENEFFECT=0x08;
	public static final int TYPE_GENOPTION=0x40;
	public static final int TYPE_GENTITLE=0x20;
	public static final int TYPE_SG_GEN=0x200;
	public static final int TYPE_SG_BG_EFFECT=0x100;
	public static final int TYPE_SG_OBJ=0x80;
	public static final int TYPE_SG_OBJ_PERM=0x2000;
	public static final int TYPE_SG_MAIN_OBJECT=0x4000;
	
	public static final int TYPE_SG_BOB=0x400;
	public static final int TYPE_SG_INFO=0x800;
	public static final int TYPE_SG_GENERATOR=0x1000;
	public static final int TYPE_SG4_MINE=0x8000;

	/**
	 * All bits set, so RemoveByType(TYPE_ALL) clears every task whose type is non-zero while
	 * leaving type-0 tasks in place.
	 */
	public static final int TYPE_ALL=-1;
	
	public static final int SG_Effect_Splash=0;
	public static final int SG_Effect_Smoke=1;
	
	/**
	 * Descriptors passed as taskdesc to Add and AddEnd; DoAdd switches on them to choose the class
	 * to create. A descriptor with no case there leaves the slot empty.
	 */
	public static final int _NTT_FADE=10000;
	public static final int _NTT_BG=10001;
	public static final int _NTT_CONTROL=1;
	public static final int _NTT_NEWBOB=20;
	public static final int _NTT_IDENT_CONTROL=100;
	public static final int _NTT_MENU_CONTROL=101;
	public static final int _NTT_MENU_TITLE=102;
	public static final int _NTT_MENU_OPTION=103;
	public static final int _NTT_MENU_BIRD=104;

	public static final int _NTT_MAP_CONTROL=152;
	public static final int _NTT_MAP_EFFECT_GENERATOR=153;
	public static final int _NTT_MAP_EFFECT=154;
	public static final int _NTT_MAP_CLOUD=155;
	public static final int _NTT_MAP_LEVEL_INFO=156;
	public static final int _NTT_MAP_OPTION=157;
	public static final int _NTT_MAP_BG=160;
	
	public static final int _NTT_SUMMARY_CONTROL=170;
	public static final int _NTT_SUMMARY_INFO=171;
	
	public static final int _NTT_SG_SEA=180;
	public static final int _NTT_SG_HUD_SPEED=191;
	public static final int _NTT_SG_GEN_WORLD_OBJECT=192;
	public static final int _NTT_SG_GEN_OBJECT=193;
	public static final int _NTT_SG_HUD=190;
	public static final int _NTT_SG_HUD_GREEN=194;
	
	public static final int _NTT_SG1_CONTROL=250;
	public static final int _NTT_SG1_BOB=251;
	public static final int _NTT_SG1_BALLOON_GENERATOR=252;
	public static final int _NTT_SG1_BALLOON=253;
	
	
	public static final int _NTT_SG0_CONTROL=200;
	public static final int _NTT_SG0_HUD_LINE=201;
	public static final int _NTT_SG0_HUD_TURBO=202;
	public static final int _NTT_SG0_BOB=203;
	public static final int _NTT_SG0_CLOUD=204;
	public static final int _NTT_SG0_NP_OBJECT=205;
	public static final int _NTT_SG0_OBJECT_GENERATOR=206;
	public static final int _NTT_SG0_OBJECT=207;
	
	
	public static final int _NTT_SG2_CONTROL=300;
	public static final int _NTT_SG2_BOB=301;
	public static final int _NTT_SG2_BEACHBALL=302;
	
	public static final int _NTT_SG2_HUD_DISTANCE=303;
	public static final int _NTT_SG2_HUD_WIND=304;
	
	
	public static final int _NTT_SG_GEN_EFFECT=400;
	public static final int _NTT_SG_EXPLOSION=401;
	public static final int _NTT_SG_INFO=402;
	public static final int _NTT_SG_SCORE=403;
	
	
	public static final int _NTT_NNN=30;
	
	public static final int _NTT_GEN_BUTTON=500;
	/**
	 * Clears all slots and adds the control task, which lands in slot 0 because the table is
	 * empty, so it runs first each frame. Later calls do nothing while InitFlag stays true.
	 */
	public static void InitAll(int startup)
	{
		if(InitFlag==false)
		{
			for(int i = 0;i<MAX_TASK;i++)
			{
				TaskList[i]=null;
			}
			
			GameState.Log(">>>>>>>>>>>>>Add control task");
			Add(_NTT_CONTROL,TYPE_CONTROL);//Add control
			
			InitFlag=true;
		}
	}
	public static void Update(Canvas canvas)
	{
		// Set before the null test, so Sprite receives the canvas even when it is null; in that
		// case no task runs this frame and only a log line is written.
		Sprite.SetCanvas(canvas);
		if(canvas!=null)
		{
			RunAll(canvas);
		}
		else
		{
			GameState.Log("CANVAS NULL");
		}
	}
	
	
	
	/**
	 * The slot is read afresh at each index, so a task removed during the pass is skipped if not
	 * yet reached, a task added to a later slot runs in this same pass, and one added to an
	 * earlier slot first runs next frame.
	 */
	public static void RunAll(Canvas canvas)
	{
		int NumRunning=0;
		//run all active tasks
		for(int i=0;i<MAX_TASK;i++)
		{
			if(TaskList[i]!=null)
			{
				TaskList[i].Run(0);
				NumRunning++;
			}
		}
	}


	/**
	 * Takes the lowest free index; for example with slots 0 to 4 taken and slot 2 freed by Remove,
	 * the new task goes into slot 2 and runs between the tasks in slots 1 and 3. When full, only a
	 * log is written and GameState.TaskGen keeps its previous value.
	 */
	public static void Add(int taskdesc,int tasktype)
	{

			int task=-1;
			//find an empty task entry
			for(int i=0;i<MAX_TASK;i++)
			{
				if(TaskList[i]==null)
				{
					task=i;
					break;
				}
			}
			
			//if there is enough room in the list
			if(task!=-1)
			{
				DoAdd(task, taskdesc, tasktype);
			}
			else
			{
				GameState.Log("TASKLIST FULL");
			}

	}
	/**
	 * Searches downward from index 127 and stops before slot 0, so slot 0 is never chosen here;
	 * with only slot 0 free it logs "TASKLIST FULL" and TaskGen is left unchanged.
	 */
	public static void AddEnd(int taskdesc,int tasktype)
	{
		int task=-1;
		//find an empty task entry, searching from the end of the list
		for(int i=MAX_TASK-1;i>0;i--)
		{
			if(TaskList[i]==null)
			{
				task=i;
				break;
			}
		}
		
		//if there is enough room in the list
		if(task!=-1)
		{
			DoAdd(task, taskdesc, tasktype);
		}
		else
		{
			GameState.Log("TASKLIST FULL");
		}
	}
	/**
	 * Inserts a task the caller already built into the lowest free slot and overwrites its
	 * TaskType. Unlike Add, GameState.TaskGen is updated on every call.
	 */
	public static void Add2(NTT_Base newtask,int tasktype)
	{

			int i;
			for(i = 0;i<MAX_TASK;i++)
			{
				if(TaskList[i]==null)
				{
					TaskList[i]=newtask;
					TaskList[i].TaskType=tasktype;
					
					break;
				}
			}
			// The loop ends with i equal to MAX_TASK only when no slot was free; then newtask is
			// dropped and TaskGen becomes null, which callers can test for.
			if(i==MAX_TASK)
			{
				newtask=null;

				GameState.Log("TASKLIST FULL");
			}
			
		
			
			GameState.TaskGen=newtask;
		
	}
	/**
	 * Callers pass a free slot index found by Add or AddEnd. Each case clears the slot, builds the
	 * class for the descriptor and stamps the caller's type on it.
	 */
	private static void DoAdd(int task,int taskdesc,int tasktype)
	{
			//if Room available.....
			if(task>=0)
			{
					switch(taskdesc)
					{
					case _NTT_CONTROL:
						{
							TaskList[task]=null;
							TaskList[task]=new NTT_Control();
							TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_FADE:
						{
							TaskList[task]=null;
							TaskList[task]=new NTT_Fade();
							TaskList[task].TaskType=tasktype;
						break;
					}
					
					case _NTT_MENU_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Menu_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MENU_TITLE:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Menu_Title();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MENU_OPTION:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Menu_Option();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MENU_BIRD:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Menu_Bird();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_BG:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_BG();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_EFFECT_GENERATOR:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Effect_Generator();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_EFFECT:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Effect();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_CLOUD:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Cloud();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_LEVEL_INFO:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Level_Info();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_MAP_OPTION:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_Map_Option();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SUMMARY_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Summary_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SUMMARY_INFO:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Summary_Info();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_SEA:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Sea();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_HUD:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Hud();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_HUD_SPEED:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Hud_Speed();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_HUD_GREEN:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Hud_Green();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_GEN_WORLD_OBJECT:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Gen_World_Object();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG1_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG1_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG1_BOB:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG1_Bob();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG1_BALLOON_GENERATOR:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG1_BalloonGenerator();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG1_BALLOON:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG1_Balloon();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_HUD_LINE:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Hud_Line();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_HUD_TURBO:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Hud_Turbo();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_BOB:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Bob();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_CLOUD:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Cloud();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_NP_OBJECT:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_NP_Object();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_OBJECT_GENERATOR:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_ObjectGenerator();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG0_OBJECT:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG0_Object();
						TaskList[task].TaskType=tasktype;
						break;
					}
					
					case _NTT_SG2_CONTROL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG2_Control();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG2_BOB:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG2_Bob();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG2_BEACHBALL:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG2_BeachBall();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG2_HUD_DISTANCE:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG2_Hud_Distance();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG2_HUD_WIND:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG2_Hud_Wind();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_GEN_EFFECT:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_World_GenEffect();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_EXPLOSION:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Explosion();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_INFO:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_Info();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_SG_SCORE:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_SG_ScoreEffect();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_GEN_BUTTON:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_GenButton();
						TaskList[task].TaskType=tasktype;
						break;
					}
					case _NTT_BG:
					{
						TaskList[task]=null;
						TaskList[task]=new NTT_BG();
						TaskList[task].TaskType=tasktype;
						break;
					}

					// Descriptor without a case: the slot stays null and therefore free for the
					// next addition.
					default:
					{
						break;
					}
				}
			}
		// Publishes whatever now sits in the slot, so for a descriptor without a case TaskGen
		// becomes null, since the chosen slot was empty.
		GameState.TaskGen=TaskList[task];
	}
	
	/**
	 * Matches by reference, not by equals, and clears only the first slot holding that object; a
	 * task not in the table is ignored.
	 */
	public static void Remove(NTT_Base task)
	{
		for(int i=0;i<MAX_TASK;i++)
		{
			if(TaskList[i]==task)
			{
				TaskList[i]=null;
				break;
			}	
		}
		
	}
	/**
	 * Clears each task sharing at least one bit with the mask; for example a task typed 0x480 is
	 * removed by 0x80 and also by 0x400. Passing 0 removes nothing, and type-0 tasks never match.
	 */
	public static void RemoveByType(int type)
	{
		for(int i=0;i<MAX_TASK;i++)
		{
			if(TaskList[i]!=null)
			{
				if((TaskList[i].TaskType&type)!=0)
				{
					TaskList[i]=null;
				}
			}
				
		}
	}
	/**
	 * Clears every task except those whose TaskType is exactly 0, which covers both the control
	 * and pause tasks; a task typed with any bit set is cleared.
	 */
	public static void RemoveAll()
	{
		for(int i=0;i<MAX_TASK;i++)
		{
			if(TaskList[i]!=null)
			{
				//keep control and pause tasks
				if((TaskList[i].TaskType==TYPE_CONTROL)|(TaskList[i].TaskType==TYPE_PAUSE))
				{
					
				}
				else
				{
					TaskList[i]=null;
				}	
			}	
		}
	}
	/**
	 * Counts tasks whose TaskType equals type exactly, unlike the bit test in RemoveByType: a task
	 * typed 0x480 is counted by IsRunning(0x480) but not by IsRunning(0x80). Returns 0 when none
	 * match, so callers can use it as a presence check.
	 */
	public static int IsRunning(int type)
	{
		
		int rv=0;
		for(int i=0;i<MAX_TASK;i++)
		{
			if(TaskList[i]!=null)
			{
				if((TaskList[i].TaskType)==type)
					rv++;
			}
				
			
		}
		return rv;

	}

}
