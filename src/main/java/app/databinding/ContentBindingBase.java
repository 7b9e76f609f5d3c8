package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

/**
 * Views of the contest layout (fragment_contest) that HeaderContentBindingImpl binds: the main
 * header, the sticker, lucky-draw and game banners, the contest list and its loading, retry and
 * empty states.
 */
public abstract class ContentBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvCta;

  @NonNull
  public final MaterialCardView cvGameBanner;

  @NonNull
  public final MaterialCardView cvLuckyDraw;

  @NonNull
  public final HeaderMainBinding iclMainHeader;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCtaImage;

  @NonNull
  public final ImageView ivGameBannerImage;

  @NonNull
  public final ImageView ivLuckyDraw;

  @NonNull
  public final ErrorViewBinding layoutRetry;

  @NonNull
  public final EmptyStateBinding layoutEmpty;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout seriesContent;

  @NonNull
  public final RecyclerView rvContest;

  protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cvCta,
      MaterialCardView cvGameBanner, MaterialCardView cvLuckyDraw, HeaderMainBinding iclMainHeader,
      ImageView ivBackground, ImageView ivCtaImage, ImageView ivGameBannerImage, ImageView ivLuckyDraw,
      ErrorViewBinding layoutRetry, EmptyStateBinding layoutEmpty, LinearLayout errorView, ProgressBar loadingView,
      RelativeLayout seriesContent, RecyclerView rvContest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCta = cvCta;
    this.cvGameBanner = cvGameBanner;
    this.cvLuckyDraw = cvLuckyDraw;
    this.iclMainHeader = iclMainHeader;
    this.ivBackground = ivBackground;
    this.ivCtaImage = ivCtaImage;
    this.ivGameBannerImage = ivGameBannerImage;
    this.ivLuckyDraw = ivLuckyDraw;
    this.layoutRetry = layoutRetry;
    this.layoutEmpty = layoutEmpty;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.seriesContent = seriesContent;
    this.rvContest = rvContest;
  }

  @NonNull
  public static ContentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ContentBindingBase>inflateInternal(inflater, R.layout.fragment_contest, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ContentBindingBase>inflateInternal(inflater, R.layout.fragment_contest, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentBindingBase bind(@NonNull View view) {
    return (ContentBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_contest);
  }
}
