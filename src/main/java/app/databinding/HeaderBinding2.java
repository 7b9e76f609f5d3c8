package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header view references only, with no factory method of its own. ivInfo and ivShare share a
 * type, so constructor argument order matters.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvTitle;

  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivBack, ImageView ivInfo, ImageView ivShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
  }
}
