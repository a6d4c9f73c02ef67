/*
 * Turns an AnimBean into an ImageView that plays every asset image under the bean's source path as
 * one frame.
 */
package com.fentalix.game.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fentalix.utils.BitmapUtil;

import java.io.IOException;

public final class AnimViewFactory {
	public static ImageView createAnimView(Context context, AnimBean animBean){
		AnimationDrawable animDrawable = new AnimationDrawable();
		animDrawable.setOneShot(animBean.isOneShot());
		
		String path = animBean.getSourcePath();
		String names[] = null;
		try {
			// Frames are added in the order the asset listing returns the file names.
			names = context.getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for(String name : names){
			String aPath = path + "/" + name;
			Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context, aPath);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			// Each frame shows for a fixed 200 ms.
			animDrawable.addFrame(bitmapDrawable, 200);
		}
		
		ImageView view = new ImageView(context);
		view.setBackgroundDrawable(animDrawable);
		// The animation starts from the first global layout callback, once the view has been
		// attached and laid out.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new StartAnimOnLayout(animDrawable));
		return view;
	}
}
