/*
 * Runs the game's Android activity. Touch and hardware-key callbacks on the UI thread only record
 * raw state in static fields. The game thread calls UpdateInput once per frame to turn that state
 * into one-frame press edges, and game code reads them through the Get* accessors. The class also
 * drives one looping MediaPlayer for background music, saves or reloads preferences through
 * GameState at lifecycle points, stops the game thread on stop, and releases the player on
 * destroy.
 */
package com.solvato.uitaarchlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.solvato.uitaarchlite.Statics.Audio;
import com.solvato.uitaarchlite.Statics.GFX;
import com.solvato.uitaarchlite.Statics.GameState;

public class UitaArchLite extends Activity implements View.OnTouchListener{
	public static int 	 __CHEAT__		= 0;
	private static int   seek  			= 0;
	private static float vol   			= 0;
	private static MediaPlayer mp 		= null;
    /**
     * Starts at -100, so until the first touch the reported X lies left of the screen.
     */
    private static int   TouchX 		= -100;
    private static int   TouchY 			= 0;
    /**
     * Touched is 1 while a finger is down during play; Touched_Pause is 1 while a finger is down
     * during pause. At most one of them is 1 at a time.
     */
    private static int   Touched 		= 0;
    private static int   Touched_Pause 	= 0;
    /**
     * These hold 1 only on the frame in which the matching press begins. UpdateInput computes them
     * from the *_old copies.
     */
    private static int   TouchedDebounce = 0;
    private static int	 TouchedDebounce_Pause = 0;
    private static int   Touched_old		 = 0;
    private static int   Touched_old_Pause = 0;

    public static final int Midi_Menu	= 0;
    public static final int Midi_Map	= 1;
    public static final int Midi_SG0	= 2;
    public static final int Midi_SG1	= 3;
    public static final int Midi_SG2	= 4;
    public static final int Midi_SG3	= 5;
    public static final int Midi_SG4	= 6;
    public static final int Midi_SG5	= 7;

    public static final String UitaFullPrefs = "uitabiaprefs";
	public static final String   PrivateKey = "YOUR_PRIVATE_KEY";
    public static final String   AppID      = "YOUR_APP_ID";
    private static Vibrator Vibe;

    /**
     * Entries are indexed by the Midi_* constants, so the order here must match midivols and
     * midiseek.
     */
    private static int[] midilist =  {
    	  R.raw.m_menu,
    	  R.raw.m_map,
    	  R.raw.m_sg0,
    	  R.raw.m_sg1,
    	  R.raw.m_sg2,
    	  R.raw.m_sg3,
    	  R.raw.m_sg4,
    	  R.raw.m_sg5};

    // Per-track volume and start offset (ms), indexed by the Midi_* constants
    private static float[] midivols = { 0.1f, 0.025f, 0.075f, 0.05f, 0.05f, 0.1f, 0.1f, 0.1f};
    private static int[]   midiseek = {0, 2000, 0, 0, 0, 0,29000, 0};

    // For debounce tests
    private static boolean prevBackPressed = false;
    private static boolean BackPressedDebounce = false;
    private static boolean prevMenuPressed = false;
    private static boolean MenuPressedDebounce = false;

    /** A handle to the thread that's actually running the animation. */
    private UitaView.UitaThread mUitaThread;
    /** A handle to the View in which the game is running. */
    private UitaView mUitaView;

    public float fUpdate;

    private int sdk = Build.VERSION.SDK_INT;
    private int min_sdk = Build.VERSION_CODES.ECLAIR;

    /**
     * Invoked during init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
 	   super.onCreate(savedInstanceState);

 	   // Disable Title bar
 	    requestWindowFeature(Window.FEATURE_NO_TITLE);

        GameState.Log("OnCreate >> setContentView init");
        setContentView(R.layout.uitaarch_layout);
        GameState.Log("OnCreate >> setContentView done");

        Runtime info = Runtime.getRuntime();
        GameState.Log("Mem OnCreate: " + info.freeMemory());

        mUitaView   = (UitaView) findViewById(R.id.uitaarchlite);
        mUitaThread = mUitaView.getThread();

        GameState.AppUita = this;
        GFX.SetDisplayMetrics();

        // A non-null bundle means the activity is being recreated; the finish check below reads
        // this flag.
        if (savedInstanceState == null)
        {
    	    GameState.Log(">>>>                            SIS NULL");
    	    mUitaView.SIS_Flag = false;
    	    }
	    else
    	    {
    	    	GameState.Log(">>>>                            SIS NON-NULL");
    	    	mUitaView.SIS_Flag = true;
    	    }

    	    // Defaults are reset first so that the stored preferences loaded next overwrite them.
    	    GameState.ResetGame();
    	    GameState.GetPrefs(this);
            mUitaView.OC_Flag = true;

           // Vibe must be set before any vibrate call, because vibrate dereferences it whenever
           // haptics are on.
           Vibe= (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

           if ((mUitaView.BackFromPause) && (mUitaView.SIS_Flag))
           	finish();

           mUitaView.setOnTouchListener(this);
    }

    public void ShowScore(int score)
	{
    	return;
	}
	/**
	 * Replaces the current track with track m, which must be a valid Midi_* index. For example,
	 * Midi_SG4 (6) starts 29000 ms in at volume 0.1 and loops.
	 */
	public static void SetMusic(int m)
	{
		if (mp != null)
		{
			 mp.stop();
			 mp.release();
		}

		mp = MediaPlayer.create(GameState.AppUita , midilist[m]);
		vol = midivols[m];
		seek = midiseek[m];
		mp.seekTo(seek);

		// With music off the track still plays, only muted, so ToggleMusic can unmute it without
		// restarting it.
		if (GameState.MusicOn == true) mp.setVolume(vol, vol);
		else mp.setVolume(0,0);
		mp.setLooping(true);
		mp.start();
	}

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        GameState.Log("OnActivityResult called");
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        GameState.SetPrefs(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState)
    {
        super.onRestoreInstanceState(inState);
        GameState.GetPrefs(this);
    }

    /**
     * Needs a player created by SetMusic. Unmuting uses a fixed 0.05, not the current track's
     * midivols entry.
     */
    public static void ToggleMusic()
    {
    	if (GameState.MusicOn == true)
    			 {
    			 mp.setVolume(0,0);
    			 GameState.MusicOn = false;
    			 }
    	else 	 {
    			 mp.setVolume(0.05f,0.05f);
    			 GameState.MusicOn = true;
    			 }

    }

    public static void ToggleSFX()
    {

    	if (GameState.SFXOn == true)
    			 {
    			 GameState.SFXOn = false;
    			 }
    	else 	 {
    			 GameState.SFXOn = true;
    			 // Plays a sample only when switching on, so the user hears the new setting.
    			 // ToggleVibrate does the same with a 100 ms vibration.
    			 Audio.playSound(Audio.SFX_GenSelect, 96);
    			 }
    }

    public static void ToggleVibrate()
    {

    	if (GameState.HapticOn == true)
    			 {
    			 GameState.HapticOn = false;
    			 }
    	else 	 {
    			 GameState.HapticOn = true;
    			 vibrate(100);
    			 }
    }

    public void EndApp()
    {
    	finish();
    }

    /**
     * Records the pointer position and which press flag is set; the game thread samples these
     * later. Returning true keeps the view receiving the rest of the gesture.
     */
    public boolean onTouch(View v, MotionEvent event)
  	{
  		switch (event.getAction())
  	 	 {
  			case MotionEvent.ACTION_DOWN:
  				TouchX = (int) event.getX();
  				TouchY = (int) event.getY();
  				// The pause state at the moment of touch decides which flag is set. A touch made
  				// while paused does not count as a play touch.
  				if (GameState.GamePaused == 0)
  					 {
  					 Touched = 1;
  					 Touched_Pause = 0;
  					 }
  				else
  					{
  					Touched = 0;
  					Touched_Pause = 1;
  					}
  				break;
  			case MotionEvent.ACTION_UP:
  				Touched = 0;
  				Touched_Pause = 0;
  				break;
  			case MotionEvent.ACTION_MOVE:
  				TouchX = (int) event.getX();
  				TouchY = (int) event.getY();
  				break;
  		 }

  	      try
  	      {
  	    	  // Sleeps 16 ms on every touch event before returning, which spaces out the events
  	    	  // handled on the UI thread.
  	    	  Thread.sleep(16);
  	      } catch (InterruptedException e) {
  	         e.printStackTrace();
  	      }



  		return true;
  	}

    /**
     * Must run exactly once per frame; the game loop calls it before TaskManager.Update. Calling
     * it twice in a frame would clear the edges before game code sees them.
     */
    public static void UpdateInput()
    {
    	// XOR with all ones is bitwise NOT, so this keeps bits newly set since the last frame.
    	// With old 0 and now 1 the result is 1; with old 1 and now 1 it is 0.
    	TouchedDebounce = (Touched_old ^0xffffffff) & Touched;
   		Touched_old = Touched;

   		TouchedDebounce_Pause = (Touched_old_Pause ^0xffffffff) & Touched_Pause;
   		Touched_old_Pause = Touched_Pause;

   		// For debounce tests
   		BackPressedDebounce = false;
   		// Applies the same rising-edge rule to the back and menu flags, so BackPressedDebounce is
   		// true on one frame per press.
   		if (GetBackPressed() == true)
   			if (prevBackPressed == false)
   				{
   				prevBackPressed = true;
   				BackPressedDebounce = true;
   				}
   			else { ; }
   		else prevBackPressed = false;

   		MenuPressedDebounce = false;
   		if (GetMenuPressed() == true)
   			if (prevMenuPressed == false)
   				{
   				prevMenuPressed = true;
   				MenuPressedDebounce = true;
   				}
   			else { ; }
   		else prevMenuPressed = false;
    }

    /**
     * A pmode of 0 selects the play-state flag; any other value selects the pause-state flag.
     */
    public static int GetPressed(int pmode)
    {
        return (pmode == 0) ? Touched: Touched_Pause;
    }

    public static int GetPressedDebounce(int pmode)
    {
        return (pmode == 0)? TouchedDebounce : TouchedDebounce_Pause;
    }

    public static int GetX()
    {
        return TouchX;
    }

    public static int GetY()
    {
       return TouchY;
    }

    /**
     * Below ECLAIR, back is flagged on key down. On ECLAIR and later, key down clears the flag and
     * hands the key to the framework, and onKeyUp raises it. Repeats are ignored in both cases.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
       boolean handled=true;

       if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
       {
    	   if (sdk < min_sdk) onBackPressed();
    	   else
    	   {
    		   GameState.BackPressed = false;
    		   handled = super.onKeyDown(keyCode, event);
    	   }
       }
       else if (keyCode == KeyEvent.KEYCODE_MENU)
       {
    	   // The menu flag stays set until the menu key is released in onKeyUp.
    	   onMenuPressed();
       }
       else handled = super.onKeyDown(keyCode, event);

       return handled;
    }

    /**
     * Reports unlisted keys as not handled without passing them to the framework.
     */
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
       boolean handled=true;

       if (keyCode == KeyEvent.KEYCODE_BACK)
       {
    	   if (sdk < min_sdk) GameState.BackPressed = false;
    	   else onBackPressed();
       }
       else if (keyCode == KeyEvent.KEYCODE_MENU)
       {
    	   GameState.MenuPressed = false;
       }
       else handled = false;

       return handled;
    }

    public void onBackPressed()
    {
       // Only sets a flag; the game reacts to it through UpdateInput on its own thread.
       GameState.BackPressed = true;
       GameState.Log("BACK PRESSED");
    }

    public static boolean GetBackPressed()
    {
       return GameState.BackPressed;
    }

    public static boolean GetBackPressedDebounce()
    {
       return BackPressedDebounce;
    }

    public void onMenuPressed()
    {
       GameState.MenuPressed = true;
    }

    public static boolean GetMenuPressed()
    {
       return GameState.MenuPressed;
    }

    public static boolean GetMenuPressedDebounce()
    {
       return MenuPressedDebounce;
    }

    /**
     * Saves preferences, then ends the whole process at once, skipping the remaining activity
     * lifecycle callbacks.
     */
    public static void DoFinish()
    {
    	GameState.Log("Quit App ");
    	GameState.SetPrefs(GameState.AppUita);
    	System.exit(0);
    }

    public static void vibrate()
    {
    	vibrate(30);
    }

	 public static void vibrate(long milliseconds)
	 {
       if (GameState.HapticOn) Vibe.vibrate(milliseconds);
	 }

	    @Override
	    protected void onStart()
	    {
	        GameState.Log(">>>> onStart() called");
	        super.onStart();
          }

	    @Override
	    protected void onRestart()
	    {
	        GameState.Log(">>>> onRestart() called");
	        super.onRestart();
	        // Resumes music that onPause or onStop paused.
	        if (mp != null) mp.start();
	    }

	    @Override
		protected void onResume()
		{

	        GameState.Log(">>>> onResume() called");
	        super.onResume();

	        GameState.GetPrefs(this);

	        // Each resume lowers hs_flag by one until it reaches 0; onStop zeroes it.
	        if (GameState.hs_flag > 0) GameState.hs_flag--;

	    }

	    /**
	     * Invoked when the Activity loses user focus.
	     */
	    @Override
	    protected void onPause()
	    {
	        GameState.Log(">>>> onPause() called");
	        super.onPause();
	        // Marks the game paused, so later touches go to Touched_Pause.
	        GameState.GamePaused = 1;
	        GameState.SetPrefs(this);
	        Audio.stopAllSound();
	        if (mp != null) mp.pause();
	    }

	    @Override
	    protected void onStop()
	    {
	    	GameState.Log(">>>> onStop() called");
	        super.onStop();

	        // Ends the game loop. BackFromPause then stops surfaceCreated from restarting the loop
	        // right after a recreate.
	        mUitaView.getThread().setRunning(false);
	    	mUitaView.BackFromPause = true;
	        if (mp != null) mp.pause();
	        GameState.hs_flag = 0;
	    }

	    @Override
	    protected void onDestroy()
	    {
	    	GameState.Log(">>>> onDestroy() called");
	        super.onDestroy();
	        GameState.SetPrefs(this);
	        // Setting mp to null makes the null checks in SetMusic, onRestart and onPause skip the
	        // released player.
	        if (mp != null) { mp.release(); mp = null; }
	    }

}
