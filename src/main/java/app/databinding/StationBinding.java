/*
 * Binds a station row to a radio station and three Boolean switches that control which play and
 * live views are shown. Construction maps nineteen views into an array, passes them to the base
 * class, clears binding tags and marks everything dirty. Each setter sets one dirty bit and
 * requests a rebind. executeBindings takes and clears those bits under the lock and recomputes
 * only the parts whose bit, or the invalidate-all bit 0x10, is set. It turns each switch into
 * VISIBLE or GONE and copies the station's name and description into three labels.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StationBinding extends StationBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 18 are views found by id. Slots 0 to 7 are the root and the seven views found
        // through binding tags, 19 slots in all.
        sViewsWithIds.put(R.id.station_constraint_layout_668, 8);
        sViewsWithIds.put(R.id.station_image_view_728, 9);
        sViewsWithIds.put(R.id.station_shapeable_image_view_729, 10);
        sViewsWithIds.put(R.id.station_frame_layout_7a0, 11);
        sViewsWithIds.put(R.id.station_constraint_layout_11c, 12);
        sViewsWithIds.put(R.id.station_shapeable_image_view_34b, 13);
        sViewsWithIds.put(R.id.view2_2, 14);
        sViewsWithIds.put(R.id.station_relative_layout_5ff, 15);
        sViewsWithIds.put(R.id.station_constraint_layout_11d, 16);
        sViewsWithIds.put(R.id.station_shapeable_image_view_34d, 17);
        sViewsWithIds.put(R.id.container_5, 18);
    }

    public StationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast from slots in the order the base constructor declares them, and a
        // slot or type mismatch throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[14]
            );
        // Each view that carried a binding tag has it cleared once mapBindings has found it.
        this.ivPlayGifLarge.setTag(null);
        this.ivPlayGifRegular.setTag(null);
        this.ivPlayGif.setTag(null);
        this.liveContainer.setTag(null);
        this.rlRootView.setTag(null);
        this.tLabelRegular.setTag(null);
        this.tLabelLive.setTag(null);
        this.tLabel.setTag(null);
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
            // Bit 0x10 alone marks everything, since each mask in executeBindings (0x11, 0x12,
            // 0x14, 0x18) contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59, 46, 10 and 42 select the station, showPlayer, showLive and showRecent. Any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        if (59 == variableId) {
            setRadioStation((my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation) variable);
        }
        else if (46 == variableId) {
            setShowPlayer((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setShowLive((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setShowRecent((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation RadioStation) {
        this.radioStation = RadioStation;
        synchronized(this) {
            // Bit 0x1 reaches only mask 0x11, so a new station rewrites the three labels and none
            // of the visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setShowLive(@Nullable java.lang.Boolean showLive) {
        this.showLive = showLive;
        synchronized(this) {
            // Bit 0x4 reaches only mask 0x14 and therefore only liveContainer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShowRecent(@Nullable java.lang.Boolean showRecent) {
        this.showRecent = showRecent;
        synchronized(this) {
            // Bit 0x8 reaches only mask 0x18 and therefore only ivPlayGif.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setShowPlayer(@Nullable java.lang.Boolean showPlayer) {
        this.showPlayer = showPlayer;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0x12, which drives both the large and the regular play
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
            // Zeroing the flags under the lock means a setter called during this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation radioStation = this.radioStation;
        java.lang.Boolean showPlayer = this.showPlayer;
        java.lang.Boolean showLive = this.showLive;
        java.lang.Boolean showRecent = this.showRecent;
        java.lang.String radioStationDescription = null;
        int playerVisibility = 0;
        int recentVisibility = 0;
        int liveVisibility = 0;
        java.lang.String radioStationName = null;
        boolean showPlayerValue = false;
        boolean showRecentValue = false;
        boolean showLiveValue = false;

        if ((dirtyFlags & 0x11L) != 0) {

                // With a null station both strings stay null, and the three labels are cleared.
                if (radioStation != null) {
                    // read radioStation.description
                    radioStationDescription = radioStation.getDescription();
                    // read radioStation.name
                    radioStationName = radioStation.getName();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // safeUnbox maps a null Boolean to false, so an unset switch hides its views.
                showPlayerValue = ViewDataBinding.safeUnbox(showPlayer);
            if((dirtyFlags & 0x12L) != 0) {
                if(showPlayerValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Example: showPlayer true gives VISIBLE for both play views, while false or null
                // gives GONE, which also removes them from layout.
                playerVisibility = ((showPlayerValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                showLiveValue = ViewDataBinding.safeUnbox(showLive);
            if((dirtyFlags & 0x14L) != 0) {
                if(showLiveValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Example: after setShowLive(null) only bit 0x4 is dirty, so this block alone
                // runs, yields GONE, and only liveContainer changes.
                liveVisibility = ((showLiveValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

                showRecentValue = ViewDataBinding.safeUnbox(showRecent);
            if((dirtyFlags & 0x18L) != 0) {
                if(showRecentValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // showRecent uses the same mapping: true gives VISIBLE, false or null gives GONE.
                recentVisibility = ((showRecentValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.ivPlayGifLarge.setVisibility(playerVisibility);
            this.ivPlayGifRegular.setVisibility(playerVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.ivPlayGif.setVisibility(recentVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.liveContainer.setVisibility(liveVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The description feeds both the regular and the live label, while the name goes only
            // to tLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tLabelRegular, radioStationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tLabelLive, radioStationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tLabel, radioStationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): radioStation
        flag 1 (0x2L): showPlayer
        flag 2 (0x4L): showLive
        flag 3 (0x8L): showRecent
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
