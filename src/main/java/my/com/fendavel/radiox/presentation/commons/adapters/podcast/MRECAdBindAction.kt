/*
 * Places a loaded ad's view into an MREC list item. It records the view on the holder and gives it
 * centred wrap-content params with resource-based vertical margins. It then adds the view to the
 * item's container unless the view already has a parent.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.radiox.R
import android.view.Gravity
import android.widget.LinearLayout
import adresult.AdResult
import app.databinding.ListItemMrecAdvertisementBinding

class MRECAdBindAction(private val holder: PodcastLatestAdapter.MRECAdViewHolder,
                      private val adapter: PodcastLatestAdapter,
                      private val binding: ListItemMrecAdvertisementBinding):
  (AdResult) -> Unit {

  override fun invoke(adResult: AdResult) {
    holder.adView = adResult.view
    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT)
    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    // Throws if the adapter's context is null, so this must run only while a context is set; toInt
    // truncates the pixel values.
    val res = adapter.context!!.resources
    val topMargin = res.getDimension(R.dimen.mrec_margin_top).toInt()
    val bottomMargin = res.getDimension(R.dimen.spacing_medium).toInt()
    params.setMargins(0, topMargin, 0, bottomMargin)

    holder.adView?.layoutParams = params

    // Only attach the ad view if it is not already attached to a parent
    if(holder.adView?.parent == null) {
      binding.flMrecAdvertisementContainer.addView(holder.adView)
    }
  }

}
