/*
 * Abstract base for a binding with a close button, an included ToolbarBinding, two LinearLayouts,
 * three RelativeLayouts and a RecyclerView carousel. Its static factories inflate a layout through
 * data binding and return the generated binding as this type.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * The included layout has its own binding object, so its views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final ToolbarBinding includedHeader;

  @NonNull
  public final LinearLayout leftRightView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final RelativeLayout view1;

  @NonNull
  public final RelativeLayout view2;

  @NonNull
  public final RelativeLayout view3;

  @NonNull
  public final RecyclerView viewCarousel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ToolbarBinding includedHeader, LinearLayout leftRightView,
      LinearLayout topView, RelativeLayout view1, RelativeLayout view2, RelativeLayout view3,
      RecyclerView viewCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.includedHeader = includedHeader;
    this.leftRightView = leftRightView;
    this.topView = topView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewCarousel = viewCarousel;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.dialog_fragment_podcast_details with no parent and unattached, then casts
    // the binding generated for that layout to HomeBinding.
    return (HomeBinding) ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.dialog_fragment_podcast_details, null, false, component);
  }
}
