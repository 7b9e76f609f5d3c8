package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of dialog_coupon_survey.xml.
 */
public final class CouponSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvClose;

  @NonNull
  public final Button btnCouponSurveyGo;

  private CouponSurveyBinding(@NonNull LinearLayout rootView, @NonNull CardView cvClose, @NonNull Button btnCouponSurveyGo) {
    this.rootView = rootView;
    this.cvClose = cvClose;
    this.btnCouponSurveyGo = btnCouponSurveyGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupon_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSurveyBinding bind(@NonNull View rootView) {
    return new CouponSurveyBinding((LinearLayout) rootView,
        (CardView) rootView.findViewById(R.id.cv_close),
        (Button) rootView.findViewById(R.id.btn_coupon_survey_go));
  }
}
