package app.gallery;

import android.view.View;

/** The back arrow: goes back as the back key does. */
public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GalleryFragment.handleBack();
    }
}
