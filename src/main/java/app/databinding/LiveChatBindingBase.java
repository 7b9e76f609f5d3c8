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
  /** The pin button, shown only on the user's own messages, which it deletes. */
  @NonNull
  public final android.widget.ImageButton ibDeleteButton;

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
    this.ibDeleteButton = pinButton;
  }

  /** The bound message, as LiveChatAdapter names it. */
  @Nullable
  public my.com.fendavel.radiox.core.models.LiveChatMessage getItem() {
    return mLiveChatMessage;
  }

  public void setItem(@Nullable my.com.fendavel.radiox.core.models.LiveChatMessage item) {
    setLiveChatMessage(item);
  }

  /** A deletable message shows its delete (pin) button. */
  public boolean isDeletable() {
    return Boolean.TRUE.equals(mPinned);
  }

  public void setDeletable(boolean deletable) {
    setPinned(deletable);
  }

  /** A chat message (not a notice) shows its sender's name. */
  public boolean isMessage() {
    return Boolean.TRUE.equals(mHighlighted);
  }

  public void setMessage(boolean message) {
    setHighlighted(message);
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
