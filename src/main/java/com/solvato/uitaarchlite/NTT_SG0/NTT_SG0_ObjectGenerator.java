/*
 * Spawns sea objects each time GameState.World_XPos passes GenXPos, in a repeating cycle: ten
 * pickups, one warning, CurSG_Extra+3 mines, then pickups again. Update spawns the object for the
 * current GenType and counts down Num2Gen through UpdateGen. When the count runs out,
 * SetNextGenType moves to the next kind. Otherwise SetInterval spaces out the next object of the
 * same kind.
 */
package com.solvato.uitaarchlite.NTT_SG0;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG0_ObjectGenerator extends NTT_Base 
{
	private int GenType;		// 0: Warning, 1: Mine, 2: Pickup
	private int GenXPos;
	private int GenInterval;
	private int Num2Gen;
	
	public NTT_SG0_ObjectGenerator() 
	{
		state = 1;
	}
	
	@Override
	public void Run(int c) 
	{
		switch(state)
		{
		case 1:
			{
				InitGen();
				state = 2;
			}
			break;
		case 2:
			{
				Update();
			}
			break;
		}
	}

	private int Update()
	{
		int rv = 0;
		int gen_type;
		
		if ( GenType != 1 )
		{
			// Mines are passed 8192 as TaskManager.Add's second argument, and other kinds are
			// passed 128.
			gen_type = 128;
		}
		else
		{
			gen_type = 8192;
		}
		
		// Spawns at most one object per call, even if the world has moved past several intervals.
		if ( GameState.World_XPos > GenXPos )
		{
			TaskManager.Add(TaskManager._NTT_SG0_OBJECT, gen_type);
			GameState.TaskGen.extra0 = GenType;
			if ( UpdateGen() == 1 )
			{
				SetNextGenType();
			}
			else
			{
				SetInterval();
			}
		}
		
		return(rv);
	}

	private void InitGen() 
	{
		GenInterval = Gen.Init(2000);
		// The first pickup appears 2000 past the starting world position.
		GenXPos = GameState.World_XPos + GenInterval;
		GenType = 2;
		Num2Gen = 10;
	}
	
	private int UpdateGen() 
	{
		int rv = 0;
		
		Num2Gen--;
		if ( Num2Gen == 0 )
		{
			rv = rv+1;
		}
		
		return(rv);
	}

	private void SetNextGenType() 
	{
		switch(GenType)
		{
		case 0:
			{	// Change from Warning to Mine
				GenType = 1;
				// The warning spawns only one object, so it always takes this path. Its first mine
				// then comes 2000 later, and SetInterval spaces the remaining mines 1000 apart.
				Num2Gen = GameState.CurSG_Extra + 3;
				GenInterval = Gen.Init(2000);
			}
			break;
		case 1:
			{	// Change from Mine to Pickup
				GenType = 2;
				Num2Gen = 10;
				// Pickups resume after a random 600 to 1099, then come every 500.
				GenInterval = Gen.Init(600) + Gen.GetRand(Gen.Init(500));
			}
			break;
		case 2:
			{	// Change from Pickup to Warning
				GenType = 0;
				Num2Gen = 1;
				GenInterval = Gen.Init(500);
			}
			break;
		}
		GenXPos = GameState.World_XPos + GenInterval;
	}
	
	private void SetInterval()
	{
		// No case 0 is needed, because a warning's single spawn always goes through
		// SetNextGenType.
		switch(GenType)
		{
		case 1:
			{	// Mine
				GenInterval = Gen.Init(1000);	// Generate Mines less often
			}
			break;
		case 2:
			{	// Pickup
				GenInterval = Gen.Init(500);
			}
			break;
		}
		GenXPos = GameState.World_XPos + GenInterval;
	}
}
