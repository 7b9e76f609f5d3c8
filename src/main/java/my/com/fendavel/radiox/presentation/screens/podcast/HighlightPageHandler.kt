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

        // Append the page's highlights (PodcastHighlight carries no lock flag to clear).
        viewModel.highlightItems().addAll(pagination.data)

        // Reset the loading state.
        viewModel.isHighlightLoading.onNext(false)

        // Asks for the next page while more remain. Only the last page, or one with no nextPage,
        // publishes the full collected list to highlightsSubject.
        if (pagination.hasMoreItems && pagination.nextPage != null) {
            viewModel.loadHighlightPage(pagination.nextPage)
        } else {
            viewModel.highlightsSubject.onNext(viewModel.highlightItems())
        }
    }
}
