/*
 * Shows a grid of portrait frame backgrounds and returns the tapped one's index to the activity
 * that started it. The adapter sizes each cell from half the screen width and gets its thumbnail
 * from cacheImage, which decodes a downsized copy into a per-activity map keyed by grid position.
 * A tap stores the position in argu. When offline or with no ad loaded, the activity finishes at
 * once with that index in the string extra "resultport". When online with a loaded interstitial,
 * the ad is shown first and the activity finishes from the ad's dismiss or failure callback
 * through elsepart.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class PortBackGroundCategory extends Activity {

	private GridView gridView;
	/**
	 * Thumbnails keyed by grid position; entries are only ever added, and the whole map is emptied
	 * when a decode runs out of memory.
	 */
	private HashMap<Integer, Bitmap> cache = new HashMap<>();
	private ImageAdapter galleryAdapter;
	private int screenWidth;
	private AdView adview;
/**
 * Position of the last tapped cell, kept in a field because the ad callbacks that finish the
 * activity run after the click handler has returned; it starts at 1, so elsepart would report 1 if
 * reached before any tap.
 */
int argu=1;
	    
	    private LinearLayout adLayout;
		private AdView adView;


		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.portbg_category);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		LoadAdmobinter();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Half the display width; the adapter adds 180 to it, so a 1080 px wide screen gives cells
		// 540 + 180 = 720 px tall.
		screenWidth = metrics.widthPixels / 2;

		Bundle bundle = getIntent().getExtras();
		int index = 0;
		if (bundle != null) {
			index = bundle.getInt("Index");
		}

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				
				// Saved before branching so elsepart can still report this position once the ad
				// closes.
				argu=position;
				// Only the online path with a loaded ad defers finishing to the ad callbacks;
				// every other case returns the result immediately.
				if (isconnected()==true) {
					if (mInterstitialAd != null) {

						showinterstial();
					}else{

						Intent intent = new Intent();
						intent.putExtra("resultport", "" + position);
						// The caller returns early on any code other than RESULT_OK.
						setResult(RESULT_OK, intent);
						finish();
					}
				}else {


					Intent intent = new Intent();
					intent.putExtra("resultport", "" + position);
					setResult(RESULT_OK, intent);
					finish();

				}
				}
		});

		galleryAdapter = new ImageAdapter(PortBackGroundCategory.this, screenWidth + 180);
		gridView.setAdapter(galleryAdapter);
	}

	@SuppressWarnings("deprecation")
	private boolean isconnected()
	{
		ConnectivityManager con = (ConnectivityManager)

				getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as offline
		// here.
		NetworkInfo info = con.getActiveNetworkInfo();
		if(info != null && info.isConnectedOrConnecting())

		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Supplies one cell per entry of Constant.imageGalleryportframe, so a grid position is also an
	 * index into that array, which the caller relies on when it parses "resultport".
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private int width;

		@SuppressWarnings("unused")
		public ImageAdapter(Context applicationContext) {
			context = applicationContext;
		}

		public ImageAdapter(Context applicationContext, int width) {
			context = applicationContext;
			this.width = width;
		}

		public int getCount() {
			return Constant.imageGalleryportframe.length;
		}

		/**
		 * Item and id are never consulted; the click listener works from the position alone.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		LayoutInflater layoutInflater;

		/**
		 * Inflates a fresh cell on every call instead of reusing the recycled view, adds an
		 * ImageView stretched with FIT_XY to the given height, and fills it from cacheImage.
		 */
		public View getView(int index, View view, ViewGroup parent) {

			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view1 = layoutInflater.inflate(R.layout.galleryadapter, null);
			RelativeLayout relativeLayout = (RelativeLayout) view1.findViewById(R.id.galleryLayout);
			
			ImageView imgView = new ImageView(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, width);
			relativeLayout.addView(imgView, params);

			imgView.setScaleType(ImageView.ScaleType.FIT_XY);

			// The outer layout needs AbsListView params because it is returned straight to the
			// GridView as the cell.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, width);

			relativeLayout.setLayoutParams(layoutParams);
			imgView.setImageBitmap(cacheImage(index));
			return view1;
		}
	}

	/**
	 * Returns the cached thumbnail or decodes one: inSampleSize 2 halves each side and the scale
	 * step divides by 3, so a 1080x1920 resource becomes 540x960 and then 180x320, stored as
	 * RGB_565 at 2 bytes per pixel. On OutOfMemoryError the cache is cleared and whatever bitmap
	 * was reached is returned, which is null if the decode itself failed.
	 */
	private Bitmap cacheImage(Integer index) {
		Bitmap bitmap = null;
		try {
			if (cache.containsKey(index)) {
				bitmap = cache.get(index);
				return bitmap;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inSampleSize = 2;
				bitmap = BitmapFactory.decodeResource(getResources(),
						Constant.imageGalleryportframe[index], options);
				bitmap = Bitmap.createScaledBitmap(bitmap,
						bitmap.getWidth() / 3,
						bitmap.getHeight() / 3, true);
				cache.put(index, bitmap);
			}
		} catch (OutOfMemoryError exception1) {
			cache.clear();
			return bitmap;
		}
		return bitmap;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		System.gc();
	}
	 private InterstitialAd mInterstitialAd;

	 public void LoadAdmobinter() {
		 AdRequest adRequest = new AdRequest.Builder().build();

		 // Loads asynchronously; mInterstitialAd stays null until onAdLoaded runs, so taps before
		 // then take the direct return path.
		 InterstitialAd.load(PortBackGroundCategory.this,getString(R.string.admobeinter), adRequest, new InterstitialAdLoadCallback() {
			 @Override
			 public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				 // The mInterstitialAd reference will be null until
				 // an ad is loaded.
				 mInterstitialAd = interstitialAd;
				 Log.i("ContentValues", "onAdLoaded");
			 }

			 @Override
			 public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				 // Handle the error
				 Log.i("ContentValues", loadAdError.getMessage());
				 mInterstitialAd = null;
			 }
		 });
	 }
	 /**
	  * Shows the loaded ad and leaves finishing to its callbacks, which also request a new ad;
	  * with no ad loaded, it returns the result and requests a new ad at once.
	  */
	 public void showinterstial(){
		 if (mInterstitialAd != null) {
			 mInterstitialAd.show(PortBackGroundCategory.this);
			 mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
				 @Override
				 public void onAdDismissedFullScreenContent() {
					 // Called when fullscreen content is dismissed.
					 elsepart();
					 LoadAdmobinter();

					 Log.d("TAG", "The ad was dismissed.");
				 }

				 @Override
				 public void onAdFailedToShowFullScreenContent(AdError adError) {
					 // Called when fullscreen content failed to show.
					 elsepart();
					 LoadAdmobinter();
					 Log.d("TAG", "The ad failed to show.");

				 }

				 @Override
				 public void onAdShowedFullScreenContent() {
					 // Called when fullscreen content is shown.
					 // Make sure to set your reference to null so you don't
					 // show it a second time.
					 mInterstitialAd = null;
					 Log.d("TAG", "The ad was shown.");
				 }
			 });
		 } else {
			 elsepart();
			 LoadAdmobinter();
		 }
	 }
	 /**
	  * Sends the stored position back as a decimal string under "resultport" with RESULT_OK and
	  * closes the activity.
	  */
	 public void elsepart(){
		 Intent intent = new Intent();
			intent.putExtra("resultport", "" + argu);
			setResult(RESULT_OK, intent);
			finish();
	 }
	
}
