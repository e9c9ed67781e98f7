/*
 * Robolectric tests that drive Globalapps_Teddybear_Services through its lifecycle and check what
 * it leaves behind: the enabled flag of its keyguard lock and whether a receiver is registered for
 * screen-off broadcasts. The lock preference, saved through Globalapps_Teddybear_prefClass before
 * the service is created, decides which path create takes. The last test runs end to end, from the
 * settings switch, through the service that switch starts, to the screen-off broadcast that opens
 * the lock screen.
 */
package com.fenrano.service.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melribex.teddybear.lover.zipper.screen.lock.R;
import com.melribex.teddybear.lover.zipper.screen.lock.Zipper_Setting_Activity;
import com.melribex.teddybear.lover.zipper.screen.lock.ZipperzipperLocker_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager.ShadowKeyguardLock;

@RunWith(RobolectricTestRunner.class)
public class Globalapps_Teddybear_ServicesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One screen-off intent serves both as the probe for hasReceiverForIntent and as the broadcast
	 * that is sent.
	 */
	private final Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);

	@Test
	public void lockOnDisablesKeyguardAndListensForScreenOffUntilDestroyed() {
		// The preference has to be saved before create, because the test expects the service to
		// read it there.
		new Globalapps_Teddybear_prefClass(app).savelock(true);
		ServiceController<Globalapps_Teddybear_Services> controller = Robolectric
				.buildService(Globalapps_Teddybear_Services.class).create();

		ShadowKeyguardLock keyguard = Shadow.extract(controller.get().keyguard);
		assertFalse(keyguard.isEnabled());
		assertTrue(shadowOf(app).hasReceiverForIntent(screenOff));
		controller.destroy();
		// Destroy must undo both steps of create: the receiver is unregistered and the keyguard is
		// enabled again.
		assertFalse(shadowOf(app).hasReceiverForIntent(screenOff));
		assertTrue(keyguard.isEnabled());
	}

	@Test
	public void lockOffRegistersNothingAndIsDestroyedCleanly() {
		ServiceController<Globalapps_Teddybear_Services> controller = Robolectric
				.buildService(Globalapps_Teddybear_Services.class).create();

		// With the lock off, the service never obtains a keyguard lock and the field stays null,
		// yet destroy must still complete.
		assertNull(controller.get().keyguard);
		assertFalse(shadowOf(app).hasReceiverForIntent(screenOff));
		controller.destroy();
	}

	@Test
	public void screenOffOpensTheLockScreenOnceTheLockIsSwitchedOn() {
		Zipper_Setting_Activity settings = Robolectric.buildActivity(Zipper_Setting_Activity.class)
				.setup().get();
		settings.findViewById(R.id.sb_lock).performClick();
		// The service is built from the intent the settings activity started, so it runs with
		// whatever the click saved.
		Robolectric.buildService(Globalapps_Teddybear_Services.class,
				shadowOf(settings).getNextStartedService()).create();

		app.sendBroadcast(screenOff);
		// The broadcast is delivered on the main looper, so the looper is idled to run the
		// receiver before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ZipperzipperLocker_Activity.class.getName(), started.getComponent().getClassName());
		// NEW_TASK has to be set because the receiver starts the activity from a context that is
		// not an activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(Robolectric.buildActivity(ZipperzipperLocker_Activity.class, started).setup().get()
				.isFinishing());
	}
}
