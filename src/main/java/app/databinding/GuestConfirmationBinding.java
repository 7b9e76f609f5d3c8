package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the dialog_guest_confirmation layout.
 */
public final class GuestConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGuestConfirmationRoot;

  @NonNull
  public final ImageView ivGuestConfirmationClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnGuestConfirmationLoginSignup;

  @NonNull
  public final TextView tvGuestConfirmationGuest;

  private GuestConfirmationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGuestConfirmationRoot, @NonNull ImageView ivGuestConfirmationClose, @NonNull RecyclerView recyclerView, @NonNull Button btnGuestConfirmationLoginSignup, @NonNull TextView tvGuestConfirmationGuest) {
    this.rootView = rootView;
    this.llGuestConfirmationRoot = llGuestConfirmationRoot;
    this.ivGuestConfirmationClose = ivGuestConfirmationClose;
    this.recyclerView = recyclerView;
    this.btnGuestConfirmationLoginSignup = btnGuestConfirmationLoginSignup;
    this.tvGuestConfirmationGuest = tvGuestConfirmationGuest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guest_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_guest_confirmation_root;
      LinearLayout llGuestConfirmationRoot = (LinearLayout) rootView;
      if (llGuestConfirmationRoot == null) {
        break missingId;
      }

      id = R.id.iv_guest_confirmation_close;
      ImageView ivGuestConfirmationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestConfirmationClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_guest_confirmation_login_signup;
      Button btnGuestConfirmationLoginSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestConfirmationLoginSignup == null) {
        break missingId;
      }

      id = R.id.tv_guest_confirmation_guest;
      TextView tvGuestConfirmationGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestConfirmationGuest == null) {
        break missingId;
      }

      return new GuestConfirmationBinding((LinearLayout) rootView, llGuestConfirmationRoot, ivGuestConfirmationClose, recyclerView, btnGuestConfirmationLoginSignup, tvGuestConfirmationGuest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
