/*
 * Plays one file from the app's assets through a single MediaPlayer. load resets the player, opens
 * the asset's descriptor and prepares it synchronously. start, pause, stop and destroy lock on the
 * player object and act only once a path has been loaded. destroy releases the player and nulls
 * the field, so no method may be called after it.
 */
package com.fentalix.soundplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.fentalix.utils.AssetUtil;

import java.io.IOException;

public class AssetMediaPlayer
{
	private Context mContext;

	private MediaPlayer mediaPlayer;

	private String mediaPath;

	public AssetMediaPlayer(Context context)
	{
		mContext = context;
		mediaPlayer = new MediaPlayer();
		
	}
	/**
	 * Loads at once, so if the asset opens, the player is prepared when the constructor returns.
	 */
	public AssetMediaPlayer(Context context,String mediaPath)
	{
		mContext = context;
		mediaPlayer = new MediaPlayer();
		this.mediaPath=mediaPath;
		load(this.mediaPath);
	}
	/**
	 * 设置是否循环播放
	 * @param looping
	 */
	public void setLooping(boolean looping)
	{
		mediaPlayer.setLooping(looping);
	}
	public void load(String assetPath)
	{
		mediaPath=assetPath;
		// reset puts the player back to idle, which setDataSource needs when load is called again
		// for another asset.
		mediaPlayer.reset();
		AssetFileDescriptor descriptor=AssetUtil.getFileDescriptor(mContext, assetPath);
		// A missing or compressed asset has no descriptor and leaves the player unprepared.
		if(descriptor==null) return;
		try
		{
			// The offset and length pick out this asset's bytes inside the file the descriptor
			// points to.
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			// prepare blocks until decoding is ready, so start can be called as soon as load
			// returns without an exception.
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			// The player keeps its own copy of the file descriptor.
			try
			{
				descriptor.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void start()
	{

		synchronized (mediaPlayer)
		{
			// Until load has set a path, start does nothing.
			if (null != mediaPath && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		}
	}

	public void pause()
	{
		synchronized (mediaPlayer)
		{
			if (null != mediaPath && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}

	}
	public void stop()
	{
		synchronized (mediaPlayer) {
			if (null != mediaPath && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}

	}

	
	/**销毁播放器*/
	public void destroy()
	{
		synchronized (mediaPlayer)
		{
			if (null != mediaPath && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// release frees the native player, and the field is nulled after it.
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener)
	{
		 mediaPlayer.setOnPreparedListener(onPreparedListener);
	}
	public boolean isPlaying()
	{
		synchronized (mediaPlayer)
		{
			return mediaPlayer.isPlaying();
		}
	}
}
