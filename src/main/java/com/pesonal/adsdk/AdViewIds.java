/*
 * Holds the id of the title text in the ad loading dialog.
 */
package com.pesonal.adsdk;

import com.elvodex.provpnmstr.R;

public class AdViewIds {
    public static final int loadingTitle = R.id.txt_adloading;
}
