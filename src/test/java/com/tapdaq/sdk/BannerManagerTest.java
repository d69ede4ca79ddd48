/*
 * Drives BannerManager's static registry, where banners maps a tag to its BannerView and windows
 * maps that view to the PopupWindow showing it. Tests load a banner by size name or by width and
 * height, then show, hide and destroy it by tag, checking only after idling the main looper.
 * clear() empties both maps after every test because they are static and would otherwise carry
 * banners into the next one.
 */
package com.tapdaq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tapdaq.sdk.common.BannerType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clear() {
        BannerManager.banners.clear();
        BannerManager.windows.clear();
    }

    private PopupWindow popup(String tag) {
        // The window is found through the banner, so a tag only has a window while its banner is
        // registered.
        return BannerManager.windows.get(BannerManager.banners.get(tag));
    }

    private WindowManager.LayoutParams pos(String tag) {
        // The position is read from the layout params of the content view's root, the view the
        // popup adds to the window.
        return (WindowManager.LayoutParams) popup(tag).getContentView().getRootView().getLayoutParams();
    }

    @Test
    public void loadNamedShowHideDestroy() {
        BannerManager.loadNamed(a, "t", "TDMBannerStandard", null);
        BannerManager.showAligned(a, "t", "top");
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow p = popup("t");
        assertTrue(p.isShowing());
        assertTrue(BannerManager.isShowing("t"));
        float scale = a.getResources().getDisplayMetrics().density;
        int screen = a.getResources().getDisplayMetrics().widthPixels;
        // A standard banner is 320 dp wide and centred: x = (screen width - 320 × density) / 2,
        // truncated, e.g. 480 px at density 1 gives 80.
        assertEquals((int) ((screen - 320 * scale) / 2), pos("t").x);
        assertEquals(0, pos("t").y);
        BannerManager.hide(a, "t");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.isShowing());
        assertFalse(BannerManager.isShowing("t"));
        // Alignment names match regardless of case, and showing again reuses the same popup.
        BannerManager.showAligned(a, "t", "BOTTOM");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isShowing());
        int h = a.getWindow().getDecorView().getHeight();
        assertTrue(h > 0);
        // Bottom alignment puts the top of the 50 dp tall banner at the decor height minus 50 ×
        // density.
        assertEquals((int) (h - 50 * scale), pos("t").y);
        BannerView old = BannerManager.banners.get("t");
        BannerManager.destroy(a, "t");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.isShowing());
        // Destroying dismisses the window, leaves the old banner not ready, and removes the tag
        // from both maps.
        assertFalse(old.isReady());
        assertFalse(BannerManager.isShowing("t"));
        assertTrue(BannerManager.banners.isEmpty() && BannerManager.windows.isEmpty());
    }

    @Test
    public void sizesReplaceAndUnknownTags() {
        String[] tags = {"x"};
        BannerView prev = null;
        // Each load under the same tag replaces the banner: the previous one is no longer ready,
        // one window is kept, and onLoaded receives the tag.
        for (String name : new String[] {"TDMBannerStandard", "TDMBannerLarge", "TDMBannerMedium",
                "TDMBannerFull", "TDMBannerLeaderboard", "TDMBannerSmart"}) {
            BannerManager.loadNamed(a, "t", name, new com.tapdaq.sdk.listeners.BannerListener() {
                public void onLoaded(String tag) {
                    tags[0] = tag;
                }

                public void onFailed(String tag, String error) {
                }
            });
            BannerView b = BannerManager.banners.get("t");
            assertEquals(name, BannerManager.sizeToName(b.getSize()));
            assertEquals("t", tags[0]);
            assertTrue(prev == null || !prev.isReady());
            assertEquals(1, BannerManager.windows.size());
            prev = b;
        }
        // The last size loaded, smart, spans the full screen width.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, popup("t").getWidth());
        // Size names match regardless of case, a name that only starts with TDMBannerSmart still
        // gives SMART, and an unknown name gives STANDARD.
        BannerManager.loadNamed(a, "t", "tdmbannerlarge", null);
        assertEquals(BannerType.LARGE, BannerManager.banners.get("t").getSize());
        BannerManager.loadNamed(a, "t", "TDMBannerSmartX", null);
        assertEquals(BannerType.SMART, BannerManager.banners.get("t").getSize());
        BannerManager.loadNamed(a, "t", "what", null);
        assertEquals(BannerType.STANDARD, BannerManager.banners.get("t").getSize());
        float scale = a.getResources().getDisplayMetrics().density;
        // 300 by 250 matches the medium size, and the popup is 250 dp tall in pixels.
        BannerManager.load(a, "d", 300, 250, null);
        assertEquals(BannerType.MEDIUM, BannerManager.banners.get("d").getSize());
        assertEquals((int) (250 * scale), popup("d").getHeight());
        // A width and height with no named size fall back to STANDARD, yet the popup still takes
        // the requested 10 dp width.
        BannerManager.load(a, "c", 10, 20, null);
        assertEquals("TDMBannerStandard", BannerManager.sizeToName(BannerManager.banners.get("c").getSize()));
        assertEquals((int) (10 * scale), popup("c").getWidth());
        // Calls with a tag never loaded change nothing and throw nothing; only t, d and c remain.
        BannerManager.showAt(a, "no", 0, 0);
        BannerManager.showAligned(a, "no", "TOP");
        BannerManager.hide(a, "no");
        BannerManager.destroy(a, "no");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BannerManager.isShowing("no"));
        assertEquals(3, BannerManager.banners.size());
    }
}
