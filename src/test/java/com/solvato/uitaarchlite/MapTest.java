/*
 * Drives the game through the Play rule from the menu to the map. It taps a level to select it,
 * drags between islands, and checks that a locked island starts nothing. It also checks that the
 * first play of a mini-game type shows the helper and a later play does not, and that the ad shows
 * on the map and hides in play.
 */
package com.solvato.uitaarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.solvato.uitaarchlite.Statics.GameState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest
{
	@Rule public Play game = new Play();

	@Test
	public void selectSwipeAndPlayThroughTheHelperOnce() throws Exception
	{
		game.toMap();
		assertTrue("the marker stands at its level", GameState.MapBobAtTarget);
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.adView).getVisibility());
		assertEquals(0, GameState.CurPlayLevel);
		// A tap on this icon selects level 2, and the 30 frames let the marker reach it before the
		// screenshot samples its colour.
		game.hold(202, 181, 2);
		game.frames(30);
		assertEquals("a tap selects", 2, GameState.CurPlayLevel);
		assertEquals(GameState.modeMAP, GameState.CurMode);
		int marker = game.shot("map_marker").getPixel(225, 199);
		assertTrue("the marker stands by the level", Color.red(marker) > 200 && Color.green(marker) < 80);

		// A right-to-left drag of 250 pixels moves to the next island; dragging back the other way
		// later returns to island 0.
		game.drag(400, 160, 150, 160);
		game.frames(40);
		assertEquals("a drag moves to the next island", 1, GameState.CurPlayIsland);
		assertEquals("a locked island has nothing to play", -1, GameState.CurPlayLevel);
		// Two taps on one icon would select and then start its level, but on the locked island the
		// mode stays modeMAP.
		game.hold(74, 240, 2);
		game.hold(74, 240, 2);
		game.frames(20);
		assertEquals(GameState.modeMAP, GameState.CurMode);
		game.drag(100, 160, 400, 160);
		game.frames(40);
		assertEquals(0, GameState.CurPlayIsland);

		// The first tap selects and the second plays; NTT_Control.StartMode turns the first
		// modeSG_PLAY of each mini-game type into modeSG_Helper.
		game.hold(65, 240, 2);
		game.hold(65, 240, 2);
		assertTrue("first play shows the helper", game.until(GameState.modeSG_Helper, 100));
		assertEquals(View.GONE, game.activity.findViewById(R.id.adView).getVisibility());
		game.frames(50);
		game.hold(240, 160, 2);
		assertTrue("a tap starts the game", game.until(GameState.modeSG_PLAY, 100));
		assertEquals(GameState.SG_0, GameState.CurSG);

		// Back pauses play, and y 250 is the pause panel's fourth item, To Map, which shows only
		// in play.
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		game.hold(240, 250, 2);
		assertTrue(game.until(GameState.modeMAP, 100));
		game.frames(20);
		game.hold(65, 240, 2);
		// SG_Helpers is now set for this type, so the mode goes straight to play.
		game.until(() -> GameState.CurMode != GameState.modeMAP, 100);
		assertEquals("a later play skips the helper", GameState.modeSG_PLAY, GameState.CurMode);
	}
}
