package com.fenrano.service.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melribex.teddybear.lover.zipper.screen.lock.ZipperzipperLocker_Activity;

/**
 * Receiver that Globalapps_Teddybear_Services registers for screen-off events. It opens the lock
 * screen as a new task, since it starts from a context that is not an activity.
 */
public class Globalapps_teddybear_Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent lockIntent = new Intent(context, ZipperzipperLocker_Activity.class);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(lockIntent);
	}
}
