/*
 * Abstract binding for a layout of three fixed-aspect-ratio frames and three image views, with
 * static factories that inflate it. Both inflate overloads end in inflateInternal with the folder
 * thumbnail layout, no parent and no attach, so the caller adds the returned root to a container
 * itself. The data binding library supplies the concrete subclass.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;

abstract public class FrameLayoutsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FixedAspectRatioFrameLayout ratioFrameOne;

  @NonNull
  public final FixedAspectRatioFrameLayout ratioFrameTwo;

  @NonNull
  public final FixedAspectRatioFrameLayout ratioFrameThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  protected FrameLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedAspectRatioFrameLayout ratioFrameOne, FixedAspectRatioFrameLayout ratioFrameTwo,
      FixedAspectRatioFrameLayout ratioFrameThree, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratioFrameOne = ratioFrameOne;
    this.ratioFrameTwo = ratioFrameTwo;
    this.ratioFrameThree = ratioFrameThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @NonNull
  public static FrameLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout params from a container until the caller adds it
    // to one.
    return ViewDataBinding.<FrameLayoutsBinding>inflateInternal(inflater, R.layout.layout_folder_thumbnail_view, null, false, component);
  }
}
