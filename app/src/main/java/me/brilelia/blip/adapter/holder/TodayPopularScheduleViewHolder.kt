/*
 * Binds one schedule into a card that shows a category icon, title, date, members, up to three
 * fan-log author avatars in a horizontal list and a "+N" count for the authors not shown. The
 * nested list is set up once in init: its adapter keeps a reference to rvList, so each onBind
 * refills that same list in place and then calls notifyDataSetChanged. The click handlers are also
 * set once in init and read positionIdx when tapped, so they report the position from the most
 * recent onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TodayPopularScheduleUserAdapter
import me.brilelia.blip.databinding.ItemTodayScheduleHotBinding
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.view.custom.recylcerview.decoration.OverlapArrowRightDecoration

class TodayPopularScheduleViewHolder(private val binding : ItemTodayScheduleHotBinding, val listener: TodayMainPopularScheduleClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access, which happens in init when it is assigned to rvUser.
     */
    private val todayPopularScheduleUserLayoutManager by lazy {
        LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
    }
    /**
     * The adapter receives this instance once in init, so it must be cleared and refilled, never
     * replaced, or the avatar list would stop updating.
     */
    private val rvList : ArrayList<Profile> by lazy { ArrayList() }
    /**
     * Set on each bind and read by both click handlers at tap time.
     */
    var positionIdx = 0
    var todayPopularScheduleUserAdapter : TodayPopularScheduleUserAdapter
    init {
        todayPopularScheduleUserAdapter = TodayPopularScheduleUserAdapter()
        todayPopularScheduleUserAdapter.list = rvList
        binding.rvUser.apply {
            adapter = todayPopularScheduleUserAdapter
            setHasFixedSize(true)
            layoutManager = todayPopularScheduleUserLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(OverlapArrowRightDecoration())
        }
        binding.vMain.setOnClickListener {
            listener.mainPopularScheduleItemClick(positionIdx)
        }

        binding.vFanLog.setOnClickListener {
            listener.mainPopularScheduleMoveItemClick(positionIdx)
        }
    }

    fun onBind(item: ScheduleData, position: Int, holderContentTranslate: ContentTranslate, where: String) {
        positionIdx = position

        // Each value is computed at most once per bind, even though the margin expression below
        // reads it twice.
        val padding15 by lazy { dp2px(15f, itemView.context).toInt() }
        val padding20 by lazy { dp2px(20f, itemView.context).toInt() }

        (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Only the "search" context gets 20dp left and right margins; every other value of
            // where gets 15dp. Top and bottom margins are always zero.
            setMargins(if (where == "search") padding20 else padding15,0,if (where == "search") padding20 else padding15,0)
        }
        // Only typeId values 1 to 8 set an icon; any other value leaves the image unchanged.
        when (item.typeId) {
            1 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast) }
            2 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_official) }
            3 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy) }
            4 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate) }
            5 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_event) }
            6 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc) }
            7 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial) }
            8 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns) }
        }
        binding.tvTitle.text = getTranslateText(
            holderContentTranslate.isTranslate,
            item.titleTranslate,
            item.title
        )
        var startAndEndTime = item.startAndEndTime
        // For example, "10:00 ~ 12:00" with an extField value of "Seoul" becomes "10:00 ~ 12:00,
        // Seoul". A null extField or a null value leaves the time as it is.
        if (item.extField?.value != null) {
            startAndEndTime += ", ${item.extField!!.value}"
        }
        binding.tvDate.text = startAndEndTime
        binding.tvMember.visibility = if (item.membersString.isEmpty()) View.GONE else View.VISIBLE
        binding.tvMember.text =  item.membersString
        rvList.clear()
        // A null author list is treated as empty.
        val fanList = item.fanLogAuthorList ?: ArrayList()
        // Shows at most the first three authors; addAll copies those elements into rvList.
        rvList.addAll(if (fanList.size > 3) fanList.subList(0,3) else  fanList)
        // For example, fanLogCount 10 with 5 authors gives 3 shown and "+7". A count at or below
        // the number shown gives an empty label.
        val remainCount = item.fanLogCount - rvList.size
        binding.tvCount.text = if (remainCount > 0) {
            "+$remainCount"
        }else {
            ""
        }
        todayPopularScheduleUserAdapter.notifyDataSetChanged()
    }

}
