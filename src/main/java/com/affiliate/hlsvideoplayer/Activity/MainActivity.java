/*
 * Hosts one screen at a time in a single container, starting on the gallery and swapping in a new
 * fragment each time one of the three buttons is tapped.
 */
package com.affiliate.hlsvideoplayer.Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.affiliate.hlsvideoplayer.R;

import app.gallery.DownloadedImageFragment;
import app.gallery.DownloadedVideoFragment;
import app.gallery.GalleryFragment;

/** The launcher: opens on the gallery; its three buttons put each screen into the container. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the screen that was showing, so only a first
        // launch installs the gallery.
        if (savedInstanceState == null) {
            show(GalleryFragment.newInstance("Gallery"));
        }
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(GalleryFragment.newInstance("Gallery"));
            }
        });
        findViewById(R.id.btn_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(DownloadedImageFragment.newInstance("Images"));
            }
        });
        findViewById(R.id.btn_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new DownloadedVideoFragment());
            }
        });
    }

    public void show(Fragment fragment) {
        // Replace drops whatever the container holds; commit is asynchronous, so the new screen
        // appears only once the main thread runs the transaction.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
