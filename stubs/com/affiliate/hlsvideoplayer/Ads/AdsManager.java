// Stand-in for the ad service: there is no ad network here, so each ad reports itself closed at once.
package com.affiliate.hlsvideoplayer.Ads;

import android.content.Context;

public final class AdsManager {
    /** Told when the ad is closed. */
    public interface AdCloseListener {
        void onAdClosed();
    }

    public static void showAd(Context context, AdCloseListener listener) {
        listener.onAdClosed();
    }
}
