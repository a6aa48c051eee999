package com.jalnetor.panaflex.banner.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalnetor.panaflex.banner.maker.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Moves through the app as a user does: the home screen, taps on real views, and the screen that
 * a tap starts, built from the very intent the app sent.
 */
final class Screens {
    private Screens() {
    }

    /** Runs what the main looper has queued: posted clicks, ad answers, image loads. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Taps the view with that id and lets the app react. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next intent the activity started (for a result or not), or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps and opens the screen that the tap started. */
    static <T extends Activity> T tapAndOpen(Activity activity, int id) throws ClassNotFoundException {
        tap(activity, id);
        return open(started(activity));
    }

    /** The bitmap the ImageView shows. */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** What the view draws: its picture, then what lies on it. */
    static Bitmap shot(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap solid = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        solid.eraseColor(color);
        return solid;
    }

    /** The app's drawable, decoded. */
    static Bitmap res(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    /**
     * Taps the gallery button: the picker (201) gives a 300x200 PNG of that colour, the real
     * CropRotateActivity runs on it (202), and Universal Image Loader, which decodes on its own
     * threads, has delivered once loaded holds.
     */
    static void galleryPhoto(Activity screen, int button, int color, BooleanSupplier loaded) throws Exception {
        tap(screen, button);
        IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(201, gallery.requestCode);
        File file = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(300, 200, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(202, crop.requestCode);
        assertEquals(CropRotateActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), crop.intent.getData());
        CropRotateActivity cropper = open(crop.intent);
        tap(cropper, R.id.doneBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        for (int i = 0; i < 400 && !loaded.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("image loader listener ran", loaded.getAsBoolean());
    }
}
