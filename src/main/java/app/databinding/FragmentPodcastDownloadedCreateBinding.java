package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binding of the fragment_podcast_downloaded_create layout: the views the code uses, found by id.
 */
public class FragmentPodcastDownloadedCreateBinding extends ViewDataBinding {
  public final IncludeNavbarMyPodcastBinding layoutNavbar;
  public final android.view.View clPodcastDownloadedCreate;
  public final android.widget.TextView tvPodcastDownloadedCreateTitle;
  public final android.widget.TextView tvPodcastDownloadedCreateTitleNewTitle;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.card.MaterialCardView mcvPodcastDownloadedCreateDone;
  @Nullable protected String mFolderName;
  @Nullable protected Boolean mFolderNameAdded;
  @Nullable protected Boolean mExpanded;

  protected FragmentPodcastDownloadedCreateBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
    this.clPodcastDownloadedCreate = root.findViewById(R.id.cl_podcast_downloaded_create);
    this.tvPodcastDownloadedCreateTitle = root.findViewById(R.id.tv_podcast_downloaded_create_title);
    this.tvPodcastDownloadedCreateTitleNewTitle = root.findViewById(R.id.tv_podcast_downloaded_create_title_new_title);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.mcvPodcastDownloadedCreateDone = root.findViewById(R.id.mcv_podcast_downloaded_create_done);
  }

  @Nullable public String getFolderName() { return mFolderName; }
  public void setFolderName(@Nullable String value) { mFolderName = value; tvPodcastDownloadedCreateTitleNewTitle.setText(value); }

  @Nullable public Boolean getFolderNameAdded() { return mFolderNameAdded; }
  public void setFolderNameAdded(@Nullable Boolean value) { mFolderNameAdded = value; boolean added = safeUnbox(value); tvPodcastDownloadedCreateTitleNewTitle.setVisibility(added ? View.VISIBLE : View.GONE); tvPodcastDownloadedCreateTitle.setVisibility(added ? View.GONE : View.VISIBLE); }

  @Nullable public Boolean getExpanded() { return mExpanded; }
  public void setExpanded(@Nullable Boolean value) { mExpanded = value; mcvPodcastDownloadedCreateDone.setVisibility(safeUnbox(value) ? View.VISIBLE : View.GONE); }

  public FragmentPodcastDownloadedCreateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static FragmentPodcastDownloadedCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastDownloadedCreateBinding>inflateInternal(inflater, R.layout.fragment_podcast_downloaded_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastDownloadedCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastDownloadedCreateBinding bind(@NonNull View view) {
    return (FragmentPodcastDownloadedCreateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_downloaded_create);
  }
}
