// Stand-in for the ad SDK's banner popup factory: wraps a banner view in a PopupWindow of the given pixel size.
package com.tapdaq.sdk.views;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class BannerWindowFactory {
    public static PopupWindow create(Activity activity, View banner, int widthPx, int heightPx) {
        return new PopupWindow(banner, widthPx, heightPx);
    }
}
