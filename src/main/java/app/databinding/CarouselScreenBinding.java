/*
 * Declares the abstract base of a carousel screen binding. It holds public final references to the
 * layout's views, including guidelines, buttons, a dots indicator and a nested header binding. It
 * also declares protected @Bindable values for a title, a subtitle and two Boolean flags. A
 * subclass passes every view into the constructor, which stores each one unchanged; nothing else
 * in the class acts on the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;

public abstract class CarouselScreenBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so besides true and false it can hold null; the m-prefixed fields further
   * down are separate variables of the same kinds.
   */
  @Bindable
  protected Boolean showDots;
  @Bindable
  protected Boolean showHeader;
  @Bindable
  protected String subtitleValue;
  @Bindable
  protected String titleValue;
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The binding of an included header layout, not a view; the header's own views are reached
   * through it.
   */
  @NonNull
  public final HeaderBinding2 headerBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline sideGuideline;

  @Bindable
  protected String mTitleValue;

  @Bindable
  protected String mSubtitleValue;

  @Bindable
  protected Boolean mShowDots;

  @Bindable
  protected Boolean mShowHeader;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks; the view arguments follow in the order the fields are stored.
   */
  protected CarouselScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView backgroundImage, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, MaterialCardView cardView, FrameLayout leftFrame,
      FrameLayout rightFrame, Guideline topGuideline, Guideline bottomGuideline,
      HeaderBinding2 headerBinding, ImageView imageView, Guideline centerGuideline,
      RelativeLayout topContainer, RelativeLayout bottomContainer, ConstraintLayout overlayLayout,
      RecyclerView recyclerView, Button primaryButton, Button secondaryButton,
      Button tertiaryButton, DotsIndicator dotsIndicator, TextView titleText, TextView subtitleText,
      Guideline startGuideline, Guideline endGuideline, Guideline sideGuideline) {
    // The superclass must be built before any field is assigned, so this call comes first, as Java
    // requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.centerGuideline = centerGuideline;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.overlayLayout = overlayLayout;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.dotsIndicator = dotsIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.sideGuideline = sideGuideline;
  }
}
