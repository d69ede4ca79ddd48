/*
 * Passes a click on to onSafeClick only if at least debounceInterval milliseconds of
 * elapsedRealtime have passed since the last click it passed on.
 */
package com.pesonal.adsdk.myActivities;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    protected int debounceInterval;

    private long lastClickTime = 0;

    public DebouncedClickListener() {this(1000);};

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        // A click inside the window is dropped and does not restart the timer. With lastClickTime
        // at 0, the first click passes.
        if ((SystemClock.elapsedRealtime() - lastClickTime) >= debounceInterval){
            lastClickTime = SystemClock.elapsedRealtime();
            onSafeClick(v);
        }
    }

    public DebouncedClickListener(int debounceInterval){
        this.debounceInterval = debounceInterval;
    }
}
