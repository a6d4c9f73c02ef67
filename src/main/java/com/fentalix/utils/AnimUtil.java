package com.fentalix.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a drawable as the view background and starts it only when it is an AnimationDrawable. Other
 * drawables are just shown, and callbacks still fire.
 */
public class AnimUtil 
{
	/**
	 * 播放动画，动画结束后调用回调方法
	 * @param view
	 * @param drawable
	 * @param dur 动画的播放时间
	 * @param callBack
	 */
	public static void playAnim(final ImageView view,final Drawable drawable,final long dur,final Runnable callBack)
	{
		// Posted so the background change runs on the view's UI thread whichever thread calls
		// this.
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setBackgroundDrawable(drawable);
				if(drawable instanceof AnimationDrawable)
				{
					((AnimationDrawable)view.getBackground()).start();
				}
				// dur is counted from the start, not from the frames' own durations. The callback
				// runs on the UI thread.
				view.postDelayed(callBack, dur);
			}
		});
	}
	/**
	 * 播放动画
	 * @param view
	 * @param drawable
	 */
	public static void playAnim(final ImageView view,final Drawable drawable)
	{
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setBackgroundDrawable(drawable);
				if(drawable instanceof AnimationDrawable)
				{
					((AnimationDrawable)view.getBackground()).start();
				}
			}
		});
	}
	/**
	 * 延迟一段时间开始动画
	 * @param view 图片
	 * @param drawable 播放资源
	 * @param time 开始播放时间
	 */
	public static void playAnimDelayed(final ImageView view,final Drawable drawable,long time)
	{
		view.postDelayed(new Runnable() {
			@Override
			public void run() 
			{
				view.setBackgroundDrawable(drawable);
				if(drawable instanceof AnimationDrawable){
					((AnimationDrawable)view.getBackground()).start();
				}
			}
		}, time);
	}
	/**
	 * 延迟一段时间开始动画，动画结束后调用回调方法
	 * @param view
	 * @param drawable
	 * @param time 开始播放时间
	 * @param dur 动画的播放时间
	 * @param callBack
	 */
	public static void playAnimDelayed(final ImageView view,final Drawable drawable,final long time,final long dur,final Runnable callBack)
	{
		view.postDelayed(new Runnable() {
			@Override
			public void run() 
			{
				view.setBackgroundDrawable(drawable);
				if(drawable instanceof AnimationDrawable)
				{
					((AnimationDrawable)view.getBackground()).start();
				}
				// The callback runs about time + dur after the call. For example, 500 and 1200
				// give 1700 ms.
				view.postDelayed(callBack, dur);
			}
		},time);
	}
}
