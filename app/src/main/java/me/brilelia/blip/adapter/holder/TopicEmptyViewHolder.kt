/*
 * Shows the empty-list message, choosing its text from which topic types are checked, and passes
 * taps on the write button to TopicEmptyClickListener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicEmptyBinding
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.util.setOnBlockShortClick

class TopicEmptyViewHolder(
    private val binding: ItemTopicEmptyBinding,
    private val topicEmptyClickListener: TopicEmptyClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.tvWrite.setOnBlockShortClick {
            topicEmptyClickListener.topicEmptyItemClick()
        }
    }

    fun onBind(item: ArrayList<TopicType>) {
        var chsize = 0
        var chcode = 0

        // Counts the checked types and keeps the type of the last checked one; chcode stays 0 when
        // none is checked.
        for (code in item) {
            if (code.isCheck) {
                chcode = code.type
                chsize += 1
            }
        }
        when {
            // Several checked types, none, or an unknown code all get the generic title: [20]
            // alone gives the poll title, while [10, 21] gives the generic one.
            chsize > 1 -> binding.tvEmpty.text =
                itemView.context.getString(R.string.str_topic_new_empty_title)

            chcode == 10 -> binding.tvEmpty.text =
                itemView.context.getString(R.string.str_topic_new_aorb_empty_title)

            chcode == 20 -> binding.tvEmpty.text =
                itemView.context.getString(R.string.str_topic_new_poll_empty_title)

            chcode == 21 -> binding.tvEmpty.text =
                itemView.context.getString(R.string.str_topic_new_talk_empty_title)

            else -> binding.tvEmpty.text =
                itemView.context.getString(R.string.str_topic_new_empty_title)
        }
    }

}
