/*
 * Binds a ConstraintLayout holding a title and a subtitle TextView using plain view binding, with
 * no variables and no rebinding. bind looks up both children by id. It either returns a binding
 * holding them or throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private TwoTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
                           @NonNull TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it holds the id that failed, for example
        // subtitle_view when only the title was found.
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The cast requires the passed view to be the ConstraintLayout root. Any other view
            // type throws ClassCastException.
            return new TwoTextBinding((ConstraintLayout) rootView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
