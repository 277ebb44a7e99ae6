/*
 * Wraps the GDT SDK to show three kinds of ad: a banner placed in a container, a splash ad whose
 * events are relayed to a caller listener, and native ads whose first item's image is loaded into
 * a view inside a container. Every loader reads the app id and position ids from public static
 * fields at call time, so init (or direct assignment) must come first. The three public native
 * loaders differ only in which position id they pass to loadNativeAd.
 */
package com.obvelia.thirdad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;
import com.qq.e.gdtnativead.GDTNativeAd;
import com.qq.e.gdtnativead.GDTNativeAdDataRef;
import com.qq.e.splash.SplashAd;

import java.util.List;

public class TP_GDTAdUtil {
    private static final String TAG = TP_GDTAdUtil.class.getSimpleName();

    /**
     * Public and mutable, so any code can change an id between loads; nothing caches these values.
     */
    public static String APPId = "YOUR_GDT_APP_ID";
    public static String BannerPosId = "YOUR_GDT_BANNER_POS_ID";
    public static String SplashPosId = "YOUR_GDT_SPLASH_POS_ID";
    public static String GDTNativeAdPosId = "YOUR_GDT_NATIVE_POS_ID";
    public static String GDTNativeAdEXITPosId = "YOUR_GDT_NATIVE_EXIT_POS_ID";
    public static String GDTNativeAdOPENPosId = "YOUR_GDT_NATIVE_OPEN_POS_ID";

    /**
     * Replaces all six ids at once; the arguments are stored as given, null included.
     */
    public static void init(String APPId, String BannerPosId, String SplashPosId, String GDTNativeAdPosId, String GDTNativeAdEXITPosId, String GDTNativeAdOPENPosId) {
        TP_GDTAdUtil.APPId = APPId;
        TP_GDTAdUtil.BannerPosId = BannerPosId;
        TP_GDTAdUtil.SplashPosId = SplashPosId;
        TP_GDTAdUtil.GDTNativeAdPosId = GDTNativeAdPosId;
        TP_GDTAdUtil.GDTNativeAdEXITPosId = GDTNativeAdEXITPosId;
        TP_GDTAdUtil.GDTNativeAdOPENPosId = GDTNativeAdOPENPosId;
    }

    /**
     * The container is cleared before the new banner is added, so repeated calls keep one banner
     * view instead of stacking them.
     */
    public static void showBannerAD(final Activity activity, final ViewGroup bannerContainer) {
        final AdView bannerAD = new AdView(activity, AdSize.BANNER, APPId, BannerPosId);
        // Both onNoAd overloads only log, one of them with the SDK error code; a failed load
        // leaves the empty banner in place.
        bannerAD.setAdListener(new AdListener() {

            @Override
            public void onNoAd() {
                Log.i("admsg:", "Banner AD LoadFail");
            }

            @Override
            public void onBannerClosed() {
                Log.i("admsg:", "Banner AD Closed");
            }

            @Override
            public void onAdReceiv() {
                Log.i("admsg:", "Banner AD Ready to show");
            }

            @Override
            public void onAdExposure() {
                Log.i("admsg:", "Banner AD Exposured");
            }

            @Override
            public void onAdClicked() {
                Log.i("admsg:", "Banner AD Clicked");
            }

            @Override
            public void onNoAd(int errorCode) {
                Log.i("admsg:", "Banner AD onNoAd:::" + errorCode);
            }
        });
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAD);
        // The fetch starts only after the view is attached to the container.
        bannerAD.fetchAd(new AdRequest());
    }

    /**
     * The SplashAd object is not kept by this class; its three callbacks are forwarded to
     * splashAdListener, and each one checks for null, so a caller may pass no listener and the
     * events are dropped.
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, final SplashAdListener splashAdListener) {
        new SplashAd(activity, container, APPId, SplashPosId,
                new com.qq.e.splash.SplashAdListener() {

                    @Override
                    public void onAdDismissed() {
                        if (splashAdListener != null) {
                            splashAdListener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        if (splashAdListener != null) {
                            splashAdListener.onAdFailed(errorCode);
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        if (splashAdListener != null) {
                            splashAdListener.onAdPresent();
                        }
                    }

                });
    }

    public static void loadGdtAd(Context context, ViewGroup container, int imageId, final GDTNativeAdListener gdtNativeAdListener) {
        loadNativeAd(context, GDTNativeAdPosId, container, imageId, gdtNativeAdListener);
    }

    /**
     * Same path as loadGdtAd but with the exit position id, logged first.
     */
    public static void loadGdtExitAd(Context context, ViewGroup container, int imageId, final GDTNativeAdListener gdtNativeAdListener) {
        Log.e(TAG, "显示退屏广告");
        loadNativeAd(context, GDTNativeAdEXITPosId, container, imageId, gdtNativeAdListener);
    }

    public static void loadGdOpentAd(Context context, ViewGroup container, int imageId, final GDTNativeAdListener gdtNativeAdListener) {
        loadNativeAd(context, GDTNativeAdOPENPosId, container, imageId, gdtNativeAdListener);
    }

    /**
     * Requests one native ad for nativeAdId, loads its image into the view with id imageId,
     * reports exposure against container, and then gives the caller the app status together with a
     * click listener. This method attaches that listener to no view; the caller must do that for
     * clicks to reach onClicked.
     */
    private static void loadNativeAd(Context context, String nativeAdId, final ViewGroup container, final int imageId, final GDTNativeAdListener gdtNativeAdListener) {
        // Bound to container, so aq.id(imageId) finds the image view among the container's
        // descendants.
        final AQuery aq = new AQuery(container);
        GDTNativeAd gdtNativeAd = new GDTNativeAd(context, APPId, nativeAdId, new GDTNativeAd.GDTNativeAdListener() {
            @Override
            public void onGDTNativeAdLoaded(List<GDTNativeAdDataRef> gdtNativeAdDataRefs) {
                // A null or empty list shows nothing and calls no caller method, so the caller
                // gets neither a success nor a failure.
                if (gdtNativeAdDataRefs != null && gdtNativeAdDataRefs.size() > 0) {
                    Log.e(TAG, "GDTNativeAd refreshed size:::" + gdtNativeAdDataRefs.size());
                    final GDTNativeAdDataRef gdtNativeAdData = gdtNativeAdDataRefs.get(0);
                    // With AQuery's image(url, memCache, fileCache), this skips the memory cache
                    // and keeps the file cache.
                    aq.id(imageId).image(gdtNativeAdData.getImgUrl(), false, true);
                    // Exposure is reported as soon as the image request starts, not after the
                    // image has arrived.
                    gdtNativeAdData.onExposured(container);
                    if (gdtNativeAdListener != null) {
                        // The click listener holds this ad's data, so each click is reported
                        // against this ad.
                        gdtNativeAdListener.onGDTNativeAdLoaded(gdtNativeAdData.getAppStatus(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gdtNativeAdData.onClicked();
                            }
                        });
                    }
                }
            }

            @Override
            public void onGDTNativeAdFail(int errorCode) {
                Log.e(TAG, "GDTNativeAd load failed:::" + errorCode);
                if (gdtNativeAdListener != null) {
                    gdtNativeAdListener.onGDTNativeAdFail(errorCode);
                }
            }

            @Override
            public void onGDTNativeAdDataSetChanged(GDTNativeAdDataRef gdtNativeAdDataRef) {
                Log.e(TAG, "onGDTNativeAdDataSetChanged");
            }
        });

        // Only one ad is requested, matching the callback's use of index 0 alone.
        int count = 1;
        try {
            gdtNativeAd.loadAd(count);
        } catch (Exception e) {
            Toast.makeText(context, "GDTNativeAd load error", Toast.LENGTH_SHORT).show();
        }
    }
}
