/*
 * Holds the seven views of an inflated layout as public final fields, and creates instances by
 * inflating R.layout.fragment_alarm_edit through the data binding runtime; subclasses supply the
 * concrete views through the protected constructor.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class ContentListBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout divider;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Parameter order differs from the field declaration order (header, contentLayout, card,
     * divider, list, titleView, subtitleView), so callers must pass the views in exactly this
     * sequence.
     */
    protected ContentListBinding2(Object bindingComponent, View root, int localFieldCount, ToolbarBinding header2, LinearLayout contentLayout2, MaterialCardView card2, RelativeLayout divider2, RecyclerView list2, TextView titleView2, TextView subtitleView2) {
        super(bindingComponent, root, localFieldCount);
        this.header = header2;
        this.contentLayout = contentLayout2;
        this.card = card2;
        this.divider = divider2;
        this.list = list2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    @Deprecated
    @NonNull
    public static ContentListBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false returns a detached tree; the cast holds only if
        // the layout's generated binding extends this class.
        return (ContentListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alarm_edit, null, false, bindingComponent);
    }

    @NonNull
    public static ContentListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
