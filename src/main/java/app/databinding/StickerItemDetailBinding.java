package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_sticker_item_detail.xml.
 */
public final class StickerItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vSpacerStickerItemDetail;

  @NonNull
  public final LinearLayout layoutStickerItemContent;

  @NonNull
  public final ImageView ivStickerItemClose;

  @NonNull
  public final ImageView ivStickerItem;

  @NonNull
  public final Button btnStickerItemDownload;

  private StickerItemDetailBinding(@NonNull LinearLayout rootView, @NonNull View vSpacerStickerItemDetail, @NonNull LinearLayout layoutStickerItemContent, @NonNull ImageView ivStickerItemClose, @NonNull ImageView ivStickerItem, @NonNull Button btnStickerItemDownload) {
    this.rootView = rootView;
    this.vSpacerStickerItemDetail = vSpacerStickerItemDetail;
    this.layoutStickerItemContent = layoutStickerItemContent;
    this.ivStickerItemClose = ivStickerItemClose;
    this.ivStickerItem = ivStickerItem;
    this.btnStickerItemDownload = btnStickerItemDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemDetailBinding bind(@NonNull View rootView) {
    return new StickerItemDetailBinding((LinearLayout) rootView,
        (View) rootView.findViewById(R.id.v_spacer_sticker_item_detail),
        (LinearLayout) rootView.findViewById(R.id.layout_sticker_item_content),
        (ImageView) rootView.findViewById(R.id.iv_sticker_item_close),
        (ImageView) rootView.findViewById(R.id.iv_sticker_item),
        (Button) rootView.findViewById(R.id.btn_sticker_item_download));
  }
}
