/*
 * Feeds a RecyclerView with one flat sequence of rows built from several public lists. Every entry
 * of holderFanLogMainDataList comes first, and each entry's own type picks its holder. A tail
 * follows, chosen by holderFanLogCalendarTitle.viewType and the skin template, and then an
 * optional bottom image row. getItemCount and getItemViewType apply the same layout rules, and
 * onBindViewHolder finds a tail row in its list by subtracting the main list size. The caller must
 * assign every lateinit field the chosen mode reads, and both listeners, before the adapter is
 * attached; an unset one throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.FanLogBannerViewHolder
import me.brilelia.blip.adapter.holder.FanLogBottomImageViewHolder
import me.brilelia.blip.adapter.holder.FanLogBottomListviewViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarFilterViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarFourDivideViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarThreeDivideViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarTitleViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarViewHolder
import me.brilelia.blip.adapter.holder.FanLogHeaderEmpty1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogHeaderEmpty2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListviewImage1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListviewImage2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogProfileViewHolder
import me.brilelia.blip.adapter.holder.FanLogSpaceViewHolder
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemFanlogBannerBinding
import me.brilelia.blip.databinding.ItemFanlogBottomImageBinding
import me.brilelia.blip.databinding.ItemFanlogBottomListviewBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarFilterBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarFourDivideBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarThreeDivideBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarTitleBinding
import me.brilelia.blip.databinding.ItemFanlogHeaderEmpty1Binding
import me.brilelia.blip.databinding.ItemFanlogHeaderEmpty2Binding
import me.brilelia.blip.databinding.ItemFanlogListviewImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListviewImage2Binding
import me.brilelia.blip.databinding.ItemFanlogProfileBinding
import me.brilelia.blip.databinding.ItemFanlogSpaceBinding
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
import me.brilelia.blip.model.SpaceView

/**
 * Tail rows are not stored as FanLogMainData: their positions are computed from the mode lists.
 * This class never calls a notify method itself, so after changing these fields the caller must
 * notify.
 */
class FanLogMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //팬로그 기본정보
    lateinit var holderInfo: Info
    /**
     * Its template decides the calendar tail: fourDivide and threeDivide add one row per day
     * entry, and other templates add none. A bottomImage above zero enables the closing image row.
     */
    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData

    //기본 + 캘린더 헤더 + 리스트 뷰
    lateinit var holderFanLogMainDataList: ArrayList<FanLogMainData>

    //뷰모드별 데이터
    lateinit var holderFanLogListViewList: ArrayList<FanLogData> //리스트뷰데이터일때만 사용
    /**
     * Only its viewType is read here: the string calendar selects calendar mode, and any other
     * value selects list mode.
     */
    lateinit var holderFanLogCalendarTitle: FanLogCalendarTitle //홀더팬로그 모델 아이템 (캘린더, 리스트뷰)
    /**
     * Read only in calendar mode with the fourDivide or threeDivide template, where each element
     * becomes one row after the main list.
     */
    lateinit var holderFanLogDayOtherList: ArrayList<FanLogCalendarDayModel> //캘린더데이터일때만 사용
    /**
     * Handed to the calendar and list row holders when they are built, so holders created earlier
     * keep the object that was current then, even if this field is reassigned.
     */
    lateinit var holderFanLogCalendarFilter: FanLogCalendarFilter //홀더팬로그 모델 아이템 (캘린더)

    //홀더 공통데이터
    var holderIsSelf = true
    /**
     * When true and bottomImage is above zero, one bottom image row is appended at the very end;
     * it is also passed to the profile holder.
     */
    var holderIsApiCall = false
    /**
     * Passed unchanged to the month calendar holder and the empty-list holder.
     */
    var holderWhere = "fanLog"

    //홀더 기타
    lateinit var holderNowCalendar: Calendar  //현재 캘린더

    /**
     * FanLogMainData.type values must be among these, because getItemViewType returns that type as
     * it is and onCreateViewHolder switches on it.
     */
    companion object{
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
     * Read in onCreateViewHolder, so both must be set before the first row is created.
     */
    lateinit var fanLogClickListener: FanLogClickListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    /**
     * Each layout is inflated with attachToParent false, because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_EMPTY_1 -> {
                val binding = ItemFanlogHeaderEmpty1Binding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogHeaderEmpty1ViewHolder(binding, fanLogClickListener)
            }
            TYPE_HEADER_EMPTY_2 -> {
                val binding = ItemFanlogHeaderEmpty2Binding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogHeaderEmpty2ViewHolder(binding, fanLogClickListener)
            }
            TYPE_SPACE -> {
                val binding = ItemFanlogSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogSpaceViewHolder(binding)
            }
            TYPE_SEPARATOR -> {
                val binding = ItemCommonSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                CommonSeparatorViewHolder(binding)
            }
            TYPE_FANLOG_PROFILE -> {
                val binding = ItemFanlogProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogProfileViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            TYPE_BANNER -> {
                val binding = ItemFanlogBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogBannerViewHolder(binding, fanLogClickListener)
            }
            TYPE_FANLOG_CALENDAR_TITLE -> {
                val binding = ItemFanlogCalendarTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogCalendarTitleViewHolder(binding, fanLogClickListener)
            }
            TYPE_FANLOG_CALENDAR_FILTER -> {
                val binding = ItemFanlogCalendarFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogCalendarFilterViewHolder(binding, fanLogClickListener)
            }
            TYPE_FANLOG_MODE_CALENDAR -> {
                val binding = ItemFanlogCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                // The calendar and list holders need holderFanLogCalendarFilter at creation, so it
                // must be initialized in list mode too.
                FanLogCalendarViewHolder(binding, fanLogClickListener, holderFanLogCalendarFilter)
            }
            TYPE_FANLOG_MODE_CALENDAR_FOUR_DIVIDE -> {
                val binding = ItemFanlogCalendarFourDivideBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogCalendarFourDivideViewHolder(binding, fanLogClickListener, holderFanLogCalendarFilter)
            }
            TYPE_FANLOG_MODE_CALENDAR_THREE_DIVIDE -> {
                val binding = ItemFanlogCalendarThreeDivideBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogCalendarThreeDivideViewHolder(binding, fanLogClickListener, holderFanLogCalendarFilter)
            }
            TYPE_FANLOG_MODE_LIST_IMAGE_1 -> {
                val binding = ItemFanlogListviewImage1Binding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogListviewImage1ViewHolder(binding, fanLogClickListener, holderFanLogCalendarFilter)
            }
            TYPE_FANLOG_MODE_LIST_IMAGE_2 -> {
                val binding = ItemFanlogListviewImage2Binding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogListviewImage2ViewHolder(binding, fanLogClickListener, holderFanLogCalendarFilter)
            }
            TYPE_FANLOG_BOTTOM_LISTVIEW -> {
                val binding = ItemFanlogBottomListviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogBottomListviewViewHolder(binding, fanLogClickListener)
            }
            else -> {
                // Any type not matched above, including TYPE_FANLOG_BOTTOM_IMAGE, falls through to
                // the bottom image holder.
                val binding = ItemFanlogBottomImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FanLogBottomImageViewHolder(binding)
            }
        }
    }

    /**
     * Counts main rows, then the mode tail, then the optional bottom image. Example: list mode
     * with 4 main rows and an empty list gives 4 + 1 = 5, or 6 with holderIsApiCall true and
     * bottomImage 2; calendar fourDivide with 6 main rows and 10 day entries gives 16.
     */
    override fun getItemCount(): Int {
        return (if (holderFanLogCalendarTitle.viewType == "calendar") {
            if (holderFanLogSkinSourceData.template == "fourDivide" || holderFanLogSkinSourceData.template == "threeDivide") {
                holderFanLogMainDataList.size + holderFanLogDayOtherList.size
            } else{ //그 외 템플릿
                // Other calendar templates show only the main rows, so the divide branch in
                // getItemViewType is never reached for them.
                holderFanLogMainDataList.size
            }
        } else { //viewType != "calendar"
            // An empty list still yields one row: the empty-message row that getItemViewType
            // assigns to TYPE_FANLOG_BOTTOM_LISTVIEW.
            holderFanLogMainDataList.size + if (holderFanLogListViewList.size == 0) 1 else holderFanLogListViewList.size  //리스트형식
        }) + if (holderIsApiCall && holderFanLogSkinSourceData.bottomImage > 0) 1 else 0 //하단 이미지 개수
    }

    /**
     * Dispatches on the holder's class rather than the view type; a holder matching no branch is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanLogHeaderEmpty1ViewHolder)
            holder.onBind()
        else if (holder is FanLogHeaderEmpty2ViewHolder)
            holder.onBind()
        else if (holder is FanLogSpaceViewHolder)
            // Main rows cast their data to the class the holder expects, so an entry whose type
            // and data disagree throws ClassCastException.
            holder.onBind((holderFanLogMainDataList[position].data as SpaceView), holderFanLogSkinSourceData)
        else if (holder is CommonSeparatorViewHolder)
            holder.onBind()
        else if (holder is FanLogProfileViewHolder)
            holder.onBind(holderInfo, holderIsSelf, holderIsApiCall)
        else if (holder is FanLogBannerViewHolder)
            holder.onBind()
        else if (holder is FanLogCalendarTitleViewHolder)
            holder.onBind((holderFanLogMainDataList[position].data as FanLogCalendarTitle), position, holderIsSelf, holderFanLogSkinSourceData, holderNowCalendar)
        else if (holder is FanLogCalendarFilterViewHolder)
            holder.onBind((holderFanLogMainDataList[position].data as FanLogCalendarFilter), position, holderIsSelf, holderFanLogSkinSourceData)
        else if (holder is FanLogCalendarViewHolder)
            // This cast checks only that data is an ArrayList; the element type is erased and not
            // checked at runtime.
            holder.onBind(holderFanLogMainDataList[position].data as ArrayList<FanLogCalendarWeekModel>, holderIsSelf, holderFanLogSkinSourceData, holderWhere)
        else if (holder is FanLogCalendarFourDivideViewHolder){
            // Tail rows are indexed from zero after the main list: with 5 main rows, position 7
            // reads element 2 of the day list.
            val pos = position - holderFanLogMainDataList.size
            val data = holderFanLogDayOtherList[pos]

            // The holder receives the index within the day list, not the adapter position.
            holder.onBind(data, pos, holderIsSelf, holderFanLogSkinSourceData)
        } else if (holder is FanLogCalendarThreeDivideViewHolder){
            val pos = position - holderFanLogMainDataList.size
            val data = holderFanLogDayOtherList[pos]

            holder.onBind(data, pos, holderIsSelf, holderFanLogSkinSourceData)
        } else if (holder is FanLogListviewImage1ViewHolder) {
            // Uses the same offset as the calendar tail, here into the list view entries.
            val pos = position - holderFanLogMainDataList.size
            val data = holderFanLogListViewList[pos]

            holder.onBind(data, holderFanLogSkinSourceData)
        } else if (holder is FanLogListviewImage2ViewHolder) {
            val pos = position - holderFanLogMainDataList.size
            val data = holderFanLogListViewList[pos]

            holder.onBind(data, holderFanLogSkinSourceData)
        }
        else if (holder is FanLogBottomListviewViewHolder)
            // This row appears only when the list is empty, so it binds no entry.
            holder.onBind(holderIsSelf, holderFanLogSkinSourceData, holderWhere)
        else if (holder is FanLogBottomImageViewHolder)
            holder.onBind(holderFanLogSkinSourceData)
    }

    /**
     * Assigns types in the order getItemCount counts rows: main rows, then the tail, then the
     * bottom image row.
     */
    override fun getItemViewType(position: Int) : Int {
        if (position == -1) return TYPE_HEADER_EMPTY_1
        // Checked first, under the same condition getItemCount uses to add the last row, so that
        // row always gets the bottom image type.
        if (itemCount - 1 == position && holderIsApiCall && holderFanLogSkinSourceData.bottomImage > 0) return TYPE_FANLOG_BOTTOM_IMAGE

        return if (holderFanLogMainDataList.size > position) {
            holderFanLogMainDataList[position].type
        } else {
            if (holderFanLogCalendarTitle.viewType == "calendar") {
                // Any calendar template other than threeDivide maps to the four-divide type.
                if (holderFanLogSkinSourceData.template == "threeDivide") TYPE_FANLOG_MODE_CALENDAR_THREE_DIVIDE
                else TYPE_FANLOG_MODE_CALENDAR_FOUR_DIVIDE
            } else { //viewType != "calendar"
                val pos = position - holderFanLogMainDataList.size
                if (holderFanLogListViewList.size > pos) {
                    // A null images list counts as zero, so entries with no image or with two or
                    // more use the second layout, and exactly one image uses the first.
                    if ((holderFanLogListViewList[pos].images?.size ?: 0) == 1) //리스트뷰 이미지 1장
                        TYPE_FANLOG_MODE_LIST_IMAGE_1
                    else
                        TYPE_FANLOG_MODE_LIST_IMAGE_2//리스트뷰 이미지 없음 또는 2장 이상
                } else {
                    // Reached only when the list is empty, for the single row getItemCount adds in
                    // that case.
                    TYPE_FANLOG_BOTTOM_LISTVIEW //리스트 없을 때 빈 문구
                }
            }
        }
    }
}
