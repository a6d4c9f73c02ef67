/*
 * Stores and reads files in the app's private internal storage through Context: serialized
 * objects, raw byte streams, existence checks, deletion and listing. Each IO error is printed and
 * swallowed, so a failed write leaves no sign and a failed read returns null. Writes use
 * MODE_PRIVATE, which replaces any existing file of that name.
 */
package com.fentalix.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 采用openFileInput()读取文件
 * 默认路径为 /data/data/
 * 
 */
public class FileUtil 
{
	/**
	 * 将对象序列化
	 * @param context 
	 * @param fileName
	 * @param obj
	 */
	public static void writeObject(Context context,String fileName,Object obj)
	{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			// obj and everything it references must be Serializable; otherwise a
			// NotSerializableException, an IOException, is caught and printed.
			oos.writeObject(obj);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			try {
				// Closing oos first flushes its buffered object data into fos before fos closes.
				if (oos != null) oos.close();
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 读取序列化的对象
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static Object readObject(Context context,String fileName)
	{
		FileInputStream fis=null;
		ObjectInputStream ois=null;
		Object obj=null;
		try {
			fis = context.openFileInput(fileName);
			ois = new ObjectInputStream(fis);
			// The caller casts the result; a class missing at read time gives
			// ClassNotFoundException and a null result.
			obj=ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch(StreamCorruptedException e){
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			try {
				if (ois != null) ois.close();
				if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}
	//判读文件是否存在
	public static boolean isExist(Context context,String fileName)
	{
		boolean flag=false;
		// fileList holds bare names from the app's files folder, so fileName must have no path
		// separators.
		String[] fileNames=context.fileList();
		for(String fn:fileNames)
		{
			if(fn.equals(fileName))
			{
				flag=true;break;
			}
		}
		return flag;
	}
	/**写入数据流到指定的文件中,文件不存在时创建*/
	public static void write(Context context,String fileName,InputStream is)
	{
		FileOutputStream fos=null;
		
		if(is!=null)
		{
			int len=0;
			// Copies in 1024-byte chunks until read returns -1; 2500 bytes are written as 1024,
			// 1024 and 452.
			byte[] buffer=new byte[1024];
			try {
				fos=context.openFileOutput(fileName, Context.MODE_PRIVATE);
				while(true)
				{
					len=is.read(buffer);
					if(len==-1) break;
					fos.write(buffer,0,len);
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					// The caller's stream is closed here too. A null stream makes the method do
					// nothing and creates no file.
					is.close();
					if (fos != null) fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}// end try 
		}// end if
		
	}
	/**读取指定文件的数据流*/
	public static InputStream read(Context context,String fileName)
	{
		InputStream is=null;
		try {
			// The caller owns the returned stream and must close it; a missing file gives null.
			is=context.openFileInput(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}
	/**
	 * 获取指定名字的文件，不是路径<br>
	 * 方法内调用Context.getDir(String name,int mode)来获取文件
	 * @param context
	 * @param fileName  文件名字
	 * @return 返回指定名字的java.io.File
	 */
	public static File getFile(Context context,String fileName)
	{
		// getDir returns a directory, created if needed, not a file from the folder openFileOutput
		// writes to.
		return context.getDir(fileName, Context.MODE_PRIVATE);
	}
	//删除一个文件
	public static boolean delFile(Context context,String fileName)
	{
		// Returns false when no file of that name exists.
		return context.deleteFile(fileName);
	}
	
	public static String[] getFilesName(Context context)
	{
		return context.fileList();
	}
}
