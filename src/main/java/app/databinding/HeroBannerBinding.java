/*
 * Abstract base for a binding with a background image, a logo image, a header, four text views
 * (one of them an AutoResizeTextView) and five guidelines, plus two bindable Boolean inputs. A
 * subclass supplies the views through the constructor and implements setVisible. No setter for
 * isExpanded is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.presentation.commons.view.AutoResizeTextView;

public abstract class HeroBannerBinding extends ViewDataBinding {
  /**
   * Bindable fields are stored by a subclass setter and read back in that subclass's
   * executeBindings; as boxed Booleans, they can be null.
   */
  @Bindable
  protected java.lang.Boolean isExpanded;
    @NonNull
    public final ImageView backgroundImage;

    @Bindable
    protected Boolean visible;
    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final AutoResizeTextView descriptionText;

    /**
     * Only stores the view references; the local field count goes straight to ViewDataBinding,
     * which sizes its tracking of observable fields from it.
     */
    protected HeroBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, Guideline guideStart, Guideline guideTop, Guideline guideEnd, Guideline guideBottom, Guideline guideCenter, ImageView logoImage, RelativeLayout header, TextView titleText, TextView subtitleText, TextView timeText, TextView dateText, AutoResizeTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.guideEnd = guideEnd;
        this.guideBottom = guideBottom;
        this.guideCenter = guideCenter;
        this.logoImage = logoImage;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
    }

    public abstract void setVisible(@Nullable Boolean visible);

}
