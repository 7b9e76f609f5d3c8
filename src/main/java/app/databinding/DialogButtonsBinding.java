/*
 * Binds a dialog layout's root ConstraintLayout to typed references for three buttons, a button
 * panel, title and message text, and a guideline. The static bind method looks up each child by
 * resource id in a fixed order. It either returns a fully populated instance or throws, naming the
 * first missing view. The constructor only stores what bind found, so every public field of an
 * instance is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  @NonNull
  public final ConstraintLayout buttonPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Guideline guideline;

  /**
   * Private so instances come only from bind, which has already checked each view for null.
   */
  private DialogButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull Button neutralButton,
      @NonNull ConstraintLayout buttonPanel, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.buttonPanel = buttonPanel;
    this.titleText = titleText;
    this.messageText = messageText;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // updated before each lookup, so when the jump happens it still holds the id that failed.
    missingId: {
      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      Button neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.additionalSlideLayout;
      // The panel is looked up by the additionalSlideLayout id, so the layout must give the panel
      // that id.
      ConstraintLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The guideline field is filled from the view with the endDash id.
      id = R.id.endDash;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new DialogButtonsBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          neutralButton, buttonPanel, titleText, messageText, guideline);
    }
    // Reached only via break. The failing id is turned into its resource name for the message; for
    // example, a missing neutral button reports the neutralButton entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
