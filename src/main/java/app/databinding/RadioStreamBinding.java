/*
 * Abstract data binding for a group of radio streams: a header, a stream list, an empty-state
 * text, a footer and a divider, plus three bindable values for the group, its title and its
 * expanded state. The concrete subclass implements the setters. The getters read the protected
 * fields directly, so they return whatever the subclass last stored there, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup;
import android.widget.LinearLayout;

public abstract class RadioStreamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RecyclerView streamList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View divider;

  /**
   * All three bindable fields start as null, and each setter accepts null.
   */
  @Bindable
  protected RadioStreamGroup streamGroup;

  @Bindable
  protected String title;

  @Bindable
  protected Boolean expanded;

  protected RadioStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, ConstraintLayout headerLayout,
      RelativeLayout footerLayout, RecyclerView streamList, TextView emptyText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.streamList = streamList;
    this.emptyText = emptyText;
    this.divider = divider;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setStreamGroup(@Nullable RadioStreamGroup streamGroup);

  /**
   * Returns the stored reference without touching any view, so the caller gets the same group
   * object and not a copy.
   */
  @Nullable
  public RadioStreamGroup getStreamGroup() {
    return streamGroup;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }
}
