package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of coupon_status_claim.xml.
 */
public final class CouponStatusClaimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  private CouponStatusClaimBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponStatusClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponStatusClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_status_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponStatusClaimBinding bind(@NonNull View rootView) {
    return new CouponStatusClaimBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.amount_text));
  }
}
