package com.jalnetor.panaflex.banner.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnetor.panaflex.banner.maker.activity.MainActivity;

import org.robolectric.Robolectric;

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
}
