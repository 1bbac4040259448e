/*
 * Shows a full-page empty-state row inside a RecyclerView, sized to nearly the whole screen. Its
 * headline, subtext and write button depend on which screen hosts it and on the section title it
 * stands for. The write button's click is wired once at construction and forwarded to the
 * listener's writeItemClick. onBind only sets height, texts and visibility. It picks texts by
 * first switching on the holderWhere string, then matching the item's title against localized
 * string resources, so a title matches only if it equals that resource's text.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArchiveFullEmptyBinding
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.model.ArchiveEmptyTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.getStatusBarHeight

class ArchiveFullEmptyViewHolder(
    private val binding: ItemArchiveFullEmptyBinding,
    val listener: ArchiveEmptyClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set once per holder, not in onBind; binding changes only the button's text and visibility.
     */
    init {
        binding.tvWrite.setOnClickListener {
            listener.writeItemClick()
        }
    }

    fun onBind(holderArchiveEmptyTitle: ArchiveEmptyTitle, holderWhere: String, holderIsSelf: Boolean) {
        val layoutParams = binding.clMain.layoutParams
        // Height is the device height minus 100dp and the status bar height, truncated to Int. For
        // example, if dp2px(100f) gives 300 and the status bar is 72px on a 2400px device, the row
        // is 2028px tall.
        layoutParams.height = (
                getDeviceHeight(1f, itemView.context) -
                (dp2px(100f, itemView.context))-getStatusBarHeight(itemView.context.resources)
                ).toInt()
        binding.clMain.layoutParams = layoutParams

        // Only "archive" and "like" are named here; every other holderWhere value takes the else
        // branch.
        when(holderWhere) {
            "archive" -> {
                binding.tvEmpty.text = itemView.context.getString(R.string.str_mypage_archive_empty)
                // A title matching none of these three resources leaves tvSubEmpty unchanged from
                // the view's previous bind.
                when( holderArchiveEmptyTitle.title) {
                    itemView.context.getString(R.string.str_home_tab_radar) ->
                        binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_archive_radar_empty_description)
                    itemView.context.getString(R.string.str_community_tab_collection) ->
                        binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_archive_collection_empty_description)
                    itemView.context.getString(R.string.str_community_tab_topic) ->
                        binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_archive_topic_empty_description)
                }
            }
            "like" -> {
                // This when has only an else branch, so every title gets the same like-empty
                // headline and a blank subtext.
                when( holderArchiveEmptyTitle.title) {
                    else -> {
                        binding.tvEmpty.text = ContextCompat.getString(itemView.context, R.string.archive_like_empty)
                        binding.tvSubEmpty.text = ""
                    }
                }
            }
            else -> {
                when( holderArchiveEmptyTitle.title) {
                    // Fanlog always shows the write button. Collection and topic show it only when
                    // holderIsSelf is true, and use another user's headline variant when it is
                    // false.
                    itemView.context.getString(R.string.str_main_bottom_fanlog) -> {
                        binding.tvEmpty.text = ContextCompat.getString(itemView.context, R.string.str_mypage_content_fanlog_empty_title)
                        binding.tvSubEmpty.text =
                            ContextCompat.getString(itemView.context, R.string.str_mypage_content_fanlog_empty_description)
                        binding.tvWrite.text =
                            ContextCompat.getString(itemView.context, R.string.str_mypage_content_fanlog_empty_write)
                        binding.tvWrite.visibility = View.VISIBLE
                    }
                    itemView.context.getString(R.string.str_community_tab_collection) -> {
                        binding.tvEmpty.text = itemView.context.getString(if(holderIsSelf) R.string.str_mypage_content_collection_empty_title else R.string.str_mypage_content_collection_user_empty_title)
                        binding.tvSubEmpty.text =
                            itemView.context.getString(R.string.str_mypage_content_collection_empty_description)
                        binding.tvWrite.text = ContextCompat.getString(itemView.context, R.string.str_mypage_create)
                        binding.tvWrite.visibility = if(holderIsSelf) View.VISIBLE else View.GONE


                    }
                    itemView.context.getString(R.string.str_community_tab_topic) -> {
                        binding.tvEmpty.text = itemView.context.getString(if(holderIsSelf) R.string.str_mypage_content_topic_empty_title else R.string.str_mypage_content_topic_user_empty_title)
                        binding.tvSubEmpty.text =
                            itemView.context.getString(R.string.str_mypage_content_topic_empty_description)
                        binding.tvWrite.text = ContextCompat.getString(itemView.context, R.string.str_mypage_create)
                        binding.tvWrite.visibility = if(holderIsSelf) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
