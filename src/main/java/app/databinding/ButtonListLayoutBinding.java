/*
 * Declares typed view handles for the button_list_layout screen and inflates that layout through
 * the data binding library. The static inflate methods pass the layout id to inflateInternal. That
 * call builds a concrete subclass, whose constructor hands each view it finds to the protected
 * constructor here, so every public final field is filled once. The class declares no bindable
 * variables, so callers work on the fields directly to set up the list, the header texts and the
 * submit button.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final MaterialButton btnSubmitECoupon;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView bottomBackSelect;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Called only by a subclass, with views already found in the inflated tree. Each view is kept in
   * its own final field, while the superclass keeps the component, the root and the count of
   * observed local fields.
   */
  protected ButtonListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearRoot, MaterialButton btnSubmitECoupon, ConstraintLayout constraintRoot,
      RecyclerView recyclerList, ImageView bottomBackSelect, ImageView rightIcon, TextView primaryText,
      RelativeLayout headerLayout, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRoot = linearRoot;
    this.btnSubmitECoupon = btnSubmitECoupon;
    this.constraintRoot = constraintRoot;
    this.recyclerList = recyclerList;
    this.bottomBackSelect = bottomBackSelect;
    this.rightIcon = rightIcon;
    this.primaryText = primaryText;
    this.headerLayout = headerLayout;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * Uses the globally set default DataBindingComponent, so adapters registered that way apply
   * without passing a component here.
   */
  @NonNull
  public static ButtonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the result is a detached tree with no layout
    // params from a parent. The caller must add getRoot() to a container itself.
    return ViewDataBinding.<ButtonListLayoutBinding>inflateInternal(inflater, R.layout.button_list_layout, null, false, component);
  }
}
