package app.databinding;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import my.com.fendavel.radiox.core.models.AlarmRepeat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that AlarmRepeatItemBinding2 binds.
 */
public abstract class AlarmRepeatItemBinding extends ViewDataBinding {

  @Bindable
  protected AlarmRepeat mAlarmRepeat;

  @NonNull
  public final RelativeLayout rootView;

  protected AlarmRepeatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setAlarmRepeat(@Nullable AlarmRepeat alarmRepeat);

  @Nullable
  public AlarmRepeat getAlarmRepeat() {
    return mAlarmRepeat;
  }
}
