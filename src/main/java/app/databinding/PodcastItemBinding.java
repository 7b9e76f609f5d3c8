/*
 * Binds a podcast list item. setPodcast and setSelected store values, mark bits 0x1 and 0x2, and
 * request a rebind. executeBindings then refreshes the texts and cover from the podcast and the
 * star icon from the selection. invalidateAll sets 0x4, which both masks 0x5 and 0x6 contain, so a
 * full pass updates everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.PodcastModel;

public class PodcastItemBinding extends PodcastMyLibraryPlaylistCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;

        // Views without expressions are located by id into slots 6 to 9; slots 0 to 5 are found
        // through binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cover_layout, 6);
        VIEW_IDS.put(R.id.footer_layout, 7);
        VIEW_IDS.put(R.id.label_text, 8);
        VIEW_IDS.put(R.id.viewProgressContainer, 9);
    }

    // states
    private long dirtyFlags = -1L;


    public PodcastItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    /**
     * The value goes into the superclass field selected, and property id 46 is notified before the
     * rebind is requested.
     */
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setPodcast(@Nullable PodcastModel podcast) {
        this.podcast = podcast;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs during this pass mark bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodcastModel bindPodcast = podcast;
        String bindPodcastTotalEpisodes = null;
        String bindPodcastCategory = null;
        String bindPodcastCoverImageUrl = null;
        String bindPodcastTitle = null;
        Drawable bindFavoriteIconImageSrc0 = null;
        Boolean bindFavorite = selected;

        // Mask 0x5 means a podcast change or a full rebind. A null podcast leaves category, title
        // and cover null and the count at 0, so the episodes text becomes "0 ".
        if ((dirtyFlags & 0x5L) != 0) {

            int bindPodcastTotalEpisodesBindPodcastGetTotalEpisodes = 0;
            if (bindPodcast != null) {
                // read podcast.category
                bindPodcastCategory = bindPodcast.getCategory();
                // read podcast.totalEpisodes
                bindPodcastTotalEpisodesBindPodcastGetTotalEpisodes = bindPodcast.getTotalEpisodes();
                // read podcast.title
                bindPodcastTitle = bindPodcast.getTitle();
                // read podcast.coverImageUrl
                bindPodcastCoverImageUrl = bindPodcast.getCoverImageUrl();
            }

            // Example: getTotalEpisodes returning 12 gives "12 "; the trailing space is part of
            // the bound text.
            bindPodcastTotalEpisodes = java.lang.Integer.toString(bindPodcastTotalEpisodesBindPodcastGetTotalEpisodes) + " ";
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox maps a null selection to false, so null shows icon_star and true shows
            // icon_filled_star.
            boolean bindFavoriteUnboxed = ViewDataBinding.safeUnbox(bindFavorite);
            if ((dirtyFlags & 0x6L) != 0) {
                if (bindFavoriteUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (bindFavoriteUnboxed) {
                // Drawables are loaded with the context of ivAddToFolder, the same view that
                // receives them below.
                bindFavoriteIconImageSrc0 = AppCompatResources.getDrawable(ivAddToFolder.getContext(), R.drawable.icon_filled_star);
            } else {
                bindFavoriteIconImageSrc0 = AppCompatResources.getDrawable(ivAddToFolder.getContext(), R.drawable.icon_star);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Texts and cover are written only under 0x5, so a selection change alone leaves them
            // untouched.
            BindingAdapters.loadImageUri(this.coverImage, bindPodcastCoverImageUrl);
            TextViewBindingAdapter.setText(this.categoryText, bindPodcastCategory);
            TextViewBindingAdapter.setText(this.episodesText, bindPodcastTotalEpisodes);
            TextViewBindingAdapter.setText(this.titleText, bindPodcastTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setImageSrc(this.ivAddToFolder, bindFavoriteIconImageSrc0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only ids 59 and 46 are accepted; others return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (59 == variableId) {
            setPodcast((PodcastModel) variable);
        } else if (46 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4 rather than ORing, so the next pass runs both the
            // podcast and the selection blocks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private PodcastItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass gets ten views by slot index; slot 0 is the root RelativeLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );


        // Tags are cleared only on the six views found through binding tags; then the binding is
        // stored on the root and a first full pass is scheduled.
        this.coverImage.setTag(null);
        this.ivAddToFolder.setTag(null);
        this.rootView.setTag(null);
        this.categoryText.setTag(null);
        this.episodesText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
