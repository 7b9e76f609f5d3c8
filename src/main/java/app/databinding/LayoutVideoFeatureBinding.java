package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Views of layout_video_feature, the video tab's featured list with its title row and spinner.
 */
public class LayoutVideoFeatureBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final RelativeLayout rpFeaturedVideos;
  @NonNull
  public final TextView headerLabel;
  @NonNull
  public final ProgressBar pbFeaturedVideos;
  @NonNull
  public final RecyclerView videoFeaturedList;

  private LayoutVideoFeatureBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.rpFeaturedVideos = rootView.findViewById(R.id.rpFeaturedVideos);
    this.headerLabel = rootView.findViewById(R.id.headerLabel);
    this.pbFeaturedVideos = rootView.findViewById(R.id.pbFeaturedVideos);
    this.videoFeaturedList = rootView.findViewById(R.id.videoFeaturedList);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFeatureBinding bind(@NonNull View rootView) {
    return new LayoutVideoFeatureBinding(rootView);
  }
}
