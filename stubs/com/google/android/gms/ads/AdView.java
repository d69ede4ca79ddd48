// Stand-in for the banner/native ad view: a TextView that shows its unit id once "loaded".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Nothing is fetched, unlike the ads SDK: the view only shows text for its unit id.
     */
    public void loadAd(f_2 request) {
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                setText("");
            } else {
                setText("Ad " + id);
            }
        });
    }
}
