/*
 * Runs the live chat panel for a stream: the message list, a list of mention suggestions, the text
 * input, the reaction icons and a total count. User actions go into PublishSubjects, and
 * setViewModelViewEvent hands those to the view model; bindViewData subscribes to the view model's
 * uiState streams and applies each value to the views. Scrolling depends on shared state:
 * pendingScrollPosition follows the last message index, and hasAutoScrolled records that the first
 * jump to the bottom has happened. setupAdapters must run before the adapter-backed streams or
 * subscriptions are touched, because both adapters are lateinit, and the two layout listeners
 * added in onViewInit are removed in onDestroyView.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.icu.text.CompactDecimalFormat
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import app.databinding.ContentDetailBindingBase
import app.util.getContentView
import app.util.isKeyboardVisible
import utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.max

import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.LiveChatAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.LiveChatMentionAdapter
import my.com.fendavel.radiox.presentation.commons.view.AstroEditText
import my.com.fendavel.radiox.presentation.commons.view.DividerDecoration
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

/**
 * Fragment that binds the live chat views to LiveChatViewModel through ContentDetailBindingBase.
 */
class LiveChatFragment : BaseFragment<LiveChatViewModel, ContentDetailBindingBase>() {

  /**
   * Set to true only inside the post queued by onChatListLayout. Once it is true, the first-jump
   * branches in bindViewData and onChatListLayout stop firing, and nothing resets it for the life
   * of the fragment.
   */
  private var hasAutoScrolled: Boolean = false
  private lateinit var liveChatMessageAdapter: LiveChatAdapter
  private lateinit var liveChatMentionAdapter: LiveChatMentionAdapter
  private lateinit var linearLayoutManager: LinearLayoutManager

  /**
   * Emits on every onStart, so the view model is told each time the fragment becomes started
   * again.
   */
  private val startSubject = PublishSubject.create<Unit>()
  private val sendMessageSubject = PublishSubject.create<String>()
  /**
   * Carries the full input text together with the caret position read after the edit.
   */
  private val textChangeSubject = PublishSubject.create<Pair<String, Int>>()
  private val reactionClickSubject = PublishSubject.create<Reaction>()
  /**
   * Only ever emits true, when the user starts dragging the chat list.
   */
  private val userScrollingSubject = PublishSubject.create<Boolean>()
  /**
   * Emits true when a scroll settles at the bottom or the new-messages banner is tapped, and false
   * when a scroll settles anywhere else.
   */
  private val autoScrollSubject = PublishSubject.create<Boolean>()
  /**
   * Fed by the adapter observer in setupAdapters, and acts as the trigger for the scroll logic in
   * bindViewData.
   */
  private val layoutChangeSubject = PublishSubject.create<Unit>()
  /**
   * Emits only when the user confirms in the delete dialog.
   */
  private val deleteDialogSubject = PublishSubject.create<AlertDialogModel>()
  /**
   * Holds -1 until a message list arrives. It returns to -1 when an empty list arrives, because
   * lastIndex of an empty list is -1.
   */
  private var pendingScrollPosition: Int = -1
  /**
   * Both listeners are kept as fields so onDestroyView can remove the same instances; a fresh
   * lambda would not match the registered one.
   */
  private val activityLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateViewVisibility() }
  private val recyclerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onChatListLayout() }


  override fun bindViewData() {
    super.bindViewData()
    viewModel?.run {
      // combineLatest waits until all four sources have emitted once. After that, every adapter
      // change and every change to one of the three states re-runs the block with the latest
      // values.
      Observable.combineLatest(
          layoutChangeSubject,
          uiState.smoothScroll,
          uiState.autoScrollEnabled,
          uiState.newMessageCount
      ) { _: Unit, smoothScroll: Boolean, autoScrollEnabled: Boolean, newComments: Int ->
        Triple(smoothScroll, autoScrollEnabled, newComments)
      }.subscribe { (smoothScroll, autoScrollEnabled, newComments) ->
        if (!hasAutoScrolled && autoScrollEnabled) {
          // Posting lets the jump run after the pending layout pass. scrollToPosition brings the
          // last row into view, and smoothScrollBy then adds any extra distance for a row taller
          // than the list.
          binding.rvLiveChat.post {
            binding.rvLiveChat.scrollToPosition(pendingScrollPosition)
            binding.rvLiveChat.smoothScrollBy(0, computeOffsetForPosition(pendingScrollPosition))
          }
        }
        // canScrollVertically(1) is true when content remains below the viewport, so nothing
        // scrolls when the list is already at the bottom.
        if (autoScrollEnabled && binding.rvLiveChat.canScrollVertically(1)) {
          // The offset is measured from the current layout, before the posted scroll runs.
          val offset = computeOffsetForPosition(pendingScrollPosition)
          // smoothScroll only decides between an animated scroll and a jump; both add the same
          // offset afterwards.
          if (smoothScroll) {
            binding.rvLiveChat.post {
              binding.rvLiveChat.smoothScrollToPosition(pendingScrollPosition)
              binding.rvLiveChat.smoothScrollBy(0, offset)
            }
          } else {
            binding.rvLiveChat.post {
              binding.rvLiveChat.scrollToPosition(pendingScrollPosition)
              binding.rvLiveChat.smoothScrollBy(0, offset)
            }
          }
        }
        // With auto-scroll off, meaning the user has moved away from the bottom, a nonzero unread
        // count shows the banner and writes the count into it, for example "3 New Messages".
        if (!autoScrollEnabled && newComments != 0) {
          if (binding.tvNewMessages.visibility == View.GONE || binding.tvNewMessages.visibility == View.INVISIBLE) {
            ViewUtils.updateVisibility(binding.tvNewMessages, true)
          }

          if (binding.tvNewMessages.visibility == View.VISIBLE) {
            binding.tvNewMessages.text = String.format(
                "$newComments New Messages"
            )
          }
        }
      }.disposedBy(disposeBag)

      uiState.mentionList.subscribe {
        liveChatMentionAdapter.updateItems(it)
      }.disposedBy(disposeBag)

      uiState.messages.subscribe {
        // Set before the adapter gets the list, so any scroll triggered by that update already
        // targets the new last row. For five messages the value is 4.
        pendingScrollPosition = it.lastIndex
        liveChatMessageAdapter.updateItems(it)
      }.disposedBy(disposeBag)

      uiState.messageBlacklisted.subscribe {
        if (it) refreshFragment()
      }.disposedBy(disposeBag)

      uiState.ulmProfile.subscribe {
        liveChatMessageAdapter.setUlmProfile(it)
        // EMPTY_OBJECT means no signed-in profile. The login prompt and the logged-in bar receive
        // opposite flags, so exactly one of them is requested visible.
        ViewUtils.setVisibilityState(binding.cvLoginTextWrapper, it == UlmProfile.EMPTY_OBJECT, true)
        ViewUtils.setVisibilityState(binding.llLoggedInWrapper, it != UlmProfile.EMPTY_OBJECT, true)
      }.disposedBy(disposeBag)

      // Any emission opens the delete dialog; the emitted value is not read.
      uiState.alertDialog.subscribe {
        showDeleteDialog()
      }.disposedBy(disposeBag)

      uiState.messageText.subscribe {
        // Shows the characters left out of 256. A 10-character draft shows 246, and a draft longer
        // than 256 shows a negative number.
        binding.tvCharacterCount.text = (256 - it.length).toString()
      }.disposedBy(disposeBag)

      uiState.videoFeeds.subscribe {
      }.disposedBy(disposeBag)

      uiState.reactions.subscribe {
        // The icon row is rebuilt from scratch on each emission, sorted by ascending id. The same
        // order is used for the URL list passed to both reaction views, with an empty string for a
        // reaction without a small icon.
        binding.llReactions.removeAllViews()
        val items = mutableListOf<String>()
        it.sortedWith(compareBy { it.id }).forEach { reaction ->
          val imageView = createReactionView(reaction)
          binding.llReactions.addView(imageView)
          items.add(reaction.icons?.small.orEmpty())
        }
        binding.reactionView.reactionLink = items
        binding.reactionView.requestLayout()
        binding.reactionViewSecondary.reactionLink = items
      }.disposedBy(disposeBag)

      uiState.reactionsList.subscribe {
        var totalCount = 0
        // Only the entry whose id is "total_count" is used. If it is absent, the total stays 0; if
        // several match, the last one wins; a null count counts as 0.
        it.forEach { reaction ->
          if (reaction.id == "total_count") totalCount = reaction.count ?: 0
        }
        // Both counters get the same formatted text. With no context attached, the text becomes
        // null.
        binding.tvReactionCount.text = context?.getString(R.string.total_view_count, formatCount(totalCount))
        binding.tvReactionCountForHiddenComments.text =
          context?.getString(R.string.total_view_count, formatCount(totalCount))
      }.disposedBy(disposeBag)

      // When true, this shows the chat container, the list, the comment button and the main count
      // card. The hidden-comments count card is shown only when it is false.
      uiState.visibility.subscribe {
        ViewUtils.setVisibilityState(binding.clLiveChatContainer, it, true)
        ViewUtils.setVisibilityState(binding.cvReactionCountViewForHiddenComments, !(it), true)
        ViewUtils.setVisibilityState(binding.cvReactionCountView, it, true)
        ViewUtils.setVisibilityState(binding.btnComment, it, true)
        ViewUtils.setVisibilityState(binding.rvLiveChat, it, true)
        val layoutParams = binding.cvLoginTextWrapper.layoutParams
        var relativeLayoutParams: RelativeLayout.LayoutParams? = null
        // Only RelativeLayout params can take the anchoring rule below; any other type leaves
        // relativeLayoutParams null.
        if (layoutParams is RelativeLayout.LayoutParams) {
          relativeLayoutParams = layoutParams
        }
        // In landscape only, the login prompt is anchored to the start of light_button while chat
        // is hidden and to the start of view_pager while it is shown. addRule overwrites the
        // earlier START_OF rule rather than stacking a second one.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
          if (!it) {
            relativeLayoutParams?.addRule(RelativeLayout.START_OF, R.id.light_button)
          } else {
            relativeLayoutParams?.addRule(RelativeLayout.START_OF, R.id.view_pager)
          }
          binding.cvLoginTextWrapper.layoutParams = relativeLayoutParams
        }
      }.disposedBy(disposeBag)

      uiState.frameVisibility.subscribe {
        ViewUtils.setVisibilityState(binding.flMentionList, it, true)
      }.disposedBy(disposeBag)

      // Walks back from the caret to the nearest '@' and replaces the text between it and the
      // caret with the chosen name. For example, "hi @jo" with the caret at 6 finds '@' at 3 and
      // replaces positions 4 to 6. With no '@' before the caret, nothing changes.
      uiState.mentionInput.subscribe({
        val cursorPosition = binding.etLiveChatInput.selectionStart
        for (i in (0 until cursorPosition).reversed()) {
          if (binding.etLiveChatInput.text?.get(i) == '@') {
            binding.etLiveChatInput.text?.replace(i + 1, cursorPosition, it)
            break
          }
        }
      }, {}).disposedBy(disposeBag)

      uiState.signInState.subscribe({
        if (it) showSignInDialog()
      }, {}).disposedBy(disposeBag)

      uiState.errorPair.subscribe {
        // The first item of the pair decides whether to show the dialog, and the second is the
        // message shown in it.
        if (it.first) showErrorDialog(it.second)
      }.disposedBy(disposeBag)
    }
  }

  override fun setViewModelViewEvent() {
    super.setViewModelViewEvent()
    // Each method only exposes a subject or a view click stream; the view model decides what to do
    // with them.
    val viewEvents = object : LiveChatViewModel.LiveChatViewEvents {
      override fun startEvents(): Observable<Unit> = startSubject

      override fun sendMessageEvents(): Observable<String> = sendMessageSubject

      override fun textChangeEvents(): Observable<Pair<String, Int>> = textChangeSubject

      override fun actionSignals(): Observable<Unit> = observeShareRequests()

      override fun reactionClicks(): Observable<Reaction> = reactionClickSubject

      override fun loginTextClicks(): Observable<Unit> = binding.cvLoginTextWrapper.clicks()

      override fun shareClicks(): Observable<Unit> = binding.ivShareButton.clicks()

      override fun userScrollingEvents(): Observable<Boolean> = userScrollingSubject

      override fun autoScrollEvents(): Observable<Boolean> = autoScrollSubject

      override fun pressDeleteMessageButton(): Observable<LiveChatMessage> {
        // Only delete clicks from the message rows pass the filter, and they are unwrapped to the
        // message they carry.
        return liveChatMessageAdapter.events
          .filter { it.event == "CLICK_DELETE" }
          .map { liveChatMessage -> liveChatMessage.data }
      }

      override fun pressMentionUser(): Observable<LiveChatMessage> {
        // Only plain clicks on a suggestion pass the filter, and they are unwrapped to the message
        // data the adapter attached.
        return liveChatMentionAdapter.events
          .filter { it.event == "CLICK" }
          .map { liveChatMessage -> liveChatMessage.data }
      }

      override fun deleteDialogEvents(): Observable<AlertDialogModel> = deleteDialogSubject
    }
    // The subscription returned by bindEvents goes to disposeBag together with the other
    // subscriptions of this fragment.
    viewModel?.bindEvents(viewEvents)?.disposedBy(disposeBag)
  }

  override fun onViewInit() {
    super.onViewInit()

    setupAdapters()

    // Fires on every layout of the activity content, including when the keyboard opens or closes,
    // and re-runs updateViewVisibility each time.
    activity?.getContentView()?.viewTreeObserver?.addOnGlobalLayoutListener(activityLayoutListener)

    binding.btnComment.setOnClickListener(::onCommentButtonClicked)
    binding.rvLiveChat.viewTreeObserver.addOnGlobalLayoutListener(recyclerLayoutListener)
    binding.tvNewMessages.setOnClickListener { scrollToLatestMessage() }
    binding.tvNewMessages.setTypeface(null, Typeface.BOLD_ITALIC)

    binding.etLiveChatInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // The caret is read after the edit is applied, so the view model receives the text and
        // caret that belong together.
        val cursorPosition = binding.etLiveChatInput.selectionStart
        textChangeSubject.onNext(Pair(s.toString(), cursorPosition))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

    binding.etLiveChatInput.listener = object : AstroEditText.BackKeyListener {
      // The keyboard's back key closes the input: it restores the comment bar and hides both the
      // input and the mention list.
      override fun onImeBack(editText: AstroEditText) {
        ViewUtils.updateVisibility(binding.llCommentBar, true)
        ViewUtils.updateVisibility(binding.llLiveChatInputWrapper, false)
        ViewUtils.updateVisibility(binding.flMentionList, false)
      }
    }

    // A back press restores the comment bar and hides the input, but leaves the mention list as it
    // is.
    observeBackPressed().subscribe {
      ViewUtils.updateVisibility(binding.llCommentBar, true)
      ViewUtils.updateVisibility(binding.llLiveChatInputWrapper, false)
    }.disposedBy(disposeBag)

    binding.etLiveChatInput.setOnEditorActionListener { textView, i, keyEvent ->
      onEditorAction(textView, i, keyEvent)
    }

    binding.rvLiveChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
          // When a scroll stops at the very bottom, the banner is hidden and auto-scroll is
          // switched back on. When it stops anywhere else, auto-scroll is switched off, and
          // bindViewData then counts unread messages.
          RecyclerView.SCROLL_STATE_IDLE -> {
            if (!recyclerView.canScrollVertically(1)) {
              if (binding.tvNewMessages.visibility == View.VISIBLE) {
                ViewUtils.updateVisibility(binding.tvNewMessages, false)
              }
              autoScrollSubject.onNext(true)
            } else {
              autoScrollSubject.onNext(false)
            }
          }
          RecyclerView.SCROLL_STATE_DRAGGING -> {
            userScrollingSubject.onNext(true)
          }
          RecyclerView.SCROLL_STATE_SETTLING -> {
            Log.e("ScrollState", "SETTLEING")
          }
        }
      }

    })
  }

  override fun onDestroyView() {
    // Removes the same listener instances registered in onViewInit. This runs before
    // super.onDestroyView, while the binding is still reachable.
    activity?.getContentView()?.viewTreeObserver?.removeOnGlobalLayoutListener(activityLayoutListener)
    binding.rvLiveChat.viewTreeObserver.removeOnGlobalLayoutListener(recyclerLayoutListener)
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    startSubject.onNext(Unit)
  }

  override fun createBinding(inflater: LayoutInflater): ContentDetailBindingBase {
    return ContentDetailBindingBase.inflate(inflater)
  }

  /**
   * Builds one rounded icon of reaction_size square with a start margin. A tap both reports the
   * reaction to the view model and plays the floating animation with the same icon URL.
   */
  private fun createReactionView(reaction: Reaction): ImageView {
    val view = ShapeableImageView(context).apply {
      // A reaction without a small icon loads an empty URL.
      val imageUrl = reaction.icons?.small ?: ""
      // Try the cached image first, fall back to a network load on failure
      Picasso.get().load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE)
        .into(this, object : Callback {
          override fun onSuccess() {}

          override fun onError(e: Exception?) {
            // The fallback loads from the network, resized to 100 by 100 pixels, into the same
            // image view.
            Picasso.get().load(imageUrl).resize(100, 100).into(this@apply)
          }
        })

      val cornerSize = this.resources.getDimension(R.dimen.corner_radius)
      shapeAppearanceModel =
        shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, cornerSize).build()
      val params =
        LinearLayout.LayoutParams(
          this.resources.getDimensionPixelSize(R.dimen.reaction_size),
          this.resources.getDimensionPixelSize(R.dimen.reaction_size)
        )
      params.setMargins(this.resources.getDimensionPixelSize(R.dimen.margin_size), 0, 0, 0)

      setOnClickListener {
        reactionClickSubject.onNext(reaction)
        binding.floatingReactionView.showReaction(imageUrl)
      }

      layoutParams = params
    }

    return view
  }

  /**
   * From API 24 this uses the locale's short compact form, for example 1500 as "1.5K" in an
   * English locale. Older devices use US digits with manual suffixes and thresholds that include
   * the bound: 1000 gives "1K", 1234567 gives "1.23M", 999 gives "999", and negative values fall
   * to the plain branch.
   */
  private fun formatCount(value: Int): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // CompactDecimalFormat is only available from API 24
      val formatter = CompactDecimalFormat.getInstance(
        Locale.getDefault(),
        CompactDecimalFormat.CompactStyle.SHORT
      )
      formatter.maximumFractionDigits = 2
      formatter.format(value)
    } else {
      val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
      formatter.maximumFractionDigits = 2
      when {
        value >= 1000000000 -> formatCountWithSuffix(value, 1000000000, "B", formatter)
        value >= 1000000 -> formatCountWithSuffix(value, 1000000, "M", formatter)
        value >= 1000 -> formatCountWithSuffix(value, 1000, "K", formatter)
        else -> formatter.format(value)
      }
    }
  }

  private fun formatCountWithSuffix(
    value: Int,
    divisor: Int,
    suffix: String,
    formatter: NumberFormat
  ): String {
    // Dividing as doubles keeps the fraction: 1500 / 1000 gives 1.5 rather than the integer 1, and
    // the formatter then rounds to at most two decimals.
    return formatter.format(value.toDouble() / divisor.toDouble()) + suffix
  }

  private fun hideKeyboard(view: View) {
    val imm = view.context
      .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the window token of the given view, so the view must still be attached.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  /** Redraws the chat list, so rows that depend on the signed-in user follow a change of it. */
  private fun refreshFragment() {
    liveChatMessageAdapter.notifyDataSetChanged()
  }

  /**
   * True only when the list has items, something is visible, and the last visible index reaches
   * the last item. For example, with 10 items and position 9 visible it is true. The find methods
   * return -1 when nothing is laid out.
   */
  private fun isAtBottom(): Boolean {
    val layoutManager = getBindingOrNull()?.rvLiveChat?.layoutManager as LinearLayoutManager
    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
    val adapterItemCount = getBindingOrNull()?.rvLiveChat?.adapter?.itemCount ?: 0
    return adapterItemCount > 0 && firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= adapterItemCount - 1
  }

  private fun updateViewVisibility() {
    // Runs only while the fragment is visible, so layout events from the activity change nothing
    // while it is hidden.
    if (isVisible) {
      when (activity?.isKeyboardVisible()) {
        // With the keyboard up, the chat parts stay visible only if the chat input holds focus, so
        // a keyboard opened for another field hides them.
        true -> {
          ViewUtils.updateVisibility(binding.rvLiveChat, binding.etLiveChatInput.isFocused)
          ViewUtils.updateVisibility(binding.clLiveChatContainer, binding.etLiveChatInput.isFocused)
          ViewUtils.updateVisibility(binding.rlBottomBar, binding.etLiveChatInput.isFocused)
        }
        else -> {
          // With the keyboard down, or with no activity, the list and container follow the
          // opposite of the hidden-comments count card, and the bottom bar is always shown.
          ViewUtils.updateVisibility(
            binding.rvLiveChat,
            binding.cvReactionCountViewForHiddenComments.visibility != View.VISIBLE
          )
          ViewUtils.updateVisibility(
            binding.clLiveChatContainer,
            binding.cvReactionCountViewForHiddenComments.visibility != View.VISIBLE
          )
          ViewUtils.updateVisibility(binding.rlBottomBar, true)
        }
      }
    }
  }

  private fun onChatListLayout() {
    // Runs on every layout of the list. The first time it is laid out at the bottom with a known
    // last position, it queues the jump; the flag is set inside the post, after the scroll calls.
    if (isAtBottom() && !hasAutoScrolled && pendingScrollPosition != -1) {
      binding.rvLiveChat.post {
        binding.rvLiveChat.scrollToPosition(pendingScrollPosition)
        binding.rvLiveChat.smoothScrollBy(0, computeOffsetForPosition(pendingScrollPosition))
        hasAutoScrolled = true
      }
    }
  }

  private fun setupAdapters() {
    liveChatMessageAdapter = LiveChatAdapter(emptyList(), requireContext())
    linearLayoutManager = LinearLayoutManager(requireContext())
    binding.rvLiveChat.layoutManager = linearLayoutManager
    binding.rvLiveChat.adapter = liveChatMessageAdapter
    // Only onChanged, meaning notifyDataSetChanged, feeds layoutChangeSubject. Item-range
    // notifications such as inserts do not reach this override.
    liveChatMessageAdapter.registerAdapterDataObserver(object :
      RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        super.onChanged()
        layoutChangeSubject.onNext(Unit)
      }
    })
    liveChatMentionAdapter = LiveChatMentionAdapter(emptyList(), requireContext())
    binding.rvMention.adapter = liveChatMentionAdapter
    val divider =
      ContextCompat.getDrawable(requireContext(), R.drawable.recycler_view_divider_light)
    // The mention list gets a light divider between its rows.
    binding.rvMention.addItemDecoration(DividerDecoration(divider!!))
  }

  /**
   * Returns how far a row extends beyond the list height. A 900 px row in a 600 px list gives 300;
   * a shorter row, or a row that is not laid out, gives 0.
   */
  private fun computeOffsetForPosition(position: Int): Int {
    val layoutManager = binding.rvLiveChat.layoutManager as LinearLayoutManager
    val viewAtPosition = layoutManager.findViewByPosition(position)
    return viewAtPosition?.let { view ->
      val viewHeight = view.height
      val recyclerViewHeight = binding.rvLiveChat.height
      max(0, viewHeight - recyclerViewHeight)
    } ?: 0
  }

  private fun onCommentButtonClicked(v: View?) {
    ViewUtils.updateVisibility(binding.llCommentBar, false)
    ViewUtils.updateVisibility(binding.llLiveChatInputWrapper, true)
    // The keyboard request is posted so it runs after the input wrapper has been made visible.
    binding.etLiveChatInput.post {
      showKeyboardForInput()
    }
  }

  private fun showKeyboardForInput() {
    binding.etLiveChatInput.requestFocus()
    toggleKeyboard(binding.etLiveChatInput)
  }

  private fun scrollToLatestMessage() {
    // delayUI defers the scroll to the latest row, then switches auto-scroll back on so new
    // messages keep the list at the bottom.
    delayUI {
      binding.rvLiveChat.smoothScrollToPosition(pendingScrollPosition)
      autoScrollSubject.onNext(true)
    }
  }

  private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    // Only the send action is consumed, by returning true; any other action returns false and
    // keeps its default handling.
    when (actionId) {
      EditorInfo.IME_ACTION_SEND -> {
        // Focus is cleared and the keyboard hidden first. The text is read before clearing, and an
        // empty draft is not sent, but the input is still cleared and the comment bar restored.
        binding.etLiveChatInput.clearFocus()
        hideKeyboard(v)
        val text = binding.etLiveChatInput.text.toString()
        if (text.isNotEmpty()) sendMessageSubject.onNext(text)
        binding.etLiveChatInput.text?.clear()
        ViewUtils.updateVisibility(binding.llCommentBar, true)
        ViewUtils.updateVisibility(binding.llLiveChatInputWrapper, false)
        return true
      }
    }
    return false
  }

  private fun showDeleteDialog() {
    val layoutInflater = layoutInflater.inflate(R.layout.dialog_delete_comment, null)
    val dialogBuilder = AlertDialog.Builder(context).setView(layoutInflater)

    // button1 only dismisses the dialog; button2 sends the confirmation to the view model and then
    // dismisses it.
    val button1 = layoutInflater.findViewById<Button>(R.id.button1)
    val button2 = layoutInflater.findViewById<Button>(R.id.button2)

    val alertDialog = dialogBuilder.create()
    // The no-title feature is requested after create and before show, while the window content is
    // not installed yet.
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    button1.setOnClickListener {
      alertDialog.dismiss()
    }
    button2.setOnClickListener {
      deleteDialogSubject.onNext(AlertDialogModel.DELETE_CONFIRMATION_DIALOG)
      alertDialog.dismiss()
    }
    // Taps outside do not close the dialog, so only its buttons do.
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.show()
  }

  private fun toggleKeyboard(view: View) {
    val inputMethodManager =
      view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1)
  }

  /**
   * Shows the given message under the sign-in title string, with one OK button that only dismisses
   * the dialog.
   */
  private fun showErrorDialog(message: String) {
    val layoutInflater =
      layoutInflater.inflate(R.layout.dialog_generic_one_button_with_content, null)
    val dialogBuilder = AlertDialog.Builder(context).setView(layoutInflater)

    val button = layoutInflater.findViewById<MaterialButton>(R.id.button_action)
    val header = layoutInflater.findViewById<TextView>(R.id.header)
    val subHeader = layoutInflater.findViewById<TextView>(R.id.sub_header)

    header.text = context?.getString(R.string.label_sign_in_title)
    subHeader.text = message
    button.text = context?.getString(R.string.button_ok)
    button.setTextColor(
      ContextCompat.getColor(
        requireContext(),
        R.color.dark_red
      )
    )

    val alertDialog = dialogBuilder.create()
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    button.setOnClickListener {
      alertDialog.dismiss()
    }
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.show()
  }

  /**
   * Shows the live chat sign-in texts. Its single button only dismisses the dialog; it starts no
   * action of its own.
   */
  private fun showSignInDialog() {
    val layoutInflater =
      layoutInflater.inflate(R.layout.dialog_generic_one_button_with_content, null)
    val dialogBuilder = AlertDialog.Builder(context).setView(layoutInflater)

    val button = layoutInflater.findViewById<MaterialButton>(R.id.button_action)
    val header = layoutInflater.findViewById<TextView>(R.id.header)
    val subHeader = layoutInflater.findViewById<TextView>(R.id.sub_header)

    header.text = context?.getString(R.string.label_live_chat_sign_in_title)
    subHeader.text = context?.getString(R.string.label_live_chat_sign_in_text)
    button.text = context?.getString(R.string.label_live_chat_sign_in_button)
    button.setTextColor(
      ContextCompat.getColor(
        requireContext(),
        R.color.dark_red
      )
    )

    val alertDialog = dialogBuilder.create()
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    button.setOnClickListener {
      alertDialog.dismiss()
    }
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.show()
  }

  companion object
}
