package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

/**
 * Abstract binding for the include_gamification_header layout (back, info and share buttons
 * over the title), the HeaderBinding2 that the including layouts hold. ListItemSwitchBinding is the
 * concrete class that the mapper builds for it.
 */
public abstract class ListItemSwitchBaseBinding extends HeaderBinding2 {
  protected ListItemSwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ivBack, ImageView ivInfo, ImageView ivShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount, ivBack, ivInfo, ivShare, tvTitle);
  }

  @NonNull
  public static ListItemSwitchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSwitchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSwitchBaseBinding>inflateInternal(inflater, R.layout.include_gamification_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSwitchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemSwitchBaseBinding>inflateInternal(inflater, R.layout.include_gamification_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSwitchBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSwitchBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSwitchBaseBinding) ViewDataBinding.bind(component, view, R.layout.include_gamification_header);
  }
}
