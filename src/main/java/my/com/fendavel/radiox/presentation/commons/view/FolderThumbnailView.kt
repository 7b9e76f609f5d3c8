/*
 * Shows up to three folder thumbnails, one per slot, each filled from the entry at the same index
 * of items. A missing or empty entry gets a fixed folder drawable, and any other entry is loaded
 * with Picasso, showing that drawable while it loads. Assigning items reloads all three slots, and
 * entries past index 2 are ignored.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import app.databinding.FrameLayoutsBinding
import net.misalia.era.R

class FolderThumbnailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent; init attaches its root as this layout's child.
     */
    private val binding = FrameLayoutsBinding.inflate(LayoutInflater.from(context))
    var items: List<String> = listOf()
        set(value) {
            field = value
            loadThumbnails()
        }

    private fun loadThumbnails() {
        // getOrNull returns null past the end of the list. Example: items = ["a"] loads "a" into
        // slot one while slots two and three show their drawables.
        if (items.getOrNull(0).isNullOrEmpty()) {
            binding.imageOne.setImageResource(R.drawable.icn_folder_one)
        } else {
            Picasso.get().load(items.getOrNull(0)!!).placeholder(R.drawable.icn_folder_one).into(binding.imageOne)
        }

        if (items.getOrNull(1).isNullOrEmpty()) {
            binding.imageTwo.setImageResource(R.drawable.icn_folder_two)
        } else {
            Picasso.get().load(items.getOrNull(1)!!).placeholder(R.drawable.icn_folder_two).into(binding.imageTwo)
        }

        if (items.getOrNull(2).isNullOrEmpty()) {
            binding.imageThree.setImageResource(R.drawable.icn_folder_three)
        } else {
            Picasso.get().load(items.getOrNull(2)!!).placeholder(R.drawable.icn_folder_three).into(binding.imageThree)
        }
    }

    init {
        addView(binding.root)
    }
}
