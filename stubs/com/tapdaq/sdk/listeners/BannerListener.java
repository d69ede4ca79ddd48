// Stand-in for the ad SDK's banner load callback interface.
package com.tapdaq.sdk.listeners;

public interface BannerListener {
    void onLoaded(String placementTag);

    void onFailed(String placementTag, String error);
}
