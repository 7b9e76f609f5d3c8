package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header view references only, with no factory method of its own. ivBack and ivShare share a
 * type, so constructor argument order matters.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvTitle;

  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivInfo, ImageView ivBack, ImageView ivShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
  }
}
