/*
 * Declares the base for a data binding that holds three image views, a controls ConstraintLayout
 * and a loading ProgressBar, all received from a subclass constructor. It also declares a bindable
 * AudioClipModel field. setAudioClip is abstract, so storing the model and updating views is left
 * to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.AudioClipModel;

public abstract class AudioClipBinding2 extends ViewDataBinding {

    @NonNull public final ImageView firstImage;
    @NonNull public final ImageView secondImage;
    @NonNull public final ImageView thirdImage;
    @NonNull public final ConstraintLayout controlsLayout;
    @NonNull public final ProgressBar loadingIndicator;

    @Bindable protected AudioClipModel audioClip;

    protected AudioClipBinding2(Object component, View root, int localFieldCount,
                                ImageView firstImage,
                                ImageView secondImage,
                                ImageView thirdImage,
                                ConstraintLayout controlsLayout,
                                ProgressBar loadingIndicator) {
        // localFieldCount is passed to ViewDataBinding unchanged, and the views are stored exactly
        // as given.
        super(component, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.controlsLayout = controlsLayout;
        this.loadingIndicator = loadingIndicator;
    }

    public abstract void setAudioClip(@Nullable AudioClipModel audioClip);
}
