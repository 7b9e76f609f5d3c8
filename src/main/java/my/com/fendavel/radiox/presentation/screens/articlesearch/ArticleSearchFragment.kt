/*
 * Shows article search results in a RecyclerView and connects the screen to an
 * ArticleSearchContract view model through Rx streams. onViewInit sets up the list, its adapter,
 * the top spacing and a scroll listener. onActiveSetup subscribes to the view model's view state:
 * new articles, paging resets, loading and empty flags. onStartSetup hands the view model an
 * object whose observables are the fragment's subjects and the adapter's click events. The scroll
 * listener feeds load-more and drag-start signals into those subjects, and subscriptions are added
 * to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageListBinding
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.search.ArticleSearchResultsAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import app.adapters.UiHelper

class ArticleSearchFragment : BaseFragment<ArticleSearchContract, ImageListBinding>(){

    /**
     * Becomes true on the first non-empty article list, so the automatic scroll to the top happens
     * only once per fragment instance.
     */
    private var scrolledToTop = false
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var adapter: ArticleSearchResultsAdapter

    /**
     * These are PublishSubjects, so they do not replay: a value emitted before the view model
     * subscribes is lost.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()
    private val loadNextPageSubject: PublishSubject<Unit> = PublishSubject.create()
    private val userScrollSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater): ImageListBinding {
        return  ImageListBinding.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()

        val binding = requireBinding()
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        adapter =  ArticleSearchResultsAdapter(emptyList(), context)
        binding.recyclerView.adapter = adapter
        // The decoration adds space only above the first item, not between items.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.default_padding)))

        // Disable item change animations
        binding.recyclerView.itemAnimator = null

        // The listener holds the fragment so it can reach the private subjects and delayUI.
        endlessScrollListener = LoadMoreScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        // This binds the already inflated root view again instead of calling requireBinding(), and
        // passes isTablet() as the loading flag.
        val binding: ImageListBinding = DataBindingUtil.bind<ImageListBinding>(requireView())!!
        binding.setLoading(isTablet())

        // Without a view model, no state subscriptions are made and the adapter stays empty.
        if (viewModel == null) return
        val output = viewModel!!.viewState

        // Each emission replaces the adapter's items and resets the listener's paging state for
        // the new list.
        output.articles.subscribe {
            adapter.updateItems(it)
            endlessScrollListener.resetState()

            // For example, an empty first result leaves the flag false, so the first non-empty
            // list that follows still scrolls to position 0.
            if(!scrolledToTop && it.isNotEmpty()) {
                scrolledToTop = true
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }.disposedBy(disposeBag)

        output.resetPaging.subscribe({
            endlessScrollListener.resetState()
        }, {}).disposedBy(disposeBag)

        output.isLoading.subscribe({
            adapter.setLoading(it)
        }, {}).disposedBy(disposeBag)

        output.isEmpty.subscribe({
            // UiHelper sets the avatar view's visibility from the isEmpty value.
            UiHelper.setVisibilityState(binding.avatar, it)
        }, {}).disposedBy(disposeBag)
    }

    override fun onStartSetup() {
        super.onStartSetup()

        val viewEvent = object: ArticleSearchContract.ViewEvents {

            override fun screenStarted(): Observable<Unit> = startSubject

            // Only adapter events tagged "LIST_ITEM_CLICK" pass, and each is mapped to its article
            // model.
            override fun onArticleSelected(): Observable<MutableFeedModel> = adapter.getViewEvents()
                .filter { it.event == "LIST_ITEM_CLICK" }
                .map { it.data }

            // These events come from the user starting a drag, not from a button.
            override fun onUserScroll(): Observable<Unit> = userScrollSubject

            // Fed by the scroll listener's load-more requests.
            override fun onLoadMore(): Observable<Unit> = loadNextPageSubject

            // Whether search is active comes from the base class's user-visible subject.
            override fun searchActiveChanges(): Observable<Boolean> = getUserVisibleSubject()

        }
        // If viewModel is null, nothing is bound and these events go nowhere.
        viewModel?.bindEvents(viewEvent)?.disposedBy(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        // Emits on every start, so the view model is told each time the screen becomes visible
        // again.
        startSubject.onNext(Unit)
    }

    private class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only adapter position 0 gets a top offset; every other item keeps a zero offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.space
            }
        }
    }

    private class LoadMoreScrollListener(layoutManager: LinearLayoutManager, private val fragment: ArticleSearchFragment)
        : EndlessScrollListener(layoutManager) {

        /**
         * page and totalItemsCount are ignored, and the request is emitted only after
         * fragment.delayUI runs the consumer.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = fragment.delayUI(Consumer<Long> {
            fragment.loadNextPageSubject.onNext(Unit)
        })

        private var lastScrollState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State 1 is RecyclerView's dragging state. A signal is sent only on entering it: 0→1
            // emits, 1→1 does not, 2→1 emits.
            if (newState == 1 && lastScrollState != newState) fragment.userScrollSubject.onNext(Unit)
            lastScrollState = newState
        }
    }
}
