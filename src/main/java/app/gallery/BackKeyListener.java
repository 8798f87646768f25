/*
 * Consumes back-key down events on its view by logging them and calling
 * GalleryFragment.handleBack; every other key event, including the back key's up event, is passed
 * on unhandled.
 */
package app.gallery;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Log.w("XVideoPlayerHD", "keyCode : " + keyCode);
            GalleryFragment.handleBack();
            return true;
        } else {
            return false;
        }
    }
}
