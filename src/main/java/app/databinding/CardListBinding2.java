/*
 * Concrete binding for a card list layout that drives its views from three variables: a title
 * string and two Boolean flags, expanded and enabled. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. Expanded switches between a
 * RelativeLayout and the RecyclerView, enabled switches between the time and date text views, and
 * the title becomes the time view's text. invalidateAll sets a separate bit that makes every group
 * rebind.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardListBinding2 extends CardListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lets mapBindings find the views that have no binding expression and put them in slots 5
        // to 10; slots 0 to 4 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 5);
        sViewsWithIds.put(R.id.card_3, 6);
        sViewsWithIds.put(R.id.subtitle_view, 7);
        sViewsWithIds.put(R.id.root, 8);
        sViewsWithIds.put(R.id.image_2, 9);
        sViewsWithIds.put(R.id.title_view_2, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    /**
     * Starts as -1L, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = -1L;
    public CardListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, matching indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , bindings[5] != null ? BottomBarBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags drops the markers mapBindings used to find these views. setRootTag
        // then links the root to this binding, and invalidateAll queues the first full bind.
        this.container.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 16, 1 and 17 are the binding ids for title, expanded and enabled. Any other id is not
        // set and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during binding
        // marks fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Boolean expanded = this.expanded;
        java.lang.Boolean enabled = this.enabled;
        int expandedViewGONEViewVISIBLE = 0;
        int expandedViewVISIBLEViewGONE = 0;
        int enabledViewVISIBLEViewGONE = 0;
        int enabledViewGONEViewVISIBLE = 0;

        // 0xa is expanded (0x2) or invalidate-all (0x8). Example: expanded = true gives GONE for
        // mboundView4 and VISIBLE for the recycler; null unboxes to false and reverses both.
        if ((dirtyFlags & 0xaL) != 0) {
                boolean expanded_ = ViewDataBinding.safeUnbox(expanded);
                if((dirtyFlags & 0xaL) != 0) {
                    if(expanded_) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // read expanded ? View.GONE : View.VISIBLE
                expandedViewGONEViewVISIBLE = ((expanded_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read expanded ? View.VISIBLE : View.GONE
                expandedViewVISIBLEViewGONE = ((expanded_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is enabled (0x4) or invalidate-all (0x8). enabled = false hides timeView and shows
        // dateView, and true does the opposite.
        if ((dirtyFlags & 0xcL) != 0) {
                boolean enabled_ = ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlags & 0xcL) != 0) {
                    if(enabled_) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read enabled ? View.VISIBLE : View.GONE
                enabledViewVISIBLEViewGONE = ((enabled_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read enabled ? View.GONE : View.VISIBLE
                enabledViewGONEViewVISIBLE = ((enabled_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a title change or a full invalidation rewrites the text; the title goes into
        // timeView, the same view whose visibility the enabled flag controls.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView4.setVisibility(expandedViewGONEViewVISIBLE);
            this.recycler.setVisibility(expandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.timeView.setVisibility(enabledViewVISIBLEViewGONE);
            this.dateView.setVisibility(enabledViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): expanded
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
    flag mapping end*/
}
