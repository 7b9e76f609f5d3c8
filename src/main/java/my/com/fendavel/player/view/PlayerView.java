/*
 * A FrameLayout that hosts one player view at a time at child index 0 and gates touch input to it.
 * It switches between an ExoPlayer view it inflates itself and a Dailymotion view taken from
 * PlayerViewHolder. The constructor reads the surface type and default player from XML attributes
 * and shows the matching player at once. Each show method removes whatever sits at index 0, adds
 * its view full-size, records playerType and makes any overlay set earlier visible. Touch events
 * reach children only after enableTouch; until then dispatchTouchEvent consumes them.
 */
package my.com.fendavel.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import my.com.fendavel.player.PlayerViewHolder;
import my.com.fendavel.player.R;

public final class PlayerView extends FrameLayout {

    /**
     * Set through setOverlay; this class never adds it as a child and only makes it visible after
     * a player is attached.
     */
    private View overlay;

    private final Context context;

    // surface type: 0 inflates no player view, 2 a TextureView, any other value a SurfaceView
    private int surfaceType = 1;

    private LayoutInflater inflater;

    private com.google.android.exoplayer2.ui.PlayerView exoPlayerView;

    private com.dailymotion.player.android.sdk.PlayerView dailymotionPlayerView;

    // default player: 1 ExoPlayer, any other value the Dailymotion player
    private int defaultPlayer = 1;

    // player type: 1 ExoPlayer, 2 Dailymotion player, -1 none shown yet
    private int playerType = -1;

    /**
     * Boxed Boolean, set to false in the constructor before any touch can arrive, so the unboxing
     * in dispatchTouchEvent has a value.
     */
    private Boolean touchEnabled;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchEnabled = false;
        this.context = context;

        // Attributes are optional; without them surfaceType stays 1 (SurfaceView layout) and
        // defaultPlayer stays 1 (ExoPlayer).
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerView);
            // If reading fails, the exception is dropped and the fields keep their defaults or the
            // first value already read; recycle still runs in finally.
            try {
                this.surfaceType = typedArray.getInt(R.styleable.PlayerView_surface_type, surfaceType);
                this.defaultPlayer = typedArray.getInt(R.styleable.PlayerView_defaultPlayer, defaultPlayer);
            } catch (Exception e) {

            } finally {
                typedArray.recycle();
            }

        }

        // Example: defaultPlayer 1 shows ExoPlayer; 2 or any other value tries the Dailymotion
        // view, which shows nothing if PlayerViewHolder holds none.
        if (defaultPlayer == 1) {
            showExoPlayer();
        } else {
            showDailymotionPlayer();
        }

    }

    public void showDailymotionPlayer() {
        // When the holder has no view, nothing changes: the current child and playerType stay as
        // they were.
        if (PlayerViewHolder.INSTANCE.getPlayerView() != null) {
            dailymotionPlayerView = PlayerViewHolder.INSTANCE.getPlayerView();
            // A view can have only one parent, so it is detached from any other container before
            // it is added here.
            if (dailymotionPlayerView.getParent() != null && dailymotionPlayerView.getParent() != this) {
                ((ViewGroup) dailymotionPlayerView.getParent()).removeView(dailymotionPlayerView);
            }
            // The child at index 0, normally the previous player, is removed so that only one
            // player occupies the slot.
            if (getChildCount() > 0) {
                removeViewAt(0);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            addView(dailymotionPlayerView, 0, params);
            this.playerType = 2;
            if (this.overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showExoPlayer() {
        // ExoPlayer is already shown, so the method returns without removing and re-adding it.
        if (playerType == 1 && getChildCount() > 0) {
            return;
        }
        // The view is inflated once and kept, so switching back from Dailymotion reuses the same
        // instance.
        if (exoPlayerView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (surfaceType != 0) {
                // Inflated with a null root, so its layout params come from the addView call
                // below.
                exoPlayerView = (com.google.android.exoplayer2.ui.PlayerView) inflater.inflate(surfaceType == 2
                        ? R.layout.view_astro_exo_player_texture : R.layout.view_astro_exo_player_surface, null);
            }
        }
        // surfaceType 0 inflates no view, so there is nothing to show and the current child stays.
        if (exoPlayerView == null) {
            return;
        }

        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        addView(exoPlayerView, 0, params);
        this.playerType = 1;
        if (this.overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }


    public void setOverlay(View overlay) {
        this.overlay = overlay;
    }

    public void disableTouch() {
        this.touchEnabled = false;
    }

    public void enableTouch() {
        this.touchEnabled = true;
    }

    /**
     * While touch is disabled, each event is reported as handled without reaching the children, so
     * taps on the player are ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            return true;
        }
    }

    public int getCurrentPlayerType() {
        return playerType;
    }

    /**
     * Returns the ExoPlayer view for type 1 and also for -1; in the -1 case it can be null when
     * nothing was ever inflated.
     */
    public View getPlayerView() {
        if (playerType == 2) {
            return dailymotionPlayerView;
        }
        return exoPlayerView;
    }
}
