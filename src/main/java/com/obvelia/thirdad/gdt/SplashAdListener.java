/*
 * Failure carries a code, e.g. 400 when the app id or the splash id is empty.
 */
package com.obvelia.thirdad.gdt;

/** The app's listener, to which TP_GDTAdUtil.loadSplashAd forwards the splash ad's results. */
public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(int errorCode);

    void onAdPresent();
}
