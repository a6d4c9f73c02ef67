/*
 * Plays short sounds from the app's assets through one SoundPool that mixes at most 5 streams.
 * load maps each asset path to a sound ID. start plays that ID and records the returned stream ID
 * under the same path, so pause(path) and stop(path) can reach the stream. start returns false for
 * a path that was never loaded or when play yields no stream. After destroy the pool is null and
 * no method may be called.
 */
package com.fentalix.soundplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fentalix.utils.AssetUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AssetMusicPlayer
{

	private Context mContext;
	
	private SoundPool mSoundPool;
	
	private Map<String, Integer> mMap;
	
	private Map<String, Integer> mStreamMap;
	
	public AssetMusicPlayer(Context context){
		// 5 simultaneous streams, music stream type, sample-rate quality 0.
		mSoundPool = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		mMap = new HashMap<String, Integer>();
		mStreamMap = new HashMap<String, Integer>();
		mContext = context;
	}
	//加载音乐文件
	public void load(String path){
		AssetFileDescriptor descriptor = AssetUtil.getFileDescriptor(mContext, path);
		// A missing or compressed asset has no descriptor and loads nothing.
		if(descriptor==null) return;
		int soundID = mSoundPool.load(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength(), 1);
		// Loading the same path again replaces the mapped ID, but the earlier sound stays loaded
		// in the pool.
		mMap.put(path, soundID);
		// SoundPool keeps its own copy of the file descriptor.
		try{
			descriptor.close();
		}catch(IOException e){e.printStackTrace();}
	}
	//开始播放
	public boolean start(String path){
		Integer soundID = mMap.get(path);
		if(soundID==null) return false;
		// Full left and right volume, priority 0, loop 0 (play once), normal rate. SoundPool loads
		// asynchronously, so playing right after load can return 0.
		int streamID = mSoundPool.play(soundID, 1, 1, 0, 0, 1);
		if(streamID==0) return false;
		// Only the latest stream per path is kept, so pause and stop reach the most recent play
		// only.
		mStreamMap.put(path, streamID);
		return true;
	}
	public boolean start(String path,int times){
		Integer soundID = mMap.get(path);
		if(soundID==null) return false;
		// times is SoundPool's loop count: 0 plays once, 2 plays three times, -1 repeats until
		// stopped.
		int streamID = mSoundPool.play(soundID, 1, 1, 0, times, 1);
		if(streamID==0) return false;
		mStreamMap.put(path, streamID);
		return true;
	}
	//暂停全部播放
	public void pause(){
		mSoundPool.autoPause();
	}
	//暂停播放
	public void pause(String path){
		Integer st = mStreamMap.get(path);
		if(st != null){
			mSoundPool.pause(st);
		}
	}
	//停止播放
	public void stop(String path){
		Integer st = mStreamMap.get(path);
		if(st !=null){
			mSoundPool.stop(st);
		}
	}
	//恢复全部播放
	public void resume(){
		mSoundPool.autoResume();
	}
	//销毁
	public void destroy(){
		mSoundPool.release();
		mSoundPool = null;
	}
}
