/*
 * Holds a loading list layout's views: a progress bar, a container, a list and an empty-state
 * text. It also holds a bindable loading flag that is set through the abstract setLoading.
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

public abstract class LoadingListBinding2 extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Null until a subclass's setLoading assigns it.
   */
  @Bindable
  protected Boolean loading;

  /**
   * Stores the four views located by the caller. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected LoadingListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RelativeLayout container, RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setLoading(@Nullable Boolean loading);
}
