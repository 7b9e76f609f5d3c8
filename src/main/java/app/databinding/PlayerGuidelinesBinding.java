/*
 * Abstract binding that exposes the views of a player layout built on guidelines: eight
 * guidelines, two constraint layouts, a card and a relative overlay layout. It declares no
 * bindable variables and no inflate factories. A subclass passes the twelve views to the
 * constructor, which stores each in a final field so callers can reach it directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

abstract public class PlayerGuidelinesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineBottomStart;

  @NonNull
  public final Guideline guidelineBottomEnd;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final Guideline guidelineInner;

  @NonNull
  public final Guideline guidelineOuter;

  /**
   * All twelve views arrive by position and eight of them share the type Guideline, so a subclass
   * that swaps two of them would not be caught by the compiler.
   */
  protected PlayerGuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineTop, ConstraintLayout containerLayout,
      Guideline guidelineCenter, Guideline guidelineMiddle, MaterialCardView cardView,
      Guideline guidelineBottomStart, Guideline guidelineBottomEnd,
      ConstraintLayout contentLayout, RelativeLayout overlayLayout, Guideline guidelineInner,
      Guideline guidelineOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineTop = guidelineTop;
    this.containerLayout = containerLayout;
    this.guidelineCenter = guidelineCenter;
    this.guidelineMiddle = guidelineMiddle;
    this.cardView = cardView;
    this.guidelineBottomStart = guidelineBottomStart;
    this.guidelineBottomEnd = guidelineBottomEnd;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.guidelineInner = guidelineInner;
    this.guidelineOuter = guidelineOuter;
  }
}
