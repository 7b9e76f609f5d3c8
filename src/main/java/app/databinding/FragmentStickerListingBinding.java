package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_sticker_listing.xml.
 */
public final class FragmentStickerListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView secondaryRecycler;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button btnTryAgain;

  private FragmentStickerListingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull RecyclerView secondaryRecycler, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.secondaryRecycler = secondaryRecycler;
    this.container = container;
    this.titleText = titleText;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerListingBinding bind(@NonNull View rootView) {
    return new FragmentStickerListingBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_back),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (ProgressBar) rootView.findViewById(R.id.progress_bar),
        (RecyclerView) rootView.findViewById(R.id.secondary_recycler),
        (LinearLayout) rootView.findViewById(R.id.container),
        (TextView) rootView.findViewById(R.id.title_text),
        (Button) rootView.findViewById(R.id.btn_try_again));
  }
}
