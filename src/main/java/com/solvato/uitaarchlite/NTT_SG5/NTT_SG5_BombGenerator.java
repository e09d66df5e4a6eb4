/*
 * Paces the waves of falling objects. After an initial delay it alternates a gem wave and a bomb
 * wave, each announced by a banner and followed by a 100-unit pause. It removes itself at the
 * start of a wave once Bob is finishing. Each wave counts gen_ct down and spawns one entity per
 * expiry until num2gen is used up.
 */
package com.solvato.uitaarchlite.NTT_SG5;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

public class NTT_SG5_BombGenerator extends NTT_Base{
	
	private int gen_ct;
	private int delay_ct;
	private int num2gen;
	private int gen_type;
	
	/**
	 * Base spawn interval per gen_type, index 0 for gems and 1 for bombs; SetGenCt adds a random
	 * part up to Gen.Init(8).
	 */
	private int[] gen_ct_tab = {Gen.Init(4), Gen.Init(12)};
	
	
	public NTT_SG5_BombGenerator()
	{
		state = 1;
	}

	@Override
	public void Run(int c) {

		switch (state)
		{
			case 1: // init
				state = 10;
			case 10: // top of loop
				
				SetDelayCt(40);
				state = 11;
				break;
			case 11: // delay
				if(UpdateDelayCt() == true)
				{
					state = 20; // coins of random colors
				}
				break;
			case 20: // coins of random colors
				if(GameState.NTT_Comm[GameState.cBobFinishing] == 1) { TaskManager.Remove(this); break; }

				TaskManager.Add2(new NTT_SG5_Banner(), TaskManager.TYPE_SG_GEN);
				// extra0 picks the banner image as an offset from the treasure banner sprite.
				GameState.TaskGen.extra0 = 0;
				
				// reset pickup count
				SubGameAux.SG5_PickupCt = 0;
				
				GameState.Log("Gems!!!");
				gen_type = 0;
				num2gen = 20;
				SetGenCt();
				state = 21;
			case 21: // generate coins
				if(Update() == 1)
				{
					SetDelayCt(100);
					state = 22; // delay
				}
				break;
			case 22: // delay
				if(UpdateDelayCt() == true)
				{
					state = 30; // bombs
				}
				break;
			case 30:
				if(GameState.NTT_Comm[GameState.cBobFinishing] == 1) { TaskManager.Remove(this); break; }

				TaskManager.Add2(new NTT_SG5_Banner(), TaskManager.TYPE_SG_GEN);
				GameState.TaskGen.extra0 = 1;
				
				GameState.Log("Bombs!");
				gen_type = 1;
				// Later runs drop more bombs: CurSG_Extra 3 gives 12 + 6 = 18.
				num2gen = 12 + GameState.CurSG_Extra * 2;
				SetGenCt();
				state = 31;
				
				// Unlike the gem wave, this case breaks, so the first bomb countdown starts on the
				// next tick.
				break;
			case 31:
				if(Update() == 1)
				{
					SetDelayCt(100);
					state = 32; // delay
				}
				break;
			case 32:
				if(UpdateDelayCt() == true)
				{
					state = 20; // top of loop
				}
				break;
		}
	}
	
	private int Update()
	{
		int rv = 0;
		
		// The countdown freezes while Bob is finishing, so no entities appear after the win.
		if(GameState.NTT_Comm[GameState.cBobFinishing] == 0) gen_ct -= Gen.Inter(Gen.Init(1));
		if(gen_ct <= 0)
		{
			SetGenCt();
			
			if(gen_type == 0)
			{
				TaskManager.Add2(new NTT_SG5_Coin(), TaskManager.TYPE_SG_GEN);
			}
			else
			{
				TaskManager.Add2(new NTT_SG5_Bomb(), TaskManager.TYPE_SG_GEN);
			}
			
			num2gen -= 1;
			if(num2gen <= 0)
			{
				rv += 1;
			}
		}
		return rv;
	}
	
	private void SetGenCt()
	{
		gen_ct = gen_ct_tab[gen_type] + Gen.GetRand(Gen.Init(8)); 
	}
	
	private void SetDelayCt(int ct)
	{
		delay_ct = Gen.Init(ct);		
	}
	
	private boolean UpdateDelayCt()
	{
		boolean rv = false;
		
		delay_ct -= Gen.Inter(Gen.Init(1));
		if(delay_ct <= 0)
		{
			rv = true; 
		}
		
		return rv;				
	}
	
}
