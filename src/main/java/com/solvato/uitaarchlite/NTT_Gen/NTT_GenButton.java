package com.solvato.uitaarchlite.NTT_Gen;

import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.Collision;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

/**
 * Button with frame fr at xpos, ypos: a touch on it asks to leave for mode extra0, once.
 */
public class NTT_GenButton extends NTT_Base
{
	public NTT_GenButton()
	{
		state = 1;
	}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1:
			depth = 128;
			// fr >> 8 takes the sprite index from the 24.8 frame; half the width and height are
			// the touch extents.
			xdim = Gen.Init(Sprite.GetSprWidth(fr >> 8) / 2);
			ydim = Gen.Init(Sprite.GetSprHeight(fr >> 8) / 2);
			state = 2;
			// fall through: the button shows from its first frame
		case 2:
			// Touches are ignored while a fade runs.
			if (!Gen.FadeIsActive() && Collision.TouchedNTT(this, 0))
			{
				Audio.playSound(Audio.SFX_GenSelect);
				GameState.NewMode(extra0);
				// State 3 has no case, so the button keeps drawing but never asks twice.
				state = 3;
			}
			break;
		}
		Sprite.AddSprite(depth, fr, xpos, ypos, 0, Sprite.scaleONE, Sprite.alphaFULL);
	}
}
