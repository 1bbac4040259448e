/*
 * Calendar adapter whose row count is the size of holderFanLogMainDataList. Each row's data is
 * cast to a list of week models and bound into a FanlogWriteCalendarViewHolder, together with the
 * shared self flag, skin data, origin string and the inverse of isMonth. The lateinit fields must
 * be assigned before the RecyclerView asks for the count, creates holders or binds them. Otherwise
 * an UninitializedPropertyAccessException is thrown.
 */
package me.brilelia.blip.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.brilelia.blip.adapter.holder.FanlogWriteCalendarViewHolder
import me.brilelia.blip.databinding.ItemFanlogWriteCalendarBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info

/**
 * weekCheck is passed unchanged to every holder this adapter creates.
 */
class FanlogWriteCalendarAdapter(val weekCheck: (Uri) -> Unit ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        const val TYPE_HEADER_EMPTY_1 = 1
        const val TYPE_HEADER_EMPTY_2 = 2
        const val TYPE_SPACE = 3
        const val TYPE_SEPARATOR = 4
        const val TYPE_FANLOG_PROFILE = 5
        const val TYPE_BANNER = 6
        const val TYPE_FANLOG_CALENDAR_TITLE = 7
        const val TYPE_FANLOG_CALENDAR_FILTER = 8
        const val TYPE_FANLOG_MODE_CALENDAR = 9
        const val TYPE_FANLOG_MODE_CALENDAR_FOUR_DIVIDE = 10
        const val TYPE_FANLOG_MODE_CALENDAR_THREE_DIVIDE = 11
        const val TYPE_FANLOG_MODE_LIST_IMAGE_1 = 12
        const val TYPE_FANLOG_MODE_LIST_IMAGE_2 = 13
        const val TYPE_FANLOG_BOTTOM_LISTVIEW = 14
        const val TYPE_FANLOG_BOTTOM_IMAGE = 15
    }

    /**
     * Its size is the item count, and each entry's data is read by position when binding.
     */
    lateinit var holderFanLogMainDataList: ArrayList<FanLogMainData>
    lateinit var holderFanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    lateinit var holderFanLogListViewList: ArrayList<FanLogData>
    lateinit var holderFanLogCalendarTitle: FanLogCalendarTitle
    lateinit var holderFanLogCalendarFilter: FanLogCalendarFilter
    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData
    lateinit var holderNowCalendar: Calendar
    /**
     * Read in onCreateViewHolder, so it must be set before the first holder is created.
     */
    lateinit var fanLogClickListener: FanLogClickListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener
    lateinit var holderInfo: Info
    var holderWhere = "fanLog"
    var holderIsApiCall = false
    var holderIsSelf = true

    /**
     * Handed to the holder negated: the default true arrives as false, and false arrives as true.
     */
    var isMonth = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType is not overridden, so viewType is always 0 and the else branch builds
        // the holder; both branches inflate the same layout with the same arguments.
        return when (viewType) {
            TYPE_FANLOG_MODE_CALENDAR_THREE_DIVIDE -> FanlogWriteCalendarViewHolder(ItemFanlogWriteCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, weekCheck)
            else ->
                FanlogWriteCalendarViewHolder(ItemFanlogWriteCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, weekCheck)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanlogWriteCalendarViewHolder -> {

                // The cast checks only ArrayList because generic types are erased, so a data value
                // of another class throws ClassCastException here, while wrong element types fail
                // only later when used.
                holder.onBind(holderFanLogMainDataList[position].data as ArrayList<FanLogCalendarWeekModel>, holderIsSelf, holderFanLogSkinSourceData, holderWhere, !isMonth)
            }

        }
    }

    override fun getItemCount(): Int {
        return holderFanLogMainDataList.size
    }
}
