/*
 * Concrete data binding for a live-chat row that maps a message, a highlighted flag and a pinned
 * flag onto a name, a text and a pin button. Each setter records a dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock, then updates only the views
 * whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for message, highlighted and pinned, 0x8 for a
 * full refresh, and 0x10 and 0x20 are set locally during a pass to pick where the name comes from.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class LiveChatItemBinding extends LiveChatBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LiveChatItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root message container at 0 and the three other bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveChatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the pin button and slots 1 and 2 are the name and text, so the order here
        // follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on all four views are cleared once mapping is done.
        this.messageContainer.setTag(null);
        this.pinButton.setTag(null);
        this.textMessageName.setTag(null);
        this.textMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of masks 0x9, 0xa and 0xc, so every view
                // is updated on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59, 71 and 70 go to the three setters; a value of the wrong type throws
        // ClassCastException, and any other id returns false so the caller knows it was not
        // handled.
        if (59 == variableId) {
            setLiveChatMessage((my.com.fendavel.radiox.core.models.LiveChatMessage) variable);
        }
        else if (71 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setPinned((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveChatMessage(@Nullable my.com.fendavel.radiox.core.models.LiveChatMessage LiveChatMessage) {
        this.mLiveChatMessage = LiveChatMessage;
        synchronized(this) {
            // Storing the reference alone does not touch the views; the bit marks the
            // message-dependent views for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers using the same id that setVariable dispatches on, then schedules the
        // rebind.
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setPinned(@Nullable java.lang.Boolean Pinned) {
        this.mPinned = Pinned;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveChatMessageNameJavaLangObjectNullLiveChatMessageNameLiveChatMessageDisplayName = null;
        my.com.fendavel.radiox.core.models.LiveChatMessage liveChatMessage = mLiveChatMessage;
        boolean liveChatMessageNameJavaLangObjectNull = false;
        java.lang.String liveChatMessageDisplayName = null;
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.Boolean pinned = mPinned;
        java.lang.String liveChatMessageMessage = null;
        java.lang.String liveChatMessageName = null;

        // On a message change or full refresh, the message text and name are read; a null message
        // leaves both null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (liveChatMessage != null) {
                    // read liveChatMessage.message
                    liveChatMessageMessage = liveChatMessage.getMessage();
                    // read liveChatMessage.name
                    liveChatMessageName = liveChatMessage.getName();
                }


                // read liveChatMessage.name != null
                liveChatMessageNameJavaLangObjectNull = (liveChatMessageName) != (null);
            // Sets exactly one of two local bits, 0x20 when a name exists and 0x10 when it does
            // not, so displayName is fetched only when it will be used.
            if((dirtyFlags & 0x9L) != 0) {
                if(liveChatMessageNameJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // the display name is only read when the name is missing (flag 0x10)
        if ((dirtyFlags & 0x10L) != 0) {
                if (liveChatMessage != null) {
                    // read liveChatMessage.displayName
                    liveChatMessageDisplayName = liveChatMessage.getDisplayName();
                }
        }
        // The name text falls back to the display name: name "alpha" shows alpha, a null name with
        // display name "beta" shows beta, and a null message shows null.
        if ((dirtyFlags & 0x9L) != 0) {
                if(liveChatMessageNameJavaLangObjectNull) {
                        liveChatMessageNameJavaLangObjectNullLiveChatMessageNameLiveChatMessageDisplayName = liveChatMessageName;
                }
                else {
                        liveChatMessageNameJavaLangObjectNullLiveChatMessageNameLiveChatMessageDisplayName = liveChatMessageDisplayName;
                }
        }
        // Under mask 0xc the pin button's visibility follows pinned, which is passed on unchanged
        // even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setVisible(this.pinButton, pinned);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageName, liveChatMessageNameJavaLangObjectNullLiveChatMessageNameLiveChatMessageDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageText, liveChatMessageMessage);
        }
        // Under mask 0xa the name view's visibility is driven by highlighted, not by pinned.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisible(this.textMessageName, highlighted);
        }
    }
}
