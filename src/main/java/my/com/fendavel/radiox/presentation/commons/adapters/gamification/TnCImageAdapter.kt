/*
 * Shows a list of images, one per row, with each image source given as a string. Each string is
 * passed to the shared image loader, which draws it into the row's ImageView. Rows emit no click
 * events, so this adapter only displays images.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.gamification

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ImageLayoutBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider

class TnCImageAdapter(items: List<String>, context: Context?) : BaseAdapter<String, TnCImageAdapter.ImageViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = DataBindingUtil.inflate<ImageLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.item_tnc_image,
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<String>(binding) {
        override fun bind(item: String) {
            super.bind(item)

            // FIT_XY stretches the image to fill the view on both axes, so the source aspect ratio
            // is not kept.
            ImageLoaderProvider.getLoader()
                .displayImageScaled(item, (binding as ImageLayoutBinding).imageView, ImageView.ScaleType.FIT_XY)
        }
    }

    companion object
}
