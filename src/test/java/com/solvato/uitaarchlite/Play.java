package com.solvato.uitaarchlite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Level;
import com.solvato.uitaarchlite.Statics.SubGameAux;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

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

	public Play launch() throws InterruptedException
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(UitaArchLite.class).setup();
		activity = controller.get();
		view = (UitaView) activity.findViewById(R.id.uitaarchlite);
		view.getThread().join();
		screen = new ScreenHolder();
		view.surfaceCreated(screen);
		return this;
	}

	/** Runs steps split by ';': wait N, tap X Y, hold X Y N, drag X1 Y1 X2 Y2, key back|menu, pause, shot NAME. */
	public Play play(String script) throws Exception
	{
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
			shadowOf(Looper.getMainLooper()).idle();
			if (!screen.awaitFrame(Math.min(target, screen.frames() + 1)) && !view.getThread().isAlive())
				throw new IllegalStateException("the game thread has stopped; " + status());
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, up to a limit of frames, until the game reaches the mode; false when it didn't. */
	public boolean until(int mode, int limit) throws InterruptedException
	{
		for (int i = 0; i < limit && GameState.CurMode != mode; i++) frames(1);
		return GameState.CurMode == mode;
	}

	private void touch(int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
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
		view.getThread().setRunning(false);
		try { view.getThread().join(2000); } catch (InterruptedException e) { }
	}
}
