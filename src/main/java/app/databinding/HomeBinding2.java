/*
 * Holds the views of the fragment_question_pool layout. The constructor receives every view
 * already located and stores each one in a public final field. Six string setters are left
 * abstract. Callers obtain an instance through inflate, which inflates the layout detached from
 * any parent, and then push values through the setters. Fields annotated Nullable may hold null
 * and must be checked before use; the rest are annotated NonNull.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;

/**
 * Abstract binding for R.layout.fragment_question_pool. A generated subclass supplies the inflated views and
 * implements the setters that record which bindings need to run again.
 */
public abstract class HomeBinding2 extends ViewDataBinding {
  /**
   * Marking a field Bindable gives it a property id, which an implementation can pass to
   * notifyPropertyChanged when the value changes.
   */
  @Bindable
  protected java.lang.String mButtonText;
  @Bindable
  protected java.lang.String mDescription;
  @Bindable
  protected java.lang.String mFooterText;
  @Bindable
  protected java.lang.String mSectionTitle;
  @Bindable
  protected java.lang.String mSubtitle;
  @Bindable
  protected java.lang.String mTitle;
  @NonNull
  public final View divider;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Nullable, unlike the surrounding views. Code that uses this field and the next five must
   * handle null.
   */
  @Nullable
  public final ScrollView correctExplanationLayout;

  @Nullable
  public final ScrollView wrongExplanationLayout;

  @Nullable
  public final MaterialCardView cardView;

  @Nullable
  public final ConstraintLayout topContainer;

  @Nullable
  public final ConstraintLayout bottomContainer;

  @Nullable
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final RelativeLayout correctLayout;

  @NonNull
  public final RelativeLayout wrongLayout;

  @NonNull
  public final RelativeLayout questionHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final Button questionPoolNextBtn;

  @NonNull
  public final Button questionPoolSubmitBtn;

  @NonNull
  public final Button questionPoolTryAgainBtn;

  /**
   * This is the binding of an included layout rather than a view, so the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding2 iclGamificationHeader;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String sectionTitle;

  @Bindable
  protected String description;

  @Bindable
  protected String buttonText;

  @Bindable
  protected String footerText;

  /**
   * The parameters arrive in a different order from the field declarations, so a subclass must
   * pass each view in its exact parameter position. Two views of the same type passed in swapped
   * positions, such as the Guidelines or the TextViews, would still compile but would land in the
   * wrong fields.
   */
  protected HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ConstraintLayout topContainer, ConstraintLayout bottomContainer,
      ConstraintLayout rootContainer, View divider, DotsIndicator dotsIndicator,
      FrameLayout frameContainer, ConstraintLayout contentContainer, Guideline startGuideline,
      Guideline endGuideline, ImageView topImage, HeaderBinding2 iclGamificationHeader,
      ImageView bottomImage, RecyclerView recyclerView, Guideline middleGuideline,
      Button questionPoolNextBtn, Button questionPoolSubmitBtn, Button questionPoolTryAgainBtn,
      RelativeLayout correctLayout, RelativeLayout wrongLayout,
      RelativeLayout questionHeader, ConstraintLayout thirdConstraintLayout, ScrollView correctExplanationLayout,
      ScrollView wrongExplanationLayout, TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView,
      TextView sixthTextView, TextView seventhTextView, TextView eighthTextView,
      TextView ninthTextView, TextView tenthTextView, Guideline leftGuideline,
      Guideline rightGuideline) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.rootContainer = rootContainer;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.frameContainer = frameContainer;
    this.contentContainer = contentContainer;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topImage = topImage;
    this.iclGamificationHeader = iclGamificationHeader;
    this.bottomImage = bottomImage;
    this.recyclerView = recyclerView;
    this.middleGuideline = middleGuideline;
    this.questionPoolNextBtn = questionPoolNextBtn;
    this.questionPoolSubmitBtn = questionPoolSubmitBtn;
    this.questionPoolTryAgainBtn = questionPoolTryAgainBtn;
    this.correctLayout = correctLayout;
    this.wrongLayout = wrongLayout;
    this.questionHeader = questionHeader;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.correctExplanationLayout = correctExplanationLayout;
    this.wrongExplanationLayout = wrongExplanationLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  /**
   * Each setter accepts null; what null shows on screen is decided by the implementing class.
   */
  public abstract void setTitle(@Nullable String aTitle);

  public abstract void setSubtitle(@Nullable String aSubtitle);

  public abstract void setSectionTitle(@Nullable String aSectionTitle);

  public abstract void setDescription(@Nullable String aDescription);

  public abstract void setButtonText(@Nullable String aButtonText);

  public abstract void setFooterText(@Nullable String aFooterText);

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false returns a root that is not yet in any hierarchy, so
    // the caller must add it. The object returned is whatever binding class the data-binding
    // mapper registers for this layout.
    return ViewDataBinding.<HomeBinding2>inflateInternal(inflater, R.layout.fragment_question_pool, null, false, component);
  }
}
