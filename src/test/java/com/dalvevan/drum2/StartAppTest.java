/*
 * Starts the activity through TestSupport.start, whose idle lets layout run before the decor
 * view's size is read. It then draws that view onto an ARGB canvas and saves the result at full
 * PNG quality. The text list comes from a depth-first walk of the same view tree, written one
 * entry per line.
 */
package com.dalvevan.drum2;

import static com.dalvevan.drum2.TestSupport.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: shows the screen named by -Dactivity (a class under
 * com.dalvevan.drum2, MainActivity1 by default) and writes target/start/NAME.png and NAME.txt,
 * the texts a user sees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsTheScreenAndWritesItsScreenshotAndTexts() throws Exception {
        String name = System.getProperty("activity", "MainActivity1");
        // An unknown name fails in Class.forName, and a class that is not an Activity fails in
        // asSubclass, so a mistyped -Dactivity fails the test at once.
        Activity activity = start(Class.forName("com.dalvevan.drum2." + name).asSubclass(Activity.class));
        View root = activity.getWindow().getDecorView();
        // The sizes are nonzero only after layout has run. With a zero width or height,
        // createBitmap throws.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));

        // The path is relative to the directory the test runs in.
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectVisibleTexts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts);

        assertTrue(png.length() > 0);
        assertFalse(texts.isEmpty());
    }

    /** Text of shown TextViews, or the description of shown views that have one. */
    private static void collectVisibleTexts(View view, List<String> texts) {
        // isShown also checks the ancestors, and returning here skips the whole subtree, so
        // children of a hidden group are never listed.
        if (!view.isShown()) {
            return;
        }
        // An empty TextView falls through to its content description. A view with text never adds
        // its description, so each view adds at most one entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        // Children are visited in index order, so the file lists texts parent first, then each
        // child's subtree in turn.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
