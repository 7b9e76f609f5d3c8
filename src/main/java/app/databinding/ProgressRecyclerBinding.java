/*
 * Abstract data binding for a RecyclerView screen with a progress bar, title and message, driven
 * by one loading property whose setter subclasses implement.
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

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Written by setLoading implementations; null is allowed as well as true and false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Only stores the five views after passing root and local field count to ViewDataBinding.
   */
  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, RelativeLayout container, RecyclerView list, TextView title,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.container = container;
    this.list = list;
    this.title = title;
    this.message = message;
  }

  public abstract void setLoading(@Nullable Boolean loading);
}
