/*
 * Declares the abstract base of a list screen binding. It holds public view fields for an icon, a
 * progress-bar header binding, a container and a RecyclerView, a bindable Boolean with an abstract
 * setEnabled, and static inflate helpers for the fragment_podcast_search layout.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * The nested binding of an included layout, not a plain view.
   */
  @NonNull
  public final ProgressBarBinding4 header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected Boolean mEnabled;

  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ProgressBarBinding4 header, RelativeLayout container,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.header = header;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes the default DataBindingComponent from DataBindingUtil to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater, R.layout.fragment_podcast_search, null, false, component);
  }
}
