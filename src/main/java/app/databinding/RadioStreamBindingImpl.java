package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup;

/**
 * Binds radio_stream: the title is the header's colour, expanded shows the station list, and the
 * group's name is the header's text; the empty text shows for a group without stations.
 */
public class RadioStreamBindingImpl extends RadioStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.radio_stream_footer, 3);
        sViewsWithIds.put(R.id.stations, 4);
        sViewsWithIds.put(R.id.radio_stream_empty_text, 5);
        sViewsWithIds.put(R.id.radio_stream_divider, 6);
    }

    private long mDirtyFlags = -1;

    public RadioStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RadioStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces a full rebind; 0x1 title, 0x2 expanded, 0x4 streamGroup.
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
        if (my.com.fendavel.radiox.BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(my.com.fendavel.radiox.BR.title);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setStreamGroup(@Nullable RadioStreamGroup streamGroup) {
        this.streamGroup = streamGroup;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0 && title != null) {
            this.headerLayout.setBackgroundColor(Color.parseColor(title));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null value unboxes to false, so the list starts collapsed.
            this.listContainer.setVisibility(ViewDataBinding.safeUnbox(expanded) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean empty = streamGroup == null || streamGroup.getStations() == null || streamGroup.getStations().isEmpty();
            this.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            ((TextView) getRoot().findViewById(R.id.radio_stream_title)).setText(streamGroup == null ? null : streamGroup.getName());
        }
    }
}
