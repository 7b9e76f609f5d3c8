/*
 * Abstract data-binding base for the item_card layout. It holds ten final view references, one of
 * them an included BottomBarBinding. It declares setters for a subtitle and for expanded and
 * selected flags. Static inflate methods build the binding from a LayoutInflater.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a nested binding for an included layout, not a plain view; the included layout's own
   * views are reached through it.
   */
  @NonNull
  public final BottomBarBinding headerInclude;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected Boolean isExpanded;

  @Bindable
  protected Boolean isSelected;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, BottomBarBinding headerInclude,
      LinearLayout contentLayout, MaterialCardView cardView, RecyclerView recyclerView,
      TextView titleText, TextView dateText, TextView timeText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.headerInclude = headerInclude;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.actionText = actionText;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * setExpanded and setSelected take a nullable Boolean, so each flag can be true, false or null.
   */
  public abstract void setExpanded(@Nullable Boolean isExpanded);

  public abstract void setSelected(@Nullable Boolean isSelected);

  /**
   * Uses whatever component DataBindingUtil currently holds as its default, which may be null when
   * none was set.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates item_card with a null parent and attachToParent false. The caller must add the
    // returned binding's root to a container itself, and the root's XML layout params are not
    // applied without a parent.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, null, false, bindingComponent);
  }
}
