/*
 * Drives the gallery section of MainActivity: opening it from the drawer, picking a gallery, and
 * the photo grid with its header row. It also covers the photo pager, the pager's touch handling
 * while zoomed, and back navigation. waitForAdapter polls until a list, grid or pager has an
 * adapter, because each screen fills from a background load. laidOutHeader waits for the grid's
 * layout before reading its first cell. The last part checks that leaving a gallery before its
 * photos arrive still leaves the gallery list in place.
 */
package com.cytevia.daviscup.fragment.gallery;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.MainActivity;
import com.cytevia.daviscup.enums.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryListFragmentTest {

    /**
     * Held in a field because waitForAdapter looks views up in this activity.
     */
    private MainActivity main;

    @Test
    public void opensAGalleryAndAPhotoAndGoesBack() throws Exception {
        Feeds.startWithConfig();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, MenuEnum.GALLERY.getCode(), 0);
        ListView galleries = (ListView) waitForAdapter(R.id.gallery_list);
        assertEquals(2, galleries.getAdapter().getCount());
        View second = galleries.getAdapter().getView(1, null, galleries);
        assertEquals("Valencia under the lights", text(second, R.id.gallery_description));

        // Opens the second gallery, "Valencia under the lights".
        galleries.performItemClick(second, 1, 1);
        final GridView grid = (GridView) waitForAdapter(R.id.gallery_images);
        // The header takes the first row of three cells, then one tile per photo.
        assertEquals(3 + 4, grid.getAdapter().getCount());
        // A positive height shows the header cell was laid out and not collapsed.
        View header = laidOutHeader(grid);
        assertTrue(header.getHeight() > 0);
        assertEquals("Valencia under the lights", text(header, R.id.text_gallery_name));
        assertNotNull(header.findViewById(R.id.image_view_all_galleries));
        // Position 4 is the second photo: positions 0 to 2 are the header row and 3 is the first
        // photo.
        assertNotNull(grid.getAdapter().getView(4, null, grid).findViewById(R.id.image));

        // Clicking the second photo's tile is expected to open the pager at index 1 of 4.
        grid.getAdapter().getView(4, null, grid).performClick();
        ViewPager photos = (ViewPager) waitForAdapter(R.id.image_pager);
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        // Pages are found by their counter text, "2\nOF 4", because a pager's child order need not
        // match page positions.
        View page = findPage(photos, "2\nOF 4");
        assertEquals("Bianchi levels the tie", text(page, R.id.photo_image_title));
        assertEquals("Photographer: M. Torres", text(page, R.id.photo_author));
        assertEquals("Valencia under the lights", text(page, R.id.gallery_name));

        SinglePhotoFragment photo = (SinglePhotoFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // At scale 2.5 the pager is expected to return false for a down event; back at scale 1 it
        // handles the event again.
        photo.onScaleChangedListener(2.5);
        assertFalse(photos.onTouchEvent(down()));
        photo.onScaleChangedListener(1);
        assertTrue(photos.onTouchEvent(down()));

        main.onBackPressed();
        // Idling the main looper lets the back navigation run before the grid is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        GridView back = (GridView) waitForAdapter(R.id.gallery_images);
        assertEquals(3 + 4, back.getAdapter().getCount());
        // The header's all-galleries control leads back to the gallery list.
        laidOutHeader(back).findViewById(R.id.image_view_all_galleries).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.gallery_list));

        // A gallery left before its photos arrive: the load is dropped with its grid.
        galleries = (ListView) waitForAdapter(R.id.gallery_list);
        // Opens the first gallery and leaves at once. The one-second sleep lets its load finish in
        // the background, and the idle then runs whatever that load posted to the main thread.
        galleries.performItemClick(galleries.getAdapter().getView(0, null, galleries), 0, 0);
        main.onBackPressed();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.gallery_list));
    }

    /**
     * Polls until the view with this id is an AdapterView or a ViewPager with an adapter set; a
     * missing view, or one of another type, keeps the wait going until the ten-second limit fails
     * it.
     */
    private View waitForAdapter(final int id) throws Exception {
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                View view = main.findViewById(id);
                return view instanceof android.widget.AdapterView ? ((android.widget.AdapterView<?>) view).getAdapter() != null
                        : view instanceof ViewPager && ((ViewPager) view).getAdapter() != null;
            }
        });
        return main.findViewById(id);
    }

    /** The grid's first cell on screen, once the grid is laid out. */
    private static View laidOutHeader(final GridView grid) throws Exception {
        // isLayoutRequested returning false means a layout pass has run since the last change, so
        // child 0 has its final size.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() > 0 && !grid.isLayoutRequested();
            }
        });
        return grid.getChildAt(0);
    }

    /**
     * Fails with an AssertionError that names the counter when no child shows it.
     */
    private static View findPage(ViewPager pager, String counter) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (counter.equals(text(pager.getChildAt(i), R.id.photo_current_image))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + counter);
    }

    /**
     * A single down event at (10, 10) is enough for onTouchEvent to show whether the pager takes
     * the gesture.
     */
    private static MotionEvent down() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }
}
