/*
 * View binding for the card_button layout. inflate builds the layout, optionally adds it to a
 * parent and hands the root to bind. bind looks up each required child by id and throws if one is
 * absent. The result only holds direct references to those views, and the root is exposed both
 * through getRoot and as the container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

public final class CardButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the layout ids: playButton holds R.id.button, cvClose holds card_first
   * and ivPopupImage holds imageView.
   */
  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialCardView cvClose;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final ImageView ivPopupImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelView;

  private CardButtonBinding(@NonNull final ConstraintLayout root,
      @NonNull final MaterialButton button, @NonNull final MaterialCardView cardFirst,
      @NonNull final MaterialCardView cardSecond, @NonNull final ImageView imageView,
      @NonNull final ConstraintLayout container, @NonNull final TextView labelView) {
    this.root = root;
    this.playButton = button;
    this.cvClose = cardFirst;
    this.cardSecond = cardSecond;
    this.ivPopupImage = imageView;
    this.container = container;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the root's layout params;
    // because the view is added by hand afterwards, a null parent with attachToParent true fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardButtonBinding.bind(root);
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull final View rootView) {
    // id always holds the id being checked, so after a break it names the first missing view in
    // the error message.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_first;
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_second;
      MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before labelView is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new CardButtonBinding((ConstraintLayout) rootView, button, cardFirst, cardSecond,
          imageView, container, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
