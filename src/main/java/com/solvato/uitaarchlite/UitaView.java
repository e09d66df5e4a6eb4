/*
 * Hosts the game on a SurfaceView. A background UitaThread locks the canvas over and over and runs
 * one frame at a time: timing, input, task updates and sprite rendering. The surface callbacks
 * start and join that thread. A Handler created with the view takes the static AdsOn/AdsOff
 * requests, so the game thread can show or hide the ad banner on the UI thread. Thread and handler
 * are static, so these static calls reach only the most recently constructed view.
 */
package com.solvato.uitaarchlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;
import com.solvato.uitaarchlite.Statics.TaskManager;

/**
 * Surface view that hosts the game thread and the ad banner.
 */
public class UitaView extends SurfaceView implements SurfaceHolder.Callback  
{
	
    /**
     * One standard frame lasts 1000/30 ≈ 33.33 ms; updatePhysics measures elapsed time in 1/256 of
     * this.
     */
    public static final float               STANDARD_MILLISECONDS_PER_FRAME = 1000f / 30f;
    public static final float               DESIRED_FRAMES_PER_SECOND        = 30f;

	/** The game loop thread */
    private static UitaThread thread;
	public boolean BackFromPause = false;
	public boolean OC_Flag = false;
	public boolean SIS_Flag = false;
	
	public static int ShowAds=1;
	
	private static AdView mAd;

	private static Handler handler;

	
	public static Context ViewContext = null;

	private Bitmap mBackgroundImage;
	
	   public UitaView(Context context, AttributeSet attrs)
	   {
		   super(context, attrs);
		   		
	       // register our interest in hearing about changes to our surface
	       SurfaceHolder holder = getHolder();
	       holder.addCallback(this);
	       
	       ViewContext = context;

		   // Created on the thread that inflates the layout, so ad views are touched only on that
		   // thread. An arg1 of 2, or 999 from Scores, matches no action.
		   handler = new Handler() 
	       {
			    @Override public void handleMessage(Message msg)
			    {
			    	super.handleMessage(msg);
			    		
			    		if (msg.arg1 == 1) // ON
			    		{
			    		if (ShowAds == 1)
			    		{
			    		 mAd = (AdView) GameState.AppUita.findViewById(R.id.adView);
			    		 mAd.loadAd(new AdRequest());
			    		 mAd.setVisibility(View.VISIBLE);
			    		}
			    		}
			    		else if (msg.arg1 == 0) // OFF
			    		{
			    		if (mAd != null)
			    			{
			    			mAd.setVisibility(View.GONE);
			    			mAd = null;
			    			
			    			}
			    		}
			    		else if (msg.arg1 == 2) // new ad request, nothing done
			    		{
			    		}
			    }//end handle
			
	       };
	       
	       // Started while mRun is still false, so run() returns at once and the thread ends.
	       // surfaceCreated replaces the terminated thread, because a Java thread cannot be
	       // started twice.
	       thread = new UitaThread(holder, context, new Handler() { });
	       thread.start();
	       
		   // SIS_Flag still has its default false during construction, so this block runs on every
		   // construction.
		   if (!SIS_Flag) // first time
		   {
		     GameState.Log("Initialise TASKMANAGER, SPRITE, AUDIO!!");
		     TaskManager.InitAll(0);
		     Audio.InitAll(context);
		     Sprite.InitSprList();
		     context.getResources();

		   }
		   
		   
		 }

	   public UitaThread getThread()
	   {
		        return thread;
	   }

	   public void onWindowFocusChanged(boolean hasWindowFocus)
	   {
	   }

	public void setTextView(TextView textView)
	{
	}

	/* Callback invoked when the surface dimensions change. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
	        int height)
	{
	    thread.setSurfaceSize(width, height);	
	}

	/*
	 * Callback invoked when the Surface has been created and is ready to be
	 * used.
	 */
	public void surfaceCreated(SurfaceHolder holder)
	{
		GameState.Log("surfaceCreated");
		GameState.Log("Previously paused:" + BackFromPause);
		GameState.Log("OC_Flag:" + OC_Flag);
		// Start the game thread unless the activity was just recreated after being stopped
		
		boolean nt = false;
		
		// The first surface after onCreate starts the loop only if the activity was not stopped
		// earlier. Any later surface creation always starts it.
		if (OC_Flag == true)
		{
			OC_Flag = false;
			if (BackFromPause == false) nt = true;
		}
		else nt = true;
		
	    if (nt)
		{
		  if (thread.getState() == Thread.State.TERMINATED)
		  {
			  thread = null;
		      thread = new UitaThread(holder, this.getContext(), new Handler());
		    }
		
	      // Setting the clock 100 ms ahead makes updatePhysics report zero movement for the first
	      // frames.
	      thread.mLastTime = System.currentTimeMillis() + 100;
	      thread.setRunning(true);
	      thread.start();
		}

	}

	/*
	 * Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. WARNING: after this method returns, the Surface/Canvas must
	 * never be touched again!
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		
		boolean retry = true;
		GameState.Log("surfaceDestroy() called");
 	    thread.setRunning(false);
	    // Joins again after each interrupt until the thread has ended, so nothing draws on the
	    // surface after this returns.
	    while (retry)
	    {
	        try
	        {
	            thread.join();
	            retry = false;
	        }
	        catch (InterruptedException e)
	        {
	        }
	    }
	} 
	
	public static void AdsOn()
	{
		Message m = new Message();
		m.arg1=1;
		handler.sendMessage(m);
	}


	public static void AdsOff()
	{
		Message m = new Message();
		m.arg1=0;
		handler.sendMessage(m);
	}
	
	public static void RequestNewAd()
	{
		Message m = new Message();
		m.arg1=2;
		handler.sendMessage(m);
	}
	
					public static void Scores()
					{
						Message m = new Message();
						m.arg1=999;
						handler.sendMessage(m);
					} // scores()
		
    class UitaThread extends Thread
    {
    	private int mMode;

    	private SurfaceHolder mSurfaceHolder;
    	private Context mContext;
    	
    	// Update Timers
    	private long mLastTime = System.currentTimeMillis();
        	private final int  shots = 0;
        	private int totalinter = 0;
        	private int numinter = 0;
        	private int aveinter = 0;

    	// The game thread ON/OFF
    	public volatile boolean mRun = false;

    	public UitaThread(SurfaceHolder surfaceHolder, Context context, Handler handler)
    	{
    	    	    mSurfaceHolder = surfaceHolder;
    		    mContext       = context;
    	}
    	
    	public void doStart()
    	{
    	    synchronized (mSurfaceHolder)
    	    {
    	        mLastTime = System.currentTimeMillis() + 100;
    	    }
    	}

    	/**
    	 * Each frame runs in a fixed order: scale, time step, sprite list reset, input edges, task
    	 * logic, render, unscale. Tasks therefore see this frame's input and time step, and only
    	 * sprites queued this frame get drawn.
    	 */
    	public void run()
    	{
    	  while (mRun)
    	  {
    		 Canvas c = null;
    	         try
    	         {
    	             c = mSurfaceHolder.lockCanvas(null);
    	             synchronized (mSurfaceHolder)
    	             {
    	            	 Sprite.SetScreenScale(c);
    	            	 updatePhysics(1);
    	            	 Sprite.ResetSprList();
    	            	 
    	            	 UitaArchLite.UpdateInput();

    	            	 TaskManager.Update(c);
    	                 Sprite.RenderSpriteList();

    	                 Sprite.RestoreScreenScale(c);
    	             }
    	         } finally {
    	             // do this in a finally so that if an exception is thrown
    	             // during the above, we don't leave the Surface in an
    	             // inconsistent state
    	             if (c != null) {
    	                 // Posting only a non-null canvas; lockCanvas can return null when no
    	                 // surface is available.
    	                 mSurfaceHolder.unlockCanvasAndPost(c);
    	             }
    	       }
    	    }
    	 }
    	
    	public void setRunning(boolean b)
    	{
    	        mRun = b;
    	}

    	public void setSurfaceSize(int width, int height)
    	{
    	}
    	
    	public void unpause()
    	{
    	    // Move the real time clock up to now
    	    synchronized (mSurfaceHolder) {
    	        mLastTime = System.currentTimeMillis() + 100;
    	    }
    	}

    	private void doDraw(Canvas canvas)
    	{
    	}

    	/**
    	 * Converts real elapsed time into Sprite.interUpdate, where 256 is one standard frame. For
    	 * example, 50 ms gives 256*50/33.33 = 384, which is 1.5 frames.
    	 */
    	private void updatePhysics(int savelast)
    	{
           	long now = System.currentTimeMillis();

    	    	// Do some updating
    	    	if (mLastTime > now)
    	    	{
    	    		// Sleep or no update
    	   	 	Sprite.interUpdate = 0;
    	    	}
    	    	else
    	    	{
    	    		long elapsed = (now - mLastTime);

    	    		 {
    	    			 mLastTime = now;
    	    		     Sprite.interUpdate = (int) (256L * elapsed / STANDARD_MILLISECONDS_PER_FRAME);
    	    		 }


    	    		// Caps a long stall at three frames (768), so game objects do not jump too far
    	    		// in one step.
    	    		if (Sprite.interUpdate > 256*3)
    	    		{
    	    			GameState.Log("Hit Max update");
    	    			Sprite.interUpdate = 256*3;
    	    		}

    	    		// Keeps a running average of the step; it is updated only on frames where time
    	    		// advanced.
    	    		numinter++;
    	    		totalinter += Sprite.interUpdate;
    	    		aveinter = totalinter/numinter;

    	    		Gen.UpdateGenCt();
    	    	}
    	  }
    }  
}
