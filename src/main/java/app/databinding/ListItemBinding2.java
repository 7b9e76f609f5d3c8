/*
 * Wraps the list_item_2 layout in a view binding with typed fields for its container, image,
 * panels and an included toolbar. inflate builds the layout detached, adds it to the parent when
 * asked, and passes the root to bind. bind checks each required child in turn and throws with the
 * resource name of the first one that is absent. The root is also stored as overlayPanel, so
 * getRoot and overlayPanel return the same RelativeLayout.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    /**
     * A nested ToolbarBinding built from the view with id header_layout.
     */
    @NonNull
    public final ToolbarBinding controlBar;

    /**
     * Found by id share_row.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RelativeLayout topPanel;

    /**
     * Found by id layout_bottom_left.
     */
    @NonNull
    public final RelativeLayout centerPanel;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final LinearLayout footerPanel;

    @NonNull
    public final RelativeLayout overlayPanel;

    @NonNull
    public final RelativeLayout progressPanel;

    private ListItemBinding2(
        @NonNull RelativeLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull ImageView imageView,
        @NonNull ToolbarBinding controlBar,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull RelativeLayout topPanel,
        @NonNull RelativeLayout centerPanel,
        @NonNull RelativeLayout bottomPanel,
        @NonNull LinearLayout footerPanel,
        @NonNull RelativeLayout overlayPanel,
        @NonNull RelativeLayout progressPanel
    ) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.controlBar = controlBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topPanel = topPanel;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        this.footerPanel = footerPanel;
        this.overlayPanel = overlayPanel;
        this.progressPanel = progressPanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is fixed at false. When attaching is requested, addView does it, so bind
        // gets the same root on both paths.
        View root = inflater.inflate(R.layout.list_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding2 bind(@NonNull View rootView) {
        // Set before every lookup, so after any break it holds the id that returned null.
        int id;

        missingId:
        {
            // Checks run top to bottom and stop at the first null. For example, if share_row is
            // absent, container, image_view_2 and header_layout have already been found and id is
            // left at share_row.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            View controlBar = ViewBindings.findChildViewById(rootView, id);
            if (controlBar == null) {
                break missingId;
            }
            // Runs only after the null check, so ToolbarBinding.bind never receives null. Any
            // exception it throws passes straight out of this method.
            ToolbarBinding controlBarBinding = ToolbarBinding.bind(controlBar);

            id = R.id.share_row;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.top_panel;
            RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.layout_bottom_left;
            RelativeLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.footer_panel;
            LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }

            // the root layout itself serves as the overlay panel
            RelativeLayout overlayPanel = (RelativeLayout) rootView;

            // The unchecked root cast runs before this lookup, so a root that is not a
            // RelativeLayout throws ClassCastException before progress_panel is looked for.
            id = R.id.progress_panel;
            RelativeLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
            if (progressPanel == null) {
                break missingId;
            }

            // Arguments follow the private constructor's parameter order. Several of them share a
            // type, so the compiler cannot catch two panels passed in swapped positions.
            return new ListItemBinding2(
                overlayPanel,
                container,
                imageView,
                controlBarBinding,
                leftPanel,
                rightPanel,
                topPanel,
                centerPanel,
                bottomPanel,
                footerPanel,
                overlayPanel,
                progressPanel);
        }

        // Reached only through a break, with id naming the missing view, and getResourceName gives
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
