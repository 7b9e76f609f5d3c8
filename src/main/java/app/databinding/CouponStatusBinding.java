package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of dialog_coupon_status.xml.
 */
public final class CouponStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sheet;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final Button btnCouponStatusDone;

  @NonNull
  public final CouponStatusClaimBinding claim;

  @NonNull
  public final CouponStatusRedemptionBinding redemption;

  @NonNull
  public final CouponStatusFallbackBinding redemptionFallback;

  @NonNull
  public final CouponStatusFailBinding fail;

  private CouponStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sheet, @NonNull ConstraintLayout content, @NonNull ImageView statusImage, @NonNull Button btnCouponStatusDone, @NonNull CouponStatusClaimBinding claim, @NonNull CouponStatusRedemptionBinding redemption, @NonNull CouponStatusFallbackBinding redemptionFallback, @NonNull CouponStatusFailBinding fail) {
    this.rootView = rootView;
    this.sheet = sheet;
    this.content = content;
    this.statusImage = statusImage;
    this.btnCouponStatusDone = btnCouponStatusDone;
    this.claim = claim;
    this.redemption = redemption;
    this.redemptionFallback = redemptionFallback;
    this.fail = fail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupon_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponStatusBinding bind(@NonNull View rootView) {
    return new CouponStatusBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.sheet),
        (ConstraintLayout) rootView.findViewById(R.id.content),
        (ImageView) rootView.findViewById(R.id.status_image),
        (Button) rootView.findViewById(R.id.btn_coupon_status_done),
        CouponStatusClaimBinding.bind(rootView.findViewById(R.id.claim)),
        CouponStatusRedemptionBinding.bind(rootView.findViewById(R.id.redemption)),
        CouponStatusFallbackBinding.bind(rootView.findViewById(R.id.redemption_fallback)),
        CouponStatusFailBinding.bind(rootView.findViewById(R.id.fail)));
  }
}
