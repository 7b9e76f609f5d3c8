package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.ShareItem;

/**
 * Binds the share_dialog layout (the podcast share sheet): the shared item's title and the played
 * time as subtitle. The selected (loading) flag is only kept.
 */
public class ShareDialogBindingImpl extends ShareDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public ShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.container_top), root.findViewById(R.id.container_middle),
        root.findViewById(R.id.container_bottom), root.findViewById(R.id.container_left),
        root.findViewById(R.id.container_right), root.findViewById(R.id.thumbnail_frame),
        root.findViewById(R.id.icon_copy_link), root.findViewById(R.id.icon_email),
        root.findViewById(R.id.icon_facebook), root.findViewById(R.id.button_row_top),
        root.findViewById(R.id.button_row_bottom), root.findViewById(R.id.panel_facebook),
        root.findViewById(R.id.panel_twitter), root.findViewById(R.id.panel_whatsapp),
        root.findViewById(R.id.panel_copy_link), root.findViewById(R.id.panel_email),
        root.findViewById(R.id.panel_sms), root.findViewById(R.id.panel_more),
        root.findViewById(R.id.panel_close), root.findViewById(R.id.panel_extra1),
        root.findViewById(R.id.panel_extra2), root.findViewById(R.id.panel_extra3),
        root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
        root.findViewById(R.id.message_text));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean selected) {
    this.selected = selected;
  }

  @Override
  public void setShareItem(@Nullable ShareItem shareItem) {
    this.shareItem = shareItem;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    TextViewBindingAdapter.setText(titleText, shareItem != null ? shareItem.getTitle() : null);
    TextViewBindingAdapter.setText(subtitleText, subtitle);
  }
}
