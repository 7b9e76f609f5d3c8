/*
 * Binds a now-playing row to a playout and a subtitle string. The constructor maps seven views,
 * keeps the root LinearLayout in its own private field, clears binding tags and marks everything
 * dirty. Setters store the value, set bit 0x1 or 0x2 and request a rebind. executeBindings then
 * walks from playout to its song to fill the artist, track and like icon, and sets the subtitle
 * text separately.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class NowPlayingBinding extends NowPlayingBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are views located by id. Slots 0 to 4 are the root and the four views
        // found by binding tag.
        sViewsWithIds.put(R.id.now_playing_relative_layout_65e, 5);
        sViewsWithIds.put(R.id.now_playing_image_view_3d7, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public NowPlayingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NowPlayingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.likeButton.setTag(null);
        // The root is not one of the base class constructor's arguments, so this class casts and
        // stores it itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.title.setTag(null);
        this.titlePlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is invalidate-all and is part of both masks, 0x5 and 0x6, in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 selects the playout and id 62 the subtitle, and any other id returns false.
        if (59 == variableId) {
            setPlayout((my.com.fendavel.radiox.core.apis.radioactive.models.Playout) variable);
        }
        else if (62 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayout(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.Playout Playout) {
        this.playout = Playout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps a setter call made during this
            // pass from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String playoutSongTrack = null;
        my.com.fendavel.radiox.core.apis.radioactive.models.Playout playout = this.playout;
        java.lang.String subtitle = this.subtitle;
        int likeIconRes = 0;
        java.lang.String playoutSongArtist = null;
        boolean playoutSongLiked = false;
        android.graphics.drawable.Drawable likeIconDrawable = null;
        my.com.fendavel.radiox.core.apis.radioactive.models.Playout.Song playoutSong = null;

        // Mask 0x5 means playout or invalidate-all. A null playout, or a playout whose song is
        // null, leaves track and artist null and liked false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (playout != null) {
                    // read playout.song
                    playoutSong = playout.getSong();
                }

                if (playoutSong != null) {
                    // read playout.song.track
                    playoutSongTrack = playoutSong.getTrack();
                    // read playout.song.liked
                    playoutSongLiked = playoutSong.getLiked();
                    // read playout.song.artist
                    playoutSongArtist = playoutSong.getArtist();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(playoutSongLiked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: a song whose getLiked returns true gives ic_like_filled. Otherwise,
                // including when the song is missing, ic_like is used.
                likeIconRes = ((playoutSongLiked) ? (R.drawable.ic_like_filled) : (R.drawable.ic_like));

                // The drawable is resolved with the like button's own context, the view it is then
                // applied to.
                likeIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(likeButton.getContext(), likeIconRes);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setImageSrc(this.likeButton, likeIconDrawable);
            // The artist goes to title and the track to titlePlayer, and null values clear both
            // texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, playoutSongArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titlePlayer, playoutSongTrack);
        }
        // Mask 0x6 means subtitle or invalidate-all. A subtitle change leaves the song views
        // alone, and a playout change leaves the subtitle alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playout
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
