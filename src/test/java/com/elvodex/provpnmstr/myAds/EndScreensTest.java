/*
 * Covers the screens after leaving the app: the exit screen reached by pressing back on
 * tap-to-start, the thank-you and auto-dismiss screens it leads to, and the more-apps screen.
 * exitIntent makes one exit intent that is reopened after config changes. This shows that the exit
 * buttons pick their target from the latest launchAndRoute, not from the config in force when the
 * intent was made. what() reduces each started intent to a class name, URL or action.
 */
package com.elvodex.provpnmstr.myAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvodex.provpnmstr.AppTestBase;
import com.elvodex.provpnmstr.R;
import com.pesonal.adsdk.AdManager;

import org.junit.Test;


public class EndScreensTest extends AppTestBase {

    /** Starts the app (SingleStart) and presses back on the tap-to-start screen. */
    private static Intent exitIntent() throws Exception {
        // The default config starts in SingleStart, so the splash lands on tap-to-start, and its
        // back starts the exit screen.
        b_TapToStartActivity t = open(launchAndRoute());
        t.onBackPressed();
        return nextStartedActivity();
    }

    @Test
    public void exitRoutesYesByExitTypeNoAndSkipByStartModeAndIgnoresBack() throws Exception {
        Intent exit = exitIntent();
        b_ExitActivity e = open(exit);
        // The first row of the grid holds two apps, the second being Calculator.
        ViewGroup row = (ViewGroup) ((ViewGroup) e.findViewById(R.id.rv)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("Calculator", ((TextView) row.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());
        // Back is ignored here: nothing finishes and nothing starts.
        e.onBackPressed();
        assertFalse(e.isFinishing());
        assertNull(nextStartedActivity());
        // Yes follows ExitType and leaves the exit screen open. No and Skip follow StartMode, and
        // No also finishes the screen.
        assertEquals("b_ThankyouActivity", what(click(e, R.id.btnyes)));
        assertFalse(e.isFinishing());
        assertEquals("b_TapToStartActivity", what(click(e, R.id.btnno)));
        assertTrue(e.isFinishing());
        assertEquals("b_TapToStartActivity", what(click(open(exit), R.id.llSkip)));

        // After a fresh launchAndRoute with DoubleStart, No and Skip lead to the skip screen
        // instead.
        setting("StartMode", "DoubleStart");
        launchAndRoute();
        assertEquals("b_SkipActivity", what(click(open(exit), R.id.btnno)));
        assertEquals("b_SkipActivity", what(click(open(exit), R.id.llSkip)));

        // Direct with AutoDismiss sends Yes to the auto-dismiss screen, and No and Skip straight
        // to MainActivity.
        setting("StartMode", "Direct");
        setting("ExitType", "AutoDismiss");
        launchAndRoute();
        e = open(exit);
        assertEquals("b_AutoDiamissActivity", what(click(e, R.id.btnyes)));
        assertEquals("MainActivity", what(click(e, R.id.btnno)));
        assertEquals("MainActivity", what(click(open(exit), R.id.llSkip)));
    }

    @Test
    public void thankYouRatesSharesMoreGiftIgnoresBackAndYesEndsTask() throws Exception {
        b_ThankyouActivity t = open(click(open(exitIntent()), R.id.btnyes));
        assertEquals("http://play.google.com/store/apps/details?id=com.elvodex.provpnmstr", what(click(t, R.id.rlRate)));
        assertEquals(Intent.ACTION_CHOOSER, what(click(t, R.id.rlShare)));
        assertEquals("b_MoreActivity", what(click(t, R.id.rlMore)));
        assertEquals(View.VISIBLE, t.findViewById(R.id.ivGift).getVisibility());
        // The gift shows at once, but it is tapped only after two seconds have passed.
        idleFor(2000);
        assertEquals("http://localhost:8089/gift.html", what(click(t, R.id.ivGift)));
        t.onBackPressed();
        assertFalse(t.isFinishing());
        click(t, R.id.llYes);
        assertTrue(t.isFinishing());
    }

    @Test
    public void autoDismissClosesTaskAfterFiveSecondsOnly() throws Exception {
        setting("ExitType", "AutoDismiss");
        b_AutoDiamissActivity a = open(click(open(exitIntent()), R.id.btnyes));
        // At 4900 ms back is still ignored. By 5100 ms the activity has finished on its own.
        idleFor(4900);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        idleFor(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppsShowsGridOnlineWithAppsElseNoNetworkAndBackShowsAdThenFinishes() throws Exception {
        Intent more = click(open(launchAndRoute()), R.id.moreLL);
        b_MoreActivity m = open(more);
        View grid = m.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.mNet).getVisibility());
        assertEquals(3, ((ViewGroup) ((ViewGroup) grid).getChildAt(0)).getChildCount());
        // Back on more-apps first shows one ad, counted in adShownCount, and the activity finishes
        // within three seconds.
        int shown = AdManager.adShownCount;
        m.onBackPressed();
        assertFalse(m.isFinishing());
        idleFor(3000);
        assertEquals(shown + 1, AdManager.adShownCount);
        assertTrue(m.isFinishing());

        // With moreAppsStatus 0, or offline with status 1, the grid hides and the no-network view
        // shows.
        config.put("moreAppsStatus", 0);
        launchAndRoute();
        m = open(more);
        assertEquals(View.GONE, m.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.mNet).getVisibility());

        config.put("moreAppsStatus", 1);
        launchAndRoute();
        shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        m = open(more);
        assertEquals(View.GONE, m.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.mNet).getVisibility());
    }
}
