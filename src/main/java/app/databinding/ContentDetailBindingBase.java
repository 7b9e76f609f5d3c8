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

  @NonNull public final MaterialButton btnComment;
  @Nullable public final View vTopDivider;
  @NonNull public final CardView cvLoginTextWrapper;
  @NonNull public final MaterialCardView cvReactionCountView;
  @NonNull public final ConstraintLayout clLiveChatContainer;
  @NonNull public final ConstraintLayout llLoggedInWrapper;
  @NonNull public final CardView cvReactionCountViewForHiddenComments;
  @NonNull public final LinearLayout llReactions;
  @NonNull public final AstroEditText etLiveChatInput;
  @NonNull public final FrameLayout flMentionList;
  @NonNull public final ImageView ivShareButton;
  @NonNull public final LinearLayout llCommentBar;
  @NonNull public final LinearLayout llLiveChatInputWrapper;
  @NonNull public final ReactionCountView reactionView;
  @NonNull public final ReactionCountView reactionViewSecondary;
  @NonNull public final ReactionsContainerView floatingReactionView;
  @NonNull public final View rootView;
  @NonNull public final RelativeLayout rlBottomBar;
  @Nullable public final View vBottomDivider;
  @NonNull public final FadedRecyclerView rvLiveChat;
  @NonNull public final RecyclerView rvMention;
  @NonNull public final HorizontalScrollView hsvReactions;
  @NonNull public final TextView tvNewMessages;
  @NonNull public final TextView tvReactionCountForHiddenComments;
  @NonNull public final TextView tvCharacterCount;
  @NonNull public final TextView tvReactionCount;
  @NonNull public final TextView tvLoginText;

  protected ContentDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnComment,
      View vTopDivider,
      CardView cvLoginTextWrapper,
      MaterialCardView cvReactionCountView,
      ConstraintLayout clLiveChatContainer,
      ConstraintLayout llLoggedInWrapper,
      CardView cvReactionCountViewForHiddenComments,
      LinearLayout llReactions,
      AstroEditText etLiveChatInput,
      FrameLayout flMentionList,
      ImageView ivShareButton,
      LinearLayout llCommentBar,
      LinearLayout llLiveChatInputWrapper,
      ReactionCountView reactionView,
      ReactionCountView reactionViewSecondary,
      ReactionsContainerView floatingReactionView,
      View rootView,
      RelativeLayout rlBottomBar,
      View vBottomDivider,
      FadedRecyclerView rvLiveChat,
      RecyclerView rvMention,
      HorizontalScrollView hsvReactions,
      TextView tvNewMessages,
      TextView tvReactionCountForHiddenComments,
      TextView tvCharacterCount,
      TextView tvReactionCount,
      TextView tvLoginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComment = btnComment;
    this.vTopDivider = vTopDivider;
    this.cvLoginTextWrapper = cvLoginTextWrapper;
    this.cvReactionCountView = cvReactionCountView;
    this.clLiveChatContainer = clLiveChatContainer;
    this.llLoggedInWrapper = llLoggedInWrapper;
    this.cvReactionCountViewForHiddenComments = cvReactionCountViewForHiddenComments;
    this.llReactions = llReactions;
    this.etLiveChatInput = etLiveChatInput;
    this.flMentionList = flMentionList;
    this.ivShareButton = ivShareButton;
    this.llCommentBar = llCommentBar;
    this.llLiveChatInputWrapper = llLiveChatInputWrapper;
    this.reactionView = reactionView;
    this.reactionViewSecondary = reactionViewSecondary;
    this.floatingReactionView = floatingReactionView;
    this.rootView = rootView;
    this.rlBottomBar = rlBottomBar;
    this.vBottomDivider = vBottomDivider;
    this.rvLiveChat = rvLiveChat;
    this.rvMention = rvMention;
    this.hsvReactions = hsvReactions;
    this.tvNewMessages = tvNewMessages;
    this.tvReactionCountForHiddenComments = tvReactionCountForHiddenComments;
    this.tvCharacterCount = tvCharacterCount;
    this.tvReactionCount = tvReactionCount;
    this.tvLoginText = tvLoginText;
  }

  @NonNull
  public static ContentDetailBindingBase inflate(@NonNull android.view.LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, my.com.fendavel.radiox.R.layout.fragment_live_chat, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
