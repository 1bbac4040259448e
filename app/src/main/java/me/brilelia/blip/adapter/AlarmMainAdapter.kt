/*
 * Lists NotificationsData as alarm rows, with items taken from ListAdapter's currentList and
 * updates diffed first by id, then by equality. Every position reports TYPE_ALARM, so each holder
 * is an AlarmViewHolder that shares the one click listener. Each bound row receives its item, its
 * position and the regDate of the row before it, which lets the holder compare the two dates.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.AlarmViewHolder
import me.brilelia.blip.databinding.ItemAlarmBinding
import me.brilelia.blip.listener.AlarmClickListener
import me.brilelia.blip.listener.AlarmEmptyClickListener
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.NotificationsData
import java.util.Date

class AlarmMainAdapter :
    ListAdapter<NotificationsData, RecyclerView.ViewHolder>(diff) {

    lateinit var list: ArrayList<NotificationsData>
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var listener: AlarmClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var cheeringBannerListener: CheeringBannerListener
    lateinit var alarmEmptyClickListener: AlarmEmptyClickListener


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAlarmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // listener must be assigned before the first holder is created, or the lateinit read
        // throws.
        return AlarmViewHolder(binding, listener)
    }


    override fun getItemViewType(position: Int): Int {
        return TYPE_ALARM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlarmViewHolder) {
            // The third argument is the previous row's regDate when position - 1 is a valid index,
            // and the current time otherwise. For five items at position 3, lastIndex 4 > 2, so
            // item 2's regDate is passed; at position 0 the check -1 >= 0 fails and Date() is
            // used.
            holder.onBind(
                getItem(position),
                position,
                if (position - 1 >= 0 && currentList?.lastIndex as Int > position - 1) currentList[position - 1].regDate else Date()
            )
        }
    }

    companion object {
        fun getDiff() = diff
        const val TYPE_EMPTY = 1
        const val TYPE_ALARM = 2
        const val TYPE_BANNER = 3
        const val TYPE_CHEERING = 4
        /**
         * Every adapter instance shares this callback, which is also returned by getDiff. Rows
         * with the same id count as the same item, and equals decides whether that item must be
         * rebound.
         */
        private val diff = object : DiffUtil.ItemCallback<NotificationsData>() {
            override fun areItemsTheSame(
                oldItem: NotificationsData,
                newItem: NotificationsData
            ): Boolean {
                return newItem.id == oldItem.id
            }

            override fun areContentsTheSame(
                oldItem: NotificationsData,
                newItem: NotificationsData
            ): Boolean {
                return newItem == oldItem
            }


        }
    }
}
