/*
 * Concrete binding for a layout with a ConstraintLayout root, a thumbnail, a divider and two text
 * views, all of which are handed to AudioItemBinding. Its one variable, the label under id 19, is
 * stored in the inherited subtitle field. executeBindings writes nothing to the views and only
 * clears the dirty bits.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairBinding extends AudioItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fill slots 1 to 4 of a five-slot array; slot 0, the root, comes from its binding
        // tag.
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.divider_5, 2);
        sViewsWithIds.put(R.id.title_text_9, 3);
        sViewsWithIds.put(R.id.duration_text, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TextPairBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass takes thumbnail, title, duration, then divider, so the slots go 1, 3, 4,
        // 2.
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout does not declare it.
        if (19 == variableId) {
            this.setLabel((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLabel(@Nullable String label) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.subtitle = label;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
