/*
 * Abstract data-binding base for a folder list item that only stores seven view references: three
 * ConstraintLayouts, a RelativeLayout overlay, a folder thumbnail, an icon and an artwork image.
 * It declares no bindable variables, so it carries no state beyond these views, which a concrete
 * subclass locates and hands to this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FolderItemBinding5 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView artworkImage;

    @NonNull
    public final my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView folderThumbnail;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.RelativeLayout overlayLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    /**
     * Subclasses pass the views by position in this parameter order, which differs from the field
     * declaration order. Three arguments share the ConstraintLayout type, so swapping them would
     * still compile but wire the wrong views.
     */
    protected FolderItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView folderThumbnail
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout overlayLayout
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , com.google.android.material.imageview.ShapeableImageView artworkImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artworkImage = artworkImage;
        this.folderThumbnail = folderThumbnail;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.itemLayout = itemLayout;
        this.imageView = imageView;
    }
}
