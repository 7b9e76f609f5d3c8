/*
 * Binds the card_button layout to typed fields. inflate inflates the layout and passes its root to
 * bind. bind looks up each required child by id and builds the object, or throws a
 * NullPointerException naming the first id it could not find. The root is a ConstraintLayout,
 * returned by getRoot and also exposed as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

public final class CardButtonBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the root view. bind takes it by cast because ViewBindings.findChildViewById
   * searches only below the root, never the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final MaterialCardView thirdCard;

  private CardButtonBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull ImageView icon, @NonNull ConstraintLayout container, @NonNull Button actionButton,
      @NonNull MaterialCardView thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.icon = icon;
    this.container = container;
    this.actionButton = actionButton;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still supply layout params, then adds the view by
    // hand. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardButtonBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labelled block leaves it naming the
    // first view not found. Checks run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.first_card;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // NullPointerException below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.third_card;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      return new CardButtonBinding2((ConstraintLayout) rootView, firstCard, secondCard, icon,
          container, actionButton, thirdCard);
    }
    // getResourceName gives the qualified name, e.g. package:id/icon_3, so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
