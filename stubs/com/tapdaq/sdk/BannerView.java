// Stand-in for the ad SDK's banner view: remembers its tag and size, is ready once loaded until destroyed.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.tapdaq.sdk.listeners.BannerListener;
import com.tapdaq.sdk.model.AdSize;

public class BannerView extends TextView {
    private String placementTag;
    private AdSize size;
    private boolean ready;

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Always reports loaded at once and never calls onFailed, unlike a real network load.
     */
    public void load(Activity activity, String placementTag, AdSize size, BannerListener listener) {
        this.placementTag = placementTag;
        this.size = size;
        this.ready = true;
        if (listener != null) {
            listener.onLoaded(placementTag);
        }
    }

    public AdSize getSize() {
        return size;
    }

    public String getPlacementTag() {
        return placementTag;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy(Activity activity) {
        ready = false;
    }
}
