/*
 * Binds a media card to a PlayableMedia and an expanded flag. On rebind it loads the media's image
 * URL into ctaImage, shows the artist and song names in two text views, and uses the expanded flag
 * to switch between two card views. Setters set bit 0x1 (media) or 0x2 (expanded), and
 * invalidateAll sets 0x4. executeBindings reads and clears those bits under the lock, so each
 * group of views updates only when its own input or a full invalidation is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.PlayableMedia;

public class PlayableMediaBinding extends PlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The views listed here are found by resource id, each into the given slot of the 16-slot
        // array. Slots 0 to 5 hold the views whose tags the constructor clears.
        viewsWithIds.put(R.id.attendace_list, 6);
        viewsWithIds.put(R.id.space, 7);
        viewsWithIds.put(R.id.space_one, 8);
        viewsWithIds.put(R.id.menu_view, 9);
        viewsWithIds.put(R.id.space_two, 10);
        viewsWithIds.put(R.id.time_container, 11);
        viewsWithIds.put(R.id.audio_icon, 12);
        viewsWithIds.put(R.id.search_input, 13);
        viewsWithIds.put(R.id.content, 14);
        viewsWithIds.put(R.id.card_view_expanded_container, 15);
    }
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held here because the base class has no field for this card. Its visibility is always the
     * opposite of cardView's.
     */
    @NonNull
    private final MaterialCardView cardView2;

    public PlayableMediaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private PlayableMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (my.com.fendavel.radiox.presentation.commons.view.AstroEditText) bindings[14]
            , (my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ctaImage.setTag(null);
        // Slot 5 is read here, after super, because only this class keeps that view.
        this.cardView2 = (com.google.android.material.card.MaterialCardView) bindings[5];
        this.cardView2.setTag(null);
        this.cardView.setTag(null);
        this.emptyLayout.setTag(null);
        this.title.setTag(null);
        this.tvExampleQuery.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sets every bound view, including both cards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because both masks tested in executeBindings
                // include that bit.
                mDirtyFlags = 0x4L;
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
        // 59 and 40 match the ids the two setters notify. Any other id returns false and leaves
        // the state unchanged.
        if (59 == variableId) {
            setPlayableMedia((PlayableMedia) variable);
        }
        else if (40 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayableMedia(@Nullable PlayableMedia PlayableMedia) {
        this.playableMedia = PlayableMedia;
        synchronized(this) {
            // ORed in, so a pending expanded change or full invalidation is kept alongside this
            // one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
            // Reading and clearing under one lock means a setter that runs during the pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PlayableMedia playableMedia = this.playableMedia;
        String playableMediaGetImageURL = null;
        String playableMediaGetDisplaySongName = null;
        String playableMediaGetDisplayArtistName = null;
        // Stays false when expanded is null, so a null flag behaves as collapsed.
        boolean expandedSafeUnboxExpanded = false;
        int javaLangBooleanExpandedAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int expandedAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        Boolean expanded = this.expanded;

        // 0x5 is 0x1 | 0x4, so the media fields are read only after setPlayableMedia or
        // invalidateAll. A null playableMedia leaves all three strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (playableMedia != null) {
                    // read playableMedia.getDisplayArtistName()
                    playableMediaGetDisplayArtistName = playableMedia.getDisplayArtistName();
                    // read playableMedia.getDisplaySongName()
                    playableMediaGetDisplaySongName = playableMedia.getDisplaySongName();
                    // read playableMedia.imageURL
                    playableMediaGetImageURL = playableMedia.getImageURL();
                }
        }
        // 0x6 is 0x2 | 0x4. For example, setExpanded(true) alone leaves the flags at 0x2, which
        // passes this test but not the 0x5 one, so only the card visibilities change.
        if ((dirtyFlags & 0x6L) != 0) {




                if(expanded != null) {
                    // read ViewDataBinding.safeUnbox(expanded)
                    expandedSafeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(expandedSafeUnboxExpanded) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // read expanded.booleanValue() ? View.GONE : View.VISIBLE
            javaLangBooleanExpandedAndroidViewViewGONEAndroidViewViewVISIBLE = ((expandedSafeUnboxExpanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read expanded ? View.VISIBLE : View.GONE
            expandedAndroidViewViewGONEAndroidViewViewVISIBLE = ((expandedSafeUnboxExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The artist name goes to title and the song name to tvExampleQuery, as read above.
            BindingAdapters.loadImageUri(this.ctaImage, playableMediaGetImageURL);
            TextViewBindingAdapter.setText(this.title, playableMediaGetDisplayArtistName);
            TextViewBindingAdapter.setText(this.tvExampleQuery, playableMediaGetDisplaySongName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView2.setVisibility(expandedAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.cardView.setVisibility(javaLangBooleanExpandedAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): playableMedia
        flag 1 (0x2L): expanded
        flag 2 (0x4L): null
        flag 3 (0x8L): expanded is false
        flag 4 (0x10L): expanded is true
        flag 5 (0x20L): expanded is false
        flag 6 (0x40L): expanded is true
    flag mapping end*/
}
