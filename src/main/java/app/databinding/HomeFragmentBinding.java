/*
 * Declares the abstract data binding for the fragment_home layout. Public final fields hold its
 * views, assigned once in a positional constructor, and nine more fields are looked up by id on
 * the root in that same constructor. Two Bindable variables, a title and a selected flag, have
 * abstract setters that the concrete binding implements. inflate and inflateWithComponent create
 * the view tree through ViewDataBinding and return it cast to this type.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class HomeFragmentBinding extends ViewDataBinding {


	// views
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final CoordinatorLayout coordinator;
	@NonNull
	public final MaterialCardView card;
	@NonNull
	public final Guideline guideline;
	@NonNull
	public final ToolbarBinding includedToolbar;
	@NonNull
	public final ImageView logoImage;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final LinearLayout bodyLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final LinearLayout buttonLayout;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final ConstraintLayout mainLayout;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final RecyclerView horizontalList;
	@NonNull
	public final RecyclerView gridList;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView emptyText;
	@NonNull
	public final TextView footerText;
	// The home screen's own views, found by id under the root
	@NonNull
	public final ToolbarBinding header;
	public final LinearLayout llHomeBottomSheet;
	public final LinearLayout llHomeTopContent;
	public final ConstraintLayout clHomeRoot;
	public final ImageView mastheadSpinAndWin;
	public final ImageView ivFloatingIconAds;
	public final ImageView btnFloatingIconAdsClose;
	public final ImageView crossButtonFloatingIcon;
	public final TextView tvHomeRadioStationsError;
	public final TextView tvHomeRadioStationsSeeAll;

	// variables
	@Nullable
	@Bindable
	protected String title;
	/**
	 * Only declared here; the concrete binding's setters decide how these values are stored and
	 * shown.
	 */
	@Nullable
	@Bindable
	protected Boolean selected;

	/**
	 * Arguments are positional and several share a type (four LinearLayouts, four TextViews, three
	 * RecyclerViews), so passing two in the wrong order compiles but wires the fields to the wrong
	 * views.
	 */
	protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageButton backButton
			, ConstraintLayout rootLayout
			, CoordinatorLayout coordinator
			, MaterialCardView card
			, Guideline guideline
			, ToolbarBinding includedToolbar
			, ImageView logoImage
			, LinearLayout headerLayout
			, LinearLayout bodyLayout
			, LinearLayout footerLayout
			, LinearLayout buttonLayout
			, ImageView iconImage
			, ConstraintLayout mainLayout
			, ProgressBar progressBar
			, RecyclerView listView
			, RecyclerView horizontalList
			, RecyclerView gridList
			, SwipeRefreshLayout refreshLayout
			, TextView titleText
			, TextView subtitleText
			, TextView emptyText
			, TextView footerText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backButton;
		this.rootLayout = rootLayout;
		this.coordinator = coordinator;
		this.card = card;
		this.guideline = guideline;
		this.includedToolbar = includedToolbar;
		this.logoImage = logoImage;
		this.headerLayout = headerLayout;
		this.bodyLayout = bodyLayout;
		this.footerLayout = footerLayout;
		this.buttonLayout = buttonLayout;
		this.iconImage = iconImage;
		this.mainLayout = mainLayout;
		this.progressBar = progressBar;
		this.listView = listView;
		this.horizontalList = horizontalList;
		this.gridList = gridList;
		this.refreshLayout = refreshLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.emptyText = emptyText;
		this.footerText = footerText;
		// header holds the same ToolbarBinding object as includedToolbar, so both names reach one
		// set of toolbar views.
		this.header = includedToolbar;
		// The lookups run once, after super, against the root passed in; views added to the tree
		// later are not picked up.
		this.llHomeBottomSheet = _root.findViewById(my.com.fendavel.radiox.R.id.ll_home_bottom_sheet);
		this.llHomeTopContent = _root.findViewById(my.com.fendavel.radiox.R.id.ll_home_top_content);
		this.clHomeRoot = _root.findViewById(my.com.fendavel.radiox.R.id.cl_home_root);
		this.mastheadSpinAndWin = _root.findViewById(my.com.fendavel.radiox.R.id.masthead_spin_and_win);
		this.ivFloatingIconAds = _root.findViewById(my.com.fendavel.radiox.R.id.iv_floating_icon_ads);
		this.btnFloatingIconAdsClose = _root.findViewById(my.com.fendavel.radiox.R.id.btn_floating_icon_ads_close);
		this.crossButtonFloatingIcon = _root.findViewById(my.com.fendavel.radiox.R.id.cross_button_floating_icon);
		this.tvHomeRadioStationsError = _root.findViewById(my.com.fendavel.radiox.R.id.tv_home_radio_stations_error);
		this.tvHomeRadioStationsSeeAll = _root.findViewById(my.com.fendavel.radiox.R.id.tv_home_radio_stations_see_all);
	}

	/**
	 * Abstract; the concrete binding decides how each value reaches the views.
	 */
	public abstract void setTitle(@Nullable String title);

	public abstract void setSelected(@Nullable Boolean selected);
	/**
	 * Uses the process-wide default DataBindingComponent, which is null unless
	 * DataBindingUtil.setDefaultComponent was called.
	 */
	@NonNull
	public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static HomeFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and attachToRoot false, so the root's layout parameters are not
		// applied from a parent and the caller must add the returned root to a container itself.
		return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
	}

}
