/*
 * Binds a web page layout whose RelativeLayout root holds a toolbar with back and share buttons, a
 * title, a progress bar and a WebView. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by id and builds the binding only if all of them are found. The
 * root is exposed both through getRoot() and as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView backButton,
            @NonNull ImageView shareButton, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout contentLayout, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching is done by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so when a lookup fails the error below names that exact
        // view.
        int id;
        // Each failed lookup breaks out of this labeled block, so reaching the code after it means
        // a view was missing. Lookups run in a fixed order, so when several views are absent only
        // the first one is reported.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root doubles as contentLayout and is cast rather than looked up, so a root of
            // another type throws ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebPageBinding((RelativeLayout) rootView, backButton, shareButton, progressBar,
                    contentLayout, toolbar, titleText, webView);
        }
        // Example: if findChildViewById returns null for R.id.toolbar, id still holds that id, so
        // getResourceName yields the toolbar's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
