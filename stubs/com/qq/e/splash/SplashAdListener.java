// Stand-in for the GDT ad SDK's splash listener.
package com.qq.e.splash;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(int errorCode);

    void onAdPresent();
}
