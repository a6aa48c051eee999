/*
 * Builds a poster on one screen: a background bitmap in editPhoto, with text, poetry, sticker and
 * photo layers drawn over it, then saved from the view's drawing cache. Pickers started with
 * startActivityForResult return an index string, and onActivityResult turns it into a resource
 * bitmap from a Constant array; typed text is drawn by textAsBitmap. Each layer goes through
 * setTatooImage, which keeps three maps in step: label to 1-based layer index (hashMapCounter),
 * index minus one back to label (hashMapStrings), and index to overlay slot (replaceMap). The same
 * call pushes (index, bitmap) onto the undo list, and undo and redo replay bitmaps from the two
 * lists by index. The font and colour handlers read the selected layer's label back from
 * hashMapStrings to re-render it, and saving waits for an interstitial ad when one is loaded and
 * the network is up.
 */
package com.jalnetor.panaflex.banner.maker.activity;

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
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.jalnetor.panaflex.banner.maker.ColorPickerDialog;
import com.jalnetor.panaflex.banner.maker.CropRotateActivity;
import com.jalnetor.panaflex.banner.maker.DataClass;
import com.jalnetor.panaflex.banner.maker.DraggableBitmap;
import com.jalnetor.panaflex.banner.maker.DraggableImageView1;
import com.jalnetor.panaflex.banner.maker.PoetryActivity;
import com.jalnetor.panaflex.banner.maker.PoetrySadLoveActivity;
import com.jalnetor.panaflex.banner.maker.PreferenceData;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.StickerImagesActivity;
import com.jalnetor.panaflex.banner.maker.UrduKeyBoard;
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
 * Handles the clicks of the buttons registered in onCreate through its own onClick, and receives
 * permission results for the request codes declared after the inner class.
 */
public class PoetryWorkONIMAGEActivity extends Activity implements OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag shared by the ad callbacks and the permission log line.
     */
    private static final String TAG = "ContentValues";

    private ImageView  frameBtn, userPhotoBtn, customgallery, bannerbtnreal, txtBtn, fontBtn, fontColorBtn, fontColorBtn1;
    private ImageView bannerbtn, saloganbtn;
    private ImageView undoBtn, redoBtn, resetBtn, saveBtn;
    /**
     * Copy of editPhoto's drawing cache made by saveImage and handed to storage; each save
     * replaces it.
     */
    public Bitmap final_bitmap;
    private HorizontalScrollView scrollView;
    private InputMethodManager imm;
    private LinearLayout listParentLayout;
    public ViewFlipper viewFlipper;
    public EditText et;
    /**
     * isAnySelected turns true only when a font or text colour re-renders a text layer, and it
     * gates the reset dialog; fontOpen records whether the font strip is showing, so fontBtn
     * toggles it.
     */
    private boolean isAnySelected = false, fontOpen = false;
    /**
     * Result of splitting the chosen font thumbnail's file name; font[0] is the base name passed
     * to textAsBitmap. It stays null until a font is picked and is cleared on reset and on exit.
     */
    private String[] font = null;
    /**
     * Colour for newly typed text. 0 means not chosen and is turned into red before rendering;
     * showColorPicker also writes here.
     */
    private int colorCode=0;
    /**
     * Asset folder whose file list fills the strip; only "font" is set in this class.
     */
    private String  tattooFolderName;
    private ImageView[] arrayImage;
    private Typeface externalFont;
    /**
     * Last image delivered by the crop loader.
     */
    private Bitmap bitmap;
    /**
     * Most recent poetry or sticker image decoded from resources, kept untinted so showColorPicker
     * can tint it again from the original.
     */
    public Bitmap frameBitmap1;
    /**
     * Label of the text layer being worked on. textAsBitmap overwrites it with the text it
     * renders, and that is what lets setTatooImage's text branch match.
     */
    private String lastEditTextTxt = null;
    /**
     * getActiveBitmapIndex on this view is used directly as a key of hashMapStrings, whose keys
     * start at 0.
     */
    private DraggableImageView1 editPhoto;
    /**
     * Decides where a cropped gallery image goes: true adds it as the UserPhoto overlay, false
     * makes it the background.
     */
    private boolean backimg;
    RelativeLayout tatoolayout,poplayout;
    /**
     * Saving is refused with a toast while this is false; setbg sets it during onCreate, and most
     * edits set it again.
     */
    private boolean save_bool = false;
    /**
     * Undo and redo stacks of (layer index, bitmap) steps with the newest step at the end; a new
     * layer change pushes onto the undo list and leaves the redo list as it is.
     */
    private ArrayList<DataClass> undoArrayList = new ArrayList<DataClass>();
    private ArrayList<DataClass> redoArrayList = new ArrayList<DataClass>();
    /**
     * Layer label by 0-based position, which is the layer index minus one.
     */
    private HashMap<Integer, String> hashMapStrings = new HashMap<Integer, String>();
    /**
     * Layer index to the value addOverlayBitmap returned for it; whether a key is present decides
     * between adding a new overlay and replacing the existing one.
     */
    private HashMap<Integer, Integer> replaceMap;
    /**
     * Layer index chosen by the latest setTatooImage call.
     */
    int index = 0;
    /**
     * Number of layer labels handed out so far; a new label gets indexHashmap + 1. Example: after
     * a Salogan layer and one text layer it is 2, so a first sticker gets index 3 and
     * hashMapStrings key 2.
     */
    private int indexHashmap = 0;
    /**
     * FrameIndex is the random start background, 0 to 8 from nextInt(9), and reset reuses it.
     * Stickercount is appended to the sticker label so each picked sticker gets a layer of its
     * own; it only grows.
     */
    private int FrameIndex=0,Stickercount=0;

    /**
     * Thin wrapper over ContextCompat and ActivityCompat for five permissions. Request results
     * come back to this activity's onRequestPermissionsResult under the codes declared below the
     * class.
     */
    public class MarshMallowPermission {
        Activity activity;

        public MarshMallowPermission(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each check method returns true only when the permission is granted at this moment; none
         * of them asks the user.
         */
        public boolean checkPermissionToGetTasks() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_TASKS);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForSysAlertWindow() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForRecord() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForExternalStorage() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForCamera() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Each request method shows a toast, and makes no request, when the platform says a
         * rationale should be shown; otherwise it asks for the permission under its own request
         * code.
         */
        public void requestPermissionForSysAlertWindow() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                Toast.makeText(activity, "SYSTEM ALERT WINDOW permission needed to draw lock over other apps. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionToGetTasks() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_TASKS)) {
                Toast.makeText(activity, "GET TASKS permission needed to know about Tasks. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_TASKS}, GET_TASKS_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForRecord() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForExternalStorage() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForCamera() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Request codes used by MarshMallowPermission, each matched by a case in
     * onRequestPermissionsResult.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE = 4;
    public static final int GET_TASKS_PERMISSION_REQUEST_CODE = 5;

    /**
     * Read in onRequestPermissionsResult, where a granted result under this code is only logged.
     */
    private static final int REQUEST_CODE = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so the no-title and
        // fullscreen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.poetrytatto_activity);
        // Starts the Mobile Ads SDK. The completion callback is empty, and loadAd is issued
        // straight after without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAd();
        // Popup holding the text field and its OK and cancel buttons; the text button shows it and
        // both buttons hide it.
        poplayout = findViewById(R.id.popup);
        imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // createFromAsset throws when this font file is missing from assets, and that would end
        // onCreate.
        externalFont = Typeface.createFromAsset(getAssets(), "me_quran_volt_newmet.ttf");
        viewFlipper = findViewById(R.id.vf);
        et = findViewById(R.id.editTxt);
        // Asks for write access only when it is not yet granted; the answer arrives in
        // onRequestPermissionsResult under code 2.
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
        if (!marshMallowPermission.checkPermissionForExternalStorage())
            marshMallowPermission.requestPermissionForExternalStorage();
        // The image loader has to be initialised before the crop result (request 202) calls
        // loadImage.
        ImageLoaderConfiguration defaultConfiguration = ImageLoaderConfiguration.createDefault(getApplicationContext());
        ImageLoader.getInstance().init(defaultConfiguration);
        editPhoto = findViewById(R.id.editPhoto);
        frameBtn = findViewById(R.id.frameBtn);
        userPhotoBtn = findViewById(R.id.userPhotoBtn);
        txtBtn = findViewById(R.id.txtBtn);
        fontBtn = findViewById(R.id.fontBtn);
        fontColorBtn = findViewById(R.id.fontColorBtn);
        fontColorBtn1 = findViewById(R.id.fontColorBtn1);
        tatoolayout=findViewById(R.id.tatooLayout);
        bannerbtnreal = findViewById(R.id.bannerbtn);
        customgallery = findViewById(R.id.customgallery);
        undoBtn = findViewById(R.id.undoBtn);
        redoBtn = findViewById(R.id.redoBtn);
        resetBtn = findViewById(R.id.resetBtn);
        saveBtn = findViewById(R.id.saveBtn);
        bannerbtn = findViewById(R.id.btnbanner);
        // Picks one of the first nine entries of friendshipbgsGallery as the start background;
        // FrameIndex is kept so that reset can restore the same picture.
        Random random=new Random();
        FrameIndex=random.nextInt(9);
        replaceMap = new HashMap<Integer, Integer>();
        editPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.friendshipbgsGallery[FrameIndex]);
        // Scaled to 2100 by 2100 and shown with FIT_XY, so the picture fills the view whatever its
        // source shape.
        Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
        editPhoto.setImageBitmap(realImage);
        scrollView = findViewById(R.id.scrollView);
        listParentLayout = findViewById(R.id.listParentLayout);
        saloganbtn = findViewById(R.id.btnslogan);

        // These fourteen buttons all route to onClick, which switches on the view id.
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

        // setbg then replaces the random background when the launching intent names a known
        // picture.
        tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));
        setbg();
    }

    /**
     * Non-cancelable notice shown before saving. OK shows the interstitial, and the save itself
     * runs in elsePart once the ad is dismissed or fails to show.
     */
    public void showpopup()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\n To Save First See ad")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showinterstitial();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Online means an active network that is connected or connecting; a null active network counts
     * as offline.
     */
    private boolean isconnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
    /**
     * Rebuilds the horizontal strip from asset files: one thumbnail per file name, each over a
     * background tile in its own RelativeLayout and tagged with its list position as view id. A
     * thumbnail click in the font folder re-renders the selected text layer in that font.
     */
    private void addView(final String[] fileNames, final String FolderName) {
        // arrayImage is recreated on every call, so it only reaches the views of the current
        // strip.
        arrayImage = new ImageView[fileNames.length];
        listParentLayout.removeAllViews();
        for (int i = 0; i < fileNames.length; i++) {
            arrayImage[i] = new ImageView(this);
            arrayImage[i].setAdjustViewBounds(true);
            // A file that cannot be opened gives a null bitmap and an empty thumbnail, not an
            // exception.
            arrayImage[i].setImageBitmap(getBitmapFromAsset(fileNames[i], FolderName));
            // The id is the position in fileNames; the click handler reads it back to find the
            // file.
            arrayImage[i].setId(i);
            RelativeLayout child = new RelativeLayout(getApplicationContext());
            RelativeLayout itemBackView = new RelativeLayout(getApplicationContext());
            itemBackView.setId(View.generateViewId());
            itemBackView.setBackgroundResource(R.drawable.itembg);
            child.addView(itemBackView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The four align rules stretch the thumbnail to the background tile's bounds, with a 5
            // pixel margin on each side.
            imageParam.addRule(RelativeLayout.ALIGN_LEFT, itemBackView.getId());
            imageParam.addRule(RelativeLayout.ALIGN_RIGHT, itemBackView.getId());
            imageParam.addRule(RelativeLayout.ALIGN_TOP, itemBackView.getId());
            imageParam.addRule(RelativeLayout.ALIGN_BOTTOM, itemBackView.getId());
            imageParam.setMargins(5, 5, 5, 5);
            child.addView(arrayImage[i], imageParam);
            arrayImage[i].setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    final int viewPosition = v.getId();
                    if (FolderName.equalsIgnoreCase("font")) {
                        // The selected overlay's label becomes the text to re-render; with nothing
                        // selected, the previous lastEditTextTxt is kept.
                        if (editPhoto.getActiveBitmapIndex() >= 0)
                            lastEditTextTxt = hashMapStrings.get(editPhoto.getActiveBitmapIndex());
                        // A picture layer is no text, so the font leaves it and toasts.
                        if (lastEditTextTxt != null && lastEditTextTxt.matches(Constant.PICTURE_LAYERS))
                            lastEditTextTxt = null;
                        // The test inside the loop is the same on every pass, so oldStringFound
                        // ends up true exactly when the undo list is non-empty and the label has a
                        // layer index in hashMapCounter.
                        boolean oldStringFound = false;
                        for (int i = undoArrayList.size() - 1; i >= 0; i--) {
                            if (hashMapCounter.get(lastEditTextTxt) != null) {
                                oldStringFound = true;
                                break;
                            }
                        }
                        if (oldStringFound) {
                            isAnySelected = true;
                            // String.split takes a regex, so the dot matches any character. A
                            // thumbnail named nastaliq.png gives font[0] equal to nastaliq, which
                            // textAsBitmap loads as fonts/nastaliq.ttf.
                            font = fileNames[viewPosition].split(".png");

                            // Same rule as the OK button: 0 means no colour chosen yet, so red is
                            // used.
                            if (colorCode == 0)
                                colorCode = Color.RED;
                            // Size 80 matches the OK button, so a font change keeps the layer's
                            // text size.
                            Bitmap bitmain = textAsBitmap(lastEditTextTxt, 80, colorCode, font[0]);

                            if (bitmain != null) {
                                // textAsBitmap has just set lastEditTextTxt to this same text, so
                                // setTatooImage reaches the branch for this label and replaces its
                                // existing overlay.
                                setTatooImage(bitmain, lastEditTextTxt);
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "No Text Entered yet...", Toast.LENGTH_SHORT );
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    // Any thumbnail click closes the strip, whether or not a layer changed.
                    fontOpen = false;
                    scrollView.setVisibility(View.GONE);
                }
            });
            listParentLayout.addView(child);
        }
    }

    /**
     * Dispatches clicks by view id. The picker, gallery, undo and redo buttons clear fontstyle and
     * font_textcolor, so the font and text-colour buttons work only after a text is confirmed with
     * OK and before another of those buttons is pressed.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userPhotoBtn:
                // Opens the gallery for a photo that becomes an overlay layer; backimg tells the
                // crop result where the image goes.
                backimg=true;
                MenuActivityHelper.deleteFolder(this);
                MenuActivityHelper.callGalleryApp(this);
                fontstyle = false;
                font_textcolor = false;
                break;
            case R.id.resetBtn:
                // The reset dialog is offered only after a font or text colour has re-rendered a
                // layer, since those handlers are the only places isAnySelected turns true.
                if (isAnySelected) {
                    removetatooImage();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.noitem) , Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.frameBtn:
                // Background picker, whose result comes back under request code 4.
                Intent intent = new Intent(this, PoetryBackgroundImagesActivity.class);
                startActivityForResult(intent, 4);
                fontstyle = false;
                font_textcolor = false;
                break;

            case R.id.fontBtn:
                // fontstyle is true only after OK has produced a text layer and no picker, undo or
                // redo has run since.
                if(fontstyle){
                    if (!fontOpen) {
                        fontOpen = true;
                        if (scrollView.getVisibility() == View.GONE)
                            scrollView.setVisibility(View.VISIBLE);

                        AssetManager assetManager = getAssets();
                        try {
                            tattooFolderName = "font";
                            // Lists the font folder in assets and shows each file as a thumbnail.
                            // If listing fails, the strip keeps what it showed before and fontOpen
                            // stays true, so the next click closes it.
                            String[] files = assetManager.list(tattooFolderName);
                            addView(files, tattooFolderName);
                        } catch (Exception e) {
                            // font list unavailable; leave the strip empty
                        }
                    } else {
                        // A second click closes the strip.
                        fontOpen = false;
                        if (scrollView.getVisibility() == View.VISIBLE)
                            scrollView.setVisibility(View.GONE);
                    }
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "No Text Entered Yet...", Toast.LENGTH_SHORT );
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                }
                break;
            case R.id.fontColorBtn:
                // The text-colour button recolours the selected text layer and needs a confirmed
                // text, like the font button.
                if(font_textcolor){
                    showColorPickerDialogDemo();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "No Text Entered Yet...", Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.fontColorBtn1:
                // poetrybool is set once a poetry or sticker image has been placed; the colour
                // picker then tints the last such image.
                if(poetrybool){
                    showColorPicker();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "Poetry is not selected...", Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.txtBtn:
                // Clears the field and the current label, then opens the input popup with the Urdu
                // keyboard in the flipper in place of the system keyboard.
                et.setText("");
                lastEditTextTxt = "";
                poplayout.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.botton_in);
                viewFlipper.setAnimation(slideUp);
                viewFlipper.startAnimation(slideUp);
                viewFlipper.removeAllViews();
                UrduKeyBoard mKeyBoard = new UrduKeyBoard(this, et,
                        viewFlipper, null);
                viewFlipper.setVisibility(View.VISIBLE);
                viewFlipper.bringToFront();
                // Each touch on the field hides the system keyboard, rebuilds the Urdu keyboard
                // and sets BACK_ACTION so the next back key only hides it. Returning false lets
                // the field still handle the touch, for example to move the cursor.
                et.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // hide normal virtual keyboard
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // show urdu virtual keyboard
                        viewFlipper.removeAllViews();
                        UrduKeyBoard mKeyBoard = new UrduKeyBoard(
                                PoetryWorkONIMAGEActivity.this, et, viewFlipper, null);
                        viewFlipper.setVisibility(View.VISIBLE);
                        viewFlipper.bringToFront();
                        Constant.BACK_ACTION = true;
                        return false;
                    }
                });

                // The OK and cancel listeners are set again on each text button click, replacing
                // the earlier ones.
                ImageView okButton=findViewById(R.id.okButton);
                ImageView cancelbtn=findViewById(R.id.cancelButton);

                okButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(et.getText()!=null) {
                            if (et.getText().toString().equalsIgnoreCase("")) {
                                Toast toast = Toast.makeText(getApplicationContext(), "No Text Entered yet...", Toast.LENGTH_SHORT );
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                // A confirmed text unlocks the font and text-colour buttons and
                                // allows saving.
                                fontstyle=true;
                                font_textcolor=true;
                                save_bool = true;
                                Bitmap textbitmap = null;
                                // 0 means no color chosen yet, and text then defaults to red. A
                                // chosen color of fully transparent black cannot be told apart
                                // from unset.
                                if (colorCode == 0)
                                    colorCode = Color.RED;
                                lastEditTextTxt = et.getText().toString();
                                // Until a font is picked, text is drawn in the default typeface.
                                if (font == null) {
                                    textbitmap = textAsBitmap(et.getText().toString(), 80, colorCode, null);
                                } else
                                    textbitmap = textAsBitmap(et.getText().toString(), 80, colorCode, font[0]);

                                if (textbitmap != null) {
                                    // The label is the text itself, so this adds a new layer, or
                                    // replaces the existing one when exactly the same text already
                                    // has a layer.
                                    setTatooImage(textbitmap, lastEditTextTxt);
                                    poplayout.setVisibility(View.GONE);
                                    // The label is cleared after use, so the font and colour
                                    // handlers find the text through the selected overlay; with
                                    // nothing selected they see an empty label and show the
                                    // no-text toast.
                                    lastEditTextTxt = "";
                                } else {
                                    Toast toast = Toast.makeText(getApplicationContext(), "Error...", Toast.LENGTH_SHORT );
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }


                            }
                        }else{
                            Toast.makeText(PoetryWorkONIMAGEActivity.this, "No Text Entered yet...", Toast.LENGTH_LONG).show();
                        }
                        // The popup closes in every case, including after the empty-text toast.
                        poplayout.setVisibility(View.GONE);
                    }
                });
                cancelbtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        poplayout.setVisibility(View.GONE);
                    }
                });
                break;

            // Undo passes slot index minus one to undoBitmap and moves the newest step to the redo
            // list. Example: text layer 2 set red then blue leaves steps (2,red),(2,blue); undo
            // takes blue off and the loop below puts red back into slot 1 with
            // replaceOverlayBitmap.
            case R.id.undoBtn:
                fontstyle=false;
                font_textcolor=false;
                if (undoArrayList.size() > 0) {
                    int undoVal = undoArrayList.get(undoArrayList.size() - 1).hashIndex;
                    editPhoto.undoBitmap(undoVal - 1);
                    redoArrayList.add(undoArrayList.get(undoArrayList.size() - 1));
                    undoArrayList.remove(undoArrayList.size() - 1);

                    // When an earlier step with the same index remains, the newest such step is
                    // applied again. The loop stops at the first match from the end.
                    for (int i = undoArrayList.size() - 1; i >= 0; i--) {
                        if (undoArrayList.get(i).hashIndex == undoVal) {
                            DraggableBitmap Db = new DraggableBitmap(
                                    undoArrayList.get(i).hashBitmap);

                            // With no replaceMap entry the step is added as a new overlay and its
                            // slot is recorded; otherwise it replaces slot hashIndex minus one.
                            if (!replaceMap.containsKey(undoArrayList.get(i).hashIndex))
                                replaceMap.put(undoArrayList.get(i).hashIndex,
                                        editPhoto.addOverlayBitmap(Db));
                            else
                                editPhoto.replaceOverlayBitmap(Db, undoArrayList
                                        .get(i).hashIndex - 1);
                            break;
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Step For Undo", Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.redoBtn:
                fontstyle=false;
                font_textcolor=false;
                // Re-applies the newest undone step, as a new overlay if its index has no slot yet
                // and otherwise over slot hashIndex minus one, then returns the step to the undo
                // list.
                if (redoArrayList.size() > 0) {
                    DraggableBitmap Db = new DraggableBitmap(
                            redoArrayList.get(redoArrayList.size() - 1).hashBitmap);
                    if (!replaceMap
                            .containsKey(redoArrayList.get(redoArrayList.size() - 1).hashIndex))
                        replaceMap.put(
                                redoArrayList.get(redoArrayList.size() - 1).hashIndex,
                                editPhoto.addOverlayBitmap(Db));
                    else {
                        editPhoto.replaceOverlayBitmap(Db,
                                redoArrayList.get(redoArrayList.size() - 1).hashIndex - 1);
                    }
                    undoArrayList.add(redoArrayList.get(redoArrayList.size() - 1));
                    redoArrayList.remove(redoArrayList.size() - 1);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Step for Redo", Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.saveBtn:
                // With a network and a loaded interstitial, the ad comes first and the save
                // follows in elsePart; otherwise the save check runs at once.
                boolean connection = isconnected();
                if(connection && mInterstitialAd != null) {
                    showpopup();
                }
                else
                {
                    if (save_bool)
                        saveImage();
                    else {
                        Toast toast = Toast.makeText(getApplicationContext(), "No Edition Occured...", Toast.LENGTH_SHORT );
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                break;
            case R.id.customgallery:
                // Same gallery flow as the photo button, but backimg false makes the cropped image
                // the background.
                backimg=false;
                MenuActivityHelper.deleteFolder(this);
                MenuActivityHelper.callGalleryApp(this);
                fontstyle=false;
                font_textcolor=false;
                break;
            case R.id.bannerbtn:
                // Banner picker; its result (request 5) becomes a banner-shaped background.
                Intent backintent=new Intent(PoetryWorkONIMAGEActivity.this, PoetryActivity.class);
                startActivityForResult(backintent,5);
                fontstyle=false;
                font_textcolor=false;
                break;
            case R.id.btnbanner:
                // Sticker picker; each result (request 6) becomes a new sticker layer.
                Intent Stickerintent=new Intent(PoetryWorkONIMAGEActivity.this, StickerImagesActivity.class);
                startActivityForResult(Stickerintent,6);
                fontstyle=false;
                font_textcolor=false;
                break;
            case R.id.btnslogan:
                // Poetry picker; its result (request 7) fills the single Salogan layer.
                Intent sloganintent=new Intent(PoetryWorkONIMAGEActivity.this, PoetrySadLoveActivity.class);
                startActivityForResult(sloganintent,7);
                fontstyle=false;
                font_textcolor=false;
                break;
            default:
                break;
        }
    }

    /**
     * Copies editPhoto's drawing cache into final_bitmap and passes it to
     * SaveToStorageUtil.saveReal. The copy is taken before the cache is disabled, because
     * disabling it drops the cache. Any exception, a null cache included, ends in the error toast.
     */
    public void saveImage() {
        try {
            editPhoto.setDrawingCacheEnabled(true);
            final_bitmap = Bitmap.createBitmap(editPhoto.getDrawingCache());
            editPhoto.setDrawingCacheEnabled(false);
            SaveToStorageUtil.saveReal(final_bitmap,this);
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImg), Toast.LENGTH_SHORT );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorImg), Toast.LENGTH_SHORT );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * True only when shared external storage is mounted for reading and writing; read-only media
     * gives false.
     */
    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks for confirmation. On yes it calls removeAll on the view, restores the random start
     * background chosen in onCreate at 2100 by 2100, and resets the layer maps, counters, undo and
     * redo lists, font, text and colour; no changes nothing.
     */
    private void removetatooImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.removeTitle));
        builder.setMessage(getResources().getString(R.string.removetxt));
        builder.setPositiveButton(getResources().getString(R.string.yestxt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                editPhoto.removeAll();
                Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.friendshipbgsGallery[FrameIndex]);
                Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
                editPhoto.setImageBitmap(realImage);
                // indexHashmap and the three maps are reset together so layer indexes restart at
                // 1; keeping any one of them would point new labels at old slots.
                replaceMap = new HashMap<Integer, Integer>();
                hashmapCounter = 0;
                indexHashmap = 0;
                hashMapStrings = new HashMap<Integer, String>();
                hashMapCounter = new HashMap<String, Integer>();
                font = null;
                undoArrayList.clear();
                redoArrayList.clear();
                lastEditTextTxt = "";
                isAnySelected=false;
                colorCode=0;
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.canceltxt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reset together with the layer maps on reset and on exit.
     */
    private int hashmapCounter = 0;
    /**
     * Layer label to its 1-based layer index, one entry per label.
     */
    private HashMap<String, Integer> hashMapCounter = new HashMap<String, Integer>();
    /**
     * Gate the font and text-colour buttons; OK sets both after it makes a text layer.
     */
    private boolean fontstyle=false;
    private boolean font_textcolor=false;
    /**
     * Gates the poetry colour button; set by poetry and sticker results and by a poetry start in
     * setbg.
     */
    private boolean poetrybool=false;

    /**
     * Places image as the overlay for label data. A new label takes the next index and a known
     * label reuses its index, so the image replaces that layer; each matching call pushes (index,
     * image) onto the undo list. Branches are tried with equalsIgnoreCase in the order Frame,
     * Poetry, current sticker, Salogan, current text, UserPhoto, so typed text equal to a fixed
     * name lands in that name's layer, and a label matching none adds nothing.
     */
    private void setTatooImage(Bitmap image, String data) {
        DraggableBitmap dg = new DraggableBitmap(image);
        if (data.equalsIgnoreCase("Frame")) {
            if (!hashMapCounter.containsKey("Frame")) {
                // hashMapStrings is keyed before the increment, so its key is index minus one.
                // Example: for the first label, indexHashmap is 0, hashMapStrings gets key 0,
                // index becomes 1 and hashMapCounter maps the label to 1.
                hashMapStrings.put(indexHashmap, "Frame");
                index = ++indexHashmap;
                hashMapCounter.put("Frame", indexHashmap);
            } else
                index = hashMapCounter.get("Frame");

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                // replaceMap holds what addOverlayBitmap returned, and that value goes back to the
                // view as the slot to replace.
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }
            undoArrayList.add(new DataClass(index, image));
        }
       else  if (data.equalsIgnoreCase("Poetry")) {
            if (!hashMapCounter.containsKey("Poetry")) {
                hashMapStrings.put(indexHashmap, "Poetry");
                index = ++indexHashmap;
                hashMapCounter.put("Poetry", indexHashmap);
            } else
                index = hashMapCounter.get("Poetry");

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }
            undoArrayList.add(new DataClass(index, image));
        }
        else if (data.equalsIgnoreCase("Sticker"+Stickercount)) {
            // Stickercount is raised after each sticker result, so this label is new for every
            // sticker and each one keeps its own layer.
            if (!hashMapCounter.containsKey("Sticker"+Stickercount)) {
                hashMapStrings.put(indexHashmap, "Sticker"+Stickercount);
                index = ++indexHashmap;
                hashMapCounter.put("Sticker"+Stickercount, indexHashmap);
            } else
                index = hashMapCounter.get("Sticker"+Stickercount);

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }
            undoArrayList.add(new DataClass(index, image));
        }
        else if (data.equalsIgnoreCase("Salogan")) {
            if (!hashMapCounter.containsKey("Salogan")) {
                hashMapStrings.put(indexHashmap, "Salogan");
                index = ++indexHashmap;
                hashMapCounter.put("Salogan", indexHashmap);
            } else
                index = hashMapCounter.get("Salogan");

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }
            undoArrayList.add(new DataClass(index, image));
        }


        else if (data.equalsIgnoreCase(lastEditTextTxt)) {
            // lastEditTextTxt here is the text textAsBitmap just rendered, so text layers are
            // labelled by their own text.
            if (!hashMapCounter.containsKey(lastEditTextTxt)) {
                hashMapStrings.put(indexHashmap, lastEditTextTxt);
                index = ++indexHashmap;
                hashMapCounter.put(lastEditTextTxt, indexHashmap);
            } else
                index = hashMapCounter.get(lastEditTextTxt);

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }

            undoArrayList.add(new DataClass(index, image));
        } else if (data.equalsIgnoreCase("UserPhoto")) {
            if (!hashMapCounter.containsKey("UserPhoto")) {
                hashMapStrings.put(indexHashmap, "UserPhoto");
                index = ++indexHashmap;
                hashMapCounter.put("UserPhoto", indexHashmap);
            } else
                index = hashMapCounter.get("UserPhoto");

            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, editPhoto.addOverlayBitmap(dg));
            } else {
                editPhoto.replaceOverlayBitmap(dg, replaceMap.get(index));
            }
            undoArrayList.add(new DataClass(index, image));
        }
        // Redraws the view so the added or replaced overlay appears.
        editPhoto.invalidate();
    }
    /**
     * Picker results carry the chosen item as a numeric string extra named result, used as an
     * index into a Constant resource array; Integer.valueOf throws on a missing or non-numeric
     * value.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MakeMachine", "resultCode: " + resultCode);
        // Only RESULT_OK results are handled. Request codes: 4 background picker, 5 banner, 6
        // sticker, 7 poetry, 201 gallery pick, 202 crop.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;

            case RESULT_OK:
                switch (requestCode) {
                    case 201:
                        if (data != null && data.getData() != null) {
                            // The gallery result intent itself is re-targeted at
                            // CropRotateActivity, so its data URI reaches the cropper unchanged.
                            data.setClass(this, CropRotateActivity.class);
                            startActivityForResult(data, 202);
                        }
                        break;

                    case 202:
                        // The cropped image is read from the helper's path, not from the result
                        // intent; a null path loads nothing.
                        String path = MenuActivityHelper.getCropImgPath();
                        String imgPath = null;
                        if (path != null) {
                            imgPath = Uri.parse("file:///" + path)
                                    .toString();
                        }
                        if (imgPath != null) {
                            // Loads in the background; the layer or background changes in
                            // onLoadingComplete, and a failure shows the shared error alert.
                            ImageLoader.getInstance().loadImage(imgPath,
                                    new ImageLoadingListener() {
                                        public void onLoadingStarted(String imageUri,
                                                                     View view) {
                                        }

                                        public void onLoadingFailed(
                                                String imageUri, View view,
                                                FailReason failReason) {
                                            PhotoConstant.errorAlert(PoetryWorkONIMAGEActivity.this);
                                        }

                                        public void onLoadingComplete(
                                                String imageUri, View view,
                                                Bitmap loadedImage) {
                                            DraggableBitmap dg = new DraggableBitmap(loadedImage);
                                            bitmap = loadedImage;
                                            // backimg was set by whichever button opened the
                                            // gallery.
                                            if (backimg){
                                                setTatooImage(bitmap,"UserPhoto");
                                            }
                                            else if(!backimg) {
                                                // A gallery background is stretched to 2100 by 2100,
                                                // like the start background.
                                                Bitmap realImage = Bitmap.createScaledBitmap(bitmap, 2100, 2100, true);
                                                editPhoto.setImageBitmap(realImage);
                                                save_bool = true;
                                            }
                                        }

                                        public void onLoadingCancelled(String imageUri,
                                                                       View view) {
                                        }
                                    });
                        }
                        break;
                    case 7:
                        // Poetry: the image from the array named by poetryfragmentname goes into
                        // the Salogan layer, so a new poetry replaces the old one. An unknown name
                        // places nothing but still sets both flags.
                        if (data != null) {
                            save_bool = true;
                            poetrybool=true;
                            int result = Integer.valueOf(data.getStringExtra("result"));
                            String poetryname=data.getStringExtra("poetryfragmentname");
                            if(poetryname.equalsIgnoreCase("sadpoetryfragment")){
                                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.sadpoetry[result]);
                                setTatooImage(frameBitmap1, "Salogan");
                            }else if(poetryname.equalsIgnoreCase("lovepoetryfragment")){
                                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.lovepoetry[result]);
                                setTatooImage(frameBitmap1, "Salogan");
                            }else if(poetryname.equalsIgnoreCase("romenpoetryfragment")){
                                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.romaticpoetry[result]);
                                setTatooImage(frameBitmap1, "Salogan");
                            }else if(poetryname.equalsIgnoreCase("frndshippoetfragment")){
                                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.Bannersgallary[result]);
                                setTatooImage(frameBitmap1, "Salogan");
                            }
                        }
                        break;
                    case 5:
                         // Banner: switches the view to FIT_CENTER with a 2100 by 1000 background;
                         // nothing in this class sets FIT_XY again, so later backgrounds are also
                         // fitted rather than stretched.
                         if (data != null) {
                            save_bool=true;
                            int bannerresult = Integer.valueOf(data.getStringExtra("result"));
                            String backnameofbanner = data.getStringExtra("stickerarrayname");
                            editPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                             Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.Bannersgallary[bannerresult]);
                             Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 1000, true);
                             editPhoto.setImageBitmap(realImage);
                        }
                        break;
                    case 6:
                        // Sticker: decoded from the array StickerImagesActivity returns for
                        // stickerarrayname and placed under a fresh label, then the counter moves
                        // on. frameBitmap1 now holds the sticker, and that is what the poetry
                        // colour button tints next.
                        if (data != null) {
                            save_bool = true;
                            poetrybool = true;
                            int result = Integer.valueOf(data.getStringExtra("result"));
                            String stickername = data.getStringExtra("stickerarrayname");
                            frameBitmap1 = BitmapFactory.decodeResource(getResources(), StickerImagesActivity.stickerArray(stickername)[result]);
                            setTatooImage(frameBitmap1, "Sticker" + Stickercount);
                            Stickercount++;
                        }
                        break;
                    case 4:
                        // Background picker: the image is applied only when
                        // PreferenceData.getIMAGEPOS returns 3, otherwise only the black
                        // backgrounds and the save flag change. The sad set is scaled to 2100 by
                        // 2100; the other sets are shown at decoded size.
                        if (data != null) {
                            tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));
                            editPhoto.setBackgroundColor(getResources().getColor(R.color.black));
                            save_bool=true;
                            int bitmapint = Integer.valueOf(data.getStringExtra("result"));
                            String nameofbitmap = data.getStringExtra("fragmentname");
                            if (PreferenceData.getIMAGEPOS(this) == 3) {
                                if (nameofbitmap.equalsIgnoreCase("simple")) {
                                    Bitmap image = BitmapFactory.decodeResource(getResources(),
                                            Constant.friendshipbgsGallery[bitmapint]);
                                    editPhoto.setImageBitmap(image);
                                }
                                else if (nameofbitmap.equalsIgnoreCase("carflexes")) {
                                    Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.Funnybgsgallery[bitmapint]);
                                    editPhoto.setImageBitmap(image);
                                }
                                else if (nameofbitmap.equalsIgnoreCase("mobileflexes")) {
                                    Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.Lovebgsgallary[bitmapint]);
                                    editPhoto.setImageBitmap(image);
                                }
                                else if (nameofbitmap.equalsIgnoreCase("foodflexes")) {
                                    Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.romanticbgsflexes[bitmapint]);
                                    editPhoto.setImageBitmap(image);
                                }
                                else if (nameofbitmap.equalsIgnoreCase("propertyflexes")) {
                                    Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.SadBgsgallary[bitmapint]);
                                    Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
                                    editPhoto.setImageBitmap(realImage);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
        }
    }
    /**
     * Applies the background named by the launching intent, with result as the index and
     * fragmentname as the array, only when getIMAGEPOS is 3, like request 4 but with more names.
     * sadpoetrymain places a poetry image as the Salogan layer over the random start background.
     * result is parsed before the check, so a missing extra throws during onCreate.
     */
    public void setbg(){
        tatoolayout.setBackgroundColor(getResources().getColor(R.color.black));
        editPhoto.setBackgroundColor(getResources().getColor(R.color.black));
        int bitmapint = Integer.valueOf(getIntent().getStringExtra("result"));
        String nameofbitmap = getIntent().getStringExtra("fragmentname");
        // Saving is allowed from the start, even when no name matches.
        save_bool=true;
        if (PreferenceData.getIMAGEPOS(this) == 3) {
        if (nameofbitmap.equalsIgnoreCase("simple")) {
            Bitmap image = BitmapFactory.decodeResource(getResources(),
                    Constant.friendshipbgsGallery[bitmapint]);
            editPhoto.setImageBitmap(image);
        }
        else if (nameofbitmap.equalsIgnoreCase("carflexes")) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.Funnybgsgallery[bitmapint]);
            editPhoto.setImageBitmap(image);
        }
        else if (nameofbitmap.equalsIgnoreCase("sadpoetrymain")) {
            save_bool = true;
            poetrybool = true;
            // Reads the same extra as bitmapint; the array comes from poetryfragmentname.
            int result = Integer.valueOf(getIntent().getStringExtra("result"));
            String poetryname = getIntent().getStringExtra("poetryfragmentname");
            if (poetryname.equalsIgnoreCase("sadpoetryfragment")) {
                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.sadpoetry[result]);
                setTatooImage(frameBitmap1, "Salogan");
            } else if (poetryname.equalsIgnoreCase("lovepoetryfragment")) {
                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.lovepoetry[result]);
                setTatooImage(frameBitmap1, "Salogan");
            } else if (poetryname.equalsIgnoreCase("romenpoetryfragment")) {
                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.romaticpoetry[result]);
                setTatooImage(frameBitmap1, "Salogan");
            } else if (poetryname.equalsIgnoreCase("frndshippoetfragment")) {
                frameBitmap1 = BitmapFactory.decodeResource(getResources(), Constant.Bannersgallary[result]);
                setTatooImage(frameBitmap1, "Salogan");
            }
        }
        else if (nameofbitmap.equalsIgnoreCase("mobileflexes")) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.Lovebgsgallary[bitmapint]);
            editPhoto.setImageBitmap(image);
        }
        else if (nameofbitmap.equalsIgnoreCase("foodflexes")) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.romanticbgsflexes[bitmapint]);
            editPhoto.setImageBitmap(image);
        }
        else if (nameofbitmap.equalsIgnoreCase("propertyflexes")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.SadBgsgallary[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);
        }
        else if (nameofbitmap.equalsIgnoreCase("garmentflexes")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.Garmentsflex[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);
        }
        else if (nameofbitmap.equalsIgnoreCase("weddcard")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.WeddingCardflex[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);
        }
        else if (nameofbitmap.equalsIgnoreCase("electronic")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.Electronicflex[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);
        }
        else if (nameofbitmap.equalsIgnoreCase("mehfilflexes")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.MehfilFlexes[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);

        }
        else if (nameofbitmap.equalsIgnoreCase("Customize")) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), Constant.pagessimple[bitmapint]);
            editPhoto.setImageBitmap(image);
        }
        else if (nameofbitmap.equalsIgnoreCase("muhrmflexes")) {
            Bitmap temp= BitmapFactory.decodeResource(getResources(), Constant.muhrmFlexes[bitmapint]);
            Bitmap realImage = Bitmap.createScaledBitmap(temp, 2100, 2100, true);
            editPhoto.setImageBitmap(realImage);
        }
        }
    }
    /**
     * Opens folder/name under assets and decodes it; the result is null when the file cannot be
     * opened or does not decode as an image.
     */
    private Bitmap getBitmapFromAsset(String text, String tattooFolderName) {
        Bitmap bitmap = null;
        AssetManager assetManager = getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(tattooFolderName + "/" + text);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // With the Urdu keyboard open, back or home only hides it and the key is consumed.
        // Otherwise all layer tracking is dropped and the screen finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)  || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // BACK_ACTION is a static flag in Constant, set when the text field is touched.
            if (Constant.BACK_ACTION) {
                viewFlipper.setVisibility(View.GONE);
                Constant.BACK_ACTION = false;
                return true;
            } else if (!Constant.BACK_ACTION) {
                editPhoto.removeAll();
                replaceMap = new HashMap<Integer, Integer>();
                undoArrayList.clear();
                redoArrayList.clear();
                hashmapCounter = 0;
                hashMapCounter = new HashMap<String, Integer>();
                font = null;
                lastEditTextTxt = "";
                isAnySelected = false;
                colorCode = 0;
                finish();
            }
        }
        // After finish the key still goes on to the default handler.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Opens a colour picker that starts at red. The chosen colour re-renders the selected text
     * layer at size 80 in the current font, and colorCode is left alone, so a later OK still uses
     * the earlier text colour.
     */
    private void showColorPickerDialogDemo() {

        ColorPickerDialog cpp = new ColorPickerDialog(this, Color.RED, new ColorPickerDialog.OnColorSelectedListener() {
            public void onColorSelected(int color) {
                if (editPhoto.getActiveBitmapIndex() >= 0)
                    lastEditTextTxt = hashMapStrings.get(editPhoto
                            .getActiveBitmapIndex());
                // A picture layer is no text, so the colour leaves it and toasts.
                if (lastEditTextTxt != null && lastEditTextTxt.matches(Constant.PICTURE_LAYERS))
                    lastEditTextTxt = null;
                // As in the font handler, the test does not change between passes: true when the
                // undo list is non-empty and the label is known.
                boolean oldStringFound = false;
                for (int i = undoArrayList.size() - 1; i >= 0; i--) {
                    if (hashMapCounter.get(lastEditTextTxt) != null) {
                        oldStringFound = true;
                        break;
                    }
                }
                if (oldStringFound) {
                    isAnySelected = true;
                    Bitmap textbitmap=null;
                    if (font == null) {
                        textbitmap = textAsBitmap(lastEditTextTxt, 80, color, null);
                    } else
                        textbitmap = textAsBitmap(lastEditTextTxt, 80, color,
                                font[0]);
                    if (textbitmap != null) {
                        // Replaces that text's layer and pushes the recoloured bitmap as an undo
                        // step.
                        setTatooImage(textbitmap, lastEditTextTxt);
                    }
                } else {
                    Toast.makeText(PoetryWorkONIMAGEActivity.this, "No Text Entered yet...", Toast.LENGTH_LONG).show();
                }

            }
        });
        cpp.show();

    }

    /**
     * Draws one line of text on a transparent ARGB bitmap just big enough for it, and sets
     * lastEditTextTxt to the text, which setTatooImage relies on. Example: with ascent -74.2 and
     * descent 19.5 at size 80, baseline is 74.2 and height is (int) 94.2 = 94; width is the
     * measured advance rounded half up. Empty text measures 0 wide, and createBitmap rejects a
     * zero width.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor,
                               String assetFontName) {
        lastEditTextTxt = text;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Align.LEFT);
        // The path is fonts/ plus the name taken from the font thumbnail; a missing file makes
        // createFromAsset throw.
        if (assetFontName != null)
            paint.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/" + assetFontName + ".ttf"));
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Requests one interstitial with the unit id from the admobeinter string. Success stores it
     * for the save button and failure clears it, so saving skips the ad. In this class only
     * onCreate calls this, and the reference is cleared after one showing, so later saves go
     * straight to the save check.
     */
    public void loadAd() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(PoetryWorkONIMAGEActivity.this, getResources().getString(R.string.admobeinter), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Non-null only while a loaded ad is waiting to be shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the stored ad and saves once it is dismissed or fails to show. With no ad it returns
     * without saving, so the popup's OK then does nothing more.
     */
    public void showinterstitial(){
        if (mInterstitialAd == null) {
            return;
        }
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
                // Dismissal and a failure to show both end the same way: save, then drop the ad.
                elsePart();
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
        mInterstitialAd.show(PoetryWorkONIMAGEActivity.this);

    }

    /**
     * Shared save step: saves when something was edited, otherwise shows a toast.
     */
    private void elsePart() {
        if (save_bool)
            saveImage();
        else {
            Toast toast = Toast.makeText(getApplicationContext(), "No Edition Occured...", Toast.LENGTH_SHORT );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    private void ShowBanner() {
    }




    /**
     * Shows a loaded rewarded ad; earning the reward opens the background picker under request
     * code 4, as the frame button does. The reference is cleared when the ad is dismissed or fails
     * to show, so each loaded ad is shown once; with none loaded only a log line is written.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            Activity activityContext = PoetryWorkONIMAGEActivity.this;
            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();

                    Intent intent = new Intent(PoetryWorkONIMAGEActivity.this, PoetryBackgroundImagesActivity.class);
                    startActivityForResult(intent, 4);
                    fontstyle = false;
                    font_textcolor = false;
                }
            });
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    rewardedAd = null;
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
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Set by loadRewardedAd and cleared after one showing.
     */
    private RewardedAd rewardedAd;

    /**
     * On success rewardedAd is set for showRewardedAd. A failure shows a toast and clears it.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Toast.makeText(PoetryWorkONIMAGEActivity.this, "onAdFailedToLoad", Toast.LENGTH_LONG).show();
                        Log.d(TAG, loadAdError.toString());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });
    }

    /**
     * Tints the last poetry or sticker image with the picked colour and puts the result in the
     * Salogan layer. The colour is also stored in colorCode, so text typed afterwards uses it. The
     * tint starts from the untinted frameBitmap1, so repeated picks do not stack.
     */
    private void showColorPicker() {
        ColorPickerDialog cpp = new ColorPickerDialog(this, Color.RED, new ColorPickerDialog.OnColorSelectedListener() {
            public void onColorSelected(int color) {
                colorCode=color;
                if(poetrybool){
                    Bitmap image = changeBitmapColor(frameBitmap1,color);
                    setTatooImage(image, "Salogan");
                }else{
                    Toast.makeText(PoetryWorkONIMAGEActivity.this, "No Poetry is Selected...", Toast.LENGTH_LONG).show();
                }

            }
        });
        cpp.show();
    }
    /**
     * Copies the source minus its last row and column, so 600 by 400 gives 599 by 399, then draws
     * the copy onto itself through an SRC_IN filter in color. SRC_IN keeps each pixel's alpha and
     * takes the filter's colour, so opaque parts turn that colour and transparent parts stay
     * clear.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color){
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap,0,0,
                sourceBitmap.getWidth()-1, sourceBitmap.getHeight()-1);
        Paint p = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        p.setColorFilter(filter);

        Canvas canvasResult = new Canvas(resultBitmap);
        canvasResult.drawBitmap(resultBitmap,0,0,p);
        return resultBitmap;
    }

    /**
     * Shows a toast when the first permission in the result was granted; a denial or an empty
     * result from an interrupted request shows nothing, and unknown codes fall through. Code 2002
     * only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RECORD_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case CAMERA_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case GET_TASKS_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
                }
                return;
            }
        }
    }
}
