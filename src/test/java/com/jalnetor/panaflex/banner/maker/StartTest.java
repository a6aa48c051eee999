/*
 * Starts the app the way a launcher would: it resolves the launcher activity from the manifest,
 * builds it, and advances the clock so the splash screen can start the next one. It then builds
 * that activity from the intent the splash sent and saves a picture of its window. Finally it
 * checks that the shown activity is MainActivity, that the splash is finishing, and that home
 * asked only for CAMERA.
 */
package com.jalnetor.panaflex.banner.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.jalnetor.panaflex.banner.maker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start: resolves the launcher intent from the manifest, starts that activity,
 * lets the splash pass, prints which activity shows and saves a picture of its window under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeAfterSplash() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits resolution to this app, so the match comes from its own manifest.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        // Moves the main looper clock forward 2 s, running the delayed posts due by then; the
        // splash must start its next screen within that time, or next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Showing: " + home.getClass().getName());
        // The decor view covers the whole window, so the picture includes every view laid out in
        // it.
        Bitmap picture = Screens.shot(home.getWindow().getDecorView());
        // Relative to the test's working directory; the folder is created if it is missing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(MainActivity.class, home.getClass());
        assertEquals(true, splash.isFinishing());
        // The last permission request home made holds only CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }
}
