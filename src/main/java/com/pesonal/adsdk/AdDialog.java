/*
 * A full-screen dialog for one AdUnitConfig. It sets the title and loads the image URL with Glide,
 * using the launcher icon as placeholder and error image. Install opens the link in a VIEW intent,
 * and the close tap goes to the listener.
 */
package com.pesonal.adsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvodex.provpnmstr.R;

/**
 * The house interstitial: the unit's image and title, an Install button that opens its link, and a
 * close control that calls the AdDialogListener.
 */
public class AdDialog extends Dialog {

    public interface AdDialogListener {
        void onClose();
    }

    private AdDialogListener dismissListener;

    public AdDialog(Context context, AdUnitConfig unit) {
        super(context, AdStyleIds.fullScreenDialogTheme);
        setContentView(R.layout.ad_dialog);
        ((TextView) findViewById(R.id.ad_title)).setText(unit.getAppName());
        ImageView image = findViewById(R.id.ad_image);
        com.bumptech.glide.b_2.t(context).j().y0(unit.getIconUrl()).V(R.mipmap.ic_launcher).g(R.mipmap.ic_launcher).u0(image);
        findViewById(R.id.ad_install).setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(unit.getAppLink()))));
        // Close only calls the listener and does not dismiss; setDismissListener must have been
        // called before this tap, and the listener decides whether to dismiss.
        findViewById(R.id.ad_close).setOnClickListener(v -> dismissListener.onClose());
    }

    public void setDismissListener(AdDialogListener listener) {
        this.dismissListener = listener;
    }
}
