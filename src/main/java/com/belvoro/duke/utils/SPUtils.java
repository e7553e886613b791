/*
 * Stores, reads and deletes string values in the app's private preferences file named duke. Every
 * method opens that same file and writes its changes synchronously through commit.
 */
package com.belvoro.duke.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	//存储
	public static void savePreference(Context context, String key, String value){
		SharedPreferences preferences = context.getSharedPreferences("duke", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	//读取string
	public static String getPreference(Context context, String key){
		SharedPreferences preferences = context.getSharedPreferences("duke", Context.MODE_PRIVATE);
		// A missing key yields an empty string, so callers cannot tell it apart from a stored
		// empty value.
		return preferences.getString(key, "");
	}
	//清除数据
	public static void removePreference(Context context,String key){
		SharedPreferences preferences = context.getSharedPreferences("duke",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	//清除所有数据
	public static void clearSP(Context context){
		SharedPreferences preferences = context.getSharedPreferences("duke",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Removes every key in the duke file.
		editor.clear();
		editor.commit();
	}

}
