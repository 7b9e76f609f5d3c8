package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import my.com.fendavel.radiox.R;

/**
 * Binds sign_in_form: the hint is the message shown in errorLabel, and enabled shows or hides
 * errorLabel.
 */
public class SignInFormBindingImpl extends SignInFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_label, 1);
        sViewsWithIds.put(R.id.forgot_label, 2);
        sViewsWithIds.put(R.id.error_label, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.help_label, 6);
        sViewsWithIds.put(R.id.input_field, 7);
        sViewsWithIds.put(R.id.leading_icon, 8);
        sViewsWithIds.put(R.id.trailing_icon, 9);
        sViewsWithIds.put(R.id.form_container, 10);
        sViewsWithIds.put(R.id.footer_container, 11);
        sViewsWithIds.put(R.id.signup_label, 12);
        sViewsWithIds.put(R.id.legal_label, 13);
        sViewsWithIds.put(R.id.close_popup_age_sensitive, 14);
        sViewsWithIds.put(R.id.iv_calender, 15);
        sViewsWithIds.put(R.id.enter_button, 16);
    }

    private long mDirtyFlags = -1;

    public SignInFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SignInFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (Button) bindings[16]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full rebind; 0x1 marks a new hint and 0x2 a new enabled value.
                mDirtyFlags = 0x4L;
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
        // hint and enabled have no BR ids, so they are set only through their setters.
        return false;
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.errorLabel, hint);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null value unboxes to false and hides the message.
            this.errorLabel.setVisibility(ViewDataBinding.safeUnbox(enabled) ? View.VISIBLE : View.GONE);
        }
    }
}
