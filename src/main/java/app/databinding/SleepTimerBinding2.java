/*
 * Binds the sleep timer screen: the public constructor maps the inflated tree into thirteen slots
 * and passes the typed views, plus an optional navigation-bar include, to SleepTimerBinding. Three
 * setters store their value, set a dirty bit, notify and request a rebind: setMinutes uses bit 1,
 * setLabel bit 2 and setOn bit 4, while invalidateAll uses bit 8. executeBindings then drives the
 * progress indicator from the minutes, the root field's visibility from the on flag and
 * valueView's text from the label.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import my.com.fendavel.radiox.presentation.commons.view.SleepTimerCustomizedView;

public class SleepTimerBinding2 extends SleepTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Ids cover slots 5 to 12; slots 0 to 4 come from the views' binding tags.
        viewIdMap.put(R.id.included_options, 5);
        viewIdMap.put(R.id.option_list, 6);
        viewIdMap.put(R.id.divider_4, 7);
        viewIdMap.put(R.id.card_view_2, 8);
        viewIdMap.put(R.id.title_view, 9);
        viewIdMap.put(R.id.timer_view, 10);
        viewIdMap.put(R.id.confirm_button, 11);
        viewIdMap.put(R.id.cancel_button, 12);
    }

    private long dirtyFlags;

    @Override
    public void setMinutes(@Nullable Integer minutes) {
        this.timerMinutes = minutes;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setOn(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public SleepTimerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    private SleepTimerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is an included navigation bar, bound only when present; no local fields are
        // observed.
        super(bindingComponent, root, 0, (MaterialButton) bindings[11], (MaterialButton) bindings[12], (ConstraintLayout) bindings[2], (SleepTimerCustomizedView) bindings[10], (CardView) bindings[8], bindings[5] != null ? IncludeNavbarBackBinding.bind((View) bindings[5]) : null, (ConstraintLayout) bindings[0], (CircularProgressIndicator) bindings[3], (RelativeLayout) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[9], (TextView) bindings[4], (View) bindings[7]);
        this.dirtyFlags = -1;
        // this.root is the base class's view field, not the constructor's root parameter that
        // setRootTag receives below.
        this.root.setTag(null);
        this.optionsLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.contentHolder.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass carry into the next
            // one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer minutes = this.timerMinutes;
        String labelText = this.label;
        Boolean checked_dynamic = this.checked;
        int dynamic_visibility_labelVisibility = 0;
        // Mask 9 is the minutes bit plus the invalidate bit. A null Integer unboxes to 0, so
        // setMinutes(null) empties the progress, while setMinutes(15) sets it to 15.
        int safeUnbox2 = (9 & dirtyFlags2) != 0 ? ViewDataBinding.safeUnbox(minutes) : 0;
        long j = 12 & dirtyFlags2;
        if (j != 0) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked_dynamic);
            if (j != 0) {
                // Bits 32 and 16 only record the branch taken and lie outside masks 9, 10 and 12.
                dirtyFlags2 |= checkedValue ? 32 : 16;
            }
            // Hidden unless the timer is on
            if (!checkedValue) {
                // 8 equals View.GONE and the default 0 equals View.VISIBLE; a null flag unboxes to
                // false and also hides.
                dynamic_visibility_labelVisibility = 8;
            }
        }
        if ((12 & dirtyFlags2) != 0) {
            this.root.setVisibility(dynamic_visibility_labelVisibility);
        }
        if ((9 & dirtyFlags2) != 0) {
            this.progressIndicator.setProgress(safeUnbox2);
        }
        // Mask 10 is the label bit plus the invalidate bit; a null label passes straight to the
        // text adapter.
        if ((dirtyFlags2 & 10) != 0) {
            TextViewBindingAdapter.setText(this.valueView, labelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 9, 10 and 12, so the next pass reapplies progress, visibility
            // and text.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 5, 80 and 79 go to setMinutes, setLabel and setOn; any other id returns false.
        if (5 == variableId) {
            setMinutes((Integer) variable);
        } else if (80 == variableId) {
            setLabel((String) variable);
        } else if (79 != variableId) {
            return false;
        } else {
            setOn((Boolean) variable);
        }
        return true;
    }
}
