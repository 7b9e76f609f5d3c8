package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binding base of the list_item_sticker_image layout: one sticker image.
 */
public abstract class ListItemStickerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  protected ListItemStickerImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    ivImage = root.findViewById(R.id.iv_image);
  }
}
