package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for fragment_alarm_form_screen: the alarm's time (description and subtitle), its
 * days (title), the station grid, and the cancel and save buttons. The setters write the texts
 * into their views.
 */
public final class FragmentAlarmFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarBackBinding header;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout middleRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final View card;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView icon;

  private FragmentAlarmFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.header = IncludeNavbarBackBinding.bind(rootView.findViewById(R.id.header));
    this.durationView = rootView.findViewById(R.id.durationView);
    this.topRow = rootView.findViewById(R.id.topRow);
    this.middleRow = rootView.findViewById(R.id.middleRow);
    this.bottomRow = rootView.findViewById(R.id.bottomRow);
    this.card = rootView.findViewById(R.id.card);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.titleView = rootView.findViewById(R.id.titleView);
    this.subtitleView = rootView.findViewById(R.id.subtitleView);
    this.descriptionView = rootView.findViewById(R.id.descriptionView);
    this.icon = rootView.findViewById(R.id.icon);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public String getTitle() {
    return titleView.getText().toString();
  }

  public void setTitle(@Nullable String title) {
    titleView.setText(title);
  }

  @Nullable
  public String getSubtitle() {
    return subtitleView.getText().toString();
  }

  public void setSubtitle(@Nullable String subtitle) {
    subtitleView.setText(subtitle);
  }

  @Nullable
  public String getDescription() {
    return descriptionView.getText().toString();
  }

  public void setDescription(@Nullable String description) {
    descriptionView.setText(description);
  }

  @Nullable
  public Boolean getShowIcon() {
    return icon.getVisibility() == View.VISIBLE;
  }

  public void setShowIcon(@Nullable Boolean showIcon) {
    icon.setVisibility(Boolean.TRUE.equals(showIcon) ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static FragmentAlarmFormBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentAlarmFormBinding(
        (LinearLayout) inflater.inflate(R.layout.fragment_alarm_form_screen, null, false));
  }
}
