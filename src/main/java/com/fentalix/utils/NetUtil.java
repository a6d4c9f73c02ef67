/*
 * Checks connectivity and opens HTTP input streams with static helpers. connect keeps its
 * connection in one static field, so each call replaces the last and disConnect closes only the
 * most recent; all threads share it. The ConnectivityManager is fetched once and cached.
 */
package com.fentalix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetUtil {

	private static HttpURLConnection mHttpURLConnection;
	
	private static ConnectivityManager mConnectivityManager;
	
	/**
	 * 判断网络是否已经连接
	 * @param context
	 * @return 网络连接时返回true,反之false
	 */
	public static boolean isConnect(Context context){
		NetworkInfo mInfo = getConnectivityManager(context).getActiveNetworkInfo();
		return mInfo!=null && mInfo.isConnected();
	}
	/**
	 * 获取当前连接网络的类型
	 * @param context
	 * @return 当前网络的类型
	 */
	public static int getType(Context context){
		// With no active network getActiveNetworkInfo returns null and this throws, so callers
		// should check isConnect first.
		return getConnectivityManager(context).getActiveNetworkInfo().getType();
	}
	/**
	 * 连接网络,返回一个输入流
	 * @param url
	 * @return 返回网络连接的输入流
	 */
	public static InputStream connect(final String url){
		InputStream inputStream=null;
			try {
				URL mUrl =  new URL(url);
				// A malformed URL is printed and null is returned.
				inputStream = connect(mUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		return inputStream;
	}
	/**
	 * 连接网络,返回一个输入流
	 * @param murl 另开线程处理
	 * @return
	 */
	public static InputStream connect(URL murl){
		
		InputStream inputStream=null;
		try {
			// Network IO blocks, and Android rejects it on the main thread, so call this from a
			// worker thread.
			mHttpURLConnection = (HttpURLConnection) murl.openConnection();
			// No output body is sent, so the request keeps the default GET method.
			mHttpURLConnection.setDoOutput(false);
			mHttpURLConnection.setDoInput(true);
			mHttpURLConnection.setUseCaches(false);
			mHttpURLConnection.connect();
			// Any status other than HTTP_OK returns null, but the connection stays open until
			// disConnect.
			if(mHttpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
			inputStream = mHttpURLConnection.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	/**
	 * 断开网络连接
	 */
	public static void disConnect(){
		if(mHttpURLConnection!=null){
			mHttpURLConnection.disconnect();
			// Nulling the field makes a second disConnect do nothing.
			mHttpURLConnection=null;
		}
	}
	/**
	 * 获得ConnectivityManager
	 * @param context
	 * @return
	 */
	private static ConnectivityManager getConnectivityManager(Context context){
		if(mConnectivityManager==null){
			// The first context's manager is reused for every later call, whatever context is
			// passed.
			mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return mConnectivityManager;
	}
}
