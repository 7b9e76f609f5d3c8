/*
 * Binds an alarm-station row to one AlarmStation variable. On rebind it loads the station's image
 * URL into leftImage and shows rightImage only while the station is selected. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the object lock, and touches the views only when bit 0x1 (variable
 * changed) or bit 0x2 (full invalidation) is set. The constructor calls invalidateAll last so the
 * first rebind fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation;
import my.com.fendavel.radiox.core.models.AlarmStation;

public class AlarmStationBinding2 extends AlarmStationBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AlarmStationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots, one per tagged view: slot 0 is the root
        // ConstraintLayout, and slots 1 and 2 are the two image views, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private AlarmStationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Clearing the tags drops the layout markers mapBindings used to find these views, and
        // setRootTag then ties this binding to the root view.
        this.root.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 59 is the id that setAlarmStation passes to notifyPropertyChanged. Any other id returns
        // false, so the caller knows the variable was not handled here.
        if (59 == variableId) {
            setAlarmStation((AlarmStation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarmStation(@Nullable AlarmStation AlarmStation) {
        this.alarmStation = AlarmStation;
        synchronized(this) {
            // ORed in rather than assigned, so a pending full invalidation is kept: invalidateAll
            // followed by setAlarmStation leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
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
            // The snapshot and the clear happen in one locked step. A setter that runs after this
            // point sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlarmStation alarmStation = this.alarmStation;
        RadioStation stationAlarmStationGetStation = null;
        boolean alarmStationIsSelected = false;
        String stationAlarmStationGetStationImageURL = null;
        int javaLangBooleanRightImageAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null alarmStation leaves the station null and selected false, so the image URL
                // passed on is null and rightImage becomes GONE.
                if (alarmStation != null) {
                    // read alarmStation.station
                    stationAlarmStationGetStation = alarmStation.getStation();
                    // read alarmStation.selected
                    alarmStationIsSelected = alarmStation.isSelected();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(alarmStationIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if (stationAlarmStationGetStation != null) {
                    // read station.imageURL
                    stationAlarmStationGetStationImageURL = stationAlarmStationGetStation.getImageURL();
                }
            // read alarmStation.selected ? View.VISIBLE : View.GONE
            javaLangBooleanRightImageAndroidViewViewGONE = ((alarmStationIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageUri(this.leftImage, stationAlarmStationGetStationImageURL);
            this.rightImage.setVisibility(javaLangBooleanRightImageAndroidViewViewGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): alarmStation
        flag 1 (0x2L): null
        flag 2 (0x4L): alarmStation.selected ? View.VISIBLE : View.GONE
        flag 3 (0x8L): alarmStation.selected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
