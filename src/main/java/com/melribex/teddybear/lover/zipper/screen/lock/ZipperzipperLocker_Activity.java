/*
 * Full-screen lock screen that is dismissed by dragging a zipper image downward in steps. onCreate
 * shows the time and date once in a digital font, loads a banner ad, picks the theme backgrounds
 * from stored preferences, listens for call state and derives the drag bands from the display
 * size. onTouchEvent advances seven flags in order, each stage requiring the one before; each
 * stage swaps the zipper background and plays a click, and the last stage finishes the activity.
 * Back, volume and power keys are swallowed. A static field exposes the latest instance through
 * getInstance.
 */
package com.melribex.teddybear.lover.zipper.screen.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrano.service.utils.Globalapps_Teddybear_prefClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ZipperzipperLocker_Activity extends Activity implements
		View.OnTouchListener {
	public static final int interval = 1000; // 1 Second
	private Handler handler;
	private Runnable timerTaskUpdate;

	KeyguardManager.KeyguardLock keyguard;
	RelativeLayout zipper;
	/**
	 * Drag geometry computed once in onCreate from display pixels; zipduper is the height of one
	 * upper band and divlower of one lower band.
	 */
	float zipmid, zipduper, zipmiduper, ziplower, divlower, zipposition,
			zipcenter1, zipcenter2;
	float y, z;
	int x, width, height, top;
	Timer timer;
	protected int soundId;
	/**
	 * Progress flags, set in order a to g by onTouchEvent and all cleared together 500 ms after a
	 * touch event reaches the ACTION_UP case.
	 */
	private boolean aflag, bflag, cflag, dflag, eflag, fflag, gflag;
	Globalapps_Teddybear_prefClass shrd;
	static ZipperzipperLocker_Activity contextAct;
	PhoneStateListener phonestate;

	@SuppressLint({"SimpleDateFormat", "NewApi"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		setContentView(R.layout.zipper_activity);
		TextView time = findViewById(R.id.timeid);
		TextView date = findViewById(R.id.dateid);
		contextAct = this;
		Typeface type = Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF");
		time.setTypeface(type);
		date.setTypeface(type);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		shrd = new Globalapps_Teddybear_prefClass(
				ZipperzipperLocker_Activity.this);
		soundId = R.raw.soundclip;
		zipper = findViewById(R.id.ziper);
		SimpleDateFormat sdf = new SimpleDateFormat(
				"HH:mm:a");
		SimpleDateFormat sdfd = new SimpleDateFormat(
				"yyyy:MM:dd");

		String currentTime = sdf.format(new Date());
		Calendar cal = Calendar.getInstance();
		String currentDate = sdfd.format(cal.getTime());
		time.setText(currentTime);
		date.setText(currentDate);

		if (shrd.loadTheme1()) {
			zipper.setBackgroundResource(R.drawable.globalapps_ma);
		} else {
			zipper.setBackgroundResource(R.drawable.globalapps_ma1);
		}
		zipper.setOnTouchListener(this);

		// finish does not return, so the rest of onCreate still runs when the kill extra is 1.
		if ((getIntent() != null) && (getIntent().hasExtra("kill"))
				&& (getIntent().getExtras().getInt("kill") == 1)) {
			finish();
		}
		// Failures while registering the call-state listener are ignored; onDestroy unregisters it
		// with LISTEN_NONE.
		try {
			phonestate = new StateListener();
			TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephony.listen(phonestate, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}
		// The runnable reposts itself every interval; removing before posting keeps a single
		// pending chain, and onDestroy removes it.
		if (timerTaskUpdate == null) {
			timerTaskUpdate = new Runnable() {
				public void run() {
					handler.postDelayed(this, interval);
				}
			};
		}
		if (handler == null)
			handler = new Handler();

		handler.removeCallbacks(timerTaskUpdate);
		handler.postDelayed(timerTaskUpdate, interval);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		top = zipper.getTop();
		// Example: width 1080, height 1920 and top 0 give a horizontal band from 470 to 610,
		// zipmid 960, zipduper 160 and divlower 192. width / 2 is integer division before the 70
		// pixel offset.
		zipcenter1 = (width / 2) - 70;
		zipcenter2 = (width / 2) + 70;
		zipmid = (height / 2);
		zipmiduper = zipmid - top;
		ziplower = height - zipmid;
		zipduper = zipmiduper / 6;
		divlower = ziplower / 5;

	}

	/**
	 * Returns the most recently created instance, which onCreate stores, or null once it is destroyed.
	 */
	static ZipperzipperLocker_Activity getInstance() {
		return contextAct;
	}

	/**
	 * Finishes the lock screen when a call goes off hook; other call states are ignored.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:

				System.out.println("Call Activity");
				finish();

				break;
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = (int) event.getX();
		y = event.getY();
		boolean result = true;
		// Cases fall through when no branch breaks: a DOWN outside the start band goes on to the
		// MOVE checks, an unmatched MOVE reaches ACTION_UP, and ACTION_UP reaches default, so
		// result comes from super.onTouchEvent.
		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:

			// Start band: x strictly between zipcenter1 and zipcenter2 and y between top and top
			// plus two bands, 0 to 320 in the example.
			if ((x > zipcenter1 && x < zipcenter2)
					&& (y > top && y < top + zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_ma);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_ma1);
				}

				playSound();
				aflag = true;
				break;
			}

		case MotionEvent.ACTION_MOVE:

			// Each later branch needs the previous flag and the next band down: with the example
			// numbers 320 to 480, 480 to 640, and so on up to 960 to 1120. Flags stay set, so a
			// finger drifting back into an earlier band matches that earlier branch again.
			if (aflag && (x > zipcenter1 && x < zipcenter2)
					&& (y > top && y < top + zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_mb);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_mb1);
				}

				playSound();

				bflag = true;
				break;
			} else if (bflag && (x > zipcenter1 && x < zipcenter2)
					&& (y > top + zipduper + zipduper && y <= top + zipduper
							+ zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_mc);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_mc1);
				}

				playSound();

				cflag = true;
				break;
			} else if (cflag && (x > zipcenter1 && x < zipcenter2)
					&& (y > top + zipduper + zipduper + zipduper && y <= top
							+ zipduper + zipduper + zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_md);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_md1);
				}

				playSound();

				dflag = true;
				break;
			} else if (dflag
					&& (x > zipcenter1 && x < zipcenter2)
					&& (y > top + zipduper + zipduper + zipduper + zipduper && y <= top
							+ zipduper + zipduper + zipduper + zipduper
							+ zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_me);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_me1);
				}

				playSound();

				eflag = true;
				break;

			} else if (eflag
					&& (x > zipcenter1 && x < zipcenter2)
					&& (y > top + zipduper + zipduper + zipduper + zipduper
							+ zipduper && y <= top + zipduper + zipduper
							+ zipduper + zipduper + zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_mf);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_mf1);
				}

				playSound();

				fflag = true;
				break;
			} else if (fflag
					&& (x > zipcenter1 && x < zipcenter2)
					&& (y > top + zipduper + zipduper + zipduper + zipduper
							+ zipduper + zipduper && y <= top + zipduper
							+ zipduper + zipduper + zipduper + zipduper
							+ zipduper + zipduper)) {
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_mg);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_mg1);
				}

				playSound();

				gflag = true;
				break;
			} else if (gflag && (x > zipcenter1 && x < zipcenter2)
					&& (y > zipmid && y <= zipmid + divlower + divlower)) {
				// Final stage uses the lower half: y above zipmid, up to two lower bands below it,
				// 960 to 1344 in the example; reaching it finishes the activity and returns false.
				if (shrd.loadTheme1()) {
					zipper.setBackgroundResource(R.drawable.globalapps_mh);
				} else {
					zipper.setBackgroundResource(R.drawable.globalapps_mh1);
				}

				playSound();

				finish();
				result=false;
				break;
			}

		case MotionEvent.ACTION_UP:

			// The reset runs 500 ms later on a new Handler, so a pull continued within that time
			// keeps its progress until the reset fires.
			Handler handle = new Handler();
			handle.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (shrd.loadTheme1()) {
						zipper.setBackgroundResource(R.drawable.globalapps_ma);
					} else {
						zipper.setBackgroundResource(R.drawable.globalapps_ma1);
					}

					aflag = false;
					bflag = false;
					cflag = false;
					dflag = false;
					eflag = false;
					fflag = false;
					gflag = false;
				}
			}, 500);

		default:
			result = super.onTouchEvent(event);
			break;

		}

		return result;
	}

	/**
	 * Empty body, so Back does not leave the lock screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onStart() {

		super.onStart();
		// A cancelled Timer cannot be reused, so each onStart creates a new one and onStop cancels
		// it.
		timer = new Timer("DigitalClock");
		final Calendar calendar = Calendar.getInstance();

		final Runnable updateTask = new Runnable() {
			public void run() {
			}
		};

		// Calculate time to next second start
		int msec = 999 - calendar.get(Calendar.MILLISECOND);

		// The first tick waits for the next whole second, for example 749 ms when the current
		// millisecond is 250, then repeats every interval and runs updateTask on the UI thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {

				runOnUiThread(updateTask);
			}
		}, msec, interval);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Volume and power keys are consumed. Every other key returns false without calling super,
		// so the default key dispatch is skipped.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_POWER)) {
			return true;
		}
		return false;

	}

	@Override
	protected void onStop() {

		super.onStop();
		timer.cancel();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		handler.removeCallbacks(timerTaskUpdate);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phonestate,
				PhoneStateListener.LISTEN_NONE);
		// Clears the static reference only while it still points to this instance, so a newer
		// instance stays reachable.
		if (contextAct == this) {
			contextAct = null;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false, so this listener consumes no touches on the zipper view.
		return false;
	}

	private void playSound() {

		// Each call creates its own MediaPlayer at 0.3 volume on both channels and releases it on
		// completion, so overlapping clicks play independently.
		if (shrd.loadSound()) {
			Log.d("*****", "sound is called");
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
					soundId);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp.setLooping(false);
			mp.setVolume(0.3f, 0.3f);
			mp.start();
		} else {
			Log.d("*****", "sound is  not   called");
		}

	}

}
