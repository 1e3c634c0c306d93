/*
 * Plays the game's sound effects and looping background music through one shared instance. The
 * first getInstance call sets the music stream to half its maximum volume, creates a three-stream
 * SoundPool and starts loading five effect clips, whose IDs the play methods later pass to the
 * pool. Background music streams a packaged asset through a single MediaPlayer, which
 * playBackground resets and restarts and endBackground stops.
 */
package com.ralvalor.game.trafficrush.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.ralvalor.game.trafficrush.R;

import java.io.FileDescriptor;
import java.io.IOException;

public class SoundManager 
{
	private MediaPlayer _mediaPlayer;
	private Context _context;
	private static SoundManager INSTANCE;
	private static AudioManager _audioManager;
	private SoundPool soundPool;
	private int _accelerate_car,_accelerate_moto,_accelerate_trunk,_decelerate,_crash;
	
	private SoundManager(Context c)
	{
		SoundManager._audioManager = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
		// Half the maximum, truncated by the int cast: a maximum of 15 gives 7.5, so the volume is
		// set to 7.
		float max_volume = (float) (_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*0.5);
		_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)max_volume, 0);
		
		// No more than three effect clips can sound at once.
		soundPool = new SoundPool(3,AudioManager.STREAM_MUSIC,0);
		_mediaPlayer = new MediaPlayer();
		_context = c.getApplicationContext();
		
		_accelerate_car = soundPool.load(_context, R.raw.acceleratecar,1);
		_accelerate_moto = soundPool.load(_context, R.raw.acceleratemoto,1);
		_accelerate_trunk = soundPool.load(_context, R.raw.acceleratetrunk,1);
		_decelerate = soundPool.load(_context, R.raw.decelerate,1);
		_crash = soundPool.load(_context, R.raw.crashout,1);
	}
	
	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static SoundManager getInstance(Context c)
	{
		if(INSTANCE == null) 
		{
			synchronized(SoundManager.class) 
			{
				if(INSTANCE == null) 
				{
					INSTANCE = new SoundManager(c);
				}
			}
		}
		return INSTANCE;	
	}
	
	public void playBackground()
	{
	    try 
	    { 
	            AssetFileDescriptor afd = _context.getAssets().openFd("toiletbgsound.mp3"); 
	            FileDescriptor fd = afd.getFileDescriptor(); 
	            // Resetting lets repeated calls reuse the one player, including after
	            // endBackground has stopped it.
	            _mediaPlayer.reset();
	            /* The asset lives inside the package file, so its offset and length must be given. */
	            _mediaPlayer.setDataSource(fd, afd.getStartOffset(), afd.getLength()); 
	            afd.close();
	            _mediaPlayer.setLooping(true);
	            _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            // Synchronous prepare, so start can follow at once.
	            _mediaPlayer.prepare(); 
	            _mediaPlayer.start(); 
	    } 
	    catch (IllegalStateException e) 
	    { 
	            e.printStackTrace(); 
	    } 
	    catch (IOException e) 
	    { 
	            e.printStackTrace(); 
	    }
	}
	
	public void endBackground()
	{
		if(_mediaPlayer.isPlaying()) _mediaPlayer.stop();
	}
	
	public void playAccelerateCar()
	{
		float volume = getVolume(_accelerate_car);
		// Priority 1, no loop (0) and normal playback rate (1.0); the other play methods use the
		// same arguments.
		soundPool.play(_accelerate_car, volume,volume,1,0,1.0f);
	}
	
	public void playAccelerateMoto()
	{
		float volume = getVolume(_accelerate_moto);
		soundPool.play(_accelerate_moto,volume,volume,1,0,1.0f);
	}
	
	public void playAccelerateTrunk()
	{
		float volume = getVolume(_accelerate_trunk);
		soundPool.play(_accelerate_trunk,volume,volume,1,0,1.0f);
	}
	
	public void playDecelerate()
	{
		float volume = getVolume(_decelerate);
		soundPool.play(_decelerate,volume,volume,1,0,1.0f);
	}
	
	public void playCrashout()
	{
		float volume = getVolume(_crash);
		soundPool.play(_crash,volume,volume,1,0,1.0f);
	}
	
	/**
	 * Always returns 1.0, so every clip plays at full left and right volume.
	 */
	private float getVolume(int soundID)
	{
		float value = 1.0f;
		soundPool.setVolume(soundID, value, value);
		return value;
	}
}
