package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_lucky_draw_event_details.xml.
 */
public final class LuckyDrawEventDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEventDetail;

  @NonNull
  public final View placeholderView;

  private LuckyDrawEventDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEventDetail, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.ivEventDetail = ivEventDetail;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyDrawEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyDrawEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_draw_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyDrawEventDetailsBinding bind(@NonNull View rootView) {
    return new LuckyDrawEventDetailsBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_event_detail),
        rootView.findViewById(R.id.placeholder_view));
  }
}
