/*
 * Holds one page of podcast highlights, with the overall total and the next page number, null when
 * none follows.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class PodcastHighlightPagination(val data:List<PodcastHighlight>,
                                      val total:Int,
                                      val hasMoreItems:Boolean,
                                      val nextPage: Int?)
