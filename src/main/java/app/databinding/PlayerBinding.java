/*
 * Declares an abstract binding with a search input, artwork frame, image buttons, header and
 * footer layouts, a list area with progress and empty states, a RecyclerView and two text views. A
 * subclass supplies all fifteen views, which stay as public final fields. It also implements the
 * setters for two variables, a PlayableMedia and a Boolean expanded flag. The static inflate
 * methods build it from R.layout.dialog_fragment_podcast_comments through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.PlayableMedia;
import my.com.fendavel.radiox.presentation.commons.view.AstroEditText;

public abstract class PlayerBinding extends ViewDataBinding {
  @Bindable
  protected Boolean expanded;
  @Bindable
  protected PlayableMedia playableMedia;
  @NonNull
  public final AstroEditText searchInput;

  @NonNull
  public final FixedAspectRatioFrameLayout artworkFrame;

  @NonNull
  public final ImageView ctaImage;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvExampleQuery;

  @Bindable
  protected PlayableMedia mPlayableMedia;

  @Bindable
  protected Boolean mExpanded;

  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AstroEditText searchInput, FixedAspectRatioFrameLayout artworkFrame, ImageView ctaImage,
      ImageView shareButton, LinearLayout controlsLayout, LinearLayout infoLayout,
      MaterialCardView cardView, RelativeLayout headerLayout, RelativeLayout footerLayout,
      LinearLayout listLayout, RelativeLayout progressLayout, RelativeLayout emptyLayout,
      RecyclerView recyclerView, TextView title, TextView tvExampleQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.artworkFrame = artworkFrame;
    this.ctaImage = ctaImage;
    this.shareButton = shareButton;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.listLayout = listLayout;
    this.progressLayout = progressLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvExampleQuery = tvExampleQuery;
  }

  /**
   * The parameter is nullable, so implementations must handle cleared media.
   */
  public abstract void setPlayableMedia(@Nullable PlayableMedia playableMedia);

  /**
   * Boxed Boolean so the flag can be null as well as true or false.
   */
  public abstract void setExpanded(@Nullable Boolean expanded);

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component registered through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller attaches the returned
    // root itself.
    return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, R.layout.dialog_fragment_podcast_comments, null, false, component);
  }
}
