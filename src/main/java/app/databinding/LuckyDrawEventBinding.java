package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_lucky_draw_event.xml: the entry form, the registered user's profile
 * card, the completed view and the error view, each a section of one scroll view.
 */
public final class LuckyDrawEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final ProfileCard profileCard;

  @NonNull
  public final CompletedLayout completedLayout;

  @NonNull
  public final ErrorLayout errorLayout;

  private LuckyDrawEventBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.scrollView = rootView.findViewById(R.id.scroll_view);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.formLayout = new FormLayout(rootView.findViewById(R.id.form_layout));
    this.profileCard = new ProfileCard(rootView.findViewById(R.id.profile_card));
    this.completedLayout = new CompletedLayout(rootView.findViewById(R.id.completed_layout));
    this.errorLayout = new ErrorLayout(rootView.findViewById(R.id.error_layout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyDrawEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyDrawEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_draw_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LuckyDrawEventBinding(root);
  }

  /** The entry form: name, e-mail, IC number, phone, their errors and the terms tick. */
  public static final class FormLayout {
    @NonNull public final View root;
    @NonNull public final EditText nameInput;
    @NonNull public final EditText emailInput;
    @NonNull public final EditText icNoInput;
    @NonNull public final EditText phoneInput;
    @NonNull public final TextView nameError;
    @NonNull public final TextView emailError;
    @NonNull public final TextView icNoError;
    @NonNull public final TextView phoneError;
    @NonNull public final CheckBox tncCheckbox;
    @NonNull public final TextView tncText;
    @NonNull public final TextView tncErrorText;

    FormLayout(@NonNull View root) {
      this.root = root;
      this.nameInput = root.findViewById(R.id.name_input);
      this.emailInput = root.findViewById(R.id.email_input);
      this.icNoInput = root.findViewById(R.id.ic_no_input);
      this.phoneInput = root.findViewById(R.id.phone_input);
      this.nameError = root.findViewById(R.id.name_error);
      this.emailError = root.findViewById(R.id.email_error);
      this.icNoError = root.findViewById(R.id.ic_no_error);
      this.phoneError = root.findViewById(R.id.phone_error);
      this.tncCheckbox = root.findViewById(R.id.tnc_checkbox);
      this.tncText = root.findViewById(R.id.tnc_text);
      this.tncErrorText = root.findViewById(R.id.tnc_error_text);
    }

    /** Ticks or clears the terms box. */
    public void setTncChecked(@Nullable Boolean checked) {
      tncCheckbox.setChecked(checked != null && checked);
    }
  }

  /** The registered user's card: name, e-mail, phone, IC number, photo and event image. */
  public static final class ProfileCard {
    @NonNull public final View root;
    @NonNull public final TextView durationText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView thumbnailImage;
    @NonNull public final ImageView iconImage;

    ProfileCard(@NonNull View root) {
      this.root = root;
      this.durationText = root.findViewById(R.id.duration_text);
      this.titleText = root.findViewById(R.id.title_text);
      this.timeText = root.findViewById(R.id.time_text);
      this.subtitleText = root.findViewById(R.id.subtitle_text);
      this.thumbnailImage = root.findViewById(R.id.thumbnail_image);
      this.iconImage = root.findViewById(R.id.icon_image);
    }
  }

  /** Shown once the prize is claimed: a greeting and the event image. */
  public static final class CompletedLayout {
    @NonNull public final View root;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView iconImage;

    CompletedLayout(@NonNull View root) {
      this.root = root;
      this.subtitleText = root.findViewById(R.id.subtitle_text);
      this.iconImage = root.findViewById(R.id.icon_image);
    }
  }

  /** Error view: image, message and retry button. */
  public static final class ErrorLayout {
    @NonNull public final View root;
    @NonNull public final ImageView imageView;
    @NonNull public final TextView messageText;
    @NonNull public final Button retryButton;

    ErrorLayout(@NonNull View root) {
      this.root = root;
      this.imageView = root.findViewById(R.id.image_view);
      this.messageText = root.findViewById(R.id.message_text);
      this.retryButton = root.findViewById(R.id.retry_button);
    }
  }
}
