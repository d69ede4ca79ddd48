/*
 * Full-screen grid of more apps that falls back to the mNet view when offline or when there is
 * nothing to show. onCreate finds the views, fetches the list from AdManager, and then chooses a
 * view by network state. showApps makes the final choice between the grid and the fallback.
 */
package com.elvodex.provpnmstr.myAds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.pesonal.adsdk.myActivities.AdUtils;
import com.elvodex.provpnmstr.R;

import java.util.List;

public class b_MoreActivity extends AppCompatActivity {

    List<AppItem> apps;
    private RecyclerView recyclerView;
    private TextView noNetworkView;

    @SuppressLint("WrongConstant")
    private void showApps() {
        // Even with a network, a null or empty list or a moreAppsStatus of 0 hides the grid and
        // shows the mNet view.
        if (apps != null && !apps.isEmpty() && AdManager.moreAppsStatus != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);

            MoreAppsAdapter adapter = new MoreAppsAdapter(this, apps);
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

            // Back is handed entirely to AdManager.handleBackPressed. Super is not called, so this
            // screen closes only if that method finishes it.
            AdManager.getInstance(this).handleBackPressed(this, "True");
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.b_act_more);

        noNetworkView = findViewById(R.id.mNet);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        apps = AdManager.getInstance(this).getMoreApps();


        if (!AdUtils.isNetworkAvailable(this)) {
            recyclerView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
            showApps();
        }
    }
}
