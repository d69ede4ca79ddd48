/*
 * Callback the ad helpers run when their ad closes, fails, or is skipped.
 */
package com.pesonal.adsdk.myActivities;

public interface OnDismissedListener {
    void onDismissed();
}
