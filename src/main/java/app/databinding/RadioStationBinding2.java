/*
 * Binds a radio station model, a station-name string and two nullable Boolean flags onto a station
 * row layout. Setters record the value, set bit 0x1, 0x2, 0x4 or 0x8 under the lock and request a
 * rebind. executeBindings snapshots and clears the bits, then updates only the views tied to a set
 * bit or to the full-refresh bit 0x10 that invalidateAll sets during construction. The station
 * model supplies all the text, while the separate station-name string is what feeds the logo image
 * loader.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class RadioStationBinding2 extends RadioStationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only share_layout is placed by id, at slot 9. Slots 0–8 are located without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.share_layout, 9);
    }

    public RadioStationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the parent constructor expects at that position. A
     * different view type in the layout throws ClassCastException.
     */
    private RadioStationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.logoImage.setTag(null);
        this.animatedLogo.setTag(null);
        this.playButtonLayout.setTag(null);
        this.favouriteLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.nameText.setTag(null);
        this.frequencyText.setTag(null);
        this.genreText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x10 alone matches all four masks in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        if (59 == variableId) {
            setStation((my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation) variable);
        }
        else if (46 == variableId) {
            setPlaying((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setStationName((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setFavourite((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setPlaying(@Nullable Boolean Playing) {
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setStationName(@Nullable java.lang.String StationName) {
        // Bit 0x4 is the only input to the logo image, so changing the station model alone does
        // not reload it.
        this.mStationName = StationName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFavourite(@Nullable Boolean Favourite) {
        this.mFavourite = Favourite;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step lets a setter that runs during this pass
        // leave its own bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation station = mStation;
        java.lang.Boolean playing = mPlaying;
        java.lang.String stationName = mStationName;
        int animatedLogoVisibility = 0;
        int playButtonLayoutVisibility = 0;
        int favouriteLayoutVisibility = 0;
        java.lang.String nameTextDesc = null;
        java.lang.Boolean favourite = mFavourite;
        java.lang.String nameTextName = null;

        if ((dirtyFlags & 0x11L) != 0) {



                // Mask 0x11 is a station change or a full refresh. A null station leaves both
                // strings null, and all four text views then receive null.
                if (station != null) {
                    // read station.description
                    nameTextDesc = station.getDescription();
                    // read station.name
                    nameTextName = station.getName();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // read playing ? View.VISIBLE : View.GONE
                animatedLogoVisibility = androidx.databinding.ViewDataBinding.safeUnbox(playing) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // read favourite ? View.VISIBLE : View.GONE
                playButtonLayoutVisibility = androidx.databinding.ViewDataBinding.safeUnbox(favourite) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read favourite ? View.GONE : View.VISIBLE
                favouriteLayoutVisibility = androidx.databinding.ViewDataBinding.safeUnbox(favourite) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The station-name string is used as the image source, and a null name is passed
            // straight through.
            BindingAdapters.loadImageUri(this.logoImage, stationName);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.animatedLogo.setVisibility(animatedLogoVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.playButtonLayout.setVisibility(playButtonLayoutVisibility);
            this.favouriteLayout.setVisibility(favouriteLayoutVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // nameText and genreText both show the station name, and frequencyText and
            // descriptionText both show its description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frequencyText, nameTextDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, nameTextName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, nameTextDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): station
        flag 1 (0x2L): playing
        flag 2 (0x4L): stationName
        flag 3 (0x8L): favourite
        flag 4 (0x10L): null
    flag mapping end*/
}
