/*
 * Launches the game and checks that until(modeMENU, 150) succeeds and that the mode is still
 * modeMENU 120 frames later. A shot of the screen must then show the orange option colour at x 250
 * on each of y 140, 190 and 240.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.solvato.uitaarchlite.Statics.GameState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Rule public Play game = new Play();

	/** Orange is the placeholder colour of the menu's action options. */
	static boolean optionAt(Bitmap b, int x, int y)
	{
		int p = b.getPixel(x, y);
		// A pixel matches when red is above 200, green is between 100 and 160, and blue is below
		// 80; (230, 130, 40) matches, while pure red fails on green.
		return Color.red(p) > 200 && Color.green(p) > 100 && Color.green(p) < 160 && Color.blue(p) < 80;
	}

	@Test
	public void passesTheIdentAndShowsTheMenu() throws Exception
	{
		game.launch();
		assertTrue("ident runs to the menu", game.until(GameState.modeMENU, 150));
		game.frames(120);
		assertEquals(GameState.modeMENU, GameState.CurMode);
		Bitmap b = game.shot("start_menu");
		for (int y : new int[] {140, 190, 240})
			assertTrue("option at y " + y, optionAt(b, 250, y));
	}
}
