/*
 * Declares the abstract data binding for the fragment_onboarding_radio_station layout: public view
 * fields set once by the constructor, two Bindable Boolean variables whose abstract setters a
 * concrete binding implements, and inflate methods that build the view tree and return it cast to
 * this type.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.presentation.commons.view.RadioIconView;

public abstract class RadioDetailBinding extends ViewDataBinding {


	// views
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final ImageView shareIcon;
	@NonNull
	public final RelativeLayout playerLayout;
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final RelativeLayout emptyLayout;
	@NonNull
	public final RadioIconView radioIcon;
	@NonNull
	public final RelativeLayout topLayout;
	@NonNull
	public final RelativeLayout bottomLayout;
	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final TextView titleText;
	/** The onboarding station screen's names for its back and more icons. */
	@NonNull
	public final ImageView ivOnboardingRadioStationNavbarBack;
	@NonNull
	public final ImageView ivOnboardingRadioStationMore;

	// variables
	@Nullable
	@Bindable
	protected Boolean loading;
	@Nullable
	@Bindable
	protected Boolean expanded;

	/**
	 * Ten views in a fixed order; coverImage and shareIcon are both ImageViews and the aliases at
	 * the end copy them, so swapping those two arguments also swaps what the aliases point to.
	 */
	protected RadioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView coverImage
			, ImageView shareIcon
			, RelativeLayout playerLayout
			, NestedScrollView scrollView
			, RelativeLayout emptyLayout
			, RadioIconView radioIcon
			, RelativeLayout topLayout
			, RelativeLayout bottomLayout
			, RecyclerView listView
			, TextView titleText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.coverImage = coverImage;
		this.shareIcon = shareIcon;
		this.playerLayout = playerLayout;
		this.scrollView = scrollView;
		this.emptyLayout = emptyLayout;
		this.radioIcon = radioIcon;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.listView = listView;
		this.titleText = titleText;
		// These two fields are aliases, not separate views: the back field holds the same object
		// as shareIcon and the more field the same as coverImage, so a change made through either
		// name affects one view.
		this.ivOnboardingRadioStationNavbarBack = shareIcon;
		this.ivOnboardingRadioStationMore = coverImage;
	}

	public abstract void setLoading(@Nullable Boolean loading);

	public abstract void setExpanded(@Nullable Boolean expanded);
	@NonNull
	public static RadioDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static RadioDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflated without a parent and not attached; the caller places the returned root in a
		// container.
		return (RadioDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_radio_station, null, false, bindingComponent);
	}

}
