// Stand-in for the GDT ad SDK's native ad loader, with no ad network behind it. Its ads' images
// come from the http base URL in the system property gdt.ad.server.
package com.qq.e.gdtnativead;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GDTNativeAd {
    private static final int ERROR_NO_AD = 501;

    private final String appId;
    private final String posId;
    private final GDTNativeAdListener listener;

    public GDTNativeAd(Context context, String appId, String posId, GDTNativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub answers synchronously, inside this call, with count ads that share one image URL;
     * the SDK answers after requesting ads from its server.
     */
    public void loadAd(int count) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalStateException("no app id");
        }
        String server = System.getProperty("gdt.ad.server");
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(posId)) {
            listener.onGDTNativeAdFail(ERROR_NO_AD);
            return;
        }
        List<GDTNativeAdDataRef> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new GDTNativeAdDataRef(server + "/" + posId + ".png"));
        }
        listener.onGDTNativeAdLoaded(ads);
    }

    public interface GDTNativeAdListener {
        void onGDTNativeAdLoaded(List<GDTNativeAdDataRef> ads);

        void onGDTNativeAdFail(int errorCode);

        void onGDTNativeAdDataSetChanged(GDTNativeAdDataRef ad);
    }
}
