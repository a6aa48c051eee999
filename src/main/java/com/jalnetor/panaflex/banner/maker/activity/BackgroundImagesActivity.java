/*
 * Shows swipeable pages of background images from TabImagePagerAdapter under a row of platform
 * action-bar tabs, and keeps the tabs and the pager in step. Picking a tab moves the pager to the
 * same index and stores an image position preference. Swiping the pager selects the matching tab.
 * The tab index is also the page index, so the ten tabs added here must line up one-for-one with
 * the adapter's pages.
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
import com.jalnetor.panaflex.banner.maker.TabImagePagerAdapter;

public class BackgroundImagesActivity extends FragmentActivity {
	private final String TAG = MainActivity.class.getSimpleName();
	/**
	 * The tab listener reads this field, so it must be assigned before the first tab is added.
	 */
	ViewPager poetrypager;
	TabImagePagerAdapter backgroundAdapter;
	ActionBar actionBar;
	Button videoadbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background_images);

		// Initialization runs asynchronously, and the empty callback means nothing here waits for
		// it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Initializing the ViewPager Object
		poetrypager = findViewById(R.id.pager);
		backgroundAdapter = new TabImagePagerAdapter(getSupportFragmentManager(),
				getApplicationContext());
		// A swipe arrives here; selecting the navigation item fires onTabSelected, which asks the
		// pager for the page it already shows and writes the preference again.
		poetrypager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// on changing the page
				// make respected tab selected
				actionBar = getActionBar();
				actionBar.setSelectedNavigationItem(position);

			}
		});
		// The adapter is set before any tab is added because adding the first tab selects it, and
		// onTabSelected then calls setCurrentItem at once.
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
				// The stored value is 3 whichever tab is picked; tab.getPosition() only drives the
				// pager.
				PreferenceData.setIMAGEPOS(BackgroundImagesActivity.this, 3);
			}

			@Override
			public void onTabReselected(ActionBar.Tab arg0,
										FragmentTransaction arg1) {

			}
		};
		// Tab order is page order: for example, "Mobiles" is added fourth, gets position 3 and
		// shows adapter page 3.
		actionBar.addTab(actionBar.newTab()
				.setText("Eid Fiter")
				.setTabListener(tabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Tamplates")
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText("Car")
				.setTabListener(tabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Mobiles")
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText("Food")
				.setTabListener(tabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Property")
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText("Garments")
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText("Electronics")
				.setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab()
				.setText("Wedd cards")
				.setTabListener(tabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Mehfil Flex")
				.setTabListener(tabListener));
	}

	/**
	 * Returns false when getActiveNetworkInfo gives null; otherwise it reports whether that
	 * network is connected or connecting.
	 */
	private boolean isconnected() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

	}

	private void ShowBanner() {

	}


}
