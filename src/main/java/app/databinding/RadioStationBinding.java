/*
 * Abstract data-binding base for a radio-station layout. It holds final references to a static
 * logo, an animated GIF logo, three action containers and four text views. Subclasses implement
 * setters for the RadioStation model, a separate station-name string, and the favourite and
 * playing flags.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation;

import pl.droidsonroids.gif.GifImageView;

public abstract class RadioStationBinding extends ViewDataBinding {
  /**
   * The m-prefixed fields and the unprefixed ones below (station, stationName, isFavourite,
   * isPlaying) are distinct fields of matching types, and the subclass decides which ones it
   * writes.
   */
  @Bindable
  protected Boolean mFavourite;
  @Bindable
  protected Boolean mPlaying;
  @Bindable
  protected my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation mStation;
  @Bindable
  protected java.lang.String mStationName;
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView logoImage;

  /**
   * GifImageView comes from the android-gif-drawable library and can show an animated image,
   * unlike the ShapeableImageView above.
   */
  @NonNull
  public final GifImageView animatedLogo;

  @NonNull
  public final RelativeLayout playButtonLayout;

  @NonNull
  public final RelativeLayout favouriteLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  protected RadioStation station;

  @Bindable
  protected String stationName;

  @Bindable
  protected Boolean isFavourite;

  @Bindable
  protected Boolean isPlaying;

  /**
   * The ten views arrive in a fixed order, so a subclass constructor must pass them to match these
   * parameter types; the final fields cannot be replaced later.
   */
  protected RadioStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView logoImage, GifImageView animatedLogo,
      RelativeLayout playButtonLayout, RelativeLayout favouriteLayout, RelativeLayout shareLayout,
      TextView nameText, TextView frequencyText, TextView genreText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.animatedLogo = animatedLogo;
    this.playButtonLayout = playButtonLayout;
    this.favouriteLayout = favouriteLayout;
    this.shareLayout = shareLayout;
    this.nameText = nameText;
    this.frequencyText = frequencyText;
    this.genreText = genreText;
    this.descriptionText = descriptionText;
  }

  /**
   * Each setter takes a nullable object type, so null is a legal argument for the station, the
   * name and both flags.
   */
  public abstract void setStation(@Nullable RadioStation station);

  public abstract void setStationName(@Nullable String stationName);

  public abstract void setFavourite(@Nullable Boolean isFavourite);

  public abstract void setPlaying(@Nullable Boolean isPlaying);
}
