/*
 * Abstract data binding for a list screen that exposes a frame, progress bar, container,
 * RecyclerView and two text views, with loading and empty Boolean properties. Subclasses receive
 * the views in the constructor and implement the two setters.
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

public abstract class LoadingListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A boxed Boolean, so null is a third state besides true and false, and the setters accept it.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean empty;

  /**
   * Stores view references after the base class receives the root; no view is looked up here.
   */
  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ProgressBar progress, RelativeLayout container, RecyclerView list,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.progress = progress;
    this.container = container;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  /**
   * Like setLoading, this is abstract, and it takes a nullable Boolean.
   */
  public abstract void setEmpty(@Nullable Boolean empty);
}
