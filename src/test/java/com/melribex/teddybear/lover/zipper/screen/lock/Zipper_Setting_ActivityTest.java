/*
 * Robolectric tests of Zipper_Setting_Activity that check how it maps saved preferences onto its
 * switches and radio buttons when it opens, and how each control writes back through
 * Globalapps_Teddybear_prefClass. The lock switch has two side effects that are checked together:
 * starting or stopping Globalapps_Teddybear_Services, and disabling or re-enabling the activity's
 * keyguard lock. What back does depends on the lock state. Robolectric resets preferences between
 * tests, so each test starts with lock off, sound off and the first theme.
 */
package com.melribex.teddybear.lover.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.CompoundButton;

import com.fenrano.service.utils.Globalapps_Teddybear_Services;
import com.fenrano.service.utils.Globalapps_Teddybear_prefClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager.ShadowKeyguardLock;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class Zipper_Setting_ActivityTest {

	/**
	 * Built on the same application context the activity uses, so the tests read back exactly what
	 * the activity saved.
	 */
	private final Globalapps_Teddybear_prefClass prefs = new Globalapps_Teddybear_prefClass(
			RuntimeEnvironment.getApplication());

	private Zipper_Setting_Activity open() {
		return Robolectric.buildActivity(Zipper_Setting_Activity.class).setup().get();
	}

	private CompoundButton button(Zipper_Setting_Activity activity, int id) {
		return activity.findViewById(id);
	}

	private boolean keyguardEnabled(Zipper_Setting_Activity activity) {
		// Reads the enabled flag of the activity's own keyguard lock through its Robolectric
		// shadow.
		return Shadow.<ShadowKeyguardLock>extract(activity.keyguard).isEnabled();
	}

	@Test
	public void opensWithLockOffStoppingTheService() {
		Zipper_Setting_Activity activity = open();

		// All six controls, the banner included, must be visible once setup has run.
		for (int id : new int[] {R.id.sb_lock, R.id.sb_sound, R.id.radio0, R.id.radio1, R.id.moreapps,
				R.id.adView}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertFalse(button(activity, R.id.sb_lock).isChecked());
		assertTrue(button(activity, R.id.radio0).isChecked());
		// Opening with the lock off still sends a stop request for the service, so that request is
		// already queued after open.
		assertEquals(Globalapps_Teddybear_Services.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertTrue(keyguardEnabled(activity));
	}

	@Test
	public void opensWithLockOnRestoringSavedState() {
		prefs.savelock(true);
		prefs.savesound(true);
		// Saving theme1 as false selects the second theme, which must show as radio1 checked.
		prefs.savetheme1(false);

		Zipper_Setting_Activity activity = open();

		assertTrue(button(activity, R.id.sb_lock).isChecked());
		assertTrue(button(activity, R.id.sb_sound).isChecked());
		assertTrue(button(activity, R.id.radio1).isChecked());
		assertFalse(keyguardEnabled(activity));
		assertEquals(Globalapps_Teddybear_Services.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// restoring the switches goes through no listener, so the service is started once
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void lockSwitchSavesAndStartsOrStopsTheService() {
		Zipper_Setting_Activity activity = open();
		// Drains the stop request queued by open, so the later getNextStoppedService sees only the
		// one that the second click causes.
		shadowOf(activity).getNextStoppedService();

		button(activity, R.id.sb_lock).performClick();
		assertTrue(prefs.loadLock());
		assertEquals(Globalapps_Teddybear_Services.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// Switching the lock on disables the keyguard in the activity itself, at the moment of the
		// click.
		assertFalse(keyguardEnabled(activity));

		button(activity, R.id.sb_lock).performClick();
		assertFalse(prefs.loadLock());
		assertEquals(Globalapps_Teddybear_Services.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertTrue(keyguardEnabled(activity));
	}

	@Test
	public void soundSwitchSavesSound() {
		Zipper_Setting_Activity activity = open();

		button(activity, R.id.sb_sound).performClick();
		assertTrue(prefs.loadSound());
		button(activity, R.id.sb_sound).performClick();
		assertFalse(prefs.loadSound());
	}

	@Test
	public void themeRadiosSaveTheme() {
		Zipper_Setting_Activity activity = open();

		// radio1 saves theme1 as false and radio0 saves it as true.
		button(activity, R.id.radio1).performClick();
		assertFalse(prefs.loadTheme1());
		button(activity, R.id.radio0).performClick();
		assertTrue(prefs.loadTheme1());
	}

	@Test
	public void moreAppsOpensTheStorePage() {
		Zipper_Setting_Activity activity = open();

		activity.findViewById(R.id.moreapps).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the host of the data URI is checked, not its scheme or path.
		assertEquals("play.google.com", intent.getData().getHost());
	}

	@Test
	public void backKillsTheProcessOnlyWhileTheLockIsOff() {
		Zipper_Setting_Activity activity = open();
		button(activity, R.id.sb_lock).performClick();
		// With the lock on, back finishes the activity and leaves the process alive.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		button(activity, R.id.sb_lock).performClick();
		activity.onBackPressed();
		// With the lock off again, back kills the process. ShadowProcess only records the kill, so
		// the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
