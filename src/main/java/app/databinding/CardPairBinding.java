/*
 * View binding for the card_pair layout. inflate creates the layout and passes its root to bind,
 * which resolves the two cards and the image by id in that order and fails on the first one
 * missing. container and getRoot both refer to the same root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

public final class CardPairBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  private CardPairBinding(@NonNull final ConstraintLayout root,
      @NonNull final MaterialCardView cardFirst, @NonNull final MaterialCardView cardSecond,
      @NonNull final ImageView imageView, @NonNull final ConstraintLayout container) {
    this.root = root;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // attaching it; the optional addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.card_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardPairBinding.bind(root);
  }

  @NonNull
  public static CardPairBinding bind(@NonNull final View rootView) {
    // The labeled block lets each failed lookup break out with id still set to the missing view,
    // which the exception message turns into its resource name.
    int id;
    missingId: {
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

      // The root needs no lookup; casting it throws ClassCastException if it is another view type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CardPairBinding((ConstraintLayout) rootView, cardFirst, cardSecond, imageView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
