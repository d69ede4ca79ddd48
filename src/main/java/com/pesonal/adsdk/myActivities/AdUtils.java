/*
 * Small network and view helpers shared by the ad screens.
 */
package com.pesonal.adsdk.myActivities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

public class AdUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Sizes a grid item to a third of the screen width.
     */
    public static void setupItemView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 360; the view must already carry layout
        // params, such as one inflated into a parent.
        params.width = view.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(params);
    }
}
