/*
 * Lists answer options as plain strings and, when a row is bound, marks it as visible if its text
 * equals the stored selection. Clicks on an option's radio button emit a CLICK event carrying the
 * option text. The adapter does not change the selection on a click; callers set it with
 * selectOption or clear it with clearSelection.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.gamification

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.commons.views.ViewClicks
import app.databinding.ListItemOptionBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.OptionModel

class QuestionAdapter(items: List<String>, context: Context?) : BaseAdapter<String, QuestionAdapter.ViewHolder>(items, context) {

    private var selectedOption: String = ""
    private val options = ArrayList<OptionModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ListItemOptionBinding>(LayoutInflater.from(context), R.layout.list_item_option, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<String>(binding) {
        override fun bind(item: String) {
            super.bind(item)

            val viewBinding = binding as ListItemOptionBinding
            // The match is by string equality, so two options with identical text would both show
            // as selected.
            viewBinding.setVisible(item == selectedOption)

            viewBinding.setLabel(item)
            ViewClicks.clicks(viewBinding.radioButtonAnswerChecked)
                .map { BaseAdapter.ViewEvent("CLICK", item) }
                .bindTo(events)
        }
    }

    fun clearSelection() {
        selectedOption = ""
    }

    /**
     * Neither this method nor clearSelection notifies the adapter, so rows reflect the change only
     * when they are next bound.
     */
    fun selectOption(option: String) {
        selectedOption = option
    }

    companion object
}
