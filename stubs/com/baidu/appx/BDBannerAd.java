// Stand-in for the Baidu ad SDK's banner, with no ad network behind it.
package com.baidu.appx;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class BDBannerAd extends FrameLayout {
    private final String apiKey;
    private final String adId;
    private BannerAdListener listener;

    public BDBannerAd(Activity activity, String apiKey, String adId) {
        super(activity);
        this.apiKey = apiKey;
        this.adId = adId;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Success or failure here depends only on whether both ids are non-empty: no ad is
        // requested, unlike the real SDK, which loads ads over the network.
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(adId)) {
            listener.onAdvertisementDataDidLoadFailure();
        } else {
            listener.onAdvertisementDataDidLoadSuccess();
            listener.onAdvertisementViewDidShow();
        }
    }

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }
}
