/*
 * Binds the fortune wheel screen: the public constructor maps the inflated tree, including one
 * nested header binding, into nineteen slots and passes the typed views to FortuneWheelBinding2.
 * setSubtitle stores a string in the base's title field, marks it dirty and requests a rebind. The
 * next executeBindings pass loads that string as an image URI into imageView and then runs the
 * header's own bindings. Dirty bits are 1 for a header change, 2 for the subtitle and 8 for a full
 * invalidation. The header also takes part in invalidateAll, hasPendingBindings and
 * setLifecycleOwner.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView;

public class FortuneWheelFragmentBinding extends FortuneWheelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 contains the include_gamification_header layout, whose binding goes
        // into slot 7 and becomes the HeaderBinding2 argument.
        includes.setIncludes(1, new String[]{"include_gamification_header"}, new int[]{7}, new int[]{R.layout.include_gamification_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progress_holder, 5);
        viewIdMap.put(R.id.footer, 6);
        viewIdMap.put(R.id.icon, 8);
        viewIdMap.put(R.id.caption, 9);
        viewIdMap.put(R.id.top_guideline, 10);
        viewIdMap.put(R.id.wheel_view, 11);
        viewIdMap.put(R.id.divider_2, 12);
        viewIdMap.put(R.id.scroll_view, 13);
        viewIdMap.put(R.id.content_layout_2, 14);
        viewIdMap.put(R.id.tv_title, 15);
        viewIdMap.put(R.id.group, 16);
        viewIdMap.put(R.id.bottom_divider, 17);
        viewIdMap.put(R.id.bottom_guideline, 18);
    }

    private long dirtyFlags;

    /**
     * Slot 4 is kept only here and is not passed to the base class.
     */
    @NonNull
    private final ConstraintLayout rootLayout2;

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.title = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public FortuneWheelFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }

    private FortuneWheelFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the header, which onFieldChange treats as field 0; slots
        // 6 and 5 are optional includes, bound only when present.
        super(bindingComponent, root, 1, (Guideline) bindings[18], (HeaderBinding2) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[14], (ImageView) bindings[2], bindings[6] != null ? ContentFormBinding.bind((View) bindings[6]) : null, bindings[5] != null ? IncludedButtonBinding.bind((View) bindings[5]) : null, (LinearLayout) bindings[3], (Group) bindings[16], (View) bindings[12], (RelativeLayout) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[17], (ScrollView) bindings[13], (TextView) bindings[9], (Guideline) bindings[10], (TextView) bindings[15], (FortuneWheelContainerView) bindings[11]);
        this.dirtyFlags = -1;
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        setContainedBinding(this.header);
        this.imageView.setTag(null);
        this.wheelRoot.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[4];
        this.rootLayout2.setTag(null);
        this.scrollView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFooterText(@Nullable String footerText) {
        // Only stores the value; unlike setSubtitle, it sets no dirty bit, sends no notification
        // and requests no rebind.
        this.subtitle = footerText;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Snapshot, then clear under the lock, so a setter running during the pass sets fresh
            // bits for the next pass instead of having them lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title2 = this.title;
        // Mask 10 is bits 2 and 8: after setSubtitle the flags are 2 and the image reloads, while
        // a header-only change (flags 1) skips it.
        if ((dirtyFlags2 & 10) != 0) {
            BindingAdapters.loadImageUri(this.imageView, title2);
        }
        // Runs after this binding's own views, so the header rebinds in the same pass.
        // The header include is optional: the login layout has none.
        if (this.header != null) ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header != null && this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone, which mask 10 matches, so the next pass reloads the image.
            this.dirtyFlags = 8;
        }
        if (this.header != null) this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (this.header != null) this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onGamificationHeaderChanged((HeaderBinding2) object, fieldId);
    }

    private boolean onGamificationHeaderChanged(HeaderBinding2 header2, int fieldId) {
        // Field id 0 is the whole-object change; other property ids of the header are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 58 goes to setSubtitle and 73 to setFooterText; any other id returns false. The casts
        // accept null.
        if (58 == variableId) {
            setSubtitle((String) variable);
        } else if (73 != variableId) {
            return false;
        } else {
            setFooterText((String) variable);
        }
        return true;
    }
}
