/*
 * Binds a schedule detail card: a type icon and label picked by typeId, title, date, an optional
 * location row, an optional member row and a horizontal alarm list. Three hidden "Tmp" title views
 * are measured through layout-change listeners, and each writes its width into a field.
 * setMaxWidth then applies the largest width to the visible title views. A row that is hidden
 * zeroes its width and recomputes at once, so a width left from an earlier bind cannot keep the
 * columns wide. The nested adapter shares rvList with this holder, and onBind refills that list in
 * place and then notifies the adapter.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleAlarmAdapter
import me.brilelia.blip.databinding.ItemContentMediaInfoScheduleBinding
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId

class ContentMediaInfoScheduleViewHolder(
    private val binding: ItemContentMediaInfoScheduleBinding, val scheduleAlarmClickListener: ScheduleAlarmClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last measured widths in pixels; each is 0 until its view is laid out or while its row is
     * hidden.
     */
    private var widthLocation = 0
    private var widthDate = 0
    private var widthMember = 0

    /**
     * A horizontal, non-reversed manager, created on first access in init.
     */
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    /**
     * The adapter receives this same list object in init, so it must be changed in place and never
     * replaced.
     */
    private val rvList by lazy { ArrayList<Long>() }
    private var scheduleAlarmAdapter: ScheduleAlarmAdapter

    init {
        // Each layout change stores the new right minus left and recomputes the shared width, so
        // changing a Tmp view's text is enough to re-measure it.
        binding.tvMemberTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            widthMember = right - left
            setMaxWidth()
        }
        binding.tvDateTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            widthDate = right - left
            setMaxWidth()
        }
        binding.tvLocationTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            widthLocation = right - left
            setMaxWidth()
        }

        // A tap anywhere on the card reports the alarm-add click, whatever alarms exist.
        binding.vMain.setOnBlockShortClick {
            scheduleAlarmClickListener.scheduleAlarmPlusItemClick()
        }

        // The adapter keeps a reference to rvList, which is why onBind copies alarms into it
        // rather than passing a new list.
        scheduleAlarmAdapter = ScheduleAlarmAdapter().apply {
            list = rvList
            listener = scheduleAlarmClickListener
        }

        binding.rvAlarm.adapter = scheduleAlarmAdapter
        binding.rvAlarm.layoutManager = linearLayoutManager
        (binding.rvAlarm.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun onBind(item: ScheduleData, holderContentTranslate: ContentTranslate, alarmList: ArrayList<Long>) {

        // Views are recycled, so a typeId outside 1 to 8 leaves the icon and label from whatever
        // item was bound here before.
        when (item.typeId) {
            1 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_broadcast)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_1)
                binding.tvTypeDesc.setTextColorResId(R.color.colorLive)
            }
            2 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_official)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_2)
                binding.tvTypeDesc.setTextColorResId(R.color.colorOfficial)
            }
            3 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_buy)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_3)
                binding.tvTypeDesc.setTextColorResId(R.color.colorBuy)
            }
            4 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_celebrate)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_4)
                binding.tvTypeDesc.setTextColorResId(R.color.colorCelebrate)
            }
            5 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_event)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_5)
                binding.tvTypeDesc.setTextColorResId(R.color.colorConcert)
            }
            6 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_etc)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_6)
                binding.tvTypeDesc.setTextColorResId(R.color.colorEtc)
            }
            7 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_unofficial)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_7)
                binding.tvTypeDesc.setTextColorResId(R.color.colorUnofficial)
            }
            8 -> {
                binding.ivType.setImageResource(R.drawable.blip_common_category_sns)
                binding.tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_8)
                binding.tvTypeDesc.setTextColorResId(R.color.colorSns)
            }
        }

        binding.tvTitle.text = holderContentTranslate.isTranslate.getTranslateText(item.titleTranslate, item.title)
        binding.tvDate.text = item.startAndEndTimeDetail

        var hasLocationInfo = false
        var locationType = ""
        var locationValue = ""
        // The extension key becomes the location title and its value the location text; the row
        // appears only when the value is non-empty, and a null key gives an empty title.
        item.extField?.let {
            locationType = it.key ?: ""
            locationValue = it.value ?: ""

            if (locationValue.isNotEmpty()) {
                hasLocationInfo = true
            }
        }

        if (hasLocationInfo) {
            binding.clLocation.visibility = View.VISIBLE
            binding.tvLocationTitle.text = locationType
            // The hidden copy gets the same text so its layout listener measures the new title
            // width.
            binding.tvLocationTitleTmp.text = locationType
            binding.tvLocation.text = locationValue
        } else {
            binding.clLocation.visibility = View.GONE
            widthLocation = 0
            setMaxWidth()
        }

        val memberList = item.members

        if (memberList.isNotEmpty()) {
            binding.clMember.visibility = View.VISIBLE
            // reverse() reorders item.members itself, so the model object passed in is changed,
            // not a copy.
            memberList.reverse()
            binding.tvMember.text = item.membersString
            // The plural form is chosen by the member count, which is also passed as the format
            // argument.
            binding.tvMemberTitle.text = itemView.context.resources.getQuantityString(
                R.plurals.str_schedule_detail_info_member_title, item.members.size, item.members.size
            )
            binding.tvMemberTitleTmp.text = itemView.context.resources.getQuantityString(
                R.plurals.str_schedule_detail_info_member_title, item.members.size, item.members.size
            )
        } else {
            binding.clMember.visibility = View.GONE
            widthMember = 0
            setMaxWidth()
        }

        // A non-empty alarm list shows the recycler and hides clAlarm; an empty list does the
        // opposite.
        binding.clAlarm.visibility = if (alarmList.size > 0) View.GONE else View.VISIBLE
        binding.rvAlarm.visibility = if (alarmList.size > 0) View.VISIBLE else View.GONE

        // The shared list is cleared and refilled rather than reassigned, and notifyDataSetChanged
        // makes the adapter redraw from it.
        rvList.clear()
        rvList.addAll(alarmList)
        scheduleAlarmAdapter.notifyDataSetChanged()
    }

    // Keep the three title columns at the same width
    private fun setMaxWidth() {

        // For example, widths of 120, 90 and 0 (location hidden) set all three title views to 120
        // px.
        val maxWidth = maxOf(widthMember, widthDate, widthLocation)

        val layoutParamsMember = binding.tvMemberTitle.layoutParams
        layoutParamsMember.width = maxWidth
        // Assigning layoutParams back calls requestLayout; changing the width field alone would
        // not trigger a new layout pass.
        binding.tvMemberTitle.layoutParams = layoutParamsMember

        val layoutParamsDate = binding.tvDateTitle.layoutParams
        layoutParamsDate.width = maxWidth
        binding.tvDateTitle.layoutParams = layoutParamsDate

        val layoutParamsLocation = binding.tvLocationTitle.layoutParams
        layoutParamsLocation.width = maxWidth
        binding.tvLocationTitle.layoutParams = layoutParamsLocation
    }
}
