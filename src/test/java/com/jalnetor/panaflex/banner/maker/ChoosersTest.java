package com.jalnetor.panaflex.banner.maker;

import static com.jalnetor.panaflex.banner.maker.Screens.home;
import static com.jalnetor.panaflex.banner.maker.Screens.idle;
import static com.jalnetor.panaflex.banner.maker.Screens.open;
import static com.jalnetor.panaflex.banner.maker.Screens.res;
import static com.jalnetor.panaflex.banner.maker.Screens.shown;
import static com.jalnetor.panaflex.banner.maker.Screens.started;
import static com.jalnetor.panaflex.banner.maker.Screens.tap;
import static com.jalnetor.panaflex.banner.maker.Screens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.panaflex.banner.maker.activity.MainActivity;
import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.activity.SecondMainActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.fragments.SadbgsFlexFraagment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

/**
 * The home screen's choosers and outside pages: template, background and poetry pickers (opened
 * from home or for a result), the games WebView and the store/Instagram links. Ads answer "no
 * fill", so every tap goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {

    /** Tabs and pages follow each other; a cell opens the editor on it or, for a result, returns it. */
    @Test
    public void flexTemplatesOpenEditorOrReturnPick() throws Exception {
        FragmentActivity chooser = tapAndOpen(home(), R.id.startImage);
        ActionBar bar = chooser.getActionBar();
        ViewPager pager = chooser.findViewById(R.id.pager);
        assertEquals(10, bar.getTabCount());
        bar.selectTab(bar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(5);
        assertEquals(5, bar.getSelectedNavigationIndex());

        Intent edit = tapCell(chooser, 2, 1); // Car
        assertEquals("carflexes", edit.getStringExtra("fragmentname"));
        assertEquals("1", edit.getStringExtra("result"));
        WorkONIMAGEActivity editor = open(edit);
        assertTrue(res(Constant.CarFlexes[1]).sameAs(shown(editor.findViewById(R.id.editPhoto))));

        // The editor's frameBtn asks the same chooser for a result: a Tamplates cell comes back.
        FragmentActivity again = openForResult(editor, R.id.frameBtn, 4);
        tapCell(again, 1, 2);
        assertReturned(again, "fragmentname", "simple", "2");
        noAdShown();
    }

    /** The poetry maker's 5 tabs; a cell opens the poetry editor on that background. */
    @Test
    public void poetryMakerOpensPoetryEditorOnBackground() throws Exception {
        FragmentActivity chooser = tapAndOpen(home(), R.id.poetrymakerbtn);
        assertEquals(5, chooser.getActionBar().getTabCount());
        PoetryWorkONIMAGEActivity editor = open(tapCell(chooser, 2, 1)); // Love bgs
        assertTrue(res(Constant.Lovebgsgallary[1]).sameAs(shown(editor.findViewById(R.id.editPhoto))));
        assertEquals(SadbgsFlexFraagment.class, SadbgsFlexFraagment.newInstance("sad").getClass());
        noAdShown();
    }

    /** Home's poetry picker (4 tabs) puts the tapped poetry on the poetry editor as an overlay. */
    @Test
    public void poetryFromHomeLandsAsOverlay() throws Exception {
        FragmentActivity chooser = tapAndOpen(home(), R.id.startBtn1);
        assertEquals(4, chooser.getActionBar().getTabCount());
        Intent edit = tapCell(chooser, 1, 2); // Love
        assertEquals(PoetryWorkONIMAGEActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("sadpoetrymain", edit.getStringExtra("fragmentname"));
        assertEquals("lovepoetryfragment", edit.getStringExtra("poetryfragmentname"));
        assertEquals("2", edit.getStringExtra("result"));
        PoetryWorkONIMAGEActivity editor = open(edit);
        assertEquals(0, ((DraggableImageView1) editor.findViewById(R.id.editPhoto)).getActiveBitmapIndex());
        noAdShown();
    }

    /** Both buttons open the WebView on their link; a finished page gets teststyle.css; back walks history first. */
    @Test
    public void gamesAndCoinsLoadLinkInjectStyleAndGoBack() throws Exception {
        MainActivity home = home();
        tap(home, R.id.coinbtnmain);
        Intent coins = started(home);
        tap(home, R.id.playgamesbtnmain);
        Intent games = started(home);
        assertEquals(SecondMainActivity.class.getName(), coins.getComponent().getClassName());
        assertNotEquals(coins.getStringExtra("mylink"), games.getStringExtra("mylink"));

        SecondMainActivity page = open(games);
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        String link = games.getStringExtra("mylink");
        assertTrue(link.startsWith("https://"));
        assertEquals(link, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().onPageFinished(web, link);
        byte[] css;
        try (InputStream in = page.getAssets().open("teststyle.css")) {
            css = in.readAllBytes();
        }
        String injected = shadow.getLastLoadedUrl();
        assertTrue(injected.startsWith("javascript:"));
        assertTrue(injected.contains("window.atob('" + Base64.encodeToString(css, Base64.NO_WRAP) + "')"));

        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Rate-us and the design page send ACTION_VIEW to the store and to Instagram. */
    @Test
    public void outsidePagesOpenStoreAndInstagram() {
        MainActivity home = home();
        tap(home, R.id.rateus);
        Intent store = started(home);
        tap(home, R.id.posteherebtn);
        Intent insta = started(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals(Intent.ACTION_VIEW, insta.getAction());
        assertEquals("instagram.com", insta.getData().getHost());
    }

    /** The editor's sticker (6) and poetry (7) pickers return their pick and finish instead of opening an editor. */
    @Test
    public void stickerAndPoetryPickersReturnForResult() throws Exception {
        WorkONIMAGEActivity editor = open(tapCell(tapAndOpen(home(), R.id.startImage), 2, 0));

        FragmentActivity stickers = openForResult(editor, R.id.btnbanner, 6);
        assertEquals(7, stickers.getActionBar().getTabCount());
        tapCell(stickers, 2, 1); // Camera
        assertReturned(stickers, "stickerarrayname", "camerasticker", "1");

        FragmentActivity poetry = openForResult(editor, R.id.btnslogan, 7);
        tapCell(poetry, 3, 0); // Friendship
        assertReturned(poetry, "poetryfragmentname", "frndshippoetfragment", "0");
    }

    /** Selects the tab, taps the grid cell on its page and gives the intent the tap started, or null. */
    private static Intent tapCell(FragmentActivity chooser, int page, int position) {
        ActionBar bar = chooser.getActionBar();
        bar.selectTab(bar.getTabAt(page));
        idle();
        ViewPager pager = chooser.findViewById(R.id.pager);
        GridView grid = chooser.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page)
                .getView().findViewById(R.id.gridView);
        shadowOf(chooser).clearNextStartedActivities(); // e.g. an editor's permission request
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return started(chooser);
    }

    /** Taps the caller's button and opens the picker it started for that request code, as Android would. */
    private static <T extends Activity> T openForResult(Activity caller, int id, int requestCode) throws Exception {
        tap(caller, id);
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        T picker = open(request.intent);
        shadowOf(picker).setCallingActivity(caller.getComponentName());
        return picker;
    }

    private static void assertReturned(Activity picker, String key, String value, String result) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(value, data.getStringExtra(key));
        assertEquals(result, data.getStringExtra("result"));
        assertTrue(picker.isFinishing());
        assertNull(started(picker));
    }

    private static void noAdShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
