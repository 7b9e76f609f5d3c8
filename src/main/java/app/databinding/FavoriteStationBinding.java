/*
 * Abstract data-binding base for a favourite-station item. It keeps final references to the item's
 * aspect-ratio container, circular avatar image and name text, and declares a bindable station
 * model that only a concrete subclass can apply, through setStation.
 */
package app.databinding;

import my.com.fendavel.radiox.core.models.FavoriteRadioStationModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FavoriteStationBinding extends ViewDataBinding {
  @Bindable
  protected FavoriteRadioStationModel station;

    @NonNull
    public final my.com.fendavel.android.shared.commons.views.FixedAspectRatioRelativeLayout container;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

    @NonNull
    public final android.widget.TextView nameText;
    @Bindable
    protected my.com.fendavel.radiox.core.models.FavoriteRadioStationModel mStation;

    /**
     * The views arrive already located. The binding component, root and local field count must
     * reach ViewDataBinding first, because Java requires the super call before any field
     * assignment.
     */
    protected FavoriteStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , my.com.fendavel.android.shared.commons.views.FixedAspectRatioRelativeLayout container
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.container = container;
        this.nameText = nameText;
    }
    /**
     * The parameter is nullable, so an implementation has to accept a cleared station.
     */
    public abstract void setStation(@Nullable my.com.fendavel.radiox.core.models.FavoriteRadioStationModel Station);

}
