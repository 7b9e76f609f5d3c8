package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Views of the layout that PlayerControlsBinding2 binds.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
  @NonNull
  public final FixedAspectRatioFrameLayout playing;
  @NonNull
  public final FrameLayout loading;
  @NonNull
  public final FrameLayout backgroundView;
  @NonNull
  public final ImageView playButton;
  @NonNull
  public final ImageView rootView;
  @NonNull
  public final ImageView view2;
  @NonNull
  public final ImageView view19;
  @NonNull
  public final ImageView view20;
  @NonNull
  public final ImageView view16;
  @NonNull
  public final ImageView view17;
  @NonNull
  public final ImageView view5;
  @NonNull
  public final ImageView view11;
  @NonNull
  public final ImageView view3;
  @NonNull
  public final ImageView view29;
  @NonNull
  public final ImageView view24;
  @NonNull
  public final ImageView view31;
  @NonNull
  public final ImageView view23;
  @NonNull
  public final ImageView view30;
  @NonNull
  public final ToolbarBinding view4;
  @NonNull
  public final View view4Divider;
  @NonNull
  public final LinearLayout view12;
  @NonNull
  public final LinearLayout view13;
  @NonNull
  public final LinearLayout view7;
  @NonNull
  public final ProgressBar view21;
  @NonNull
  public final RelativeLayout view26;
  @NonNull
  public final RelativeLayout view6;
  @NonNull
  public final SeekBar view25;
  @NonNull
  public final TextView view28;
  @NonNull
  public final TextView view27;
  @NonNull
  public final TextView view8;
  @NonNull
  public final TextView view15;
  @NonNull
  public final TextView view14;

  protected PlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FixedAspectRatioFrameLayout playing,
      FrameLayout loading,
      FrameLayout backgroundView,
      ImageView playButton,
      ImageView rootView,
      ImageView view2,
      ImageView view19,
      ImageView view20,
      ImageView view16,
      ImageView view17,
      ImageView view5,
      ImageView view11,
      ImageView view3,
      ImageView view29,
      ImageView view24,
      ImageView view31,
      ImageView view23,
      ImageView view30,
      ToolbarBinding view4,
      View view4Divider,
      LinearLayout view12,
      LinearLayout view13,
      LinearLayout view7,
      ProgressBar view21,
      RelativeLayout view26,
      RelativeLayout view6,
      SeekBar view25,
      TextView view28,
      TextView view27,
      TextView view8,
      TextView view15,
      TextView view14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playing = playing;
    this.loading = loading;
    this.backgroundView = backgroundView;
    this.playButton = playButton;
    this.rootView = rootView;
    this.view2 = view2;
    this.view19 = view19;
    this.view20 = view20;
    this.view16 = view16;
    this.view17 = view17;
    this.view5 = view5;
    this.view11 = view11;
    this.view3 = view3;
    this.view29 = view29;
    this.view24 = view24;
    this.view31 = view31;
    this.view23 = view23;
    this.view30 = view30;
    this.view4 = view4;
    this.view4Divider = view4Divider;
    this.view12 = view12;
    this.view13 = view13;
    this.view7 = view7;
    this.view21 = view21;
    this.view26 = view26;
    this.view6 = view6;
    this.view25 = view25;
    this.view28 = view28;
    this.view27 = view27;
    this.view8 = view8;
    this.view15 = view15;
    this.view14 = view14;
  }

  /**
   * Inflates fragment_podcast_player, the layout the mapper binds to this class.
   */
  @NonNull
  public static PlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PlayerBindingBase>inflateInternal(inflater, R.layout.fragment_podcast_player, null, false, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setLoading(@Nullable Boolean loading);
  public abstract void setPlaying(@Nullable Boolean playing);
}
