package com.solvato.uitaarchlite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's start: mvn -q test -Dtest=Start -Dplay="wait 90; tap 340 140; wait 60; shot map".
 * Without -Dplay it runs to the menu and takes a shot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Rule public Play game = new Play();

	@Test
	public void start() throws Exception
	{
		// A script given by -Dplay replaces the default run to the menu.
		String script = System.getProperty("play");
		game.launch().play(script != null ? script : "wait 120; shot menu");
		// The final shot is taken whichever script ran.
		game.shot("end");
	}
}
