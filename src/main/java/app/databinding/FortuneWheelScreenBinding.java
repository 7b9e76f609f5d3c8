/*
 * Binds a fortune-wheel screen and loads an image from a URI string into the image view. Its
 * layout includes a gamification header, held as a nested HeaderBinding2 and observed as the
 * single local field. onFieldChange sends the header's changes to onHeaderChanged. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each pass on to the header. Dirty bits
 * are 0x1 for the header, 0x2 for setSubtitle and 0x8 for invalidateAll; only the last two reload
 * the image.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class FortuneWheelScreenBinding extends FortuneWheelBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots; slot 1 hosts the include_gamification_header layout, whose binding is
        // placed in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"include_gamification_header"},
            new int[] {7},
            new int[] {R.layout.include_gamification_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 4 and slot 7 have no id entry: slots 0 to 4 are views, and slot 7 is the
        // header binding.
        sViewsWithIds.put(R.id.progress_holder, 5);
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.caption, 9);
        sViewsWithIds.put(R.id.top_guideline, 10);
        sViewsWithIds.put(R.id.wheel_view, 11);
        sViewsWithIds.put(R.id.divider_2, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.content_layout_2, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.group, 16);
        sViewsWithIds.put(R.id.bottom_guideline, 17);
    }

    private long mDirtyFlags = -1L;

    public FortuneWheelScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Marks 0x1 and returns true only for fieldId 0; other field ids return false. The 0xa mask in
     * executeBindings ignores 0x1, so a header change does not reload the image.
     */
    private boolean onHeaderChanged(HeaderBinding2 Header, int fieldId) {
        // 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSubtitle(@Nullable String title) {
        // The value goes into mTitle, which executeBindings hands to loadImageUri as the image
        // URI.
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 58.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0xa is 0x2 | 0x8. For example, flags of 0x2 after setSubtitle give 0x2 & 0xa = 2,
        // so the image reloads; flags of 0x1 from the header give 0, so the reload is skipped.
        long dirtyFlagsAndBr_subtitle = dirtyFlags & 0xaL;
        if (dirtyFlagsAndBr_subtitle != 0) {

            BindingAdapters.loadImageUri(this.imageView, title);
        }
        // Runs the header's own pending bindings on every pass, whatever the flags.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the header too, so the next pass rebinds it fully along with this binding.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Gives the header the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    private FortuneWheelScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 stands for the header. The progress_holder and footer views are
        // wrapped by IncludedButtonBinding and ContentFormBinding only when present; otherwise
        // null is passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (HeaderBinding2) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (bindings[6]!= null) ? ContentFormBinding.bind((View) bindings[6]) : null
            , (bindings[5]!= null) ? IncludedButtonBinding.bind((View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView) bindings[11]
            );
        // Makes this binding the container of the header, so the header's rebind requests go
        // through this binding.
        setContainedBinding(this.header);
        // Clears the tags of the five views in slots 0 to 4, which have no id entries.
        this.imageView.setTag(null);
        this.buttonsLayout.setTag(null);
        this.wheelRoot.setTag(null);
        this.rootLayout.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((HeaderBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            // Id 58 goes to setSubtitle and id 73 to setSubtitle2; other ids return false.
            setSubtitle((String) variable);
        }
        else if (73 == variableId) {
            setSubtitle2((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitle2(@Nullable String value) {
            // Only stores the value; nothing here marks a dirty bit or requests a rebind.
            this.mSubtitle2 = value;
    }


}
