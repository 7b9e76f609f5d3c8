/*
 * Drives a looping carousel of radio stream groups. With two or more groups the adapter reports
 * Int.MAX_VALUE items, and every position is reduced modulo the list size to pick a group. Each
 * row shows either the category image or the first station's image, a loading state for the
 * selected station, and a GIF that runs with the playing flag. Clicks become list-item events.
 * Scroll requests use the attached RecyclerView's ScaleTransformLinearLayoutManager to move the
 * shorter way round the loop.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingOverlayBinding as ListItemHomeRadioStationBinding
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.presentation.commons.view.ScaleTransformLinearLayoutManager
import pl.droidsonroids.gif.GifDrawable
import app.adapters.UiHelper
import my.com.fendavel.android.shared.commons.views.ViewClicks
import kotlin.math.abs
import kotlin.math.min

class RadioStationAdapter(items: MutableList<RadioStreamGroup>, context: Context) : BaseAdapter<RadioStreamGroup, RadioStationAdapter.ViewHolder>(items, context)
{
    companion object {}

    /**
     * Captured in onAttachedToRecyclerView. The scroll helpers reach it through safe calls, so
     * they do nothing before the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Read in bind to start or stop each row's GIF, and changed only through setPlaying.
     */
    private var playing: Boolean = false

    private var selectedGroup: RadioStreamGroup? = null
    /**
     * The mediaId whose row shows the loading state. In bind it is compared with each group's
     * first station.
     */
    private var selectedStationId: String? = null

    fun setSelectedGroup(radioStreamGroup: RadioStreamGroup?)
    {
        this.selectedGroup = radioStreamGroup
    }

    fun scrollToGroup(radioStreamGroup: RadioStreamGroup)
    {
        // Rebinds the visible rows before the scroll target is worked out.
        notifyDataSetChanged()

        var selectedIndex = itemList.indexOf(radioStreamGroup)
        // A group that is not in the list (indexOf gives -1) causes no scroll.
        if (selectedIndex == -1) return

        var layoutManager = recyclerView?.layoutManager
        (layoutManager as? ScaleTransformLinearLayoutManager).let {

            it?.let {

                val actualFirstPosition = it.findFirstVisibleItemPosition()
                // Reduces the huge adapter position to a real list index.
                val firstVisiblePosition = actualFirstPosition % itemList.size

                // actual distance
                val distanceToScroll = abs(selectedIndex - firstVisiblePosition)

                // reverse distance
                val reverseDistanceToScroll = itemList.size - distanceToScroll

                var direction = 1

                val min = min(reverseDistanceToScroll, distanceToScroll)

                // Example with 5 groups, first visible 12 (index 2) and target index 0: the direct
                // distance is 2 and the reverse distance is 3, so min is 2. (12+2)%5 is 4, not 0,
                // so the direction flips and the scroll goes to 10, which is index 0.
                if ((actualFirstPosition + min) % itemList.size != selectedIndex) direction = -1

                recyclerView?.smoothScrollToPosition(actualFirstPosition + (direction * min))
            }
        }
    }

    fun setSelectedStationId(id: String)
    {
        this.selectedStationId = id
        notifyDataSetChanged()

        // Waits 300 ms off the main thread, then returns to the main thread, where adapter state
        // and RecyclerView scrolling must be touched.
        GlobalScope.launch {

            delay(300)
            withContext(Dispatchers.Main) {

                val items = itemList
                // Takes the first group whose stations include the id. A group with null stations
                // counts as no match.
                val group = items.firstOrNull { it.stations?.any { it.mediaId == id } ?: false }

                var selectedIndex = if (group == null) -1 else {
                    items.indexOf(group)
                }

                // The selected group becomes null when no group holds the station.
                setSelectedGroup(group)

                if (selectedIndex == -1)
                {
                    return@withContext
                }

                var layoutManager = recyclerView?.layoutManager
                (layoutManager as? ScaleTransformLinearLayoutManager).let {

                    it?.let {

                        val actualFirstPosition = it.findFirstVisibleItemPosition()
                        val firstVisiblePosition = actualFirstPosition % itemList.size

                        // actual distance
                        val distanceToScroll = abs(selectedIndex - firstVisiblePosition)

                        // reverse distance
                        val reverseDistanceToScroll = itemList.size - distanceToScroll

                        var direction = 1

                        val min = min(reverseDistanceToScroll, distanceToScroll)

                        if ((actualFirstPosition + min) % itemList.size != selectedIndex) direction = -1

                        val newScrollPosition = actualFirstPosition + (direction * min)

                        // Example with 5 groups, first visible 1 and target 4: min is 2 and
                        // (1+2)%5 is 3, so the direction is -1 and the target is -1. That is not a
                        // valid adapter position, so no scroll happens.
                        if (newScrollPosition < 0)
                        {
                            return@withContext
                        }

                        recyclerView?.smoothScrollToPosition(newScrollPosition)
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun getItemAt(position: Int) : RadioStreamGroup
    {
        // Maps any carousel position onto the list. An empty list makes the modulo throw
        // ArithmeticException.
        return itemList[position % itemList.size]
    }

    fun setPlaying(isPlaying: Boolean)
    {
        // Rebinds only on a real change, so repeated calls with the same state do not refresh the
        // list.
        if (this.playing != isPlaying)
        {
            this.playing = isPlaying
            notifyDataSetChanged()
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder)
    {
        // Gives a holder that was never bound its item, using the same modulo mapping. The
        // empty-list check keeps the modulo from dividing by zero.
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION && itemList.isNotEmpty())
        {
            var position = holder.adapterPosition
            holder.item = itemList[position % itemList.size]
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // With an empty list nothing is bound, which also avoids a modulo by zero.
        if (itemList.isNotEmpty())
        {
            holder.bind(itemList[position % itemList.size])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder
    {
        val binding: ListItemHomeRadioStationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_home_radio_station, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int
    {
        // Zero or one group is shown as it is, without looping. With two or more groups,
        // Int.MAX_VALUE positions let the carousel scroll in practice without end.
        return if (itemList.size <= 1) itemList.size else Int.MAX_VALUE // max
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<RadioStreamGroup>(binding)
    {
        override fun bind(item: RadioStreamGroup)
        {
            super.bind(item)

            val binding = binding as ListItemHomeRadioStationBinding
            // Category groups show their own image and never the loading state or the
            // age-sensitive hiding. Other groups use their first station for all three.
            val isCategory = item.type == "category"
            val imageUrl = if (isCategory) {
                item.categoryImage
            } else {
                item.stations?.firstOrNull()?.imageURL
            }

            val station = item.stations?.firstOrNull()

            if (!isCategory)
            {
                // The row loads only when its first station matches the selected id. A null id
                // never matches.
                binding.setLoading(selectedStationId != null && station?.mediaId == selectedStationId)
            }
            else
            {
                binding.setLoading(false)
            }

            // Age-sensitive stations get the transformed image call, and isHidden also sets the
            // content frame's visibility state.
            val isHidden = if (isCategory) { false } else { station?.ageSensitiveContent ?: false }
            GlideImageLoaderProvider.getImageLoader().let {

                if (isHidden) {
                    it.displayImageTransformed(imageUrl ?: "", binding.cvHomeRadioStationIcon, UiHelper.createDefaultSpacing())
                } else {
                    it.displayImage(imageUrl ?: "", binding.cvHomeRadioStationIcon)
                }
            }

            UiHelper.setVisibilityState(binding.contentFrame, isHidden)

            if (playing) {
                (binding.gifView.drawable as GifDrawable).start()
            } else {
                (binding.gifView.drawable as GifDrawable).stop()
            }

            // Initialise the layout parameters for the views
            val cardView = binding.cvImageWrapper
            // Example: a 1080-pixel-wide screen gives a 540-pixel card and a 270-pixel offset for
            // the centring scroll below.
            cardView.layoutParams.width = UiHelper.getScreenWidth() / 2

            val eventPadding = UiHelper.getScreenWidth() / 4
            // Clicks on either the row root or the card send the same LIST_ITEM_CLICK event
            // carrying this group.
            Observable.merge(
                ViewClicks.clicks(binding.clHomeRadioStationRoot),
                ViewClicks.clicks(cardView)
            )
                .map { ViewEvent("LIST_ITEM_CLICK", item) }
                .bindTo(getEvents())

            // if the first item is in view, center it
            val axisOrientationLayoutManager = recyclerView?.layoutManager as ScaleTransformLinearLayoutManager
            val firstVisible = axisOrientationLayoutManager.findFirstVisibleItemPosition()
            // A raw first visible position of 0 means the list sits at the very start of the huge
            // range. It is then moved to a copy of item 0 near the middle, so the user can scroll
            // both ways.
            if (firstVisible == 0) {
                val relativeRestingPosition = toCenteredPosition(0)
                // Posted so it runs after the current layout pass. It jumps to one before the
                // target with the quarter-screen offset, then smooth-scrolls the last step onto
                // the target.
                recyclerView?.post {
                    axisOrientationLayoutManager.scrollToPositionWithOffset(relativeRestingPosition - 1, eventPadding)
                    recyclerView?.smoothScrollToPosition(relativeRestingPosition)
                }
            }
        }
    }

    /**
     * Returns the first position at or after Int.MAX_VALUE / 2 (1073741823) that maps to the given
     * index. Example with 5 groups: 1073741823 % 5 is 3, so index 0 gives 1073741825. The loop
     * ends only for an index below the list size on a non-empty list.
     */
    fun toCenteredPosition(position: Int) : Int
    {
        var offset = Int.MAX_VALUE / 2
        var centered = 0
        var currentPosition = offset
        var willExit = false
        do {

            if (currentPosition % itemList.size == position)
            {
                willExit = true
                centered = currentPosition
            }

            currentPosition++

        } while (willExit == false)

        return centered
    }
}
