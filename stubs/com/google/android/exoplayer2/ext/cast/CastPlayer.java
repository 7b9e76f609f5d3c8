// Stand-in for ExoPlayer's cast extension CastPlayer (extension-cast is not served): an idle player
// with no cast session. It plays nothing and loads no items; the session never becomes available.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class CastPlayer extends BasePlayer {
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;

    public CastPlayer(CastContext castContext) {}

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    /**
     * There is no cast session, so no items are loaded and the result is null. The items are
     * com.google.android.gms.cast.MediaQueueItem; play-services-cast is not on the class path yet,
     * so they are typed as Object here.
     */
    public Object loadItems(Object[] items, int startIndex, long positionMs, int repeatMode) {
        return null;
    }

    @Override public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    @Override public void addListener(Listener listener) { listeners.add(listener); }
    @Override public void removeListener(Listener listener) { listeners.remove(listener); }
    @Override public void addListener(EventListener listener) { eventListeners.add(listener); }
    @Override public void removeListener(EventListener listener) { eventListeners.remove(listener); }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
    @Override public int getRepeatMode() { return repeatMode; }
    @Override public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
    @Override public boolean getShuffleModeEnabled() { return false; }
    @Override public void setShuffleModeEnabled(boolean enabled) {}
    @Override public boolean isDeviceMuted() { return false; }
    @Override public void setDeviceMuted(boolean muted) {}
    @Override public int getDeviceVolume() { return 0; }
    @Override public void setDeviceVolume(int volume) {}
    @Override public void increaseDeviceVolume() {}
    @Override public void decreaseDeviceVolume() {}
    @Override public boolean isLoading() { return false; }
    @Override public boolean isPlayingAd() { return false; }
    @Override public ExoPlaybackException getPlayerError() { return null; }
    @Override public MediaMetadata getMediaMetadata() { return MediaMetadata.EMPTY; }
    @Override public PlaybackParameters getPlaybackParameters() { return PlaybackParameters.DEFAULT; }
    @Override public void setPlaybackParameters(PlaybackParameters parameters) {}
    @Override public Commands getAvailableCommands() { return Commands.EMPTY; }
    @Override public Timeline getCurrentTimeline() { return Timeline.EMPTY; }
    @Override public AudioAttributes getAudioAttributes() { return AudioAttributes.DEFAULT; }
    @Override public DeviceInfo getDeviceInfo() { return DeviceInfo.UNKNOWN; }
    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }
    @Override public TrackSelectionArray getCurrentTrackSelections() { return new TrackSelectionArray(); }
    @Override public VideoSize getVideoSize() { return VideoSize.UNKNOWN; }
    @Override public float getVolume() { return 1f; }
    @Override public void setVolume(float volume) {}
    @Override public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    @Override public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }
    @Override public int getCurrentPeriodIndex() { return 0; }
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public int getPlaybackState() { return STATE_IDLE; }
    @Override public int getPlaybackSuppressionReason() { return PLAYBACK_SUPPRESSION_REASON_NONE; }
    @Override public List<Metadata> getCurrentStaticMetadata() { return Collections.emptyList(); }
    @Override public List<Cue> getCurrentCues() { return Collections.emptyList(); }
    @Override public long getBufferedPosition() { return 0; }
    @Override public long getContentBufferedPosition() { return 0; }
    @Override public long getContentPosition() { return 0; }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getDuration() { return C.TIME_UNSET; }
    @Override public long getTotalBufferedDuration() { return 0; }
    @Override public void setMediaItems(List<MediaItem> items, boolean resetPosition) {}
    @Override public void setMediaItems(List<MediaItem> items, int startWindowIndex, long startPositionMs) {}
    @Override public void addMediaItems(int index, List<MediaItem> items) {}
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {}
    @Override public void removeMediaItems(int fromIndex, int toIndex) {}
    @Override public void prepare() {}
    @Override public void seekTo(int windowIndex, long positionMs) {}
    @Override public void stop(boolean reset) { playWhenReady = false; }
    @Override public void release() { sessionAvailabilityListener = null; }
    @Override public void clearVideoSurface() {}
    @Override public void clearVideoSurface(Surface surface) {}
    @Override public void setVideoSurface(Surface surface) {}
    @Override public void setVideoSurfaceHolder(SurfaceHolder holder) {}
    @Override public void clearVideoSurfaceHolder(SurfaceHolder holder) {}
    @Override public void setVideoSurfaceView(SurfaceView view) {}
    @Override public void clearVideoSurfaceView(SurfaceView view) {}
    @Override public void setVideoTextureView(TextureView view) {}
    @Override public void clearVideoTextureView(TextureView view) {}
}
