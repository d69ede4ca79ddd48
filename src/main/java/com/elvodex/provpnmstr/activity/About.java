/*
 * Screen that shows the about layout, sets the shared title view to the about string and closes
 * itself when the close image is tapped.
 */
package com.elvodex.provpnmstr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvodex.provpnmstr.R;

public class About extends AppCompatActivity {

    TextView titleView;
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_about);
        titleView = findViewById(R.id.activity_name);
        closeButton = findViewById(R.id.finish_activity);

        titleView.setText(R.string.about);
        // The lambda only forwards to closeScreen, which ignores the view it is given and calls
        // finish.
        closeButton.setOnClickListener(v -> closeScreen(v));
    }
    private void closeScreen(View v) {
        finish();
    }
}
