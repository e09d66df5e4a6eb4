package com.solvato.uitaarchlite.NTT_Gen;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

/**
 * Screen fade: moves FadePos toward TgtFadePos while a fade is active and covers the screen with
 * the black sprite at that alpha.
 */
public class NTT_Fade extends NTT_Base
{
	/**
	 * 0xff00 / 16 = 4080, so a fade across the whole range takes 16 steps of Gen.Inter(FADE_STEP).
	 */
	private static final int FADE_STEP = 0xff00 / 16;

	@Override
	public void Run(int c)
	{
		if (GameState.FadeActive == 1)
		{
			if (GameState.FadePos < GameState.TgtFadePos)
			{
				GameState.FadePos += Gen.Inter(FADE_STEP);
				if (GameState.FadePos >= GameState.TgtFadePos) GameState.FadeActive = 0;
			}
			else
			{
				GameState.FadePos -= Gen.Inter(FADE_STEP);
				if (GameState.FadePos <= GameState.TgtFadePos) GameState.FadeActive = 0;
			}
			// Snaps to the target so that the last step's overshoot never shows.
			if (GameState.FadeActive == 0) GameState.FadePos = GameState.TgtFadePos;
		}
		// At alpha 0 no sprite is added at all.
		if (GameState.FadePos > 0)
		{
			Sprite.AddSprite(255, Gen.Init(Sprite.sprFadeBG), Gen.Init(240), Gen.Init(160), 0, Sprite.scaleONE, GameState.FadePos);
		}
	}
}
