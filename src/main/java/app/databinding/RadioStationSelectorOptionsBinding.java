package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the dialog_radio_station_selector_options layout.
 */
public final class RadioStationSelectorOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vRadioStationSelectorOptionsSpacer;

  @NonNull
  public final LinearLayout vRadioStationSelectorOptionsContent;

  @NonNull
  public final ImageView ivRadioStationSelectorOptionsClose;

  @NonNull
  public final LayoutRadioStationSelectorOptionsBodyBinding layoutRadioStationSelectorOptionsBody;

  @NonNull
  public final RecyclerView rvRadioStationSelectorOptions;

  private RadioStationSelectorOptionsBinding(@NonNull FrameLayout rootView, @NonNull View vRadioStationSelectorOptionsSpacer, @NonNull LinearLayout vRadioStationSelectorOptionsContent, @NonNull ImageView ivRadioStationSelectorOptionsClose, @NonNull LayoutRadioStationSelectorOptionsBodyBinding layoutRadioStationSelectorOptionsBody, @NonNull RecyclerView rvRadioStationSelectorOptions) {
    this.rootView = rootView;
    this.vRadioStationSelectorOptionsSpacer = vRadioStationSelectorOptionsSpacer;
    this.vRadioStationSelectorOptionsContent = vRadioStationSelectorOptionsContent;
    this.ivRadioStationSelectorOptionsClose = ivRadioStationSelectorOptionsClose;
    this.layoutRadioStationSelectorOptionsBody = layoutRadioStationSelectorOptionsBody;
    this.rvRadioStationSelectorOptions = rvRadioStationSelectorOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioStationSelectorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioStationSelectorOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_radio_station_selector_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioStationSelectorOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_radio_station_selector_options_spacer;
      View vRadioStationSelectorOptionsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vRadioStationSelectorOptionsSpacer == null) {
        break missingId;
      }

      id = R.id.v_radio_station_selector_options_content;
      LinearLayout vRadioStationSelectorOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (vRadioStationSelectorOptionsContent == null) {
        break missingId;
      }

      id = R.id.iv_radio_station_selector_options_close;
      ImageView ivRadioStationSelectorOptionsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioStationSelectorOptionsClose == null) {
        break missingId;
      }

      id = R.id.layout_radio_station_selector_options_body;
      View layoutRadioStationSelectorOptionsBodyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioStationSelectorOptionsBodyView == null) {
        break missingId;
      }
      LayoutRadioStationSelectorOptionsBodyBinding layoutRadioStationSelectorOptionsBody =
          LayoutRadioStationSelectorOptionsBodyBinding.bind(layoutRadioStationSelectorOptionsBodyView);

      id = R.id.rv_radio_station_selector_options;
      RecyclerView rvRadioStationSelectorOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRadioStationSelectorOptions == null) {
        break missingId;
      }

      return new RadioStationSelectorOptionsBinding((FrameLayout) rootView, vRadioStationSelectorOptionsSpacer, vRadioStationSelectorOptionsContent, ivRadioStationSelectorOptionsClose, layoutRadioStationSelectorOptionsBody, rvRadioStationSelectorOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
