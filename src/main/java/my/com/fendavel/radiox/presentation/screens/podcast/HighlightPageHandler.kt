package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlightPagination

/**
 * Takes one page of highlights. Page 1 clears the list already collected and later pages append to
 * it, so each page must arrive in order.
 */
internal class HighlightPageHandler(
    private val page: Int,
    private val viewModel: DefaultPodcastViewModel
) : (PodcastHighlightPagination) -> Unit {

    override fun invoke(pagination: PodcastHighlightPagination) {
        handlePagination(pagination)
    }

    fun handlePagination(pagination: PodcastHighlightPagination) {

        // Start fresh for the first page.
        if (page == 1) viewModel.setHighlightItems(arrayListOf())

        // Retrieve the current lock highlight status.
        val shouldLockStatus = viewModel.userConfig().shouldLockHighlights()

        // Append the page's highlights, copied with the flag cleared when required.
        viewModel.highlightItems()
            .addAll(
                pagination.data.map {
                    val newItem: PodcastHighlight =
                        if (shouldLockStatus) it.copy(isLocked = false) else it
                    newItem
                }
            )

        // Reset the loading state.
        viewModel.isCategoryLoading.onNext(false)

        // Asks for the next page while more remain. Only the last page, or one with no nextPage,
        // publishes the full collected list to highlightsSubject.
        if (pagination.hasMoreItems && pagination.nextPage != null) {
            viewModel.loadHighlightPage(pagination.nextPage)
        } else {
            viewModel.highlightsSubject.onNext(viewModel.highlightItems())
        }
    }
}
