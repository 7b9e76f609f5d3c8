package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that HeaderContentBindingImpl binds.
 */
public abstract class ContentBindingBase extends ViewDataBinding {

  @NonNull public final com.google.android.material.card.MaterialCardView cvCta;
  @NonNull public final com.google.android.material.card.MaterialCardView cvGameBanner;
  @NonNull public final com.google.android.material.card.MaterialCardView cvLuckyDraw;
  @NonNull public final HeaderMainBinding iclMainHeader;
  @NonNull public final android.widget.ImageView ivCtaImage;
  @NonNull public final android.widget.ImageView ivGameBannerImage;
  @NonNull public final android.widget.ImageView ivLuckyDraw;
  @NonNull public final android.widget.ImageView ivLuckyDrawImage;
  @Nullable public final ErrorViewBinding layoutRetry;
  @Nullable public final EmptyStateBinding layoutEmpty;
  @NonNull public final android.widget.LinearLayout errorView;
  @NonNull public final android.widget.ProgressBar loadingView;
  @NonNull public final android.widget.RelativeLayout seriesContent;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvContest;

  protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cvCta,
      com.google.android.material.card.MaterialCardView cvGameBanner,
      com.google.android.material.card.MaterialCardView cvLuckyDraw,
      HeaderMainBinding iclMainHeader,
      android.widget.ImageView ivCtaImage,
      android.widget.ImageView ivGameBannerImage,
      android.widget.ImageView ivLuckyDraw,
      android.widget.ImageView ivLuckyDrawImage,
      ErrorViewBinding layoutRetry,
      EmptyStateBinding layoutEmpty,
      android.widget.LinearLayout errorView,
      android.widget.ProgressBar loadingView,
      android.widget.RelativeLayout seriesContent,
      androidx.recyclerview.widget.RecyclerView rvContest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCta = cvCta;
    this.cvGameBanner = cvGameBanner;
    this.cvLuckyDraw = cvLuckyDraw;
    this.iclMainHeader = iclMainHeader;
    this.ivCtaImage = ivCtaImage;
    this.ivGameBannerImage = ivGameBannerImage;
    this.ivLuckyDraw = ivLuckyDraw;
    this.ivLuckyDrawImage = ivLuckyDrawImage;
    this.layoutRetry = layoutRetry;
    this.layoutEmpty = layoutEmpty;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.seriesContent = seriesContent;
    this.rvContest = rvContest;
  }

  @NonNull
  public static ContentBindingBase inflate(@NonNull android.view.LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, my.com.fendavel.radiox.R.layout.fragment_contest, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
