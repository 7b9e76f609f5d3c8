package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import my.com.fendavel.radiox.presentation.commons.view.AstroEditText;
import my.com.fendavel.radiox.presentation.commons.view.FadedRecyclerView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionCountView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionsContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that ReactionsDetailBindingImpl binds.
 */
public abstract class ContentDetailBindingBase extends ViewDataBinding {

  protected ContentDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
