/*
 * Abstract data binding base that keeps one ProgressBar reference from its subclass and passes the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProgressBarBinding5 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;

    protected ProgressBarBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
