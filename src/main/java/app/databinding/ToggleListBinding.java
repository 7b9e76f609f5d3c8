/*
 * Abstract data binding for a list with a frame, progress bar, container, RecyclerView and one
 * text view, controlled by loading and empty flags. Subclasses pass in the views and implement the
 * two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToggleListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView text;

  /**
   * Both flags are boxed Booleans, so each may be null as well as true or false.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean empty;

  /**
   * Stores references only; the views must already come from this layout.
   */
  protected ToggleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ProgressBar progress, RelativeLayout container, RecyclerView list,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.progress = progress;
    this.container = container;
    this.list = list;
    this.text = text;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setEmpty(@Nullable Boolean empty);
}
