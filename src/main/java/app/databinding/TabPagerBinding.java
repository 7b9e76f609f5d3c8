/*
 * Provides a view binding for the tab pager layout. It holds the root RelativeLayout, a
 * back-navigation bar include, the tab layout and a pager. The inflate methods build the view tree
 * and hand it to bind. bind looks up each required child by id and throws NullPointerException
 * naming the first one that is missing.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import my.com.fendavel.android.shared.commons.views.NonSwipeableViewPager;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final IncludeNavbarBackBinding layoutNavBack;
    /**
     * The same object as the root: bind casts the root view itself into this field.
     */
    @NonNull
    public final RelativeLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final NonSwipeableViewPager viewPager;
    private TabPagerBinding(@NonNull RelativeLayout root, @NonNull IncludeNavbarBackBinding layoutNavBack, @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout, @NonNull NonSwipeableViewPager viewPager) {
        this.root = root;
        this.layoutNavBack = layoutNavBack;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind runs on the new
        // root rather than on the parent; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id that was
        // not found.
        missingId: {
            id = R.id.included_options;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            // If the navigation bar include is missing, the block ends and control falls through
            // to the exception with id set to R.id.included_options.
            if (toolbarBinding != null) {
                IncludeNavbarBackBinding binding_toolbarBinding = IncludeNavbarBackBinding.bind(toolbarBinding);
                RelativeLayout tabContainer = (RelativeLayout) rootView;
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout == null) {
                    break missingId;
                }
                id = R.id.view_pager_2;
                NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager == null) {
                    break missingId;
                }
                return new TabPagerBinding((RelativeLayout) rootView, binding_toolbarBinding,
                        tabContainer, tabLayout, viewPager);
            }
        }
        // getResourceName gives a package:type/entry name; for example, the message for a missing
        // tab layout ends in id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
