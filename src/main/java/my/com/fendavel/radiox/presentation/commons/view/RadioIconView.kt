/*
 * Builds a vertical stack of station-group cards, one inflated radio_stream layout per entry in
 * stations, each pulled up over the previous card by a negative top margin. Tapping a header
 * expands that card's gradient list, sizes it from the view height recorded after layout, and
 * shrinks and centres the headers above it. Tapping again, or opening another card, restores every
 * header through resetLayouts. Each card owns an adapter whose station clicks feed
 * stationClickEvents, and setPlayingStation pushes the playing state into all adapters. onScroll,
 * called from outside, maps a pointer y to a header and highlights it with an overlay.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioStreamBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorIconViewAdapter
import app.adapters.UiHelper

class RadioIconView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Full-size header width and height in pixels, the base that applyStackScaling shrinks from.
     */
    private class HeaderDimens(val width: Int, val height: Int)

    /**
     * Adds space below the last row of a card's station list only; every other row keeps zero
     * offsets.
     */
    private class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter!!.itemCount
            if (position == itemCount - 1) outRect.bottom = space
        }
    }


    /**
     * Assigning a new list rebuilds every card from scratch, so any expanded card and its overlays
     * are dropped with the old views.
     */
    var stations: List<RadioStreamGroup> = emptyList()
        set(value) {
            field = value
            populateStations()
        }
    /**
     * Receives the RadioStation from every adapter's STATION_CLICK event; as a PublishSubject it
     * gives subscribers only the clicks made after they subscribe.
     */
    private val stationClicks = PublishSubject.create<RadioStation>()

    private val headerHeightDp = 60f
    /**
     * Negative, so each card's top margin pulls it 15dp over the previous one; each header then
     * shows 60 + (-15) = 45dp of its own, the step used by updateExpansionHeight and onScroll.
     */
    private val itemSpacingDp = -15f
    /**
     * applyStackScaling starts from half the header height, then multiplies by heightDecay and
     * widthDecay once per step away from the selected card.
     */
    private val firstItemScale = 0.5
    private val widthDecay = 0.9
    private val heightDecay = 0.9
    /**
     * Height of this view in pixels, recorded after the first layout that follows
     * populateStations; it is zero until then.
     */
    private var viewHeight = 0

    /**
     * Index of the expanded card, or -1 when every card is collapsed.
     */
    private var selectedIndex = -1
    private var playingStationId: String? = null
    private var playing = false
    private val adapters = arrayListOf<RadioStationSelectorIconViewAdapter>()

    /**
     * Header of each card in child order, so entry i belongs to child i; onScroll and
     * hideAllOverlays rely on this.
     */
    var headerViewList = mutableListOf<ConstraintLayout>()

    init {
        isHapticFeedbackEnabled = true
    }

    fun stationClickEvents(): Observable<RadioStation> = stationClicks

    /**
     * Builds fresh params that keep the source's positioning rules, such as BELOW, so margins can
     * change without breaking the chain that stacks the cards.
     */
    private fun copyRules(params: RelativeLayout.LayoutParams): RelativeLayout.LayoutParams {
        val copyParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        for (i in 0 until params.rules.size)
            copyParams.addRule(i, params.rules[i])
        return copyParams
    }

    /**
     * Returns zero size when there are no children; otherwise the screen width and the pixel
     * height of a 60dp header.
     */
    private fun getHeaderDimens(): HeaderDimens {
        if (childCount == 0) return HeaderDimens(0, 0)
        val width = UiHelper.getScreenWidth()
        val height = UiHelper.dipToPx(headerHeightDp)
        return HeaderDimens(width, height)
    }

    private fun dpToPx(dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).roundToInt()

    private fun parseGradientColors(station: RadioStreamGroup) = station.theme!!.gradientBackgroundColor!!.map {
        Color.parseColor(it)
    }.toIntArray()

    /**
     * Makes the expanded list fill the view height minus room for the collapsed headers left
     * visible, in 45dp steps. The last card keeps 90dp, a card with one to three cards below keeps
     * 135dp, and one with four or more below keeps 180dp. For example, with 5 stations and index 2
     * selected, 2 cards lie below, so the list gets viewHeight minus 135dp.
     */
    private fun updateExpansionHeight(expansionContainer: LinearLayout) {
        val itemsBelow = stations.size - selectedIndex - 1
        val layoutParams = expansionContainer.layoutParams

        when {
            itemsBelow == 0 -> {
                layoutParams.height = viewHeight - dpToPx(2 * (headerHeightDp + itemSpacingDp))
            }
            itemsBelow < 4 -> {
                layoutParams.height = viewHeight - dpToPx(3 * (headerHeightDp + itemSpacingDp))
            }
            else -> {
                layoutParams.height = viewHeight - dpToPx(4 * (headerHeightDp + itemSpacingDp))
            }
        }

        expansionContainer.layoutParams = layoutParams
    }

    /**
     * Binds to the already inflated child to read and flip its expanded flag. Collapsing clears
     * selectedIndex and restores full headers. Expanding first collapses any other open card, then
     * records the index before updateExpansionHeight and applyStackScaling read it.
     */
    private fun toggleItem(index: Int) {
        val binding = DataBindingUtil.bind<RadioStreamBinding>(getChildAt(index))!!

        if (binding.expanded!!) {
            // if already expanded, collapse
            binding.expanded = false
            selectedIndex = -1
            resetLayouts()
        } else {
            // close current
            if (selectedIndex != -1) {
                val b = DataBindingUtil.bind<RadioStreamBinding>(getChildAt(selectedIndex))!!
                b.expanded = false
                resetLayouts()
            }

            // start expansion
            binding.expanded = true
            selectedIndex = index

            val expansionContainer: LinearLayout = binding.listContainer
            updateExpansionHeight(expansionContainer)

            // scale down the stack
            applyStackScaling()
        }
        // scroll back to top
        (parent?.parent as NestedScrollView?)?.let { it.post { it.smoothScrollTo(0, 0) } }
    }

    /**
     * Shrinks the headers above the selected card, nearest first. Step n gets a height of
     * baseHeight × 0.9^n and a width of screen × 0.9^n, centred by equal side margins. On a 1080px
     * screen, step 1 is 972px wide with 54px on each side, and heights fall from 27dp to about
     * 24dp. Nothing changes when the first card is selected, since no cards lie above it.
     */
    private fun applyStackScaling() {
        if (selectedIndex == 0) return
        var index = 1
        val headerDimens = getHeaderDimens()
        val baseHeight = headerDimens.height * firstItemScale

        for (i in selectedIndex - 1 downTo 0) {
            var scaledHeight = (heightDecay.pow(index.toDouble()) * baseHeight).toInt()
            val scaledWidth = (headerDimens.width * widthDecay.pow(index.toDouble())).toInt()
            // a header is never shorter than the overlap between items
            if (scaledHeight < abs(dpToPx(itemSpacingDp))) scaledHeight = abs(dpToPx(itemSpacingDp))

            val child = getChildAt(i)

            val header = child.findViewById<ConstraintLayout>(R.id.header)

            header.layoutParams = LayoutParams(scaledWidth, scaledHeight)

            val layoutParams = child.layoutParams as RelativeLayout.LayoutParams
            val copyParams = copyRules(layoutParams)
            val horizontalOffset = (headerDimens.width - scaledWidth) / 2

            // Only the topmost card keeps a zero top margin; the rest keep the -15dp overlap so
            // the stack stays linked.
            copyParams.setMargins(horizontalOffset, if (i > 0) dpToPx(itemSpacingDp) else 0, horizontalOffset, 0)

            child.layoutParams = copyParams
            index++
        }
    }


    /**
     * Tears down and rebuilds all cards in stations order. View ids are index + 1, and each card
     * after the first is placed BELOW the previous child's id. Each new adapter starts with the
     * current playing state, or an empty id when none is set.
     */
    private fun populateStations() {
        removeAllViews()
        adapters.clear()
        gravity = Gravity.BOTTOM
        selectedIndex = -1
        headerViewList.clear()
        stations.forEachIndexed { index, station ->
            val id = index + 1
            val view = View.inflate(context, R.layout.radio_stream, null)
            view.id = id
            val binding = DataBindingUtil.bind<RadioStreamBinding>(view)!!
            binding.streamGroup = station
            binding.expanded = false
            binding.title = getFirstGradientColor(station)
            val header = view.findViewById<ConstraintLayout>(R.id.header)
            val headerHeight = dpToPx(headerHeightDp)
            header.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, headerHeight)
            headerViewList.add(header)

            val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            if (index > 0) {
                layoutParams.addRule(BELOW, getChildAt(index - 1).id)
                layoutParams.setMargins(0, dpToPx(itemSpacingDp), 0, 0)
            }

            view.layoutParams = layoutParams

            val adapter = RadioStationSelectorIconViewAdapter(station, context)
            val recyclerView = view.findViewById<RecyclerView>(R.id.stations)
            adapter.updatePlayingStation(playingStationId ?: "", playing)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val padding = context.resources.getDimensionPixelSize(R.dimen.grid_4)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    padding
                )
            )
            recyclerView.adapter = adapter
            adapters.add(adapter)

            adapter.getViewEvents()
                .filter { it.event == "STATION_CLICK" }
                .map { it.data }
                .bindTo(stationClicks)

            val gradient =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, parseGradientColors(station))

            val listContainer: LinearLayout = view.findViewById(R.id.listContainer)
            listContainer.background = gradient

            // The view must be added now, because the next iteration reads it back through
            // getChildAt(index - 1).
            addView(view)
            header.setOnClickListener {
                toggleItem(index)
                UiHelper.performHapticTick(this)
            }

            // Shows the header's overlay while it is pressed; returning false leaves the event
            // unconsumed, so the click listener above still toggles the card.
            header.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showOverlay(view)
                    }
                    MotionEvent.ACTION_UP -> {
                        hideOverlay(view)
                    }
                }
                false
            }
        }

        // Records the height after the next layout, then removes itself, so viewHeight is captured
        // once per rebuild.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewHeight = this@RadioIconView.height
                this@RadioIconView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun hideOverlay(view: View) {
        view.findViewById<View>(R.id.scrollOverlay).visibility = View.GONE
    }

    /**
     * Restores every card to a full-width 60dp header and the standard -15dp overlap, undoing
     * applyStackScaling; it expects one child per station.
     */
    private fun resetLayouts() {
        for (i in stations.indices) {
            val child = getChildAt(i)

            val header = child.findViewById<ConstraintLayout>(R.id.header)
            header.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(headerHeightDp))

            val marginTop = if (i > 0) dpToPx(itemSpacingDp) else 0

            val layoutParams = child.layoutParams as RelativeLayout.LayoutParams
            val copyParams = copyRules(layoutParams)

            copyParams.setMargins(0, marginTop, 0, 0)

            child.layoutParams = copyParams
        }
    }

    /**
     * onScroll state: the last header index it handled and the last y, used to skip repeated
     * indexes and to tell the scroll direction.
     */
    private var lastScrollIndex = -1
    private var lastScrollY = -1f

    private fun showOverlay(view: View) {
        view.findViewById<View>(R.id.scrollOverlay).visibility = View.VISIBLE
    }

    /**
     * Converts y into a header index using the 45dp step. When the whole stack fits in viewHeight,
     * it sits at the bottom, so y is first offset by the empty space above it. With 4 stations at
     * 45px each in a 500px view, the stack starts at 320, and y = 350 gives index 0. Work happens
     * only when the index changes.
     */
    fun onScroll(x: Float, y: Float, scrollBounds: Rect, viewHeight: Int) {
        val itemHeightPx = dpToPx(headerHeightDp + itemSpacingDp)
        var index = (y / itemHeightPx.toFloat()).toInt()
        var onTop = false
        // all headers fit into the view, so positions count from the top of the stack
        if (itemHeightPx * stations.size <= viewHeight) {
            index = ((y - (viewHeight - itemHeightPx * stations.size)) / itemHeightPx).toInt()
            onTop = true
        }
        if (lastScrollIndex != index) {
            var numberOfItemsBehind = 0

            val headerEnd = stations.size / 2
            // Counts headers in the first half of the list that lie wholly outside scrollBounds,
            // but none when the stack fits; getLocalVisibleRect also overwrites scrollBounds with
            // each header's visible area.
            for ((i, headerView) in headerViewList.withIndex()) {
                if (i > headerEnd) continue
                if (!headerView.getLocalVisibleRect(scrollBounds) && !onTop) {
                    numberOfItemsBehind++
                }
            }

            // Moving up, or staying at the same y, shifts the highlight down one more header.
            if (lastScrollY >= y && !onTop) {
                numberOfItemsBehind++
            }

            lastScrollY = y

            hideAllOverlays()
            val overlayIndex = index + numberOfItemsBehind
            // An index past either end of the list highlights nothing, but every overlay is still
            // cleared.
            if (overlayIndex < headerViewList.size && overlayIndex >= 0) {
                showOverlay(headerViewList[overlayIndex])
                UiHelper.performHapticTick(this)
            }
            lastScrollIndex = index
        }
    }

    fun hideAllOverlays() {
        for (header in headerViewList) {
            hideOverlay(header)
        }
    }

    /**
     * Skips work when neither the id nor the playing flag changed; otherwise every card's adapter
     * is updated.
     */
    fun setPlayingStation(id: String, isPlaying: Boolean) {
        if (playingStationId == id && playing == isPlaying) return
        playingStationId = id
        playing = isPlaying
        adapters.forEach {
            it.updatePlayingStation(playingStationId ?: "", playing)
        }
    }

    /**
     * Reads the first gradient color string, which populateStations hands to the binding's title.
     */
    private fun getFirstGradientColor(station: RadioStreamGroup): String {
        return station.theme!!.gradientBackgroundColor!![0]
    }
}
