package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for fragment_alarm_list: the back bar, the edit button, the add row and the list
 * of alarms.
 */
public final class FragmentAlarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarBackBinding layoutNavBack;

  @NonNull
  public final ImageButton ibEditAlarms;

  @NonNull
  public final ConstraintLayout clAddAlarm;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlarmListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavbarBackBinding layoutNavBack, @NonNull ImageButton ibEditAlarms,
      @NonNull ConstraintLayout clAddAlarm, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutNavBack = layoutNavBack;
    this.ibEditAlarms = ibEditAlarms;
    this.clAddAlarm = clAddAlarm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_alarm_list, null, false));
  }

  @NonNull
  public static FragmentAlarmListBinding bind(@NonNull View rootView) {
    return new FragmentAlarmListBinding((LinearLayout) rootView,
        IncludeNavbarBackBinding.bind(rootView.findViewById(R.id.layoutNavBack)),
        (ImageButton) rootView.findViewById(R.id.ibEditAlarms),
        (ConstraintLayout) rootView.findViewById(R.id.clAddAlarm),
        (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
