/*
 * Declares the abstract binding for an image card. It holds final references to a logo, a
 * background image, an icon and their RelativeLayout container, which a layout-specific subclass
 * supplies through the protected constructor after mapping the inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView background;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView icon;

    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logo
        , ImageView background
        , RelativeLayout container
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.background = background;
        this.container = container;
        this.icon = icon;
    }
}
