/*
 * Shows a tappable drum kit of fourteen pads and plays a sample for each hit, with footer buttons
 * that open other screens, a music player and a restart option, and it loads banner ads from two
 * ad SDKs. onCreate finds the footer views, works out how far a fixed 850 by 480 reference frame
 * must stretch to fit the screen, then calls layoutPads to place one scaled image per pad and
 * loadSounds to fill a SoundPool. Touches the child views leave unhandled reach onTouchEvent,
 * which passes each new finger to onPadTouched. onPadTouched tests the pad rectangles that
 * layoutPads stored in fields, plays the first match and blinks its view. The open and closed
 * hi-hat share streamId, so a closed hit can cut off the last open one.
 */
package com.dalvevan.drum2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dalvevan.drum2.Drum.DrumMainActivity_S1;
import androidx.appcompat.app.AppCompatActivity;
import com.dalvevan.drum2.Record.app.main.MainActivity;
import com.dalvevan.drum2.update.ConsentManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Acts as the click listener for every footer button and as the ConsentManager update listener, so
 * onClick and onUpdateAvailable both run on this activity.
 */
public class MainActivity1 extends AppCompatActivity implements View.OnClickListener, ConsentManager.UpdateListener {

    /**
     * Google Mobile Ads banner; onCreate loads it once.
     */
    AdView adView;
    /**
     * musicButton's icon switches between the music and pause drawables as playback starts and
     * stops.
     */
    ImageView toggleButton , musicButton , cacheButton;
    /**
     * Maps pad numbers 1 to 14 to the ids that SoundPool.load returned. onCreate must create the
     * map before loadSounds, because loadSounds writes straight into it.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Stays 0 until the first open hi-hat hit. It keeps its value after a closed hit stops that
     * stream, so later closed hits stop the same stream id again.
     */
    private int streamId; // Stream of the last open hi-hat hit
    /**
     * Created in loadSounds and released in onDestroy.
     */
    SoundPool soundPool;
    /**
     * The R.id.parent RelativeLayout; every pad view is added to it with margins measured from its
     * top-left corner.
     */
    RelativeLayout parentLayout;
    /**
     * One Animation instance shared by all pad views. It must be loaded before the first touch
     * reaches playPadAnimation.
     */
    Animation blinkAnimation;
    /**
     * Chooses what the music button does: open the picker when false, stop playback when true.
     */
    boolean isMusicPlaying = false;
    private int statusBarHeight;
    /**
     * onPadTouched subtracts this layout's height. Before the first layout pass getHeight returns
     * 0, so hit tests match the pads only once the footer has been measured.
     */
    private RelativeLayout footerLayout;
    /**
     * Footer buttons; findViews must fill them before registerClickListeners uses them.
     */
    ImageView playButton , fullscreenButton , recordButton;


    // Scaled pad sizes and positions in pixels
    int closeHatWidth;
    /**
     * Each pad's Width, Height, Left and Top fields are written once by layoutPads and read by
     * onPadTouched as an inclusive rectangle in parentLayout coordinates.
     */
    int closeHatHeight;
    int closeHatLeft;
    int closeHatTop;
    int tom3Width;
    int tom3Height;
    int tom3Left;
    int tom3Top;
    int tom2Width;
    int tom2Height;
    int tom2Left;
    int tom2Top;
    int tom1Width;
    int tom1Height;
    int tom1Left;
    int tom1Top;
    int kickWidth;
    int kickHeight;
    int kickLeft;
    int kickTop;
    int kick2Width;
    int kick2Height;
    int kick2Left;
    int kick2Top;
    int snareWidth;
    int snareHeight;
    int snareLeft;
    int snareTop;
    int floorWidth;
    int floorHeight;
    int floorLeft;
    int floorTop;
    int hiHatOpenWidth;
    int hiHatOpenHeight;
    int hiHatOpenLeft;
    int hiHatOpenTop;
    int crashRightHeight;
    int crashRightWidth;
    int crashRightLeft;
    int crashRightTop;
    /**
     * Screen pixels per reference unit, set in onCreate as screenHeight / 480 and screenWidth /
     * 850. layoutPads multiplies both bitmap sizes and base coordinates by these.
     */
    double heightScale;
    double widthScale;
    int crashLeftTop;
    int crashLeftLeft;
    int crashLeftWidth;
    int crashLeftHeight;
    int crashMiddleTop;
    int crashMiddleWidth;
    int crashMiddleLeft;
    int crashMiddleHeight;


    /**
     * Base coordinates are in the 850 by 480 reference frame. For example, on a 1700 by 960 screen
     * both scales are 2.0, so closeHat's left edge lands at 1366 px and its top at 300 px.
     */
    int closeHatBaseX = 683;
    int closeHatBaseY = (150);

    int crashLeftBaseX = 54;
    /**
     * A negative base Y gives a negative top margin. At heightScale 2.0 this crash starts 80 px
     * above the parent's top edge, so only its lower part shows.
     */
    int crashLeftBaseY = (-40);

    int crashMiddleBaseX = 263;
    int crashMiddleBaseY = (-45);

    int crashRightBaseX = 457;
    int crashRightBaseY = (-65);

    /**
     * Zero puts the floor tom flush with the parent's left edge at any scale.
     */
    int floorBaseX = 0;
    int floorBaseY = 170;

    int kickBaseX =  180;
    int kickBaseY =  190;

    /**
     * kick2 uses the same image as kick. It sits 263 reference units to the right at the same
     * height.
     */
    int kick2BaseX =  443;
    int kick2BaseY =  190;

    int hiHatOpenBaseX = 695;
    int hiHatOpenBaseY =  250;

    /**
     * bell and ride are added last in layoutPads, so they draw above the other pads where they
     * overlap.
     */
    int bellBaseX = 710;
    int bellBaseY =  17;

    int rideBaseX = 625;
    int rideBaseY = (-60);

    int snareBaseX =  350;
    int snareBaseY =  170;

    int tom1BaseX =  227;
    int tom1BaseY =  93;

    int tom2BaseX =  365;
    int tom2BaseY =  35;

    int tom3BaseX =  503;
    int tom3BaseY =  91;




    /**
     * Created in layoutPads. playPadAnimation picks one of these by pad number.
     */
    ImageView closeHatView;
    ImageView crashLeftView;
    ImageView crashMiddleView;
    ImageView crashRightView;
    ImageView floorView;
    ImageView kickView;

    ImageView kick2View;
    ImageView snareView;
    ImageView tom1View;
    ImageView tom2View;
    ImageView tom3View;
    ImageView hiHatOpenView;
    ImageView bellView;
    ImageView rideView;

    /**
     * Holds the newest player from playMusic. onClick and onDestroy release it.
     */
    MediaPlayer mediaPlayer;

    int rideTop;
    int rideLeft;
    int rideHeight;
    int rideWidth;

    int bellTop;
    int bellLeft;
    int bellHeight;
    int bellWidth;

    /**
     * These bitmap fields hold a decoded image only during layoutPads and are set to null once the
     * image is handed to its view.
     */
    Bitmap floorBitmap;
    Bitmap kickBitmap;
    Bitmap kick2Bitmap;
    Bitmap snareBitmap;
    Bitmap tom1Bitmap;
    Bitmap tom2Bitmap;
    Bitmap tom3Bitmap;
    Bitmap crashLeftBitmap;
    Bitmap crashMiddleBitmap;
    Bitmap crashRightBitmap;
    Bitmap hiHatOpenBitmap;
    Bitmap closeHatBitmap;
    Bitmap rideBitmap;
    Bitmap bellBitmap;


    /**
     * Decodes an image from the APK assets folder. It returns null when the asset cannot be
     * opened. layoutPads calls getHeight on the result at once, so every asset it names must exist
     * and decode.
     */
    public static Bitmap loadBitmap(Context context, String assetName) {
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(assetName);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // When open throws, inputStream is still null, so the catch has nothing to close.
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Pad numbers match the keys in loadSounds and the numbers onPadTouched passes in. For
     * example, 8 selects hiHatOpenView. Any number outside 1 to 14 returns without animating.
     */
    private void playPadAnimation(int padNumber) {
        Log.d("animation :", (padNumber + " "));
        ImageView view;
        switch (padNumber) {
            case 1:
                view = closeHatView;
                break;
            case 2:
                view = crashLeftView;
                break;
            case 3:
                view = crashMiddleView;
                break;
            case 4:
                view = crashRightView;
                break;
            case 5:
                view = floorView;
                break;
            case 6:
                view = kickView;
                break;
            case 7:
                view = kick2View;
                break;
            case 8:
                view = hiHatOpenView;
                break;
            case 9:
                view = rideView;
                break;
            case 10:
                view = snareView;
                break;
            case 11:
                view = tom1View;
                break;
            case 12:
                view = tom2View;
                break;
            case 13:
                view = tom3View;
                break;
            case 14:
                view = bellView;
                break;
            default:
                return;
        }
        // Starting the animation again on a view restarts its blink, so quick repeated hits each
        // show from the start.
        view.startAnimation(blinkAnimation);
    }


    // Handle window focus changes
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus again, after a dialog closes or the picker returns, reapplies the hiding
        // flags, because the system can show the bars while focus is elsewhere.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    private void hideSystemUi() {
        // Hide the system UI
        final View decorView = getWindow().getDecorView();
        // The LAYOUT flags keep content laid out as if the bars were already hidden, so the pads
        // do not move when bars appear or vanish. IMMERSIVE keeps the bars hidden until the user
        // swipes from an edge.
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // This replaces the IMMERSIVE_STICKY flags set in onCreate, because setSystemUiVisibility
        // sets the whole flag word.
        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Every pad goes through the same steps: load, scale its size, scale its base position, add a
     * view at those margins, then drop the bitmap field. heightScale, widthScale and parentLayout
     * must be set first. Views added later draw on top, so floor is lowest and bell highest. That
     * drawing order is separate from the hit-test order in onPadTouched.
     */
    private void layoutPads() {
        // For Floor
        floorBitmap = loadBitmap(this, "drumicons/a5floor.png");
        // Both dimensions scale independently, so a 100 by 80 image becomes 200 by 160 at scale
        // 2.0 and stretches on screens whose aspect ratio differs from 850:480.
        floorHeight = (int) (heightScale * floorBitmap.getHeight());
        floorWidth = (int) (widthScale * floorBitmap.getWidth());
        // Passing true filters the bitmap while scaling; the unscaled decode is no longer
        // referenced after this line.
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        floorLeft = (int) (widthScale * floorBaseX);
        floorTop = (int) (heightScale * floorBaseY);
        floorView = new ImageView(this);
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth, floorHeight);
        floorParams.leftMargin = floorLeft;
        floorParams.topMargin = floorTop;
        // The width, height and margins given here are the same field values onPadTouched tests,
        // so what is drawn and what is hit line up.
        parentLayout.addView(floorView, floorParams);
        floorView.setImageBitmap(floorBitmap);
        // Only the view keeps the scaled bitmap after this.
        floorBitmap = null;

        // For Kick
        kickBitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        kickHeight = (int) (heightScale * kickBitmap.getHeight());
        kickWidth = (int) (widthScale * kickBitmap.getWidth());
        kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
        kickLeft = (int) (widthScale * kickBaseX);
        kickTop = (int) (heightScale * kickBaseY);
        kickView = new ImageView(this);
        RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(kickWidth, kickHeight);
        kickParams.leftMargin = kickLeft;
        kickParams.topMargin = kickTop;
        parentLayout.addView(kickView, kickParams);
        kickView.setImageBitmap(kickBitmap);
        kickBitmap = null;

        // For Kick2
        kick2Bitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        kick2Height = (int) (heightScale * kick2Bitmap.getHeight());
        kick2Width = (int) (widthScale * kick2Bitmap.getWidth());
        kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
        kick2Left = (int) (widthScale * kick2BaseX);
        kick2Top = (int) (heightScale * kick2BaseY);
        kick2View = new ImageView(this);
        RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(kick2Width, kick2Height);
        kick2Params.leftMargin = kick2Left;
        kick2Params.topMargin = kick2Top;
        parentLayout.addView(kick2View, kick2Params);
        kick2View.setImageBitmap(kick2Bitmap);
        kick2Bitmap = null;

        // For Snare
        snareBitmap = loadBitmap(this, "drumicons/a10snare.png");
        snareHeight = (int) (heightScale * snareBitmap.getHeight());
        snareWidth = (int) (widthScale * snareBitmap.getWidth());
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareLeft = (int) (widthScale * snareBaseX);
        snareTop = (int) (heightScale * snareBaseY);
        snareView = new ImageView(this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth, snareHeight);
        snareParams.leftMargin = snareLeft;
        snareParams.topMargin = snareTop;
        parentLayout.addView(snareView, snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;

        // For Tom1
        tom1Bitmap = loadBitmap(this, "drumicons/a11tom1.png");
        tom1Height = (int) (heightScale * tom1Bitmap.getHeight());
        tom1Width = (int) (widthScale * tom1Bitmap.getWidth());
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1Left = (int) (widthScale * tom1BaseX);
        tom1Top = (int) (heightScale * tom1BaseY);
        tom1View = new ImageView(this);
        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width, tom1Height);
        tom1Params.leftMargin = tom1Left;
        tom1Params.topMargin = tom1Top;
        parentLayout.addView(tom1View, tom1Params);
        tom1View.setImageBitmap(tom1Bitmap);
        tom1Bitmap = null;

        // For Tom2
        tom2Bitmap = loadBitmap(this, "drumicons/a12tom2.png");
        tom2Height = (int) (heightScale * tom2Bitmap.getHeight());
        tom2Width = (int) (widthScale * tom2Bitmap.getWidth());
        tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
        tom2Left = (int) (widthScale * tom2BaseX);
        tom2Top = (int) (heightScale * tom2BaseY);
        tom2View = new ImageView(this);
        RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(tom2Width, tom2Height);
        tom2Params.leftMargin = tom2Left;
        tom2Params.topMargin = tom2Top;
        parentLayout.addView(tom2View, tom2Params);
        tom2View.setImageBitmap(tom2Bitmap);
        tom2Bitmap = null;

        // For Tom3
        tom3Bitmap = loadBitmap(this, "drumicons/a13tom3.png");
        tom3Height = (int) (heightScale * tom3Bitmap.getHeight());
        tom3Width = (int) (widthScale * tom3Bitmap.getWidth());
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3Left = (int) (widthScale * tom3BaseX);
        tom3Top = (int) (heightScale * tom3BaseY);
        tom3View = new ImageView(this);
        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width, tom3Height);
        tom3Params.leftMargin = tom3Left;
        tom3Params.topMargin = tom3Top;
        parentLayout.addView(tom3View, tom3Params);
        tom3View.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null;

        // For CrashLeft
        crashLeftBitmap = loadBitmap(this, "drumicons/a2crash1.png");
        crashLeftHeight = (int) (heightScale * crashLeftBitmap.getHeight());
        crashLeftWidth = (int) (widthScale * crashLeftBitmap.getWidth());
        crashLeftBitmap = Bitmap.createScaledBitmap(crashLeftBitmap, crashLeftWidth, crashLeftHeight, true);
        crashLeftLeft = (int) (widthScale * crashLeftBaseX);
        crashLeftTop = (int) (heightScale * crashLeftBaseY);
        crashLeftView = new ImageView(this);
        RelativeLayout.LayoutParams crashLeftParams = new RelativeLayout.LayoutParams(crashLeftWidth, crashLeftHeight);
        crashLeftParams.leftMargin = crashLeftLeft;
        crashLeftParams.topMargin = crashLeftTop;
        parentLayout.addView(crashLeftView, crashLeftParams);
        crashLeftView.setImageBitmap(crashLeftBitmap);
        crashLeftBitmap = null;

        // For CrashMiddle
        crashMiddleBitmap = loadBitmap(this, "drumicons/a3crash2.png");
        crashMiddleHeight = (int) (heightScale * crashMiddleBitmap.getHeight());
        crashMiddleWidth = (int) (widthScale * crashMiddleBitmap.getWidth());
        crashMiddleBitmap = Bitmap.createScaledBitmap(crashMiddleBitmap, crashMiddleWidth, crashMiddleHeight, true);
        crashMiddleLeft = (int) (widthScale * crashMiddleBaseX);
        crashMiddleTop = (int) (heightScale * crashMiddleBaseY);
        crashMiddleView = new ImageView(this);
        RelativeLayout.LayoutParams crashMiddleParams = new RelativeLayout.LayoutParams(crashMiddleWidth, crashMiddleHeight);
        crashMiddleParams.leftMargin = crashMiddleLeft;
        crashMiddleParams.topMargin = crashMiddleTop;
        parentLayout.addView(crashMiddleView, crashMiddleParams);
        crashMiddleView.setImageBitmap(crashMiddleBitmap);
        crashMiddleBitmap = null;

        // For CrashRight
        crashRightBitmap = loadBitmap(this, "drumicons/a4crash3.png");
        crashRightHeight = (int) (heightScale * crashRightBitmap.getHeight());
        crashRightWidth = (int) (widthScale * crashRightBitmap.getWidth());
        crashRightBitmap = Bitmap.createScaledBitmap(crashRightBitmap, crashRightWidth, crashRightHeight, true);
        crashRightLeft = (int) (widthScale * crashRightBaseX);
        crashRightTop = (int) (heightScale * crashRightBaseY);
        crashRightView = new ImageView(this);
        RelativeLayout.LayoutParams crashRightParams = new RelativeLayout.LayoutParams(crashRightWidth, crashRightHeight);
        crashRightParams.leftMargin = crashRightLeft;
        crashRightParams.topMargin = crashRightTop;
        parentLayout.addView(crashRightView, crashRightParams);
        crashRightView.setImageBitmap(crashRightBitmap);
        crashRightBitmap = null;

        // For HiHatOpen
        hiHatOpenBitmap = loadBitmap(this, "drumicons/a8openhh.png");
        hiHatOpenHeight = (int) (heightScale * hiHatOpenBitmap.getHeight());
        hiHatOpenWidth = (int) (widthScale * hiHatOpenBitmap.getWidth());
        hiHatOpenBitmap = Bitmap.createScaledBitmap(hiHatOpenBitmap, hiHatOpenWidth, hiHatOpenHeight, true);
        hiHatOpenLeft = (int) (widthScale * hiHatOpenBaseX);
        hiHatOpenTop = (int) (heightScale * hiHatOpenBaseY);
        hiHatOpenView = new ImageView(this);
        RelativeLayout.LayoutParams hiHatOpenParams = new RelativeLayout.LayoutParams(hiHatOpenWidth, hiHatOpenHeight);
        hiHatOpenParams.leftMargin = hiHatOpenLeft;
        hiHatOpenParams.topMargin = hiHatOpenTop;
        parentLayout.addView(hiHatOpenView, hiHatOpenParams);
        hiHatOpenView.setImageBitmap(hiHatOpenBitmap);
        hiHatOpenBitmap = null;

        //For Close Hi-Hat
        closeHatBitmap = loadBitmap(this, "drumicons/a1closehh.png");
        closeHatHeight = (int) (heightScale * closeHatBitmap.getHeight());
        closeHatWidth = (int) (widthScale * closeHatBitmap.getWidth());
        closeHatBitmap = Bitmap.createScaledBitmap(closeHatBitmap, closeHatWidth, closeHatHeight, true);
        closeHatLeft = (int) (widthScale * closeHatBaseX);
        closeHatTop = (int) (heightScale * closeHatBaseY);
        closeHatView = new ImageView(this);
        RelativeLayout.LayoutParams closeHatParams = new RelativeLayout.LayoutParams(closeHatWidth, closeHatHeight);
        closeHatParams.leftMargin = closeHatLeft;
        closeHatParams.topMargin = closeHatTop;
        parentLayout.addView(closeHatView, closeHatParams);
        closeHatView.setImageBitmap(closeHatBitmap);
        closeHatBitmap = null;

        //For Ride
        rideBitmap = loadBitmap(this, "drumicons/a9ride.png");
        rideHeight = (int) (heightScale * rideBitmap.getHeight());
        rideWidth = (int) (widthScale * rideBitmap.getWidth());
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideLeft = (int) (widthScale * rideBaseX);
        rideTop = (int) (heightScale * rideBaseY);
        rideView = new ImageView(this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth, rideHeight);
        rideParams.leftMargin = rideLeft;
        rideParams.topMargin = rideTop;
        parentLayout.addView(rideView, rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;

        //For Bell
        bellBitmap = loadBitmap(this, "drumicons/a14bell.png");
        bellHeight = (int) (heightScale * bellBitmap.getHeight());
        bellWidth = (int) (widthScale * bellBitmap.getWidth());
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellLeft = (int) (widthScale * bellBaseX);
        bellTop = (int) (heightScale * bellBaseY);
        bellView = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
        bellParams.leftMargin = bellLeft;
        bellParams.topMargin = bellTop;
        parentLayout.addView(bellView, bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;

    }

    /**
     * SoundPool.load returns at once and decodes in the background, so a hit in the first moments
     * after onCreate may play nothing.
     */
    private void loadSounds() {
        // Initialize SoundPool
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);

        // Load the sound effects
        soundIds.put(1, soundPool.load(this, R.raw.a1closehh, 1));
        soundIds.put(2, soundPool.load(this, R.raw.a2crashl, 1));
        soundIds.put(3, soundPool.load(this, R.raw.a3crashm, 1));
        soundIds.put(4, soundPool.load(this, R.raw.a4crashr, 1));
        soundIds.put(5, soundPool.load(this, R.raw.a5floor, 1));
        soundIds.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
        // Key 7 loads the same kick sample again, which gives it a separate sound id from key 6.
        soundIds.put(7, soundPool.load(this, R.raw.a6_7kick, 1));
        soundIds.put(8, soundPool.load(this, R.raw.a8openhh, 1));
        soundIds.put(9, soundPool.load(this, R.raw.a9ride, 1));
        soundIds.put(10, soundPool.load(this, R.raw.a10snare, 1));
        soundIds.put(11, soundPool.load(this, R.raw.a11tom1, 1));
        soundIds.put(12, soundPool.load(this, R.raw.a12tom2, 1));
        soundIds.put(13, soundPool.load(this, R.raw.a13tom3, 1));
        soundIds.put(14, soundPool.load(this, R.raw.a14bell, 1));
    }

    /**
     * Activity touch coordinates come from the window. The pads sit in parentLayout below the
     * footer, and the fullscreen window has no status bar, so the footer height is subtracted to
     * reach the pad origin. If that layout changes, every hit shifts vertically. Edges count as
     * hits. Overlapping pads go to the first test in the chain below, so reordering it changes
     * which drum a shared area plays.
     */
    private void onPadTouched(int x, int y) {
        // Subtract the footer height from the y-coordinate
        y = y - footerLayout.getHeight();

        // Only the first pad hit in this order is played
        // Tom3
        if (x >= tom3Left && x <= (tom3Left + tom3Width) && y >= tom3Top && y <= (tom3Top + tom3Height)) {
            // Arguments: sound id 13, full left and right volume, priority 1, loop 0 (play once),
            // rate 1.0 (normal pitch). The id passed is the same number as the pad's key in
            // loadSounds.
            soundPool.play(13, 1, 1, 1, 0, 1.0f);
            playPadAnimation(13);
        }
        // Snare
        else if (x >= snareLeft && x <= (snareLeft + snareWidth) && y >= snareTop && y <= (snareTop + snareHeight)) {
            // Snare is tested second, so a point inside both tom3 and snare plays only tom3.
            soundPool.play(10, 1, 1, 1, 0, 1.0f);
            playPadAnimation(10);
        }

        // Hi-Hats Closed
        else if (x >= closeHatLeft && x <= (closeHatLeft + closeHatWidth) && y >= closeHatTop && y <= (closeHatTop + closeHatHeight)) {
            soundPool.play(1, 1, 1, 1, 0, 1.0f);
            playPadAnimation(1);
            // Cut off a ringing open hi-hat when the closed hi-hat is hit
            if (streamId != 0) {
                if (soundPool != null) {
                    soundPool.stop(streamId);
                }
            }
        }



        // CrashLeft
        else if (x >= crashLeftLeft && x <= (crashLeftLeft + crashLeftWidth) && y >= crashLeftTop && y <= (crashLeftTop + crashLeftHeight)) {
            // Cymbals come after the drums and hi-hats in the chain, so any overlap between them
            // goes to the drum or hi-hat.
            soundPool.play(2, 1, 1, 1, 0, 1.0f);
            playPadAnimation(2);
        }
        // CrashMiddle
        else if (x >= crashMiddleLeft && x <= (crashMiddleLeft + crashMiddleWidth) && y >= crashMiddleTop && y <= (crashMiddleTop + crashMiddleHeight)) {
            soundPool.play(3, 1, 1, 1, 0, 1.0f);
            playPadAnimation(3);
        }
        // CrashRight
        else if (x >= crashRightLeft && x <= (crashRightLeft + crashRightWidth) && y >= crashRightTop && y <= (crashRightTop + crashRightHeight)) {
            soundPool.play(4, 1, 1, 1, 0, 1.0f);
            playPadAnimation(4);
        }


        // Floor
        else if (x >= floorLeft && x <= (floorLeft + floorWidth) && y >= floorTop && y <= (floorTop + floorHeight)) {
            // A hit on the floor tom plays sample 5 and blinks floorView.
            soundPool.play(5, 1, 1, 1, 0, 1.0f);
            playPadAnimation(5);
        }

        // Kick
        else if (x >= kickLeft && x <= (kickLeft + kickWidth) && y >= kickTop && y <= (kickTop + kickHeight)) {
            // Pads 6 and 7 hold two loads of the same sample, so the two kicks sound alike but are
            // aimed and blinked separately.
            soundPool.play(6, 1, 1, 1, 0, 1.0f);
            playPadAnimation(6);
        }

        // Kick2
        else if (x >= kick2Left && x <= (kick2Left + kick2Width) && y >= kick2Top && y <= (kick2Top + kick2Height)) {
            soundPool.play(7, 1, 1, 1, 0, 1.0f);
            playPadAnimation(7);
        }

        // Hi-Hats Open
        else if (x >= hiHatOpenLeft && x <= (hiHatOpenLeft + hiHatOpenWidth) && y >= hiHatOpenTop && y <= (hiHatOpenTop + hiHatOpenHeight)) {
            // play returns the new stream's id, or 0 if it could not start. Keeping it lets a
            // later closed hi-hat hit stop this stream.
            streamId = soundPool.play(8, 1, 1, 1, 0, 1.0f);
            playPadAnimation(8);
        }


        // Bell
        else if (x >= bellLeft && x <= (bellLeft + bellWidth) && y >= bellTop && y <= (bellTop + bellHeight)) {
            // The bell is tested before the ride, so where the two overlap the bell wins.
            soundPool.play(14, 1, 1, 1, 0, 1.0f);
            playPadAnimation(14);
        }

        // Ride
        else if (x >= rideLeft && x <= (rideLeft + rideWidth) && y >= rideTop && y <= (rideTop + rideHeight)) {
            soundPool.play(9, 1, 1, 1, 0, 1.0f);
            playPadAnimation(9);
        }

        // Tom1
        else if (x >= tom1Left && x <= (tom1Left + tom1Width) && y >= tom1Top && y <= (tom1Top + tom1Height)) {
            // Tom1 and tom2 are tested last, so any pad above them in the chain wins a shared
            // area.
            soundPool.play(11, 1, 1, 1, 0, 1.0f);
            playPadAnimation(11);
        }

        // Tom2
        else if (x >= tom2Left && x <= (tom2Left + tom2Width) && y >= tom2Top && y <= (tom2Top + tom2Height)) {
            soundPool.play(12, 1, 1, 1, 0, 1.0f);
            playPadAnimation(12);
        }

    }


    /**
     * All six footer buttons send taps to onClick, which switches on the view id. findViews must
     * run first, or these calls dereference null.
     */
    private void registerClickListeners() {

        toggleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);


    }

    /**
     * "Yes" starts a new MainActivity1 and then ends the current process. "No" only closes the
     * dialog.
     */
    public void showRestartDialog(String message){
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The new activity is started before killProcess, so the system launches it in
                    // a fresh process.
                    Intent intent = new Intent(getApplicationContext(), MainActivity1.class);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finishAffinity();
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();

    }

    /**
     * Returns 0 when the platform has no status_bar_height dimen.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // The framework dimen is looked up by name at run time. getIdentifier returns 0 when the
        // name is missing, which leaves result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * The ids come from activity_1_2, so this must run after setContentView.
     */
    void findViews() {
        toggleButton = findViewById(R.id.imgToggle);
        playButton = findViewById(R.id.putar);
        musicButton = findViewById(R.id.imgMusicFiles);
        fullscreenButton = findViewById(R.id.fullscreen);
        cacheButton = findViewById(R.id.cachex);
        recordButton = findViewById(R.id.record);
    }

    /**
     * ConsentManager calls this after check() in onCreate. UPDATE shows latestVersion in a toast
     * and opens the app link; CANCEL only dismisses.
     */
    @Override
    public void onUpdateAvailable(String latestVersion) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("New Version Available");
        builder.setMessage("Please Update to new Version to continue use");
        builder.setPositiveButton("UPDATE", (dialog, i) -> {
            Toast.makeText(MainActivity1.this, "" + latestVersion, Toast.LENGTH_SHORT).show();
            // The literal action string is the value of Intent.ACTION_VIEW.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.link_app)));
            startActivity(intent);
        });
        builder.setNegativeButton("CANCEL", (dialog, i) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Each call creates a new MediaPlayer and overwrites the field, so only the newest player can
     * be released from onClick. When setDataSource, prepare or start throws, the player is
     * released and isMusicPlaying and the icon stay as they were.
     */
    void playMusic(String path) {
        try {
            // prepare is the blocking form, so start runs only after the data source is ready.
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed player is released before returning, so it is not left holding resources.
            this.mediaPlayer.release();
            return;
        }
        // The flag and icon change only after start succeeds.
        this.isMusicPlaying = true;
        this.musicButton.setImageResource(R.drawable.ic_pause);
        // On natural completion the player releases itself, the icon goes back to music and the
        // next tap opens the picker again.
        this.mediaPlayer.setOnCompletionListener(player -> {
            player.release();
            this.isMusicPlaying = false;
            this.musicButton.setImageResource(R.drawable.ic_music);
        });
    }

    /**
     * Request code 6 pairs with the startActivityForResult call in onClick. Music1 returns the
     * chosen path in the "filePath" extra. Cancelled results and other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK) {
            String songPath = data.getStringExtra("filePath");
            System.out.println("SONG_URL" + songPath);
            playMusic(songPath);
        }
    }


    /**
     * super is not called. Instead every activity in the task is finished and the VM exits, so
     * back never returns to an earlier screen.
     */
    @Override
    public void onBackPressed() {
            finishAffinity();
            System.exit(0);
    }

    /**
     * Handles the footer buttons by id. Several branches start another screen and then kill this
     * process, so nothing after killProcess in those branches can be relied on to run.
     */
    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {

            // Store dialog built from alert_store. Because it is not cancelable, only its Close
            // button dismisses it; back and outside taps do not.
            case R.id.imgToggle:
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.alert_store, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                builder.setCancelable(false);

                Button btn2 = dialogView.findViewById(R.id.btn2);
                Button give_rate = dialogView.findViewById(R.id.give_rate);
                Button btn3 = dialogView.findViewById(R.id.btn3);


                // btn2 opens Back_Interstitial_lovin on top of this activity.
                btn2.setOnClickListener(v -> {
                    Intent intent2 = new Intent(getApplicationContext(), Back_Interstitial_lovin.class);
                    startActivity(intent2);
                });

                //Rate App
                give_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(),R.string.give_rate,Toast.LENGTH_LONG).show();
                        Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
                        startActivity(intents);

                    }
                });

                // Email
                btn3.setOnClickListener(v -> {
                    // The URI is built from R.string.email plus cc, subject and body query parts.
                    // Uri.encode percent-encodes the subject and body strings so spaces and
                    // symbols survive parsing.
                    String uriText = getString(R.string.email) + "?cc=" + "&subject=" + Uri
                            .encode(getString(R.string.subject)) + "&body=" + Uri
                            .encode(getString(R.string.pesan));
                    Intent intent3 = new Intent(Intent.ACTION_SENDTO);
                    intent3.setData(Uri.parse(uriText));
                    try {
                        startActivity(intent3);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Error to open email app", Toast.LENGTH_SHORT).show();

                    }
                });

                builder.setPositiveButton("Close", (dialog, whichButton) -> {
                    dialog.dismiss();
                });

                builder.show();

                break;
            case R.id.fullscreen:
                // Switches to DrumMainActivity_S1 and ends this process rather than keeping this
                // screen on the back stack.
                startActivity(new Intent(getApplicationContext(), DrumMainActivity_S1.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                break;
            case R.id.imgMusicFiles:
                // When nothing is playing, Music1 opens as a picker. Its result comes back through
                // onActivityResult to playMusic.
                if (!isMusicPlaying) {
                    intent = new Intent(this, Music1.class);
                    startActivityForResult(intent, 6);
                } else {
                    // To stop, the flag is cleared, the player released and the icon reset. The
                    // activity is then relaunched in a fresh process. If mediaPlayer is null only
                    // the flag changes.
                    isMusicPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        musicButton.setImageResource(R.drawable.ic_music);
                        intent = new Intent(getApplicationContext(), MainActivity1.class);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
                break;

            case R.id.putar:
                // Opens MainActivity2 and ends this process, the same way the fullscreen button
                // does.
                startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                break;
            case R.id.record:
                // Recording opens on top and leaves this activity running.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.cachex:
                // Shows the restart dialog with the R.string.delay message.
                showRestartDialog(getString(R.string.delay));
                break;
        }
    }

    /**
     * The order of steps matters: the content view comes before findViews, findViews before
     * registerClickListeners, soundIds before loadSounds, and the scales, parentLayout and
     * blinkAnimation before layoutPads and the first touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, so onPadTouched has no status bar height to subtract from touch y.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_1_2);

        // Must come right after setContentView so the footer views exist when listeners are
        // attached.
        findViews();
        registerClickListeners();

        // Sticky immersive lets bars appear briefly on an edge swipe and hide again on their own.
        // hideSystemUi later swaps this for plain IMMERSIVE when focus arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // The banner request below is sent without waiting for this callback, which is empty.
        MobileAds.initialize(this, initializationStatus -> {
        });



        //adView
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Toast.makeText(getApplicationContext(),R.string.putar,Toast.LENGTH_SHORT).show();
        RelativeLayout layout =  findViewById(R.id.parent);
        // The cast requires the parent layout's background to be an AnimationDrawable. Frames fade
        // in over 2000 ms and out over 4000 ms.
        AnimationDrawable anim = (AnimationDrawable) layout.getBackground();
        anim.setEnterFadeDuration(2000);
        anim.setExitFadeDuration(4000);
        anim.start();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // check() may report a newer version through onUpdateAvailable, since setListener passed
        // this activity.
        ConsentManager.ConsentForm consentForm = ConsentManager.with(this);
        consentForm.setListener(this);
        consentForm.check();

        footerLayout = findViewById(R.id.relativeLayout1);

        soundIds = new HashMap<Integer, Integer>();
        // Stores the status bar height; onPadTouched subtracts only the footer height.
        statusBarHeight = getStatusBarHeight();

        //For Drums dimensions Start
        parentLayout = findViewById(R.id.parent);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Example: on a 1920 by 1080 display, widthScale is about 2.2588 and heightScale is 2.25.
        // Snare's left is then (int) 790.59 = 790 and its top is (int) 382.5 = 382.
        heightScale = ((double) screenHeight) / 480;
        widthScale = ((double) screenWidth) / 850;
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        // Pads are added after the scales are known, and sounds are loaded after soundIds exists.
        layoutPads();
        loadSounds();


        // Enables Verbose Logging
        AppLovinSdk.getInstance( this ).getSettings().setVerboseLogging( true );

        // Use MAX as the mediation provider
        AppLovinSdk sdk = AppLovinSdk.getInstance( this );
        sdk.setMediationProvider( "max" );

        // Mute ad audio
        sdk.getSettings().setMuted( true );

        // Initialize the SDK
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        // The R.id.iklan container receives the banner only once an ad has loaded.
        FrameLayout container =  findViewById(R.id.iklan);
        MaxAdView bannerAdView = new MaxAdView( getString( R.string.ads_banner_applovin ), this );
        // Full width, with the adaptive banner height converted from dp to pixels for this device.
        bannerAdView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() ) ) );
        bannerAdView.setBackgroundColor( Color.parseColor("#FFFFFF") );

        bannerAdView.setListener( new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(final MaxAd maxAd) {

                // Show the banner container once an ad has loaded
                int visibility = container.getVisibility();
                if( visibility == View.GONE )
                {
                    container.setVisibility(View.VISIBLE);
                }

                // A view that already has a parent cannot be added again. Clearing the container
                // first lets every successful load reattach the same banner without an exception.
                container.removeAllViews();
                container.addView( bannerAdView );
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode) {

            }
            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }




            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(final MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(final MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {

            }
        } );

        // Starts the first banner request; onAdLoaded attaches the view when an ad arrives.
        bannerAdView.loadAd();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // soundPool is created in onCreate through loadSounds, so it is present here. The player
        // is released only if one was ever created.
        soundPool.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // Call super first
        super.onResume();

    }

    /**
     * Touches that no child view consumes reach here. The pad ImageViews have no listeners, so
     * taps on them fall through, while footer buttons consume their own taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // For a pointer event the pointer index is packed into the action. Example: a second
        // finger down gives action 0x0105, so the index is (0x0105 & 0xff00) >> 8 = 1. For
        // ACTION_DOWN the index is 0.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerX = (int) event.getX(pointerIndex);
        int pointerY = (int) event.getY(pointerIndex);

        // These logs show pointer 0 only, even when another pointer caused the event.
        Log.d("position X :", "" + (int) event.getX());
        Log.d("position Y: ", "" + (int) event.getY());

        // Only down events trigger a hit, so each finger plays one pad when it lands. Moves and
        // lifts are ignored.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onPadTouched(pointerX, pointerY);
                break;
        }

        // Returning true keeps the gesture's later events coming to this activity.
        return true;
    }


}
