package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import my.com.fendavel.radiox.core.models.PodcastCategoryModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PodcastCategoryItemBinding binds.
 */
public abstract class PodcastCategoryBinding extends ViewDataBinding {
  @Bindable
  protected PodcastCategoryModel category;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView nameText;

  protected PodcastCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  public abstract void setCategory(@Nullable PodcastCategoryModel category);
}
