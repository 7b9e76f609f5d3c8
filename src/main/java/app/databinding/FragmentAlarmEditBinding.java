package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for fragment_alarm_edit_screen: the back bar, the list of alarms to edit or delete
 * and the done button.
 */
public final class FragmentAlarmEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarBackBinding layoutNavBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View mcvAlarmEditDoneContainer;

  private FragmentAlarmEditBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.layoutNavBar = IncludeNavbarBackBinding.bind(rootView.findViewById(R.id.layoutNavBar));
    this.list = rootView.findViewById(R.id.list);
    this.mcvAlarmEditDoneContainer = rootView.findViewById(R.id.mcvAlarmEditDoneContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentAlarmEditBinding(
        (LinearLayout) inflater.inflate(R.layout.fragment_alarm_edit_screen, null, false));
  }
}
