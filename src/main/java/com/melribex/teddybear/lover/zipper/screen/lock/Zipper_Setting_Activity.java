/*
 * Settings screen that turns the zipper lock on or off, toggles its sound and picks one of two
 * themes, storing each choice through a Globalapps_Teddybear_prefClass instance. onCreate restores
 * the controls from stored values before it attaches the listeners, so restoring saves nothing and
 * starts nothing twice. Turning the lock on starts Globalapps_Teddybear_Services and disables the
 * system keyguard through one KeyguardLock; turning it off stops the service and re-enables the
 * keyguard. The kill flag records the off state, so leaving with Back then ends the process.
 */
package com.melribex.teddybear.lover.zipper.screen.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.example.switchbutton.SwitchButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenrano.service.utils.Globalapps_Teddybear_Services;
import com.fenrano.service.utils.Globalapps_Teddybear_prefClass;

public class Zipper_Setting_Activity extends Activity {
	KeyguardManager.KeyguardLock keyguard;
	ImageView moreapps;
	/**
	 * True while the lock is set to off; onBackPressed then kills the whole process.
	 */
	boolean kill = false;
	private SwitchButton lockbtn, soundbtn;
	Globalapps_Teddybear_prefClass preffObject;
	private boolean lock = false, sound = false;
	/**
	 * Starts true whatever theme is stored; onRadioButtonClicked saves its current value.
	 */
	private boolean theme1 = true;
	RadioButton radio1, radio2;
	Intent serviceIntent;

	/**
	 * interstitial is shown only through displayInterstitial, inter only when the lock switch is
	 * turned on.
	 */
	private InterstitialAd interstitial, inter;

	private InterstitialAd interstitialAds = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zipper_setting);
		interstitial = new InterstitialAd(Zipper_Setting_Activity.this);
		inter = new InterstitialAd(Zipper_Setting_Activity.this);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdView.loadAd(adRequest);
		interstitial.loadAd(adRequest);
		inter.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});
		serviceIntent = new Intent(Zipper_Setting_Activity.this,
				Globalapps_Teddybear_Services.class);
		// One KeyguardLock with tag "IN" is kept for the activity's life, so the disable and
		// reenable calls below act on the same lock.
		keyguard = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE))
				.newKeyguardLock("IN");
		preffObject = new Globalapps_Teddybear_prefClass(
				Zipper_Setting_Activity.this);
		lockbtn = findViewById(R.id.sb_lock);
		soundbtn = findViewById(R.id.sb_sound);
		radio1 = findViewById(R.id.radio0);
		radio2 = findViewById(R.id.radio1);
		moreapps = findViewById(R.id.moreapps);
		moreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Sound and theme are restored only when the lock is stored as on; otherwise those
		// controls keep their layout state. These setChecked calls run before the listeners are
		// attached, so they trigger no saves.
		if (preffObject.loadLock()) {
			lockbtn.setChecked(true);
			startService(serviceIntent);
			keyguard.disableKeyguard();
			kill = false;

			if (preffObject.loadSound()) {
				soundbtn.setChecked(true);
			}
			if (preffObject.loadTheme1()) {
				radio1.setChecked(true);
			} else {
				radio2.setChecked(true);
			}

		} else {
			stopService(serviceIntent);
			if (keyguard != null) {
				keyguard.reenableKeyguard();
			}
			kill = true;
		}

		lockbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Saves the new state first, then starts or stops the service and switches the
				// keyguard; the ad is shown only if inter has finished loading.
				lock = isChecked;
				preffObject.savelock(lock);
				if (lock) {
					startService(serviceIntent);
					if (inter.isLoaded()) {
						inter.show();
					}

					keyguard.disableKeyguard();
					kill = false;
				} else {
					stopService(serviceIntent);
					if (keyguard != null) {
						keyguard.reenableKeyguard();
					}
					kill = true;
				}

			}
		});
		soundbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sound = isChecked;
				preffObject.savesound(sound);

			}
		});
	}

	public void onRadioButtonClicked(View view) {
		// Casts the view to RadioButton, so only radio views may call this. If the clicked button
		// is not checked, theme1 keeps its previous value and that value is saved again.
		boolean checked = ((RadioButton) view).isChecked();

		switch (view.getId()) {
		case R.id.radio0:
			if (checked) {
				theme1 = true;
			}
			preffObject.savetheme1(theme1);

			break;
		case R.id.radio1:
			if (checked) {
				theme1 = false;
			}
			preffObject.savetheme1(theme1);

			break;

		}
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Re-enables the keyguard on every destroy, whether the lock is on or off.
		keyguard.reenableKeyguard();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the normal back handling and ends the process only when the lock was last set
		// to off.
		if (kill) {
			android.os.Process
					.killProcess(android.os.Process.myPid());
		}
	}

}
