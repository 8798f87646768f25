/*
 * Opens one downloaded file by its position in the DownloadStore lists: plays a video when the
 * type is "downloadVIdeo", otherwise shows an image.
 */
package com.affiliate.hlsvideoplayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.affiliate.hlsvideoplayer.R;
import com.bumptech.glide.Glide;

import util.DownloadStore;

/** Shows the downloaded image, or plays the downloaded video, at the given position. */
public class ShowItem extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_item);
        // Without a position extra it opens the first file; the position must be in range for the
        // chosen list, or get throws.
        int position = getIntent().getIntExtra("position", 0);
        // Calling equals on the literal keeps a missing type from throwing; any other value, such
        // as "downloadImage", takes the image branch.
        if ("downloadVIdeo".equals(getIntent().getStringExtra("type"))) {
            VideoView videoView = findViewById(R.id.videoView_show);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(DownloadStore.videos.get(position).getPath());
            videoView.start();
        } else {
            ImageView imageView = findViewById(R.id.imageView_show);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(DownloadStore.images.get(position)).into(imageView);
        }
    }
}
