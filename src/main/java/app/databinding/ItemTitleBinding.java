/*
 * Declares the base for a data binding with an icon, two text views, a divider and a bindable
 * String text field, which has no setter here. Both bind overloads attach an existing view through
 * ViewDataBinding.bind with the list_item_qr_instruction_how_to_use layout and cast the result to
 * this type.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {
    @NonNull public final ImageView icon;
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;
    @NonNull public final View divider;

    @Bindable protected String text;

    protected ItemTitleBinding(Object component, View root, int localFieldCount,
                               ImageView icon,
                               TextView primaryText,
                               TextView secondaryText,
                               View divider) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.divider = divider;
    }

    public static ItemTitleBinding bind(@NonNull View view) {
        // Supplies DataBindingUtil's default component to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for the view is not an
        // ItemTitleBinding.
        return (ItemTitleBinding) ViewDataBinding.bind(component, view, R.layout.list_item_qr_instruction_how_to_use);
    }
}
