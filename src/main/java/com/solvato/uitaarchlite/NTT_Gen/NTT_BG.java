package com.solvato.uitaarchlite.NTT_Gen;

import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

/**
 * Full screen background: draws sprite extra0 at the back, moved down by extra1, and sprite extra2
 * just in front of it when set.
 */
public class NTT_BG extends NTT_Base
{
	@Override
	public void Run(int c)
	{
		// Both layers sit at the centre of the 480x320 screen; extra1 is added in 24.8 fixed
		// point, so 256 moves them one pixel down.
		Sprite.AddSprite(0, Gen.Init(extra0), Gen.Init(240), Gen.Init(160) + extra1, 0, Sprite.scaleONE, Sprite.alphaFULL);
		if (extra2 != 0)
		{
			Sprite.AddSprite(1, Gen.Init(extra2), Gen.Init(240), Gen.Init(160) + extra1, 0, Sprite.scaleONE, Sprite.alphaFULL);
		}
	}
}
