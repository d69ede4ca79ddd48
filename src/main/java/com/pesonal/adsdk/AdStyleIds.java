/*
 * Holds the full-screen dialog theme id that AdDialog is built with.
 */
package com.pesonal.adsdk;

import com.elvodex.provpnmstr.R;

public class AdStyleIds {
    public static final int fullScreenDialogTheme = R.style.fulldialog;
}
