package com.fenrano.service.utils;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * Service that, when the lock option is enabled, disables the system keyguard
 * and registers a receiver for screen-off events.
 */
public class Globalapps_Teddybear_Services extends Service {

	/** The screen-off receiver. */
	BroadcastReceiver broadReciever;

	/** The keyguard. */
	KeyguardManager.KeyguardLock keyguard;

	/** The pref object. */
	Globalapps_Teddybear_prefClass prefObject;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		prefObject = new Globalapps_Teddybear_prefClass(Globalapps_Teddybear_Services.this);
		broadReciever = new Globalapps_teddybear_Receiver();
		super.onCreate();
		Log.i("Service Running0", "yes");

		// The lock setting is read only here, so a change applies only when the service is next
		// created. When it is off, no keyguard lock is taken and no receiver is registered.
		if (prefObject.loadLock()) {
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguard = km.newKeyguardLock("IN");
			keyguard.disableKeyguard();
			Log.i("Service Running", "yes");
			IntentFilter filter = new IntentFilter();
			// Screen-off broadcasts reach only receivers registered at runtime, so this one cannot
			// be declared statically.
			filter.addAction(Intent.ACTION_SCREEN_OFF);

			registerReceiver(broadReciever, filter);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int id) {
		super.onStart(intent, id);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (keyguard != null) {
			keyguard.reenableKeyguard();
		}
		// Unregistering throws when the lock was off at creation and the receiver was never
		// registered; the catch absorbs that case.
		try {
			// stop listening for screen-off events
			unregisterReceiver(broadReciever);
		} catch (Exception e) {
		}
	}

}
