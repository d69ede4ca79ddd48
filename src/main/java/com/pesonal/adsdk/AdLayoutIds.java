/*
 * Holds the layout id of the ad loading dialog for the ad kit.
 */
package com.pesonal.adsdk;

import com.elvodex.provpnmstr.R;

public class AdLayoutIds {
    public static final int loadingDialog = R.layout.ad_progress_dialog;
}
