package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.com.fendavel.radiox.R;

/**
 * View binding of the search container (layout search_container): the search field header, the
 * hint, the radio results row, the tabs with their pager, the loading bar and the mini player slot.
 */
public final class SearchContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextLayout iclSearchContainerEditTextLayout;

  @NonNull
  public final SearchHint iclSearchHint;

  @NonNull
  public final Loading iclLoading;

  @NonNull
  public final LinearLayout llAudioClips;

  @NonNull
  public final RecyclerView rvAudioClips;

  @NonNull
  public final TabLayout tlSearch;

  @NonNull
  public final ViewPager vpSearch;

  @NonNull
  public final FrameLayout flMiniPlayer;

  private SearchContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.iclSearchContainerEditTextLayout = new EditTextLayout(rootView.findViewById(R.id.icl_search_container_edit_text_layout));
    this.iclSearchHint = new SearchHint(rootView.findViewById(R.id.ll_search_hint));
    this.iclLoading = new Loading(rootView.findViewById(R.id.pb_loading));
    this.llAudioClips = rootView.findViewById(R.id.ll_audio_clips);
    this.rvAudioClips = rootView.findViewById(R.id.rv_audio_clips);
    this.tlSearch = rootView.findViewById(R.id.tl_search);
    this.vpSearch = rootView.findViewById(R.id.vp_search);
    this.flMiniPlayer = rootView.findViewById(R.id.fl_mini_player);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SearchContainerBinding((LinearLayout) rootView);
  }

  /** The header: a title row and the search field with its back arrow and clear button. */
  public static final class EditTextLayout {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout clHeaderTitle;

    @NonNull
    public final ConstraintLayout clSearchField;

    @NonNull
    public final TextView tvIncludedBackArrow;

    @NonNull
    public final EditText etSearchText;

    @NonNull
    public final ImageView ivHeaderSearchClose;

    EditTextLayout(@NonNull FrameLayout root) {
      this.root = root;
      this.clHeaderTitle = root.findViewById(R.id.cl_header_title);
      this.clSearchField = root.findViewById(R.id.cl_search_field);
      this.tvIncludedBackArrow = root.findViewById(R.id.tv_included_back_arrow);
      this.etSearchText = root.findViewById(R.id.et_search_text);
      this.ivHeaderSearchClose = root.findViewById(R.id.iv_header_search_close);
    }
  }

  /** The hint shown while the search field is not in use. */
  public static final class SearchHint {
    @NonNull
    public final LinearLayout llSearchHint;

    SearchHint(@NonNull LinearLayout llSearchHint) {
      this.llSearchHint = llSearchHint;
    }
  }

  /** The loading bar over the pager. */
  public static final class Loading {
    @NonNull
    public final ProgressBar pbLoading;

    Loading(@NonNull ProgressBar pbLoading) {
      this.pbLoading = pbLoading;
    }
  }
}
