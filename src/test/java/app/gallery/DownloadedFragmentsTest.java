/*
 * Checks the downloaded-images and downloaded-videos screens against real files written under a
 * "status" folder of external storage: which files each screen lists, in what order, what a tap
 * opens, and that each screen scans again when resumed. Each test starts a fresh activity through
 * open and inspects the shared DownloadStore lists as well as the grid.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.affiliate.hlsvideoplayer.Activity.MainActivity;
import com.affiliate.hlsvideoplayer.Activity.ShowItem;
import com.affiliate.hlsvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util.DownloadStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFragmentsTest {
    private ActivityController<MainActivity> controller;

    private File write(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "status/" + name);
        AppTest.writeImage(file);
        return file;
    }

    /**
     * Launches a new activity, taps the given screen button and returns that screen's no-data
     * view; controller then points at this launch.
     */
    private View open(int button) {
        controller = AppTest.launch();
        AppTest.click(controller.get().findViewById(button));
        return controller.get().findViewById(R.id.textView_noData_fragment);
    }

    private GridView grid() {
        return controller.get().findViewById(R.id.recyclerView_fragment);
    }

    @Test
    public void imagesScreenListsJpgAndGifBreadthFirstAndRescansOnResume() throws Exception {
        File jpg = write("a.jpg");
        File gif = write("b.gif");
        // The png, the upper-case "JPG" and the mp4 are expected to be left out, so only
        // lower-case .jpg and .gif names count.
        write("c.png");
        write("d.JPG");
        write("e.mp4");
        File deep = write("sub/f.jpg");
        View noData = open(R.id.btn_images);
        assertEquals(View.GONE, noData.getVisibility());
        // Top-level files come before the subfolder's file; their order among themselves is not
        // fixed, so they are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList(jpg, gif)), new HashSet<>(DownloadStore.images.subList(0, 2)));
        assertEquals(Arrays.asList(deep), DownloadStore.images.subList(2, 3));
        assertEquals(3, grid().getAdapter().getCount());

        for (File file : DownloadStore.images) {
            assertTrue(file.delete());
        }
        // With every listed file deleted, a resume must empty the grid and bring back the no-data
        // view.
        assertGridEmptiedOnResume(noData);

        File added = write("sub/g.gif");
        // A count of 1 after this resume shows the list is rebuilt from disk, not appended to.
        controller.pause().resume();
        assertEquals(1, grid().getAdapter().getCount());
        assertEquals(added, DownloadStore.images.get(0));
    }

    private void assertGridEmptiedOnResume(View noData) {
        controller.pause().resume();
        // getChildCount counts laid-out views, so the looper is idled first to let the grid lay
        // out.
        AppTest.idle();
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(0, grid().getChildCount());
    }

    @Test
    public void videosScreenListsMp4BreadthFirstAndRescansOnResume() throws Exception {
        File mp4 = write("a.mp4");
        write("b.MP4");
        write("c.jpg");
        File deep = write("sub/d.mp4");
        View noData = open(R.id.btn_videos);
        assertEquals(View.GONE, noData.getVisibility());
        // With a single top-level file the whole order is fixed: a.mp4, then sub/d.mp4; the
        // upper-case "MP4" stays out.
        assertEquals(Arrays.asList(mp4, deep), DownloadStore.videos);
        assertEquals(2, grid().getAdapter().getCount());

        assertTrue(mp4.delete() && deep.delete());
        assertGridEmptiedOnResume(noData);
    }

    @Test
    public void withNothingDownloadedBothScreensShowNoData() {
        assertEquals(View.VISIBLE, open(R.id.btn_images).getVisibility());
        assertEquals(View.VISIBLE, open(R.id.btn_videos).getVisibility());
    }

    @Test
    public void tappingAnItemShowsThatFile() throws Exception {
        write("a.jpg");
        write("sub/b.jpg");
        open(R.id.btn_images);
        // Child 1 is sub/b.jpg, since the top-level a.jpg is listed first.
        AppTest.click(grid().getChildAt(1));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShowItem.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("downloadImage", intent.getStringExtra("type"));
        ShowItem image = Robolectric.buildActivity(ShowItem.class, intent).setup().get();
        AppTest.awaitDrawable((ImageView) image.findViewById(R.id.imageView_show));

        File video = write("sub/c.mp4");
        // The images written above stay on disk but are not videos; with d.mp4 at the top level,
        // child 1 is sub/c.mp4.
        write("d.mp4");
        open(R.id.btn_videos);
        AppTest.click(grid().getChildAt(1));
        intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("downloadVIdeo", intent.getStringExtra("type"));
        ShowItem player = Robolectric.buildActivity(ShowItem.class, intent).setup().get();
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoView_show)).getVideoPath());
    }
}
