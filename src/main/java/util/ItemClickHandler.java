package util;

import android.content.Context;

import com.affiliate.hlsvideoplayer.Ads.AdsManager;

import listener.ItemClickCallback;

/** Shows an ad for a tapped grid item and, once it is closed, hands the item to the callback. */
public class ItemClickHandler {
    public Context context;
    public ItemClickCallback callback;

    public ItemClickHandler(Context context, ItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void onItemClick(final int position, final String type) {
        AdsManager.showAd(context, new AdsManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                callback.onItemClick(position, type);
            }
        });
    }
}
