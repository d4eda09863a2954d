/*
 * Runs a touch drum kit screen. Fourteen pad images are scaled from an 850 x 480 design layout to
 * the device and placed in parentLayout, and each touch-down is hit-tested against those pads to
 * play a SoundPool sample and a hit animation. onCreate has to run its steps in order: views are
 * found before listeners are set, scale factors are computed before layoutPads, and the soundIds
 * map is created before loadSounds. The pad rectangles that layoutPads computes are the state that
 * onPadTouched reads, and activeStreamId links the open and closed hi-hat. Button clicks open
 * other screens, a music picker whose result starts playback, a dialog with rate, email and
 * activity buttons, and a restart dialog, while two ad banners and a version check are set up at
 * creation.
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
import android.view.ViewGroup;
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
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.dalvevan.drum2.Drum.DrumMainActivity_S2;
import androidx.appcompat.app.AppCompatActivity;
import com.dalvevan.drum2.Record.app.main.MainActivity;
import com.dalvevan.drum2.update.ConsentManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Acts as the click handler for the six toolbar image buttons and as the
 * ConsentManager.UpdateListener that receives onUpdateAvailable.
 */
public class MainActivity2 extends AppCompatActivity implements View.OnClickListener, ConsentManager.UpdateListener {
    ImageView cacheButton;
    /**
     * Each pad has a Bitmap, an ImageView and four ints named Left, Top, Width and Height.
     * layoutPads sets the ints in screen pixels relative to parentLayout, and onPadTouched reads
     * them as the pad's hit rectangle.
     */
    int floorTop;
    int tom1Width;
    ImageView fullscreenButton;
    Bitmap kickBitmap;
    ImageView recordButton;
    int kickHeight;
    ImageView kickPad;
    int tom1Left;
    /**
     * Player for the picked music file. playMusic creates a new one on each call. It is null until
     * the first pick and is released on completion, on the stop tap in onClick and in onDestroy.
     */
    MediaPlayer musicPlayer;
    int kickWidth;
    int tom1Top;
    /**
     * Holds the stream id returned by the open hi-hat's last play, and is 0 until then. The closed
     * hi-hat stops this stream, and the non-zero check in onPadTouched skips the stop before any
     * open hi-hat has played.
     */
    private int activeStreamId;
    Bitmap tom2Bitmap;
    AdView adView;
    int tom2Height;
    /**
     * Maps pad numbers 1 to 14 to the sample ids that SoundPool.load returned. onCreate creates it
     * before loadSounds fills it.
     */
    private HashMap<Integer, Integer> soundIds;
    int kickLeft;
    ImageView tom2Pad;
    SoundPool soundPool;
    int kickTop;
    int tom2Width;
    /**
     * Loaded from R.anim.animation in onCreate. animatePad starts this single instance on
     * whichever pad ImageView was hit.
     */
    Animation hitAnimation;
    Bitmap kick2Bitmap;
    /**
     * Container for the pad ImageViews. Their left and top margins inside it form the coordinate
     * frame of the pad rectangles.
     */
    RelativeLayout parentLayout;
    int kick2Height;
    /**
     * Filled from getStatusBarHeight in onCreate. The hit test subtracts topLayout's height rather
     * than this value.
     */
    private int statusBarHeight;
    ImageView kick2Pad;
    int tom2Left;
    /**
     * Layout relativeLayout1 above the pads. onPadTouched subtracts its measured height from the
     * touch Y.
     */
    private RelativeLayout topLayout;
    int kick2Width;
    int tom2Top;
    Bitmap closeHihatBitmap;
    Bitmap tom3Bitmap;
    int closeHihatHeight;
    int tom3Height;
    ImageView closeHihatPad;
    ImageView tom3Pad;
    int kick2Left;
    int closeHihatWidth;
    int kick2Top;
    int tom3Width;
    Bitmap openHihatBitmap;
    ImageView openHihatPad;
    int closeHihatLeft;
    int openHihatHeight;
    int tom3Left;
    int closeHihatTop;
    int openHihatWidth;
    int tom3Top;
    Bitmap crash1Bitmap;
    /**
     * Device height in pixels divided by the 480 px design height. Multiplies every pad's base Y
     * and bitmap height.
     */
    double screenScaleY;
    int crash1Height;
    /**
     * Device width in pixels divided by the 850 px design width. Multiplies every pad's base X and
     * bitmap width.
     */
    double screenScaleX;
    ImageView crash1Pad;
    int openHihatLeft;
    int crash1Width;
    int openHihatTop;
    Bitmap bellBitmap;
    int bellHeight;
    ImageView bellPad;
    int crash1Left;
    int crash1Top;
    int bellWidth;
    Bitmap crash2Bitmap;
    int crash2Height;
    ImageView crash2Pad;
    int bellLeft;
    int crash2Width;
    int bellTop;
    Bitmap rideBitmap;
    int rideHeight;
    int crash2Left;
    ImageView ridePad;
    int crash2Top;
    int rideWidth;
    Bitmap crash3Bitmap;
    int crash3Height;
    ImageView crash3Pad;
    int rideLeft;
    int crash3Width;
    int rideTop;
    Bitmap snareBitmap;
    int snareHeight;
    ImageView snarePad;
    int crash3Left;
    int crash3Top;
    int snareWidth;
    Bitmap floorBitmap;
    int floorHeight;
    ImageView floorPad;
    int snareLeft;
    int floorWidth;
    int snareTop;
    Bitmap tom1Bitmap;
    ImageView toggleButton;
    ImageView playButton;
    int tom1Height;
    ImageView musicButton;
    int floorLeft;
    ImageView tom1Pad;
    /**
     * True while a picked file is playing. onClick reads it to decide whether the music button
     * opens the picker or stops playback.
     */
    boolean isMusicPlaying = false;


    /**
     * Pad positions in the 850 x 480 design frame, scaled by screenScaleX and screenScaleY in
     * layoutPads. The cymbals' negative Y values place them partly above parentLayout's top edge.
     */
    int closeHihatBaseX = 35;
    int closeHihatBaseY = 135;
    int openHihatBaseX = 0;
    int openHihatBaseY = 250;

    int kickBaseX = 180;
    int kickBaseY = 190;
    int kick2BaseX = 443;
    int kick2BaseY = 190;
    int floorBaseX = 698;
    int floorBaseY = 191;
    int crash3BaseX = 457;
    int crash3BaseY = -65;
    int crash2BaseX = 263;
    int crash2BaseY = -45;
    int crash1BaseX = 54;
    int crash1BaseY = -40;
    int bellBaseX = 710;
    int bellBaseY = 17;
    int rideBaseX = 625;
    int rideBaseY = -60;
    int snareBaseX = 350;
    int snareBaseY = 170;
    int tom1BaseX = 227;
    int tom1BaseY = 93;
    int tom2BaseX = 365;
    int tom2BaseY = 35;
    int tom3BaseX = 503;
    int tom3BaseY = 91;


    /**
     * Looks up the ImageView for a pad number, using the same numbering as the samples in
     * loadSounds and onPadTouched, and starts the hit animation on it. A number outside 1 to 14
     * returns without animating. It has to run after layoutPads, because the ImageView fields are
     * null before then.
     */
    private void animatePad(int padId) {
        Log.d("animation :", padId+" ");
        ImageView imageView;
        switch (padId) {
            case 1:
                imageView =this.closeHihatPad;
                break;
            case 2:
                imageView =this.crash1Pad;
                break;
            case 3:
                imageView =this.crash2Pad;
                break;
            case 4:
                imageView =this.crash3Pad;
                break;
            case 5:
                imageView =this.floorPad;
                break;
            case 6:
                imageView =this.kickPad;
                break;
            case 7:
                imageView =this.kick2Pad;
                break;
            case 8:
                imageView =this.openHihatPad;
                break;
            case 9:
                imageView =this.ridePad;
                break;
            case 10:
                imageView =this.snarePad;
                break;
            case 11:
                imageView =this.tom1Pad;
                break;
            case 12:
                imageView =this.tom2Pad;
                break;
            case 13:
                imageView =this.tom3Pad;
                break;
            case 14:
                imageView = this.bellPad;
                break;
            default:
                return;
        }
        imageView.startAnimation(this.hitAnimation);
    }

    /**
     * Decodes an image from the app's assets folder. The stream is opened and closed here, and the
     * Bitmap is returned as decoded, unscaled.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Hides the navigation and status bars with the non-sticky immersive flag. The LAYOUT_* flags
     * lay the content out as if the bars were absent, so the pads don't shift when the bars show.
     * setSystemUiVisibility replaces the whole flag set, so this overrides the IMMERSIVE_STICKY
     * flags applied in onCreate.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Builds every pad with one repeated recipe: load the asset, scale its size by screenScaleX
     * and screenScaleY, scale its base position the same way, add an ImageView at that size and
     * margin, and show the bitmap. Needs parentLayout and both scale factors from onCreate. Views
     * are added in this order, and later ones draw over earlier ones.
     */
    private void layoutPads() {
        // Worked example for a 1920 x 1080 display: scaleX = 1920/850 ≈ 2.259 and scaleY =
        // 1080/480 = 2.25, so floor left = (int)(698 × 2.259) = 1576 and top = (int)(191 × 2.25) =
        // 429. Casting truncates toward zero.
        this.floorBitmap = loadBitmap(this, "drumicons/a5floor.png");
        this.floorHeight = (int)(this.floorBitmap.getHeight() * this.screenScaleY);
        this.floorWidth = (int)(this.floorBitmap.getWidth() * this.screenScaleX);
        // createScaledBitmap makes a new filtered bitmap at the screen size. The field is
        // reassigned so it holds the scaled copy.
        this.floorBitmap = Bitmap.createScaledBitmap(this.floorBitmap, this.floorWidth, this.floorHeight, true);
        this.floorLeft = (int)(this.floorBaseX * this.screenScaleX);
        this.floorTop = (int)(this.floorBaseY * this.screenScaleY);
        this.floorPad = new ImageView(this);
        // Size and position are carried by the LayoutParams margins, so the view sits at (left,
        // top) inside parentLayout, exactly the rectangle that onPadTouched tests.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.floorWidth, this.floorHeight);
        layoutParams.leftMargin = this.floorLeft;
        layoutParams.topMargin = this.floorTop;
        this.parentLayout.addView(this.floorPad, layoutParams);
        this.floorPad.setImageBitmap(this.floorBitmap);
        // The bitmap field is cleared once the ImageView shows it. Only the four int fields are
        // kept for hit-testing.
        this.floorBitmap = null;
        this.kickBitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        this.kickHeight = (int)(this.kickBitmap.getHeight() * this.screenScaleY);
        this.kickWidth = (int)(this.kickBitmap.getWidth() * this.screenScaleX);
        this.kickBitmap = Bitmap.createScaledBitmap(this.kickBitmap, this.kickWidth, this.kickHeight, true);
        this.kickLeft = (int)(this.kickBaseX * this.screenScaleX);
        this.kickTop = (int)(this.kickBaseY * this.screenScaleY);
        this.kickPad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.kickWidth, this.kickHeight);
        layoutParams.leftMargin = this.kickLeft;
        layoutParams.topMargin = this.kickTop;
        this.parentLayout.addView(this.kickPad, layoutParams);
        this.kickPad.setImageBitmap(this.kickBitmap);
        this.kickBitmap = null;
        // The second kick pad decodes the same asset again as its own bitmap, at a different base
        // X.
        this.kick2Bitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        this.kick2Height = (int)(this.kick2Bitmap.getHeight() * this.screenScaleY);
        this.kick2Width = (int)(this.kick2Bitmap.getWidth() * this.screenScaleX);
        this.kick2Bitmap = Bitmap.createScaledBitmap(this.kick2Bitmap, this.kick2Width, this.kick2Height, true);
        this.kick2Left = (int)(this.kick2BaseX * this.screenScaleX);
        this.kick2Top = (int)(this.kick2BaseY * this.screenScaleY);
        this.kick2Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.kick2Width, this.kick2Height);
        layoutParams.leftMargin = this.kick2Left;
        layoutParams.topMargin = this.kick2Top;
        this.parentLayout.addView(this.kick2Pad, layoutParams);
        this.kick2Pad.setImageBitmap(this.kick2Bitmap);
        this.kick2Bitmap = null;
        this.snareBitmap = loadBitmap(this, "drumicons/a10snare.png");
        this.snareHeight = (int)(this.snareBitmap.getHeight() * this.screenScaleY);
        this.snareWidth = (int)(this.snareBitmap.getWidth() * this.screenScaleX);
        this.snareBitmap = Bitmap.createScaledBitmap(this.snareBitmap, this.snareWidth, this.snareHeight, true);
        this.snareLeft = (int)(this.snareBaseX * this.screenScaleX);
        this.snareTop = (int)(this.snareBaseY * this.screenScaleY);
        this.snarePad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.snareWidth, this.snareHeight);
        layoutParams.leftMargin = this.snareLeft;
        layoutParams.topMargin = this.snareTop;
        this.parentLayout.addView(this.snarePad, layoutParams);
        this.snarePad.setImageBitmap(this.snareBitmap);
        this.snareBitmap = null;
        this.tom1Bitmap = loadBitmap(this, "drumicons/a11tom1.png");
        this.tom1Height = (int)(this.tom1Bitmap.getHeight() * this.screenScaleY);
        this.tom1Width = (int)(this.tom1Bitmap.getWidth() * this.screenScaleX);
        this.tom1Bitmap = Bitmap.createScaledBitmap(this.tom1Bitmap, this.tom1Width, this.tom1Height, true);
        this.tom1Left = (int)(this.tom1BaseX * this.screenScaleX);
        this.tom1Top = (int)(this.tom1BaseY * this.screenScaleY);
        this.tom1Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.tom1Width, this.tom1Height);
        layoutParams.leftMargin = this.tom1Left;
        layoutParams.topMargin = this.tom1Top;
        this.parentLayout.addView(this.tom1Pad, layoutParams);
        this.tom1Pad.setImageBitmap(this.tom1Bitmap);
        this.tom1Bitmap = null;
        this.tom2Bitmap = loadBitmap(this, "drumicons/a12tom2.png");
        this.tom2Height = (int)(this.tom2Bitmap.getHeight() * this.screenScaleY);
        this.tom2Width = (int)(this.tom2Bitmap.getWidth() * this.screenScaleX);
        this.tom2Bitmap = Bitmap.createScaledBitmap(this.tom2Bitmap, this.tom2Width, this.tom2Height, true);
        this.tom2Left = (int)(this.tom2BaseX * this.screenScaleX);
        this.tom2Top = (int)(this.tom2BaseY * this.screenScaleY);
        this.tom2Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.tom2Width, this.tom2Height);
        layoutParams.leftMargin = this.tom2Left;
        layoutParams.topMargin = this.tom2Top;
        this.parentLayout.addView(this.tom2Pad, layoutParams);
        this.tom2Pad.setImageBitmap(this.tom2Bitmap);
        this.tom2Bitmap = null;
        this.tom3Bitmap = loadBitmap(this, "drumicons/a13tom3.png");
        this.tom3Height = (int)(this.tom3Bitmap.getHeight() * this.screenScaleY);
        this.tom3Width = (int)(this.tom3Bitmap.getWidth() * this.screenScaleX);
        this.tom3Bitmap = Bitmap.createScaledBitmap(this.tom3Bitmap, this.tom3Width, this.tom3Height, true);
        this.tom3Left = (int)(this.tom3BaseX * this.screenScaleX);
        this.tom3Top = (int)(this.tom3BaseY * this.screenScaleY);
        this.tom3Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.tom3Width, this.tom3Height);
        layoutParams.leftMargin = this.tom3Left;
        layoutParams.topMargin = this.tom3Top;
        this.parentLayout.addView(this.tom3Pad, layoutParams);
        this.tom3Pad.setImageBitmap(this.tom3Bitmap);
        this.tom3Bitmap = null;
        // Cymbal tops come out negative. For crash2, a base Y of -45 with scaleY 2.25 gives
        // (int)(-101.25) = -101, so the top of the image lies outside parentLayout's top edge.
        this.crash2Bitmap = loadBitmap(this, "drumicons/a3crash2.png");
        this.crash2Height = (int)(this.crash2Bitmap.getHeight() * this.screenScaleY);
        this.crash2Width = (int)(this.crash2Bitmap.getWidth() * this.screenScaleX);
        this.crash2Bitmap = Bitmap.createScaledBitmap(this.crash2Bitmap, this.crash2Width, this.crash2Height, true);
        this.crash2Left = (int)(this.crash2BaseX * this.screenScaleX);
        this.crash2Top = (int)(this.crash2BaseY * this.screenScaleY);
        this.crash2Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.crash2Width, this.crash2Height);
        layoutParams.leftMargin = this.crash2Left;
        layoutParams.topMargin = this.crash2Top;
        this.parentLayout.addView(this.crash2Pad, layoutParams);
        this.crash2Pad.setImageBitmap(this.crash2Bitmap);
        this.crash2Bitmap = null;
        this.crash3Bitmap = loadBitmap(this, "drumicons/a4crash3.png");
        this.crash3Height = (int)(this.crash3Bitmap.getHeight() * this.screenScaleY);
        this.crash3Width = (int)(this.crash3Bitmap.getWidth() * this.screenScaleX);
        this.crash3Bitmap = Bitmap.createScaledBitmap(this.crash3Bitmap, this.crash3Width, this.crash3Height, true);
        this.crash3Left = (int)(this.crash3BaseX * this.screenScaleX);
        this.crash3Top = (int)(this.crash3BaseY * this.screenScaleY);
        this.crash3Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.crash3Width, this.crash3Height);
        layoutParams.leftMargin = this.crash3Left;
        layoutParams.topMargin = this.crash3Top;
        this.parentLayout.addView(this.crash3Pad, layoutParams);
        this.crash3Pad.setImageBitmap(this.crash3Bitmap);
        this.crash3Bitmap = null;
        // The hi-hats, crash1, ride and bell are added after the drums, so where images overlap
        // these are drawn on top.
        this.openHihatBitmap = loadBitmap(this, "drumicons/a8openhh.png");
        this.openHihatHeight = (int)(this.openHihatBitmap.getHeight() * this.screenScaleY);
        this.openHihatWidth = (int)(this.openHihatBitmap.getWidth() * this.screenScaleX);
        this.openHihatBitmap = Bitmap.createScaledBitmap(this.openHihatBitmap, this.openHihatWidth, this.openHihatHeight, true);
        this.openHihatLeft = (int)(this.openHihatBaseX * this.screenScaleX);
        this.openHihatTop = (int)(this.openHihatBaseY * this.screenScaleY);
        this.openHihatPad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.openHihatWidth, this.openHihatHeight);
        layoutParams.leftMargin = this.openHihatLeft;
        layoutParams.topMargin = this.openHihatTop;
        this.parentLayout.addView(this.openHihatPad, layoutParams);
        this.openHihatPad.setImageBitmap(this.openHihatBitmap);
        this.openHihatBitmap = null;
        // The closed hi-hat is added after the open one, so it draws over it where they overlap.
        this.closeHihatBitmap = loadBitmap(this, "drumicons/a1closehh.png");
        this.closeHihatHeight = (int)(this.closeHihatBitmap.getHeight() * this.screenScaleY);
        this.closeHihatWidth = (int)(this.closeHihatBitmap.getWidth() * this.screenScaleX);
        this.closeHihatBitmap = Bitmap.createScaledBitmap(this.closeHihatBitmap, this.closeHihatWidth, this.closeHihatHeight, true);
        this.closeHihatLeft = (int)(this.closeHihatBaseX * this.screenScaleX);
        this.closeHihatTop = (int)(this.closeHihatBaseY * this.screenScaleY);
        this.closeHihatPad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.closeHihatWidth, this.closeHihatHeight);
        layoutParams.leftMargin = this.closeHihatLeft;
        layoutParams.topMargin = this.closeHihatTop;
        this.parentLayout.addView(this.closeHihatPad, layoutParams);
        this.closeHihatPad.setImageBitmap(this.closeHihatBitmap);
        this.closeHihatBitmap = null;
        this.crash1Bitmap = loadBitmap(this, "drumicons/a2crash1.png");
        this.crash1Height = (int)(this.crash1Bitmap.getHeight() * this.screenScaleY);
        this.crash1Width = (int)(this.crash1Bitmap.getWidth() * this.screenScaleX);
        this.crash1Bitmap = Bitmap.createScaledBitmap(this.crash1Bitmap, this.crash1Width, this.crash1Height, true);
        this.crash1Left = (int)(this.crash1BaseX * this.screenScaleX);
        this.crash1Top = (int)(this.crash1BaseY * this.screenScaleY);
        this.crash1Pad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.crash1Width, this.crash1Height);
        layoutParams.leftMargin = this.crash1Left;
        layoutParams.topMargin = this.crash1Top;
        this.parentLayout.addView(this.crash1Pad, layoutParams);
        this.crash1Pad.setImageBitmap(this.crash1Bitmap);
        this.crash1Bitmap = null;
        this.rideBitmap = loadBitmap(this, "drumicons/a9ride.png");
        this.rideHeight = (int)(this.rideBitmap.getHeight() * this.screenScaleY);
        this.rideWidth = (int)(this.rideBitmap.getWidth() * this.screenScaleX);
        this.rideBitmap = Bitmap.createScaledBitmap(this.rideBitmap, this.rideWidth, this.rideHeight, true);
        this.rideLeft = (int)(this.rideBaseX * this.screenScaleX);
        this.rideTop = (int)(this.rideBaseY * this.screenScaleY);
        this.ridePad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.rideWidth, this.rideHeight);
        layoutParams.leftMargin = this.rideLeft;
        layoutParams.topMargin = this.rideTop;
        this.parentLayout.addView(this.ridePad, layoutParams);
        this.ridePad.setImageBitmap(this.rideBitmap);
        this.rideBitmap = null;
        this.bellBitmap = loadBitmap(this, "drumicons/a14bell.png");
        this.bellHeight = (int)(this.bellBitmap.getHeight() * this.screenScaleY);
        this.bellWidth = (int)(this.bellBitmap.getWidth() * this.screenScaleX);
        this.bellBitmap = Bitmap.createScaledBitmap(this.bellBitmap, this.bellWidth, this.bellHeight, true);
        this.bellLeft = (int)(this.bellBaseX * this.screenScaleX);
        this.bellTop = (int)(this.bellBaseY * this.screenScaleY);
        this.bellPad = new ImageView(this);
        layoutParams = new RelativeLayout.LayoutParams(this.bellWidth, this.bellHeight);
        layoutParams.leftMargin = this.bellLeft;
        layoutParams.topMargin = this.bellTop;
        this.parentLayout.addView(this.bellPad, layoutParams);
        this.bellPad.setImageBitmap(this.bellBitmap);
        this.bellBitmap = null;
    }

    /**
     * Loads one sample per pad and records each id under the pad's number. The priority argument
     * of 1 is stored but has no effect in SoundPool.load. Loading finishes asynchronously, so a
     * pad tapped just after start-up may play nothing yet.
     */
    private void loadSounds() {
        // At most 14 streams at once, one per pad. AudioManager.STREAM_MUSIC is the
        // same stream given to setVolumeControlStream in onCreate, so the volume keys control the
        // drums.
        this.soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        this.soundIds.put(1, this.soundPool.load(this, R.raw.a1closehh, 1));
        this.soundIds.put(2, this.soundPool.load(this, R.raw.a2crashl, 1));
        this.soundIds.put(3, this.soundPool.load(this, R.raw.a3crashm, 1));
        this.soundIds.put(4, this.soundPool.load(this, R.raw.a4crashr, 1));
        this.soundIds.put(5, this.soundPool.load(this, R.raw.a5floor, 1));
        this.soundIds.put(6, this.soundPool.load(this, R.raw.a6_7kick, 1));
        // Pads 6 and 7 load the same kick resource as two separate samples, so each pad gets its
        // own id.
        this.soundIds.put(7, this.soundPool.load(this, R.raw.a6_7kick, 1));
        this.soundIds.put(8, this.soundPool.load(this, R.raw.a8openhh, 1));
        this.soundIds.put(9, this.soundPool.load(this, R.raw.a9ride, 1));
        this.soundIds.put(10, this.soundPool.load(this, R.raw.a10snare, 1));
        this.soundIds.put(11, this.soundPool.load(this, R.raw.a11tom1, 1));
        this.soundIds.put(12, this.soundPool.load(this, R.raw.a12tom2, 1));
        this.soundIds.put(13, this.soundPool.load(this, R.raw.a13tom3, 1));
        this.soundIds.put(14, this.soundPool.load(this, R.raw.a14bell, 1));
    }

    /**
     * Tests the touch against each pad rectangle in a fixed order and plays only the first one
     * hit, so overlapping pads are settled by this order, not by which is drawn on top. Both edges
     * count as inside. Every hit except the closed hi-hat falls through to animatePad at the end,
     * and a touch outside every pad does nothing.
     */
    private void onPadTouched(int x, int y) {
        int padId;
        // x is used as is, but y is shifted into the frame used by the top margins from layoutPads
        // by subtracting topLayout's height; the fullscreen window has no status bar above it. For
        // example, y = 300 with a 60 px topLayout gives padY = 240. topLayout must already be laid
        // out, or its height reads 0.
        int padY = y - topLayout.getHeight();

        // sample ids are passed directly; they follow the load order in loadSounds()
        if(x>=tom3Left&& x<=(tom3Left+tom3Width)&& padY>=tom3Top&& padY<=(tom3Top+tom3Height)) {
            // Tom3 is tested first, so a point inside both tom3 and crash3 plays tom3.
            this.soundPool.play(13, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 13;
        } else if(x>=snareLeft&& x<=(snareLeft+snareWidth)&& padY>=snareTop&& padY<=(snareTop+snareHeight)) {
            this.soundPool.play(10, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 10;
        } else if(x>=closeHihatLeft&& x<=(closeHihatLeft+closeHihatWidth)&& padY>=closeHihatTop&& padY<=(closeHihatTop+closeHihatHeight)) {
            // The closed hi-hat animates and returns on its own so that it can also stop the open
            // hi-hat stream before leaving.
            this.soundPool.play(1, 1.0F, 1.0F, 1, 0, 1.0F);
            animatePad(1);
            // closing the hi-hat cuts off a ringing open hi-hat
            if (this.activeStreamId != 0 && this.soundPool != null) {
                this.soundPool.stop(this.activeStreamId);
            }
            return;
        } else if(x>=crash1Left && x<=(crash1Left+crash1Width)&& padY>=crash1Top&& padY<=(crash1Top+crash1Height)) {
            this.soundPool.play(2, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 2;
        } else if(x>=crash2Left&& x<=(crash2Left+crash2Width)&& padY>=crash2Top&& padY<=(crash2Top+crash2Height)) {
            this.soundPool.play(3, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 3;
        } else if(x>=crash3Left&& x<=(crash3Left+crash3Width)&& padY>=crash3Top&& padY<=(crash3Top+crash3Height)) {
            this.soundPool.play(4, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 4;
        } else if(x>=floorLeft&& x<=(floorLeft+floorWidth)&& padY>=floorTop&& padY<=(floorTop+floorHeight)) {
            this.soundPool.play(5, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 5;
        } else if(x>=kickLeft&& x<=(kickLeft+kickWidth)&& padY>=kickTop&& padY<=(kickTop+kickHeight)) {
            this.soundPool.play(6, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 6;
        } else if(x>=kick2Left&& x<=(kick2Left+kick2Width)&& padY>=kick2Top&& padY<=(kick2Top+kick2Height)) {
            this.soundPool.play(7, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 7;
        } else if(x>=this.openHihatLeft&& x<=(this.openHihatLeft+this.openHihatWidth)&& padY>=this.openHihatTop&& padY<=(this.openHihatTop+this.openHihatHeight)) {
            // Only the open hi-hat keeps its stream id, and each play overwrites the last one, so
            // a later closed hi-hat cuts the most recent open hi-hat stream.
            this.activeStreamId = this.soundPool.play(8, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 8;
        } else if(x>=bellLeft&& x<=(bellLeft+bellWidth)&& padY>=bellTop&& padY<=(bellTop+bellHeight)) {
            this.soundPool.play(14, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 14;
        } else if(x>=rideLeft&& x<=(rideLeft+rideWidth)&& padY>=rideTop&& padY<=(rideTop+rideHeight)) {
            this.soundPool.play(9, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 9;
        } else if(x >= tom1Left&& x <= (tom1Left+tom1Width)&& padY>= tom1Top&& padY<= (tom1Top+tom1Height)) {
            this.soundPool.play(11, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 11;
        } else if(x>=tom2Left&& x<=(tom2Left+tom2Width)&& padY>=tom2Top&& padY<=(tom2Top+tom2Height)) {
            this.soundPool.play(12, 1.0F, 1.0F, 1, 0, 1.0F);
            padId = 12;
        } else {
            // A touch between pads leaves without sound or animation.
            return;
        }
        // The animation uses the same number that was just played, for example 10 for the snare.
        animatePad(padId);
    }

    /**
     * Routes clicks on all six buttons to onClick. findViews must have run first, or these fields
     * are still null.
     */
    private void setButtonListeners() {
        this.toggleButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.musicButton.setOnClickListener(this);
        this.cacheButton.setOnClickListener(this);
        this.fullscreenButton.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
    }


    /**
     * Asks a yes/no question with the given text. The cachex button uses it with R.string.delay.
     */
    public  void  showRestartDialog(String text){

        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    // Starts a fresh MainActivity2 and then kills the current process, so the new
                    // activity comes up in a new process with everything rebuilt in onCreate.
                    startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finishAffinity();
                    finish();
                    break;

                // No does nothing further, because the dialog closes on its own after any button
                // press.
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(text);
        builder.setPositiveButton("Yes",dialogClickListener);
        builder.setNegativeButton("No",dialogClickListener);
        builder.show();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name isn't found, and the method then returns 0 instead of reading the resource.
     */
    public int getStatusBarHeight() {
        int i = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return (i > 0) ? getResources().getDimensionPixelSize(i) : 0;
    }

    /**
     * Binds the six toolbar image buttons from activity_1_2. It only works after setContentView.
     */
    void findViews(){
        this.toggleButton = findViewById(R.id.imgToggle);
        this.playButton = findViewById(R.id.putar);
        this.musicButton = findViewById(R.id.imgMusicFiles);
        this.fullscreenButton = findViewById(R.id.fullscreen);
        this.cacheButton= findViewById(R.id.cachex);
        recordButton=findViewById(R.id.record);

    }

    @Override
    public void onUpdateAvailable(final String newVerName) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("New Version Available");
        builder.setMessage("Please Update to new Version to continue use");
        builder.setPositiveButton("UPDATE", (dialog, which) -> {
            Toast.makeText(MainActivity2.this, ""+newVerName, Toast.LENGTH_SHORT).show();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
            startActivity(browserIntent);
        });
        builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Plays the chosen file on a new MediaPlayer. prepare() runs on the calling thread and returns
     * only once the source is ready. A failure is printed and the player released, and the state
     * and icon stay as they were.
     */
    void playMusic(String musicUrl){
        try {
            // A new player is stored in the shared field on every call. onClick and onDestroy
            // later release whatever this field holds.
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(musicUrl);
            musicPlayer.prepare();
            musicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            musicPlayer.release();
            return;
        }
        // The flag and the pause icon change only after start succeeds. onClick reads
        // isMusicPlaying to choose between opening the picker and stopping playback.
        this.isMusicPlaying = true;
        this.musicButton.setImageResource(R.drawable.ic_pause);

        // When the track ends, the player is released, the icon goes back to the music symbol and
        // the next tap opens the picker again.
        this.musicPlayer.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.release();
            isMusicPlaying = false;

            musicButton.setImageResource(R.drawable.ic_music);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6){
            if (resultCode == RESULT_OK){

                String SONG_URL = data.getStringExtra("filePath");
                System.out.println("SONG_URL"+SONG_URL);
                playMusic(SONG_URL);
            }

        }
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()) {

            case R.id.record:
                // Opens the recorder screen on top of this one. This activity stays alive
                // underneath.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.fullscreen:

                // Starts DrumMainActivity_S2 and kills this process right after, so this screen,
                // its sounds and any music player go with it.
                intent = new Intent(getApplicationContext(), DrumMainActivity_S2.class);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                break;

            case R.id.cachex:
                showRestartDialog(getString(R.string.delay));

                break;

            case R.id.putar:
                // Starts MainActivity1 and kills this process, the same pattern as the fullscreen
                // button.
                startActivity(new Intent(getApplicationContext(), MainActivity1.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                break;

            case R.id.imgToggle:
                LayoutInflater inflater = LayoutInflater.from(MainActivity2.this);
                // The alert_store layout supplies three buttons, btn2, give_rate and btn3. Each is
                // wired below before the dialog is shown.
                View subView = inflater.inflate(R.layout.alert_store, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MainActivity2.this);
                builder.setView(subView);
                // Not cancelable, so back presses and outside taps leave the dialog open and Close
                // is the way to dismiss it.
                builder.setCancelable(false);

                final Button btnDrum = subView.findViewById(R.id.btn2);
                btnDrum.setOnClickListener(view -> {
                    // Opens Back_Interstitial_lovin while the dialog stays open underneath.
                    Intent lain = new Intent(getApplicationContext(), Back_Interstitial_lovin.class);
                    startActivity(lain);
                });

                final Button btnRate = subView.findViewById(R.id.give_rate);
                btnRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Toast.makeText(getApplicationContext(), R.string.give_rate, Toast.LENGTH_LONG).show();
                        // Shows the give_rate toast and opens R.string.link_app in whatever app
                        // handles ACTION_VIEW for it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
                        startActivity(browserIntent);

                    }
                });
                final Button btnSaran = subView.findViewById(R.id.btn3);
                btnSaran.setOnClickListener(v1 -> {
                    // Builds the SENDTO data URI from the email string resource followed by an
                    // empty cc and the Uri.encode'd subject and body, so spaces and symbols in
                    // those strings become percent escapes.
                    String uriText =
                            getString(R.string.email) +
                                    "?cc=" + "&subject=" + Uri.encode(getString(R.string.subject)) +
                                    "&body=" + Uri.encode(getString(R.string.pesan));

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse(uriText));

                    // If no installed app handles ACTION_SENDTO for this URI, startActivity throws
                    // ActivityNotFoundException, which is caught here to show a toast.
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Error to open email app", Toast.LENGTH_SHORT).show();
                    }
                });

                // Close is the dialog's only way out, since it is not cancelable.
                builder.setPositiveButton("Close", (dialog, which) -> dialog.dismiss());

                builder.show();
                break;

            case R.id.imgMusicFiles:

                // The picker's result comes back to onActivityResult under request code 6.
                if (!isMusicPlaying) {
                    intent = new Intent(this, Music2.class);
                    startActivityForResult(intent, 6);
                } else {
                    // While music plays, a tap stops it: the player is released, the icon is reset
                    // and this activity is restarted in a new process by starting MainActivity2
                    // and killing this one. If musicPlayer is null, only the flag is cleared.
                    isMusicPlaying = false;
                    if (musicPlayer != null) {

                        musicPlayer.release();

                        musicButton.setImageResource(R.drawable.ic_music);
                        intent = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    }
                }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window. That is why the hit test offsets Y
        // only by topLayout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_1_2);
        findViews();
        setButtonListeners();
        // The sticky immersive flag exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        //iklan
        //admob
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The AdMob banner in ad_view is loaded with a default request. MobileAds.initialize is
        // called just before it with an empty callback.
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        Toast.makeText(getApplicationContext(), R.string.putar, Toast.LENGTH_SHORT).show();

        RelativeLayout parent = findViewById(R.id.parent);
        // The parent's background must be an AnimationDrawable, or this cast throws. It cycles its
        // frames with a 2 s fade-in and a 4 s fade-out.
        AnimationDrawable animationDrawable = (AnimationDrawable) parent.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();


        // Locks the screen to either landscape direction, which matches the wider-than-tall 850 x
        // 480 design frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // version check; a newer version is reported to onUpdateAvailable
        ConsentManager.ConsentForm consentForm = ConsentManager.with(this);
        // Registers this activity so that a newer version found by check() reaches
        // onUpdateAvailable.
        consentForm.setListener(this);
        consentForm.check();

        this.topLayout = findViewById(R.id.relativeLayout1);
        this.soundIds = new HashMap<Integer, Integer>();

        //get status bar height
        this.statusBarHeight = getStatusBarHeight();

        this.parentLayout = findViewById(R.id.parent);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The scale factors below come from the current display size in pixels.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // pad positions are designed for an 850 x 480 screen
        this.screenScaleY = (double)displayMetrics.heightPixels / 480.0D;
        this.screenScaleX = (double)displayMetrics.widthPixels / 850.0D;
        this.hitAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        // layoutPads needs parentLayout, both scale factors and the base fields, all set above.
        layoutPads();
        // loadSounds fills the soundIds map created a few lines up.
        loadSounds();

        // Configures AppLovin with MAX mediation, verbose logging and muted ads before
        // initializeSdk. The init callback is empty, and the banner below is loaded without
        // waiting for it.
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(this);

        appLovinSdk.setMediationProvider(AppLovinMediationProvider.MAX);
        appLovinSdk.getSettings().setMuted(true);

        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        // The iklan container holds the MAX banner and is made visible when an ad loads.
        final FrameLayout adContainer = findViewById( R.id.iklan );

        // This local MaxAdView is separate from the adView field, which holds the AdMob banner.
        final MaxAdView adView = new MaxAdView(getString(R.string.ads_banner_applovin), this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The adaptive banner height comes in dp and is converted to pixels for the LayoutParams,
        // while the width fills the container.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight();

        int heightPx = AppLovinSdkUtils.dpToPx( this, heightDp );

        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        adView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        adView.setListener( new MaxAdViewAdListener()
        {
            @Override
            public void onAdExpanded(final MaxAd ad) { }

            @Override
            public void onAdCollapsed(final MaxAd ad) { }

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                // Banner ad is ready to be shown.
                if ( adContainer.getVisibility() == View.GONE )
                {
                    // The container may start hidden, so it is shown on the first successful load.
                    adContainer.setVisibility( View.VISIBLE );
                }

                // Reset the view and add the ad view to fill the UI
                adContainer.removeAllViews();
                // Clearing the container first matters on reloads: adding adView while it still
                // has a parent would throw IllegalStateException.
                adContainer.addView( adView );
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) { }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
            }

            @Override
            public void onAdClicked(final MaxAd ad) { }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode)
            {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final int errorCode) { }
        } );

        // Starts the first banner load. Results arrive in the listener above, where a failed load
        // leaves the container untouched.
        adView.loadAd();


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        soundPool.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // pointerIndex comes from the index bits of the action. For ACTION_POINTER_DOWN with
        // action 0x0105 it is 1, the second finger, and that finger's coordinates go to
        // onPadTouched. For ACTION_DOWN it is 0.
        int pointerIndex = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // These logs show the first pointer's position, which may not be the pointer that
        // triggered the hit.
        Log.d("position X :", String.valueOf((int) event.getX()));
        Log.d("position Y: ", String.valueOf((int) event.getY()));
        // Only ACTION_DOWN and ACTION_POINTER_DOWN trigger a hit. Each new finger sounds
        // once, and moves and lifts are ignored. Returning true keeps the rest of the gesture
        // coming to this activity.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onPadTouched((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemUi();
    }

}
