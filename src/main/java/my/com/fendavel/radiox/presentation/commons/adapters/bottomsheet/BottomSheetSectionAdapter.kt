/*
 * Shows bottom-sheet sections, and each section row holds a nested list of that section's items,
 * run by a BottomSheetSectionItemAdapter. Item clicks inside a nested list are turned into a pair
 * made of the section's index in this adapter and the item's index in that section, and the pair
 * is published through itemSelections. Each holder keeps its current click subscription and
 * disposes it on rebind. DividerDecoration draws the lines between rows of the nested lists.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListHeaderBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.core.models.BottomSheetSectionItem
import net.misalia.era.R

class BottomSheetSectionAdapter(
        private val sections: List<BottomSheetSection>,
        context: Context,
        val disposeBag: DisposeBag?
) : BaseAdapter<BottomSheetSection, BottomSheetSectionAdapter.ViewHolder>(sections, context) {
    /**
     * Only subscribers present at the moment of a click receive that selection, and earlier
     * selections are not replayed.
     */
    private val selections: PublishSubject<IndexPair> = PublishSubject.create<IndexPair>()

    /**
     * The subject is exposed as a plain Observable so callers can listen without pushing values.
     */
    val itemSelections: Observable<IndexPair>
        get() = selections

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListHeaderBinding>(LayoutInflater.from(parent.context), R.layout.list_item_bottom_sheet_section, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<BottomSheetSection>(binding) {
        /**
         * Kept so that rebinding this recycled holder to another section stops events from the
         * previous section's inner adapter.
         */
        private var itemClicks: Disposable? = null

        override fun bind(item: BottomSheetSection) {
            super.bind(item)
            (binding as ListHeaderBinding).apply {
                val items = item.sections
                // A fresh inner adapter is built on every bind. context!! throws if the base
                // adapter's context is null.
                val adapter = BottomSheetSectionItemAdapter(items, context!!)
                list.adapter = adapter
                list.layoutManager = LinearLayoutManager(context)
                // Recycled holders keep their decorations, so without this check every rebind
                // would stack one more divider.
                if (list.itemDecorationCount == 0) list.addItemDecoration(DividerDecoration(R.drawable.section_divider))
                setTitle(item.title)
                // The old subscription must be disposed before the new one, or one click could
                // publish pairs for two sections.
                itemClicks?.dispose()
                adapter
                        .getViewEvents()
                        .filter { it.getEvent() == BottomSheetSectionItemAdapter.CLICK_BOTTOM_SHEET_SECTION_ITEM }
                        .subscribe {
                            // Both indexes are looked up with indexOf when the click happens. With
                            // equal items the first match wins, and an item no longer present
                            // gives -1. For example, a click on the third item of the second
                            // section emits IndexPair(1, 2).
                            val sectionIndex = getItems().indexOf(item)
                            val itemIndex = item.sections.indexOf(it.getData())
                            selections.onNext(IndexPair(sectionIndex, itemIndex))
                        }
                        .also { itemClicks = it }
                        .addTo(disposeBag)
            }
        }
    }

    private inner class DividerDecoration(@DrawableRes res: Int) : RecyclerView.ItemDecoration() {
        /**
         * Both !! throw at construction if the context is null or the drawable resource cannot be
         * loaded.
         */
        private val divider: Drawable = ContextCompat.getDrawable(context!!, res)!!

        // Draws a divider below every child and one above the first child
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The same dimension insets the line on both sides. For example, a width of 1080 with
            // a padding of 32 draws from x=32 to x=1048.
            val padding = parent.context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_divider_padding)
            val left = padding
            val right = parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_divider_padding)

            parent.children.forEachIndexed { index, view ->
                var params = view.layoutParams as RecyclerView.LayoutParams

                run {
                    // The line starts just past the child's bottom margin and is as tall as the
                    // drawable's intrinsic height.
                    var top = view.bottom + params.bottomMargin
                    var bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }

                // Only the first child also gets a line starting at the outer edge of its top
                // margin, so the list is closed at the top as well.
                if (index == 0) {
                    val top = view.top - params.topMargin
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * Holds the index of the section in the outer list and the index of the item within that
     * section.
     */
    class IndexPair(val sectionIndex: Int, val itemIndex: Int)
}
