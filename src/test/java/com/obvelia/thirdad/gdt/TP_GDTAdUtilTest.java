/*
 * Robolectric tests for TP_GDTAdUtil: banner, splash and native ads run against the GDT stubs,
 * which answer at once or after a delay on the main looper. Each test checks the views in a
 * FrameLayout, the log, toasts and the callbacks recorded in events. setUp gives every id a
 * nonempty value, so the stubs' empty-id failures happen only where a test blanks a static field.
 * The native-ad test starts a local HTTP server, and its base URL reaches the stub loader through
 * the gdt.ad.server system property.
 */
package com.obvelia.thirdad.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class TP_GDTAdUtilTest {
    /**
     * These are the bytes the local server returns for every path; the native test expects them to
     * end up as a BitmapDrawable on the ImageView.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");

    private Activity activity;
    private FrameLayout container;
    /**
     * Holds the callbacks in arrival order; JUnit makes a new instance for each test, so every
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        TP_GDTAdUtil.init("app", "banner", "splash", "feed", "exit", "open");
    }

    private boolean logged(String tag, String msg) {
        // This is a prefix match because the GDTNativeAdDataRef stub appends the image URL to its
        // messages.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    private final SplashAdListener splashListener = new SplashAdListener() {
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdFailed(int errorCode) { events.add("failed " + errorCode); }
        public void onAdPresent() { events.add("present"); }
    };

    private View.OnClickListener click;
    private final GDTNativeAdListener nativeListener = new GDTNativeAdListener() {
        public void onGDTNativeAdLoaded(int appStatus, View.OnClickListener onClickListener) {
            events.add("loaded " + appStatus);
            click = onClickListener;
        }
        public void onGDTNativeAdFail(int errorCode) { events.add("fail " + errorCode); }
    };

    @Test
    public void showBannerADReplacesTheBannerAndLogsReady() {
        TP_GDTAdUtil.showBannerAD(activity, container);
        TP_GDTAdUtil.showBannerAD(activity, container);

        // There is still one child after two calls, so each call replaces the banner.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(logged("admsg:", "Banner AD Ready to show"));
    }

    @Test
    public void showBannerADWithEmptyPosIdLogsNoAd() {
        TP_GDTAdUtil.BannerPosId = "";
        TP_GDTAdUtil.showBannerAD(activity, container);

        assertTrue(logged("admsg:", "Banner AD onNoAd:::400"));
    }

    @Test
    public void loadSplashAdPresentsThenDismisses() {
        TP_GDTAdUtil.loadSplashAd(activity, container, splashListener);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("present"), events);

        // Idling for 5 s runs the stub's 3000 ms delayed task, which removes the placeholder and
        // reports the dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("present", "dismissed"), events);
    }

    @Test
    public void loadSplashAdForwardsFailureAndAllowsNullListener() {
        // A null listener must not crash, even when its dismissal fires; it records nothing, so
        // only the failure below appears in events.
        TP_GDTAdUtil.loadSplashAd(activity, container, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TP_GDTAdUtil.SplashPosId = "";
        // An empty pos id makes the SplashAd stub call onAdFailed(400) inside its constructor, so
        // the event is there at once.
        TP_GDTAdUtil.loadSplashAd(activity, container, splashListener);
        assertEquals(List.of("failed 400"), events);
    }

    @Test
    public void nativeAdsShowTheirImageAndReportExposureAndClick() throws Exception {
        Set<String> paths = ConcurrentHashMap.newKeySet();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
        System.setProperty("gdt.ad.server", "http://127.0.0.1:" + server.getAddress().getPort());
        ImageView image = new ImageView(activity);
        // The loaders get id 7, which names this ImageView, the view that should receive the
        // downloaded image.
        image.setId(7);
        container.addView(image);

        TP_GDTAdUtil.loadGdtAd(activity, container, 7, nativeListener);
        TP_GDTAdUtil.loadGdtExitAd(activity, container, 7, nativeListener);
        TP_GDTAdUtil.loadGdOpentAd(activity, container, 7, nativeListener);
        // Polls for up to 500 × 20 ms = 10 s, until three distinct paths have been requested and
        // the image holds a BitmapDrawable; idling the main looper each round runs the tasks
        // posted to it.
        for (int i = 0; i < 500 && (paths.size() < 3 || !(image.getDrawable() instanceof BitmapDrawable)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        // The stub builds each URL as server + "/" + posId + ".png", so the ids feed, exit and
        // open each request one path.
        assertEquals(Set.of("/feed.png", "/exit.png", "/open.png"), paths);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertTrue(logged("GDTNativeAdDataRef", "exposure reported"));
        // The stub's getAppStatus always returns 0; only the first of the loads' callbacks is
        // checked.
        assertEquals("loaded 0", events.get(0));
        // The handler from onGDTNativeAdLoaded should report the click through the ad's onClicked,
        // which the stub logs.
        click.onClick(image);
        assertTrue(logged("GDTNativeAdDataRef", "click reported"));
    }

    @Test
    public void nativeAdFailuresReachTheListenerOrAToast() {
        // System properties outlive a test, so the server URL set by the native test is cleared
        // here; without it the stub loader fails with 501.
        System.clearProperty("gdt.ad.server");
        TP_GDTAdUtil.loadGdtAd(activity, container, 1, nativeListener);
        assertEquals(List.of("fail 501"), events);

        // A null app id makes the stub loader throw IllegalStateException, and TP_GDTAdUtil is
        // expected to show this toast.
        TP_GDTAdUtil.APPId = null;
        TP_GDTAdUtil.loadGdtAd(activity, container, 1, nativeListener);
        assertEquals("GDTNativeAd load error", ShadowToast.getTextOfLatestToast());
    }
}
