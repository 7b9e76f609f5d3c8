/*
 * Fills a favorite-station row from a FavoriteRadioStationModel. setStation stores the model,
 * marks it dirty and requests a rebind. executeBindings, run later by the data binding framework,
 * reads the image URL and title and pushes them into the avatar and name views. The dirty bits are
 * shared under the instance lock: 0x1 means a new station and 0x2 means a full invalidate, and
 * either one makes the next bind update both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import my.com.fendavel.android.shared.commons.views.FixedAspectRatioRelativeLayout;
import my.com.fendavel.radiox.core.models.FavoriteRadioStationModel;
import app.adapters.BindingAdapters;

public class FavoriteItemBinding extends FavoriteStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container2;

    public FavoriteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array. The avatar and name views sit in slots 1 and 2, and
        // slot 3 comes from the container id registered in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[1]
                , (FixedAspectRatioRelativeLayout) bindings[3]
                , (TextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no station set yet, it passes a null URL and title to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
        boolean variableSet = true;
        // Only variable id 59 is accepted and routed to setStation; any other id returns false so
        // the caller knows it was not handled. A value of the wrong type throws ClassCastException
        // at the cast.
        if (59 == variableId) {
            setStation((FavoriteRadioStationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStation(@Nullable FavoriteRadioStationModel Station) {
        this.station = Station;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a bind is kept for the next one.
            dirtyFlags |= 0x1L;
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
        // Copies and clears the flags in one locked step, so bits set after this point cause a
        // further bind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FavoriteRadioStationModel station = this.station;
        String stationImageUrl = null;
        String stationTitle = null;
        // With a null station, for example after setStation(null), the getters are skipped and
        // null is passed to both views below.
        if ((dirtyFlags & 0x3L) != 0 && station != null) {
            stationImageUrl = station.getImageUrl();
            stationTitle = station.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUri(this.avatarImage, stationImageUrl);
            TextViewBindingAdapter.setText(this.nameText, stationTitle);
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Maps the container id to slot 3 of the bindings array, where the constructor's cast
        // expects it.
        viewIds.put(my.com.fendavel.radiox.R.id.container, 3);
    }
}
