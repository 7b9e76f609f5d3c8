package app.notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

/**
 * Only static helpers live here; both arguments are ignored.
 */
public final class SubTextProvider {
    /**
     * Always returns null, so the notification shows no subtext.
     */
    @Nullable
    public static CharSequence buildSubText(NotificationManager.ContentAdapter content, Player player) {
        return null;
    }
}
