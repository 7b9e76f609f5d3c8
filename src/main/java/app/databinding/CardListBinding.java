/*
 * Declares the abstract binding for R.layout.card_list. It holds final references to ten views,
 * including the binding of an included bottom bar, plus three bindable values (title, expanded,
 * enabled). A layout-specific subclass implements the setters for those values. The static inflate
 * methods hand inflation to the data-binding library, which builds the concrete subclass and
 * passes the inflated views into this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

public abstract class CardListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final BottomBarBinding includedHeader;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView dateView;

    @Bindable
    protected String title;
    @Bindable
    protected Boolean expanded;
    @Bindable
    protected Boolean enabled;

    protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView image
        , BottomBarBinding includedHeader
        , LinearLayout container
        , MaterialCardView card
        , RecyclerView recycler
        , TextView titleView
        , TextView subtitleView
        , TextView timeView
        , TextView dateView
    ) {
        // _localFieldCount tells the base class how many observable objects the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.image = image;
        this.includedHeader = includedHeader;
        this.container = container;
        this.card = card;
        this.recycler = recycler;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.dateView = dateView;
    }
    public abstract void setTitle(@Nullable String title);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setEnabled(@Nullable Boolean enabled);

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent held by DataBindingUtil, which is null
        // unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a view tree itself.
        return (CardListBinding) ViewDataBinding.<CardListBinding>inflateInternal(inflater, R.layout.card_list, null, false, _bindingComponent);
    }
}
