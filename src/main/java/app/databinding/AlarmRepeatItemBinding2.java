/*
 * Binds one AlarmRepeat to a row under a RelativeLayout root with a check icon and two TextViews,
 * and both TextViews get the same display text. Setters and invalidateAll record changes as bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock. If bit 0x1 or 0x2 is set, it recomputes every view from the current AlarmRepeat. The root
 * background, the icon and which text view gets the true visibility flag all follow the same
 * selected value.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.BindingAdapters;

import my.com.fendavel.radiox.core.models.AlarmRepeat;

public class AlarmRepeatItemBinding2 extends AlarmRepeatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Starts with every bit set, but the private constructor's invalidateAll replaces it with 0x2,
     * so the first executeBindings still passes the 0x3 mask.
     */
    private long mDirtyFlags = -1L;

    public AlarmRepeatItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array for the private constructor, which casts slot 0 to
        // the RelativeLayout root and slots 1 to 3 to the icon and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAlarmRepeat(@Nullable AlarmRepeat alarmRepeat) {
        this.mAlarmRepeat = alarmRepeat;
        // The field is written before the lock, but the flag bit is set under it, so it cannot be
        // lost while executeBindings is swapping mDirtyFlags to zero.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the same id, 59, that setVariable accepts for this property.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AlarmRepeat alarmRepeat = mAlarmRepeat;
        Drawable androidxAppcompatContentResCompatResourcesGetDrawableContextIdDrawableBackgroundItemRepeatItemDefaultDrawableBackgroundItemRepeatItemSelected = null;
        String alarmRepeatDisplayText = null;
        boolean isSelected = false;
        boolean alarmRepeatSelected = false;
        boolean alarmRepeatNotSelected = false;
        Drawable androidxAppcompatContentResCompatResourcesGetDrawableViewHolderIconContextIdDrawableIconCheckedDrawableIconCheckedIconDefault = null;

        // Mask 0x3 covers the setter bit 0x1 and the invalidateAll bit 0x2. For example, after
        // setAlarmRepeat the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so everything below is
        // recomputed. A null alarmRepeat gives null text and isSelected false, which picks the off
        // drawables.
        if ((dirtyFlags & 0x3L) != 0) {
            alarmRepeatDisplayText = alarmRepeat != null ? alarmRepeat.getDisplayText() : null;
            isSelected = alarmRepeat != null ? alarmRepeat.isSelected() : false;

            if(isSelected) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }

            // The background is resolved with the root's context and the icon with the icon view's
            // context. A selected item gets bg_day_on and ic_check_on; otherwise it gets the off
            // variants.
            androidxAppcompatContentResCompatResourcesGetDrawableContextIdDrawableBackgroundItemRepeatItemDefaultDrawableBackgroundItemRepeatItemSelected
                    = AppCompatResources.getDrawable(rootView.getContext(), isSelected ? R.drawable.bg_day_on : R.drawable.bg_day_off);

            androidxAppcompatContentResCompatResourcesGetDrawableViewHolderIconContextIdDrawableIconCheckedDrawableIconCheckedIconDefault
                    = AppCompatResources.getDrawable(mboundView1.getContext(), isSelected ? R.drawable.ic_check_on : R.drawable.ic_check_off);

            alarmRepeatSelected = ViewDataBinding.safeUnbox(isSelected);
            // The two flags are complements, so exactly one text view receives true. When
            // selected, mboundView3 gets true and mboundView2 gets false, and the reverse when not
            // selected.
            alarmRepeatNotSelected = !isSelected;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageSrc(this.mboundView1, androidxAppcompatContentResCompatResourcesGetDrawableViewHolderIconContextIdDrawableIconCheckedDrawableIconCheckedIconDefault);
            TextViewBindingAdapter.setText(this.mboundView2, alarmRepeatDisplayText);
            BindingAdapters.setVisible(this.mboundView2, alarmRepeatNotSelected);
            TextViewBindingAdapter.setText(this.mboundView3, alarmRepeatDisplayText);
            BindingAdapters.setVisible(this.mboundView3, alarmRepeatSelected);
            ViewBindingAdapter.setBackground(this.rootView, androidxAppcompatContentResCompatResourcesGetDrawableContextIdDrawableBackgroundItemRepeatItemDefaultDrawableBackgroundItemRepeatItemSelected);
        }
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
            // Assigns rather than ORs, which drops any pending 0x1 bit. This does no harm, because
            // 0x2 alone already passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private AlarmRepeatItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed fields, so onFieldChange never has a field change to
        // handle and returns false.
        super(bindingComponent, root, 0, ((RelativeLayout) bindings[0]));
        this.mboundView1 = ((ImageView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        // After the view tags are cleared, setRootTag links root to this binding and invalidateAll
        // schedules the first full bind.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setAlarmRepeat((AlarmRepeat) variable);
        }
        else {
            // Any id other than 59 is rejected without touching any state.
            variableSet = false;
        }
        return variableSet;
    }
}
