// Stand-in for the GDT ad SDK's banner view, with no ad network behind it.
package com.qq.e.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final int ERROR_NO_ID = 400;

    private final String appId;
    private final String posId;
    private AdListener listener;

    /**
     * This stub ignores the size argument, whereas the SDK uses it to size the banner.
     */
    public AdView(Activity activity, AdSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void fetchAd(AdRequest request) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAd(ERROR_NO_ID);
        } else {
            listener.onAdReceiv();
        }
    }
}
