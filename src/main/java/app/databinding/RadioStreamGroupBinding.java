/*
 * Abstract binding for a radio stream group row. It exposes the container and title views and
 * holds two bindable values, the group and a selected index, for a concrete subclass to apply;
 * only setRadioStreamGroup is declared as a setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup;

public abstract class RadioStreamGroupBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @Bindable
    protected RadioStreamGroup radioStreamGroup;

    /**
     * An int field, so it is 0 until a subclass writes it.
     */
    @Bindable
    protected int selectedIndex;

    @NonNull
    public final TextView title;

    public abstract void setRadioStreamGroup(@Nullable RadioStreamGroup radioStreamGroup2);

    protected RadioStreamGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container2, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container2;
        this.title = title2;
    }
}
