/*
 * Shows a Baidu SDK banner inside a layout the caller supplies, using an API key and banner ad id
 * held in static fields. The fields are read when each banner is built, so init must run before
 * showBannerAD for new ids to apply. The listener only logs each ad event.
 */
package com.obvelia.thirdad.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.appx.BDBannerAd;

public class TP_BaiduAdUtil {
    private static final String TAG = TP_BaiduAdUtil.class.getSimpleName();

    private static String apiKey = "YOUR_BAIDU_API_KEY";

    private static String bannerAdId = "YOUR_BAIDU_BANNER_AD_ID";

    /**
     * Replaces both ids for every banner built after this call; the arguments are stored as given,
     * null included.
     */
    public static void init(String apiKey, String bannerAdId) {
        TP_BaiduAdUtil.apiKey = apiKey;
        TP_BaiduAdUtil.bannerAdId = bannerAdId;
    }

    /**
     * Each call builds a new banner and appends it to layoutAd without removing existing children,
     * so repeated calls stack several banners in one layout.
     */
    public static void showBannerAD(final Activity activity, ViewGroup layoutAd) {
        Log.e(TAG, "执行百度广告");

        BDBannerAd bannerAdView = new BDBannerAd(activity,
                apiKey, bannerAdId);
        // No callback retries, hides or removes the view, so a failed load leaves an empty banner
        // view in the layout.
        bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {
            @Override
            public void onAdvertisementDataDidLoadFailure() {
                Log.e(TAG, "load failure");
            }

            @Override
            public void onAdvertisementDataDidLoadSuccess() {
                Log.e(TAG, "load success");
            }

            @Override
            public void onAdvertisementViewDidClick() {
                Log.e(TAG, "on click");
            }

            @Override
            public void onAdvertisementViewDidShow() {
                Log.e(TAG, "on show");
            }

            @Override
            public void onAdvertisementViewWillStartNewIntent() {
                Log.e(TAG, "leave app");
            }
        });
        layoutAd.addView(bannerAdView);

        layoutAd.invalidate();
    }
}
