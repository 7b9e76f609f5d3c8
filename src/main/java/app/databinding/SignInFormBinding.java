/*
 * Declares the base for a data binding over the sign_in_form layout, holding sixteen labels,
 * buttons, images, containers and an input field as final fields set by a subclass constructor. It
 * declares three bindable properties. hint and enabled have getters here and abstract setters,
 * while visible has neither. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * inflates the layout and returns its binding.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SignInFormBinding extends ViewDataBinding {
    @NonNull public final TextView titleLabel;
    @NonNull public final TextView forgotLabel;
    @NonNull public final TextView errorLabel;
    @NonNull public final View divider;
    @NonNull public final Button submitButton;
    @NonNull public final TextView helpLabel;
    @NonNull public final EditText inputField;
    @NonNull public final ImageView leadingIcon;
    @NonNull public final ImageView trailingIcon;
    @NonNull public final ConstraintLayout formContainer;
    @NonNull public final ConstraintLayout footerContainer;
    @NonNull public final TextView signupLabel;
    @NonNull public final TextView legalLabel;
    @NonNull public final ImageView closePopupAgeSensitive;
    @NonNull public final ImageView ivCalender;
    @NonNull public final Button enterButton;

    @Bindable protected String hint;
    /**
     * These are boxed Booleans rather than booleans, so null is a possible value distinct from
     * false.
     */
    @Bindable protected Boolean enabled;
    @Bindable protected Boolean visible;

    protected SignInFormBinding(Object component, View root, int localFieldCount,
                                TextView titleLabel,
                                TextView forgotLabel,
                                TextView errorLabel,
                                View divider,
                                Button submitButton,
                                TextView helpLabel,
                                EditText inputField,
                                ImageView leadingIcon,
                                ImageView trailingIcon,
                                ConstraintLayout formContainer,
                                ConstraintLayout footerContainer,
                                TextView signupLabel,
                                TextView legalLabel,
                                ImageView closePopupAgeSensitive,
                                ImageView ivCalender,
                                Button enterButton) {
        super(component, root, localFieldCount);
        this.titleLabel = titleLabel;
        this.forgotLabel = forgotLabel;
        this.errorLabel = errorLabel;
        this.divider = divider;
        this.submitButton = submitButton;
        this.helpLabel = helpLabel;
        this.inputField = inputField;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.formContainer = formContainer;
        this.footerContainer = footerContainer;
        this.signupLabel = signupLabel;
        this.legalLabel = legalLabel;
        this.closePopupAgeSensitive = closePopupAgeSensitive;
        this.ivCalender = ivCalender;
        this.enterButton = enterButton;
    }

    @NonNull
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignInFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent, @Nullable Object component) {
        // attachToParent is passed straight through, so when it is true the layout is added to
        // parent during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_form, parent, attachToParent, component);
    }

    public abstract void setHint(@Nullable String value);

    @Nullable
    public String getHint() {
        // Returns the field as it stands, which is null unless a subclass has assigned it.
        return hint;
    }

    @Nullable
    public Boolean getEnabled() {
        // Can return null as well as true or false, so a caller that unboxes the result directly
        // throws NullPointerException on null.
        return enabled;
    }

    public abstract void setEnabled(@Nullable Boolean value);
}
