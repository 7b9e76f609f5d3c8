/*
 * Lists selectable languages for onboarding, one row per LanguageModel. Each bound row shows the
 * model's displayText as the primary line and its id as the secondary line, and reflects
 * isSelected. Taps on the whole row go, as CLICK events carrying that model, to the stream
 * returned by getEvents().
 */
package my.com.fendavel.radiox.presentation.commons.adapters.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TextPairBinding2
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.LanguageModel
import net.misalia.era.R
import com.jakewharton.rxbinding3.view.clicks

class LanguageAdapter(items: List<LanguageModel>, context: Context?) :
    BaseAdapter<LanguageModel, LanguageAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: TextPairBinding2 = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_onboarding_pref_language, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<LanguageModel>(binding) {

        override fun bind(item: LanguageModel) {
            super.bind(item)
            // The cast is valid because onCreateViewHolder inflates a TextPairBinding2 for every
            // row.
            val binding = this.binding as TextPairBinding2
            binding.setSecondaryText(item.id)
            binding.setPrimaryText(item.displayText)
            binding.setSelected(item.isSelected)

            // The event captures the item bound at this moment, so a listener receives the
            // language the row showed when it was tapped.
            val clicks = binding.rootLayout.clicks()
                .map { BaseAdapter.ViewEvent("CLICK", item) }
            clicks bindTo this@LanguageAdapter.getEvents()
        }
    }

    companion object
}
