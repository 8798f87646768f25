/*
 * On Next, appends each selected image's path to the fragment's list in the order the images were
 * selected, then returns that list to the caller under "selectedPaths" with RESULT_OK and finishes
 * the hosting activity.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import model.SelectedImage;

/** Next: hands the selected paths, in selection order, to the hosting activity as its result. */
public final class NextClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public NextClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        for (SelectedImage selected : GalleryFragment.selectedImages) {
            fragment.selectedPaths.add(selected.path);
        }
        Activity activity = fragment.requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPaths", fragment.selectedPaths));
        activity.finish();
    }
}
