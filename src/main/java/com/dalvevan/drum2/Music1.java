/*
 * Runs a full-screen, landscape screen with a tab strip over a five-page pager, and attaches the
 * pages only once storage write permission is held, or at once below API 23.
 * checkStoragePermission builds the pager directly, shows a rationale dialog whose OK button asks
 * for the permission, or asks outright. onRequestPermissionsResult then builds the pager if the
 * permission is granted. The shutdown icon opens a yes/no dialog, the link text opens the URL in a
 * string resource, and back sends the task to the background and starts MainActivity1.
 */
package com.dalvevan.drum2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Music1 extends AppCompatActivity {
    TextView linkText;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView shutdownButton;


    public void showExitDialog(String message) {
        // One listener serves both buttons, but only BUTTON_POSITIVE is handled, so No just lets
        // the dialog dismiss itself.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The steps run in this order: launch MainActivity1, end this process by its
                    // own pid, then finish this activity and those below it in the task that share
                    // its affinity.
                    startActivity(new Intent(getApplicationContext(), MainActivity1.class));
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finishAffinity();
                    break;
            }
        };
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();
    }

    protected void checkStoragePermission() {
        // Runtime permissions exist from API 23 (M). Older versions grant at install, so the pager
        // is built with no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setupViewPager();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(" Storage permissions are required to do the task.");
                builder.setTitle("Please grant those permissions");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Music1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 154);
                    }
                });
                builder.setNeutralButton("Cancel", null);
                builder.create().show();
            } else {
                // Request code 154 must match the check in onRequestPermissionsResult, or a grant
                // would never build the pager.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 154);
            }
        } else {
            setupViewPager();
        }
    }

    /**
     * Each call sets a fresh adapter and re-links the tab strip, so tab titles come from the
     * adapter's getPageTitle.
     */
    void setupViewPager() {
        viewPager.setAdapter(new MusicPagerAdapter1(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen. true lets the task move back
        // even when this activity is not its root, and then MainActivity1 is started.
        moveTaskToBack(true);
        startActivity(new Intent(getApplicationContext(), MainActivity1.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full screen, landscape
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.music_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        shutdownButton = findViewById(R.id.shutdown);
        linkText = findViewById(R.id.web);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        shutdownButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showExitDialog(getString(R.string.music));
            }
        });
        linkText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link3))));
            }
        });
        // Runs last, after every view is found, because setupViewPager uses viewPager and
        // tabLayout.
        checkStoragePermission();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to request 154 are handled. An empty result array, which an interrupted
        // request can deliver, counts as a denial and shows a toast. The pager then stays empty,
        // since the check runs again only from onCreate.
        if (requestCode == 154) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
            } else {
                setupViewPager();
            }
        }
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Five fixed pages. getCount, getPageTitle and getItem must agree: positions 0 to 4 each have a title and a fragment,
     * and any other position yields null.
     */
    class MusicPagerAdapter1 extends FragmentPagerAdapter {
        public MusicPagerAdapter1(FragmentManager fm) {
            // With this flag only the visible page's fragment reaches the resumed state; the other
            // created pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Songs";
            }
            if (position == 1) {
                return "Loops";
            }
            if (position == 2) {
                return "Indonesia";
            }
            if (position == 3) {
                return "English";
            }
            if (position == 4) {
                return "All + Download";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment. FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already attached, so reused pages keep their state.
            if (position == 0) {
                SongListFragment1 tab1 = new SongListFragment1();
                return tab1;
            } else if (position == 1) {
                PlaylistFragment tab2 = new PlaylistFragment();
                return tab2;
            } else if (position == 2) {
                NetworkWebFragment tab3 = new NetworkWebFragment();
                return tab3;
            } else if (position == 3) {
                SecondWebFragment tab3 = new SecondWebFragment();
                return tab3;
            } else if (position == 4) {
                ThirdWebFragment tab3 = new ThirdWebFragment();
                return tab3;
            } else {
                return null;
            }
        }
    }
}
