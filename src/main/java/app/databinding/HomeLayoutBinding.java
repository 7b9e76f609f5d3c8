/*
 * Holds typed references to the views of the home_layout screen and to the one bindable flag the
 * layout declares. A concrete subclass, built by inflateInternal, finds each view, passes it to
 * the protected constructor and implements setVisibleFlag. Screens get an instance from inflate,
 * then use the public fields for click handlers, the list, the sections and the custom radio icon
 * view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.presentation.commons.view.RadioIconView;

public abstract class HomeLayoutBinding extends ViewDataBinding {
  /**
   * Null until setVisibleFlag supplies a value. The Bindable mark gives the field a property id
   * for change notification.
   */
  @Bindable
  protected Boolean mVisibleFlag;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout sectionFirst;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RelativeLayout sectionSecond;

  @NonNull
  public final RelativeLayout sectionThird;

  @NonNull
  public final RadioIconView radioIcon;

  @NonNull
  public final RelativeLayout sectionFourth;

  @NonNull
  public final RelativeLayout sectionFifth;

  @NonNull
  public final RelativeLayout sectionSixth;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * Sixteen views arrive in this order from the subclass, and each is kept in one final field.
   * Swapping two arguments of the same type, such as two RelativeLayout sections, would compile
   * but bind the wrong view.
   */
  protected HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout containerLayout, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, RelativeLayout sectionFirst,
      NestedScrollView scrollContent, RelativeLayout sectionSecond, RelativeLayout sectionThird,
      RadioIconView radioIcon, RelativeLayout sectionFourth, RelativeLayout sectionFifth,
      RelativeLayout sectionSixth, RecyclerView recyclerList, TextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.containerLayout = containerLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.sectionFirst = sectionFirst;
    this.scrollContent = scrollContent;
    this.sectionSecond = sectionSecond;
    this.sectionThird = sectionThird;
    this.radioIcon = radioIcon;
    this.sectionFourth = sectionFourth;
    this.sectionFifth = sectionFifth;
    this.sectionSixth = sectionSixth;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * Nullable, so null may be passed. What the views do with null is decided by the implementing
   * subclass.
   */
  public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the global default component; a caller that needs a specific component uses
    // the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no parent layout params
    // until a caller adds it.
    return ViewDataBinding.<HomeLayoutBinding>inflateInternal(inflater, R.layout.home_layout, null, false, component);
  }
}
