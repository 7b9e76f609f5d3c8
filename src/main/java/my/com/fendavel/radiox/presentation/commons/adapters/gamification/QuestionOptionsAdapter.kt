/*
 * Lists OptionModel answer choices. Each row takes its label from optionName and its selected
 * marker from the model's own isSelected flag, so selection state lives in the items rather than
 * in the adapter. Clicks on a row's radio button emit a CLICK event carrying the whole
 * OptionModel, and the listener decides what to do with it.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.gamification

import my.com.fendavel.radiox.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.commons.views.ViewClicks
import app.databinding.ListItemOptionBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.OptionModel

/**
 * The adapter starts with an empty list and no context. Its constructor is protected, so it can't
 * be called from outside the class body.
 */
class QuestionOptionsAdapter protected constructor() : BaseAdapter<OptionModel, QuestionOptionsAdapter.ViewHolder>(emptyList(), null) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ListItemOptionBinding>(LayoutInflater.from(context), R.layout.list_item_option, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<OptionModel>(binding) {
        override fun bind(item: OptionModel) {
            super.bind(item)

            val viewBinding = binding as ListItemOptionBinding
            viewBinding.setLabel(item.optionName)
            viewBinding.setVisible(item.isSelected)

            ViewClicks.clicks(viewBinding.radioButtonAnswerChecked)
                .map { BaseAdapter.ViewEvent("CLICK", item) }
                .bindTo(events)
        }
    }

    companion object
}
