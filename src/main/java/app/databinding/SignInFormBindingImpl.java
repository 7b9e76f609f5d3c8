package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

/**
 * Binding that the mapper builds for sign_in_form: slot 0 is the root, slots 1 to 16 are found
 * by resource id. hint and enabled are only kept; no expression in the layout reads them.
 */
public class SignInFormBindingImpl extends SignInFormBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final LinearLayout rootLayout;

    public SignInFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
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
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHint(@Nullable String value) {
        this.hint = value;
    }

    @Override
    public void setEnabled(@Nullable Boolean value) {
        this.enabled = value;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
