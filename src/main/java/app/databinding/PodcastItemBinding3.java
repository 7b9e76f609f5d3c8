/*
 * Binds one podcast row to a PodcastModel and four Boolean flags. The model fills the artwork and
 * three text views, and each flag shows or hides action views. Each setter stores its value in an
 * inherited field, ORs its own bit into mDirtyFlags under the lock, notifies listeners of the
 * property id and requests a rebind. executeBindings snapshots and clears those bits, computes
 * values for every dirty input, then writes only to the views whose mask overlaps the snapshot.
 * Bits 0x1 to 0x10 belong to the podcast and the four flags in setter order, and 0x20 marks a full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.PodcastModel;

public class PodcastItemBinding3 extends app.databinding.ListItemPodcastMyLibraryPodcastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three views carry no expressions and are found by id into slots 10 to 12 of the
        // thirteen-slot array; they are not among the views whose tags are cleared below.
        sViewsWithIds.put(R.id.action_container, 10);
        sViewsWithIds.put(R.id.clickable_container, 11);
        sViewsWithIds.put(R.id.action_icon, 12);
    }

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x20.
     */
    private long mDirtyFlags = -1;
    public PodcastItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private PodcastItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings found these views by their tags. Clearing the tags afterwards frees them,
        // and setRootTag ties the root view to this binding.
        this.artworkImage.setTag(null);
        this.ivMyLibraryPodcastRemoveFromFolder.setTag(null);
        this.infoContainer.setTag(null);
        this.ivMyLibraryPodcastAddToFolder.setTag(null);
        this.ivMyLibraryPodcastRearrange.setTag(null);
        this.actionsLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.subtitleText2.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask used in executeBindings, so one full invalidation
                // rewrites every bound view, including the episodes label that only this bit
                // refreshes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59, 50, 21, 45 and 26 go to the podcast setter and then to the favourite, play,
        // share and download setters. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (59 == variableId) {
            setPodcast((PodcastModel) variable);
        }
        else if (50 == variableId) {
            setFavouriteEnabled((Boolean) variable);
        }
        else if (21 == variableId) {
            setPlayEnabled((Boolean) variable);
        }
        else if (45 == variableId) {
            setShareEnabled((Boolean) variable);
        }
        else if (26 == variableId) {
            setDownloadEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPodcast(@Nullable PodcastModel Podcast) {
        // Bit 0x1 schedules the artwork and the three podcast text views.
        this.podcast = Podcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setFavouriteEnabled(@Nullable Boolean FavouriteEnabled) {
        // Bit 0x2 schedules actionsLayout and titleText, which both take this flag's visibility.
        this.showBadge = FavouriteEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPlayEnabled(@Nullable Boolean PlayEnabled) {
        // Bit 0x4 schedules the visibility of ivMyLibraryPodcastRemoveFromFolder.
        this.showCover = PlayEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setShareEnabled(@Nullable Boolean ShareEnabled) {
        // Bit 0x8 schedules the visibility of ivMyLibraryPodcastRearrange.
        this.showShare = ShareEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setDownloadEnabled(@Nullable Boolean DownloadEnabled) {
        // Bit 0x10 schedules the visibility of ivMyLibraryPodcastAddToFolder.
        this.showFavorite = DownloadEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setter called while binding
            // runs marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcastModel podcast = this.podcast;
        java.lang.Boolean favouriteEnabled = this.showBadge;
        java.lang.Boolean playEnabled = this.showCover;
        java.lang.Boolean shareEnabled = this.showShare;
        java.lang.Boolean downloadEnabled = this.showFavorite;
        java.lang.String podcastEpisodes = null;
        java.lang.String podcastCategory = null;
        java.lang.String podcastImage = null;
        java.lang.String podcastTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabledViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxplayEnabledViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxshareEnabledViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxdownloadEnabledViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                // With a null podcast the four strings stay null and the count stays 0, so the
                // text views are cleared and the count text becomes "0". A podcast with 12
                // episodes gives "12".
                int podcastTotalEpisodes = 0;
                if (podcast != null) {
                    // read podcast.category
                    podcastCategory = podcast.getCategory();
                    // read podcast.totalEpisodes
                    podcastTotalEpisodes = podcast.getTotalEpisodes();
                    // read podcast.title
                    podcastTitle = podcast.getTitle();
                    // read podcast.coverImageUrl
                    podcastImage = podcast.getCoverImageUrl();
            }
                // This runs whether or not podcast is null, so the count text passed on is never
                // null.
                podcastEpisodes = Integer.toString(podcastTotalEpisodes);
        }
        if((dirtyFlags & 0x22L) != 0) {
            // safeUnbox treats null as false, so a flag that was never set hides its views with
            // GONE; only true gives VISIBLE.
            boolean androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabled = androidx.databinding.ViewDataBinding.safeUnbox(favouriteEnabled);
            if (androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabled) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x24L) != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxplayEnabled = androidx.databinding.ViewDataBinding.safeUnbox(playEnabled);
            if (androidxDatabindingViewDataBindingSafeUnboxplayEnabled) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            androidxDatabindingViewDataBindingSafeUnboxplayEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxplayEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x28L) != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxshareEnabled = androidx.databinding.ViewDataBinding.safeUnbox(shareEnabled);
            if (androidxDatabindingViewDataBindingSafeUnboxshareEnabled) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            androidxDatabindingViewDataBindingSafeUnboxshareEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxshareEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x30L) != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxdownloadEnabled = androidx.databinding.ViewDataBinding.safeUnbox(downloadEnabled);
            if (androidxDatabindingViewDataBindingSafeUnboxdownloadEnabled) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            androidxDatabindingViewDataBindingSafeUnboxdownloadEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxdownloadEnabled) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: a snapshot of 0x1 from setPodcast alone overlaps 0x21 here but none of the flag
        // masks, so only these four views are updated.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.loadImage(this.artworkImage, podcastImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, podcastCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, podcastEpisodes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, podcastTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Each visibility write uses the value computed above under the same mask. When that
            // mask is not dirty, the value stays 0 but the write is skipped as well.
            this.ivMyLibraryPodcastRemoveFromFolder.setVisibility(androidxDatabindingViewDataBindingSafeUnboxplayEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.ivMyLibraryPodcastAddToFolder.setVisibility(androidxDatabindingViewDataBindingSafeUnboxdownloadEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.ivMyLibraryPodcastRearrange.setVisibility(androidxDatabindingViewDataBindingSafeUnboxshareEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.actionsLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabledViewGONEViewVISIBLE);
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxfavouriteEnabledViewGONEViewVISIBLE);
        }
        // Only a full invalidation sets 0x20, so this label, a space followed by the
        // episodes_label string resource, is written at construction and on each later
        // invalidateAll, not on ordinary setter calls.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, " "+this.subtitleText.getResources().getString(R.string.episodes_label));
        }
    }
}
