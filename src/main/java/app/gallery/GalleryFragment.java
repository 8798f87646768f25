/*
 * Builds an image picker from the device's MediaStore images: onCreateView groups them by bucket
 * name into the static folders list and shows them in a folder grid, a tapped folder opens its
 * images in a second grid, and tapped images join the static selectedImages list shown in a
 * horizontal strip where each can be removed. Folder taps, and image taps while showAds is true,
 * first go through AdsManager.showAd and act in the ad-close callbacks. Each Image's selectCount
 * is kept in step with selectedImages by select and SelectedRemoveListener, and tiles draw their
 * checked state from it. Back presses reach the static handleBack, which needs the static views
 * onCreateView assigns.
 */
package app.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.affiliate.hlsvideoplayer.Ads.AdsManager;
import com.affiliate.hlsvideoplayer.R;
import com.bumptech.glide.Glide;

import model.Folder;
import model.Image;
import model.SelectedImage;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    /**
     * These static fields are shared by every instance and are read by the static handleBack, so
     * they hold whatever the latest onCreateView assigned.
     */
    public static TextView titleView;
    public static FragmentActivity activity;
    public static GridView folderGrid;
    public static GridView imageGrid;
    public static FolderAdapter folderAdapter;
    public static SubImageAdapter imageAdapter;
    public LinearLayout bottomBar;
    /**
     * Set to true in onCreateView; while true the bottom bar is hidden and image taps go through
     * an ad before selecting.
     */
    public boolean showAds;
    /**
     * One Folder per distinct bucket name, in order of each bucket's newest image; the adapters
     * and SelectedImage entries index into it by position.
     */
    public static ArrayList<Folder> folders = new ArrayList<>();
    public static ArrayList<Image> allImages = new ArrayList<>();
    /**
     * Scratch flag for the bucket lookup in onCreateView, carried from row to row.
     */
    public boolean folderFound;
    public RelativeLayout gridLayout;
    public TextView noDataView;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Ordered selection; each entry records the folder index and image position it came from,
     * which SelectedRemoveListener uses to undo selectCount.
     */
    public static ArrayList<SelectedImage> selectedImages = new ArrayList<>();
    public static SelectedImageAdapter selectedAdapter;
    public TextView selectCountView;
    public RecyclerView selectedRecycler;
    public LinearLayout nextButton;
    public int columnCount = 8;
    /**
     * Both initial values are replaced in onCreateView, where maxSelection becomes 20.
     */
    public int maxSelection = 8;
    public ImageView backButton;

    public GalleryFragment() {
    }

    /**
     * param1 carries the given value and param2 a fixed string.
     */
    public static GalleryFragment newInstance(String param1) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", "Instance 2");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_gallery, container, false);


        // A fresh empty list each time the view is built, so the count text below starts at
        // "(0/20)".
        selectedImages = new ArrayList<>();

        activity = requireActivity();



        // onCreateView runs on the main thread, and runOnUiThread runs the action at once when
        // called there, so all of this finishes before root is returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The root has to be focusable and hold focus for its OnKeyListener to receive the
                // back key.
                root.setFocusableInTouchMode(true);
                root.requestFocus();

                root.setOnKeyListener(new BackKeyListener());

                backButton = root.findViewById(R.id.iv_back);


                titleView = root.findViewById(R.id.tv_title);
                folderGrid = root.findViewById(R.id.grid_imgfolder);
                imageGrid = root.findViewById(R.id.grid_subimage);
                selectCountView = root.findViewById(R.id.tv_select_count);
                selectedRecycler = root.findViewById(R.id.selectimg_recyclerView);
                nextButton = root.findViewById(R.id.lin_next);
                bottomBar = root.findViewById(R.id.linBottom);
                gridLayout = root.findViewById(R.id.linGrid);
                noDataView = root.findViewById(R.id.image_nodata);
                // These overwrite the field initializers, so every selection check and count text
                // uses 20, not 8.
                showAds = true;
                columnCount = 2;
                maxSelection = 20;
                selectCountView.setText("(" + selectedImages.size() + "/" + maxSelection + ")");
                if (showAds) {
                    bottomBar.setVisibility(View.GONE);
                }
                // The selected images are shown in a horizontal, non-reversed strip.
                selectedRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                selectedAdapter = new SelectedImageAdapter();
                selectedRecycler.setAdapter(selectedAdapter);


                backButton.setOnClickListener(new BackClickListener());

                nextButton.setOnClickListener(new NextClickListener(GalleryFragment.this));

                // Group the device's images by their bucket (folder) name
                if (folderGrid.getVisibility() == View.VISIBLE) {
                    folders.clear();
                    folders = new ArrayList<>();
                    Cursor cursor = null;

                    int folderIndex = 0;
                    folderFound = false;
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = new String[]{"_data", "bucket_display_name"};
                    // Sorted by date taken, newest first, so each folder's images are newest first
                    // and its first image, used as the thumbnail, is its newest. For rows dated 3,
                    // 2, 1 in buckets A, B, A, folders become A with images 3 and 1, then B with
                    // image 2.
                    cursor = requireActivity().getApplicationContext().getContentResolver().query(uri, projection, null, null, "datetaken DESC");
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                    String path;

                    while (cursor.moveToNext()) {
                        try {
                            path = cursor.getString(dataColumn);
                            String bucketName;
                            // Images with no bucket name are grouped under the name "0".
                            if (cursor.getString(bucketColumn) == null) {
                                bucketName = "0";
                            } else {
                                bucketName = cursor.getString(bucketColumn);
                            }

                            File file = new File(path);
                            // Rows whose file is no longer on disk are skipped, so a bucket with
                            // no remaining files gets no folder.
                            if (file.exists()) {
                                // A match breaks out with folderFound true. Every mismatch resets
                                // it to false, so after the loop it reflects only the current row.
                                for (int i = 0; i < folders.size(); ++i) {
                                    if (folders.get(i).name.equals(bucketName)) {
                                        Log.e("AAABBB", "1>> : Done");
                                        folderFound = true;
                                        folderIndex = i;
                                        break;
                                    }

                                    folderFound = false;
                                }

                                ArrayList<Image> images;
                                Image image;
                                // A known bucket gets a copy of its list plus the new image, and
                                // the copy replaces the old list; a folder of 3 images ends up
                                // with a new 4-element list.
                                if (folderFound) {
                                    images = new ArrayList<>();
                                    image = new Image();
                                    image.path = path;
                                    image.selectCount = 0;
                                    images.addAll(folders.get(folderIndex).images);
                                    images.add(image);
                                    folders.get(folderIndex).images = images;
                                } else {
                                    // A new bucket starts with this one image, so every folder
                                    // holds at least one image, which the thumbnail's get(0) in
                                    // FolderAdapter relies on.
                                    images = new ArrayList<>();
                                    image = new Image();
                                    image.path = path;
                                    image.selectCount = 0;
                                    images.add(image);
                                    Folder folder = new Folder();
                                    folder.name = bucketName;
                                    folder.images = images;
                                    folders.add(folder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();

                    // Three columns with 5-pixel gaps; the title is reset to "Gallery", as
                    // handleBack also does.
                    folderAdapter = new FolderAdapter();
                    folderGrid.setHorizontalSpacing(5);
                    folderGrid.setVerticalSpacing(5);
                    folderGrid.setNumColumns(3);
                    titleView.setText("Gallery");
                    folderGrid.setAdapter(folderAdapter);
                }
                // Runs even when the grid was not rebuilt, so the no-data view reflects whatever
                // folders holds now.
                if (folders.size() > 0) {
                    gridLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    gridLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });


        return root;
    }

    /**
     * Needs onCreateView to have run so the static views are set. On the folder grid the activity
     * is finished. On the image grid it returns to the folder grid.
     */
    public static void handleBack() {
        if (folderGrid.getVisibility() == View.VISIBLE) {
            activity.finish();
        } else {
            try {
                titleView.setText("Gallery");
                imageGrid.setVisibility(View.GONE);
                folderGrid.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds each Folder to a tile with its newest image, its name and its image count; getCount
     * reads the static folders live, so the grid shows whatever that list holds when rows bind.
     */
    public final class FolderAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        /**
         * Reassigned on every getView call to the holder of the row being bound.
         */
        public FolderHolder holder;

        public FolderAdapter() {
            this.inflater = LayoutInflater.from(requireActivity().getApplicationContext());
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Folder.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when none is recycled; its child views are cached in
            // the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.custom_gallery_folder, parent, false);
                this.holder = new FolderHolder();
                this.holder.thumbnail = convertView.findViewById(R.id.img_galleryfolder);
                this.holder.nameView = convertView.findViewById(R.id.txt_foldername);
                this.holder.countView = convertView.findViewById(R.id.txt_folder_imgCount);
                this.holder.background = convertView.findViewById(R.id.changebgRelative);
                convertView.setTag(this.holder);
            } else {
                this.holder = (FolderHolder) convertView.getTag();
            }

            // Cycles six backgrounds by position, e.g. position 7 gives 7 % 6 = 1 and folder_bg_2.
            // The six cases cover every remainder, so a recycled view's old background is always
            // overwritten.
            int colorIndex = position % 6;
            if (colorIndex == 0) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_1);
            }

            if (colorIndex == 1) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_2);
            }

            if (colorIndex == 2) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_3);
            }

            if (colorIndex == 3) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_4);
            }

            if (colorIndex == 4) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_5);
            }

            if (colorIndex == 5) {
                this.holder.background.setBackgroundResource(R.drawable.folder_bg_6);
            }

            Glide.with(requireActivity().getApplicationContext()).load(folders.get(position).images.get(0).path).into(this.holder.thumbnail);

            File folderFile;
            try {
                // For a name with no "/", File.getName returns it unchanged, so the text is the
                // bucket name.
                folderFile = new File(folders.get(position).name);
                this.holder.nameView.setText(folderFile.getName());
                this.holder.countView.setText(folders.get(position).images.size() + "");
                // The listener captures this row's position and folderFile, so a recycled view
                // gets a new listener for its new row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // this is the click listener; FolderAdCallback keeps position as the
                            // folder index for the image grid and folderFile for the title.
                            AdsManager.showAd(requireActivity(), new FolderAdCallback(this, position, folderFile));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        public final class FolderHolder {
            public TextView countView;
            public TextView nameView;
            public RelativeLayout background;
            public ImageView thumbnail;
        }
    }

    /**
     * Shows the images of folders.get(folderIndex) as tiles, checked when their selectCount is
     * non-zero, and adds a tapped image to the selection through select.
     */
    public final class SubImageAdapter extends BaseAdapter {
        public int folderIndex;
        public SubImageHolder holder;
        public LayoutInflater inflater;

        public SubImageAdapter(int folderIndex) {
            this.folderIndex = folderIndex;
            this.inflater = LayoutInflater.from(requireActivity());

        }

        @Override
        public int getCount() {
            // Read live from folders, so notifyDataSetChanged picks up selectCount changes without
            // a new adapter.
            return folders.get(this.folderIndex).images.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(this.folderIndex).images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.custom_sub_images, parent, false);
                this.holder = new SubImageHolder();
                this.holder.photo = convertView.findViewById(R.id.img_subPhotos);
                this.holder.selectedOverlay = convertView.findViewById(R.id.img_subPhotos_select);
                this.holder.uncheckedLayout = convertView.findViewById(R.id.rel_unchek);
                this.holder.checkedLayout = convertView.findViewById(R.id.rel_chek);
                convertView.setTag(this.holder);
            } else {
                this.holder = (SubImageHolder) convertView.getTag();
            }


            try {
                // The same image is loaded into both the plain view and the selected overlay.
                Glide.with(requireActivity()).load(folders.get(this.folderIndex).images.get(position).path).into(this.holder.photo);
                Glide.with(requireActivity()).load(folders.get(this.folderIndex).images.get(position).path).into(this.holder.selectedOverlay);


                // The checked state is redrawn from selectCount on every bind, so
                // notifyDataSetChanged after a select or a removal updates each tile.
                if (folders.get(this.folderIndex).images.get(position).selectCount == 0) {
                    this.holder.uncheckedLayout.setVisibility(View.VISIBLE);
                    this.holder.checkedLayout.setVisibility(View.GONE);
                } else {
                    this.holder.uncheckedLayout.setVisibility(View.GONE);
                    this.holder.checkedLayout.setVisibility(View.VISIBLE);
                }


                // The listener captures this row's position, and is replaced each time the view is
                // bound to another row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // While showAds is true, taps go to the ad path, which selects once
                            // the ad is closed.
                            if (showAds) {
                                AdsManager.showAd(requireActivity(), new SubImageAdCallback(this, position));
                            } else {
                                select(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Selects the image at position, on the direct path and, through SubImageAdCallback, on the
         * ad path; with maxSelection images selected it shows a toast instead.
         */
        public final void select(int position) {
            // The check is for equality, so with maxSelection 20 the 21st tap shows the toast and
            // the selection stays at 20.
            if (selectedImages.size() != maxSelection) {
                // selectCount counts the entries in selectedImages for this image; tapping a
                // checked tile again adds a second entry and makes it 2, so the tile stays checked
                // until both are removed.
                folders.get(folderIndex).images.get(position).selectCount++;
                // The folder index and position recorded here are how SelectedRemoveListener finds
                // this image again.
                selectedImages.add(new SelectedImage(folderIndex, position, folders.get(folderIndex).images.get(position).path));
                selectCountView.setText("(" + selectedImages.size() + "/" + maxSelection + ")");
                holder.uncheckedLayout.setVisibility(View.GONE);
                holder.checkedLayout.setVisibility(View.VISIBLE);
                // Both adapters are notified: the strip to show the new entry, and the grid so
                // every tile is redrawn from selectCount.
                selectedAdapter.notifyDataSetChanged();
                imageAdapter.notifyDataSetChanged();
                selectedRecycler.scrollToPosition(selectedImages.size());

            } else {
                Toast.makeText(requireActivity(), "Select Only " + maxSelection + " Images", Toast.LENGTH_SHORT).show();
            }
        }

        public final class SubImageHolder {
            public RelativeLayout checkedLayout;
            public ImageView photo;
            public ImageView selectedOverlay;
            public RelativeLayout uncheckedLayout;
        }
    }

    /**
     * Shows the entries of the static selectedImages in the horizontal strip, each with a remove
     * button.
     */
    public final class SelectedImageAdapter extends RecyclerView.Adapter {
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            SelectedImageHolder holder = (SelectedImageHolder) viewHolder;

            try {
                Glide.with(GalleryFragment.this.requireActivity()).load(selectedImages.get(position).path).into(holder.image);
                // The listener captures the bound position; after a removal notifyDataSetChanged
                // rebinds every row, so each button gets its new position.
                holder.removeButton.setOnClickListener(new SelectedRemoveListener(this, position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            // The count follows the static selectedImages list, which onCreateView replaces with an
            // empty list.
            return selectedImages.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SelectedImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adepter_image_recycle, viewGroup, false));
        }

        public final class SelectedImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ImageView removeButton;

            public SelectedImageHolder(View view) {
                super(view);
                this.image = view.findViewById(R.id.imageview);
                this.removeButton = view.findViewById(R.id.removeimage);
            }
        }
    }

    /** Once the ad is closed, opens the tapped folder's images in the image grid. */
    public final class FolderAdCallback implements AdsManager.AdCloseListener {
        public View.OnClickListener listener;
        public int position;
        public File folderFile;

        public FolderAdCallback(View.OnClickListener listener, int position, File folderFile) {
            this.listener = listener;
            this.position = position;
            this.folderFile = folderFile;
        }

        @Override
        public void onAdClosed() {
            // A new adapter per opened folder, bound to the tapped folder's index in folders;
            // SubImageAdCallback selects through this adapter.
            imageAdapter = new SubImageAdapter(position);
            imageGrid.setAdapter(imageAdapter);
            // Once the folder grid is hidden, handleBack takes the other branch and brings it back
            // instead of finishing the activity.
            folderGrid.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            titleView.setText(folderFile.getName());
        }
    }

    /** Once the ad is closed, selects the tapped image of the open folder. */
    public final class SubImageAdCallback implements AdsManager.AdCloseListener {
        public View.OnClickListener listener;
        public int position;

        public SubImageAdCallback(View.OnClickListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onAdClosed() {
            // imageAdapter belongs to the folder that is open, so position indexes into that
            // folder's images.
            imageAdapter.select(position);
        }
    }

    /** Takes the selected image of its row out of the selection. */
    public final class SelectedRemoveListener implements View.OnClickListener {
        public SelectedImageAdapter adapter;
        public int position;

        public SelectedRemoveListener(SelectedImageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Removes by the position captured at bind; for a strip of x, y, z, tapping y's button
            // removes index 1 and leaves x, z.
            SelectedImage removed = selectedImages.remove(position);
            // Undoes the increment from select; once it reaches 0 the tile draws unchecked on its
            // next bind.
            folders.get(removed.folderIndex).images.get(removed.position).selectCount--;
            selectCountView.setText("(" + selectedImages.size() + "/" + maxSelection + ")");
            adapter.notifyDataSetChanged();
            // An entry can exist only after select ran on imageAdapter, so the adapter is set here
            // and its grid is redrawn with the new counts.
            imageAdapter.notifyDataSetChanged();
        }
    }
}
