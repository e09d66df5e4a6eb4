package com.solvato.uitaarchlite.Statics;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solvato.uitaarchlite.R;

import java.util.HashMap;

/**
 * Sound effects through one SoundPool of up to 8 streams, indexed by the SFX_ slot numbers.
 */
public class Audio {

	/**
	 * Slots are used as indices into SFXID, so every slot must stay below 48.
	 */
	public static final int sfxNUM = 48;
	
    private static HashMap<Integer, Integer> mSoundPoolMap;
    private static SoundPool mSoundPool;
    private static AudioManager  mAudioManager;
    private static Context mContext;
    public static float streamVolume;
    
    /**
     * Only the latest stream of each slot is kept, so stop, resume and rate changes affect only
     * the last play of that sound.
     */
    private static int[] SFXID = new int[sfxNUM];//Stream ID of the last play of each sound slot
    
    private static float ffreq;
    
    //Various SFX slots    
    public static final int SFX_GenSelect = 1;
    public static final int SFX_MineExplosion = 2;
    public static final int SFX_Splash = 3;
    public static final int SFX_Slide = 4;
    public static final int SFX_Pause = 5;
    public static final int SFX_Turbo = 6;
    public static final int SFX_Yeah = 7;
    public static final int SFX_Jump = 8;
    public static final int SFX_MineWarning = 9;
    public static final int SFX_BalloonPop = 10;
    public static final int SFX_GenPickup = 11;
    public static final int SFX_LoseGame = 12;
    public static final int SFX_MoreSpeed = 13;
    public static final int SFX_WinGame = 14;
    public static final int SFX_HangWhoosh = 15;
    public static final int SFX_BalloonExplosion = 16;
    public static final int SFX_Finishing = 17;
    public static final int SFX_WaterSkim = 18;
    public static final int SFX_Three = 19;
    public static final int SFX_Two = 20;
    public static final int SFX_One = 21;
    public static final int SFX_Go = 22;
    public static final int SFX_BonusPickup = 23;
    public static final int SFX_SandStep = 24;
    public static final int SFX_BeachBallHit = 25;
    public static final int SFX_BeachBallDeflate = 26;
    public static final int SFX_SlideFull = 27;
    public static final int SFX_BarrelBounce = 28;
    public static final int SFX_QuadEngine = 29;
    public static final int SFX_QuadScreech = 30;
    public static final int SFX_BobOuch = 31;
    public static final int SFX_BombWhistle = 32;
    public static final int SFX_LandAhoy = 33;
    public static final int SFX_GenSelect2 = 34;
    public static final int SFX_Complete = 35;
    public static final int SFX_Tick = 36;
    
    public static void InitAll(Context theContext) {
    	
        mContext = theContext;

        // At most 8 sounds play at once; further plays can drop a stream.
        mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        
        //Optional
        //Be good, in theory they should be 0 anyway
        for(int p=0;p<sfxNUM;p++)
        	SFXID[p]=0;

        //load sfx
    	addSound(SFX_GenSelect,R.raw.gen_select3);
    	addSound(SFX_MineExplosion,R.raw.mine_explosion);
    	addSound(SFX_Slide,R.raw.slide);
    	addSound(SFX_Splash,R.raw.splash);
    	addSound(SFX_Pause,R.raw.pauseonoff);
    	addSound(SFX_Turbo,R.raw.turbo);
    	addSound(SFX_Yeah,R.raw.yeah);
    	addSound(SFX_Jump,R.raw.jump);
    	addSound(SFX_MineWarning,R.raw.mine_warning);
    	addSound(SFX_BalloonPop,R.raw.balloon_pop);
    	addSound(SFX_GenPickup,R.raw.gen_pickup);
    	addSound(SFX_LoseGame,R.raw.lose);
    	addSound(SFX_MoreSpeed,R.raw.morespeed);
    	addSound(SFX_WinGame,R.raw.win);
    	addSound(SFX_HangWhoosh,R.raw.hang_whoosh);
    	addSound(SFX_BalloonExplosion,R.raw.balloon_explosion);
    	addSound(SFX_Finishing,R.raw.threetwoone);
    	addSound(SFX_WaterSkim,R.raw.water_skim);
    	addSound(SFX_Three,R.raw.three);
    	addSound(SFX_Two,R.raw.two);
    	addSound(SFX_One,R.raw.one);
    	addSound(SFX_Go,R.raw.go);
    	addSound(SFX_BonusPickup,R.raw.pickup);
    	addSound(SFX_SandStep,R.raw.sandstep);
    	addSound(SFX_BeachBallHit,R.raw.beachball_hit);
    	addSound(SFX_BeachBallDeflate,R.raw.beachball_deflate);
    	addSound(SFX_SlideFull,R.raw.slidefull);
    	addSound(SFX_BarrelBounce,R.raw.barrel_bounce);
    	addSound(SFX_QuadEngine,R.raw.quad_engine2);
    	addSound(SFX_QuadScreech,R.raw.quad_screech);
    	addSound(SFX_BobOuch,R.raw.bob_ouch);
    	addSound(SFX_BombWhistle,R.raw.bomb_whistle);
    	addSound(SFX_LandAhoy,R.raw.landahoy);
    	addSound(SFX_GenSelect2,R.raw.gen_select);
    	addSound(SFX_Complete,R.raw.complete);
    	addSound(SFX_Tick,R.raw.tick);
    	
       	GameState.Log("***************************");
       	GameState.Log("END OF AUDIO SET UP");
       	GameState.Log("***************************");
        

    }
    
    public static void addSound(int index, int SoundID) {
        // Loading has priority 1; the returned sound ID is stored under the slot, so a slot reused
        // replaces the earlier sound.
        mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));

    }


    //Play sound with frequency, loop and volume
    //Note loop of -1 means loop for ever
    //Note frequency and speed range from 0.5 (half speed) to 2 (2x speed)
    //Volume of -1 means don't change
    //Assumes volume 0-256
    public static int playSound(int index,float freq, int loop, int volume) {
	      int hz=-1;	
	      //Only if on
	      if(GameState.SFXOn) {
	    	  // Volume follows the device music volume as a fraction 0 to 1, e.g. level 6 of 15
	    	  // gives 0.4.
	    	  streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	  streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    	  //Reduce by requested amount, if not no change
	    	  if(volume!=-1) {
	    		  // The requested 0 to 256 scales that fraction, e.g. 0.4 with 96 gives 0.15.
	    		  streamVolume*=volume;
	    		  streamVolume/=256.0f;
	    	  }
	
	      // A slot never given to addSound makes the map lookup return null and this call throw.
	      hz=mSoundPool.play(mSoundPoolMap.get(index).hashCode(), streamVolume, streamVolume, 1, loop, freq);
	      // Returns -1 and leaves SFXID unchanged when sound effects are off.
	      SFXID[index]=hz;
	      }
	      return hz;
	    }    
	    
	  //Play the sound once, use default freq an volume
	  public static int playSound(int index){
	      // The default volume 96 is about 37.5% of the device level.
	      return playSound(index, 1.0f, 0, 96);
	    }
	  
	  public static int playSoundLoop(int index){
	      return playSound(index, 1.0f, -1, 96);
	    }	  
	  
	  //Loop the sound for ever at the given volume
	  public static int playSoundLoop(int index,int volume){
	      return playSound(index, 1.0f, -1, volume);
	    }  
	  
	  /**
	   * Play the sound a number of times
	   * @param index
	   * The slot of the sound to play
	   * @return
	   * The ID of the stream the sound is playing in
	   */
	  public static int playSoundLoop(int index,int volume,int num){
	      // num is passed as the SoundPool loop count, so num repeats mean num+1 plays in all.
	      return playSound(index, 1.0f, num, volume);
	    }  
	  
	  public static int playSound(int index,int volume){
	      return playSound(index, 1.0f, 0, volume);
	    }  
	  
    public static void stopSound(int index) {
    	 mSoundPool.stop(SFXID[index]);
    }
    
    public static void stopAllSound() {
    	// autoPause pauses every active stream, not just those started here, and resumeAllSound
    	// undoes it.
    	mSoundPool.autoPause();
    }
   
    public static void resumeSound(int index) {
   	 mSoundPool.resume(SFXID[index]);
   }
   
   public static void resumeAllSound() {
   	 mSoundPool.autoResume();
   }
    
    //Change the frequency of an already playing sound
    //Assumes a value between 0.5 (half speed) and 2 (double speed)
    public static void setFreq(int sound,float freq) {
    	// SoundPool only accepts rates from 0.5 to 2, so values are clamped first.
    	if(freq<0.5)
    		freq=0.5f;
    	if(freq>2)
    		freq=2;
    	 mSoundPool.setRate(SFXID[sound],freq);
    }

    //Change the frequency of an already playing sound
    //Assumes a value between 128 (half speed) and 512 (double speed)
    //So essentially X256 the float parameter
    public static void setFreqInt(int sound,int ifreq) {
		  // For example ifreq 384 gives a rate of 1.5.
		  ffreq=ifreq;
		  ffreq/=256.0f;
		  setFreq(sound, ffreq);
    }

    //Change the volume of an already playing sound
    //Assumes volume has a value of 0 to 1 (ie float!)
    public static void setVolume(int sound,float vol) {
    	 mSoundPool.setVolume(SFXID[sound],vol, vol);
    }
   
}
