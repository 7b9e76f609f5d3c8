package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding of the comments page (fragment_comments): the navigation bar with its back button
 * and title, the web view with the comments, the container that holds pop-up windows the page
 * opens, and the loading overlay.
 */
public final class PlaylistMoveEvent implements ViewBinding {

    /** The included navigation bar: back button and title. */
    public static final class Navbar {
        @NonNull
        public final LinearLayout root;

        @NonNull
        public final ImageView ivIncludedNavbarBack;

        @NonNull
        public final TextView tvIncludedNavbarTitle;

        Navbar(@NonNull LinearLayout root, @NonNull ImageView ivIncludedNavbarBack,
                @NonNull TextView tvIncludedNavbarTitle) {
            this.root = root;
            this.ivIncludedNavbarBack = ivIncludedNavbarBack;
            this.tvIncludedNavbarTitle = tvIncludedNavbarTitle;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Navbar layoutNacBack;

    @NonNull
    public final FrameLayout popupContainer;

    @NonNull
    public final WebView wvComments;

    @NonNull
    public final FrameLayout loadingOverlay;

    private PlaylistMoveEvent(@NonNull LinearLayout rootView, @NonNull Navbar layoutNacBack,
            @NonNull FrameLayout popupContainer, @NonNull WebView wvComments,
            @NonNull FrameLayout loadingOverlay) {
        this.rootView = rootView;
        this.layoutNacBack = layoutNacBack;
        this.popupContainer = popupContainer;
        this.wvComments = wvComments;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistMoveEvent inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistMoveEvent inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaylistMoveEvent bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_nac_back;
            LinearLayout navbar = ViewBindings.findChildViewById(rootView, id);
            if (navbar == null) {
                break missingId;
            }

            id = R.id.iv_included_navbar_back;
            ImageView back = ViewBindings.findChildViewById(navbar, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.tv_included_navbar_title;
            TextView title = ViewBindings.findChildViewById(navbar, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.popup_container;
            FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupContainer == null) {
                break missingId;
            }

            id = R.id.wv_comments;
            WebView wvComments = ViewBindings.findChildViewById(rootView, id);
            if (wvComments == null) {
                break missingId;
            }

            id = R.id.loading_overlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            return new PlaylistMoveEvent((LinearLayout) rootView, new Navbar(navbar, back, title),
                    popupContainer, wvComments, loadingOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
