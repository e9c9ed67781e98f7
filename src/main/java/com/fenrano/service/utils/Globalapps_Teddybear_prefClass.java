/*
 * Stores and reads the boolean settings lock, sound and theme1 in one private SharedPreferences
 * file. Each save method writes one key and commits it synchronously, and each load method fetches
 * the preferences again through the context saved by the most recent construction. The context,
 * preferences and editor are static, so building a new instance replaces them for every instance.
 */
package com.fenrano.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Globalapps_Teddybear_prefClass {
	public static final String PREFER_NAME = "LearnDigits";
	public static int PRIVATE_MODE = Context.MODE_PRIVATE;
	public static String ON_OFFsound = "on_offsound";
	public static String ON_OFFLock = "on_offlock";
	public static String Animation_Number = "anim_number";
	public static SharedPreferences pref;
	public static SharedPreferences.Editor editor;
	private static Context _context;

	public Globalapps_Teddybear_prefClass(Context context) {

		_context = context;
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		editor = pref.edit();

	}

	public Boolean loadTheme1() {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);

		// Defaults to true, so theme1 counts as on until it is saved as false.
		return pref.getBoolean("theme1", true);
	}

	public void savelock(Boolean boo) {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		// This local editor shadows the static field, so the static editor is not touched here.
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("lock", boo);
		editor.commit();
	}

	public void savesound(Boolean sound) {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("sound", sound);
		editor.commit();
	}

	public void savetheme1(Boolean theme1) {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("theme1", theme1);
		editor.commit();
	}

	public Boolean loadLock() {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);

		// Defaults to false, so the service keeps the keyguard enabled until savelock(true) has
		// been called.
		return pref.getBoolean("lock", false);
	}

	public Boolean loadSound() {
		pref = _context
				.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);

		return pref.getBoolean("sound", false);
	}
}
