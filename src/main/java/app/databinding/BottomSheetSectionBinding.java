/*
 * Abstract base binding for a bottom sheet section row. It holds an image view and two relative
 * layouts taken from the layout, plus the bindable item field. A subclass passes the views in
 * constructor order and implements setBottomSheetItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import my.com.fendavel.radiox.core.models.BottomSheetSectionItem;

abstract public class BottomSheetSectionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionTwo;

  @Bindable
  protected BottomSheetSectionItem mBottomSheetItem;

  protected BottomSheetSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout sectionOne, RelativeLayout sectionTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
  }

  public abstract void setBottomSheetItem(@Nullable BottomSheetSectionItem bottomSheetItem);
}
