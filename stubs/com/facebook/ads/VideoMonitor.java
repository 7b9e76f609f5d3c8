// Stand-in for com.facebook.ads.VideoMonitor, which audience-network-sdk 5.8.0 (served) lacks:
// initialising it does nothing; there is no video ad monitoring.
package com.facebook.ads;

import android.content.Context;

public final class VideoMonitor {
    private VideoMonitor() {}

    public static void initialize(Context context) {}
}
