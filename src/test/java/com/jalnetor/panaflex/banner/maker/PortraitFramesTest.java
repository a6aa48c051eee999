/*
 * Drives the portrait frame screen as a user would, opening it from home and feeding each screen
 * it starts from the intent it sent. The first test runs one long sequence in a fixed order: clear
 * with nothing loaded, then pick a frame through the real category chooser, load a gallery photo
 * through cropping, save, drag, and finally clear with confirmation. Later steps rely on state
 * left by earlier ones, such as the loaded photo and the captured start bitmap. The second test
 * registers a camera activity so the capture intent resolves, then follows the capture result into
 * the crop step.
 */
package com.jalnetor.panaflex.banner.maker;

import static com.jalnetor.panaflex.banner.maker.Screens.galleryPhoto;
import static com.jalnetor.panaflex.banner.maker.Screens.home;
import static com.jalnetor.panaflex.banner.maker.Screens.idle;
import static com.jalnetor.panaflex.banner.maker.Screens.open;
import static com.jalnetor.panaflex.banner.maker.Screens.res;
import static com.jalnetor.panaflex.banner.maker.Screens.shot;
import static com.jalnetor.panaflex.banner.maker.Screens.shown;
import static com.jalnetor.panaflex.banner.maker.Screens.tap;
import static com.jalnetor.panaflex.banner.maker.Screens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnetor.panaflex.banner.maker.activity.PortBackGroundCategory;
import com.jalnetor.panaflex.banner.maker.activity.PortraitBackChangerAct;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Portrait frames, from home's pmlnframebtn. */
@RunWith(RobolectricTestRunner.class)
public class PortraitFramesTest {
    /**
     * Fully opaque (alpha 0xFF), so after the lossless PNG round trip and the crop the centre
     * pixel can be compared exactly with getPixel.
     */
    private static final int PHOTO = 0xFF2040C0;

    @Test
    public void framesPhotoDragClearAndSave() throws Exception {
        PortraitBackChangerAct frames = tapAndOpen(home(), R.id.pmlnframebtn);
        ImageView bg = frames.findViewById(R.id.bgImageView);
        DraggableImageViewPort canvas = frames.findViewById(R.id.canvasImageport);
        ViewGroup layout = frames.findViewById(R.id.canvasLayout);
        // Kept so the final clear can be checked with assertSame, which proves the very same
        // Bitmap object comes back rather than one with equal pixels.
        Bitmap start = shown(bg);
        assertNotNull(start);

        tap(frames, R.id.clearBtn);
        // With no photo loaded, clear only shows this toast; the confirm dialog appears only at
        // the end, once a photo exists.
        assertEquals("First select image", ShadowToast.getTextOfLatestToast());

        // category: the real chooser, started for request 4, tapped at cell 3 (second row)
        tap(frames, R.id.categoryBtn);
        // Taking the next started-for-result entry consumes it, so the later lookups for the
        // gallery and crop requests see only newer entries.
        IntentForResult pick = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        PortBackGroundCategory chooser = open(pick.intent);
        // The chooser is built on its own, so it is given a calling activity; its setResult code
        // and intent are then recorded and fed back to the frame screen further down.
        shadowOf(chooser).setCallingActivity(new ComponentName(frames, PortraitBackChangerAct.class));
        GridView grid = chooser.findViewById(R.id.gridView);
        View cell = grid.getChildAt(3);
        assertNotNull(cell);
        // Position 3 must match index 3 of Constant.imageGalleryportframe, which is checked after
        // the result comes back.
        grid.performItemClick(cell, 3, 0);
        idle();
        assertTrue(chooser.isFinishing());
        // Passing the original intent lets the shadow route the result to onActivityResult under
        // request code 4.
        shadowOf(frames).receiveResult(pick.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        // The expected frame is drawable 3 scaled with filtering to the shown bitmap's width and
        // height; sameAs then compares size, config and every pixel.
        assertTrue(Bitmap.createScaledBitmap(res(Constant.imageGalleryportframe[3]), shown(bg).getWidth(), shown(bg).getHeight(), true)
                .sameAs(shown(bg)));

        // gallery: a PNG the test wrote, cropped by the real CropRotateActivity
        galleryPhoto(frames, R.id.phonegalleryBtn, PHOTO, () -> canvas.getActiveBitmapIndex() >= 0);
        // The 300x200 photo must cover the canvas centre, so the pixel drawn there is PHOTO
        // itself.
        assertEquals(PHOTO, shot(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

        // save: the frame goes on top and a new file lands in the saved-work folder
        int saved = SaveToStorageUtil.getSaveFolder(frames).list().length;
        tap(frames, R.id.saveBtn);
        assertEquals(saved + 1, SaveToStorageUtil.getSaveFolder(frames).list().length);
        // The frame view is the last child, so it is drawn above the photo.
        assertSame(bg, layout.getChildAt(layout.getChildCount() - 1));

        // dragging: the photo on top while the finger is down, the frame again once it lifts
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // DOWN at the canvas centre, on the photo; UP follows 10 ms later at the same point.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertSame(canvas, layout.getChildAt(layout.getChildCount() - 1));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertSame(bg, layout.getChildAt(layout.getChildCount() - 1));

        // clear, confirmed: the start frame again
        tap(frames, R.id.clearBtn);
        // With a photo loaded, clear asks for confirmation instead of acting at once.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted before the bitmap is read.
        idle();
        assertSame(start, shown(bg));
    }

    @Test
    public void cameraPhotoGoesToCrop() throws Exception {
        PortraitBackChangerAct frames = tapAndOpen(home(), R.id.pmlnframebtn);
        // The package manager resolves nothing for ACTION_IMAGE_CAPTURE until this activity is
        // registered for it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(frames.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        tap(frames, R.id.cameraBtn);
        IntentForResult capture = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(200, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The photo target handed to the camera must be a content Uri from the app's own provider.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.jalnetor.panaflex.banner.maker.provider", output.getAuthority());

        shadowOf(frames).receiveResult(capture.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(202, crop.requestCode);
        assertEquals(CropRotateActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(output, crop.intent.getData());
    }
}
