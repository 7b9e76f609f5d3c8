// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): full-screen ad callbacks.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}
}
