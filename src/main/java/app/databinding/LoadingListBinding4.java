/*
 * Abstract data binding for a list view with a progress bar, a title and a subtitle, driven by a
 * bindable loading flag that the concrete subclass sets through setLoading. It has no inflate
 * method of its own, so the data binding framework creates its instances.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding4 extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Nullable: it holds null until setLoading gives it a value, and again whenever setLoading is
   * passed null.
   */
  @Bindable
  protected Boolean loading;

  protected LoadingListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RelativeLayout container, RecyclerView recyclerView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setLoading(@Nullable Boolean loading);
}
