package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_sticker_set_detail.xml.
 */
public final class FragmentStickerSetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupOne;

  @NonNull
  public final RelativeLayout rlStickerSetCloseContainer;

  @NonNull
  public final View vSpacerStickerSetDetail;

  @NonNull
  public final ImageView ivStickerSetClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView secondTextView;

  private FragmentStickerSetDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupOne, @NonNull RelativeLayout rlStickerSetCloseContainer, @NonNull View vSpacerStickerSetDetail, @NonNull ImageView ivStickerSetClose, @NonNull ImageView ivShare, @NonNull RecyclerView list, @NonNull Button btnDownload, @NonNull TextView firstTextView, @NonNull TextView thirdTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.rlStickerSetCloseContainer = rlStickerSetCloseContainer;
    this.vSpacerStickerSetDetail = vSpacerStickerSetDetail;
    this.ivStickerSetClose = ivStickerSetClose;
    this.ivShare = ivShare;
    this.list = list;
    this.btnDownload = btnDownload;
    this.firstTextView = firstTextView;
    this.thirdTextView = thirdTextView;
    this.secondTextView = secondTextView;
  }

  public String getFirstText() {
    return firstTextView.getText().toString();
  }

  public void setFirstText(String firstText) {
    firstTextView.setText(firstText);
  }

  public String getThirdText() {
    return thirdTextView.getText().toString();
  }

  public void setThirdText(String thirdText) {
    thirdTextView.setText(thirdText);
  }

  public String getSecondText() {
    return secondTextView.getText().toString();
  }

  public void setSecondText(String secondText) {
    secondTextView.setText(secondText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_set_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerSetDetailBinding bind(@NonNull View rootView) {
    return new FragmentStickerSetDetailBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.group_one),
        (RelativeLayout) rootView.findViewById(R.id.rl_sticker_set_close_container),
        (View) rootView.findViewById(R.id.v_spacer_sticker_set_detail),
        (ImageView) rootView.findViewById(R.id.iv_sticker_set_close),
        (ImageView) rootView.findViewById(R.id.iv_share),
        (RecyclerView) rootView.findViewById(R.id.list),
        (Button) rootView.findViewById(R.id.btn_download),
        (TextView) rootView.findViewById(R.id.first_text_view),
        (TextView) rootView.findViewById(R.id.third_text_view),
        (TextView) rootView.findViewById(R.id.second_text_view));
  }
}
