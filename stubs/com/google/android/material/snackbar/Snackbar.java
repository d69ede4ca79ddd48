// Stand-in for Material Snackbar: a horizontal bar with text and an optional action, pinned to the bottom of the content view until the action is tapped.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final View anchor;
    private final LinearLayout bar;

    /**
     * The duration argument is ignored: Material Snackbar hides itself after LENGTH_SHORT or
     * LENGTH_LONG, but this bar stays until its action is tapped.
     */
    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        bar = new LinearLayout(anchor.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(anchor.getContext());
        textView.setText(text);
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        Button button = new Button(anchor.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        ViewGroup root = anchor.getRootView().findViewById(android.R.id.content);
        if (root == null || bar.getParent() != null) {
            return;
        }
        root.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.bringToFront();
    }

    private void dismiss() {
        if (bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
