/*
 * Binds the fortune-wheel layout. inflate builds the view tree, and bind then finds the background
 * image, the wheel and the pointer by id. The returned binding's fields hold those three views,
 * and getRoot gives the outer FrameLayout. bind fails fast with an exception naming the first view
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.presentation.commons.view.FortuneWheelView;

public final class FortuneWheelBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FortuneWheelView fortuneWheel;

  @NonNull
  public final ImageView pointerImage;

  private FortuneWheelBinding3(@NonNull FrameLayout rootLayout, @NonNull ImageView backgroundImage,
      @NonNull FortuneWheelView fortuneWheel, @NonNull ImageView pointerImage) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.fortuneWheel = fortuneWheel;
    this.pointerImage = pointerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FortuneWheelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneWheelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which bind needs; the view is then added by hand.
    View root = inflater.inflate(R.layout.fortune_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneWheelBinding3 bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing
    // in the exception message.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.fortuneWheel;
      FortuneWheelView fortuneWheel = ViewBindings.findChildViewById(rootView, id);
      if (fortuneWheel == null) {
        break missingId;
      }

      id = R.id.pointerImage;
      ImageView pointerImage = ViewBindings.findChildViewById(rootView, id);
      if (pointerImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind needs a view tree whose root is that type and
      // throws ClassCastException otherwise.
      return new FortuneWheelBinding3((FrameLayout) rootView, backgroundImage, fortuneWheel,
          pointerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
