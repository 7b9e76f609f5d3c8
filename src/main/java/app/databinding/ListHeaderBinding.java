/*
 * Abstract base binding that holds a RecyclerView and a message TextView, plus bindable title and
 * subtitle strings. Subclasses implement setTitle; no setter for subtitle is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String subtitle;
    @NonNull
    public final RecyclerView list;

    @Bindable
    protected String title;
    @NonNull
    public final TextView messageText;

    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.messageText = messageText;
    }

    /**
     * Each subclass decides how a title change is marked dirty and applied to the views.
     */
    public abstract void setTitle(@Nullable String title);

}
