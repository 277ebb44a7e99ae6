// Stand-in for the GDT ad SDK's native ad data, with no ad network behind it.
package com.qq.e.gdtnativead;

import android.util.Log;
import android.view.View;

public class GDTNativeAdDataRef {
    private static final String TAG = "GDTNativeAdDataRef";
    private static final int APP_STATUS_NONE = 0;

    private final String imgUrl;

    GDTNativeAdDataRef(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Always 0 in this stub; the SDK returns the advertised app's download or install state.
     */
    public int getAppStatus() {
        return APP_STATUS_NONE;
    }

    public void onExposured(View view) {
        Log.i(TAG, "exposure reported: " + imgUrl);
    }

    public void onClicked() {
        Log.i(TAG, "click reported: " + imgUrl);
    }
}
