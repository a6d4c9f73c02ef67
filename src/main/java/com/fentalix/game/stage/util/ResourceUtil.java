package com.fentalix.game.stage.util;

import android.content.Context;

import com.fentalix.game.common.data.GameCommon;

/**
 * Looks up resource IDs by type and name in the game's package through the application context
 * held by GameCommon.
 */
public class ResourceUtil {

	public static int getDrawableID(String name) {
		return getResourceID("drawable", name);
	}

	public static int getLayoutID(String name) {
		return getResourceID("layout", name);
	}

	public static int getResourceID(String defType, String name) {
		GameCommon data = GameCommon.getGameData();
		Context context = data.getApplicationContext();
		String packageName = data.getPackageName();
		// Resources.getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, defType, packageName);
	}
}
