/*
 * Holds the views of a card layout with a shaped image, a GIF view, two containers and two text
 * lines, plus bindable values for a subclass to use. The constructor only stores views its caller
 * has already located. setTitle and setSubtitle are declared here and implemented by a subclass.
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

import pl.droidsonroids.gif.GifImageView;

public abstract class GifCardBinding extends ViewDataBinding {
  /**
   * Protected so a subclass can read and write them. Nothing in this class assigns them, so each
   * stays null until a subclass sets it.
   */
  @Bindable
  protected String author;
  @Bindable
  protected Boolean showImage;
  @Bindable
  protected String subtitle2;
  @Bindable
  protected String title2;
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView artworkImage;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String imageUrl;

  @Bindable
  protected Boolean loading;

  protected GifCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView artworkImage, GifImageView gifImage,
      RelativeLayout contentLayout, RelativeLayout overlayLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.artworkImage = artworkImage;
    this.gifImage = gifImage;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
