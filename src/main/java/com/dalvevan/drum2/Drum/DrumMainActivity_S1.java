/*
 * Draws a drum kit of fourteen pad images on a fullscreen landscape screen and plays a SoundPool
 * sample with a short animation when a finger lands on a pad. onCreate sets up the window, ads,
 * consent check and permission request, then computes screen scale factors from an 850x480 base
 * layout. layoutPads uses those factors to add each pad view and record its on-screen rectangle in
 * fields; loadSounds then loads the samples. onTouchEvent passes each new finger to handleTouch,
 * which tests the rectangles in a fixed order and plays the first pad hit through playPad. A
 * separate MediaPlayer plays a user-chosen looping track while the music button spins, and several
 * dialogs cover restart, missing network and app updates.
 */
package com.dalvevan.drum2.Drum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalvevan.drum2.AppEventListener;
import com.dalvevan.drum2.MusicDialogFragment;
import com.dalvevan.drum2.R;
import com.dalvevan.drum2.update.ConsentManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class DrumMainActivity_S1 extends AppCompatActivity implements View.OnClickListener, AppEventListener, ConsentManager.UpdateListener {
	
	/**
	 * Temporary holders while layoutPads decodes and scales each image; each is set to null once
	 * its ImageView holds the scaled bitmap.
	 */
	Bitmap closeHhBitmap;
	Bitmap crash1Bitmap;
	Bitmap crash2Bitmap;
	Bitmap crash3Bitmap;
	Bitmap floorBitmap;
	Bitmap kickBitmap;
	Bitmap kick2Bitmap;
	Bitmap openHhBitmap;
	Bitmap rideBitmap;
	Bitmap snareBitmap;
	Bitmap tom1Bitmap;
	Bitmap tom2Bitmap;
	Bitmap tom3Bitmap;
	Bitmap bellBitmap;
	
	ImageView closeHhView;
	ImageView crash1View;
	ImageView crash2View;
	ImageView crash3View;
	ImageView floorView;
	ImageView kickView;
	ImageView kick2View;
	ImageView openHhView;
	ImageView rideView;
	ImageView snareView;
	ImageView tom1View;
	ImageView tom2View;
	ImageView tom3View;
	ImageView bellView;
	
	/**
	 * Decides what the music button does: stop and release the player when true, open the track
	 * picker when false.
	 */
	private Boolean isMusicPlaying = false;
	private MediaPlayer mediaPlayer;
	private Button musicButton;
	
	private int statusBarHeight;
	
	private RelativeLayout controlLayout;
	
	/**
	 * Pad positions in base-layout units (850 wide, 480 high), multiplied by widthScale and
	 * heightScale in layoutPads; negative Y values start a cymbal above the top edge.
	 */
	int closeHhBaseX = 690;
	int closeHhBaseY = 185;
	int crash1BaseX = 54;
	int crash1BaseY = -5;
	int crash2BaseX = 263;
	int crash2BaseY = -15;
	int crash3BaseX = 465;
	int crash3BaseY = -35;
	int floorBaseX = 0; 
	int floorBaseY = 205;
	int kickBaseX = 180;
	int kickBaseY = 225;
	int kick2BaseX = 443;
	int kick2BaseY = 225;
	int openHhBaseX = 702;
	int openHhBaseY = 285;
	int bellBaseX = 710;
	int bellBaseY = 52;
	
	int rideBaseX = 625;
	int rideBaseY = -25;
	int snareBaseX = 350;
	int snareBaseY = 205;
	
	int tom1BaseX = 227;
	int tom1BaseY = 128;
	int tom2BaseX = 365;
	int tom2BaseY = 70;
	int tom3BaseX = 503;
	int tom3BaseY = 126;
	
	SoundPool soundPool;
	/**
	 * Stream id returned by the last open hi-hat play, kept so a closed hi-hat hit can cut that
	 * sound off.
	 */
	private int streamId;
	/**
	 * Keyed by pad number 1 to 14, the same numbering playPad and handleTouch use.
	 */
	private HashMap<Integer, Integer> soundIdMap;
	
	RelativeLayout padLayout;
	Animation padAnimation;
	Animation bellAnimation;
	
	/**
	 * Screen pixels per base-layout unit, set in onCreate before layoutPads reads them.
	 */
	double widthScale, heightScale;
	
	/**
	 * Scaled pad rectangles in padLayout coordinates, filled by layoutPads and read by handleTouch
	 * for hit testing.
	 */
	int closeHhLeft, closeHhTop, closeHhHeight, closeHhWidth;
	int crash1Left, crash1Top, crash1Width, crash1Height;
	int crash2Left, crash2Top; 
	int crash2Height, crash2Width;
	int crash3Top, crash3Left, crash3Width, crash3Height;
	int floorLeft, floorTop, floorHeight, floorWidth;
	int kickLeft, kickTop, kickHeight, kickWidth;
	int kick2Top, kick2Left, kick2Height, kick2Width;
	int openHhLeft, openHhTop, openHhHeight, openHhWidth;
	int rideLeft, rideTop, rideHeight, rideWidth;
	int bellLeft, bellTop, bellHeight, bellWidth;
	
	int snareTop, snareLeft, snareHeight, snareWidth;
	int tom1Top, tom1Left, tom1Height, tom1Width;
	
	int tom2Top, tom2Left, tom2Height, tom2Width;
	
	int tom3Top, tom3Height, tom3Width, tom3Left;
	
	private MaxInterstitialAd maxInterstitial;

    InterstitialAd interstitialAd;

	/**
	 * Starts the hit animation on the view for a pad number; pad 14 uses bellAnimation, 1 to 13
	 * share padAnimation, and any other number does nothing.
	 */
	private void playPad(int whichPad) {
		Log.d("animation :",  whichPad + " ");
		switch(whichPad) {
		case 1:
			closeHhView.startAnimation(padAnimation);
			break;
		case 2:
			crash1View.startAnimation(padAnimation);
			break;
		case 3:
			crash2View.startAnimation(padAnimation);
			break;
		case 4:
			crash3View.startAnimation(padAnimation);
			break;
		case 5:
			floorView.startAnimation(padAnimation);
			break;
		case 6:
			kickView.startAnimation(padAnimation);
			break;
		case 7:
			kick2View.startAnimation(padAnimation);
			break;
		case 8:
			openHhView.startAnimation(padAnimation);
			break;
		case 9:
			rideView.startAnimation(padAnimation);
			break;
		case 10:
			snareView.startAnimation(padAnimation);
			break;
		case 11:
			tom1View.startAnimation(padAnimation);
			break;
		case 12: 
			tom2View.startAnimation(padAnimation);
			break;
		case 13:
			tom3View.startAnimation(padAnimation);
			break;
		case 14:
			bellView.startAnimation(bellAnimation);
			break;
		default: break;
			
		}
	}

	/**
	 * Decodes an image from the app assets; returns null when the asset cannot be opened, and
	 * decodeStream itself returns null for data it cannot decode.
	 */
	public static Bitmap loadBitmap(Context context, String picName){
		Bitmap bitmap = null;
		AssetManager assetManager = context.getAssets();
		InputStream istr;
		try {
			istr = assetManager.open(picName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			return bitmap;
		}
		return bitmap;
	}
	  
	/**
	 * Immersive flags hide both status and navigation bars, and the LAYOUT flags keep the content
	 * sized as if the bars were absent, so pad positions don't shift when the bars briefly show.
	 */
	private void hideSystemBars () {
		View decorView;
		int uiOptions;
		decorView = getWindow().getDecorView();
		uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE;
		decorView.setSystemUiVisibility(uiOptions);
	}

	@SuppressLint("NewApi")
	private void layoutPads() {

		floorBitmap = loadBitmap(this, "drumicons/a5floor.png");
		floorHeight = (int)((floorBitmap.getHeight()) * heightScale);
		floorWidth = (int)((floorBitmap.getWidth()) * widthScale);
		// The true flag turns on bilinear filtering for the resize; the unscaled decode is dropped
		// in favour of the scaled copy.
		floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
		floorLeft = (int)(floorBaseX * widthScale);
		floorTop = (int)(floorBaseY * heightScale);

		floorView = new ImageView(this);

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(floorWidth, floorHeight);
		rl.leftMargin = floorLeft;
		rl.topMargin = floorTop;
		padLayout.addView(floorView, rl);

		floorView.setImageBitmap(floorBitmap);
		// The view now holds the only reference the activity needs; the field is cleared so it no
		// longer keeps the bitmap alive.
		floorBitmap = null;

		kickBitmap = loadBitmap(this, "drumicons/a6_7kick.png");
		kickHeight = (int) ((kickBitmap.getHeight()) * heightScale);
		kickWidth = (int) ((kickBitmap.getWidth()) * widthScale);
		kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
		kickLeft = (int)(kickBaseX * widthScale);
		kickTop = (int)(kickBaseY * heightScale);

		kickView = new ImageView(this);

		RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(kickWidth, kickHeight);
		rl5.leftMargin = kickLeft;
		rl5.topMargin = kickTop;
		padLayout.addView(kickView, rl5);

		kickView.setImageBitmap(kickBitmap);
		kickBitmap = null;
		
		// Same asset as the first kick, decoded again so each kick view gets its own bitmap.
		kick2Bitmap = loadBitmap(this, "drumicons/a6_7kick.png");
		kick2Height = (int) ((kick2Bitmap.getHeight()) * heightScale);
		kick2Width = (int) ((kick2Bitmap.getWidth()) * widthScale);
		kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
		kick2Left = (int)(kick2BaseX * widthScale);
		kick2Top = (int)(kick2BaseY * heightScale);

		kick2View = new ImageView(this);

		RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(kick2Width, kick2Height);
		rl2.leftMargin = kick2Left;
		rl2.topMargin = kick2Top;
		padLayout.addView(kick2View, rl2);

		kick2View.setImageBitmap(kick2Bitmap);
		kick2Bitmap = null;

		snareBitmap = loadBitmap(this, "drumicons/a10snare.png");
		snareHeight = (int) ((snareBitmap.getHeight()) * heightScale);
		snareWidth = (int) ((snareBitmap.getWidth()) * widthScale);
		snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
		snareLeft = (int)(snareBaseX * widthScale);
		snareTop = (int)(snareBaseY * heightScale);

		snareView = new ImageView(this);

		RelativeLayout.LayoutParams rl8 = new RelativeLayout.LayoutParams(snareWidth, snareHeight);
		rl8.leftMargin = snareLeft;
		rl8.topMargin = snareTop;
		padLayout.addView(snareView, rl8);

		snareView.setImageBitmap(snareBitmap);
		snareBitmap = null;

		tom1Bitmap = loadBitmap(this, "drumicons/a11tom1.png");
		tom1Height = (int) ((tom1Bitmap.getHeight()) * heightScale);
		tom1Width = (int) ((tom1Bitmap.getWidth()) * widthScale);
		tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
		tom1Left = (int)(tom1BaseX * widthScale);
		tom1Top = (int)(tom1BaseY * heightScale);

		tom1View = new ImageView(this);

		RelativeLayout.LayoutParams rl9 = new RelativeLayout.LayoutParams(tom1Width, tom1Height);
		rl9.leftMargin = tom1Left;
		rl9.topMargin = tom1Top;
		padLayout.addView(tom1View, rl9);

		tom1View.setImageBitmap(tom1Bitmap);
		tom1Bitmap = null;

		tom2Bitmap = loadBitmap(this, "drumicons/a12tom2.png");
		tom2Height = (int) ((tom2Bitmap.getHeight()) * heightScale);
		tom2Width = (int) ((tom2Bitmap.getWidth()) * widthScale);
		tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
		tom2Left = (int)(tom2BaseX * widthScale);
		tom2Top = (int)(tom2BaseY * heightScale);

		tom2View = new ImageView(this);

		RelativeLayout.LayoutParams rl10 = new RelativeLayout.LayoutParams(tom2Width, tom2Height);
		rl10.leftMargin = tom2Left;
		rl10.topMargin = tom2Top;
		padLayout.addView(tom2View, rl10);

		tom2View.setImageBitmap(tom2Bitmap);
		tom2Bitmap = null;

		tom3Bitmap = loadBitmap(this, "drumicons/a13tom3.png");
		tom3Height = (int) ((tom3Bitmap.getHeight()) * heightScale);
		tom3Width = (int) ((tom3Bitmap.getWidth()) * widthScale);
		tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
		tom3Left = (int)(tom3BaseX * widthScale);
		tom3Top = (int)(tom3BaseY * heightScale);

		tom3View = new ImageView(this);

		RelativeLayout.LayoutParams rl11 = new RelativeLayout.LayoutParams(tom3Width, tom3Height);
		rl11.leftMargin = tom3Left;
		rl11.topMargin = tom3Top;
		padLayout.addView(tom3View, rl11);

		tom3View.setImageBitmap(tom3Bitmap);
		tom3Bitmap = null;

		crash1Bitmap = loadBitmap(this, "drumicons/a2crash1.png");
		crash1Height = (int)((crash1Bitmap.getHeight()) * heightScale);
		crash1Width = (int) ((crash1Bitmap.getWidth()) * widthScale);
		crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
		crash1Left = (int)(crash1BaseX * widthScale);
		crash1Top = (int)(crash1BaseY * heightScale);

		crash1View = new ImageView(this);

		RelativeLayout.LayoutParams rlc1 = new RelativeLayout.LayoutParams(crash1Width, crash1Height);
		rlc1.leftMargin = crash1Left;
		rlc1.topMargin = crash1Top;
		padLayout.addView(crash1View, rlc1);

		crash1View.setImageBitmap(crash1Bitmap);
		crash1Bitmap = null;

		crash2Bitmap = loadBitmap(this, "drumicons/a3crash2.png");
		crash2Height = (int) ((crash2Bitmap.getHeight()) * heightScale);
		crash2Width = (int) ((crash2Bitmap.getWidth()) * widthScale);
		crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
		crash2Left = (int)(crash2BaseX * widthScale);
		crash2Top = (int)(crash2BaseY * heightScale);

		crash2View = new ImageView(this);

		RelativeLayout.LayoutParams rlc2 = new RelativeLayout.LayoutParams(crash2Width, crash2Height);
		rlc2.leftMargin = crash2Left;
		rlc2.topMargin = crash2Top;
		padLayout.addView(crash2View, rlc2);

		crash2View.setImageBitmap(crash2Bitmap);
		crash2Bitmap = null;

		crash3Bitmap = loadBitmap(this, "drumicons/a4crash3.png");
		crash3Height = (int)((crash3Bitmap.getHeight()) * heightScale);
		crash3Width = (int) ((crash3Bitmap.getWidth()) * widthScale);
		crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width,  crash3Height, true);
		crash3Left = (int)(crash3BaseX * widthScale);
		crash3Top = (int)(crash3BaseY * heightScale);

		crash3View = new ImageView(this);

		RelativeLayout.LayoutParams rlc3 = new RelativeLayout.LayoutParams(crash3Width, crash3Height);
		rlc3.leftMargin = crash3Left;
		rlc3.topMargin = crash3Top;
		padLayout.addView(crash3View, rlc3);

		crash3View.setImageBitmap(crash3Bitmap);
		crash3Bitmap = null;

		openHhBitmap = loadBitmap(this, "drumicons/a8openhh.png");
		openHhHeight = (int) ((openHhBitmap.getHeight()) * heightScale);
		openHhWidth = (int) ((openHhBitmap.getWidth()) * widthScale);
		openHhBitmap = Bitmap.createScaledBitmap(openHhBitmap, openHhWidth, openHhHeight, true);
		openHhLeft = (int)(openHhBaseX * widthScale);
		openHhTop = (int)(openHhBaseY * heightScale); 

		openHhView = new ImageView(this);

		RelativeLayout.LayoutParams rl7 = new RelativeLayout.LayoutParams(openHhWidth, openHhHeight);
		rl7.leftMargin = openHhLeft;
		rl7.topMargin = openHhTop;
		padLayout.addView(openHhView, rl7);

		openHhView.setImageBitmap(openHhBitmap);
		openHhBitmap = null;

		closeHhBitmap = loadBitmap(this, "drumicons/a1closehh.png");
		closeHhHeight = (int) ((closeHhBitmap.getHeight()) * heightScale);
		closeHhWidth = (int) ((closeHhBitmap.getWidth()) * widthScale);
		closeHhBitmap = Bitmap.createScaledBitmap(closeHhBitmap, closeHhWidth, closeHhHeight, true);
		closeHhLeft = (int)(closeHhBaseX * widthScale);
		closeHhTop = (int)(closeHhBaseY * heightScale);

		closeHhView = new ImageView(this);

		RelativeLayout.LayoutParams rl6 = new RelativeLayout.LayoutParams(closeHhWidth, closeHhHeight);
		rl6.leftMargin = closeHhLeft;
		rl6.topMargin = closeHhTop;
		padLayout.addView(closeHhView, rl6);

		closeHhView.setImageBitmap(closeHhBitmap);
		closeHhBitmap = null;

		rideBitmap = loadBitmap(this, "drumicons/a9ride.png");
		rideHeight = (int) ((rideBitmap.getHeight()) * heightScale);
		rideWidth = (int) ((rideBitmap.getWidth()) * widthScale);
		rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
		rideLeft = (int)(rideBaseX * widthScale);
		rideTop = (int)(rideBaseY * heightScale);
		rideView = new ImageView(this);

		RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(rideWidth, rideHeight);
		rl3.leftMargin = rideLeft;
		rl3.topMargin = rideTop;
		padLayout.addView(rideView, rl3);

		rideView.setImageBitmap(rideBitmap);
		rideBitmap = null;

		bellBitmap = loadBitmap(this, "drumicons/a14bell.png");
		bellHeight = (int) ((bellBitmap.getHeight()) * heightScale);
		bellWidth = (int) ((bellBitmap.getWidth()) * widthScale);
		bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
		bellLeft = (int)(bellBaseX * widthScale);
		bellTop = (int)(bellBaseY * heightScale);
		bellView = new ImageView(this);

		RelativeLayout.LayoutParams rlbell = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
		rlbell.leftMargin = bellLeft;
		rlbell.topMargin = bellTop;
		padLayout.addView(bellView, rlbell);

		bellView.setImageBitmap(bellBitmap);
		bellBitmap = null;
	}

	/**
	 * A SoundPool of 14 streams allows at most 14 samples to sound together. Loading is
	 * asynchronous, so a pad hit before its sample finishes loading plays nothing. Keys 6 and 7
	 * load the same raw kick file twice, giving each kick its own sound id.
	 */
	private void loadSounds() {

		soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
		soundIdMap.put(1, soundPool.load(this, R.raw.a1closehh, 1));
		soundIdMap.put(2, soundPool.load(this, R.raw.a2crashl, 1));
		soundIdMap.put(3, soundPool.load(this, R.raw.a3crashm, 1));
		soundIdMap.put(4, soundPool.load(this, R.raw.a4crashr, 1));
		soundIdMap.put(5, soundPool.load(this, R.raw.a5floor, 1));
		soundIdMap.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
		soundIdMap.put(7, soundPool.load(this, R.raw.a6_7kick, 1));
		soundIdMap.put(8, soundPool.load(this, R.raw.a8openhh, 1));
		soundIdMap.put(9, soundPool.load(this, R.raw.a9ride, 1));
		soundIdMap.put(10, soundPool.load(this, R.raw.a10snare, 1));
		soundIdMap.put(11, soundPool.load(this, R.raw.a11tom1, 1));
		soundIdMap.put(12, soundPool.load(this, R.raw.a12tom2, 1));
		soundIdMap.put(13, soundPool.load(this, R.raw.a13tom3, 1));
		soundIdMap.put(14, soundPool.load(this, R.raw.a14bell, 1));
	
	}

	/**
	 * A new player is built on every call and prepare blocks until the file is ready; any of the
	 * declared exceptions reaches onMusicSelected before the flag is set.
	 */
	private void playMusicFile(String path) throws IllegalArgumentException, IllegalStateException, IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setDataSource(path);
		mediaPlayer.prepare();
		mediaPlayer.start();

		startMusicRotation();

		// With looping on, MediaPlayer does not report completion, so the listener below only runs
		// if looping is turned off first.
		mediaPlayer.setLooping(true);

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the same state onClick resets when the user stops the music: flag,
				// player, spin and button image.
				isMusicPlaying = false;
				mp.stop();
				mp.release();
				stopMusicRotation();
				musicButton.setBackgroundResource(R.drawable.music_album);
			}
		});
	}

	/**
	 * Check the coordinates and play the sound of the first pad that was hit
	 */
	private void handleTouch(int x, int y) {

		// Remove the height of the control menu from y; the window is fullscreen, so no status bar
		// sits above it
		y = y - controlLayout.getHeight();
		// 0 means no pad hit yet; every later check requires iD == 0, and edges are inclusive, so
		// a touch exactly on a shared border goes to the pad tested earlier. For example, a touch
		// inside both the bell and the ride rectangles plays the bell.
		int iD = 0;
		// Pads are checked in a fixed order; only the first pad containing the touch is played

		//TOM3
		if(x >= tom3Left && x <= tom3Left+tom3Width) {
			if (y >= tom3Top && y <= tom3Top+tom3Height) {
				// The pad number is passed directly as the sound id instead of being looked up in
				// soundIdMap, so these numbers and the order of load calls in loadSounds must
				// change together. Arguments: full left and right volume, priority 1, no loop,
				// normal rate.
				soundPool.play(13, 1, 1, 1, 0, 1);
				iD = 13;
			}
		}
		
		//SNARE
		if (iD == 0 && x >= snareLeft && x <= snareLeft+snareWidth) {
			if (y >= snareTop && y <= snareTop+snareHeight) {
				soundPool.play(10, 1, 1, 1, 0, 1);
				iD = 10;
			}
		}

		// HI HAT ----
		if (iD == 0 && x >= closeHhLeft && x <= closeHhLeft+closeHhWidth) {
			if (y >= closeHhTop && y <= closeHhTop+closeHhHeight) {
				// Closed hi-hat animates here and returns early, so the shared playPad call at the
				// end is never reached for it.
				soundPool.play(1, 1, 1, 1, 0, 1);
				playPad(1);
				// The closed hi-hat cuts off the last open hi-hat stream
				if (streamId != 0) {
					if (soundPool != null) {
						soundPool.stop(streamId);
						return;
					}
				}
				return;
			}
		}

		// CRASH 1
		if (iD == 0 && x >= crash1Left && x <= crash1Left+crash1Width) {
			if (y >= crash1Top && y <= crash1Top+crash1Height) {
				soundPool.play(2, 1, 1, 1, 0, 1);
				iD = 2;
			}
		}

		// CRASH 2
		if (iD == 0 && x >= crash2Left && x <= crash2Left+crash2Width) {
			if (y >= crash2Top && y <= crash2Top+crash2Height) {
				soundPool.play(3, 1, 1, 1, 0, 1);
				iD = 3;
			}
		}

		// CRASH 3
		if (iD == 0 && x >= crash3Left && x <= crash3Left+crash3Width) {
			if (y >= crash3Top && y <= crash3Top+crash3Height) {
				soundPool.play(4, 1, 1, 1, 0, 1);
				iD = 4;
			}
		}
		
		
		//FLOOR
		if (iD == 0 && x >= floorLeft && x <= floorLeft+floorWidth) {
			if (y >= floorTop && y <= floorTop+floorHeight) {
				soundPool.play(5, 1, 1, 1, 0, 1);
				iD = 5;
			}
		}

		//KICK
		if (iD == 0 && x >= kickLeft && x <= kickLeft+kickWidth) {
			if (y >= kickTop && y <= kickTop+kickHeight) {
				soundPool.play(6, 1, 1, 1, 0, 1);
				iD = 6;
			}

		}

		//KICK2
		if (iD == 0 && x >= kick2Left && x <= kick2Left+kick2Width) {
			if (y >= kick2Top && y <= kick2Top+kick2Height) {
				soundPool.play(7, 1, 1, 1, 0, 1);
				iD = 7;
			}
		}
		
	
		//OPEN HH
		if (iD == 0 && x >= openHhLeft && x <= openHhLeft+openHhWidth) {
			if (y >= openHhTop && y <= openHhTop+openHhHeight) {
				// The only play whose stream id is kept, for the closed hi-hat branch above.
				streamId = soundPool.play(8, 1, 1, 1, 0, 1);
				iD = 8;

			}
		}
		
		//BELL
		if (iD == 0 && x >= bellLeft && x <= bellLeft+bellWidth) {
			if (y >= bellTop && y <= bellTop+bellHeight) {
				soundPool.play(14, 1, 1, 1, 0, 1);
				iD = 14;

			}
		}

		//RIDE
		if (iD == 0 && x >= rideLeft && x <= rideLeft+rideWidth) {
			if (y >= rideTop && y <= rideTop+rideHeight) {
				soundPool.play(9, 1, 1, 1, 0, 1);
				iD = 9;
			}
		}
		
		//TOM 1
		if (iD == 0 && x >= tom1Left && x <= tom1Left+tom1Width) {
			if (y >= tom1Top && y <= tom1Top+tom1Height) {
				soundPool.play(11, 1, 1, 1, 0, 1);
				iD = 11;

			}
		}
		
		//TOM2
		if (iD == 0 && x >= tom2Left && x <= tom2Left+tom2Width) {
			if (y >= tom2Top && y <= tom2Top+tom2Height) {
				soundPool.play(12, 1, 1, 1, 0, 1);
				iD = 12;

			}
		}
		
		

		// Runs once per touch, for the pad that won the ordered checks.
		if (iD != 0) {
			playPad(iD);
		}
		
		
	}
	/**
	 * Yes starts a fresh instance of this activity and then kills the current process; No only
	 * closes the dialog. The caller supplies the message text.
	 */
	public void showRestartDialog(String text) {
		DialogInterface.OnClickListener listener = (dialog, which) -> {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE: Intent message = new Intent(getApplicationContext(), DrumMainActivity_S1.class);
					startActivity(message);
					android.os.Process.killProcess(android.os.Process.myPid());
					finishAffinity();
					break;
				case DialogInterface.BUTTON_NEGATIVE: break;
			}
		};
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setMessage(text);
		builder.setPositiveButton("Yes", listener);
		builder.setNegativeButton("No", listener);
		builder.show();   
	}
	
	
	/**
	 * Uses the platform AlertDialog with a single Close button; shown by checkNetwork when no
	 * active network is connected.
	 */
	public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet connection");
       builder.setMessage(getString(R.string.iklan_alert));
        builder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss()
        );
        builder.create().show(); }
	
	/**
	 * Looks up the platform status_bar_height dimension by name and returns 0 when the resource id
	 * is not found.
	 */
	public int getStatusBarHeight() {
		   int result = 0;
		   int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		   if (resourceId > 0) {
		      result = getResources().getDimensionPixelSize(resourceId);
		   }
		   return result;
		}
	
	/**
	 * Request code passed with the storage permission request in onCreate.
	 */
	int permissionRequestCode = 1;
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};	
    
    /**
     * Returns true below Android M, where permissions are granted at install, and also when
     * context or permissions is null or the array is empty; otherwise it returns false at the
     * first permission not granted.
     */
    boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
	
    /**
     * Besides returning the state, it shows the no-internet dialog as a side effect when offline;
     * onCreate calls it only for that dialog and ignores the result.
     */
    public boolean checkNetwork() {
    	 boolean networkcheck ;
    	    ConnectivityManager connMgr = (ConnectivityManager)   getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    	    // Check if wifi or mobile network is available or not. If any of them is
    	    // available or connected then it will return true, otherwise false;
    	    if (networkInfo != null && networkInfo.isConnected()) {
    	         // Then you are connected to Internet
    	    	Log.d("Network", "Connected");
    	    	networkcheck = true;
    	  
    	    } else {
    	    	 // You are not connected to Internet
    	    	networkcheck = false;	
    	    	 showNoInternetDialog();	
    	    	Log.d("Network", "Not Connected");
    	    }
			return networkcheck;
    	  }


    @Override
    public void onUpdateAvailable(final String version) {
        androidx.appcompat.app.AlertDialog.Builder alertbuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
         alertbuilder.setTitle("New Version Available");
        alertbuilder.setMessage("Please Update to new Version to continue use");
        alertbuilder.setPositiveButton("UPDATE", (dialog, which) -> {
           Toast.makeText(this, "" + version, Toast.LENGTH_SHORT).show();
       Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
       startActivity(i);
   });
        alertbuilder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog alertDialog = alertbuilder.create();
        alertDialog.show();
    }
    
    void startMusicRotation() {
		// Pivot at half width and height turns the button around its own centre, one turn every
		// 3000 ms, repeating until stopMusicRotation clears it.
		RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(3000);
		rotateAnim.setRepeatCount(RotateAnimation.INFINITE);
		musicButton.startAnimation(rotateAnim);
	}

	void stopMusicRotation() {
		musicButton.clearAnimation();
	}

	/**
	 * AppEventListener callback that receives the path of the chosen track.
	 */
	@Override
	public void onMusicSelected(String path) {
		// isMusicPlaying is set only after playMusicFile returns. On any of the caught errors the
		// flag and button stay as they were and the unprepared player is released.
		try {
			playMusicFile(path);
			isMusicPlaying = true;
			musicButton.setBackgroundResource(R.drawable.music_album);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mediaPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mediaPlayer.release();
		} catch (IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
		}
	}

	@Override
	public void onBackPressed() {
		// Prefers a loaded AdMob interstitial, then a ready AppLovin one; only when neither is
		// available does it end every activity in the task and exit the process.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
		else if (maxInterstitial.isReady()) {
			maxInterstitial.showAd();
		} else {
			finishAffinity();
			System.exit(0);
		}

      // Reached in both ad branches as well, so the activity finishes while the ad is showing.
      super.onBackPressed();
    }

	@Override
	public void onClick(View v) {
		// Only the music button registers this listener in onCreate, so every other id falls to
		// default.
		switch (v.getId()) {
		case R.id.btn_music_play:
			if (isMusicPlaying) {
				musicButton.setBackgroundResource(R.drawable.music_album);
				mediaPlayer.stop();
				mediaPlayer.release();
				isMusicPlaying = false;
				stopMusicRotation();
			} else {
                // Playback starts later, when the picker calls onMusicSelected with a path.
                MusicDialogFragment musicDlgFragment = new MusicDialogFragment();
				musicDlgFragment.show(getSupportFragmentManager(), "music");
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.drum_main_activity_s1);

		MobileAds.initialize(this, initializationStatus -> {
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loads asynchronously; the callbacks set or clear interstitialAd, which onBackPressed
		// checks.
		InterstitialAd.load(this, getString(R.string.app_interstitial3), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("TAG", loadAdError.getMessage());
				interstitialAd = null;
			}

			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				Log.i("TAG", "onAdLoaded");

			}
		});

		// Created and loaded here so onBackPressed can call isReady on it without a null check.
		maxInterstitial = new MaxInterstitialAd(getString(R.string.interstitial_applovin2), this );
		maxInterstitial.loadAd();
				checkNetwork();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View v = getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		
		
		
		// Requires the root view's background to be an AnimationDrawable; the cast fails
		// otherwise. The same R.id.parent view later becomes padLayout.
		AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.parent).getBackground();
		animationDrawable.setEnterFadeDuration(2000);
		animationDrawable.setExitFadeDuration(4000);
		animationDrawable.start();

		// Lock orientation to landscape
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// Starts the update check; a newer version arrives through onUpdateAvailable because this
		// activity is the listener.
		ConsentManager.ConsentForm form = ConsentManager.with(this);
		form.setListener(this);
		form.check();

		Button change = findViewById(R.id.putar);
		// Opens the second drum screen, then kills this process.
		change.setOnClickListener(v -> {

			Intent intent = new Intent(getApplicationContext(), DrumMainActivity_S2.class);
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			DrumMainActivity_S1.this.finish();
		});
		Button alert = findViewById(R.id.alert);
		alert.setOnClickListener(v -> showRestartDialog(getString(R.string.delay)));
		
		
		
       
        if (!hasPermissions(this, permissions)) {
           ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);     
        }

		
		controlLayout = findViewById(R.id.relativeLayout1);
		musicButton = findViewById(R.id.btn_music_play);
		musicButton.setOnClickListener(this);
		// The map and controlLayout are both set before any touch can reach handleTouch, and the
		// map is created before loadSounds fills it.
		soundIdMap = new HashMap<>();
		// Read for the status bar size; handleTouch subtracts only the control bar's height.
		statusBarHeight = getStatusBarHeight();
		padLayout = findViewById(R.id.parent);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		
		
		// Example: on a 2400x1080 landscape screen, widthScale = 2400/850 ≈ 2.8235 and heightScale
		// = 1080/480 = 2.25.
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		/**
		 * BASE LAYOUT SIZE:850x480
		 */
		heightScale = height/480.0;
		widthScale = width/850.0;
		
		// Both animations are ready before any pad view exists that playPad could animate.
		padAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
		bellAnimation = AnimationUtils.loadAnimation(this, R.anim.animation2);
		// Must run after the scale factors and padLayout are set, since it reads both.
		layoutPads();
		loadSounds();
		
	}
	
		
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// soundPool is always created in onCreate; mediaPlayer is null until a track is first
		// chosen.
		soundPool.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops without releasing and leaves the flag true, so the next music button tap goes to
		// the stop-and-release branch rather than the picker.
		if (isMusicPlaying) {
			mediaPlayer.stop();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// ACTION_MASK keeps the low byte as the action and the shift takes the pointer index from
		// the upper bits. Example: action 0x0105 gives actionCode 5 (ACTION_POINTER_DOWN) and
		// index 1, the second finger.
		int actionCode = action & MotionEvent.ACTION_MASK;
		int index = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		// Logs pointer 0 even when a different pointer triggered the event.
		Log.d("position X :", "" + (int) event.getX());
		Log.d("position Y: ", "" + (int) event.getY());

        switch (actionCode) {
        // If a finger hit the pad, we have to check what exactly it hit
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the finger that just went down is tested, so a second finger plays its own pad
			// without replaying the first.
			handleTouch((int)event.getX(index), (int)event.getY(index));
			break;
			
			
		default:
			break;
		}
		// Returning true keeps later events of the gesture coming, which is what delivers the
		// POINTER_DOWN events for more fingers.
		return true;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the hidden bars whenever focus returns, for example after a dialog closes,
		// because the system can show them again while focus is away.
		if (hasFocus) {
			this.hideSystemBars();
		}
	} 
}
