package com.fentalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap 工具类
 */
public class BitmapUtil
{
	/**
	 * Decodes the asset at path; null when it cannot be opened or decoded.
	 */
	public static Bitmap getBitmapFromAsset(Context context,String path)
	{
		InputStream inputStream=AssetUtil.getInputStream(context, path);
		if(inputStream==null) return null;
		try{
			return BitmapFactory.decodeStream(inputStream);
		}finally{
			try{
				inputStream.close();
			}catch(IOException e){e.printStackTrace();}
		}
	}
}
