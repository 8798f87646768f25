/*
 * Lists the .mp4 files found under the "status" folder of external storage in a three-column grid,
 * showing a no-data text when there are none. onCreateView scans with findVideos, puts the result
 * in the static DownloadStore.videos field and wires taps through ItemClickHandler to open
 * ShowItem. onResume scans again and replaces the adapter. The flow matches
 * DownloadedImageFragment apart from the file filter, the layout, the store list and the
 * "downloadVIdeo" adapter tag.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.affiliate.hlsvideoplayer.Activity.ShowItem;
import com.affiliate.hlsvideoplayer.R;
import com.google.android.material.textview.MaterialTextView;

import adapter.ImageGridAdapter;
import listener.ItemClickCallback;
import util.DownloadStore;
import util.ItemClickHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DownloadedVideoFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public File folder;
    public String folderPath;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public MaterialTextView noDataView;

    public ImageGridAdapter adapter;
    public ItemClickCallback itemListener;
    public ItemClickHandler clickHandler;

    /**
     * Fragments are re-created through a public no-argument constructor, so this one has to stay.
     */
    public DownloadedVideoFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_downloaded_video, container, false);
        // folder stays null until this runs; onResume scans whatever it holds.
        folderPath = Environment.getExternalStorageDirectory() + "/status/";
        folder = new File(folderPath);


        // Emptying the old list object before the field is replaced means anything still holding
        // it sees no stale entries.
        DownloadStore.videos.clear();
        // The cast holds because findVideos always returns the ArrayList it builds, empty on
        // failure.
        DownloadStore.videos = (ArrayList<File>) findVideos(folder);

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(requireActivity(), R.anim.layout_animation_from_bottom);

        progressBar = view.findViewById(R.id.progressbar_fragment);
        recyclerView = view.findViewById(R.id.recyclerView_fragment);
        noDataView = view.findViewById(R.id.textView_noData_fragment);
        noDataView.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);

        // Three columns, so 10 videos take three full rows and one tile of a fourth.
        GridLayoutManager mLayoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setLayoutAnimation(animation);


        // The tapped position and type are passed to ShowItem as the "position" and "type" extras.
        itemListener =	new ItemClickCallback() {
            @Override
            public void onItemClick(int position, String type) {
                startActivity(new Intent(requireActivity(), ShowItem.class).putExtra("position", position).putExtra("type", type));
            }
        };

        clickHandler = new ItemClickHandler(requireActivity(), itemListener);

        // Built even for an empty list so that onResume's non-null guard passes once the view
        // exists.
        adapter = new ImageGridAdapter(requireActivity(), DownloadStore.videos, "downloadVIdeo", clickHandler);

        // With no videos no adapter is attached and the no-data text is shown instead.
        if (DownloadStore.videos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Breadth-first walk like findImages, keeping only names ending in ".mp4", case-sensitive, so
     * "clip.MP4" is skipped. A subfolder whose listFiles is null is skipped; a null for the folder
     * itself ends the walk through the catch, returning an empty list.
     */
    public final List<File> findVideos(File folder) {
        List<File> files = new ArrayList<>();
        try {
            File[] children = folder.listFiles();
            Queue<File> fileQueue = new LinkedList<>(Arrays.asList(children));
            while (!fileQueue.isEmpty()) {
                File child = fileQueue.remove();
                if (child.isDirectory()) {
                    File[] grandChildren = child.listFiles();
                    if (grandChildren != null) {
                        fileQueue.addAll(Arrays.asList(grandChildren));
                    }
                } else if (child.getName().endsWith(".mp4")) {
                    files.add(child);
                }

            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }

        return files;
    }

    /**
     * Rescans on every resume. Views are touched only after onCreateView has set adapter and
     * clickHandler. A non-empty result gets a new adapter over the new list; an empty one takes the
     * adapter off.
     */
    @Override
    public final void onResume() {
        DownloadStore.videos.clear();
        // Rescanning here picks up videos saved or deleted while the fragment was not resumed.
        ArrayList<File> files = (ArrayList<File>) findVideos(folder);
        DownloadStore.videos = files;
        if (adapter != null && clickHandler != null) {
            if (files.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(null);
            } else {
                noDataView.setVisibility(View.GONE);
                // The tag must match the "downloadVIdeo" string used in onCreateView; a new
                // adapter is needed because the old one was built over the previous list object.
                adapter = new ImageGridAdapter(requireActivity(), DownloadStore.videos, "downloadVIdeo", clickHandler);
                recyclerView.setAdapter(adapter);
            }
        }

        super.onResume();
    }
}
