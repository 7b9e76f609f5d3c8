/*
 * Declares the base for a data binding over a panel with three icons, two rows, three
 * RelativeLayouts and four text views, all received from a subclass constructor. It has five
 * bindable properties: four Strings and the boolean expanded. Each property has an abstract setter
 * and no getter, so storing values and updating views is left entirely to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerInfoBinding extends ViewDataBinding {
    @NonNull public final ImageView leadingIcon;
    @NonNull public final ImageView trailingIcon;
    @NonNull public final ImageView arrowIcon;
    @NonNull public final LinearLayout contentRow;
    @NonNull public final LinearLayout actionRow;
    @NonNull public final RelativeLayout headerPanel;
    @NonNull public final RelativeLayout bodyPanel;
    @NonNull public final RelativeLayout footerPanel;
    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final TextView descriptionView;
    @NonNull public final TextView footerView;

    @Bindable protected String title;
    @Bindable protected String subtitle;
    /**
     * A primitive boolean, unlike the nullable String properties, so it starts false and
     * setExpanded cannot receive null.
     */
    @Bindable protected boolean expanded;
    @Bindable protected String description;
    @Bindable protected String footer;

    protected PlayerInfoBinding(Object component, View root, int localFieldCount,
                                ImageView leadingIcon,
                                ImageView trailingIcon,
                                ImageView arrowIcon,
                                LinearLayout contentRow,
                                LinearLayout actionRow,
                                RelativeLayout headerPanel,
                                RelativeLayout bodyPanel,
                                RelativeLayout footerPanel,
                                TextView titleView,
                                TextView subtitleView,
                                TextView descriptionView,
                                TextView footerView) {
        // localFieldCount goes unchanged to ViewDataBinding, and each view is stored in the field
        // matching its parameter.
        super(component, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.arrowIcon = arrowIcon;
        this.contentRow = contentRow;
        this.actionRow = actionRow;
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    /**
     * Every setter is abstract, so a call through this type always runs the subclass
     * implementation.
     */
    public abstract void setTitle(@Nullable String value);

    public abstract void setSubtitle(@Nullable String value);

    public abstract void setExpanded(boolean value);

    public abstract void setDescription(@Nullable String value);

    public abstract void setFooter(@Nullable String value);
}
