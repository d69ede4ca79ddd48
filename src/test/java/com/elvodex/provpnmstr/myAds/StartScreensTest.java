/*
 * Exercises the screens shown before MainActivity: tap-to-start with its drawer, gift, more-apps
 * grid and back handling, the skip screen and the privacy-consent screen. start() sets StartMode,
 * empties the static configList and opens whatever the splash routes to. The returned type
 * therefore depends on the mode: SingleStart gives tap-to-start, DoubleStart the skip screen, and
 * Direct the privacy screen until consent is stored. Consent lives in the privacyPolicy flag of
 * privacy_pref, which several tests set to false to route past the privacy screen.
 */
package com.elvodex.provpnmstr.myAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvodex.provpnmstr.AppTestBase;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.activity.MainActivity;
import com.pesonal.adsdk.AdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class StartScreensTest extends AppTestBase {

    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    private static final String GIFT = "http://localhost:8089/gift.html";

    /**
     * T is inferred from the caller, so a mode that routes elsewhere fails with ClassCastException
     * where the result is assigned.
     */
    private static <T extends Activity> T start(String mode) throws Exception {
        config.getJSONObject("settings").put("StartMode", mode);
        b_SplashActivity.configList.clear();
        return open(launchAndRoute());
    }

    @Test
    public void tapToStartShowsConfigTextAndStartsRatesSharesMore() throws Exception {
        b_TapToStartActivity t = start("SingleStart");
        TextView text = t.findViewById(R.id.Text_For_TapToStart);
        assertEquals("Tap to start", text.getText().toString());
        // The text and its background tint both come from the parsed config entry.
        assertEquals(Color.parseColor("#1E88E5"), text.getBackgroundTintList().getDefaultColor());
        // Start goes to the privacy screen with my_boolean_key set, the extra MainActivity uses to
        // decide on its app-open ad, and leaves tap-to-start open.
        Intent next = click(t, R.id.startLL);
        assertEquals("b_PrivacyPolicyActivity", what(next));
        assertTrue(next.getBooleanExtra("my_boolean_key", false));
        assertFalse(t.isFinishing());
        assertEquals(STORE + "com.elvodex.provpnmstr", what(click(t, R.id.rateLL)));
        Intent share = click(t, R.id.shareLL);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(STORE + "com.elvodex.provpnmstr",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("b_MoreActivity", what(click(t, R.id.moreLL)));
        // Once consent is stored, the same button goes straight to MainActivity.
        t.getSharedPreferences("privacy_pref", 0).edit().putBoolean("privacyPolicy", false).commit();
        assertEquals("MainActivity", what(click(t, R.id.startLL)));
    }

    @Test
    public void drawerMenuTogglesAndEachEntryClosesItAndActs() throws Exception {
        b_TapToStartActivity t = start("SingleStart");
        // navigation_line toggles the left drawer open and shut.
        click(t, R.id.navigation_line);
        assertTrue(t.drawerLayout.isDrawerOpen(Gravity.LEFT));
        click(t, R.id.navigation_line);
        assertFalse(t.drawerLayout.isDrawerOpen(Gravity.LEFT));
        int[] entries = {R.id.llrateapp, R.id.llshareapp, R.id.llpolicy, R.id.llhomeapp, R.id.llmoreapp};
        // Expected result per entry: the rate and privacy URLs, a chooser for share, null for home
        // and the more-apps screen. Every entry also closes the drawer.
        String[] wanted = {STORE + "com.elvodex.provpnmstr", Intent.ACTION_CHOOSER,
                "http://localhost:8089/privacy.html", null, "b_MoreActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(t, R.id.navigation_line);
            assertEquals(wanted[i], what(click(t, entries[i])));
            assertFalse(t.drawerLayout.isDrawerOpen(Gravity.LEFT));
        }
    }

    @Test
    public void giftShownOnlyWithLinkAndTapsDebounced() throws Exception {
        b_TapToStartActivity t = start("SingleStart");
        assertEquals(View.VISIBLE, t.findViewById(R.id.gift_view).getVisibility());
        // Taps are debounced. The one at 2000 ms opens the gift page, one 900 ms later starts
        // nothing, and one 1000 ms after the first works again.
        idleFor(2000);
        assertEquals(GIFT, what(click(t, R.id.gift_view)));
        idleFor(900);
        assertNull(click(t, R.id.gift_view));
        idleFor(100);
        assertEquals(GIFT, what(click(t, R.id.gift_view)));
        // An empty GiftLink hides the gift on the next launch.
        config.getJSONObject("settings").put("GiftLink", "");
        assertEquals(View.GONE, start("SingleStart").findViewById(R.id.gift_view).getVisibility());
    }

    @Test
    public void moreAppsGridNamesAppsAndOpensStoreOrBrowser() throws Exception {
        b_TapToStartActivity t = start("SingleStart");
        ViewGroup row = (ViewGroup) ((ViewGroup) t.findViewById(R.id.rvMoreAppList)).getChildAt(0);
        String[] names = {"Notes", "Weather", "News"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) row.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
            assertNotNull(((ImageView) row.getChildAt(i).findViewById(R.id.appicon)).getDrawable());
        }
        // The first app opens its store page. The third opens its web page in a browser whose
        // package the intent names.
        row.getChildAt(0).performClick();
        assertEquals(STORE + "com.example.notes", what(nextStartedActivity()));
        row.getChildAt(2).performClick();
        Intent web = nextStartedActivity();
        assertEquals("http://localhost:8089/news.html", what(web));
        assertEquals("com.android.chrome", web.getPackage());

        // moreAppsStatus 0 leaves the grid with no rows.
        config.put("moreAppsStatus", 0);
        assertEquals(0, ((ViewGroup) start("SingleStart").findViewById(R.id.rvMoreAppList)).getChildCount());
    }

    @Test
    public void backClosesDrawerElseOpensExitOrAsksTwiceWithinTwoSeconds() throws Exception {
        b_TapToStartActivity t = start("SingleStart");
        // Back with the drawer open only closes it. The next back starts the exit screen and
        // finishes the activity.
        click(t, R.id.navigation_line);
        t.onBackPressed();
        assertFalse(t.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertNull(nextStartedActivity());
        t.onBackPressed();
        assertEquals("b_ExitActivity", what(nextStartedActivity()));
        assertTrue(t.isFinishing());
        // Storing consent lets Direct reach MainActivity, whose back also goes to the exit screen.
        t.getSharedPreferences("privacy_pref", 0).edit().putBoolean("privacyPolicy", false).commit();
        MainActivity main = start("Direct");
        main.onBackPressed();
        assertEquals("b_ExitActivity", what(nextStartedActivity()));
        assertTrue(main.isFinishing());

        // With DoubleBackToExit on, the first back only toasts. A second back after 2000 ms counts
        // as a new first press, while one 1900 ms after that finishes the activity without the
        // exit screen.
        config.getJSONObject("settings").put("DoubleBackToExit", "on");
        t = start("SingleStart");
        t.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idleFor(2000);
        t.onBackPressed();
        assertFalse(t.isFinishing());
        idleFor(1900);
        t.onBackPressed();
        assertTrue(t.isFinishing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void skipScreenOpensTapToStartWhoseBackShowsAdThenFinishes() throws Exception {
        b_SkipActivity s = start("DoubleStart");
        TextView text = s.findViewById(R.id.Text_For_Skip);
        assertEquals("Skip", text.getText().toString());
        assertEquals(Color.parseColor("#1E88E5"), text.getBackgroundTintList().getDefaultColor());
        Intent next = click(s, R.id.llSkip);
        assertEquals("b_TapToStartActivity", what(next));
        assertTrue(next.getBooleanExtra("my_boolean_key", false));
        assertFalse(s.isFinishing());

        // Tap-to-start opened from the skip screen carries my_boolean_key. Its back shows one ad
        // within three seconds and then finishes, with no exit screen.
        b_TapToStartActivity t = open(next);
        idleFor(3000);
        int shown = AdManager.adShownCount;
        t.onBackPressed();
        assertFalse(t.isFinishing());
        idleFor(3000);
        assertEquals(shown + 1, AdManager.adShownCount);
        assertTrue(t.isFinishing());
        assertNull(nextStartedActivity());

        // Back on the skip screen itself goes to the exit screen.
        s.onBackPressed();
        assertEquals("b_ExitActivity", what(nextStartedActivity()));
        assertTrue(s.isFinishing());
    }

    @Test
    public void privacyConsentEnablesStartStoresItAndOpensLink() throws Exception {
        b_PrivacyPolicyActivity p = start("Direct");
        View startButton = p.findViewById(R.id.btn_start);
        assertFalse(startButton.isEnabled());
        // Checking the box enables start and stores privacyPolicy as false, the value the splash
        // reads as consent. Unchecking disables start again.
        p.findViewById(R.id.cb).performClick();
        assertTrue(startButton.isEnabled());
        assertFalse(p.getSharedPreferences("privacy_pref", 0).getBoolean("privacyPolicy", true));
        p.findViewById(R.id.cb).performClick();
        assertFalse(startButton.isEnabled());

        assertEquals("http://localhost:8089/privacy.html", what(click(p, R.id.privacy_tv1)));
        // With checkActivities on, no activity handles the link, so nothing starts and a toast
        // asks for a connection.
        shadowOf(p.getApplication()).checkActivities(true);
        assertNull(click(p, R.id.privacy_tv1));
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        // Start opens MainActivity and finishes the privacy screen.
        assertEquals("MainActivity", what(click(p, R.id.btn_start)));
        assertTrue(p.isFinishing());
    }
}
