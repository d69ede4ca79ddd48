/*
 * Gives each Robolectric test a fresh app. Before each test it reloads the ad config from the stub
 * file, serves it over a local HTTP server and resets the static ad flags of the splash,
 * interstitial and app-open helpers; after each test the server stops. Tests launch the app
 * through the launcher intent, drive the main looper with idle, idleFor and waitFor, and follow
 * screens through the intents the app starts. The served body is built per request, so a test
 * edits config or calls setting before launch to shape what the splash receives.
 */
package com.elvodex.provpnmstr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import c.a.i.m.c_2;

import com.anchorfree.sdk.j6;
import com.elvodex.provpnmstr.myAds.b_SplashActivity;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.AppOpenAdHelper;
import com.pesonal.adsdk.myActivities.AppOpenAdManager;
import com.pesonal.adsdk.myActivities.InterstitialAdHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Serves a copy of stubs/ads-config.json (the test may change it first) where the app looks for its
 * ad config, and clears the static state the app keeps between screens, so each test starts the
 * app afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** What the stand-in ad server answers; a test may change it before the splash reads it. */
    protected static JSONObject config;
    private HttpServer server;

    @Before
    public void serveConfigAndReset() throws Exception {
        // Read from the file again for each test, so edits made by one test do not reach the next.
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ads-config.json")), StandardCharsets.UTF_8));
        // A fixed port, bound for each test; stopServer must free it before the next @Before binds
        // again, and a second run in parallel would fail to bind.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/ads-config.json", exchange -> {
            // Serialised at request time, not at server start, so the splash gets the config as it
            // stands when it fetches.
            byte[] body = config.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        // Static fields outlive each activity, so without this reset a test would see ads loaded,
        // requested or shown by the test before.
        b_SplashActivity.configList.clear();
        AdManager.adState = "StrClosed";
        InterstitialAdHelper.interstitialAd = null;
        InterstitialAdHelper.adRequested = false;
        InterstitialAdHelper.adLoading = false;
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isRequested = false;
        AppOpenAdManager.waitingForAd = false;
        AppOpenAdManager.isAdShowing = false;
        AppOpenAdHelper.appOpenAd = null;
        AppOpenAdHelper.isRequested = false;
        AppOpenAdHelper.waitingForAd = false;
        AppOpenAdHelper.isAdShowing = false;
        j6.c().b().b("test", c_2.a);
    }

    @After
    public void stopServer() {
        // Zero delay: the server stops at once without waiting for open exchanges.
        server.stop(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms; on timeout it returns quietly, so callers must check the
        // outcome themselves.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // This last idle runs tasks posted after the final check.
        idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Puts a setting into the served config. */
    protected static void setting(String key, String value) throws Exception {
        config.getJSONObject("settings").put(key, value);
    }

    /** Taps the view and returns the intent of what it started, if anything. */
    protected static Intent click(Activity activity, int id) {
        // Idles after the tap so that posted work runs before the started intent is read.
        activity.findViewById(id).performClick();
        idle();
        return nextStartedActivity();
    }

    /** The started screen's simple class name, else the intent's data, else its action. */
    protected static String what(Intent intent) {
        // For a component such as com.a.b.MainActivity, the greedy .*\\. strips everything up to
        // the last dot and leaves MainActivity.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName().replaceAll(".*\\.", "")
                : intent.getData() != null ? intent.getDataString() : intent.getAction();
    }

    protected static Intent nextStartedActivity() {
        // Each call takes the intent off the queue, so a second call returns the next intent or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the launcher activity as Android does, and returns the splash screen. */
    protected static b_SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(b_SplashActivity.class, intent).setup().get();
    }

    /** Starts the app and returns the intent of the screen the splash routes to. */
    protected static Intent launchAndRoute() throws InterruptedException {
        b_SplashActivity splash = launch();
        Intent[] next = new Intent[1];
        // The condition stores the first non-null intent; the one-element array lets the lambda
        // write it.
        waitFor(() -> (next[0] = nextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that an intent the app started names. */
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an intent with only data and an action has none and
        // fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
