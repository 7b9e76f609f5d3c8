package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_gamification_login_buttons: the login card of the gamification login screen.
 * The views are looked up by id under the included root.
 */
public final class GamificationLoginButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView howToPlayText;

  @NonNull
  public final Button btnLogin;

  private GamificationLoginButtonsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.backgroundImage = rootView.findViewById(R.id.background_image);
    this.howToPlayText = rootView.findViewById(R.id.how_to_play_text);
    this.btnLogin = rootView.findViewById(R.id.btn_login);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationLoginButtonsBinding bind(@NonNull View rootView) {
    return new GamificationLoginButtonsBinding(rootView);
  }
}
