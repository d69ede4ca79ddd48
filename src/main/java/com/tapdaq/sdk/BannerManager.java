/*
 * Keeps one banner ad per placement tag, each hosted in its own popup window, in two static maps
 * that every load, show, hide and destroy call reads and changes. Loading a tag first destroys any
 * banner already under it. It then sizes a popup from the ad size times the screen scale,
 * registers the banner in both maps and starts the banner's own load. Showing and hiding look the
 * banner up by tag and run the popup work on the UI thread, so a tag must be loaded before it can
 * be shown.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.tapdaq.sdk.common.BannerType;
import com.tapdaq.sdk.helpers.Logger;
import com.tapdaq.sdk.helpers.ScreenUtils;
import com.tapdaq.sdk.views.BannerWindowFactory;
import com.tapdaq.sdk.listeners.BannerListener;
import com.tapdaq.sdk.model.AdSize;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BannerManager
{
    /**
     * Maps a placement tag to its banner; a tag holds at most one banner because create destroys
     * the old one before putting a new one.
     */
    protected static Map<String, BannerView> banners = new HashMap<String, BannerView>();
    /**
     * Maps a banner to the popup that hosts it; an entry is added with its banner in create and
     * removed with it in destroy.
     */
    protected static Map<BannerView, PopupWindow> windows = new HashMap<BannerView, PopupWindow>();

    public static void destroyDefault(final Activity activity)
    {
        destroy(activity, "default");
    }

    public static void destroy(final Activity activity, final String placementTag)
    {
        if (banners.containsKey(placementTag)) {
            BannerView banner = banners.get(placementTag);
            final PopupWindow popup = windows.get(banner);

            // Both entries are removed before the dismissal is queued, so a lookup of this tag
            // finds nothing even while the popup is still waiting to close on the UI thread.
            banners.remove(placementTag);
            windows.remove(banner);

            if (banner != null) {
                banner.destroy(activity);
                // The banner's destroy call above runs on the caller's thread, but the popup is
                // only dismissed inside the posted runnable on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (popup != null) {
                            // On API 22 and later, dismissal is skipped when the popup's
                            // isAttachedInDecor reports false.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !popup.isAttachedInDecor()) {
                                return;
                            }
                            popup.dismiss();
                        }
                    }
                });
            }
        }else
        {
            Logger.warning("No banner loaded, nothing to destroy");
        }
    }

    protected static AdSize parseSize(String size)
    {
        if (size.equalsIgnoreCase("TDMBannerLarge")) {
            return BannerType.LARGE;
        } else if (size.equalsIgnoreCase("TDMBannerMedium")) {
            return BannerType.MEDIUM;
        } else if (size.equalsIgnoreCase("TDMBannerFull")) {
            return BannerType.FULL;
        } else if (size.equalsIgnoreCase("TDMBannerLeaderboard")) {
            return BannerType.LEADERBOARD;
        } else if (size.contains("TDMBannerSmart")) {
            return BannerType.SMART;
        } else {
            return BannerType.STANDARD;
        }
    }

    public static String sizeToName(AdSize size)
    {
        if (size.name.equalsIgnoreCase(BannerType.STANDARD.name)) {
            return "TDMBannerStandard";
        } else if (size.name.equalsIgnoreCase(BannerType.LARGE.name)) {
            return "TDMBannerLarge";
        } else if (size.name.equalsIgnoreCase(BannerType.MEDIUM.name)) {
            return "TDMBannerMedium";
        } else if (size.name.equalsIgnoreCase(BannerType.FULL.name)) {
            return "TDMBannerFull";
        } else if (size.name.equalsIgnoreCase(BannerType.LEADERBOARD.name)) {
            return "TDMBannerLeaderboard";
        } else if (size.name.equalsIgnoreCase(BannerType.SMART.name)) {
            return "TDMBannerSmart";
        } else {
            return "TDMBannerStandard";
        }
    }

    /**
     * Only dismisses the popup and leaves both map entries in place, so the same banner can be
     * shown again with showAt or showAligned without reloading.
     */
    public static void hide(Activity activity, String placementTag)
    {
        if (banners.containsKey(placementTag)) {
            BannerView banner = banners.get(placementTag);
            final PopupWindow popup = windows.get(banner);

            if (popup != null && banner != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !popup.isAttachedInDecor()) {
                            return;
                        }
                        popup.dismiss();
                    }
                });

            }else
            {
                Logger.warning("Banner view is null, unable to hide");
            }
        }else
        {
            Logger.warning("No banner loaded, unable to hide");
        }
    }

    /**
     * True while the banner is ready and its popup is shown; an unknown tag gives false.
     */
    public static boolean isShowing(String placementTag)
    {
        if (banners.containsKey(placementTag)) {

            BannerView banner = banners.get(placementTag);

            if (banner != null) {
                return banner.isReady() && windows.get(banner).isShowing();
            }
        }

        return false;
    }

    /**
     * Picks the ad size from the requested width and height through BannerType.fromDimensions,
     * then takes the same path as loadNamed.
     */
    public static void load(Activity activity, String placementTag, int width, int height, BannerListener listener)
    {
        create(activity, placementTag, BannerType.fromDimensions(width, height), listener);
    }

    private static void create(final Activity activity, final String placementTag, AdSize size, BannerListener listener)
    {
        // Reloading a tag tears down the old banner and popup first, so neither map keeps pointing
        // at a replaced banner.
        if (banners.containsKey(placementTag)) {
            destroy(activity, placementTag);
        }

        BannerView banner = new BannerView(activity);

        float scale = ScreenUtils.getScale(activity);
        float screenWidth = ScreenUtils.getScreenWidth(activity);
        float screenHeight = ScreenUtils.getScreenHeight(activity);

        Logger.debug(
                "Creating PopupWindow with size : : " + size.width + "," + size.height + " and scale = " +
                        scale + " and width = " + screenWidth
        );

        // A negative dimension fills the whole screen width or height
        final int widthPx = (((int) (size.width < 0 ? screenWidth : size.width * scale )));
        // Casting to int truncates the result. Example: a 320 by 50 size at scale 1.5 gives a 480
        // by 75 pixel popup, and a height of -1 on a 1920-pixel-high screen gives 1920.
        final int heightPx = (((int) (size.height < 0 ? screenHeight : size.height * scale )));

        // An oversized width is only logged, and the popup is still created at the full computed
        // width.
        if (widthPx > screenWidth) {
            String err = String.format(
                    Locale.ENGLISH,
                    "Width %d, ScreenWidth %.2f", widthPx, screenWidth
            );
            Logger.debug(err);
        }

        final PopupWindow window = BannerWindowFactory.create(activity, banner, widthPx, heightPx);


        // Sets the popup to always work with the input method, whether or not it is focusable.
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Both maps are filled before load starts, so show or isShowing calls made while the ad is
        // still loading find this banner.
        windows.put(banner, window);

        banners.put(placementTag, banner);

        banner.load(activity, placementTag, size, listener);
    }

    public static void loadNamed(Activity activity, String placementTag, String bannerSize, BannerListener listener)
    {
        AdSize size = parseSize(bannerSize);

        create(activity, placementTag, size, listener);
    }

    /**
     * The lookup runs inside the runnable, so it sees the maps as they are when the UI thread runs
     * it, not when showAt is called. x and y are pixel offsets passed with no gravity against the
     * activity's root view.
     */
    public static void showAt(final Activity activity, final String placementTag, final int x, final int y)
    {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (banners.containsKey(placementTag)) {
                    BannerView banner = banners.get(placementTag);

                    if (banner != null) {

                        PopupWindow window = windows.get(banner);

                        if (window != null) {
                            // A popup that is already showing is not moved. Nothing is shown for a
                            // finishing activity, or for a destroyed one on API 17 and later.
                            if (!window.isShowing() && !activity.isFinishing()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                                    return;
                                }
                                window.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, x, y);
                            }
                        }
                    } else {
                        Logger.warning("Banner view is null, unable to show");
                    }
                } else {
                    Logger.warning("No banner loaded, unable to show");
                }
            }
        });

    }

    /**
     * Centres the banner horizontally and places it at the top when align is "TOP" in any case,
     * otherwise at the bottom of the decor view.
     */
    public static void showAligned(Activity activity, String placementTag, String align)
    {
        if (banners.containsKey(placementTag)) {
            BannerView banner = banners.get(placementTag);

            if (banner != null) {

                // Example: a 1080-pixel-wide screen at scale 3.0 with a 320-wide banner gives
                // (1080 - 960) / 2 = 60.
                int marginLeft = (int) ((ScreenUtils.getScreenWidth(activity) - ScreenUtils.getScale(activity) * banner.getSize().width) / 2);

                // The height comes from the decor view's current height rather than from
                // ScreenUtils, so the bottom edge follows the activity window as it is laid out.
                int height = activity.getWindow().getDecorView().getHeight();

                // Example: a decor height of 1920 at scale 3.0 with a 50-high banner gives a top
                // of 1920 - 150 = 1770.
                int marginTop = align.equalsIgnoreCase("TOP") ? 0 : (int) (height - ScreenUtils.getScale(activity) * banner.getSize().height);

                showAt(activity, placementTag, marginLeft, marginTop);

            }else
            {
                Logger.warning("Banner view is null, unable to show");
            }
        }else
        {
            Logger.warning("No banner loaded, unable to show");
        }
    }
}
