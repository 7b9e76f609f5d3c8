/*
 * Binds a form layout by looking up each of its views beneath a given root and exposing them as
 * final fields of one immutable holder. The static bind method is the only way to build an
 * instance, because the constructor is private. It runs the lookups in a fixed order and stops at
 * the first required view that is absent. It then reports that view's resource name in a
 * NullPointerException. The divider is the one lookup allowed to fail and then stays null, while
 * footerLayout is not looked up at all but is the root view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

/**
 * Implements ViewBinding so callers can treat it like any other binding and reach the inflated
 * tree through getRoot; every field is assigned once in the private constructor and never changes
 * afterwards.
 */
public final class ContentFormBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it is the same object that footerLayout refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView firstCard;

  /**
   * The only nullable field: bind keeps whatever the divider lookup returns, so callers must
   * null-check it before use; a layout variant with no divider id yields null here instead of an
   * exception.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final MaterialCardView secondCard;

  /**
   * firstInput through seventhInput are each required lookups, so a layout lacking any one of them
   * makes bind throw rather than build the holder.
   */
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final EditText fifthInput;

  @NonNull
  public final EditText sixthInput;

  @NonNull
  public final EditText seventhInput;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not a separate child: bind fills it with the root view itself, so footerLayout and getRoot()
   * return the same object, and a change made through one is visible through the other.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RelativeLayout formLayout;

  /**
   * Both radio buttons and the RadioGroup are looked up separately by id; bind does not check that
   * the buttons actually sit inside that group.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The TextViews from titleText to actionText are all required and are looked up in the order
   * declared here, so when several are missing, the earliest one in this order is the one
   * reported.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView actionText;

  /**
   * Only stores references; because it is private, every instance comes through bind and carries
   * views that already passed its null and type checks.
   */
  private ContentFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout container,
      @NonNull MaterialCardView firstCard, @Nullable View divider,
      @NonNull MaterialCardView secondCard, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull EditText fourthInput,
      @NonNull EditText fifthInput, @NonNull EditText sixthInput, @NonNull EditText seventhInput,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull MaterialCardView thirdCard,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull RelativeLayout formLayout, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioGroup radioGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView dateText, @NonNull TextView durationText,
      @NonNull TextView countText, @NonNull TextView ratingText, @NonNull TextView authorText,
      @NonNull TextView categoryText, @NonNull TextView statusText, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull TextView summaryText, @NonNull TextView footerText,
      @NonNull TextView headerText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.container = container;
    this.firstCard = firstCard;
    this.divider = divider;
    this.secondCard = secondCard;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.thirdCard = thirdCard;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.formLayout = formLayout;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.countText = countText;
    this.ratingText = ratingText;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.actionText = actionText;
  }

  /**
   * Returns the same ConstraintLayout handed to bind, not a copy or a newly inflated view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view and inflates nothing itself. Lookups use
   * ViewBindings.findChildViewById, which searches the root's descendants rather than the root, so
   * the root's own id is never matched by these lookups.
   */
  @NonNull
  public static ContentFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    // The labeled block lets any failed check jump past the return straight to the error path with
    // id still holding the failed resource id; the code after the block runs only through such a
    // break, since a normal pass ends in the return.
    missingId: {
      // id is reassigned before each required lookup so the code after the block knows which one
      // failed; for example, if the layout has actionButton and iconImage but no container, the
      // block breaks with id equal to R.id.container.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstCard;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      // optional view, may be absent in some layout variants
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // Required lookups resume here after the optional divider, whose null result never triggers
      // the break.
      id = R.id.secondCard;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      EditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      EditText sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.seventhInput;
      EditText seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched, so this step cannot break out to the missing-view
      // path; if the root is not a ConstraintLayout it throws ClassCastException here, but only
      // after every earlier required lookup has succeeded.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.formLayout;
      RelativeLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.firstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the root is cast a second time
      // here for the rootView field.
      return new ContentFormBinding((ConstraintLayout) rootView, actionButton, iconImage, container,
          firstCard, divider, secondCard, firstInput, secondInput, thirdInput, fourthInput,
          fifthInput, sixthInput, seventhInput, firstIcon, secondIcon, thirdIcon, fourthIcon,
          thirdCard, contentLayout, footerLayout, formLayout, firstRadio, secondRadio, radioGroup,
          titleText, subtitleText, descriptionText, priceText, dateText, durationText, countText,
          ratingText, authorText, categoryText, statusText, hintText, errorText, summaryText,
          footerText, headerText, actionText);
    }
    // getResourceName turns the numeric id saved before the failed lookup into its full
    // package:type/entry name, so the message names the layout element rather than a number; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a root of the wrong type surfaces as
    // ClassCastException, so callers guarding against layout mismatches must handle both types.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
