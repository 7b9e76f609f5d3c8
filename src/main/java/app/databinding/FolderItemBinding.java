/*
 * Abstract data binding base for a folder item. The constructor passes the root and local field
 * count to ViewDataBinding and keeps the card and thumbnail views. The bindable title fields are
 * left to the concrete subclass that implements setTitle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

public abstract class FolderItemBinding extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected String mTitle;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FolderThumbnailView thumbnailView;

  protected FolderItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialCardView cardView,
      final FolderThumbnailView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.thumbnailView = thumbnailView;
  }

  public abstract void setTitle(@Nullable String title);
}
