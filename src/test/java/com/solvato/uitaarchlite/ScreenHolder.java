package com.solvato.uitaarchlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stand-in for the device's screen: lends the game thread a 480x320 bitmap canvas each frame and
 * paces the frames at 30 a second.
 */
class ScreenHolder implements SurfaceHolder
{
	private final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);
	private long nextFrame;
	private int frames;
	private boolean shotWanted;
	private Bitmap shot;

	@Override
	public Canvas lockCanvas(Rect dirty)
	{
		long now = System.currentTimeMillis();
		// Sleeps to the next 1000/30 = 33 ms slot. An interrupted sleep returns null and draws
		// nothing.
		if (nextFrame > now)
		{
			try { Thread.sleep(nextFrame - now); } catch (InterruptedException e) { return null; }
		}
		// The max stops a late frame from building a backlog of frames with no wait.
		nextFrame = Math.max(now, nextFrame) + 1000 / 30;
		// The one bitmap is reused, so each frame starts black.
		canvas.drawColor(Color.BLACK);
		return canvas;
	}

	@Override
	public Canvas lockCanvas()
	{
		return lockCanvas(null);
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas c)
	{
		frames++;
		if (shotWanted)
		{
			// Copied under the lock, so takeShot gets a whole posted frame that the next draw
			// cannot change.
			shot = screen.copy(Bitmap.Config.ARGB_8888, false);
			shotWanted = false;
		}
		// Wakes awaitFrame and takeShot.
		notifyAll();
	}

	synchronized int frames()
	{
		return frames;
	}

	/** Waits up to a second for the next frame; false when none came. */
	synchronized boolean awaitFrame(int count) throws InterruptedException
	{
		// count is a total frame count, not a number of frames more. wait(50) frees the lock so
		// that frames can post.
		long end = System.currentTimeMillis() + 1000;
		while (frames < count && System.currentTimeMillis() < end) wait(50);
		return frames >= count;
	}

	/** The next whole frame that the game draws. */
	synchronized Bitmap takeShot() throws InterruptedException
	{
		// Has no time limit: if the game stops posting frames, this never returns.
		shotWanted = true;
		while (shotWanted) wait(50);
		return shot;
	}

	@Override public void addCallback(Callback callback) {}
	@Override public void removeCallback(Callback callback) {}
	@Override public boolean isCreating() { return false; }
	@Override public void setType(int type) {}
	@Override public void setFixedSize(int width, int height) {}
	@Override public void setSizeFromLayout() {}
	@Override public void setFormat(int format) {}
	@Override public void setKeepScreenOn(boolean screenOn) {}
	/**
	 * Matches the bitmap's size.
	 */
	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, 480, 320); }
	@Override public Surface getSurface() { return null; }
}
