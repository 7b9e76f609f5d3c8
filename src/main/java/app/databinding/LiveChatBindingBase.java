package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that LiveChatItemBinding binds.
 */
public abstract class LiveChatBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout messageContainer;
  @NonNull
  public final android.widget.ImageButton pinButton;
  @NonNull
  public final android.widget.TextView textMessageName;
  @NonNull
  public final android.widget.TextView textMessageText;

  @Bindable
  protected my.com.fendavel.radiox.core.models.LiveChatMessage mLiveChatMessage;

  @Bindable
  protected java.lang.Boolean mHighlighted;

  @Bindable
  protected java.lang.Boolean mPinned;

  protected LiveChatBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout messageContainer,
      android.widget.ImageButton pinButton,
      android.widget.TextView textMessageName,
      android.widget.TextView textMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContainer = messageContainer;
    this.pinButton = pinButton;
    this.textMessageName = textMessageName;
    this.textMessageText = textMessageText;
  }

  public abstract void setLiveChatMessage(@Nullable my.com.fendavel.radiox.core.models.LiveChatMessage liveChatMessage);

  @Nullable
  public my.com.fendavel.radiox.core.models.LiveChatMessage getLiveChatMessage() {
    return mLiveChatMessage;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setPinned(@Nullable java.lang.Boolean pinned);

  @Nullable
  public java.lang.Boolean getPinned() {
    return mPinned;
  }
}
