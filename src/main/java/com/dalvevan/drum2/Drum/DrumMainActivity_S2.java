/*
 * Runs a full-screen landscape drum kit. onCreate scales fourteen pad images from an 850 by 480
 * design layout onto the real screen, loads one SoundPool sample per pad, and sets up ads, the
 * consent check and an animated background. Each new finger in onTouchEvent goes to handleTouch,
 * which tests the point against the stored pad rectangles, plays the matching sample and passes
 * the same pad number, 1 to 14, to animateHit. A separate MediaPlayer path loops a chosen track
 * behind the drums, with the music button spinning while the shared playing flag is true.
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
import android.media.MediaPlayer.OnCompletionListener;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.dalvevan.drum2.AppEventListener;
import com.dalvevan.drum2.MusicDialogFragment;
import com.dalvevan.drum2.R;
import com.dalvevan.drum2.update.ConsentManager;
import com.dalvevan.drum2.update.ConsentManager.ConsentForm;
import com.dalvevan.drum2.update.ConsentManager.UpdateListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Implements OnClickListener for the music button, AppEventListener so a chosen track arrives in
 * onMusicSelected, and UpdateListener so the consent form can call onUpdateAvailable.
 */
@SuppressLint("UseSparseArrays")
public class DrumMainActivity_S2 extends AppCompatActivity implements OnClickListener, AppEventListener, UpdateListener {
	private MaxInterstitialAd maxInterstitialAd;
	private Button musicButton;

	/**
	 * Holds the AdMob interstitial once it has loaded; onBackPressed tries this ad before the
	 * AppLovin one.
	 */
	com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
	Animation fadeAnimation,
			secondAnimation;
	private MediaPlayer mediaPlayer;
	/**
	 * True only between a successful onMusicSelected and a stop from onClick or the completion
	 * listener; onClick and onStop read it to decide whether mediaPlayer is live.
	 */
	private Boolean playing = false;
	/**
	 * Maps each pad number, 1 to 14, to the sample ID that SoundPool.load returned; filled in
	 * loadSounds.
	 */
	private HashMap<Integer, Integer> soundMap;
	/**
	 * gameLayout is the parent that also carries the animated background, and the pad views are
	 * added to it with margins; the height of bottomLayout is subtracted from touch Y in
	 * handleTouch.
	 */
	private RelativeLayout gameLayout,
			bottomLayout;
	private int statusBarHeight;
	/**
	 * Screen pixels per design unit. A 1920 by 1080 screen gives scaleX 1920/850, about 2.26, and
	 * scaleY 1080/480 = 2.25.
	 */
	double scaleX, scaleY;
	
	/**
	 * Top-left corner of each pad in 850 by 480 design units, multiplied by scaleX and scaleY in
	 * placeDrumImages. Negative Y values become negative top margins, so those cymbals start above
	 * the top edge.
	 */
	int closeHatBaseX = 28,
			closeHatBaseY = 176,
			crash1BaseX = 54,
			crash1BaseY = -5,
			crash2BaseX = 263,
			crash2BaseY = -15,
			crash3BaseX = 465,
			crash3BaseY = -35,
			floorBaseX = 698,
			floorBaseY = 220,
			kick1BaseX = 180,
			kick1BaseY = 225,
			kick2BaseX = 443,
			kick2BaseY = 225,
			openHatBaseX = 0,
			openHatBaseY = 285,
			bellBaseX = 710,
			bellBaseY = 52,
			rideBaseX = 625,
			rideBaseY = -25,
			snareBaseX = 350,
			snareBaseY = 205,
			tom1BaseX = 227,
			tom1BaseY = 128,
			tom2BaseX = 365,
			tom2BaseY = 70,
			tom3BaseX = 503,
			tom3BaseY = 126;

	/**
	 * Pad sizes in screen pixels: the asset's own pixel size times the scale, truncated to int.
	 */
	int closeHatHeight,
			closeHatWidth,
			crash1Height,
			crash1Width,
			crash2Height,
			crash2Width,
			crash3Height,
			crash3Width,
			floorHeight,
			floorWidth,
			kick1Height,
			kick1Width,
			kick2Height,
			kick2Width,
			openHatHeight,
			openHatWidth,
			bellHeight,
			bellWidth,
			rideHeight,
			rideWidth,
			snareHeight,
			snareWidth,
			tom1Height,
			tom1Width,
			tom2Height,
			tom2Width,
			tom3Height,
			tom3Width;

	/**
	 * Scaled margins of each pad inside gameLayout. Together with the sizes above they form the
	 * inclusive hit rectangles that handleTouch tests.
	 */
	int closeHatTop,
			closeHatLeft,
			crash1Top,
			crash1Left,
			crash2Top,
			crash2Left,
			crash3Top,
			crash3Left,
			floorTop,
			floorLeft,
			kick1Top,
			kick1Left,
			kick2Top,
			kick2Left,
			openHatTop,
			openHatLeft,
			bellTop,
			bellLeft,
			rideTop,
			rideLeft,
			snareTop,
			snareLeft,
			tom1Top,
			tom1Left,
			tom2Top,
			tom2Left,
			tom3Top,
			tom3Left;
	/**
	 * Each decoded asset is held only while placeDrumImages scales it, and is set to null once its
	 * view has the image.
	 */
	Bitmap closeHatBitmap,
			crash1Bitmap,
			crash2Bitmap,
			crash3Bitmap,
			floorBitmap,
			kick1Bitmap,
			kick2Bitmap,
			openHatBitmap,
			rideBitmap,
			snareBitmap,
			tom1Bitmap,
			tom2Bitmap,
			tom3Bitmap,
			bellBitmap;
	/**
	 * Pad views in gameLayout; animateHit starts the hit animation on one of them, chosen by pad
	 * number.
	 */
	ImageView 	closeHatView,
			crash1View,
			crash2View,
			crash3View,
			floorView,
			kick1View,
			kick2View,
			openHatView,
			rideView,
			snareView,
			tom1View,
			tom2View,
			tom3View,
			bellView;
	/**
	 * Request code sent with the storage permission request in onCreate.
	 */
	int permissionRequestCode=1;
	String[] storagePermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };


	@Override
	public void onClick(View v) {
		// While music plays, a tap stops and releases the player and resets the button. Otherwise
		// it shows MusicDialogFragment, and playback starts only in onMusicSelected.
		if(v.getId() == R.id.btn_music_play){
			if(playing==true){
				musicButton.setBackgroundResource(R.drawable.music_album);
				mediaPlayer.stop();
				// A released player can't be reused, so playMusicFile builds a new one for the
				// next track.
				mediaPlayer.release();
				playing=false;
				stopRotation();
			}else{
				MusicDialogFragment musicDialogFragment = new MusicDialogFragment();
				musicDialogFragment.show(getSupportFragmentManager(), "music");
			}
		}
	}

	/**
	 * Pad numbers match handleTouch and loadSounds. Numbers 1 to 13 share fadeAnimation, 14 (bell)
	 * uses secondAnimation, and any other number, such as 0, does nothing.
	 */
	private void animateHit(int rightHit) {
		Log.d("animation :", rightHit + " ");
		switch (rightHit) {
		case 1:
			closeHatView.startAnimation(fadeAnimation);
			break;
		case 2:
			crash1View.startAnimation(fadeAnimation);
			break;
		case 3:
			crash2View.startAnimation(fadeAnimation);
			break;
		case 4:
			crash3View.startAnimation(fadeAnimation);
			break;
		case 5:
			floorView.startAnimation(fadeAnimation);
			break;
		case 6:
			kick1View.startAnimation(fadeAnimation);
			break;
		case 7:
			kick2View.startAnimation(fadeAnimation);
			break;
		case 8:
			openHatView.startAnimation(fadeAnimation);
			break;
		case 9:
			rideView.startAnimation(fadeAnimation);
			break;
		case 10:
			snareView.startAnimation(fadeAnimation);
			break;
		case 11:
			tom1View.startAnimation(fadeAnimation);
			break;
		case 12:
			tom2View.startAnimation(fadeAnimation);
			break;
		case 13:
			tom3View.startAnimation(fadeAnimation);
			break;
		case 14:
			bellView.startAnimation(secondAnimation);
			break;

		}
	}
	/**
	 * Decodes an image from the app's assets folder, such as "drumicons/a10snare.png". An
	 * IOException from open or close is swallowed, so the result is null when the file can't be
	 * read. A null from decodeStream is passed through as well.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap loadBitmap(Context context, String picName){

		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = assetManager.open(picName);

			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
		}

		return bitmap;

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls stay ahead of
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_main_activity_s2);
		// The initialization callback is empty, and the ad loads below start right away without
		// waiting for it.
		MobileAds.initialize(this, initializationStatus -> {
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		// Loads the AdMob interstitial asynchronously. A load failure just logs and leaves the
		// field null.
		com.google.android.gms.ads.interstitial.InterstitialAd.load(this,getString(R.string.app_interstitial3), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {

						Log.i("TAG", loadAdError.getMessage());
						interstitialAd = null;
					}

					@Override
					public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
						// The interstitialAd reference stays null until
						// an ad is loaded.
						DrumMainActivity_S2.this.interstitialAd = interstitialAd;
						Log.i("TAG", "onAdLoaded");
					}
				});
		// Second ad source. onBackPressed shows it only when isReady() is true and no AdMob ad has
		// loaded.
		maxInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitial_applovin2), this);
		maxInterstitialAd.loadAd();

		// The return value is not used here; when there is no connection, the call only brings up
		// showNoInternetDialog.
		checkNetwork();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // immersive mode with the navigation bar hidden
		// for animated backgound
		RelativeLayout layout = findViewById(R.id.parent);
		// The parent layout's background must be an AnimationDrawable or this cast throws. The
		// fades blend frame changes over 2000 ms in and 4000 ms out.
		AnimationDrawable anim = (AnimationDrawable) layout.getBackground();
		anim.setEnterFadeDuration(2000);
		anim.setExitFadeDuration(4000);
		anim.start();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		// This activity is registered as the UpdateListener, so onUpdateAvailable is the callback
		// the form can invoke.
		ConsentForm consentForm = ConsentManager.with(this);
		consentForm.setListener(this);
		consentForm.check();

		Button btn = findViewById(R.id.putar);
		btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Starts DrumMainActivity_S1 and then kills this app's process, so nothing from
				// this screen stays in memory.
				Intent i = new Intent(getApplicationContext(),  DrumMainActivity_S1.class);
				startActivity(i);
				android.os.Process.killProcess(android.os.Process.myPid());
				finish();

			}

		}); 
		Button alert = findViewById(R.id.alert);
		
		alert.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				showRestartDialog(getResources().getString(R.string.delay));
			}
		});
		// Storage permission is asked for only when it is not yet granted; the request goes out
		// with permissionRequestCode.
		if (!hasPermissions(DrumMainActivity_S2.this, storagePermissions)) {
			ActivityCompat.requestPermissions(DrumMainActivity_S2.this, storagePermissions, permissionRequestCode);
		}

		bottomLayout = findViewById(R.id.relativeLayout1);
		musicButton = findViewById(R.id.btn_music_play);
		musicButton.setOnClickListener(this);

		// soundMap must exist before loadSounds fills it at the end of onCreate.
		soundMap = new HashMap<Integer, Integer>();
		// Read once here; the fullscreen window leaves handleTouch no status bar to remove.
		statusBarHeight = getStatusBarHeight();
		gameLayout = findViewById(R.id.parent);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The scale factors map the 850 by 480 design space onto the display. A 1700 by 960 screen
		// gives 2.0 for both, which puts the snare at base (350, 205) at left 700, top 410.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		scaleY = (double)screenHeight/480;
		scaleX = (double)screenWidth/850;

		//load the animation
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
		// secondAnimation is used only for the bell, pad 14.
		secondAnimation = AnimationUtils.loadAnimation(this, R.anim.animation2);

		// Order matters. placeDrumImages needs scaleX, scaleY and gameLayout set above, and
		// handleTouch relies on the rectangles it stores. loadSounds needs soundMap.
		placeDrumImages();
		loadSounds();
	}


	/**
	 * Each pad goes through the same steps. The asset is decoded, its pixel size is scaled by
	 * scaleY and scaleX, its base position is scaled the same way, and a new ImageView is added to
	 * gameLayout at that size and margin. Views are added in this order, so later ones, ending
	 * with the bell, are drawn over earlier ones where they overlap.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void placeDrumImages() {
		// collect image and position setting variables together
		// get the image onto a bitmap variable
		//set attributes for the view


		floorBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a5floor.png");
		// With scaleY 2.0, a 100 pixel tall asset becomes 200. The cast truncates, so 2.26 times
		// 100 gives 226.
		floorHeight = (int)(floorBitmap.getHeight() * scaleY);

		floorWidth = (int)(floorBitmap.getWidth() * scaleX);
		// With filtering set to true, the resized image is smoothed, and the view is then sized to
		// exactly these pixels.
		floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
		floorLeft = (int)(floorBaseX * scaleX);
		floorTop = (int)(floorBaseY * scaleY);
		floorView = new ImageView(this);
		LayoutParams floorParams = new LayoutParams(floorWidth, floorHeight);

		floorParams.leftMargin = floorLeft;
		floorParams.topMargin = floorTop;
		gameLayout.addView(floorView, floorParams);
		floorView.setImageBitmap(floorBitmap);
		// From here on only the ImageView keeps the image, because the field no longer refers to
		// it.
		floorBitmap = null;

		//second position

		//get the image onto a bitmap variable

		kick1Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a6_7kick.png");

		kick1Height = (int)(kick1Bitmap.getHeight() * scaleY);

		kick1Width = (int)(kick1Bitmap.getWidth() * scaleX);
		kick1Bitmap = Bitmap.createScaledBitmap(kick1Bitmap, kick1Width, kick1Height, true);
		kick1Left = (int)(kick1BaseX * scaleX);
		kick1Top = (int)(kick1BaseY * scaleY);
		kick1View = new ImageView(this);
		LayoutParams kick1Params = new LayoutParams(kick1Width, kick1Height);

		kick1Params.leftMargin = kick1Left;
		kick1Params.topMargin = kick1Top;
		gameLayout.addView(kick1View, kick1Params);
		kick1View.setImageBitmap(kick1Bitmap);
		kick1Bitmap = null;

		//get the image onto a bitmap variable

		kick2Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a6_7kick.png");

		// Both kick pads decode the same asset and differ only by base X, 180 versus 443.
		kick2Height = (int)(kick2Bitmap.getHeight() * scaleY);

		kick2Width = (int)(kick2Bitmap.getWidth() * scaleX);
		kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
		kick2Left = (int)(kick2BaseX * scaleX);
		kick2Top = (int)(kick2BaseY * scaleY);
		kick2View = new ImageView(this);
		LayoutParams kick2Params = new LayoutParams(kick2Width, kick2Height);

		kick2Params.leftMargin = kick2Left;
		kick2Params.topMargin = kick2Top;
		gameLayout.addView(kick2View, kick2Params);
		kick2View.setImageBitmap(kick2Bitmap);
		kick2Bitmap = null;

		//get the image onto a bitmap variable

		snareBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a10snare.png");

		snareHeight = (int)(snareBitmap.getHeight() * scaleY);

		snareWidth = (int)(snareBitmap.getWidth() * scaleX);
		snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true); 
		snareLeft = (int)(snareBaseX * scaleX);
		snareTop = (int)(snareBaseY * scaleY);
		snareView = new ImageView(this);
		LayoutParams snareParams = new LayoutParams(snareWidth, snareHeight);

		snareParams.leftMargin = snareLeft;
		snareParams.topMargin = snareTop;
		gameLayout.addView(snareView, snareParams);
		snareView.setImageBitmap(snareBitmap);
		snareBitmap = null;

		//get the image onto a bitmap variable

		tom1Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a11tom1.png");

		tom1Height = (int)(tom1Bitmap.getHeight() * scaleY);

		tom1Width = (int)(tom1Bitmap.getWidth()* scaleX);
		tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
		tom1Left = (int)(tom1BaseX * scaleX);
		tom1Top = (int)(tom1BaseY * scaleY);
		tom1View = new ImageView(this);
		LayoutParams tom1Params = new LayoutParams(tom1Width, tom1Height);

		tom1Params.leftMargin = tom1Left;
		tom1Params.topMargin = tom1Top;
		gameLayout.addView(tom1View, tom1Params);
		tom1View.setImageBitmap(tom1Bitmap);
		tom1Bitmap = null;

		//get the image onto a bitmap variable

		tom2Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a12tom2.png");

		tom2Height = (int)(tom2Bitmap.getHeight() * scaleY);

		tom2Width = (int)(tom2Bitmap.getWidth()* scaleX);
		tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
		tom2Left = (int)(tom2BaseX * scaleX);
		tom2Top = (int)(tom2BaseY * scaleY);
		tom2View = new ImageView(this);
		LayoutParams tom2Params = new LayoutParams(tom2Width, tom2Height);

		tom2Params.leftMargin = tom2Left;
		tom2Params.topMargin = tom2Top;
		gameLayout.addView(tom2View, tom2Params);
		tom2View.setImageBitmap(tom2Bitmap);
		tom2Bitmap = null;

		//get the image onto a bitmap variable

		tom3Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a13tom3.png");

		tom3Height = (int)(tom3Bitmap.getHeight() * scaleY);

		tom3Width = (int)(tom3Bitmap.getWidth()* scaleX);
		tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
		tom3Left = (int)(tom3BaseX * scaleX);
		tom3Top = (int)(tom3BaseY * scaleY);
		tom3View = new ImageView(this);
		LayoutParams tom3Params = new LayoutParams(tom3Width, tom3Height);

		tom3Params.leftMargin = tom3Left;
		tom3Params.topMargin = tom3Top;
		gameLayout.addView(tom3View, tom3Params);
		tom3View.setImageBitmap(tom3Bitmap);
		tom3Bitmap = null;

		//get the image onto a bitmap variable

		crash2Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a3crash2.png");

		crash2Height = (int)(crash2Bitmap.getHeight() * scaleY);

		crash2Width = (int)(crash2Bitmap.getWidth() * scaleX);
		crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
		crash2Left = (int)(crash2BaseX * scaleX);
		crash2Top = (int)(crash2BaseY * scaleY);
		crash2View = new ImageView(this);
		LayoutParams crash2Params = new LayoutParams(crash2Width, crash2Height);

		crash2Params.leftMargin = crash2Left;
		crash2Params.topMargin = crash2Top;
		gameLayout.addView(crash2View, crash2Params);
		crash2View.setImageBitmap(crash2Bitmap); 
		crash2Bitmap = null;

		//get the image onto a bitmap variable

		crash3Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a4crash3.png");

		crash3Height = (int)(crash3Bitmap.getHeight() * scaleY);

		crash3Width = (int)(crash3Bitmap.getWidth() * scaleX);
		crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
		crash3Left = (int)(crash3BaseX * scaleX);
		crash3Top = (int)(crash3BaseY * scaleY);
		crash3View = new ImageView(this);
		LayoutParams crash3Params = new LayoutParams(crash3Width, crash3Height);

		crash3Params.leftMargin = crash3Left;
		crash3Params.topMargin = crash3Top;
		gameLayout.addView(crash3View, crash3Params);
		crash3View.setImageBitmap(crash3Bitmap);
		crash3Bitmap = null;

		//get the image onto a bitmap variable

		openHatBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a8openhh.png");

		openHatHeight = (int)(openHatBitmap.getHeight() * scaleY);

		openHatWidth = (int)(openHatBitmap.getWidth() * scaleX);
		openHatBitmap = Bitmap.createScaledBitmap(openHatBitmap, openHatWidth, openHatHeight, true);
		openHatLeft = (int)(openHatBaseX * scaleX);
		openHatTop = (int)(openHatBaseY * scaleY);
		openHatView = new ImageView(this);
		LayoutParams openHatParams = new LayoutParams(openHatWidth, openHatHeight);

		openHatParams.leftMargin = openHatLeft;
		openHatParams.topMargin = openHatTop;
		gameLayout.addView(openHatView, openHatParams);
		openHatView.setImageBitmap(openHatBitmap);
		openHatBitmap = null;

		//get the image onto a bitmap variable

		closeHatBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a1closehh.png");

		closeHatHeight = (int)(closeHatBitmap.getHeight() * scaleY);

		closeHatWidth = (int)(closeHatBitmap.getWidth() * scaleX);
		closeHatBitmap = Bitmap.createScaledBitmap(closeHatBitmap, closeHatWidth, closeHatHeight, true);
		closeHatLeft = (int)(closeHatBaseX * scaleX);
		closeHatTop = (int)(closeHatBaseY * scaleY);
		closeHatView = new ImageView(this);
		LayoutParams closeHatParams = new LayoutParams(closeHatWidth, closeHatHeight);

		closeHatParams.leftMargin = closeHatLeft;
		closeHatParams.topMargin = closeHatTop;
		gameLayout.addView(closeHatView, closeHatParams);
		closeHatView.setImageBitmap(closeHatBitmap);
		closeHatBitmap = null;	

		//get the image onto a bitmap variable

		crash1Bitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a2crash1.png");

		crash1Height = (int)(crash1Bitmap.getHeight() * scaleY);

		crash1Width = (int)(crash1Bitmap.getWidth()* scaleX);
		crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
		crash1Left = (int)(crash1BaseX * scaleX);
		crash1Top = (int)(crash1BaseY * scaleY);
		crash1View = new ImageView(this);
		LayoutParams crash1Params = new LayoutParams(crash1Width, crash1Height);

		crash1Params.leftMargin = crash1Left;
		crash1Params.topMargin = crash1Top;
		gameLayout.addView(crash1View, crash1Params);
		crash1View.setImageBitmap(crash1Bitmap);
		crash1Bitmap = null;	

		//get the image onto a bitmap variable

		rideBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a9ride.png");

		rideHeight = (int)(rideBitmap.getHeight() * scaleY);

		rideWidth = (int)(rideBitmap.getWidth()* scaleX);
		rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
		rideLeft = (int)(rideBaseX * scaleX);
		rideTop = (int)(rideBaseY * scaleY);
		rideView = new ImageView(this);
		LayoutParams rideParams = new LayoutParams(rideWidth, rideHeight);

		rideParams.leftMargin = rideLeft;
		rideParams.topMargin = rideTop;
		gameLayout.addView(rideView, rideParams);
		rideView.setImageBitmap(rideBitmap);
		rideBitmap = null;

		// The bell is added last, so it draws over any earlier pad it overlaps.
		bellBitmap = loadBitmap(DrumMainActivity_S2.this, "drumicons/a14bell.png");

		bellHeight = (int)(bellBitmap.getHeight() * scaleY);

		bellWidth = (int)(bellBitmap.getWidth()* scaleX);
		bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
		bellLeft = (int)(bellBaseX * scaleX);
		bellTop = (int)(bellBaseY * scaleY);
		bellView = new ImageView(this);
		LayoutParams bellParams = new LayoutParams(bellWidth, bellHeight);

		bellParams.leftMargin = bellLeft;
		bellParams.topMargin = bellTop;
		gameLayout.addView(bellView, bellParams);
		bellView.setImageBitmap(bellBitmap);
		bellBitmap = null;
	}

	@SuppressLint("NewApi") 
	private void loadSounds() {

		// Allows up to 14 streams at once, one per pad, on the music stream that onCreate ties to
		// the volume keys. Each sample below is loaded at priority 1.
		soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);

		// Keys are the pad numbers shared with handleTouch and animateHit. SoundPool loads
		// asynchronously, so a tap right after start can come before its sample is ready.
		soundMap.put(1, soundPool.load(this, R.raw.a1closehh, 1));
		soundMap.put(2, soundPool.load(this, R.raw.a2crashl, 1));
		soundMap.put(3, soundPool.load(this, R.raw.a3crashm, 1));
		soundMap.put(4, soundPool.load(this, R.raw.a4crashr, 1));
		soundMap.put(5, soundPool.load(this, R.raw.a5floor, 1));
		soundMap.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
		// Key 7 loads the same kick file again, so the second kick pad has its own sample.
		soundMap.put(7, soundPool.load(this, R.raw.a6_7kick, 1));
		soundMap.put(8, soundPool.load(this, R.raw.a8openhh, 1));
		soundMap.put(9, soundPool.load(this, R.raw.a9ride, 1));
		soundMap.put(10, soundPool.load(this, R.raw.a10snare, 1));
		soundMap.put(11, soundPool.load(this, R.raw.a11tom1, 1));
		soundMap.put(12, soundPool.load(this, R.raw.a12tom2, 1));
		soundMap.put(13, soundPool.load(this, R.raw.a13tom3, 1));
		soundMap.put(14, soundPool.load(this, R.raw.a14bell, 1)); 
	}

	/**
	 * Created in loadSounds and released in onDestroy.
	 */
	private SoundPool soundPool;
	/**
	 * Stream from the last open-hat hit. It is 0 until then, which the closed-hat branch treats as
	 * nothing to stop.
	 */
	private int soundStreamId;

	/**
	 * Plays a file path through a new MediaPlayer. prepare is synchronous, so an unreadable source
	 * throws here, and onMusicSelected catches the three declared exceptions. The music button
	 * starts spinning as soon as playback begins.
	 */
	private void playMusicFile(String path) throws IllegalArgumentException,
	IllegalStateException, IOException {
		mediaPlayer = new MediaPlayer();

		// On a fresh player, reset leaves it idle, which is the state setDataSource requires.
		mediaPlayer.reset();

		mediaPlayer.setDataSource(path);
		mediaPlayer.prepare();
		mediaPlayer.start();
		startRotation();
		// Looping is turned on after start, so the track repeats until it is stopped.
		mediaPlayer.setLooping(true);

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() { 

			@Override
			public void onCompletion(MediaPlayer mp) { 
				// Mirrors the stop branch of onClick: clear the flag, stop and release the player,
				// and restore the button.
				playing = false; 
				mp.stop();
				mp.release();
				stopRotation();
				musicButton.setBackgroundResource(R.drawable.music_album); 
			}
		});

	}

	
	/**
	 * Tests the pads in a fixed order and acts on the first rectangle that holds the point, so
	 * where pads overlap the earlier test wins; for example, tom3 is tried before the snare. Both
	 * edges are inclusive. Each branch plays by the number that is also the pad's soundMap key and
	 * animateHit case.
	 */
	private void handleTouch(int touchX, int touchY) {
		// The hit boxes are margins inside gameLayout, but the touch point is measured from the
		// window. The window is fullscreen, with no status bar, so the bottomLayout height is
		// removed before comparing.
		touchY -= bottomLayout.getHeight();
		// 0 means no pad matched, and it stays 0 when the touch lands outside every rectangle.
		int rightHit = 0;
		//tom3View
		if ((touchX >= tom3Left) && (touchX <= tom3Left + tom3Width)
				&& (touchY >= tom3Top) && (touchY <= tom3Top + tom3Height)) {
			// Full left and right volume, priority 1, loop 0 for a single play, and normal rate
			// 1f.
			soundPool.play(13, 1, 1, 1, 0, 1f);
			rightHit = 13;

			//snareView
		} else if ((touchX >= snareLeft) && (touchX <= snareLeft + snareWidth)
				&& (touchY >= snareTop) && (touchY <= snareTop + snareHeight)) {
			soundPool.play(10, 1, 1, 1, 0, 1f);

			rightHit = 10;

			//closeHatView
		} else if ((touchX >= closeHatLeft) && (touchX <= closeHatLeft + closeHatWidth)
				&& (touchY >= closeHatTop) && (touchY <= closeHatTop + closeHatHeight)) {
			soundPool.play(1, 1, 1, 1, 0, 1f);
			rightHit = 1;
			animateHit(rightHit);
			// The closed hat cuts off the open hat's stream if one was started, then returns early
			// because it has already run animateHit.
			if(soundStreamId!=0&&soundPool!=null)
				soundPool.stop(soundStreamId);
			return;
			//crash1View
		} else if ((touchX >= crash1Left) && (touchX <= crash1Left + crash1Width)
				&& (touchY >= crash1Top) && (touchY <= crash1Top + crash1Height)) {
			soundPool.play(2, 1, 1, 1, 0, 1f);
			rightHit = 2;

			//crash2View
		} else if ((touchX >= crash2Left) && (touchX <= crash2Left + crash2Width)
				&& (touchY >= crash2Top) && (touchY <= crash2Top + crash2Height)) { 
			soundPool.play(3, 1, 1, 1, 0, 1f);
			rightHit = 3;

			//crash3View
		} else if ((touchX >= crash3Left) && (touchX <= crash3Left + crash3Width)
				&& (touchY >= crash3Top) && (touchY <= crash3Top + crash3Height)) {
			soundPool.play(4, 1, 1, 1, 0, 1f);
			rightHit = 4;
			//floorView
		} else if ((touchX >= floorLeft) && (touchX <= floorLeft + floorWidth)
				&& (touchY >= floorTop) && (touchY <= floorTop + floorHeight)) {
			soundPool.play(5, 1, 1, 1, 0, 1f);
			rightHit = 5;

			//kick1View
		} else if ((touchX >= kick1Left) && (touchX <= kick1Left + kick1Width)
				&& (touchY >= kick1Top) && (touchY <= kick1Top + kick1Height)) {
			soundPool.play(6, 1, 1, 1, 0, 1f);

			rightHit = 6;

			//kick2View
		} else if ((touchX >= kick2Left) && (touchX <= kick2Left + kick2Width)
				&& (touchY >= kick2Top) && (touchY <= kick2Top + kick2Height)) {
			soundPool.play(7, 1, 1, 1, 0, 1f);
			rightHit = 7;
			//openHatView
		} else if ((touchX >= openHatLeft) && (touchX <= openHatLeft + openHatWidth)
				&& (touchY >= openHatTop) && (touchY <= openHatTop + openHatHeight)) { 
			// Only the open hat keeps its stream ID, so the closed-hat branch can stop it.
			soundStreamId = soundPool.play(8, 1, 1, 1, 0, 1f);
			rightHit = 8;
			//bellView
		} else if ((touchX >= bellLeft) && (touchX <= bellLeft + bellWidth)
				&& (touchY >= bellTop) && (touchY <= bellTop + bellHeight)) {
			// The bell is tested ahead of the ride, so a point inside both plays the bell.
			soundPool.play(14, 1, 1, 1, 0, 1f);
			rightHit = 14;
		
			//rideView
		} else if ((touchX >= rideLeft) && (touchX <= rideLeft + rideWidth)
				&& (touchY >= rideTop) && (touchY <= rideTop + rideHeight)) {
			soundPool.play(9, 1, 1, 1, 0, 1f);
			rightHit = 9;

			//tom1View
		} else if ((touchX >= tom1Left) && (touchX <= tom1Left + tom1Width)
				&& (touchY >= tom1Top) && (touchY <= tom1Top + tom1Height)) {
			soundPool.play(11, 1, 1, 1, 0, 1f);
			rightHit = 11;
			//tom2View



		} else if ((touchX >= tom2Left) && (touchX <= tom2Left + tom2Width)
				&& (touchY >= tom2Top) && (touchY <= tom2Top + tom2Height)) {
			soundPool.play(12, 1, 1, 1, 0, 1f);
			rightHit = 12;
		}
		// Skipped for misses; the closed-hat branch has already returned before this point.
		if (rightHit != 0) {
			animateHit(rightHit);
		}
	}

	/**
	 * The caller supplies the message. Yes starts a new DrumMainActivity_S2 and kills the current
	 * process; No only lets the dialog close.
	 */
	public void showRestartDialog(String message) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {

				case DialogInterface.BUTTON_POSITIVE:
					Intent i = new Intent(getApplicationContext(),  DrumMainActivity_S2.class);
					startActivity(i);
					android.os.Process.killProcess(android.os.Process.myPid());
					finishAffinity();
					break;

				case DialogInterface.BUTTON_NEGATIVE:

					break;
				}
			}

		};
		androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
		dialog.setMessage(message);
		dialog.setPositiveButton("Yes", dialogClickListener);
		dialog.setNegativeButton("No", dialogClickListener);
		dialog.show();


	}

	/**
	 * Shown by checkNetwork when there is no connected network. The body comes from
	 * R.string.iklan_alert, and Close only dismisses.
	 */
	public void showNoInternetDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("No internet connection");
		builder.setMessage(getString(R.string.iklan_alert));
		builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
	 * such resource exists, and the result then stays 0.
	 */
	public int getStatusBarHeight() {

		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	/**
	 * Returns true below Android 6.0 (API 23), where permissions are granted at install, and also
	 * when context or permissions is null. Otherwise it returns false at the first permission not
	 * granted. The check runs against this activity, not the context passed in.
	 */
	boolean hasPermissions(Context context, String... permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
			for (String permission : permissions) {
				if (androidx.core.content.ContextCompat.checkSelfPermission(DrumMainActivity_S2.this, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees all loaded samples. The player is released only if one was ever created.
		soundPool.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// While playing is true, the track is stopped without release, and the flag keeps its
		// value.
		if(playing == true)
			mediaPlayer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public boolean checkNetwork(){
		// getActiveNetworkInfo returns null when there is no network. Both null and not-connected
		// show the dialog and return false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnected();
		if(isConnected){
			Log.d("Network", "Connected");
			return true;
		}
		else{
			showNoInternetDialog();

			Log.d("Network", "Not Connected");
			return false;
		}
	}
	@Override
	public void onBackPressed() {
		// The AdMob ad is tried first, then AppLovin. With neither ready, the app closes all its
		// activities and exits the process. super.onBackPressed still runs after an ad is shown.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
		else if (maxInterstitialAd.isReady()) {
			maxInterstitialAd.showAd();
		} else {
			finishAffinity();
			System.exit(0);
		}
		super.onBackPressed();
	}


	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		// For pointer events the upper byte holds the pointer index. Action 0x0105 masks to
		// ACTION_POINTER_DOWN (5) and shifts to index 1, while a plain ACTION_DOWN gives index 0.
		int index = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		Log.d("position X :", (int) e.getX() + "");
		Log.d("position Y: ", (int) e.getY() + "");
		// Only a new finger triggers a hit; moves and lifts are ignored. Returning true keeps the
		// later events of the gesture coming.
		if (actionCode == MotionEvent.ACTION_DOWN ||
				actionCode == MotionEvent.ACTION_POINTER_DOWN) {
			handleTouch((int)e.getX(index), (int)e.getY(index));
		}
		return true;
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus); 
		// Runs whenever the window regains focus, such as after a dialog closes, and replaces the
		// sticky flags from onCreate with these.
		if(hasFocus){
			hideSystemUi();
		}
	}

	private void hideSystemUi(){
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN | 
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
	}
	@Override
	public void onUpdateAvailable(final String version) {

		// UpdateListener callback. UPDATE shows the version string in a toast and then opens a
		// link, while CANCEL only dismisses, so the app stays usable despite the message.
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
				this);

		// set title
		alertDialogBuilder.setTitle("New Version Available");

		// set dialog message
		alertDialogBuilder
		.setMessage("Please Update to new Version to continue use")
		.setPositiveButton("UPDATE",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Toast.makeText(DrumMainActivity_S2.this, "" + version,Toast.LENGTH_SHORT).show();


				// The browser opens R.string.link_app; the version appears only in the toast.
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.link_app)));

				startActivity(i);

			}
		})

		.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});

		// create alert dialog
		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}


	void startRotation() {
		// Spins the music button about its centre, at 0.5 of its width and height. It makes one
		// full turn every 3000 ms and repeats until stopRotation clears it.
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f , Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(3000);
		anim.setRepeatCount(Animation.INFINITE); //Repeat animation indefinitely
		musicButton.startAnimation(anim);
	}

	void stopRotation() {
		musicButton.clearAnimation();
	}

	@Override
	public void onMusicSelected(String path) {
		try {

			// playing is set only when playMusicFile returns without throwing. On any of the three
			// failures, the half-built player is released and the flag keeps its old value.
			playMusicFile(path);
			playing=true;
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
}
