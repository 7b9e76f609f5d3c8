package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.Unit
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output.OpenSearch

/**
 * Maps each Unit event to the OpenSearch output; the value itself carries no data and is ignored.
 */
private object ToOpenSearch : (Unit) -> Output {
    override fun invoke(it: Unit): Output = OpenSearch
}
