/*
 * Shows swipeable pages of backgrounds for poetry from PoetryTabImagePagerAdapter under five
 * platform action-bar tabs, and keeps both in sync in each direction. A selected tab moves the
 * pager to the same index and writes an image position preference. A swiped page selects the tab
 * with that index. Because the index is shared, the five tabs must match the adapter's pages in
 * count and order. Mobile Ads is started when the screen is created, and nothing waits for it to
 * finish.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalnetor.panaflex.banner.maker.PreferenceData;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.constant.PoetryTabImagePagerAdapter;

public class PoetryBackgroundImagesActivity extends FragmentActivity {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * The tab listener uses this field, so it is assigned before any tab is added.
     */
    ViewPager poetrypager;
    PoetryTabImagePagerAdapter backgroundAdapter;
    ActionBar actionBar;
    Button videoadbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_images);
        // Runs asynchronously; the empty callback ignores the result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initializing the ViewPager Object
        poetrypager = (ViewPager) findViewById(R.id.pager);
        backgroundAdapter = new PoetryTabImagePagerAdapter(getSupportFragmentManager(),
                getApplicationContext());
        // On a swipe, setSelectedNavigationItem fires onTabSelected, which asks the pager for the
        // page it already shows and stores the preference again.
        poetrypager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // on changing the page
                // make respected tab selected
                actionBar = getActionBar();
                actionBar.setSelectedNavigationItem(position);

            }
        });
        // The adapter is attached before the tabs are added because adding the first tab selects
        // it and immediately calls setCurrentItem(0) on the pager.
        poetrypager.setAdapter(backgroundAdapter);
        actionBar = getActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.footer_3));

        // Enabling Tab Navigation for Actionbar
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {

            @Override
            public void onTabUnselected(ActionBar.Tab arg0,
                                        FragmentTransaction arg1) {

            }

            @Override
            public void onTabSelected(ActionBar.Tab tab,
                                      FragmentTransaction ft) {
                // on tab selected
                // show respected fragment view
                poetrypager.setCurrentItem(tab.getPosition());
                // The stored value is 3 no matter which tab is chosen; only the pager uses the tab
                // position.
                PreferenceData.setIMAGEPOS(PoetryBackgroundImagesActivity.this, 3);
            }

            @Override
            public void onTabReselected(ActionBar.Tab arg0,
                                        FragmentTransaction arg1) {

            }
        };
        // Tabs are indexed in the order added; for example, "Romantic" is fourth, gets position 3
        // and shows adapter page 3.
        actionBar.addTab(actionBar.newTab()
                .setText("Friends")
                .setTabListener(tabListener));

        actionBar.addTab(actionBar.newTab()
                .setText("Funny")
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab()
                .setText("Love bgs")
                .setTabListener(tabListener));

        actionBar.addTab(actionBar.newTab()
                .setText("Romantic")
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab()
                .setText("Sad bgs")
                .setTabListener(tabListener));


    }

    /**
     * Returns false when getActiveNetworkInfo gives null, otherwise whether the active network is
     * connected or connecting.
     */
    private boolean isconnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    private void ShowBanner() {

    }

}
