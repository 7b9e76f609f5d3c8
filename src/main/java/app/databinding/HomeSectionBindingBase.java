package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that HomeSectionBinding binds.
 */
public abstract class HomeSectionBindingBase extends ViewDataBinding {
  @Bindable
  protected java.lang.Boolean followed;
  @NonNull
  public final com.google.android.material.button.MaterialButton homeSectionMaterialButtonC2;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout homeSectionConstraintLayout109;
  @NonNull
  public final android.widget.TextView homeSectionTextView1ae;
  @NonNull
  public final androidx.constraintlayout.widget.Group homeSectionGroup27b;
  @NonNull
  public final android.widget.ImageView imageIcon;
  @NonNull
  public final android.widget.ImageView homeSectionImageView314;
  @NonNull
  public final android.widget.ImageView homeSectionImageView358;
  @NonNull
  public final android.widget.ImageView homeSectionImageView3c3;
  @NonNull
  public final android.widget.TextView homeSectionTextView406;
  @NonNull
  public final android.widget.TextView homeSectionTextView407;
  @NonNull
  public final android.widget.TextView homeSectionTextView409;
  @NonNull
  public final android.widget.TextView homeSectionTextView40d;
  @NonNull
  public final android.widget.TextView homeSectionTextView40e;
  @NonNull
  public final android.widget.TextView homeSectionTextView40f;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView homeSectionRecyclerView69c;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView homeSectionRecyclerView69e;
  @NonNull
  public final android.widget.TextView homeSectionTextView7cf;
  @NonNull
  public final android.widget.TextView homeSectionTextView8bc;
  @NonNull
  public final android.widget.TextView homeSectionTextView8dc;

  protected HomeSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton homeSectionMaterialButtonC2,
      androidx.constraintlayout.widget.ConstraintLayout homeSectionConstraintLayout109,
      android.widget.TextView homeSectionTextView1ae,
      androidx.constraintlayout.widget.Group homeSectionGroup27b,
      android.widget.ImageView imageIcon,
      android.widget.ImageView homeSectionImageView314,
      android.widget.ImageView homeSectionImageView358,
      android.widget.ImageView homeSectionImageView3c3,
      android.widget.TextView homeSectionTextView406,
      android.widget.TextView homeSectionTextView407,
      android.widget.TextView homeSectionTextView409,
      android.widget.TextView homeSectionTextView40d,
      android.widget.TextView homeSectionTextView40e,
      android.widget.TextView homeSectionTextView40f,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.recyclerview.widget.RecyclerView homeSectionRecyclerView69c,
      androidx.recyclerview.widget.RecyclerView homeSectionRecyclerView69e,
      android.widget.TextView homeSectionTextView7cf,
      android.widget.TextView homeSectionTextView8bc,
      android.widget.TextView homeSectionTextView8dc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeSectionMaterialButtonC2 = homeSectionMaterialButtonC2;
    this.homeSectionConstraintLayout109 = homeSectionConstraintLayout109;
    this.homeSectionTextView1ae = homeSectionTextView1ae;
    this.homeSectionGroup27b = homeSectionGroup27b;
    this.imageIcon = imageIcon;
    this.homeSectionImageView314 = homeSectionImageView314;
    this.homeSectionImageView358 = homeSectionImageView358;
    this.homeSectionImageView3c3 = homeSectionImageView3c3;
    this.homeSectionTextView406 = homeSectionTextView406;
    this.homeSectionTextView407 = homeSectionTextView407;
    this.homeSectionTextView409 = homeSectionTextView409;
    this.homeSectionTextView40d = homeSectionTextView40d;
    this.homeSectionTextView40e = homeSectionTextView40e;
    this.homeSectionTextView40f = homeSectionTextView40f;
    this.rootLayout = rootLayout;
    this.homeSectionRecyclerView69c = homeSectionRecyclerView69c;
    this.homeSectionRecyclerView69e = homeSectionRecyclerView69e;
    this.homeSectionTextView7cf = homeSectionTextView7cf;
    this.homeSectionTextView8bc = homeSectionTextView8bc;
    this.homeSectionTextView8dc = homeSectionTextView8dc;
  }

  @NonNull
  public static HomeSectionBindingBase inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.radiox.R.layout.fragment_cast_device_list, null, false);
  }
}
