/*
 * Shows a splash layout, starts Google Mobile Ads initialization, and after
 * SPLASH_DISPLAY_DURATION milliseconds (2000) opens MainActivity and finishes itself. If the
 * Application is not a MyAplication, it logs an error and stays on the splash without posting the
 * delayed navigation.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalnetor.panaflex.banner.maker.MyAplication;
import com.jalnetor.panaflex.banner.maker.R;

public class Splashscreen extends AppCompatActivity {




    private static final String LOG_TAG = "splashMainactivity";

    private final int SPLASH_DISPLAY_DURATION = 2000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Splashscreen.this.setContentView(R.layout.activity_splashscreen);


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Only continue with the app's own Application class.
        if (!(getApplication() instanceof MyAplication)) {
            Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
            // Returning here skips posting the runnable, so the splash is never left.
            return;
        }




        // The Handler is tied to the main thread's looper, so the runnable runs on the UI thread
        // after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent iHome = new Intent(Splashscreen.this, MainActivity.class);
                Splashscreen.this.startActivity(iHome);
                // Finishing removes the splash from the back stack, so Back from MainActivity
                // doesn't return here.
                Splashscreen.this.finish();
            }
        }, SPLASH_DISPLAY_DURATION);
    }
}
