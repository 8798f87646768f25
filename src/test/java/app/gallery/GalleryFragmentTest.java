/*
 * Drives the gallery screen over images placed in the MediaStore: the folder grid, a folder's
 * image grid, selection up to twenty with its strip and remove button, back handling and the Next
 * result. Each image is a MediaStore row whose "_data" path gets a real file, and tests read
 * GalleryFragment's static folders and selectedImages directly as well as the views.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.affiliate.hlsvideoplayer.Activity.MainActivity;
import com.affiliate.hlsvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private MainActivity activity;
    private String newestA;
    private String olderA;

    /**
     * Inserts a row with a display name, the bucket as relative path and a taken time, reads back
     * the file path the provider assigned, writes a real image there and returns that path.
     */
    private String addImage(String bucket, String name, long taken) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, bucket + "/");
        values.put("datetaken", taken);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            AppTest.writeImage(new File(cursor.getString(0)));
            return cursor.getString(0);
        }
    }

    /** Bucket A holds two images, the newest of all among them; bucket B one. */
    private void launchWithImages() throws Exception {
        // Taken times 1000, 3000 and 2000 put the images newest first as a2, b1, a1, so the tests
        // expect folder A first with a2 at its head, and B second.
        olderA = addImage("A", "a1.png", 1000);
        newestA = addImage("A", "a2.png", 3000);
        addImage("B", "b1.png", 2000);
        activity = AppTest.launch().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Given the view and the id of the same TextView, findViewById returns the view itself, as the
     * title and count checks use it.
     */
    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View item(int grid, int position) {
        return ((GridView) view(grid)).getChildAt(position);
    }

    private void openFolderA() {
        AppTest.click(item(R.id.grid_imgfolder, 0));
    }

    @Test
    public void withNoImagesShowsNoData() {
        activity = AppTest.launch().get();
        // With no MediaStore rows, the no-data image shows and the grid's container is hidden.
        assertEquals(View.VISIBLE, view(R.id.image_nodata).getVisibility());
        assertEquals(View.GONE, view(R.id.linGrid).getVisibility());
    }

    @Test
    public void showsOneFolderPerBucketWithItsCountAndNewestImage() throws Exception {
        launchWithImages();
        assertEquals(View.GONE, view(R.id.image_nodata).getVisibility());
        GridView folders = (GridView) view(R.id.grid_imgfolder);
        assertEquals(2, folders.getChildCount());
        assertEquals("A", text(folders.getChildAt(0), R.id.txt_foldername));
        // Counts are shown as text: A holds two images, B one.
        assertEquals("2", text(folders.getChildAt(0), R.id.txt_folder_imgCount));
        assertEquals("B", text(folders.getChildAt(1), R.id.txt_foldername));
        assertEquals("1", text(folders.getChildAt(1), R.id.txt_folder_imgCount));
        assertEquals(newestA, GalleryFragment.folders.get(0).images.get(0).path);
        // The folder cover is loaded by Glide, so the test waits for it.
        AppTest.awaitDrawable((ImageView) folders.getChildAt(0).findViewById(R.id.img_galleryfolder));
    }

    @Test
    public void closesTheMediaStoreCursor() throws Exception {
        // Added before the wrapper is registered, so the insert and query done by addImage are not
        // recorded.
        addImage("A", "a1.png", 1000);
        ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<Cursor> cursors = new ArrayList<>();
        // Re-registers the media authority with a provider that passes queries on to the real one
        // and records each cursor it returns; its other operations do nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                Cursor cursor = media.query(uri, projection, selection, args, order);
                cursors.add(cursor);
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        AppTest.launch();
        // Launching must query exactly once, and that cursor must be closed by the time setup and
        // idling finish.
        assertEquals(1, cursors.size());
        assertTrue(cursors.get(0).isClosed());
    }

    @Test
    public void tappingAFolderOpensItsImages() throws Exception {
        launchWithImages();
        openFolderA();
        assertEquals(View.GONE, view(R.id.grid_imgfolder).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.grid_subimage).getVisibility());
        assertEquals("A", text(view(R.id.tv_title), R.id.tv_title));
        // Both of A's images are shown, and the title becomes the folder name.
        assertEquals(2, ((GridView) view(R.id.grid_subimage)).getChildCount());
    }

    @Test
    public void tappingAnImageSelectsItUpToTwenty() throws Exception {
        launchWithImages();
        openFolderA();
        // Position 0 of folder A is a2, its newest image.
        AppTest.click(item(R.id.grid_subimage, 0));
        assertEquals("(1/20)", text(view(R.id.tv_select_count), R.id.tv_select_count));
        assertEquals(View.VISIBLE, item(R.id.grid_subimage, 0).findViewById(R.id.rel_chek).getVisibility());
        assertEquals(View.GONE, item(R.id.grid_subimage, 1).findViewById(R.id.rel_chek).getVisibility());
        assertEquals(1, ((GridView) view(R.id.selectimg_recyclerView)).getChildCount());

        // Taps on the same image keep adding to the selection: nineteen more on position 1 bring
        // the total from 1 to 20.
        for (int i = 1; i < 20; i++) {
            AppTest.click(item(R.id.grid_subimage, 1));
        }
        assertEquals("(20/20)", text(view(R.id.tv_select_count), R.id.tv_select_count));
        // The twenty-first tap is refused with a toast, and the count stays at 20.
        AppTest.click(item(R.id.grid_subimage, 1));
        assertEquals("Select Only 20 Images", ShadowToast.getTextOfLatestToast());
        assertEquals(20, GalleryFragment.selectedImages.size());
    }

    @Test
    public void theRemoveButtonTakesThatImageOut() throws Exception {
        launchWithImages();
        openFolderA();
        AppTest.click(item(R.id.grid_subimage, 0));
        AppTest.click(item(R.id.grid_subimage, 1));
        // Strip item 0 is the first selection, a2; removing it leaves only a1, at grid position 1,
        // selected.
        AppTest.click(item(R.id.selectimg_recyclerView, 0).findViewById(R.id.removeimage));
        assertEquals("(1/20)", text(view(R.id.tv_select_count), R.id.tv_select_count));
        assertEquals(View.GONE, item(R.id.grid_subimage, 0).findViewById(R.id.rel_chek).getVisibility());
        assertEquals(View.VISIBLE, item(R.id.grid_subimage, 1).findViewById(R.id.rel_chek).getVisibility());
        assertEquals(olderA, GalleryFragment.selectedImages.get(0).path);
    }

    @Test
    public void backArrowAndBackKeyLeaveTheFolderThenTheActivity() throws Exception {
        launchWithImages();
        openFolderA();
        AppTest.click(view(R.id.iv_back));
        assertEquals(View.VISIBLE, view(R.id.grid_imgfolder).getVisibility());
        assertEquals(View.GONE, view(R.id.grid_subimage).getVisibility());
        assertEquals("Gallery", text(view(R.id.tv_title), R.id.tv_title));
        assertFalse(activity.isFinishing());

        openFolderA();
        // The back key, like the arrow, first leaves the folder rather than the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, view(R.id.grid_imgfolder).getVisibility());
        assertEquals("Gallery", text(view(R.id.tv_title), R.id.tv_title));
        assertFalse(activity.isFinishing());

        // At the folder grid the back key finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        activity = AppTest.launch().get();
        // On a fresh launch, already at the folder grid, the arrow finishes the activity too.
        AppTest.click(view(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextReturnsTheSelectedPathsInSelectionOrder() throws Exception {
        launchWithImages();
        openFolderA();
        // a1 is tapped before a2, so the result must follow tap order, not grid order.
        AppTest.click(item(R.id.grid_subimage, 1));
        AppTest.click(item(R.id.grid_subimage, 0));
        AppTest.click(view(R.id.lin_next));
        // The result is read from the activity's shadow, which keeps the code and intent passed to
        // setResult.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(olderA, newestA),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("selectedPaths"));
        assertTrue(activity.isFinishing());
    }
}
