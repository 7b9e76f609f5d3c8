package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_lucky_draw_how_to_join.xml.
 */
public final class LuckyDrawHowToJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHowToJoin;

  @NonNull
  public final View placeholder;

  private LuckyDrawHowToJoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHowToJoin, @NonNull View placeholder) {
    this.rootView = rootView;
    this.ivHowToJoin = ivHowToJoin;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyDrawHowToJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyDrawHowToJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_draw_how_to_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyDrawHowToJoinBinding bind(@NonNull View rootView) {
    return new LuckyDrawHowToJoinBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_how_to_join),
        (View) rootView.findViewById(R.id.placeholder));
  }
}
