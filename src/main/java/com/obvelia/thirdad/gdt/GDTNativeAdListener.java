/*
 * Failure delivers just an error code, e.g. 501 when the native ad loader has no ad server set.
 */
package com.obvelia.thirdad.gdt;

import android.view.View;

/** The app's native ad listener; on load it gets the app status and the click handler. */
public interface GDTNativeAdListener {
    void onGDTNativeAdLoaded(int appStatus, View.OnClickListener onClickListener);

    void onGDTNativeAdFail(int errorCode);
}
