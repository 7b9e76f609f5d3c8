/*
 * Binds an audio clip model and five nullable Boolean flags onto the views of an audio detail
 * layout. Each setter stores its value, sets one bit in mDirtyFlags under the instance lock,
 * notifies its property id and requests a rebind. executeBindings later takes and clears those
 * bits and rewrites only the views that depend on a set bit. The 0x40 bit means a full refresh and
 * is part of every mask, so the invalidateAll call at the end of construction makes the first pass
 * write every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class AudioClipDetailBinding extends AudioPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to fixed slots 9–14 of the array that mapBindings fills. The constructor
     * casts each slot to the view type the parent expects, so changing a slot number here needs
     * the matching change in the constructor's cast list.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.controls_layout, 9);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.container, 10);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.done_button, 11);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.delete_button, 12);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.progress_bar, 13);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.save_layout, 14);
    }

    public AudioClipDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indexes 0 through 14, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the slots in the order the parent constructor takes its views. A cast throws
     * ClassCastException if the layout holds a different view type at that slot.
     */
    private AudioClipDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only views taken from slots 0–8 have their tags cleared; the views found through
        // sViewsWithIds at slots 9–14 are left as they are.
        this.artwork.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.progressContainer.setTag(null);
        this.shareButton.setTag(null);
        this.favouriteButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single full-refresh bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending individual bits are dropped, since 0x40
                // alone already passes every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves 0x40 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setAudioClip((my.com.fendavel.radiox.core.models.AudioClipModel) variable);
        }
        else if (50 == variableId) {
            setLive((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setPaused((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setPlaying((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setFavourite((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setMuted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel AudioClip) {
        // The field is written before the bit is set under the lock, and executeBindings reads it
        // after taking the same lock, so a pass that sees this bit reads this value or a later
        // one.
        this.mAudioClip = AudioClip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setLive(@Nullable Boolean Live) {
        // Bit 0x2 only affects titleText's visibility.
        this.mLive = Live;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPaused(@Nullable Boolean Paused) {
        // Bit 0x4 feeds pauseButton and, through the 0x74 mask, the remove-from-folder and
        // delete-episode row icons.
        this.mPaused = Paused;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPlaying(@Nullable Boolean Playing) {
        // Bit 0x8 only affects playButton's visibility.
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setFavourite(@Nullable Boolean Favourite) {
        // Bit 0x10 drives favouriteButton and every row icon, since favourite decides the shared
        // edit visibility.
        this.mFavourite = Favourite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setMuted(@Nullable Boolean Muted) {
        // Bit 0x20 drives shareButton's visibility and the add-to-folder row icon.
        this.mMuted = Muted;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside a bound object never marks
        // anything dirty. A new clip reaches the views only through setAudioClip.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.models.AudioClipModel audioClip = mAudioClip;
        java.lang.Boolean live = mLive;
        // Locals start at null or 0. A value is computed and later written under the same mask, so
        // a default is never written over a view whose input did not change.
        java.lang.String artworkImageURL = null;
        java.lang.String subtitleTextTitle = null;
        java.lang.String subtitleTextText = null;
        int liveTitleTextVisibility = 0;
        java.lang.Boolean favourite = mFavourite;
        int pausedPauseButtonVisibility = 0;
        java.lang.Boolean playing = mPlaying;
        int playingPlayButtonVisibility = 0;
        java.lang.Boolean muted = mMuted;
        int favouriteFavouriteButtonVisibility = 0;
        java.lang.Boolean paused = mPaused;
        int mutedShareButtonVisibility = 0;

        if ((dirtyFlags & 0x41L) != 0) {



                // Mask 0x41 matches a changed clip or a full refresh. With a null clip the three
                // strings stay null and are passed on to the image loader and text views as null.
                if (audioClip != null) {
                    // read audioClip.displayTitle
                    subtitleTextTitle = audioClip.getDisplayTitle();
                    // read audioClip.category
                    subtitleTextText = audioClip.getCategory();
                    // read audioClip.imageURL
                    artworkImageURL = audioClip.getImageURL();
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {



                // read live ? View.VISIBLE : View.GONE
                liveTitleTextVisibility = androidx.databinding.ViewDataBinding.safeUnbox(live) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x44L) != 0) {



                // read paused ? View.VISIBLE : View.GONE
                pausedPauseButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(paused) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {



                // read playing ? View.VISIBLE : View.GONE
                playingPlayButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(playing) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {



                // read favourite ? View.VISIBLE : View.GONE
                favouriteFavouriteButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(favourite) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {



                // read muted ? View.VISIBLE : View.GONE
                mutedShareButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(muted) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x41L) != 0) {

            BindingAdapters.loadImageUri(this.artwork, artworkImageURL);
            // The clip's category goes into subtitleText and its display title into timeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, subtitleTextTitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.playButton.setVisibility(playingPlayButtonVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.pauseButton.setVisibility(pausedPauseButtonVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.shareButton.setVisibility(mutedShareButtonVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.favouriteButton.setVisibility(favouriteFavouriteButtonVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.titleText.setVisibility(liveTitleTextVisibility);
        }
        // Row icons: favourite is the edit mode, paused allows delete, muted allows add-to-folder.
        if ((dirtyFlags & 0x74L) != 0) {
            // Mask 0x74 is paused, favourite and muted plus the full-refresh bit. Example:
            // favourite false, paused true, muted true gives editVisibility GONE, so rearrange,
            // remove and delete are hidden and add-to-folder is VISIBLE. With favourite true and
            // the same flags, rearrange, remove and delete show and add-to-folder is hidden.
            int editVisibility = androidx.databinding.ViewDataBinding.safeUnbox(favourite) ? android.view.View.VISIBLE : android.view.View.GONE;
            this.ivMyDownloadedPodcastRearrange.setVisibility(editVisibility);
            // Remove and delete take editVisibility only when paused is true; otherwise they stay
            // GONE whatever favourite is.
            this.ivMyDownloadedPodcastRemoveFromFolder.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(paused) ? editVisibility : android.view.View.GONE);
            this.ivMyDownloadedPodcastDeleteEpisode.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(paused) ? editVisibility : android.view.View.GONE);
            this.ivMyDownloadedPodcastAddToFolder.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(muted) && editVisibility == android.view.View.GONE ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioClip
        flag 1 (0x2L): live
        flag 2 (0x4L): paused
        flag 3 (0x8L): playing
        flag 4 (0x10L): favourite
        flag 5 (0x20L): muted
        flag 6 (0x40L): null
    flag mapping end*/
}
