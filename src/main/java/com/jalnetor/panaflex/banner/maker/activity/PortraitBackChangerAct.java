/*
 * Edits a portrait banner: a background frame fills both a draggable canvas view and a plain
 * ImageView inside canvasLayout, the user can lay one photo from the camera or gallery over it,
 * and the layout is captured and saved. onCreate picks a random frame, and the category button
 * opens PortBackGroundCategory, whose returned index onActivityResult swaps in. Camera and gallery
 * results pass through CropRotateActivity (request 202), after which the cropped file is loaded
 * and added or replaced as overlay slot 0. Saving may first show an interstitial, in which case
 * the capture runs from the ad's dismiss or failure callback. The views and replaceMap are static,
 * so they are shared across instances and with the static show helpers.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.appintex.photocommon.MenuActivityHelper;
import com.appintex.photocommon.PhotoConstant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.CropRotateActivity;
import com.jalnetor.panaflex.banner.maker.DraggableBitmap;
import com.jalnetor.panaflex.banner.maker.DraggableImageViewPort;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class PortraitBackChangerAct extends Activity implements
		View.OnClickListener  {

	/**
	 * Static so showvisible and showInvisible can reach it without an instance; each onCreate
	 * rebinds it to the newest activity's view.
	 */
	private static DraggableImageViewPort canvasImage;
	private static ImageView bgImageView;
	private ImageView cameraBtn, phonegalleryBtn, categoryBtn, saveBtn, clearBtn;

	public Bitmap final_bitmap;
	/**
	 * Set once a category frame or an overlay photo has been applied; while it is false the clear
	 * button only shows a toast.
	 */
	private boolean anyChange = false;
	private static int screenHeight, screenWidth;
	/**
	 * Records whether the user photo overlay exists: the key "UserPhoto" maps to overlay index 0.
	 * Being static, it outlives the activity unless removeImage or onDestroy replaces it.
	 */
	private static HashMap<String, Integer> replaceMap = new HashMap<String, Integer>();
	/**
	 * Uri handed to the camera as EXTRA_OUTPUT and read back in onActivityResult for request 200
	 * to start cropping.
	 */
	private Uri mCurrentPhotoPath;
	private static RelativeLayout canvasLayout;
	/**
	 * The background chosen in onCreate, kept so removeImage can restore it.
	 */
	private Bitmap frameBgBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.portratback_changer);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		loadAd();
		Bitmap bmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.header);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		canvasImage = (DraggableImageViewPort) findViewById(R.id.canvasImageport);
		bgImageView = (ImageView) findViewById(R.id.bgImageView);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);

		try {
			initialValue();
			Bitmap tempBitmap = null;
			if (frameBgBitmap != null) {
				// Scaled 10 px beyond the screen in each direction without filtering; a 1080x1920
				// display gives 1090x1930.
				tempBitmap = Bitmap.createScaledBitmap(frameBgBitmap,
						metrics.widthPixels + 10, metrics.heightPixels + 10,
						false);
				frameBgBitmap = tempBitmap;
				canvasImage.setImageBitmap(tempBitmap);
				bgImageView.setImageBitmap(frameBgBitmap);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		canvasImage.bringToFront();

		cameraBtn = (ImageView) findViewById(R.id.cameraBtn);
		phonegalleryBtn = (ImageView) findViewById(R.id.phonegalleryBtn);
		categoryBtn = (ImageView) findViewById(R.id.categoryBtn);
		saveBtn = (ImageView) findViewById(R.id.saveBtn);
		clearBtn = (ImageView) findViewById(R.id.clearBtn);

		cameraBtn.setOnClickListener(this);
		phonegalleryBtn.setOnClickListener(this);
		categoryBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);

	}


	/**
	 * Picks a random index from 0 to 20 inclusive (nextInt(21)), so Constant.imageGalleryportframe
	 * needs at least 21 entries.
	 */
	private void initialValue() throws IOException {

		int min = 0;
		int max = 20;

		Random random = new Random();
		int randomNo = random.nextInt(max - min + 1) + min;
		frameBgBitmap = BitmapFactory.decodeResource(getResources(),
				Constant.imageGalleryportframe[randomNo]);

	}

	/**
	 * Puts the plain background view above the draggable canvas and redraws the layout;
	 * showInvisible reverses this order.
	 */
	public static void showvisible(Context context) {
		bgImageView.bringToFront();
		canvasLayout.invalidate();
	}

	public static void showInvisible(Context context) {
		canvasImage.bringToFront();
		canvasLayout.invalidate();
	}

	private InterstitialAd mInterstitialAd;

	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getResources().getString(R.string.admobeinter), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// The mInterstitialAd reference will be null until
				// an ad is loaded.
				mInterstitialAd = interstitialAd;
				Log.i("ContentValues", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Handle the error
				Log.d("ContentValues", loadAdError.toString());
				mInterstitialAd = null;
			}
		});
	}

	public void showinterstitial() {
		// Both closing outcomes save the picture and drop the reference. loadAd runs only in
		// onCreate, so after one ad, later saves in the same activity go straight to saveImage.
		mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdClicked() {
				// Called when a click is recorded for an ad.
				Log.d("ContentValues", "Ad was clicked.");
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when ad is dismissed.
				// Set the ad reference to null so you don't show the ad a second time.
				Log.d("ContentValues", "Ad dismissed fullscreen content.");
				elsePart();
				mInterstitialAd = null;
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when ad fails to show.
				Log.e("ContentValues", "Ad failed to show fullscreen content.");
				elsePart();
				mInterstitialAd = null;
			}

			@Override
			public void onAdImpression() {
				// Called when an impression is recorded for an ad.
				Log.d("ContentValues", "Ad recorded an impression.");
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// Called when ad is shown.
				Log.d("ContentValues", "Ad showed fullscreen content.");
			}
		});
		if (mInterstitialAd != null) {
			mInterstitialAd.show(PortraitBackChangerAct.this);
		}
	}

	private void elsePart() {
		saveImage();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.saveBtn:


			// The background view is raised before capture so saveImage, whether it runs now or
			// from the ad callback, draws canvasLayout with this stacking.
			bgImageView.bringToFront();
			canvasLayout.invalidate();

			// The ad is attempted only when a network is reported and an ad has finished loading;
			// every other case saves immediately.
			if (isconnected()==true) {
				if (mInterstitialAd != null) {
					showinterstitial();
				} else {
					saveImage();
				}
			}else {



				saveImage( );

			}

			break;

		case R.id.cameraBtn:

			// MenuActivityHelper.deleteFolder runs before each new photo request, on both the
			// camera and gallery paths.
			MenuActivityHelper.deleteFolder(PortraitBackChangerAct.this);
			dispatchTakePictureIntent();
			break;
			
		case R.id.phonegalleryBtn:

			MenuActivityHelper.deleteFolder(PortraitBackChangerAct.this);
			MenuActivityHelper.callGalleryApp(PortraitBackChangerAct.this);
			break;

		case R.id.clearBtn:

			if (anyChange) {
				removeImage();
			} else {
				Toast.makeText(getApplicationContext(),
						"First select image", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.categoryBtn:
			Intent intent = new Intent(PortraitBackChangerAct.this,
					PortBackGroundCategory.class);
			// Request code 4 is matched in onActivityResult, which reads the chosen index from the
			// "resultport" extra.
			startActivityForResult(intent, 4);

			break;
		}
		;
	}

	@SuppressWarnings("deprecation")
	private boolean isconnected()
	{
		ConnectivityManager con = (ConnectivityManager)

				getSystemService(Context.CONNECTIVITY_SERVICE);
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String imgPath = null;
		// Every request, including cancelled camera or gallery picks, stops here unless the result
		// is RESULT_OK.
		if (resultCode != RESULT_OK)
			return;
		
		switch (requestCode) {
	case 4:
		if (data != null) {
			String res = data.getStringExtra("resultport");
			// The extra is the decimal grid position, used directly as an index into the same
			// frame array the picker displayed.
			int ip=Integer.valueOf(res);
			canvasImage.setImageBitmap(null);
			canvasImage.destroyDrawingCache();

			bgImageView.setImageBitmap(null);
			bgImageView.destroyDrawingCache();

			Bitmap bmap1 = BitmapFactory.decodeResource(getResources(),
					Constant.imageGalleryportframe[ip]);
			// Unlike onCreate, the picked frame is scaled to exactly the screen size with
			// filtering. frameBgBitmap is left unchanged, so clearing later goes back to the
			// onCreate frame.
			bmap1 = Bitmap.createScaledBitmap(bmap1, screenWidth, screenHeight,
					true);
			canvasImage.setImageBitmap(bmap1);
			bgImageView.setImageBitmap(bmap1);
			canvasImage.bringToFront();
			anyChange = true;
		}
		break;

			case 200:
				if (resultCode == RESULT_CANCELED)
					return;
				
				try {
					// The camera wrote to the Uri prepared in dispatchTakePictureIntent, and that
					// Uri becomes the cropper's intent data; a missing Uri is only logged.
					if (mCurrentPhotoPath != null) {
						Intent intent = new Intent(this,
								CropRotateActivity.class);
						intent.setData(mCurrentPhotoPath);
						startActivityForResult(intent, 202);

					} else
						throw new Exception();

				} catch (Exception e) {
					Log.v("", e.toString());
				}
				break;

			case 201:

				if (data != null && data.getData() != null) {
					// Reuses the returned intent, keeping its data Uri, and retargets it at the
					// crop activity.
					data.setClass(this, CropRotateActivity.class);
					startActivityForResult(data, 202);
				}
				break;

			case 202:

				// The cropped file's path comes from MenuActivityHelper rather than from data, and
				// is turned into a file Uri for ImageLoader.
				imgPath = MenuActivityHelper.getCropImgPath();
				String uri = null;
				if (imgPath != null) {
					uri = Uri.parse("file:///" + imgPath).toString();
				}

				if (uri != null) {
					ImageLoader.getInstance().loadImage(uri,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									PhotoConstant
											.errorAlert(PortraitBackChangerAct.this);
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap bm) {
									
									DraggableBitmap uaBit = new DraggableBitmap(
											bm);
									// The first photo is added and recorded at index 0; any later
									// one replaces index 0, so this map tracks at most one user
									// photo.
									if (!replaceMap.containsKey("UserPhoto")) {
										replaceMap.put("UserPhoto", 0);
										canvasImage.addOverlayBitmap(uaBit);
									} else
										canvasImage.replaceOverlayBitmap(uaBit,
												0);

									anyChange = true;

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
				}

				break;

			default:
				break;
			}
		}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void removeImage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Remove Change!");
		builder.setMessage("Are you sure to want to remove selected image?");
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears all overlays, puts the onCreate frame back into both views and
						// forgets the user photo, so the next one is added rather than replaced.
						if (frameBgBitmap != null) {
							canvasImage.removeAll();
							bgImageView.setImageBitmap(null);
							bgImageView.destroyDrawingCache();
							canvasImage.setImageBitmap(frameBgBitmap);
							bgImageView.setImageBitmap(frameBgBitmap);
							replaceMap = new HashMap<String, Integer>();
						}
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * Copies the cached bitmap before the cache is turned off again, so the saved image does not
	 * depend on the view's cache.
	 */
	private void saveImage() {
		canvasLayout.setDrawingCacheEnabled(true);
		final_bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
		canvasLayout.setDrawingCacheEnabled(false);
		SaveToStorageUtil.saveReal(final_bitmap, PortraitBackChangerAct.this);

		Toast.makeText(getApplicationContext(), "Saved Successfully...",
				Toast.LENGTH_LONG).show();

	}

	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
			}

			if (photoFile != null) {
				try {
					int currentApiVersion = android.os.Build.VERSION.SDK_INT;
					if (currentApiVersion >= Build.VERSION_CODES.N) {
						takePictureIntent
								.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						mCurrentPhotoPath = FileProvider.getUriForFile(
								PortraitBackChangerAct.this,
								"com.jalnetor.panaflex.banner.maker.provider",
								photoFile);
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								mCurrentPhotoPath);
						startActivityForResult(takePictureIntent, 200);
					} else {
						takePictureIntent
								.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						mCurrentPhotoPath = Uri.fromFile(photoFile);
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								mCurrentPhotoPath);
						startActivityForResult(takePictureIntent, 200);
					}

				} catch (Exception e) {
					e.toString();
				}
			}
		}
	}

	/**
	 * createTempFile appends random digits to the timestamp prefix, so two photos taken in the
	 * same second still get separate files in the app's external Pictures folder.
	 */
	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName =timeStamp;
		File image = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
		return image;

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// The views are static, so a newer instance may own them by now; only this one's are reset.
		if (final_bitmap != null && canvasImage.getContext() == this) {
			canvasImage.removeAll();
			bgImageView.setImageBitmap(null);
			bgImageView.destroyDrawingCache();
			canvasImage.setImageBitmap(final_bitmap);
			bgImageView.setImageBitmap(final_bitmap);
			replaceMap = new HashMap<String, Integer>();
			System.gc();
		}
	}

}
