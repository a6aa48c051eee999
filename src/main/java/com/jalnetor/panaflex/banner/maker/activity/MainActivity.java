/*
 * Home screen: it asks for camera permission, starts Mobile Ads, loads one interstitial, and sends
 * each tapped image button to another screen or an outside link through onClick. Each time it
 * resumes, it replays a coin flip on coinbtnmain and a grow-and-shrink pulse on playgamesbtnmain.
 * The interstitial is kept in mInterstitialAd. loadAd fills it asynchronously, and
 * showinterstitial shows it once, then opens MySavedWork through elsePart and drops the reference.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalnetor.panaflex.banner.maker.MySavedWork;
import com.jalnetor.panaflex.banner.maker.PoetrySadLoveActivity;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.RunTimePermiss;

public class MainActivity extends RunTimePermiss implements
		View.OnClickListener {
	private static final String LOG_TAG = "Mainactivity";
	private final String TAG = "MainActivity";
	private ImageView startBtn;
	private ImageView startBtn1;
	private ImageView pmlnframes;
	private ImageView designposthere;
	private ImageView playgamesbtnmain;
	private ImageView coinbtnmain;
	private ImageView poetrymakerbtn, rateus;

	private ImageView myWork;
	/**
	 * Reset in onCreate and set to true before most in-app screen changes in onClick.
	 */
	private boolean isClick = false;
	private RewardedAd rewardedAd;
	/**
	 * Set to 1 when the saved-work button is tapped.
	 */
	int adtype = 0;

	/**
	 * Null until loadAd's callback delivers an ad, and set back to null when loading fails or when
	 * the ad is dismissed or fails to show.
	 */
	private InterstitialAd mInterstitialAd;


	static final int PERMISSION_REQUEST_CODE = 1;
	private ImageView moreappBtn;

	/**
	 * Requests only CAMERA through the inherited requestAppPermissions, with R.string.msg as the
	 * message resource and PERMISSION_REQUEST_CODE to identify the request.
	 */
	private void showPermission() {
		requestAppPermissions(new String[]{

						Manifest.permission.CAMERA,},

				R.string.msg, PERMISSION_REQUEST_CODE);

	}

	private boolean isOnline() {

		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainnew);
		isClick = false;
		showPermission();

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Loading starts right away so an ad may be ready later; until the callback arrives,
		// mInterstitialAd stays null.
		loadAd();

		startBtn = (ImageView) findViewById(R.id.startImage);
		startBtn1 = (ImageView) findViewById(R.id.startBtn1);
		pmlnframes = (ImageView) findViewById(R.id.pmlnframebtn);
		myWork = (ImageView) findViewById(R.id.myWork);
		designposthere = (ImageView) findViewById(R.id.posteherebtn);
		playgamesbtnmain = (ImageView) findViewById(R.id.playgamesbtnmain);
		coinbtnmain = (ImageView) findViewById(R.id.coinbtnmain);
		poetrymakerbtn = (ImageView) findViewById(R.id.poetrymakerbtn);
		rateus = (ImageView) findViewById(R.id.rateus);

		startBtn.setOnClickListener(this);
		startBtn1.setOnClickListener(this);
		pmlnframes.setOnClickListener(this);
		myWork.setOnClickListener(this);
		designposthere.setOnClickListener(this);
		rateus.setOnClickListener(this);
		poetrymakerbtn.setOnClickListener(this);
		playgamesbtnmain.setOnClickListener(this);
		coinbtnmain.setOnClickListener(this);


	}


	@Override
	public void onClick(View view) {

		// Cases for in-app screens use explicit intents. Cases that open links catch
		// ActivityNotFoundException, so the tap does nothing when no activity can handle the
		// intent.
		switch (view.getId()) {

			case R.id.startImage:

				isClick = true;
					Intent startintent = new Intent(this,
							BackgroundImagesActivity.class);
					startActivity(startintent);

				break;

			case R.id.startBtn1:

				isClick = true;
				Intent startintent1 = new Intent(this,
						PoetrySadLoveActivity.class);
				startActivity(startintent1);

				break;

			case R.id.myWork:

				// This case opens MySavedWork directly and does not go through showinterstitial.
				adtype = 1;
					startActivity(new Intent(this, MySavedWork.class));

				break;

			case R.id.pmlnframebtn:

				isClick = true;
				Intent pmlnframeintent = new Intent(this,
						PortraitBackChangerAct.class);
				startActivity(pmlnframeintent);

				break;

			case R.id.coinbtnmain:
				try {
					// The URL goes to SecondMainActivity under the "mylink" extra key instead of
					// opening in an outside app.
					startActivity(new Intent(MainActivity.this, SecondMainActivity.class).putExtra("mylink", "https://PUBLISHER_ID.play.gamezop.com/en/get-started/category-selection"));
				} catch (ActivityNotFoundException anfe) {
				}

				break;


			case R.id.posteherebtn:

				String facebookAdd = "https://instagram.com/sample.design.page";
				try {

					// ACTION_VIEW with a web URI lets the system choose an app to handle it.
					Intent designpostintent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(facebookAdd));
					startActivity(designpostintent);

				} catch (ActivityNotFoundException anfe) {
				}

				break;

			case R.id.rateus:


				try {
					Intent designpostintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=com.jalnetor.panaflex.banner.maker"));
					startActivity(designpostintent);
				} catch (ActivityNotFoundException anfe) {
				}

				break;

			// Opens the same PortraitBackChangerAct as the pmlnframebtn case.
			case R.id.poetryframebtn:

				isClick = true;
					Intent startintent21 = new Intent(this,
							PortraitBackChangerAct.class);
					startActivity(startintent21);

				break;

			case R.id.poetrymakerbtn:

				isClick = true;
					Intent startintent2 = new Intent(this,
							PoetryBackgroundImagesActivity.class);
					startActivity(startintent2);

				break;

			case R.id.playgamesbtnmain:

				try {
					startActivity(new Intent(MainActivity.this, SecondMainActivity.class).putExtra("mylink", "https://PUBLISHER_ID.go.mglgamez.co/pregames"));
				} catch (ActivityNotFoundException anfe) {
				}

				break;

			default:
				break;
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode) {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetched before the animation starts so the end callback can swap it in; it is final so
		// the anonymous listener can read it.
		final Drawable res = getResources().getDrawable(R.drawable.coin_icon);
		coinbtnmain.setRotationY(0);

		// At 90 degrees the coin is edge-on, which hides the image swap.
		coinbtnmain.animate()
				.rotationY(90)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						coinbtnmain.setImageDrawable(res);
						// Jumping from 90 to 270 keeps the coin edge-on, and finishing at 360
						// shows the new face unmirrored, so the coin seems to make one full turn.
						coinbtnmain.setRotationY(270);
						// The animator keeps its listener, so without null the end of this second
						// rotation would run the callback again and flip the coin on every end.
						coinbtnmain.animate().rotationY(360).setListener(null);

					}
				});


		// With one reverse repeat, the button grows from 1.0 to 1.25 over 1000 ms, then shrinks
		// back to 1.0 over another 1000 ms, ending at normal size.
		ValueAnimator scaleAnimation = ValueAnimator.ofFloat(1f, 1.25f);
		scaleAnimation.setDuration(1000);

		scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				playgamesbtnmain.setScaleX((float) animation.getAnimatedValue());
				playgamesbtnmain.setScaleY((float) animation.getAnimatedValue());
			}
		});

		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);
		scaleAnimation.start();


	}


	@Override
	public void onDestroy() {

		super.onDestroy();
		// This only requests a collection, and the runtime may ignore it.
		System.gc();
	}

	public void loadAd() {
		AdRequest adRequest =
				new AdRequest.Builder().build();


		// The ad unit ID comes from R.string.admobeinter. Within this class only onCreate calls
		// loadAd, so once the ad is used or fails, mInterstitialAd stays null.
		InterstitialAd.load(this,getResources().getString(R.string.admobeinter), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");


					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.d(TAG, loadAdError.toString());
						mInterstitialAd = null;

					}
				});
	}

	public void showinterstitial(){

		// With no ad loaded it returns at once without calling elsePart, so no screen opens.
		if (mInterstitialAd == null) {
			return;
		}

		// Set the FullScreenContentCallback to handle ad events
		mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdClicked() {
				// Called when a click is recorded for an ad.
				Log.d(TAG, "Ad was clicked.");
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when ad is dismissed.
				// Set the ad reference to null so you don't show the ad a second time.
				Log.d(TAG, "Ad dismissed fullscreen content.");
				elsePart();

				// An interstitial shows only once, so the reference is dropped and a later call
				// finds null.
				mInterstitialAd = null;
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when ad fails to show.
				Log.e(TAG, "Ad failed to show fullscreen content.");
				elsePart();

				mInterstitialAd = null;
			}

			@Override
			public void onAdImpression() {
				// Called when an impression is recorded for an ad.
				Log.d(TAG, "Ad recorded an impression.");
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// Called when ad is shown.
				Log.d(TAG, "Ad showed fullscreen content.");

			}
		});
		mInterstitialAd.show(this);

	}
	private void elsePart() {
		startActivity(new Intent(this, MySavedWork.class));


	}


	private boolean isconnected() {

		// Returns false when there is no active network; otherwise it reports whether that network
		// is connected or connecting.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

	}



}
