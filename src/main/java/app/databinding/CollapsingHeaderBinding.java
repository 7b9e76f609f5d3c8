/*
 * Wraps the collapsing_header layout in a view binding that exposes its app bar, button, images,
 * title, divider and an included tab strip as typed fields. inflate creates the layout detached
 * and, when asked, adds it to the parent itself. Both paths end in bind, which looks up each
 * required child by id. bind then either builds the binding or throws, naming the first id it
 * could not find. Nothing is bound to data; the class only keeps references.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Found by id action_button.
     */
    @NonNull
    public final MaterialButton btnEventScanQr;
    @NonNull
    public final LinearLayout ivBack;
    /**
     * Found by id icon_right.
     */
    @NonNull
    public final ImageView backdropImage;
    @NonNull
    public final ImageView ivInfo;
    /**
     * Holds a nested TabsBinding built from the view with id toolbar_include, not the raw view.
     */
    @NonNull
    public final TabsBinding layoutCouponListing;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;

    private CollapsingHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                    @NonNull MaterialButton btnEventScanQr, @NonNull LinearLayout ivBack,
                                    @NonNull ImageView backdropImage, @NonNull ImageView ivInfo,
                                    @NonNull TabsBinding layoutCouponListing, @NonNull CollapsingToolbarLayout collapsingToolbar,
                                    @NonNull TextView titleView, @NonNull View divider) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnEventScanQr = btnEventScanQr;
        this.ivBack = ivBack;
        this.backdropImage = backdropImage;
        this.ivInfo = ivInfo;
        this.layoutCouponListing = layoutCouponListing;
        this.collapsingToolbar = collapsingToolbar;
        this.titleView = titleView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind cast rootView to.
        return rootView;
    }

    @NonNull
    public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new layout gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the view. addView attaches it below only when
        // attachToParent is true, and bind receives the same root either way.
        View root = inflater.inflate(R.layout.collapsing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so its value is only ever read after a failed one.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            // Lookups run in a fixed order, from the app bar down to the divider. The first null
            // ends the search, so later views are never looked for.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.action_button;
                MaterialButton btnEventScanQr = ViewBindings.findChildViewById(rootView, id);
                if (btnEventScanQr != null) {
                    id = R.id.iv_back;
                    LinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
                    if (ivBack != null) {
                        id = R.id.icon_right;
                        ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
                        if (backdropImage != null) {
                            id = R.id.iv_info;
                            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
                            if (ivInfo != null) {
                                id = R.id.toolbar_include;
                                View layoutCouponListing = ViewBindings.findChildViewById(rootView, id);
                                if (layoutCouponListing != null) {
                                    // The include is turned into a TabsBinding right away, before
                                    // the remaining lookups run. If TabsBinding.bind throws, that
                                    // exception leaves this method in place of the missing-view
                                    // one.
                                    TabsBinding toolbarIncludeBinding = TabsBinding.bind(layoutCouponListing);
                                    id = R.id.collapsing_toolbar;
                                    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (collapsingToolbar != null) {
                                        id = R.id.tv_title;
                                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                        if (titleView != null) {
                                            id = R.id.divider_7;
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                // The cast requires rootView to be a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException even when every child is found.
                                                return new CollapsingHeaderBinding((ConstraintLayout) rootView, appBar, btnEventScanQr, ivBack, backdropImage, ivInfo, toolbarIncludeBinding, collapsingToolbar, titleView, divider);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // Reached only when appBar is null. Every other break sits at the level of the lookup
            // that returned null.
            break missingId;
        }

        // This local String shares its name with the block label. That is legal because labels use
        // a separate namespace. For example, if ivInfo is missing, id holds the ivInfo id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
