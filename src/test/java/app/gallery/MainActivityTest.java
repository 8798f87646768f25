/*
 * Checks that the launched activity first shows the gallery and that each of its three buttons
 * puts the matching screen into the container.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.affiliate.hlsvideoplayer.Activity.MainActivity;
import com.affiliate.hlsvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheGalleryAndItsButtonsShowEachScreen() {
        MainActivity activity = AppTest.launch().get();
        // Found through the platform fragment manager, which holds what show placed in the
        // container.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof GalleryFragment);

        AppTest.click(activity.findViewById(R.id.btn_images));
        // Comparing classes rather than using instanceof demands exactly that screen type.
        assertEquals(DownloadedImageFragment.class, activity.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());

        AppTest.click(activity.findViewById(R.id.btn_videos));
        assertEquals(DownloadedVideoFragment.class, activity.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());

        AppTest.click(activity.findViewById(R.id.btn_gallery));
        assertEquals(GalleryFragment.class, activity.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        // After returning, the gallery's title reads "Gallery".
        assertEquals("Gallery", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
