package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import my.com.fendavel.radiox.R;

/**
 * Binding base of the list_item_sticker layout: the pack's name, its sticker strip and the
 * download and share buttons.
 */
public abstract class TextItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvStickerPackName;

  @NonNull
  public final RecyclerView rvStickerItem;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  protected TextItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    tvStickerPackName = root.findViewById(R.id.tv_sticker_pack_name);
    rvStickerItem = root.findViewById(R.id.rv_sticker_item);
    ivDownload = root.findViewById(R.id.iv_download);
    ivShare = root.findViewById(R.id.iv_share);
  }

  public String getStickerPackName() {
    return tvStickerPackName.getText().toString();
  }

  public void setStickerPackName(@Nullable String stickerPackName) {
    tvStickerPackName.setText(stickerPackName);
  }
}
