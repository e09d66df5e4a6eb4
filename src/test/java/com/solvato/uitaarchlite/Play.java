package com.solvato.uitaarchlite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.NTT_SG3.NTT_SG3_Hud_Timer;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;
import com.solvato.uitaarchlite.Statics.TaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches the game's activity under Robolectric, gives its view the screen stand-in
 * through the view's own surfaceCreated, so that the game's thread runs, and plays a script of
 * touches and keys in 480x320 game space.
 */
public class Play extends ExternalResource
{
	ActivityController<UitaArchLite> controller;
	UitaArchLite activity;
	UitaView view;
	ScreenHolder screen;
	private boolean fingerDown;

	public Play launch() throws InterruptedException
	{
		// A 60000 ms length lets the game's media players prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(UitaArchLite.class).setup();
		activity = controller.get();
		view = (UitaView) activity.findViewById(R.id.uitaarchlite);
		// Waits for the view's current thread to end before the screen holder is handed over.
		view.getThread().join();
		screen = new ScreenHolder();
		view.surfaceCreated(screen);
		return this;
	}

	/** Runs steps split by ';': wait N, tap X Y, hold X Y N, drag X1 Y1 X2 Y2, key back|menu, pause, shot NAME. */
	public Play play(String script) throws Exception
	{
		// A trailing ';' gives an empty step, which the "" case skips.
		for (String step : script.split(";"))
		{
			String[] w = step.trim().split("\\s+");
			switch (w[0])
			{
			case "wait": frames(Integer.parseInt(w[1])); break;
			case "tap": hold(n(w[1]), n(w[2]), 2); break;
			case "hold": hold(n(w[1]), n(w[2]), n(w[3])); break;
			case "drag": drag(n(w[1]), n(w[2]), n(w[3]), n(w[4])); break;
			case "key": key(w[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU); break;
			case "pause": controller.pause(); controller.resume(); break;
			case "shot": shot(w[1]); break;
			case "": break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		return this;
	}

	private static int n(String s)
	{
		return Integer.parseInt(s);
	}

	/** Lets the game run n frames, handing the main thread's messages (the ads) on meanwhile. */
	public void frames(int n) throws InterruptedException
	{
		int target = screen.frames() + n;
		while (screen.frames() < target)
		{
			// The main looper is run on every frame, so posted messages such as the ads' are
			// handled.
			shadowOf(Looper.getMainLooper()).idle();
			// A timed-out wait is only an error once the game thread has died; otherwise the loop
			// waits again.
			if (!screen.awaitFrame(Math.min(target, screen.frames() + 1)) && !view.getThread().isAlive())
				throw new IllegalStateException("the game thread has stopped; " + status());
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames, up to a limit, until the condition holds; false when it never did. */
	public boolean until(BooleanSupplier condition, int limit) throws InterruptedException
	{
		// The condition is checked before each frame, so a limit of 0 checks it once and runs
		// none.
		for (int i = 0; i < limit && !condition.getAsBoolean(); i++) frames(1);
		return condition.getAsBoolean();
	}

	public boolean until(int mode, int limit) throws InterruptedException
	{
		return until(() -> GameState.CurMode == mode, limit);
	}

	private static void check(boolean reached, String what)
	{
		if (!reached) throw new AssertionError("did not reach " + what + "; " + status());
	}

	/** From the start to the main menu, its options in place. */
	public Play toMenu() throws InterruptedException
	{
		launch();
		check(until(GameState.modeMENU, 200), "the menu");
		// 110 more frames let the menu's items arrive in place before any tap.
		frames(110);
		return this;
	}

	/** From the menu's Play to the map, its icons in place. */
	public Play toMap() throws InterruptedException
	{
		toMenu();
		hold(340, 140, 2);
		check(until(GameState.modeMAP, 100), "the map");
		frames(20);
		return this;
	}

	/** Selects a level of the island on show and plays it, past the helper screen where it shows. */
	public Play playLevel(int level) throws InterruptedException
	{
		Data.Coord at = Level.LevelDisplayCoords[GameState.CurPlayIsland * Level.NumLevelsPerIsland + level];
		// The first tap selects and the second plays; the first is skipped when the level is
		// already selected.
		if (GameState.CurPlayLevel != level) hold(at.cx, at.cy, 2);
		hold(at.cx, at.cy, 2);
		check(until(() -> GameState.CurMode == GameState.modeSG_Helper || GameState.CurMode == GameState.modeSG_PLAY, 100), "play");
		if (GameState.CurMode == GameState.modeSG_Helper)
		{
			// The helper takes no tap for its first frames, hence the 50-frame wait.
			frames(50);
			hold(240, 160, 2);
			check(until(GameState.modeSG_PLAY, 100), "play after the helper");
		}
		frames(20);
		return this;
	}

	/** Waits for the summary that ends a mini-game, and for its buttons. */
	public Play toSummary(int limit) throws InterruptedException
	{
		check(until(GameState.modeSG_Summary, limit), "the summary");
		frames(20);
		return this;
	}

	public interface Attempt
	{
		void play() throws Exception;
	}

	/**
	 * Plays the level until its summary, and again with Retry after a loss, at most tries times in
	 * all; true once one is won. The tests' players are simple and may lose a round.
	 */
	public boolean winWithin(int tries, Attempt attempt) throws Exception
	{
		for (int i = 1; ; i++)
		{
			attempt.play();
			// Returns on the last try even when lost, so no Retry follows it.
			if (SubGameAux.SG_BobWin == 1 || i == tries) return SubGameAux.SG_BobWin == 1;
			retry();
		}
	}

	/** Taps the summary's Retry, which stands elsewhere on the win and lose screens, and waits for play. */
	public Play retry() throws InterruptedException
	{
		// SG_OVER_TYPE 0 is the win screen, with Retry at 100,270; the lose screen has it at
		// 240,250.
		if (GameState.SG_OVER_TYPE == 0) hold(100, 270, 2);
		else hold(240, 250, 2);
		check(until(GameState.modeSG_PLAY, 100), "a retry");
		frames(20);
		return this;
	}

	/**
	 * Tile puzzle: turns the arrow tiles so that the Bob walks to the chest (or, when not to win,
	 * into a hole, off the grid or out of steps), then taps the crab to start him.
	 */
	public void solveTiles(boolean win) throws InterruptedException
	{
		// Three tile levels per island, picked by CurSG_Extra.
		int[] level = Data.SG3_Levels[GameState.CurPlayIsland * 3 + GameState.CurSG_Extra];
		// The grid is 5 rows of 9 columns.
		int[] dirs = new int[45];
		check(route(level, dirs, win), "a route");
		for (int i = 0; i < 45; i++)
		{
			if (dirs[i] == 0) continue;
			int r = i / 9, c = i % 9;
			// Taps needed to turn the tile from its current to the chosen direction: from 3 to 1
			// is (1 - 3 + 4) % 4 = 2 taps.
			for (int n = (dirs[i] - Data.SG3_Working[i] + 4) % 4; n > 0; n--)
				hold(240 + Data.TileDat[r * 3] * (c - 4), Data.TileDat[r * 3 + 1] + 80, 2);
		}
		// The crab only takes a tap once the timer task has reached y 56 (56 << 8 in fixed point).
		check(until(() -> tasks(NTT_SG3_Hud_Timer.class).get(0).ypos == 56 << 8, 100), "the crab");
		hold(240, 56, 2);
	}

	/** Walks as the Bob does from row 2, column 0, heading right; chooses the arrows not yet chosen. */
	private static boolean route(int[] level, int[] dirs, boolean win)
	{
		int[] grid = level.clone();
		// Directions: 1 up, 2 right, 3 down, 4 left.
		int r = 2, c = 0, d = 2;
		// Walks at most 31 steps; a walk that needs more counts as out of steps.
		for (int step = 1; step < 32; step++)
		{
			r += d == 1 ? -1 : d == 3 ? 1 : 0;
			c += d == 2 ? 1 : d == 4 ? -1 : 0;
			// A cell below 0 is a hole.
			if (r < 0 || r > 4 || c < 0 || c > 8 || grid[r * 9 + c] < 0) return !win;
			int i = r * 9 + c;
			// 5 is the chest; a 6 tile becomes a hole once walked over, and 1 is an arrow.
			if (grid[i] == 5) return win;
			if (grid[i] == 6) grid[i] = -1;
			if (grid[i] == 1)
			{
				if (dirs[i] == 0)
				{
					// Tries each direction in turn by walking again from the start; on failure the
					// cell is left unchosen for the caller.
					for (dirs[i] = 1; dirs[i] <= 4; dirs[i]++)
						if (route(level, dirs, win)) return true;
					dirs[i] = 0;
					return false;
				}
				d = dirs[i];
			}
		}
		return !win;
	}

	private void touch(int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Keeps a finger on the screen at x, y: puts it down, or slides it there. */
	public void press(int x, int y)
	{
		touch(fingerDown ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, x, y);
		fingerDown = true;
	}

	public void release()
	{
		// The release point is 0,0; only the UP action matters.
		if (fingerDown) touch(MotionEvent.ACTION_UP, 0, 0);
		fingerDown = false;
	}

	/** Walks by holding the left or right half of the screen toward dx, or lets go within the tolerance. */
	public void walk(int dx, int tolerance)
	{
		if (Math.abs(dx) < tolerance) release();
		else press(dx < 0 ? 100 : 380, 160);
	}

	/** The game's running tasks of a class, as a player would see them on screen. */
	@SuppressWarnings("unchecked")
	public static <T extends NTT_Base> List<T> tasks(Class<T> type)
	{
		List<T> found = new ArrayList<>();
		try
		{
			// TaskList is private, so it is read by reflection; empty slots are null and fail
			// isInstance.
			Field f = TaskManager.class.getDeclaredField("TaskList");
			f.setAccessible(true);
			for (NTT_Base t : (NTT_Base[]) f.get(null))
				if (type.isInstance(t)) found.add((T) t);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return found;
	}

	public void hold(int x, int y, int n) throws InterruptedException
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(int x1, int y1, int x2, int y2) throws InterruptedException
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for (int i = 1; i <= 8; i++)
		{
			// Eight even moves; from 400 to 150 the first lands at 400 + (-250) / 8 = 369.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void key(int code) throws InterruptedException
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(2);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(2);
	}

	/** Writes target/screens/NAME.png from the next frame and prints the status line. */
	public Bitmap shot(String name) throws Exception
	{
		Bitmap b = screen.takeShot();
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png")))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(name + ": " + status());
		return b;
	}

	public static String status()
	{
		int island = GameState.CurPlayIsland * Level.NumLevelsPerIsland;
		return "CurMode=" + GameState.CurMode + " CurSG=" + GameState.CurSG
				+ " CurPlayIsland=" + GameState.CurPlayIsland + " CurPlayLevel=" + GameState.CurPlayLevel
				+ " LevelScore=" + GameState.LevelScore + " SG_BobWin=" + SubGameAux.SG_BobWin
				+ " GamePaused=" + GameState.GamePaused + " LevelsDone="
				+ Arrays.toString(Arrays.copyOfRange(Level.LevelsDone, island, island + Level.NumLevelsPerIsland));
	}

	@Override
	protected void after()
	{
		if (view == null) return;
		// Stops the game thread and waits up to 2 s, so it does not run on into the next test.
		view.getThread().setRunning(false);
		try { view.getThread().join(2000); } catch (InterruptedException e) { }
	}
}
