/*
 * Drives the banner editor and the poetry editor under Robolectric the way a user would. Each test
 * builds an editor with editor(), then taps buttons, answers the pickers it starts through pick(),
 * drags overlays, and compares canvas pixels from Screens.shot and Screens.shown with resource
 * bitmaps. Helpers such as sticker, typeOk, undoRecolour and textToolsSkipSticker chain these
 * steps, so poetryEditorOwnPaths can replay the banner editor's paths on the poetry editor. Most
 * checks read the colour at the canvas centre or count pixels of one colour, and they rely on
 * idle() after each step to run posted work.
 */
package com.jalnetor.panaflex.banner.maker;

import static com.jalnetor.panaflex.banner.maker.Screens.galleryPhoto;
import static com.jalnetor.panaflex.banner.maker.Screens.idle;
import static com.jalnetor.panaflex.banner.maker.Screens.res;
import static com.jalnetor.panaflex.banner.maker.Screens.shot;
import static com.jalnetor.panaflex.banner.maker.Screens.shown;
import static com.jalnetor.panaflex.banner.maker.Screens.solid;
import static com.jalnetor.panaflex.banner.maker.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnetor.panaflex.banner.maker.activity.BackgroundImagesActivity;
import com.jalnetor.panaflex.banner.maker.activity.PoetryBackgroundImagesActivity;
import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;
import com.jalnetor.panaflex.banner.maker.fragments.FourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

/** The banner editor, its Urdu keyboard, its canvas's rules, and the poetry editor's own paths. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** The editor as the chooser opens it on template 0, after the chooser stored IMAGEPOS 3. */
    private static <T extends Activity> T editor(Class<T> type) {
        // Written before buildActivity, so the editor's create and setup steps already see this
        // value.
        PreferenceData.setIMAGEPOS(RuntimeEnvironment.getApplication(), 3);
        // These extras are the ones a tap on a template cell sends. setup() takes the activity
        // through create, start and resume, so the canvas is laid out and can be read.
        T editor = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("fragmentname", "simple").putExtra("result", "0")).setup().get();
        // Flushes work the editor posted during start-up, such as loading the first frame, before
        // any test reads pixels.
        idle();
        return editor;
    }

    private static DraggableImageView1 canvas(Activity editor) {
        return editor.findViewById(R.id.editPhoto);
    }

    /**
     * The top layer at the centre decides this colour, which is how most tests tell which overlay
     * landed or moved.
     */
    private static int centre(View view) {
        return shot(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Only exact matches count, so anti-aliased edge pixels are left out; tests therefore use
     * thresholds like "> 50" rather than exact totals.
     */
    private static long count(Bitmap shot, int color) {
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        return Arrays.stream(pixels).filter(p -> p == color).count();
    }

    /** Taps the button, checks the picker it started for a result and answers with these extras. */
    private static void pick(Activity editor, int id, Class<?> picker, int request, String... extras) {
        tap(editor, id);
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) data.putExtra(extras[i], extras[i + 1]);
        // Hands the answer straight to the editor's onActivityResult as if the picker had finished
        // with OK. The picker activity is never created, so only the editor's handling of the
        // extras is tested.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void sticker(Activity editor) {
        // Request code 6 with "bussines" and "0" lands Constant.Bussinesssticker[0] as an overlay,
        // as overlaysLandAndDrag checks.
        pick(editor, R.id.btnbanner, StickerImagesActivity.class, 6, "stickerarrayname", "bussines", "result", "0");
    }

    private static void typeOk(Activity editor, int... keys) {
        // txtBtn opens the typing popup, each key types into editTxt, and okButton commits. With
        // no keys this tests the empty-text path.
        tap(editor, R.id.txtBtn);
        for (int key : keys) tap(editor, key);
        tap(editor, R.id.okButton);
    }

    /** Drags whatever is under (x, y) on the canvas dx pixels to the right. */
    private static void drag(View canvas, float x, float y, float dx) {
        // All three events share down time 0 with rising event times, so the canvas reads them as
        // one gesture; the move covers dx in a single step.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** A finger on that view, sent through the window as the screen sends it. */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        // Window coordinates plus half the view's size aim at its middle: a 100x40 view at (20,
        // 300) is touched at (70, 320).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Going through the decor view, unlike performClick, lets any view lying on top take the
        // touch, so the target must be uncovered.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps a swatch of the colour picker now showing (rows of four). */
    private static void swatch(int row, int column) {
        // The dialog's content holds one container whose children are rows of swatches. swatch(1,
        // 2) is the second row's third swatch, which these tests use as blue.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(row)).getChildAt(column).performClick();
        idle();
    }

    @Test
    public void backgroundsFromHome() throws Exception {
        // home startImage -> the chooser's Tamplates tab -> a tap on template 2 opens the editor on it
        BackgroundImagesActivity chooser = Screens.tapAndOpen(Screens.home(), R.id.startImage);
        // Tab 1 is the Tamplates tab; the loop below finds its FourFragment page. If no
        // FourFragment is attached, grid stays null and the click throws.
        chooser.getActionBar().setSelectedNavigationItem(1);
        idle();
        GridView grid = null;
        for (Object f : chooser.getSupportFragmentManager().getFragments())
            if (f instanceof FourFragment) grid = ((FourFragment) f).getView().findViewById(R.id.gridView);
        // Position 2 picks the template; the view argument only has to be non-null here.
        grid.performItemClick(grid, 2, 0);
        idle();
        WorkONIMAGEActivity editor = Screens.open(Screens.started(chooser));
        // The Tamplates tab's position 2 is friendshipGallery[2], shown unscaled.
        assertTrue(shown(canvas(editor)).sameAs(res(Constant.friendshipGallery[2])));

        // The editor maps "carflexes" to Constant.CarFlexes, so index 1 must show CarFlexes[1].
        pick(editor, R.id.frameBtn, BackgroundImagesActivity.class, 4, "fragmentname", "carflexes", "result", "1");
        assertTrue(shown(canvas(editor)).sameAs(res(Constant.CarFlexes[1])));

        // A banner pick of 2 becomes Bannersgallary[2] scaled to 2100x1000, so the scaled copy is
        // what the comparison needs.
        pick(editor, R.id.bannerbtn, PoetryActivity.class, 5, "result", "2");
        assertTrue(shown(canvas(editor)).sameAs(
                Bitmap.createScaledBitmap(res(Constant.Bannersgallary[2]), 2100, 1000, true)));

        // The wait ends once the canvas height reaches 2100. A gallery photo then fills a
        // 2100x2100 canvas, and (1050, 1050) is its middle.
        galleryPhoto(editor, R.id.customgallery, Color.GREEN, () -> shown(canvas(editor)).getHeight() == 2100);
        assertEquals(2100, shown(canvas(editor)).getWidth());
        assertEquals(Color.GREEN, shown(canvas(editor)).getPixel(1050, 1050));
    }

    @Test
    public void overlaysLandAndDrag() throws Exception {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        DraggableImageView1 canvas = canvas(editor);
        int background = centre(canvas);
        // The sticker's own pixel at (80, 80) is the colour expected at the canvas centre once the
        // sticker lands there.
        int stickerColour = res(Constant.Bussinesssticker[0]).getPixel(80, 80);
        sticker(editor);
        assertEquals(0, canvas.getActiveBitmapIndex());
        assertEquals(stickerColour, centre(canvas));

        // dragged 100 px right, it covers what was background and uncovers the centre
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // Before the drag this spot is background, so the matching check after the drag proves the
        // sticker moved.
        assertEquals(background, shot(canvas).getPixel((int) x + 100, (int) y));
        drag(canvas, x, y, 100);
        assertEquals(stickerColour, shot(canvas).getPixel((int) x + 100, (int) y));
        assertEquals(background, centre(canvas));

        pick(editor, R.id.btnslogan, PoetrySadLoveActivity.class, 7,
                "poetryfragmentname", "sadpoetryfragment", "result", "0");
        // The poetry overlay takes the next slot, 1, and becomes the active one.
        assertEquals(1, canvas.getActiveBitmapIndex());
        assertEquals(res(Constant.sadpoetry[0]).getPixel(80, 80), centre(canvas));

        // The user photo is the third overlay; the wait ends once it is active at index 2.
        galleryPhoto(editor, R.id.userPhotoBtn, Color.YELLOW, () -> canvas.getActiveBitmapIndex() == 2);
        assertEquals(Color.YELLOW, centre(canvas));
    }

    @Test
    public void typedTextBecomesRedOverlay() {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        typeOk(editor);
        // This toast says "yet" while the font and colour buttons say "Yet"; the assertions match
        // each text exactly.
        assertEquals("No Text Entered yet...", ShadowToast.getTextOfLatestToast());
        // -1 means no overlay is active, because empty text adds none.
        assertEquals(-1, canvas(editor).getActiveBitmapIndex());
        assertEquals(View.GONE, editor.findViewById(R.id.popup).getVisibility());

        typeOk(editor, R.id.xB, R.id.xA);
        assertEquals(0, canvas(editor).getActiveBitmapIndex());
        assertEquals(View.GONE, editor.findViewById(R.id.popup).getVisibility());
        // Typed text is drawn in red by default.
        assertTrue(count(shot(canvas(editor)), Color.RED) > 50);
    }

    @Test
    public void fontAndColours() {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        DraggableImageView1 canvas = canvas(editor);
        tap(editor, R.id.fontBtn);
        assertEquals("No Text Entered Yet...", ShadowToast.getTextOfLatestToast());
        tap(editor, R.id.fontColorBtn1);
        assertEquals("Poetry is not selected...", ShadowToast.getTextOfLatestToast());
        tap(editor, R.id.fontColorBtn);
        assertEquals("No Text Entered Yet...", ShadowToast.getTextOfLatestToast());

        // Three keys, so the red text has enough pixels for the counts below.
        typeOk(editor, R.id.xB, R.id.xS5, R.id.xS6);
        Bitmap before = shot(canvas);
        tap(editor, R.id.fontBtn);
        ViewGroup strip = editor.findViewById(R.id.listParentLayout);
        assertEquals(2, strip.getChildCount()); // assets/font: mono.png, serif.png
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        idle();
        Bitmap mono = shot(canvas);
        // The new font changes the drawn text but keeps it red.
        assertFalse(mono.sameAs(before));
        assertTrue(count(mono, Color.RED) > 50);

        tap(editor, R.id.fontColorBtn);
        swatch(1, 2); // blue
        Bitmap blue = shot(canvas);
        // Recolouring replaces every red pixel rather than drawing blue over the old text.
        assertEquals(0, count(blue, Color.RED));
        assertTrue(count(blue, Color.BLUE) > 50);

        sticker(editor);
        // fontColorBtn1 recolours the active sticker or poetry. Before any overlay it refused with
        // "Poetry is not selected...".
        tap(editor, R.id.fontColorBtn1);
        swatch(0, 3); // green
        assertEquals(Color.GREEN, centre(canvas));
        textToolsSkipSticker(editor);
    }

    /** A sticker touched under a text moved aside: the text colour and font leave it as it is. */
    private static void textToolsSkipSticker(Activity editor) {
        DraggableImageView1 canvas = canvas(editor);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        sticker(editor);
        int stickerColour = centre(canvas);
        typeOk(editor, R.id.xC);
        // The first drag moves the topmost overlay, the new text, 150 px right. The second, with
        // dx 0, is a tap that makes the sticker under the centre active without moving it.
        drag(canvas, x, y, 150);
        drag(canvas, x, y, 0);
        tap(editor, R.id.fontColorBtn);
        swatch(1, 2); // blue
        // With a sticker active the text colour tool refuses, so the sticker's pixels must stay as
        // they were.
        assertEquals("No Text Entered yet...", ShadowToast.getTextOfLatestToast());
        assertEquals(stickerColour, centre(canvas));
        tap(editor, R.id.fontBtn);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.listParentLayout)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals(stickerColour, centre(canvas));
    }

    @Test
    public void undoRedoReset() {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        DraggableImageView1 canvas = canvas(editor);
        // With an empty history both buttons only show a toast; note the different capitalisation
        // of "For" and "for".
        tap(editor, R.id.undoBtn);
        assertEquals("No Step For Undo", ShadowToast.getTextOfLatestToast());
        tap(editor, R.id.redoBtn);
        assertEquals("No Step for Redo", ShadowToast.getTextOfLatestToast());

        int background = centre(canvas);
        sticker(editor);
        int stickerColour = centre(canvas);
        tap(editor, R.id.undoBtn);
        assertEquals(background, centre(canvas));
        tap(editor, R.id.redoBtn);
        assertEquals(stickerColour, centre(canvas));

        // reset is refused until a font or colour was applied to a text
        tap(editor, R.id.resetBtn);
        // Refused with R.string.noitem here, even though a sticker is on the canvas.
        assertEquals(editor.getString(R.string.noitem), ShadowToast.getTextOfLatestToast());
        undoRecolour(editor);
        tap(editor, R.id.resetBtn);
        // Reset waits for the dialog's positive button; nothing is cleared before it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(-1, canvas.getActiveBitmapIndex());
        Bitmap cleared = shot(canvas);
        // A sum of zero means neither the red text nor the sticker remains.
        assertEquals(0, count(cleared, Color.RED) + count(cleared, stickerColour));
        // the start-up frame (one of friendshipGallery, scaled to 2100x2100) is back
        assertEquals(2100, shown(canvas(editor)).getWidth());
        // Compares the top-left pixel with each friendshipGallery frame, so the check holds
        // whichever frame the reset restores.
        assertTrue(Arrays.stream(Constant.friendshipGallery)
                .anyMatch(frame -> res(frame).getPixel(0, 0) == shown(canvas(editor)).getPixel(0, 0)));
        tap(editor, R.id.undoBtn);
        // Reset also empties the undo history.
        assertEquals("No Step For Undo", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two red texts, the second dragged aside; the first, touched, is recoloured blue from the
     * toolbar. Undo turns it red again and leaves the second as it was.
     */
    private static void undoRecolour(Activity editor) {
        DraggableImageView1 canvas = canvas(editor);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        typeOk(editor, R.id.xA);
        typeOk(editor, R.id.xB);
        // As in textToolsSkipSticker: text B is moved aside, then the tap at the centre makes text
        // A active.
        drag(canvas, x, y, 150);
        drag(canvas, x, y, 0);
        Bitmap red = shot(canvas);
        // the keyboard went with its popup on OK, so a finger reaches the toolbar
        assertFalse(editor.findViewById(R.id.vf).isShown());
        touch(editor, R.id.fontColorBtn);
        swatch(1, 2); // blue
        assertTrue(count(shot(canvas), Color.BLUE) > 50);
        tap(editor, R.id.undoBtn);
        // Undo restores the exact earlier pixels, so text B is left untouched.
        assertTrue(shot(canvas).sameAs(red));
    }

    @Test
    public void saveWritesNewFile() throws Exception {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        File folder = SaveToStorageUtil.getSaveFolder(editor);
        // Names already present are remembered, so only files added by this save are counted.
        List<String> before = Arrays.asList(folder.list());
        tap(editor, R.id.saveBtn);
        File[] added = folder.listFiles((dir, name) -> !before.contains(name));
        // SaveToStorageUtil.saveReal names each file with createTempFile and a timestamp prefix,
        // so one save adds exactly one new file.
        assertEquals(1, added.length);
        try (FileInputStream in = new FileInputStream(added[0])) {
            // The saved PNG is as wide as the canvas view, not the 2100-pixel source bitmap.
            assertEquals(canvas(editor).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
        assertEquals(editor.getString(R.string.saveImg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urduKeyboard() {
        WorkONIMAGEActivity editor = editor(WorkONIMAGEActivity.class);
        tap(editor, R.id.txtBtn);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.popup).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.vf).getVisibility());
        TextView text = editor.findViewById(R.id.editTxt), a = editor.findViewById(R.id.xA);
        // The keyboard starts in its shifted layout, so xA's label at this point is the shifted
        // letter.
        String shifted = a.getText().toString();
        tap(editor, R.id.xA);
        tap(editor, R.id.xSpace);
        assertEquals(shifted + " ", text.getText().toString());

        // xChange switches layouts and relabels the keys, so the same key now types a different
        // letter.
        tap(editor, R.id.xChange);
        String plain = a.getText().toString();
        assertNotEquals(shifted, plain);
        tap(editor, R.id.xA);
        assertEquals(shifted + " " + plain, text.getText().toString());
        // Two backspaces remove the plain letter and the space, one character each.
        tap(editor, R.id.xBack);
        tap(editor, R.id.xBack);
        assertEquals(shifted, text.getText().toString());

        InputMethodManager imm = editor.getSystemService(InputMethodManager.class);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // xNum hides the custom keyboard and brings up the system soft keyboard instead.
        tap(editor, R.id.xNum);
        assertEquals(View.GONE, editor.findViewById(R.id.vf).getVisibility());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        backHidesKeyboard(editor);
        // Showing the keyboard again through a new UrduKeyBoard replaces vf's content rather than
        // adding to it: one child remains.
        new UrduKeyBoard(editor, editor.findViewById(R.id.editTxt), editor.findViewById(R.id.vf), null).displayUrduKeyBoard();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.vf)).getChildCount());
    }

    /** With the field touched, back only hides the keyboard; the next back leaves the editor. */
    private static void backHidesKeyboard(Activity editor) {
        touch(editor, R.id.editTxt);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.vf).getVisibility());
        // The first back, a full down-and-up, only hides the Urdu keyboard.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, editor.findViewById(R.id.vf).getVisibility());
        assertFalse(editor.isFinishing());
        // The second back finishes the editor on its down event alone.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void canvasPositionsStayAndActiveFollowsTouch() {
        DraggableImageView1 canvas = canvas(editor(WorkONIMAGEActivity.class));
        Bitmap small = solid(20, 20, Color.CYAN);
        int x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;

        // addOverlayBitmap returns the new overlay's slot. The 200x200 square covers x + 50; the
        // 20x20 one covers only about ±10 px around the centre.
        assertEquals(0, canvas.addOverlayBitmap(new DraggableBitmap(solid(200, 200, Color.MAGENTA))));
        assertEquals(1, canvas.addOverlayBitmap(new DraggableBitmap(small)));
        assertEquals(Color.MAGENTA, shot(canvas).getPixel(x + 50, y));
        // undoBitmap hides slot 0 but keeps the slot, so the next add returns 2, not 1.
        canvas.undoBitmap(0);
        assertNotEquals(Color.MAGENTA, shot(canvas).getPixel(x + 50, y));
        assertEquals(Color.CYAN, centre(canvas));
        assertEquals(2, canvas.addOverlayBitmap(new DraggableBitmap(small)));
        // Replacing slot 0 shows the yellow square in that same slot.
        canvas.replaceOverlayBitmap(new DraggableBitmap(solid(200, 200, Color.YELLOW)), 0);
        assertEquals(Color.YELLOW, shot(canvas).getPixel(x + 50, y));

        // the topmost visible overlay under the finger becomes active
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 50, y, 0));
        // Only slot 0 reaches x + 50, so it becomes active.
        assertEquals(0, canvas.getActiveBitmapIndex());
        canvas.undoBitmap(2);
        // With slot 2 hidden, the topmost visible overlay at the centre is slot 1, the small cyan
        // square.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(1, canvas.getActiveBitmapIndex());
    }

    @Test
    public void poetryEditorOwnPaths() {
        PoetryWorkONIMAGEActivity editor = editor(PoetryWorkONIMAGEActivity.class);
        // The poetry editor maps "carflexes" to Funnybgsgallery, following
        // PoetryTabImagePagerAdapter's names, not CarFlexes.
        pick(editor, R.id.frameBtn, PoetryBackgroundImagesActivity.class, 4, "fragmentname", "carflexes", "result", "1");
        assertTrue(shown(canvas(editor)).sameAs(res(Constant.Funnybgsgallery[1])));
        sticker(editor);
        assertEquals(0, canvas(editor).getActiveBitmapIndex());
        assertEquals(res(Constant.Bussinesssticker[0]).getPixel(80, 80), centre(canvas(editor)));
        undoRecolour(editor);
        textToolsSkipSticker(editor);
        // The text popup opens here so that backHidesKeyboard starts with the field and the
        // keyboard present.
        tap(editor, R.id.txtBtn);
        backHidesKeyboard(editor);
    }
}
