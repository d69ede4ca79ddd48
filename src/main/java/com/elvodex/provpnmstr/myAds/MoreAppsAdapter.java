/*
 * Shows a list of AppItem entries as grid cells and sends a tap to the Play Store or to a browser.
 * onCreateViewHolder inflates b_item_ad_item and caches the icon and name views in AppViewHolder.
 * onBindViewHolder fills those views from apps.get(position) and attaches the click handler. The
 * constructor keeps the caller's list reference, so later changes to that list reach the grid only
 * after the adapter is notified.
 */
package com.elvodex.provpnmstr.myAds;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.c.b.d_2;

import com.pesonal.adsdk.AppItem;
import com.pesonal.adsdk.myActivities.AdUtils;
import com.elvodex.provpnmstr.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {

    public Context context;
    private List<AppItem> apps;

    public MoreAppsAdapter(Context context, List<AppItem> apps) {
        this.apps = apps;
        this.context = context;
    }

    /**
     * Sets the package of field a to "com.android.chrome", then calls a(ctx, uri) with the link.
     */
    public static void openInChrome(Context ctx, d_2 customTabsIntent, Uri uri) {
        customTabsIntent.a.setPackage("com.android.chrome");
        customTabsIntent.a(ctx, uri);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the grid shows no cells instead of failing.
        return apps != null ? apps.size() : 0;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A TextView only scrolls a marquee while it is selected, so selection is set again on
        // each bind.
        holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.nameView.setSelected(true);

        // Load icon using Glide
        com.bumptech.glide.b_2
                .t(context)
                .j()
                .y0(apps.get(position).getIconUrl())
                .V(R.mipmap.ic_launcher)
                .g(R.mipmap.ic_launcher)
                .u0(holder.iconView);

        holder.nameView.setText(apps.get(position).getAppName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!apps.get(position).getAppLink().startsWith("http")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + apps.get(position).getAppLink())));
                    } else {
                        try {
                            d_2.a_2 builder = new d_2.a_2();
                            builder.e(b.h.d.a_2.b(context, R.color.colorAccent));
                            d_2 intent = builder.a();
                            openInChrome(context, intent, Uri.parse(apps.get(position).getAppLink()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // no app can open the store link; ignore the click
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b_item_ad_item, parent, false);

        AdUtils.setupItemView(view);

        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        AppViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.appicon);
            nameView = view.findViewById(R.id.txtAppName);

            nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            nameView.setSelected(true);
        }
    }
}
