/*
 * Runs a banner editor screen: a background picture in a DraggableImageView1 with text, sticker,
 * slogan and user-photo layers stacked over it, plus undo, redo, reset and save. Toolbar taps
 * arrive in onClick, which either edits in place or starts a picker activity whose answer returns
 * through onActivityResult under request codes 4 to 7, 201 and 202. Placed layers pass through
 * setTatooImage, which gives each layer name a slot number through hashMapCounter and
 * hashMapStrings, ties that slot to an overlay index in replaceMap, and appends the slot and
 * bitmap to undoArrayList for undo and redo to replay. Saving copies the view's drawing cache to
 * storage, either at once or after an interstitial ad whose dismissal or failure calls elsePart.
 */
package com.jalnetor.panaflex.banner.maker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appintex.photocommon.MenuActivityHelper;
import com.appintex.photocommon.PhotoConstant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.activity.BackgroundImagesActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The activity listens to clicks on all of its toolbar buttons and also receives the answers to
 * the permission requests made by MarshMallowPermission.
 */
public class WorkONIMAGEActivity extends Activity implements
		OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback
{

	/**
	 * Log tag shared by the ad callbacks and the permission logging.
	 */
	private static final String TAG = "ContentValues";

	/**
	 * Latest image the image loader returned after cropping; it becomes a photo layer or the
	 * background, depending on backimg.
	 */
	private Bitmap bitmap;
	/**
	 * Holds the background picture and every overlay layer; the overlay indexes it returns are
	 * what replaceMap stores.
	 */
	private DraggableImageView1 editPhoto;
	private HorizontalScrollView scrollView;
	private LinearLayout listParentLayout;

	private ImageView txtBtn, fontBtn, frameBtn, userPhotoBtn, bannerbtn,
			fontColorBtn,fontColorBtn1;

	private ImageView bannerbtnreal;

	/**
	 * Gate the font strip and the text colour button; only a committed text sets them true, and
	 * every picker, undo and redo sets them false again.
	 */
	private boolean fontstyle,font_textcolor;
	public EditText et;

	/**
	 * Gates the reset button; only a font or colour change applied to an existing text layer sets
	 * it true.
	 */
	private boolean isAnySelected=false;

	/**
	 * Tracks whether the font strip is open, so a second tap on the font button closes it; any tap
	 * on a strip thumbnail also sets it false.
	 */
	private boolean fontOpen=false;
	
	RelativeLayout tatoolayout;
	
	/**
	 * Asset folder whose files addView turns into thumbnails; the font button sets it to "font".
	 */
	private String tattooFolderName;
	
	/**
	 * Thumbnails built by addView; each view id equals its index into the listed files, which is
	 * how a click finds its file again.
	 */
	private ImageView[] arrayImage;
	
	private InputMethodManager imm;
/**
 * Chosen font file name split on ".png", so "abc.png" gives {"abc"}; font[0] is the base name
 * textAsBitmap loads as fonts/abc.ttf. It stays null until a font is picked, and reset and back
 * set it null again.
 */
private String[] font=null;
	
	/**
	 * Zero means no colour chosen yet; committing text or changing a font then falls back to
	 * Color.RED. showColorPicker also stores its pick here.
	 */
	private int colorCode=0;

	/**
	 * Set by sticker and slogan results (request codes 6 and 7) and gates the second colour
	 * button.
	 */
	private boolean poetrybool=false;

	private ImageView undoBtn,redoBtn,resetBtn,saveBtn;
	
	/**
	 * Maps a slot number to the overlay index that editPhoto.addOverlayBitmap returned; whether a
	 * slot is present decides between adding a new overlay and replacing the old one.
	 */
	private HashMap<Integer, Integer> replaceMap;

	private int hashmapCounter=0;

	/**
	 * Maps a layer name to its slot number. Slots start at 1 because indexHashmap is incremented
	 * before it is stored.
	 */
	private HashMap<String, Integer> hashMapCounter=new HashMap<String,Integer>();
	
	/**
	 * Text of the layer being created or restyled; setTatooImage routes a name that equals it to
	 * the text branch, and textAsBitmap overwrites it with whatever it renders.
	 */
	private String lastEditTextTxt = null;

	private Typeface externalFont;

	/**
	 * Marks that something on the canvas changed; setbg sets it during onCreate, so it is already
	 * true once the screen is up.
	 */
	private boolean save_bool=false;
	
	/**
	 * Placement history in order as slot and bitmap pairs; its last entry is the step that undo
	 * takes back next.
	 */
	private ArrayList<DataClass> undoArrayList=new ArrayList<DataClass>();

	/**
	 * Entries that undo moved off the history; redo replays the newest one and moves it back.
	 */
	private ArrayList<DataClass> redoArrayList=new ArrayList<DataClass>();

	/**
	 * Maps slot minus one to the layer name, which is the key indexHashmap had before its
	 * increment; lookups pass editPhoto.getActiveBitmapIndex() as the key.
	 */
	private HashMap<Integer, String> hashMapStrings=new HashMap<Integer, String>();

	/**
	 * Slot number that setTatooImage resolved most recently.
	 */
	int index=0;

	private boolean backimg;

	/**
	 * Count of slots handed out so far; the next new layer name gets slot indexHashmap + 1.
	 */
	private int indexHashmap=0;

	/**
	 * Random value from 0 to 19 that picks the startup background from Constant.friendshipGallery;
	 * reset restores the same one.
	 */
	private int FrameIndex=0;

	/**
	 * Appended to "Sticker" so each sticker result gets its own name and therefore its own slot;
	 * it is incremented after each placement.
	 */
	private int Stickercount=0;

	/**
	 * Appended to "UserPhoto" in the same way, so each added photo becomes a separate layer.
	 */
	private int userphotocount=0;


	private ImageView customgallery;

	private ImageView saloganbtn;

	/**
	 * final_bitmap keeps the last saved image; frameBitmap1 keeps the last decoded sticker or
	 * slogan, which showColorPicker recolours.
	 */
	public Bitmap final_bitmap,frameBitmap1;

	/**
	 * Null until loadAd succeeds, and null again after the ad is dismissed or fails to show; the
	 * save button checks it to decide whether to go through the ad.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Permission request codes that MarshMallowPermission passes to
	 * ActivityCompat.requestPermissions and that onRequestPermissionsResult switches on.
	 */
	public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
	public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
	public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
	public static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE=4;
	public static final int GET_TASKS_PERMISSION_REQUEST_CODE=5;
	private static final int RESULT_LOAD_IMG = 2001;
	/**
	 * Matched in onRequestPermissionsResult, where a grant is only logged.
	 */
	private static final int REQUEST_CODE = 2002;
	/**
	 * Text entry popup, shown by the text button and hidden by its OK and cancel buttons.
	 */
	RelativeLayout poplayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature and the full-screen flags are set before setContentView, since a
		// window feature can't be requested once the content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tatto_activity);


		// The ads SDK is started with an empty completion callback, and loadAd begins fetching the
		// interstitial that the save button may show.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});


		loadAd();
		poplayout = (RelativeLayout) findViewById(R.id.popup);

		imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		externalFont=Typeface.createFromAsset(getAssets(),"me_quran_volt_newmet.ttf");
		viewFlipper=(ViewFlipper)findViewById(R.id.vf);
		et=(EditText)findViewById(R.id.editTxt);

		MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

		// Write-storage permission is asked for when missing; the answer only produces a toast in
		// onRequestPermissionsResult.
		if (!marshMallowPermission.checkPermissionForExternalStorage()) {
			marshMallowPermission.requestPermissionForExternalStorage();
		}


		// The image loader singleton needs init before loadImage; the 202 result path builds and
		// applies a fresh configuration again before loading.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
		ImageLoader.getInstance().init(config);

		editPhoto = (DraggableImageView1) findViewById(R.id.editPhoto);
		frameBtn = (ImageView) findViewById(R.id.frameBtn);
		userPhotoBtn = (ImageView) findViewById(R.id.userPhotoBtn);
		txtBtn = (ImageView) findViewById(R.id.txtBtn);
		fontBtn = (ImageView) findViewById(R.id.fontBtn);
		fontColorBtn = (ImageView) findViewById(R.id.fontColorBtn);
		fontColorBtn1 = (ImageView) findViewById(R.id.fontColorBtn1);
		tatoolayout = (RelativeLayout) findViewById(R.id.tatooLayout);
		bannerbtnreal = (ImageView) findViewById(R.id.bannerbtn);
		customgallery = (ImageView) findViewById(R.id.customgallery);
		undoBtn = (ImageView) findViewById(R.id.undoBtn);
		redoBtn = (ImageView) findViewById(R.id.redoBtn);
		resetBtn = (ImageView) findViewById(R.id.resetBtn);
		saveBtn = (ImageView) findViewById(R.id.saveBtn);

		bannerbtn = (ImageView) findViewById(R.id.btnbanner);


		Random rand = new Random(); //instance of random class
		// nextInt(20) returns 0 to 19 inclusive, so Constant.friendshipGallery needs at least 20
		// entries for this lookup and the reset dialog.
		FrameIndex = rand.nextInt(20);

		replaceMap=new HashMap<Integer, Integer>();

		editPhoto.setScaleType(ScaleType.FIT_XY);

		// The startup frame is scaled to 2100 by 2100 with filtering, and FIT_XY then stretches it
		// to the view's bounds.
		Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),Constant.friendshipGallery[FrameIndex]),2100,2100,true);

		editPhoto.setImageBitmap(bp);

		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		listParentLayout = (LinearLayout) findViewById(R.id.listParentLayout);
		saloganbtn = (ImageView) findViewById(R.id.btnslogan);
		frameBtn.setOnClickListener(this);
		userPhotoBtn.setOnClickListener(this);
		txtBtn.setOnClickListener(this);
		fontBtn.setOnClickListener(this);
		fontColorBtn.setOnClickListener(this);
		fontColorBtn1.setOnClickListener(this);
		bannerbtnreal.setOnClickListener(this);
		customgallery.setOnClickListener(this);
		undoBtn.setOnClickListener(this);
		redoBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		bannerbtn.setOnClickListener(this);
		saloganbtn.setOnClickListener(this);

		tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));

		// Runs last because it needs editPhoto and tatoolayout bound; it reads the launching
		// intent and may replace the random frame set just above.
		setbg();

	}
	/**
	 * Non-cancelable dialog whose only button starts the interstitial; the ad's dismiss or failure
	 * callback then performs the save through elsePart.
	 */
	public void showpopup(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("\n To Save First See ad").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						showinterstitial();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private boolean isconnected() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// No active network gives a null NetworkInfo, which counts as offline; a connection that
		// is still being set up counts as online.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

		if (isConnected) {
			return true;
		}
		return false;
	}


	/**
	 * Rebuilds the horizontal strip with one thumbnail per asset file. Each thumbnail sits in a
	 * RelativeLayout over an inner layout carrying the item background, aligned to it on all four
	 * sides with a 5 pixel margin.
	 */
	private void addView(final String[] files, final String FolderName) {


		arrayImage = new ImageView[files.length];
		listParentLayout.removeAllViews();
		for (int i = 0; i < files.length; i++) {
			arrayImage[i] = new ImageView(this);
			arrayImage[i].setAdjustViewBounds(true);

			arrayImage[i].setImageBitmap(this.getBitmapFromAsset(files[i], FolderName));

			// The id doubles as the file position, so the click handler can read files[position]
			// without a separate lookup table.
			arrayImage[i].setId(i);

			RelativeLayout layout = new RelativeLayout(getApplicationContext());

			RelativeLayout layout1 = new RelativeLayout(getApplicationContext());
			// A generated id gives the inner layout something for the alignment rules below to
			// refer to.
			layout1.setId(View.generateViewId());
			layout1.setBackgroundResource(R.drawable.itembg);
			RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			layout.addView(layout1, layoutparams2);

			RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			layoutparams1.addRule(RelativeLayout.ALIGN_LEFT, layout1.getId());
			layoutparams1.addRule(RelativeLayout.ALIGN_RIGHT, layout1.getId());
			layoutparams1.addRule(RelativeLayout.ALIGN_TOP, layout1.getId());
			layoutparams1.addRule(RelativeLayout.ALIGN_BOTTOM, layout1.getId());
			layoutparams1.setMargins(5,5,5,5);
			layout.addView(arrayImage[i], layoutparams1);

				arrayImage[i].setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						int position = v.getId();
						// Only the font folder acts on a tap; for any other folder the handler
						// just closes the strip further down.
						if (FolderName.equalsIgnoreCase("font"))
						{

							// With no active overlay (index below zero), lastEditTextTxt keeps its
							// previous value, which is usually the empty string left by the OK
							// handler.
							if (editPhoto.getActiveBitmapIndex()>=0) {
								lastEditTextTxt = hashMapStrings.get(editPhoto.getActiveBitmapIndex());
								// A picture layer is no text, so the font leaves it and toasts.
								if (lastEditTextTxt != null && lastEditTextTxt.matches(Constant.PICTURE_LAYERS))
									lastEditTextTxt = null;

							}
							boolean isDragged=false;

							// The lookup does not depend on k, so the loop is a single check that
							// runs only when the history has entries: it passes when there is any
							// history and the resolved name already owns a slot.
							for(int k=undoArrayList.size()-1;k>=0;k--)
							{
								Integer returnIntValue = hashMapCounter.get(lastEditTextTxt);

								if (returnIntValue!=null) {
									isDragged=true;

									break;
								}

							}
							if (isDragged) {
								isAnySelected=true;
								// split takes a regular expression, so the dot matches any
								// character; a name such as "abc.png" still gives {"abc"} and
								// font[0] is "abc".
								font = files[position].split(".png");
if (colorCode==0) {
	colorCode = Color.RED;
}

								// textAsBitmap stores the same text back into lastEditTextTxt, so
								// setTatooImage takes the text branch, finds the existing slot and
								// replaces that overlay instead of adding one.
								Bitmap bitmap = textAsBitmap(lastEditTextTxt, 80, colorCode, font[0]);
								if (bitmap != null)
								{
									setTatooImage(bitmap,lastEditTextTxt);
								}
							}
							else
							{
								Toast toast=Toast.makeText(getApplicationContext(), "No Text Entered yet...", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}



						}
							// Runs for every thumbnail tap, whether or not the font was applied.
							fontOpen=false;
							scrollView.setVisibility(View.GONE);



					}
				});

			listParentLayout.addView(layout);
		}
	}

	public ViewFlipper viewFlipper;

	@Override
	public void onClick(View v) {
		// Each picker case clears fontstyle and font_textcolor, so the font and colour buttons
		// only work again after a fresh text commit. The request code chosen here is the one
		// onActivityResult switches on.
		switch (v.getId())
		{

			// R.id.bannerbtn opens PoetryActivity under code 5, whose result becomes a new
			// background; R.id.btnbanner below opens the sticker picker under code 6.
			case R.id.bannerbtn:
				Intent bannerintent = new Intent(WorkONIMAGEActivity.this, PoetryActivity.class);
				startActivityForResult(bannerintent, 5);
				fontstyle = false;
				font_textcolor=false;
				break;

			case R.id.customgallery:
				// backimg false makes the cropped photo returned under code 202 become the
				// background rather than a layer.
				backimg=false;
				MenuActivityHelper.deleteFolder(this);
				MenuActivityHelper.callGalleryApp(this);
				fontstyle = false;
				font_textcolor=false;
				break;

			case R.id.btnbanner:
				Intent barout_intent = new Intent(WorkONIMAGEActivity.this, StickerImagesActivity.class);
				startActivityForResult(barout_intent, 6);
				fontstyle = false;
				font_textcolor=false;
				break;
			case R.id.btnslogan:
				Intent top_intent = new Intent(WorkONIMAGEActivity.this, PoetrySadLoveActivity.class);
				startActivityForResult(top_intent, 7);
				fontstyle = false;
				font_textcolor=false;
				break;
			case R.id.frameBtn:
				Intent inten = new Intent(WorkONIMAGEActivity.this, BackgroundImagesActivity.class);

				startActivityForResult(inten, 4);
				fontstyle = false;
				font_textcolor=false;
			break;


			case R.id.userPhotoBtn:

				// backimg true makes the cropped photo returned under code 202 a new UserPhoto
				// layer.
				backimg=true;
			MenuActivityHelper.deleteFolder(this);
			MenuActivityHelper.callGalleryApp(this);
				fontstyle = false;
				font_textcolor=false;
				break;
			case R.id.txtBtn:
				// Clearing the field and lastEditTextTxt before showing the popup keeps text from
				// an earlier entry out of the new layer.
				et.setText("");
				lastEditTextTxt="";
				poplayout.setVisibility(View.VISIBLE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.botton_in);
				viewFlipper.setAnimation(anim);
				viewFlipper.startAnimation(anim);
				viewFlipper.removeAllViews();
				// The system keyboard is hidden and the in-app keyboard is built into viewFlipper,
				// which is then shown above the other views.
				new UrduKeyBoard(WorkONIMAGEActivity.this,et, viewFlipper,null);
				viewFlipper.setVisibility(View.VISIBLE);
				viewFlipper.bringToFront();
				

				// Each touch on the field rebuilds the in-app keyboard and sets
				// Constant.BACK_ACTION, so the next back key only hides it; returning false lets
				// the field still handle the touch itself.
				et.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						viewFlipper.removeAllViews();

								// setting urdu text to viewFlipper as a virtual
								// urdu
								// keyboard
								new UrduKeyBoard(WorkONIMAGEActivity.this,et, viewFlipper,null);

						viewFlipper.setVisibility(View.VISIBLE);
						viewFlipper.bringToFront();
						Constant.BACK_ACTION = true;
						return false;
					}
				});

				// The OK and cancel listeners are set again each time the text button is tapped;
				// setOnClickListener replaces the previous listener, so only one of each is
				// active.
				ImageView okButton=(ImageView)findViewById(R.id.okButton);

				ImageView cancelButton=(ImageView)findViewById(R.id.cancelButton);

				okButton.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{

						if(et.getText()!=null){

							{
								if(et.getText().toString().equalsIgnoreCase(""))
								{
									Toast toast=Toast.makeText(getApplicationContext(), "No Text Entered yet...", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
								else
								{

									imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


									// A committed text turns on the font and colour buttons and
									// marks the canvas as changed.
									fontstyle = true;
									font_textcolor = true;
									save_bool = true;
									if (colorCode==0) {
										colorCode = Color.RED;
									}

									// Since hashMapCounter is keyed by the text, committing "abc"
									// twice finds the slot from the first time and replaces that
									// layer instead of adding a second one.
									lastEditTextTxt = et.getText().toString();
									Bitmap bitmap;

									// Until a font has been picked, the text is drawn with the
									// default typeface.
									if(font==null) {
										bitmap = textAsBitmap(et.getText().toString(), 80, colorCode,null);
									}else
									{
										bitmap = textAsBitmap(et.getText().toString(), 80, colorCode,font[0]);
									}


									if (bitmap != null) {
										setTatooImage(bitmap, lastEditTextTxt);
										poplayout.setVisibility(View.GONE);
										lastEditTextTxt="";
									}
									else
									{
										Toast toast=Toast.makeText(getApplicationContext(), "Error...", Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}

								}

							}
						}
						else {
							Toast.makeText(WorkONIMAGEActivity.this,"No Text Entered yet...",Toast.LENGTH_LONG).show();
						}
						// The popup closes whatever the outcome, even after the empty-text toast.
						poplayout.setVisibility(View.GONE);



					}
				});

				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						poplayout.setVisibility(View.GONE);

					}
				});

				break;
			case R.id.fontBtn:
				if (fontstyle) {
					// A tap on an open strip closes it; a tap on a closed one lists the font
					// assets and rebuilds the thumbnails.
					if (fontOpen) {
						fontOpen=false;
						if (scrollView.getVisibility()==View.VISIBLE)
							scrollView.setVisibility(View.GONE);
					} else {
						fontOpen=true;

						if (scrollView.getVisibility()==View.GONE)
							scrollView.setVisibility(View.VISIBLE);

						AssetManager am = getAssets();

						tattooFolderName = "font";
						try {
							// A failure while listing the assets is swallowed, which leaves the
							// strip shown with whatever it held before.
							String[] files = am.list(tattooFolderName);
							addView(files, tattooFolderName);
						} catch (Exception e) {

						}
					}
				}else
				{
					Toast toast=Toast.makeText(getApplicationContext(), "No Text Entered Yet...", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

				break;

			case R.id.fontColorBtn:
				if (font_textcolor) {
					// Recolours the text layer that is currently active in editPhoto.
					showColorPickerDialogDemo();
				}else
				{
					Toast toast=Toast.makeText(getApplicationContext(), "No Text Entered Yet...", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case R.id.fontColorBtn1:

				if (poetrybool) {
					// Recolours the last sticker or slogan bitmap and places it in the slogan
					// slot.
					showColorPicker();
				}else
				{
					Toast toast=Toast.makeText(getApplicationContext(), "Poetry is not selected...", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case R.id.undoBtn:
				font_textcolor=false;
				fontstyle=false;
				// Undo needs history. It hides the overlay at the last entry's slot minus one and
				// moves that entry to redo. For example, text placed in slot 1 and then restyled
				// leaves two entries for slot 1; undo pops the second, calls undoBitmap(0), then
				// finds the first entry and puts its bitmap back at index 0.
				if (undoArrayList.size()>0) {

					// This local index shadows the field of the same name, so undo leaves the
					// field untouched.
					int index=undoArrayList.get(undoArrayList.size() - 1).hashIndex;
					editPhoto.undoBitmap(index-1);
					redoArrayList.add(undoArrayList.get(undoArrayList.size()-1));
					undoArrayList.remove(undoArrayList.size()-1);

					// Searches older entries for the same slot. When one remains, the bitmap of
					// the newest such entry is put back. It is added if its slot has no
					// replaceMap entry, and replaced at slot minus one otherwise.
					for (int i=undoArrayList.size()-1;i>=0;i--)
					{
						if (undoArrayList.get(i).hashIndex==index)
						{
							DraggableBitmap draggableBitmap = new DraggableBitmap(undoArrayList.get(i).hashBitmap);
							if (!replaceMap.containsKey(undoArrayList.get(i).hashIndex))
							{


								replaceMap.put(undoArrayList.get(i).hashIndex,editPhoto.addOverlayBitmap(draggableBitmap));
							}
							else
							{
								editPhoto.replaceOverlayBitmap(draggableBitmap, undoArrayList.get(i).hashIndex-1);

							}

							break;
						}
					}
				}else {
					Toast toast=Toast.makeText(getApplicationContext(), "No Step For Undo", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;

			case R.id.redoBtn:
				font_textcolor=false;
				fontstyle=false;
				// Redo replays the newest undone entry: it adds an overlay when replaceMap has no
				// entry for that slot and otherwise replaces at slot minus one, then moves the
				// entry back onto the undo history.
				if (redoArrayList.size()>0) {

					DraggableBitmap draggableBitmap = new DraggableBitmap(redoArrayList.get(redoArrayList.size() - 1).hashBitmap);
					if (!replaceMap.containsKey(redoArrayList.get(redoArrayList.size()-1).hashIndex))
					{
						replaceMap.put(redoArrayList.get(redoArrayList.size()-1).hashIndex,editPhoto.addOverlayBitmap(draggableBitmap));

					}
					else
					{

						editPhoto.replaceOverlayBitmap(draggableBitmap,redoArrayList.get(redoArrayList.size()-1).hashIndex-1);

					}
					undoArrayList.add(redoArrayList.get(redoArrayList.size()-1));
					redoArrayList.remove(redoArrayList.size()-1);
				}else
				{

					Toast toast=Toast.makeText(getApplicationContext(), "No Step for Redo", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;

			case R.id.resetBtn:
				// Reset is offered only after a font or colour change has been applied to a text
				// layer; the clearing itself waits for the confirmation dialog.
				if (isAnySelected) {
					removetatooImage();
				}else
				{

					Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.noitem), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}



				break;

			case R.id.saveBtn:

				// With a network and a loaded interstitial the save goes through the ad popup;
				// otherwise it saves at once, provided save_bool is set.
				if ((isconnected())&& (mInterstitialAd!=null))
				{
					showpopup();
				}
				else
				{
					if (save_bool) {
						saveImage();
					} else {
						Toast toast = Toast.makeText(getApplicationContext(), "No Edition Occured...", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				// The counter wraps to zero on reaching 2, so taps leave it at 1, 0, 1, 0 in turn;
				// this method never reads it.
				Constant.adworksaveclick++;
				if (Constant.adworksaveclick>=2)
				{
					Constant.adworksaveclick=0;
				}

				break;

			default:
				break;
		}
	}


	public void saveImage()
	{
		try
		{
			// The drawing cache is enabled only for this capture and turned off again afterwards;
			// an exception at any step, including a null cache, ends in the error toast instead of
			// the success toast.
			editPhoto.setDrawingCacheEnabled(true);
			final_bitmap = Bitmap.createBitmap(editPhoto
					.getDrawingCache());
			editPhoto.setDrawingCacheEnabled(false);

			SaveToStorageUtil.saveReal(final_bitmap, this);

			Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImg), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			}

			catch (Exception e) {
			Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorImg), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			}


		}

	public static boolean isSdPresent() {
		// Only the MEDIA_MOUNTED state counts; a read-only mount reports a different state and
		// gives false.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * After confirmation, clears every overlay, restores the startup frame and resets the slot,
	 * history, font and colour bookkeeping so slots start again at 1; Stickercount and
	 * userphotocount keep their values.
	 */
	private void removetatooImage()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.removeTitle));   
		builder.setMessage(getResources().getString(R.string.removetxt));
		builder.setPositiveButton(getResources().getString(R.string.yestxt), new DialogInterface.OnClickListener()
				{   
			public void onClick(DialogInterface dialog, int which)
			{
				 editPhoto.removeAll();
				Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.friendshipGallery[FrameIndex]), 2100, 2100, true);

				editPhoto.setImageBitmap(bp);
				replaceMap=new HashMap<Integer, Integer>();
				hashmapCounter=0;
				
				indexHashmap=0;
				hashMapStrings=new HashMap<Integer, String>();

				hashMapCounter=new HashMap<String, Integer>();
				
				 font=null;
				undoArrayList.clear();
				redoArrayList.clear();
				lastEditTextTxt = "";
				isAnySelected=false;
				 colorCode=0;
			}
		}); 

		builder.setNegativeButton(getResources().getString(R.string.canceltxt),new DialogInterface.OnClickListener() 
			{  
				public void onClick(DialogInterface dialog, int which) 
				{
						// Do nothing
				} 
			});
		AlertDialog alert = builder.create();  
		alert.show();  
	}

	/**
	 * The back key first reaches onKeyDown, which can consume it before this method runs.
	 */
	public void onBackPressed() {
		 super.onBackPressed();

		
	}
	@Override
	protected void onResume() {

		super.onResume();
	}
	/**
	 * Routes a bitmap by name to a slot and places it there. The names are tested in a fixed order
	 * and the first case-insensitive match wins; a name matching none of them places nothing, and
	 * the view is only invalidated. Callers pass "Sticker" + Stickercount before incrementing it,
	 * so the sticker branch matches.
	 */
	private void setTatooImage(Bitmap bitmap,String name)
	{

		 DraggableBitmap draggableBitmap= new DraggableBitmap(bitmap);

		if (name.equalsIgnoreCase("Frame"))
		{
			// Worked case on a fresh screen: a sticker with Stickercount 0 gives hashMapStrings
			// {0: "Sticker0"}, indexHashmap 1, slot 1, hashMapCounter {"Sticker0": 1}, replaceMap
			// {1: overlay index} and one undo entry; each branch follows this pattern.
			if (!hashMapCounter.containsKey("Frame"))
			{
				hashMapStrings.put(indexHashmap,"Frame");
				indexHashmap++;
				index=indexHashmap;
				hashMapCounter.put("Frame", index);

			}
			else
			{
			Integer returnIntValue = hashMapCounter.get("Frame");
				index=returnIntValue;

			}
			if (!replaceMap.containsKey(index))
			{


				replaceMap.put(index,editPhoto.addOverlayBitmap(draggableBitmap));
			}
			else
			{

				// Replacing at the overlay index stored when the slot was first added keeps a
				// restyled layer at the same index in editPhoto.
				editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

			}
			undoArrayList.add(new DataClass(index,bitmap));
		}

		else if(name.equalsIgnoreCase("Poetry"))
		{
			if (!hashMapCounter.containsKey("Poetry"))
			{
				hashMapStrings.put(indexHashmap,"Poetry");
				indexHashmap++;
				index=indexHashmap;
				hashMapCounter.put("Poetry", index);

			}
			else
			{
				Integer returnIntValue = hashMapCounter.get("Poetry");
				index=returnIntValue;
			}
			if (!replaceMap.containsKey(index))
			{


				replaceMap.put(index,editPhoto.addOverlayBitmap(draggableBitmap));
			}
			else
			{
				editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

			}
			undoArrayList.add(new DataClass(index,bitmap));
		}


		else if(name.equalsIgnoreCase("Sticker"+ Stickercount))
		{
			if (!hashMapCounter.containsKey("Sticker"+ Stickercount))
			{
				hashMapStrings.put(indexHashmap, "Sticker" + Stickercount);
				indexHashmap++;
				index=indexHashmap;
				hashMapCounter.put("Sticker"+ Stickercount, index);

			}
			else
			{
				Integer returnIntValue = hashMapCounter.get("Sticker"+ Stickercount);
				index=returnIntValue;

			}


			if (!replaceMap.containsKey(index))
			{


				replaceMap.put(index, editPhoto.addOverlayBitmap(draggableBitmap));
			}
			else
			{

				editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

			}
			undoArrayList.add(new DataClass(index, bitmap));
		}
		else if(name.equalsIgnoreCase("Salogan"))
		{
		if (!hashMapCounter.containsKey("Salogan"))
		{
			hashMapStrings.put(indexHashmap,"Salogan");
			indexHashmap++;
			index=indexHashmap;
			hashMapCounter.put("Salogan", index);

		}
		else
		{
			Integer returnIntValue = hashMapCounter.get("Salogan");
			index=returnIntValue;
		}
		if (!replaceMap.containsKey(index))
		{


			replaceMap.put(index,editPhoto.addOverlayBitmap(draggableBitmap));
		}
		else
		{
			editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

		}
		undoArrayList.add(new DataClass(index,bitmap));
	}
		else if(name.equalsIgnoreCase(lastEditTextTxt))
		{

			if (!hashMapCounter.containsKey(lastEditTextTxt)) {
				hashMapStrings.put(indexHashmap,lastEditTextTxt);
				indexHashmap++;
				index=indexHashmap;
				hashMapCounter.put(lastEditTextTxt,index);

			}
			else
			{
				Integer returnIntValue = hashMapCounter.get(lastEditTextTxt);
				 index=returnIntValue;

			}
			if (!replaceMap.containsKey(index))
			{


				replaceMap.put(index,editPhoto.addOverlayBitmap(draggableBitmap));
			}

			else
			{
				editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

			}
			undoArrayList.add(new DataClass(index,bitmap));
		}

		else if(name.equalsIgnoreCase("UserPhoto"+userphotocount))
		{
			if (!hashMapCounter.containsKey("UserPhoto"+userphotocount))
			{
				hashMapStrings.put(indexHashmap,"UserPhoto"+userphotocount);
				indexHashmap++;
				index=indexHashmap;
				hashMapCounter.put("UserPhoto"+userphotocount, index);

			}
			else
			{
				Integer returnIntValue = hashMapCounter.get("UserPhoto"+userphotocount);
				index=returnIntValue;
			}
			if (!replaceMap.containsKey(index))
			{


				replaceMap.put(index,editPhoto.addOverlayBitmap(draggableBitmap));
			}
			else
			{
				editPhoto.replaceOverlayBitmap(draggableBitmap, replaceMap.get(index));

			}
			undoArrayList.add(new DataClass(index, bitmap));
		}


		editPhoto.invalidate();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("MakeMachine", "resultCode: " + resultCode);
		// Only RESULT_OK is handled; a cancelled picker leaves the canvas unchanged.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode)
				{
					case 4:
						if (data!=null) {
							tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));
							editPhoto.setBackgroundColor(getResources().getColor(R.color.black));
							save_bool = true;
							// The picker sends its position as a string; Integer.valueOf throws
							// NumberFormatException if the extra is missing or not a number.
							int result = Integer.valueOf(data.getStringExtra("result"));
							String myfragmentname = data.getStringExtra("fragmentname");

							// The background changes only when PreferenceData.getIMAGEPOS returns
							// 3. The category name picks the resource array; some categories are
							// scaled to 2100 by 2100 and others keep their decoded size.
							if (PreferenceData.getIMAGEPOS(this) == 3) {
								if (myfragmentname.equalsIgnoreCase("simple")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.friendshipGallery[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("carflexes")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.CarFlexes[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("mobileflexes")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.mobileflexs[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("partyflexes")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.partyflexes[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("foodflexes")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.Foodflexes[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("propertyflexes")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Propertyflex[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("garmentflexes")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Garmentsflex[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("weddcard")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.WeddingCardflex[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("electronic")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Electronicflex[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}

								if (myfragmentname.equalsIgnoreCase("mehfilflexes")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.MehfilFlexes[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}



								if (myfragmentname.equalsIgnoreCase("Customize")) {
									Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.pagessimple[result]);
									editPhoto.setImageBitmap(bp);
								}
								if (myfragmentname.equalsIgnoreCase("muhrmflexes")) {
									Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.muhrmFlexes[result]), 2100, 2100, true);
									editPhoto.setImageBitmap(bp);
								}
							}
						}
						break;
					case 5:
						if (data!=null) {
							save_bool=true;
							int result = Integer.valueOf(data.getStringExtra("result"));
							String myfragmentname = data.getStringExtra("stickerarrayname");

							// Banner backgrounds switch the view to FIT_CENTER and are scaled to
							// 2100 by 1000, so the wider image keeps its proportions in the view.
							editPhoto.setScaleType(ScaleType.FIT_CENTER);
							Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Bannersgallary[result]), 2100, 1000, true);
							editPhoto.setImageBitmap(bp);
						}

						break;

					case 6:
						if (data!=null) {
							save_bool = true;
							poetrybool = true;
							int result = Integer.valueOf(data.getStringExtra("result"));
							String myfragmentname = data.getStringExtra("stickerarrayname");

							// The sticker category name selects the array through
							// StickerImagesActivity.stickerArray; the decoded bitmap stays in
							// frameBitmap1 for later recolouring.
							frameBitmap1 = BitmapFactory.decodeResource(getResources(), StickerImagesActivity.stickerArray(myfragmentname)[result]);
							setTatooImage(frameBitmap1, "Sticker" + Stickercount);
							// Incremented after placement, so the next sticker gets a new name
							// such as "Sticker1" and a slot of its own.
							Stickercount++;
						}
					break;

					case 7:
						if (data!=null) {
							save_bool = true;
							poetrybool = true;
							int result = Integer.valueOf(data.getStringExtra("result"));
							String myfragmentname = data.getStringExtra("poetryfragmentname");

							// All four slogan categories place under the single name "Salogan", so
							// a new slogan replaces the previous one in its slot instead of
							// stacking.
							if (myfragmentname.equalsIgnoreCase("sadpoetryfragment")) {
								frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.sadpoetry[result]);
								setTatooImage(frameBitmap1, "Salogan");
							}



							if (myfragmentname.equalsIgnoreCase("lovepoetryfragment")) {
								frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.lovepoetry[result]);
								setTatooImage(frameBitmap1, "Salogan");
							}


							if (myfragmentname.equalsIgnoreCase("romenpoetryfragment")) {
								frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.romaticpoetry[result]);
								setTatooImage(frameBitmap1, "Salogan");
							}


							if (myfragmentname.equalsIgnoreCase("frndshippoetfragment")) {
								frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.Bannersgallary[result]);
								setTatooImage(frameBitmap1, "Salogan");
							}

						}
						break;
					case 201:
						if (data != null && data.getData() != null) {

							// The gallery pick is forwarded unchanged to CropRotateActivity, and
							// its result comes back under code 202.
							data.setClass(WorkONIMAGEActivity.this,
									CropRotateActivity.class);
							startActivityForResult(data, 202);
						}

						break;
					case 202:
						String directoryPath = MenuActivityHelper
								.getCropImgPath();

						String imgUri = null;
						// The crop path becomes a file URI; with no path nothing is loaded and the
						// canvas stays as it was.
						if (directoryPath != null)
							imgUri = Uri.parse("file:///" + directoryPath)
									.toString();

						if (imgUri != null) {
							// Load image, decode it to Bitmap and return Bitmap
							// to
							// callback

							ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
							ImageLoader.getInstance().init(config);

							ImageLoader.getInstance().loadImage(imgUri,
									new ImageLoadingListener() {
										@Override
										public void onLoadingStarted(
												String imageUri, View view) {

										}

										@Override
										public void onLoadingFailed(
												String imageUri, View view,
												FailReason failReason) {
											// A failed load shows the shared error alert and
											// leaves the canvas unchanged.
											PhotoConstant
													.errorAlert(WorkONIMAGEActivity.this);
										}

										@Override
										public void onLoadingComplete(
												String imageUri, View view,
												Bitmap loadedImage) {
											DraggableBitmap draggableBitmap = new DraggableBitmap(
													loadedImage);
													bitmap = loadedImage;
											// backimg, set by the button that opened the gallery,
											// decides whether the photo becomes a new layer or a
											// background scaled to 2100 by 2100.
											if (backimg) {

												setTatooImage(bitmap,"UserPhoto"+userphotocount);

												userphotocount++;
											}
											else if (!backimg)
											{

												Bitmap bp = Bitmap.createScaledBitmap(bitmap, 2100, 2100, true);
												editPhoto.setImageBitmap(bp);
												save_bool=true;
											}

										}

										@Override
										public void onLoadingCancelled(
												String imageUri, View view) {

										}
									});

						}

						break;
				}
		}
	}

	/**
	 * Applies the background chosen before this screen opened, read from the launching intent's
	 * "result" and "fragmentname" extras, using the same category table as code 4. For example
	 * "result" of "5" with "carflexes" decodes Constant.CarFlexes[5] at its own size. A missing or
	 * non-numeric "result" throws.
	 */
	public void setbg()
	{


				tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));
				editPhoto.setBackgroundColor(getResources().getColor(R.color.black));
				save_bool = true;
				int result = Integer.valueOf(getIntent().getStringExtra("result"));
				String myfragmentname = getIntent().getStringExtra("fragmentname");

				if (PreferenceData.getIMAGEPOS(this) == 3) {
					if (myfragmentname.equalsIgnoreCase("simple")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.friendshipGallery[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("carflexes")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.CarFlexes[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("mobileflexes")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.mobileflexs[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("partyflexes")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.partyflexes[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("foodflexes")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.Foodflexes[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("propertyflexes")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Propertyflex[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("garmentflexes")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Garmentsflex[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("weddcard")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.WeddingCardflex[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("electronic")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.Electronicflex[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}

					if (myfragmentname.equalsIgnoreCase("mehfilflexes")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.MehfilFlexes[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}



					if (myfragmentname.equalsIgnoreCase("Customize")) {
						Bitmap bp = BitmapFactory.decodeResource(getResources(), Constant.pagessimple[result]);
						editPhoto.setImageBitmap(bp);
					}
					if (myfragmentname.equalsIgnoreCase("muhrmflexes")) {
						Bitmap bp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.muhrmFlexes[result]), 2100, 2100, true);
						editPhoto.setImageBitmap(bp);
					}

				}

	}

	/**
	 * Decodes folderName/strName from the assets; on an IOException it logs and returns null, and
	 * the thumbnail then shows no image.
	 */
	private Bitmap getBitmapFromAsset(String strName, String folderName)
	{
		AssetManager assetManager = getAssets();

		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(folderName + "/" + strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	/**
	 * The first back after touching the text field only hides the in-app keyboard and consumes
	 * the key. Otherwise the state is wiped and the activity finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode==KeyEvent.KEYCODE_BACK)||(keyCode==KeyEvent.KEYCODE_HOME)) {
			// Constant.BACK_ACTION is set by touching the text field, so this branch only hides
			// the in-app keyboard and keeps the screen open.
			if (Constant.BACK_ACTION) {

				viewFlipper.setVisibility(View.GONE);
				Constant.BACK_ACTION = false;
				return true;
			}

			else if(!Constant.BACK_ACTION)
			{

				// The layers, history and text state are cleared before finish().
				editPhoto.removeAll();
				replaceMap=new HashMap<Integer, Integer>();
				undoArrayList.clear();
				redoArrayList.clear();
				hashmapCounter=0;

				hashMapCounter=new HashMap<String, Integer>();
				 font=null;
				lastEditTextTxt = "";
				isAnySelected=false;
				 colorCode=0;
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private RewardedAd rewardedAd;

	/**
	 * Keeps the loaded rewarded ad in rewardedAd, or null after a failed load, which also shows a
	 * toast.
	 */
	private void loadRewardedAd() {

		AdRequest adRequest = new AdRequest.Builder().build();

		RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Toast.makeText(WorkONIMAGEActivity.this, "onAdFailedToLoad", Toast.LENGTH_LONG).show();
						Log.d(TAG, loadAdError.toString());
						rewardedAd = null;
					}

					@Override
					public void onAdLoaded(@NonNull RewardedAd ad) {
						rewardedAd = ad;
						Log.d(TAG, "Ad was loaded.");
					}
				});
	}

	/**
	 * Shows the rewarded ad only if one is loaded. Earning the reward opens the background picker
	 * under code 4, like the frame button, and dismissal or a failure to show clears the reference
	 * so the same ad isn't shown twice.
	 */
	private void showRewardedAd() {
		if (rewardedAd != null) {
			Activity activityContext = this;
			rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					// Handle the reward.

					Log.d(TAG, "The user earned the reward.");

					int rewardAmount = rewardItem.getAmount();
					String rewardType = rewardItem.getType();


					Intent inten = new Intent(WorkONIMAGEActivity.this, BackgroundImagesActivity.class);

					startActivityForResult(inten, 4);
					fontstyle = false;
					font_textcolor=false;

				}
			});
			rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdShowedFullScreenContent() {
					// Called when ad is shown.
					Log.d(TAG, "Ad showed fullscreen content.");
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					// Called when ad fails to show.
					Log.e(TAG, "Ad failed to show fullscreen content.");
					rewardedAd = null;
				}

				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when ad is dismissed.
					// Set the ad reference to null so you don't show the ad a second time.
					Log.d(TAG, "Ad dismissed fullscreen content.");
					rewardedAd = null;
				}

				@Override
				public void onAdImpression() {
					// Called when an impression is recorded for an ad.
					Log.d(TAG, "Ad recorded an impression.");
				}

				@Override
				public void onAdClicked() {
					// Called when ad is clicked.
					Log.d(TAG, "Ad was clicked.");
				}


			});
		} else {
			Log.d(TAG, "The rewarded ad wasn't ready yet.");
		}
	}


	/**
	 * Renders one line of text into a bitmap sized exactly to it, and as a side effect stores the
	 * text in lastEditTextTxt, which setTatooImage uses to route the result. For example, if
	 * measureText gives 210.4 the width is 210; with an ascent of -74.2 and a descent of 19.6 the
	 * baseline is 74.2 and the height is 94.
	 */
	public Bitmap textAsBitmap(String text, float textSize, int textColor, String fontPath) {



		lastEditTextTxt=text;

		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);
// With no font name the paint keeps the default typeface; otherwise the font loads from
// assets/fonts/<name>.ttf.
if (fontPath!=null) {


    Typeface typeface = Typeface.createFromAsset(getAssets(),
            "fonts/" + fontPath + ".ttf");

    paint.setTypeface(typeface);
}
		float baseline = -paint.ascent(); // ascent() is negative

		int width = (int) (paint.measureText(text) + 0.5f); // round

		int height = (int) (baseline + paint.descent() + 0.5f);

		// Bitmap.createBitmap rejects a zero width, so empty text would throw here; the OK handler
		// screens out empty text before calling this.
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);

		// Drawing at x 0 on the computed baseline makes the tallest glyphs touch the top edge and
		// the descenders touch the bottom edge.
		canvas.drawText(text, 0, baseline, paint);

		return image;

	}
	private void ShowBanner(){
	}



	/**
	 * Applies the picked colour to the active text layer, found the same way as in the font strip,
	 * and renders it with the current font. Only this render uses the picked colour; colorCode is
	 * left as it was.
	 */
	private void showColorPickerDialogDemo()
	{

		// Red is the colour the dialog starts on.
		int  currentColor = Color.RED;

		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,currentColor, new ColorPickerDialog.OnColorSelectedListener() {

			@Override
			public void onColorSelected(int color) {
				// color is the color selected by the user.



				if (editPhoto.getActiveBitmapIndex()>=0) {
					lastEditTextTxt = hashMapStrings.get(editPhoto.getActiveBitmapIndex());
					// A picture layer is no text, so the colour leaves it and toasts.
					if (lastEditTextTxt != null && lastEditTextTxt.matches(Constant.PICTURE_LAYERS))
						lastEditTextTxt = null;

				}
				boolean isDragged=false;
				for(int k=undoArrayList.size()-1;k>=0;k--)
				{
					Integer returnIntValue = hashMapCounter.get(lastEditTextTxt);

					if (returnIntValue!=null) {
						isDragged=true;
						break;
					}

				}
				if (isDragged) {
					isAnySelected=true;

					Bitmap bitmap;

					if(font==null) {
						bitmap = textAsBitmap(lastEditTextTxt, 80, color,null);
					}else
					{
						bitmap = textAsBitmap(lastEditTextTxt, 80, color,font[0]);
					}

					if (bitmap != null)
					{
						setTatooImage(bitmap, lastEditTextTxt);

					}
				}
				else
				{
					Toast.makeText(WorkONIMAGEActivity.this,"No Text Entered yet...",Toast.LENGTH_LONG).show();
				}
			}
		});

		colorPickerDialog.show();
	}
	/**
	 * Stores the pick in colorCode, which later text renders also use, then recolours whichever
	 * bitmap was last decoded into frameBitmap1, sticker or slogan, and always places it under the
	 * slogan name.
	 */
	private void showColorPicker() {

		int  currentColor = Color.RED;

		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,currentColor, new ColorPickerDialog.OnColorSelectedListener() {

			@Override
			public void onColorSelected(int color) {
				// color is the color selected by the user.
                colorCode=color;
				if (poetrybool) {

					Bitmap send=changeBitmapColor(frameBitmap1,color);

					setTatooImage(send,"Salogan");
				}
				else
				{

					Toast.makeText(WorkONIMAGEActivity.this,"No Poetry is Selected...",Toast.LENGTH_LONG).show();
				}



			}
		});

		colorPickerDialog.show();

	}

	/**
	 * PorterDuff SRC_IN keeps each pixel's alpha and replaces its colour, so the opaque shapes
	 * take the new colour and transparent areas stay transparent. The copy is one pixel smaller in
	 * each direction; a 400 by 300 source gives 399 by 299.
	 */
	private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {

		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
		Paint paint = new Paint();
		ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		paint.setColorFilter(filter);
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(resultBitmap, 0, 0, paint);
		return resultBitmap;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each case toasts when the first result is a grant; an empty grantResults array, as in a
		// cancelled request, counts as not granted.
		switch (requestCode) {
			case RECORD_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				}

				break;
			}

			case EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				}

				break;
			}

			case CAMERA_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				}

				break;
			}

			case SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				}

				break;
			}
			case GET_TASKS_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				}

				break;
			}
			case REQUEST_CODE: {

				if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted. Continue the action or workflow in your app.
					Log.v(TAG, "Permission: " + permissions[0]
							+ "was " + grantResults[0]);
				}
			}
		}
	}

	/**
	 * Inner helper bound to an activity; each check method returns true only for
	 * PERMISSION_GRANTED. Each request method shows an explanation toast instead of asking when
	 * shouldShowRequestPermissionRationale is true, and otherwise asks under the matching request
	 * code.
	 */
	public class MarshMallowPermission
	{

		Activity activity;

		public MarshMallowPermission(Activity activity) {
			this.activity = activity;
		}

		public boolean checkPermissionToGetTasks()
		{
			int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_TASKS);
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		public boolean checkPermissionForSysAlertWindow()
		{
			int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		public boolean checkPermissionForRecord()
		{
			int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		public boolean checkPermissionForExternalStorage()
		{
			int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		public boolean checkPermissionForCamera()
		{
			int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
			else
			{
				return false;
			}
		}


		public void requestPermissionForSysAlertWindow()
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW))
			{
				Toast.makeText(activity, "SYSTEM ALERT WINDOW permission needed to draw lock over other apps. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
			}
			else
			{
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
			}
		}

		public void requestPermissionToGetTasks()
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_TASKS))
			{
				Toast.makeText(activity, "GET TASKS permission needed to know about Tasks. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
			}
			else
			{
				// This request uses RECORD_PERMISSION_REQUEST_CODE, so its answer is handled by
				// the record case in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_TASKS}, RECORD_PERMISSION_REQUEST_CODE);
			}
		}



		public void requestPermissionForRecord()
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO))
			{
				Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
			}
			else
			{
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
			}
		}

		public void requestPermissionForExternalStorage()
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
			}
			else
			{
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
			}
		}

		public void requestPermissionForCamera()
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))
			{
				Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
			}
			else
			{
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
			}
		}
	}



	/**
	 * Loads the interstitial whose unit id is in the string resources. It is called only from
	 * onCreate, so once an ad has been shown or has failed to show, later saves take the direct
	 * path.
	 */
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getResources().getString(R.string.admobeinter), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.d(TAG, loadAdError.toString());
						mInterstitialAd = null;
					}
				});
	}

	public void showinterstitial() {
		// Without a loaded ad this returns at once, and nothing is saved from the popup.
		if (mInterstitialAd == null) {
			return;
		}
		// The callback is set before show so that dismissal or a failure to show can run the save
		// and then drop the used ad.
		mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				// Called when ad is shown.
				Log.d(TAG, "Ad showed fullscreen content.");
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when ad fails to show.
				Log.e(TAG, "Ad failed to show fullscreen content.");
				elsePart();
				mInterstitialAd = null;
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when ad is dismissed.
				// Set the ad reference to null so you don't show the ad a second time.
				Log.d(TAG, "Ad dismissed fullscreen content.");
				elsePart();
				mInterstitialAd = null;
			}

			@Override
			public void onAdImpression() {
				// Called when an impression is recorded for an ad.
				Log.d(TAG, "Ad recorded an impression.");
			}

			@Override
			public void onAdClicked() {
				// Called when ad is clicked.
				Log.d(TAG, "Ad was clicked.");
			}
		});
		mInterstitialAd.show(WorkONIMAGEActivity.this);
	}


	/**
	 * Shared by the direct save and the ad callbacks: it saves when save_bool is set and otherwise
	 * says that nothing changed.
	 */
	private void elsePart()
	{
		if (save_bool) {
			saveImage();
		} else {
			Toast toast = Toast.makeText(getApplicationContext(), "No Edition Occured...", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
