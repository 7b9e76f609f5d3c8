package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that ContentCardBinding binds.
 */
public abstract class ContentCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView selectedFlag;
  @NonNull
  public final ToolbarBinding query;
  @NonNull
  public final View subtitle;
  @NonNull
  public final LinearLayout description2;
  @NonNull
  public final MaterialCardView middleRow;
  @NonNull
  public final RelativeLayout subtitleView;
  @NonNull
  public final RelativeLayout descriptionView;
  @NonNull
  public final RelativeLayout listContainer;
  @NonNull
  public final RelativeLayout view15;
  @NonNull
  public final RecyclerView view14;
  @NonNull
  public final TextView view10;
  @NonNull
  public final TextView view2;
  @NonNull
  public final TextView view3;
  @NonNull
  public final TextView view8;
  @NonNull
  public final TextView view16;

  protected ContentCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView selectedFlag,
      ToolbarBinding query,
      View subtitle,
      LinearLayout description2,
      MaterialCardView middleRow,
      RelativeLayout subtitleView,
      RelativeLayout descriptionView,
      RelativeLayout listContainer,
      RelativeLayout view15,
      RecyclerView view14,
      TextView view10,
      TextView view2,
      TextView view3,
      TextView view8,
      TextView view16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedFlag = selectedFlag;
    this.query = query;
    this.subtitle = subtitle;
    this.description2 = description2;
    this.middleRow = middleRow;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.listContainer = listContainer;
    this.view15 = view15;
    this.view14 = view14;
    this.view10 = view10;
    this.view2 = view2;
    this.view3 = view3;
    this.view8 = view8;
    this.view16 = view16;
  }
}
