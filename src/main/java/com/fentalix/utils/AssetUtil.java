/*
 * Reads the app's bundled assets. It opens a stream or file descriptor, checks whether a name is
 * listed in an asset folder, and finds an asset by its name without extension. Errors are printed
 * and turned into a null or false result.
 */
package com.fentalix.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset 工具类
 */
public class AssetUtil 
{
	public static InputStream getInputStream(Context context,String path)
	{
		InputStream inputStream=null;
		AssetManager mAssetManager=context.getAssets();
		try{
			inputStream=mAssetManager.open(path);
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		return inputStream;
	}
	public static AssetFileDescriptor getFileDescriptor(Context context,String path)
	{
		AssetFileDescriptor descriptor=null;
		AssetManager mAssetManager=context.getAssets();
		try{
			// openFd works only for assets stored uncompressed; for a compressed one it throws and
			// null is returned.
			descriptor=mAssetManager.openFd(path);
		}catch(IOException e){
			e.printStackTrace();
		}
		return descriptor;
	}
	public static boolean isExist(Context context,String rootPath,String subPath)
	{	
		boolean isExist=false;
		AssetManager assetManager=context.getAssets();
		try{
			// list returns bare names directly under rootPath, so subPath must be a name, not a
			// path.
			String[] paths=assetManager.list(rootPath);
			for(String p:paths){
				if(p.equals(subPath)){
					isExist=true;break;
				}
			}
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return isExist;
		
	}
	/**根据相对路径查找指定路径*/
	public static String find(Context context,String relativePath,String assetsName)
	{
		String foundPath=null;
		try
		{	
			String[] paths=context.getAssets().list(relativePath);
			for (String p : paths)
			{
				// 没有扩展名时使用完整名字
				int dot = p.lastIndexOf('.');
				// "bg.mp3" gives "bg", "a.b.png" gives "a.b", and "readme" stays "readme".
				String name = dot == -1 ? p : p.substring(0,dot);
				if (name.equals(assetsName))
				{
					// The first listed match wins, so with "bg.mp3" and "bg.ogg" the result
					// depends on list order.
					foundPath=relativePath+"/"+p;
					break;
				}
			}
		}catch(IOException e){e.printStackTrace();}
		
		if(foundPath==null)
			System.err.println("没有找到文件------"+relativePath+"/"+assetsName);
		
		return foundPath;
	}
}
