/*
 * Declares the abstract data binding for the fragment_tnc layout. Public final fields hold its
 * views, set once by a positional constructor. Bindable variables for a title, a subtitle and two
 * Boolean flags have abstract setters that a concrete binding implements. inflate and
 * inflateWithComponent create the view tree and return it cast to this type. No binding logic
 * lives here; the class only stores what the concrete subclass passes in.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
  /**
   * The same four variables are declared again below without the m prefix; the setters are
   * abstract, so the concrete binding determines which of the two fields it assigns.
   */
  @Bindable
  protected Boolean mShowNext;
  @Bindable
  protected Boolean mShowSkip;
  @Bindable
  protected String mSubtitle;
  @Bindable
  protected String mTitle;


	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ImageView checkmark;
	@NonNull
	public final ConstraintLayout bottomLayout;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final MaterialCardView card;
	@NonNull
	public final FrameLayout frameFirst;
	@NonNull
	public final FrameLayout frameSecond;
	/**
	 * Part of a set of six Guidelines and five ConstraintLayouts passed by position, so their
	 * order in the constructor call matters.
	 */
	@NonNull
	public final Guideline guidelineStart;
	@NonNull
	public final Guideline guidelineEnd;
	/**
	 * ivBack is typed as a LinearLayout despite its name, so code must treat it as a container,
	 * not an image view.
	 */
	@NonNull
	public final LinearLayout ivBack;
	@NonNull
	public final ImageView imageFirst;
	@NonNull
	public final ImageView ivShare;
	@NonNull
	public final ImageView imageThird;
	@NonNull
	public final Guideline guidelineTop;
	@NonNull
	public final RelativeLayout skipLayout;
	@NonNull
	public final ConstraintLayout pageLayout;
	@NonNull
	public final ConstraintLayout slideLayout;
	@NonNull
	public final RecyclerView pagerList;
	@NonNull
	public final Button tncCloseButton;
	@NonNull
	public final Button tncCloseButtonWhenAccepted;
	@NonNull
	public final Button tncContinueButton;
	@NonNull
	public final DotsIndicator dotsIndicator;
	@NonNull
	public final TextView textFirst;
	@NonNull
	public final TextView textSecond;
	@NonNull
	public final TextView textThird;
	@NonNull
	public final Guideline guidelineLeft;
	@NonNull
	public final Guideline guidelineRight;
	@NonNull
	public final Guideline guidelineBottom;
	@Nullable
	public final View divider;

	// variables
	@Nullable
	@Bindable
	protected String subtitle;
	@Nullable
	@Bindable
	protected Boolean showNext;
	@Nullable
	@Bindable
	protected Boolean showSkip;
	@Nullable
	@Bindable
	protected String title;

	/**
	 * Views arrive in a fixed order matching the field list, and many share a type (three Buttons,
	 * three TextViews, four ImageViews, two FrameLayouts), so a swapped argument compiles and only
	 * shows up as a miswired view at run time.
	 */
	protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ConstraintLayout rootLayout
			, ImageView checkmark
			, ConstraintLayout bottomLayout
			, ConstraintLayout contentLayout
			, MaterialCardView card
			, FrameLayout frameFirst
			, FrameLayout frameSecond
			, Guideline guidelineStart
			, Guideline guidelineEnd
			, LinearLayout ivBack
			, ImageView imageFirst
			, ImageView ivShare
			, ImageView imageThird
			, Guideline guidelineTop
			, RelativeLayout skipLayout
			, ConstraintLayout pageLayout
			, ConstraintLayout slideLayout
			, RecyclerView pagerList
			, Button tncCloseButton
			, Button tncCloseButtonWhenAccepted
			, Button tncContinueButton
			, DotsIndicator dotsIndicator
			, TextView textFirst
			, TextView textSecond
			, TextView textThird
			, Guideline guidelineLeft
			, Guideline guidelineRight
			, Guideline guidelineBottom
			, View divider
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.checkmark = checkmark;
		this.bottomLayout = bottomLayout;
		this.contentLayout = contentLayout;
		this.card = card;
		this.frameFirst = frameFirst;
		this.frameSecond = frameSecond;
		this.guidelineStart = guidelineStart;
		this.guidelineEnd = guidelineEnd;
		this.ivBack = ivBack;
		this.imageFirst = imageFirst;
		this.ivShare = ivShare;
		this.imageThird = imageThird;
		this.guidelineTop = guidelineTop;
		this.skipLayout = skipLayout;
		this.pageLayout = pageLayout;
		this.slideLayout = slideLayout;
		this.pagerList = pagerList;
		this.tncCloseButton = tncCloseButton;
		this.tncCloseButtonWhenAccepted = tncCloseButtonWhenAccepted;
		this.tncContinueButton = tncContinueButton;
		this.dotsIndicator = dotsIndicator;
		this.textFirst = textFirst;
		this.textSecond = textSecond;
		this.textThird = textThird;
		this.guidelineLeft = guidelineLeft;
		this.guidelineRight = guidelineRight;
		this.guidelineBottom = guidelineBottom;
		this.divider = divider;
	}

	/**
	 * Abstract; the concrete binding decides how each value reaches the views.
	 */
	public abstract void setSubtitle(@Nullable String subtitle);

	public abstract void setShowNext(@Nullable Boolean showNext);

	public abstract void setShowSkip(@Nullable Boolean showSkip);

	public abstract void setTitle(@Nullable String title);
	/**
	 * Uses the process-wide default DataBindingComponent, which is null unless
	 * DataBindingUtil.setDefaultComponent was called.
	 */
	@NonNull
	public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static OnboardingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates without a parent and not attached, so the caller adds the root to a container;
		// the cast relies on the binding created for fragment_tnc extending this class.
		return (OnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tnc, null, false, bindingComponent);
	}

}
