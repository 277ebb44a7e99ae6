// Stand-in for the GDT ad SDK's splash ad, with no ad network behind it: a solid placeholder.
package com.qq.e.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private static final int ERROR_NO_ID = 400;
    private static final long SHOW_MILLIS = 3000;

    public SplashAd(Activity activity, final ViewGroup container, String appId, String posId,
            final SplashAdListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onAdFailed(ERROR_NO_ID);
            return;
        }
        // A solid-colour view stands in for a fetched ad and is always dismissed after a fixed
        // three seconds, unlike the real SDK, which shows a downloaded ad.
        final View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(placeholder);
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }
}
