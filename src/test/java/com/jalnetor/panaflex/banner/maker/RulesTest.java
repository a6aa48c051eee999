/*
 * Checks two rules that other screens depend on: Constant.createScaledBitmap with FIT, and the
 * runtime permission flow of RunTimePermiss. The permission test uses the recording Asker subclass
 * and steps through three cases in order: permissions already granted, a partial grant followed by
 * a cancel, and a full grant. Each case depends on the granted list built up by the cases before
 * it.
 */
package com.jalnetor.panaflex.banner.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.jalnetor.panaflex.banner.maker.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on: fitting a bitmap in a bound, and the runtime permission flow. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void fitKeepsAspectInsideBound() {
        // FIT keeps the aspect ratio within a 540x960 bound. For 1080x270 (ratio 4) the width is
        // the limit, giving 540 wide and 540/4 = 135 high. For 300x1200 (ratio 0.25) the height is
        // the limit, giving 960 high and 960 x 0.25 = 240 wide.
        Bitmap wide = Constant.createScaledBitmap(Bitmap.createBitmap(1080, 270, Bitmap.Config.ARGB_8888),
                ScalingUtilities.ScalingLogic.FIT, 540, 960);
        assertEquals(540, wide.getWidth());
        assertEquals(135, wide.getHeight());
        Bitmap tall = Constant.createScaledBitmap(Bitmap.createBitmap(300, 1200, Bitmap.Config.ARGB_8888),
                ScalingUtilities.ScalingLogic.FIT, 540, 960);
        assertEquals(240, tall.getWidth());
        assertEquals(960, tall.getHeight());
    }

    /** MainActivity's onPermissionsGranted is empty, so a subclass that records the calls. */
    public static class Asker extends RunTimePermiss {
        /**
         * Request codes in the order onPermissionsGranted received them.
         */
        final List<Integer> granted = new ArrayList<>();

        @Override
        public void onPermissionsGranted(int requestCode) {
            granted.add(requestCode);
        }
    }

    @Test
    public void grantedOnlyWhenAllAreGranted() {
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        // Camera is granted and storage denied at the app level before the activity is built, so
        // the permission checks see this mix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Asker asker = Robolectric.buildActivity(Asker.class).setup().get();

        // already granted: called at once, nothing asked
        asker.requestAppPermissions(new String[]{Manifest.permission.CAMERA}, R.string.msg, 7);
        assertEquals(Arrays.asList(7), asker.granted);
        assertNull(shadowOf(asker).getLastRequestedPermission());

        // one missing: only that one is asked, and nothing is called until all come back granted
        asker.requestAppPermissions(both, R.string.msg, 8);
        // Only the storage permission, the one not yet granted, is passed to the system request.
        PermissionsRequest asked = shadowOf(asker).getLastRequestedPermission();
        assertEquals(8, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // One denial, then an empty cancelled answer: neither adds 8 to granted.
        asker.onRequestPermissionsResult(8, both, new int[]{ok, no});
        asker.onRequestPermissionsResult(8, new String[0], new int[0]); // cancelled
        assertEquals(Arrays.asList(7), asker.granted);
        // By now the R.string.msg text has been shown as a toast.
        assertEquals(asker.getString(R.string.msg), ShadowToast.getTextOfLatestToast());
        // Both granted, so 8 is appended after 7.
        asker.onRequestPermissionsResult(8, both, new int[]{ok, ok});
        assertEquals(Arrays.asList(7, 8), asker.granted);
    }
}
