/*
 * Runs a search screen with a search field, a tab strip tied to a view pager of result pages, and
 * a horizontal list of audio clips that loads more as it scrolls. onStartSetup turns widget events
 * and three PublishSubjects into a view-events object and binds it to the view model.
 * onActiveSetup subscribes to the view model's inputs to set visibility, the keyboard, the list
 * contents and the root player. Every subscription goes into disposeBag. PublishSubjects do not
 * replay, so a subject's emission reaches the view model only if bind has already subscribed to
 * it.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.search.RadioSearchResultsAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper
import app.databinding.SearchContainerBinding
import app.logging.AndroidLogger
import scroll.EndlessScrollListener

class SearchContainerFragment : BaseFragment<SearchContainerViewModel, SearchContainerBinding>() {
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var adapter: RadioSearchResultsAdapter
    /**
     * Emitted on every onStart and exposed to the view model as onBackClick.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val tabSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    /**
     * Fed by LoadMoreScrollListener and exposed to the view model as onVoiceSearch.
     */
    private val loadMoreSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Must be set through setCoordinator before onViewInit runs, or the pager gets a null adapter.
     */
    private var coordinator: SearchContainerCoordinator? = null

    override fun onViewInit() {
        super.onViewInit()

        // Setup recycler-view
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAudioClips.layoutManager = layoutManager
        // Starts empty and is filled only by the audioClips stream in onActiveSetup.
        adapter = RadioSearchResultsAdapter(emptyList(), context)
        binding.rvAudioClips.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_2x)))
        binding.rvAudioClips.adapter = adapter
        // With no item animator, the full refreshes from notifyDataSetChanged and setPlayingState
        // redraw without change animations.
        binding.rvAudioClips.itemAnimator = null

        // Setup endless scrolls
        endlessScrollListener = LoadMoreScrollListener(layoutManager)
        binding.rvAudioClips.addOnScrollListener(endlessScrollListener)

        // The pager stays hidden until queryText reports more than two characters.
        binding.vpSearch.visibility = View.INVISIBLE
        // The pager's pages use the child fragment manager, so they live inside this fragment.
        binding.vpSearch.adapter = coordinator?.SearchPagerAdapter(childFragmentManager)
        val lato = Typeface.createFromAsset(requireContext().assets, "fonts/Lato-Regular.ttf")
        val type = Typeface.createFromAsset(requireContext().assets, "fonts/Lato-Black.ttf")
        // Custom tab views: bold font for the current tab, no padding around any tab
        for (i in 0 until binding.tlSearch.tabCount) {
            val textView = LayoutInflater.from(context).inflate(
                    R.layout.shared_tab_layout_item,
                    null
            ) as TextView
            // The tab that matches the pager's current item starts with the black face in bold;
            // the others get the regular face. Later switches are handled by TabSelectedListener.
            if (i == binding.vpSearch.currentItem) {
                textView.setTypeface(type, Typeface.BOLD)
            } else {
                textView.setTypeface(lato, Typeface.NORMAL)
            }
            val tab = binding.tlSearch.getTabAt(i)!!
            tab.customView = textView
            // The tab layout's first child holds one view per tab, so index i here matches tab i.
            val tabStrip = (binding.tlSearch.getChildAt(0) as ViewGroup)
            val tabView = tabStrip.getChildAt(i) as ViewGroup
            val layoutParams = tabView.layoutParams
            tabView.setPadding(0, 0, 0, 0)
            tabView.layoutParams = layoutParams
        }
        // Keeps the fonts, the pager page and tabSubject in step with the user's tab choice.
        binding.tlSearch.addOnTabSelectedListener(TabSelectedListener(lato, type))

        // The state string marks the pair as playing unless it is exactly "PAUSED". For example,
        // "PLAYING" gives true and "PAUSED" gives false.
        observeMediaWithState().subscribe {
            adapter.setPlayingState(it.first.mediaId, it.second != "PAUSED")
        }.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater): SearchContainerBinding =
            SearchContainerBinding.inflate(inflater)

    override fun onStartSetup() {
        super.onStartSetup()


        // Each member maps one UI source to the view model's event contract; names are used as the
        // view model defines them.
        val viewEvents = object : SearchContainerViewModel.SearchContainerUiEvents {
            override fun onBackClick(): Observable<Unit> = startSubject
            override fun onVoiceSearch(): Observable<Unit> = loadMoreSubject
            override fun visibilityChanged(): Observable<Boolean> = getUserVisibleSubject()
            override fun onRetry(): Observable<Unit> = Observable.never()
            // Emits only when the keyboard's Done action fires. Returning true consumes that
            // action, and false lets the field handle other actions as usual.
            override fun onSubmitSearch(): Observable<Unit> = Observable.create { emitter ->
                binding.iclSearchContainerEditTextLayout.etSearchText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        emitter.onNext(Unit)
                        true
                    } else {
                        false
                    }
                }
            }

            override fun pressBack(): Observable<Unit> =
                binding.iclSearchContainerEditTextLayout.tvIncludedBackArrow.clicks()
            override fun tabIndexChanged(): Observable<Int> = tabSubject
            override fun onClearClick(): Observable<Unit> =
                binding.iclSearchContainerEditTextLayout.ivHeaderSearchClose.clicks()
            override fun playableSelected(): Observable<PlayableMedia> = observeCurrentMedia()
            // Only adapter events tagged "LIST_ITEM_CLICK" become clip selections; their data
            // payload is passed on.
            override fun audioClipSelected(): Observable<AudioClipModel> = adapter.getViewEvents()
                .filter { it.event == "LIST_ITEM_CLICK" }
                .map { it.data }

            // skipInitialValue drops the focus state seen at subscription, so only real focus
            // changes reach the view model.
            override fun searchVisibilityChanged(): Observable<Boolean> =
                binding.iclSearchContainerEditTextLayout.etSearchText.focusChanges().skipInitialValue()

            // The text present at subscription is skipped as well. Text set by code, such as the
            // setText in emptyMessage, still emits here.
            override fun queryChanged(): Observable<CharSequence> =
                binding.iclSearchContainerEditTextLayout.etSearchText.textChanges().skipInitialValue()
        }

        // If there is no view model, nothing is bound and no view events flow.
        viewModel?.bind(viewEvents)
                ?.addTo(disposeBag)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        viewModel?.let {
            val inputs = it.inputs
            // The clear icon follows whether the query is blank. The pager needs length above two:
            // "ab" hides it, and "abc" shows it.
            inputs.queryText().subscribe({
                UiHelper.setVisibilityState(
                    binding.iclSearchContainerEditTextLayout.ivHeaderSearchClose,
                    !it.isBlank()
                )
                UiHelper.setVisibilityState(binding.vpSearch, it.length > 2)
            }, {
                AndroidLogger.logError(
                    this@SearchContainerFragment.javaClass.simpleName,
                    it.stackTraceToString()
                )
            }).addTo(disposeBag)

            // When there are results, the header title replaces the search field and the keyboard
            // is hidden. With no results, the field returns and the keyboard is shown through
            // delayUI, after the field has been made visible.
            inputs.hasResults()
                    .subscribe({
                        if (it) {
                            binding.iclSearchContainerEditTextLayout.clHeaderTitle.visibility = View.VISIBLE
                            binding.iclSearchContainerEditTextLayout.clSearchField.visibility = View.INVISIBLE
                            hideKeyboardFor(requireView())
                        } else {
                            binding.iclSearchContainerEditTextLayout.clHeaderTitle.visibility = View.INVISIBLE
                            binding.iclSearchContainerEditTextLayout.clSearchField.visibility = View.VISIBLE
                            delayUI {
                                showKeyboardFor(binding.iclSearchContainerEditTextLayout.etSearchText)
                            }
                        }
                    }, {

                    }).addTo(disposeBag)

            // Writes the message into the search field and sets the clear icon from that same
            // text.
            inputs.emptyMessage().subscribe({
                UiHelper.setVisibilityState(
                    binding.iclSearchContainerEditTextLayout.ivHeaderSearchClose,
                    !it.isBlank()
                )
                binding.iclSearchContainerEditTextLayout.etSearchText.setText(it)
            }, {

            }).addTo(disposeBag)

            inputs.searchVisible()
                .subscribe({
                    // The hint layout is shown only while the search is not visible.
                    UiHelper.setVisibilityState(binding.iclSearchHint.llSearchHint, !it)
                }, {

                }).addTo(disposeBag)

            inputs.playlistResults().subscribe({
                playMediaPair(it)
            }, {

            }).addTo(disposeBag)

            // Clearing results resumes the root player, while a reload pauses it.
            inputs.clearResults()
                .subscribe({
                    resumeRootPlayer()
                }, {

                }).addTo(disposeBag)

            inputs.reload()
                .subscribe({
                    pauseRootPlayer()
                }, {

                }).addTo(disposeBag)

            // When the network is available, the field gets focus and the keyboard. Otherwise
            // focus is cleared.
            inputs.networkAvailable().subscribe({
                if (it) {
                    showKeyboardFor(binding.iclSearchContainerEditTextLayout.etSearchText)
                } else {
                    binding.iclSearchContainerEditTextLayout.etSearchText.clearFocus()
                }
            }, {

            }).addTo(disposeBag)

            inputs.loading().subscribe {
                UiHelper.setVisibilityState(binding.iclLoading.pbLoading, it)
            }.addTo(disposeBag)

            // The whole list is replaced and redrawn, then scrolled back to the first clip. The
            // list container is hidden when no clips are returned.
            inputs.audioClips().subscribe {
                adapter.updateItems(it)
                adapter.notifyDataSetChanged()
                binding.rvAudioClips.smoothScrollToPosition(0)

                UiHelper.setVisibilityState(binding.llAudioClips, !it.isEmpty())
            }.addTo(disposeBag)


            inputs.isLoading.subscribe {

            }.addTo(disposeBag)
        }
    }

    override fun onStart() {
        super.onStart()

        startSubject.onNext(Unit)
    }

    /**
     * Focus is always cleared on the search field, whatever view is passed in; the view only
     * supplies the context and the window token.
     */
    private fun hideKeyboardFor(view: View) {
        binding.iclSearchContainerEditTextLayout.etSearchText.clearFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The search field takes focus first, so the soft input has a focused editor. SHOW_IMPLICIT
     * asks for the keyboard without forcing it.
     */
    private fun showKeyboardFor(view: View) {
        binding.iclSearchContainerEditTextLayout.etSearchText.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Gives outside code the frame that hosts the mini player.
     */
    fun getMiniPlayerContainer(): FrameLayout {
        return binding.flMiniPlayer
    }

    /**
     * Adds space only at the list's outer ends: left of the first item and right of the last, with
     * nothing between items. With five items, item 0 gets left space and item 4 gets right space.
     * A single item gets both.
     */
    private inner class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            val position = parent.getChildAdapterPosition(view)
            if (position == state.itemCount - 1) {
                outRect.right = space
            }
            if (position == 0) {
                outRect.left = space
            }
        }
    }

    private inner class LoadMoreScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        /**
         * The page and item-count arguments are ignored. Each trigger just pushes one Unit to
         * loadMoreSubject, deferred through delayUI.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            delayUI {
                loadMoreSubject.onNext(Unit) }
        }
    }

    /**
     * typeface is applied to unselected tabs and selectedTypeface to the selected one; onViewInit passes
     * them as (regular, black).
     */
    private inner class TabSelectedListener(private val typeface: Typeface,
                                            private val selectedTypeface: Typeface) : TabLayout.OnTabSelectedListener {
        /**
         * Reselecting the current tab changes nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val text = tab?.customView as TextView
            text.setTypeface(this.typeface, Typeface.NORMAL)
        }

        /**
         * Besides the bold face, this moves the pager and reports the index to the view model.
         * Pager swipes themselves do not feed tabSubject.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val text = tab?.customView as TextView
            text.setTypeface(this.selectedTypeface, Typeface.BOLD)
            binding.vpSearch.currentItem = tab.position
            tabSubject.onNext(tab.position)
        }
    }

    /**
     * Must be called before onViewInit, because the pager adapter is read from the coordinator
     * there.
     */
    fun setCoordinator(pager: SearchContainerCoordinator?) {
        this.coordinator = pager
    }

}
