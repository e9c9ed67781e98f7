/*
 * Robolectric tests of ZipperzipperLocker_Activity, the lock screen that the receiver opens on
 * screen off. They read the activity's own fields for sizes (width, zipduper, zipmid, divlower)
 * and for its timer. They send synthetic touches on the centre strip to check that dragging down
 * one band at a time steps the background through the eight drawables of the chosen theme, plays a
 * clip per touch when sound is on, and finishes the activity at the end. Other tests cover closing
 * by the kill extra or an answered call, the release of timer, repost and call listener on close,
 * and the keys it consumes.
 */
package com.melribex.teddybear.lover.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrano.service.utils.Globalapps_Teddybear_prefClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ZipperzipperLocker_ActivityTest {

	/**
	 * The eight backgrounds of the first theme, in the order a full drag must show them. THEME2 is
	 * the same sequence for the second theme.
	 */
	private static final Integer[] THEME1 = {R.drawable.globalapps_ma, R.drawable.globalapps_mb,
			R.drawable.globalapps_mc, R.drawable.globalapps_md, R.drawable.globalapps_me,
			R.drawable.globalapps_mf, R.drawable.globalapps_mg, R.drawable.globalapps_mh};
	private static final Integer[] THEME2 = {R.drawable.globalapps_ma1, R.drawable.globalapps_mb1,
			R.drawable.globalapps_mc1, R.drawable.globalapps_md1, R.drawable.globalapps_me1,
			R.drawable.globalapps_mf1, R.drawable.globalapps_mg1, R.drawable.globalapps_mh1};

	private final Globalapps_Teddybear_prefClass prefs = new Globalapps_Teddybear_prefClass(
			RuntimeEnvironment.getApplication());
	/**
	 * Counts the media sources the activity opens, one for each clip played.
	 */
	private int soundsPlayed;

	private ZipperzipperLocker_Activity open(Intent intent) {
		// Installed before the activity is built, so players created during setup are counted too.
		// Each source reports a 100 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
			soundsPlayed++;
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		return Robolectric.buildActivity(ZipperzipperLocker_Activity.class, intent).setup().get();
	}

	private ZipperzipperLocker_Activity open() {
		return open(new Intent(RuntimeEnvironment.getApplication(), ZipperzipperLocker_Activity.class));
	}

	private int background(ZipperzipperLocker_Activity activity) {
		// Compares steps by the resource id that the background of the ziper view was created
		// from.
		return shadowOf(activity.findViewById(R.id.ziper).getBackground()).getCreatedFromResId();
	}

	/** Sends one touch on the centre strip at the given height and returns the background after it. */
	private int touch(ZipperzipperLocker_Activity activity, int action, float y) {
		// x is half the activity's width, so every touch lands on the centre strip and only the
		// action and y vary.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, activity.width / 2f, y, 0));
		return background(activity);
	}

	/** Drags down the centre strip through every band in order, then into the final zone. */
	private List<Integer> dragDown(ZipperzipperLocker_Activity activity) {
		// zipduper is used as the height of one band. With zipduper 100, the touches go to 100
		// (down), 100, 250, 350, 450, 550 and 650, then to zipmid plus twice divlower: eight in
		// all, one per background.
		float band = activity.zipduper;
		List<Integer> backgrounds = new ArrayList<>();
		backgrounds.add(touch(activity, MotionEvent.ACTION_DOWN, band));
		backgrounds.add(touch(activity, MotionEvent.ACTION_MOVE, band));
		for (int k = 2; k <= 6; k++) {
			backgrounds.add(touch(activity, MotionEvent.ACTION_MOVE, (k + 0.5f) * band));
		}
		// The last move lands past the bands, in the zone that the tests expect to unlock.
		backgrounds.add(touch(activity, MotionEvent.ACTION_MOVE, activity.zipmid + 2 * activity.divlower));
		return backgrounds;
	}

	@Test
	public void opensShowingTimeDateAndTheFirstBackground() {
		ZipperzipperLocker_Activity activity = open();
		TextView time = activity.findViewById(R.id.timeid);
		TextView date = activity.findViewById(R.id.dateid);

		// The time is hh:mm:AM or PM, with a colon before the marker, and the date is
		// year:month:day.
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:[AP]M"));
		assertTrue(date.getText().toString().matches("\\d{4}:\\d\\d:\\d\\d"));
		// Both texts get the same typeface, and it is not the default one.
		assertNotEquals(Typeface.DEFAULT, time.getTypeface());
		assertEquals(time.getTypeface(), date.getTypeface());
		assertEquals(R.drawable.globalapps_ma, background(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void killExtraClosesIt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZipperzipperLocker_Activity.class);
		// A kill extra of 1 makes the activity finish during setup.
		assertTrue(open(intent.putExtra("kill", 1)).isFinishing());
	}

	@Test
	public void callGoingOffHookClosesIt() {
		ZipperzipperLocker_Activity activity = open();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

		// Ringing alone leaves the lock up; only going off-hook finishes the activity.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closingReleasesTheClockTheRepostAndTheCallListener() {
		ActivityController<ZipperzipperLocker_Activity> controller = Robolectric.buildActivity(
				ZipperzipperLocker_Activity.class).setup();
		ZipperzipperLocker_Activity activity = controller.get();
		Timer first = activity.timer;
		// Stop and restart replace the timer, so both the first and the second timer must be
		// cancelled by destroy. A cancelled Timer throws IllegalStateException on schedule.
		controller.pause().stop().restart().resume();
		Timer second = activity.timer;
		controller.pause().stop().destroy();

		for (Timer timer : new Timer[] {first, second}) {
			assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0));
		}
		// After two seconds of idling no task may be left on the main looper, which shows the
		// repost was removed rather than merely delayed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// After destroy the call listener is gone, so going off-hook no longer finishes the
		// activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void draggingDownStepsTheBackgroundPlaysTheClipAndUnlocks() {
		prefs.savesound(true);
		ZipperzipperLocker_Activity activity = open();

		assertEquals(Arrays.asList(THEME1), dragDown(activity));
		// Eight touches give eight clips, one for each background step.
		assertEquals(8, soundsPlayed);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void draggingDownWithTheSecondThemeAndSoundOffStaysSilent() {
		prefs.savetheme1(false);
		ZipperzipperLocker_Activity activity = open();

		// The second theme already shows before any touch.
		assertEquals(R.drawable.globalapps_ma1, background(activity));
		assertEquals(Arrays.asList(THEME2), dragDown(activity));
		// Sound is off by default, so no player loads a source.
		assertEquals(0, soundsPlayed);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skippedBandNeverAdvancesAndReleaseResets() {
		ZipperzipperLocker_Activity activity = open();
		float band = activity.zipduper;

		touch(activity, MotionEvent.ACTION_DOWN, band);
		assertEquals(R.drawable.globalapps_mb, touch(activity, MotionEvent.ACTION_MOVE, band));
		// Jumping from band one to band three keeps mb, because a band advances only after the
		// band before it was reached.
		assertEquals(R.drawable.globalapps_mb, touch(activity, MotionEvent.ACTION_MOVE, 3.5f * band));
		touch(activity, MotionEvent.ACTION_UP, 3.5f * band);
		// Release resets the background after a delay, and 500 ms of idling lets that reset run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(R.drawable.globalapps_ma, background(activity));
		// the flags are reset too: the next band no longer advances
		assertEquals(R.drawable.globalapps_ma, touch(activity, MotionEvent.ACTION_MOVE, 2.5f * band));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backDoesNothingAndVolumeAndPowerKeysAreSwallowed() {
		ZipperzipperLocker_Activity activity = open();

		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
				KeyEvent.KEYCODE_POWER}) {
			// A return of true means the activity consumes each of these keys itself.
			assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
	}
}
