/*
 * Checks that DebouncedClickListener passes a click on to onSafeClick only when at least one
 * second has passed since the last accepted click, timed on the paused main looper's clock.
 */
package com.pesonal.adsdk.myActivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void dropsClicksInsideInterval() {
        int[] n = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new DebouncedClickListener() {
            public void onSafeClick(View v) {
                assertEquals(view, v);
                n[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        assertEquals(1, n[0]);
        // 999 ms after an accepted click is still inside the interval, and the dropped click does
        // not restart it: 1 ms more, 1000 in total, lets the next click through, and an immediate
        // second click is dropped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        view.performClick();
        assertEquals(1, n[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        view.performClick();
        view.performClick();
        assertEquals(2, n[0]);
    }
}
