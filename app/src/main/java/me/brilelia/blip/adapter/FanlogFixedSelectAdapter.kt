/*
 * Lists FanLogData entries for picking, using DiffUtil to match items by id and compare them with
 * equals. Each row shows a date label only when its regTime differs from the previous item's. A
 * click marks the item as selected and reports it to the listener. bind then sorts the item into
 * type 1 (photo), 2 (text) or 3 (schedule or keep), overwriting item.type, and fills the views for
 * that type. Gson parses the metadata JSON to get the cover image index and schedule details.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogFixedBinding
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

class FanlogFixedSelectAdapter(private val listener: FanlogFixedEventListener) :
    ListAdapter<FanLogData, RecyclerView.ViewHolder>(diff) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<FanLogData>() {
            override fun areItemsTheSame(
                oldItem: FanLogData,
                newItem: FanLogData
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: FanLogData,
                newItem: FanLogData
            ): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemFanlogFixedBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return FanlogFixedViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanlogFixedViewHolder -> holder.bind(
                getItem(position),
                position,
                if (position - 1 >= 0) getItem(position - 1).regTime else ""
            )
        }
    }

    class FanlogFixedViewHolder(
        private val binding: ItemFanlogFixedBinding,
        private val listener: FanlogFixedEventListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FanLogData, position: Int, beforeData: String?) {
            // Consecutive items with equal regTime form a group: only the first item in the group
            // shows the date card.
            if (item.regTime == beforeData || item.regTime == null) {
                binding.cvDate.isGone = true
            } else {
                // regTime is split on "/". If the first part equals the current year, "Y/M/D"
                // yields month M and day D. Otherwise the first two parts are used, so "M/D" also
                // yields M/D.
                val currenYear = Calendar.getInstance().get(Calendar.YEAR).toString()
                val date = item.regTime?.split("/") ?: ArrayList()
                val splitYear = date.first()

                val month = if (currenYear == splitYear) date[1] else date[0]
                val day = if (currenYear == splitYear) date.last() else date[1]

                binding.tvDate.text = "$month" + "/$day"
                binding.cvDate.isVisible = true
            }

            // The click only sets isFixedCheck to true and updates this row's views at once,
            // without a rebind; nothing here ever sets it back to false.
            binding.root.setOnClickListener {
                item.isFixedCheck = true
                listener.fixedClick(item, position)
                binding.vSelect.isVisible = true
                binding.ivCheck.isSelected = true
            }

            // Selection state is restored from the model on every bind, because recycled holders
            // keep the views of their previous item.
            binding.vSelect.isVisible = item.isFixedCheck
            binding.ivCheck.isSelected = item.isFixedCheck

            // Every optional view is reset to hidden first, and the type branch below turns on
            // only what it needs, so no state leaks from a recycled row.
            binding.ivMain.isGone = true
            binding.ivKeep.isInvisible = true
            var messageMaxLine = 4
            binding.vLine.isGone = true
            binding.tvMessage.isGone = true

            with(binding.tvDay) {
                setTextColorResId(R.color.colorWhite)
                alpha = 0.7f
            }

            // A null image list counts as zero images.
            val effectiveSize = item.images?.size ?: 0
            // The checks run in order: keepType 400 wins even when images exist, then images, then
            // schedule data, and everything else is text.
            when {
                item.keepType == 400 -> {
                    item.type = 3
                }
                effectiveSize > 0 -> {
                    item.type = 1 // 사진만 있는 경우
                }
                item.scheduleData != null -> {
                    /********* 스케줄 정보 **********/
                    item.type = 3
                }
                else -> {
                    item.type = 2
                }
            }

            when (item.type) {
                1 -> {
                    binding.ivMain.isVisible = true
                    val fanLogMetadata =
                        GsonBuilder().create().fromJson(item.metadata, FanLogMetadata::class.java)
                    // The cover index is used only when it is positive and within range. For
                    // example, index 2 with 3 images picks image 2, but index 2 with 2 images
                    // falls back to 0.
                    val coverIndex =
                        if (fanLogMetadata.coverImageIndex > 0 && effectiveSize > fanLogMetadata.coverImageIndex) fanLogMetadata.coverImageIndex else 0
                    val media = item.images?.get(coverIndex)
                    binding.ivMain.loadImageSizeWidthList(
                        media,
                        thumb150(),
                        thumb150(),
                        320
                    )
                }
                2 -> {
                    binding.tvMessage.isVisible = true
                    binding.tvMessage.text = item.contents
                    binding.vBackground.setBackgroundResource(R.drawable.background_fanlog_calendar_day_text)
                }
                3 -> {
                    binding.vLine.isVisible = true
                    binding.tvMessage.isVisible = true
                    // isInvisible keeps the icon's layout space, so message positioning does not
                    // shift between keep and non-keep rows.
                    binding.ivKeep.isInvisible = item.keepType != 400
                    messageMaxLine = if (item.keepType == 400) 3 else 4
                    with(binding.vBackground) {
                        setBackgroundResource(if (item.keepType != 400) R.drawable.background_fanlog_calendar_day_schedule else R.drawable.background_fanlog_calendar_day_schedule_keep)
                    }

                    val fanLogMetadata =
                        GsonBuilder().create().fromJson(item.metadata, FanLogMetadata::class.java)

                    // typeId values 1 through 8 each select a line color. Any other value, or a
                    // missing schedule, leaves the line's color unchanged.
                    when (fanLogMetadata.schedule?.typeId) {
                        1 -> binding.vLine.setBackgroundColorId(R.color.colorLive)
                        2 -> binding.vLine.setBackgroundColorId(R.color.colorOfficial)
                        3 -> binding.vLine.setBackgroundColorId(R.color.colorBuy)
                        4 -> binding.vLine.setBackgroundColorId(R.color.colorCelebrate)
                        5 -> binding.vLine.setBackgroundColorId(R.color.colorConcert)
                        6 -> binding.vLine.setBackgroundColorId(R.color.colorEtc)
                        7 -> binding.vLine.setBackgroundColorId(R.color.colorUnofficial)
                        8 -> binding.vLine.setBackgroundColorId(R.color.colorSns)
                    }

                    binding.tvMessage.text = fanLogMetadata.schedule?.title
                }
            }

            // maxLines is applied after the type branch because branch 3 lowers it to 3 for
            // keepType 400.
            binding.tvMessage.maxLines = messageMaxLine
        }
    }

}
