/*
 * Test helpers that start MainActivity the way the launcher does, let posted main-thread work run,
 * and write real image files for the screens to find.
 */
package app.gallery;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.affiliate.hlsvideoplayer.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests share: the app started as a user starts it, and real image files. */
final class AppTest {
    private AppTest() {
    }

    static ActivityController<MainActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity through create, start and resume; idling then runs the posted
        // fragment transaction so a screen is in place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // Idling after the click lets any work it posts, such as a fragment commit, finish before
        // the test checks.
        view.performClick();
        idle();
    }

    static void writeImage(File file) throws IOException {
        // Creating the parent directories lets callers pass nested names such as "sub/f.jpg".
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Glide loads off the main thread: idles until the view has its drawable. */
    static void awaitDrawable(ImageView view) throws InterruptedException {
        // Bounded at 500 tries of 10 ms each, about five seconds, before the assertion fails.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(view.getDrawable());
    }
}
