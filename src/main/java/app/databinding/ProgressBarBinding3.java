/*
 * Abstract data-binding base that only holds one progress bar view, handed in by a subclass's
 * constructor, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding3 extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected ProgressBarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
