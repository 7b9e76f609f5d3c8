package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for dialog_radio_alarm_timer: the sheet that offers the alarm and the sleep timer,
 * with its close icon, the spacer above it and the control bar.
 */
public final class DialogRadioAlarmTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View llRadioAlarmTimerSpacer;

  @NonNull
  public final View overlayPanel;

  @NonNull
  public final ImageView ivRadioAlarmTimerClose;

  @NonNull
  public final View rlAlarmSection;

  @NonNull
  public final View rlTimerSection;

  @NonNull
  public final ControlBar controlBar;

  /** The bar under the two sections. */
  public static final class ControlBar {
    @NonNull
    public final View container;

    ControlBar(@NonNull View container) {
      this.container = container;
    }
  }

  private DialogRadioAlarmTimerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llRadioAlarmTimerSpacer = rootView.findViewById(R.id.llRadioAlarmTimerSpacer);
    this.overlayPanel = rootView.findViewById(R.id.overlayPanel);
    this.ivRadioAlarmTimerClose = rootView.findViewById(R.id.ivRadioAlarmTimerClose);
    this.rlAlarmSection = rootView.findViewById(R.id.rlAlarmSection);
    this.rlTimerSection = rootView.findViewById(R.id.rlTimerSection);
    this.controlBar = new ControlBar(rootView.findViewById(R.id.controlBar));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioAlarmTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogRadioAlarmTimerBinding(
        (LinearLayout) inflater.inflate(R.layout.dialog_radio_alarm_timer, null, false));
  }
}
