/*
 * Declares the base for a data binding that exposes a single ProgressBar, stored from the subclass
 * constructor, with no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected ProgressBarBinding(
        Object component,
        View root,
        int localFieldCount,
        ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
