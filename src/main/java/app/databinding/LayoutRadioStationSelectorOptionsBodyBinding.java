package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the layout_radio_station_selector_options_body layout.
 */
public final class LayoutRadioStationSelectorOptionsBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vBody;

  @NonNull
  public final RecyclerView rvRadioStationSelectorOptions;

  private LayoutRadioStationSelectorOptionsBodyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vBody, @NonNull RecyclerView rvRadioStationSelectorOptions) {
    this.rootView = rootView;
    this.vBody = vBody;
    this.rvRadioStationSelectorOptions = rvRadioStationSelectorOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioStationSelectorOptionsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioStationSelectorOptionsBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_radio_station_selector_options_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioStationSelectorOptionsBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_body;
      LinearLayout vBody = (LinearLayout) rootView;

      id = R.id.rv_radio_station_selector_options;
      RecyclerView rvRadioStationSelectorOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRadioStationSelectorOptions == null) {
        break missingId;
      }

      return new LayoutRadioStationSelectorOptionsBodyBinding((LinearLayout) rootView, vBody, rvRadioStationSelectorOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
