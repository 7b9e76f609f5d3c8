/*
 * Builds and configures a playback notification around the wrapped player. It takes its text,
 * image and tap intent from a NotificationContent, and turns notification events and button
 * presses into PlaybackCallbacks calls. The constructor creates the NotificationManager, sets its
 * display options, and attaches the player and a control dispatcher; hide and setOngoing then act
 * on that manager. A user dismissal is stored in the dismissed flag.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

import my.com.fendavel.player.PlayerWrapper;

public class NotificationController {
    /**
     * Created once by the constructor and used for every later change to the notification.
     */
    private NotificationManager manager;

    /**
     * Called from the notification listener and the control dispatcher built in the constructor.
     */
    public interface PlaybackCallbacks {
        void onSkipNext();
        void onNotificationCancelled2(int notificationId);
        void onError(String tag, Throwable e);
        void onNotificationPosted2(int notificationId, Notification notification, boolean ongoing);
        void onPlay();
        void onPause();
        void onSkipPrevious();
        void onSeek(long positionMs);
    }

    /**
     * Read through the content adapter on each request rather than copied, so the manager receives
     * whatever values it returns at that moment.
     */
    public interface NotificationContent {
        @Nullable PendingIntent contentIntent();
        @Nullable String contentText();
        @Nullable Bitmap contentBitmap();
        String contentTitle();
    }

    /**
     * Set by a user dismissal or by setDismissed; while it is true, onNotificationPosted reports a
     * cancellation instead of a post.
     */
    private boolean dismissed = false;

    public void hide() {
        if(null != manager) {
            manager.invalidate();
        }
    }

    public void setOngoing(Boolean ongoing) {
        if(null != manager) {
            manager.setOngoing(ongoing);
        }
    }

    public void setDismissed(Boolean dismissed) {
        this.dismissed = dismissed;
    }

    public NotificationController(Context context, String channelId, int notificationId, NotificationContent content, PlaybackCallbacks playbackCallbacks, PlayerWrapper player) {

        manager = new NotificationManager(context, channelId, notificationId, new NotificationManager.ContentAdapter() {

            @Nullable
            @Override
            public Bitmap getCurrentBitmap(Player player, NotificationManager.BitmapCallback callback) {
                // The bitmap is returned at once; the callback argument is never used, so no image
                // arrives later.
                return content.contentBitmap();
            }

            @Nullable
            @Override
            public String getCurrentContentText(Player player) {
                return content.contentText();
            }

            @Override
            public String getCurrentContentTitle(Player player) {
                return content.contentTitle();
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                return content.contentIntent();
            }

            @Override
            public CharSequence getCurrentSubText(Player player) {
                // SubTextProvider returns null, so no subtext is shown.
                return SubTextProvider.buildSubText(this, player);
            }

        }, new NotificationManager.NotificationListener() {

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                if (dismissedByUser) {
                    // Remember the dismissal so that later posts are reported as cancelled.
                    setDismissed(true);
                }

                // The caller hears of the cancellation whether or not the user caused it.
                playbackCallbacks.onNotificationCancelled2(notificationId);
            }

            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Only setDismissed(false) clears this flag, and until then every post is relayed
                // as a cancellation.
                if(dismissed) {
                    playbackCallbacks.onNotificationCancelled2(notificationId);
                } else {
                    playbackCallbacks.onNotificationPosted2(notificationId, notification, ongoing);
                }
            }

            @Override
            public void onNotificationError(String tag, Throwable throwable) {
                playbackCallbacks.onError(tag, throwable);
            }
        });
        manager.setBadgeIconType(0);
        manager.setPriority(-1);
        manager.setVisibility(1);
        manager.setUseNavigationActions(true);
        manager.setUseStopAction(false);
        manager.setOngoing(false);
        manager.setFastForwardIncrementMs(0);
        manager.setRewindIncrementMs(0);
        manager.setPlayer(player.getPlayer());
        // Every control action from the notification goes through this dispatcher, and each
        // override returns true after handing the action on.
        manager.setControlDispatcher(new DefaultControlDispatcher() {
            @Override
            public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                // Seeks are sorted by window, and the player is not moved here. For example, with
                // the current window at 3, a seek to window 4 becomes onSkipNext, to 2 becomes
                // onSkipPrevious, and to 3 becomes onSeek with the position.
                if(windowIndex > player.getCurrentWindowIndex()) {
                    playbackCallbacks.onSkipNext();
                }
                else if(windowIndex < player.getCurrentWindowIndex()) {
                    playbackCallbacks.onSkipPrevious();
                }
                else playbackCallbacks.onSeek(positionMs);
                return true;
            }

            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                // Play and pause go to the callbacks and are not applied to the player, so the
                // caller decides whether playback state changes.
                if(playWhenReady) {
                    playbackCallbacks.onPlay();
                }
                else playbackCallbacks.onPause();
                return true;
            }

            @Override
            public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
                // Unlike the cases above, repeat, shuffle and stop act directly on the player.
                player.setRepeatMode(repeatMode);
                return true;
            }

            @Override
            public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
                player.setShuffleModeEnabled(shuffleModeEnabled);
                return true;
            }

            @Override
            public boolean dispatchStop(Player player, boolean reset) {
                player.stop(reset);
                return true;
            }
        });
    }
}
