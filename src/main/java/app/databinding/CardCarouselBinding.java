package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of dialog_coupon_qr_instruction.xml.
 */
public final class CardCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  private CardCarouselBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull DotsIndicator dotsIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.dotsIndicator = dotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupon_qr_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCarouselBinding bind(@NonNull View rootView) {
    return new CardCarouselBinding((LinearLayout) rootView,
        (Button) rootView.findViewById(R.id.button),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (DotsIndicator) rootView.findViewById(R.id.dots_indicator));
  }
}
