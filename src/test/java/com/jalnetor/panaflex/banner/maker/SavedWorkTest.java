/*
 * Saves two solid bitmaps through SaveToStorageUtil.saveReal and then opens My Work from home. It
 * checks that the grid lists both images, newest first, decoded at their saved size. The first
 * file is backdated so the order does not depend on two saves made within the same clock tick.
 */
package com.jalnetor.panaflex.banner.maker;

import static com.jalnetor.panaflex.banner.maker.Screens.home;
import static com.jalnetor.panaflex.banner.maker.Screens.shown;
import static com.jalnetor.panaflex.banner.maker.Screens.solid;
import static com.jalnetor.panaflex.banner.maker.Screens.tapAndOpen;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Home's myWork lists every saved image, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {

    @Test
    public void myWorkShowsEverySavedImageNewestFirst() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File folder = SaveToStorageUtil.getSaveFolder(app);
        // two saves back to back: two distinct files; the red one is made the older by a minute
        SaveToStorageUtil.saveReal(solid(48, 32, 0xFFFF0000), app);
        // At this point the red file is the only one in the folder, so index 0 is that file; it is
        // made 60,000 ms older.
        folder.listFiles()[0].setLastModified(System.currentTimeMillis() - 60_000);
        SaveToStorageUtil.saveReal(solid(48, 32, 0xFF0000FF), app);
        // Two files show that back-to-back saves get distinct names.
        assertEquals(2, folder.list().length);

        MySavedWork work = tapAndOpen(home(), R.id.myWork);
        GridView grid = work.findViewById(R.id.gridView);
        ListAdapter cells = grid.getAdapter();
        assertEquals(2, cells.getCount());
        // Position 0 is the blue image, which was saved last; (10,10) lies inside the 48x32
        // picture.
        assertEquals(0xFF0000FF, cell(cells, 0, grid).getPixel(10, 10));
        assertEquals(0xFFFF0000, cell(cells, 1, grid).getPixel(10, 10));
        // The cell shows the image at its full 48x32, not a scaled-down version.
        assertEquals(48, cell(cells, 1, grid).getWidth()); // readable, at its saved size
        assertEquals(32, cell(cells, 1, grid).getHeight());
    }

    /**
     * Builds a cell with a null convertView, so a fresh view is inflated, and returns the bitmap
     * its R.id.image shows.
     */
    private static Bitmap cell(ListAdapter cells, int position, GridView grid) {
        return shown(cells.getView(position, null, grid).findViewById(R.id.image));
    }
}
