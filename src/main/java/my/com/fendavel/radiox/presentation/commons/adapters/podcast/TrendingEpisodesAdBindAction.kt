/*
 * Inserts a loaded ad view into a trending-episodes list item. It stores the view on the holder
 * and positions it centred below the section title, with equal top and bottom margins. It then
 * adds the view to the container.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.widget.RelativeLayout
import adresult.AdResult
import app.databinding.ListItemTrendingPodcastEpisodesListBinding
import my.com.fendavel.radiox.R

class TrendingEpisodesAdBindAction(private val holder: PodcastLatestAdapter.TrendingEpisodesListViewHolder,
                                   private val adapter: PodcastLatestAdapter,
                                   private val binding: ListItemTrendingPodcastEpisodesListBinding):
  (AdResult) -> Unit {

  override fun invoke(adResult: AdResult) {
    holder.adView = adResult.view
    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT)
    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
    params.addRule(RelativeLayout.BELOW, R.id.tv_trending_podcast_episodes_title)

    // Needs a non-null adapter context; the dimension is converted to whole pixels by truncation.
    val margin = adapter.context!!.resources.getDimension(R.dimen.spacing_medium).toInt()
    params.setMargins(0, margin, 0, margin)

    holder.adView?.layoutParams = params
    binding.container.addView(holder.adView)
  }

}
