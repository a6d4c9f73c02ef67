/*
 * Wraps an LruCache sized to a quarter of the app's memory class in bytes. Bitmap values are
 * weighed at 4 bytes per pixel. add never replaces a value already cached under the same key.
 */
package com.fentalix.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class LruCacheUtil<K, V> 
{

	private LruCache<K,V> mCache;
	
	public LruCacheUtil(Context context)
	{
		
		ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		
		int maxMemory=activityManager.getMemoryClass();
		
		// Memory class 64 gives 1024*1024*64/4 = 16777216 bytes.
		int cacheSize=1024*1024*maxMemory/4;
		
		mCache=new LruCache<K,V>(cacheSize){

			@Override
			protected int sizeOf(K key, V value) {
				int memory=0;
				if (value instanceof Bitmap) {
					Bitmap bitmap=(Bitmap)value;
					// A 100×200 bitmap weighs 80000; other value types weigh 0 and so never cause
					// eviction.
					memory=bitmap.getWidth()*bitmap.getHeight()*4;
				}
				
				return memory;
			}
			
		};
	}

	
	public void add(K key,V value)
	{
		// If the key is already cached, the new value is dropped.
		if (mCache.get(key)==null)
		{
			mCache.put(key, value);
		}
	}
	
	public V get(K key){
		return mCache.get(key);
	}
}
