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
  public final ImageView logoImage;
  @Nullable
  public final ToolbarBinding headerLayout;
  @NonNull
  public final LinearLayout listContainer;
  @NonNull
  public final MaterialCardView recyclerContainer;
  @NonNull
  public final RelativeLayout imageLayout;
  @NonNull
  public final RelativeLayout middleRow;
  @NonNull
  public final RelativeLayout recyclerLayout;
  @NonNull
  public final RelativeLayout subtitleLayout;
  @NonNull
  public final RecyclerView mapView;
  @NonNull
  public final TextView scrollView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final TextView recyclerView;
  @NonNull
  public final TextView titleText7;

  @Bindable
  protected Boolean selectedFlag;
  @Bindable
  protected String query;
  @Bindable
  protected String description2;
  @Bindable
  protected String subtitle;

  protected ContentCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage,
      ToolbarBinding headerLayout,
      LinearLayout listContainer,
      MaterialCardView recyclerContainer,
      RelativeLayout imageLayout,
      RelativeLayout middleRow,
      RelativeLayout recyclerLayout,
      RelativeLayout subtitleLayout,
      RecyclerView mapView,
      TextView scrollView,
      TextView subtitleView,
      TextView descriptionView,
      TextView recyclerView,
      TextView titleText7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.listContainer = listContainer;
    this.recyclerContainer = recyclerContainer;
    this.imageLayout = imageLayout;
    this.middleRow = middleRow;
    this.recyclerLayout = recyclerLayout;
    this.subtitleLayout = subtitleLayout;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.recyclerView = recyclerView;
    this.titleText7 = titleText7;
  }

  public abstract void setShowIcon(@Nullable Boolean showIcon);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDescription(@Nullable String description);
}
