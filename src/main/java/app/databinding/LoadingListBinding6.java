/*
 * Declares an abstract data binding base for a loading list layout. It holds six view references
 * passed in by a subclass, plus two bindable Boolean variables, loading and empty, whose setters a
 * subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LoadingListBinding6 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * Boxed Boolean fields stay null until a setter assigns them.
     */
    @Bindable
    protected Boolean mLoading;
    @Bindable
    protected Boolean mEmpty;

    protected LoadingListBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleText
        , android.widget.TextView messageText
    ) {
        // The base class receives the local field count, the number of observable fields a
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setEmpty(@Nullable Boolean empty);

}
