/*
 * Abstract data-binding holder for the fragment_qr layout. It keeps final references to six of
 * that layout's views. Callers get an instance by inflating the layout, and both inflate overloads
 * end in inflateInternal with that layout id.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Boolean showCamera;
  @NonNull
  public final LinearLayout bottomBack;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final RelativeLayout qrScannerRoot;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Boolean mShowCamera;

  /**
   * Stores the views a subclass passes in. The view parameters come in a different order from the
   * field declarations, so a caller must follow this signature, not the field order.
   */
  protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBack, LinearLayout topBar, PreviewView cameraPreview,
      ImageView overlayImage, RelativeLayout qrScannerRoot, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBack = bottomBack;
    this.topBar= topBar;
    this.cameraPreview = cameraPreview;
    this.overlayImage = overlayImage;
    this.qrScannerRoot = qrScannerRoot;
    this.titleText = titleText;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent and the
    // caller must add it to a container.
    return ViewDataBinding.<CameraPreviewBinding>inflateInternal(inflater, R.layout.fragment_qr, null, false, component);
  }
}
