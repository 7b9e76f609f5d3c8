/*
 * Abstract base binding that only holds the layout's LinearLayout container and passes the
 * component, root and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected SimpleLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
