package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import my.com.fendavel.radiox.R;

/**
 * Views of fragment_live_video_feed, the live video feed: the one-page list, its close, sound,
 * retry and position controls. FragmentLiveVideoFeedBinding2 is the class the mapper builds.
 */
public abstract class FragmentLiveVideoFeedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutRoot;
  @NonNull
  public final RecyclerView recyclerViewFeed;
  /** The same list as recyclerViewFeed, as VideoFeedFragment names it. */
  @NonNull
  public final RecyclerView rvVideoFeedFeeds;
  @NonNull
  public final TextView tvVideoFeedError;
  @NonNull
  public final ImageView ivVideoFeedClose;
  @NonNull
  public final LinearLayout buttonSound;
  @NonNull
  public final ImageView imageViewSound;
  @NonNull
  public final Button buttonRetry;
  @NonNull
  public final TextView textViewPosition;

  protected FragmentLiveVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = (FrameLayout) _root;
    this.recyclerViewFeed = _root.findViewById(R.id.recyclerViewFeed);
    this.rvVideoFeedFeeds = this.recyclerViewFeed;
    this.tvVideoFeedError = _root.findViewById(R.id.tvVideoFeedError);
    this.ivVideoFeedClose = _root.findViewById(R.id.ivVideoFeedClose);
    this.buttonSound = _root.findViewById(R.id.buttonSound);
    this.imageViewSound = _root.findViewById(R.id.imageViewSound);
    this.buttonRetry = _root.findViewById(R.id.buttonRetry);
    this.textViewPosition = _root.findViewById(R.id.textViewPosition);
  }

  @NonNull
  public static FragmentLiveVideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiveVideoFeedBinding>inflateInternal(inflater, R.layout.fragment_live_video_feed, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLiveVideoFeedBinding>inflateInternal(inflater, R.layout.fragment_live_video_feed, null,
        false, DataBindingUtil.getDefaultComponent());
  }
}
