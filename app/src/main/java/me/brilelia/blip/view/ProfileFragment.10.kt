package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogStyleButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByKeepFilterOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Fan log screen for one profile. It implements the click listeners of the adapter rows and
 * dialogs it opens.
 */
class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>()
, FanLogContract.View
, SwipeRefreshLayout.OnRefreshListener
, FanLogMenuDialogFragment.FanLogMenuClickListener
, UserReportDialogFragment.MyMoreClickListener
, FanLogClickListener
, FanLogRecommendClickListener
, ContentMoreModifyDialogFragment.MoreClickListener
, CenterContentDeleteDialogFragment.DeleteClickListener
, ContentMoreReportDialogFragment.MoreClickListener
, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener
, CenterUserBlockDialogFragment.UserBlockClickListener
, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
, CenterFanlogMonthDialogFragment.CalendarMonthClickListener
, ImageDownloadDialogFragment.ImageDownloadClickListener
, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener
, FanlogHighlightEventListener{

    lateinit var presenter: FanLogPresenter
    // Passed along to every screen this fragment starts.
    var unitId: Int = 0

    // These lateinit fields throw UninitializedPropertyAccessException if a click arrives before
    // they are assigned.
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private var fanLogMainDataList: ArrayList<FanLogMainData> = ArrayList()
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogMainAdapter: FanLogMainAdapter

    // Gates editing, writing on empty days, and the owner flag sent to analytics.
    private var isSelf: Boolean = false
    private var isHot: Boolean = false

    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private lateinit var profileBackground: ProfileBackground
    private lateinit var monthCalendar : Calendar
    private lateinit var info: Info
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile

    override fun fanLogProfileModifyClick(){
        // Only the owner can edit. The extra keys must match those read by ProfileModifyActivity.
        if(isSelf){
            val intent = Intent(mContext, ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile?.introduction)
            intent.putExtra("stanningDate", info.profile?.stanningDate)
            intent.putExtra("stanningAlbum", info.profile?.stanningAlbum)
            intent.putExtra("firstArtistId", info.profile?.firstArtistId)
            intent.putExtra("secondArtistId", info.profile?.secondArtistId)
            intent.putExtra("isPublic", info.profile.isPublic)
            intent.putExtra("frameId", userProfile?.frameId)
            intent.putExtra("profile", userProfile)
            intent.putExtra("unitId", unitId)

            startActivity(intent)
        }
    }

    override fun fanLogProfileFollowerStateClick(type: Int){
        val bundle = bundleOf("userProfile" to userProfile!!, "type" to type, "unitId" to unitId, "isHot" to isHot)
        startFanLogContain(bundle, R.id.fanlog_follow_state)
    }

    override fun fanLogProfileFollowerClick(){
        Dlog.e("dev 어우씨  = " +  info.isUserFollowing)
        info?.let {
            if(it.isUserFollowing){
                // 언팔로우 클릭
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow", "fanLog")
                presenter.unFollow(unitId, userProfile.userId)
            }
            else{
                // 팔로우 클릭
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow", "fanLog")
                presenter.follow(unitId, userProfile.userId)
                // Recommendations are requested only when followList is non-null and empty. A null
                // list gives a null size, which is not 0.
                if(info?.followList?.size == 0)
                    presenter.recommend(unitId, userProfile.userId, 0L)
            }
        }
    }

    override fun fanLogProfileShareClick(){
        fanLogMenuShareClick()
    }

    override fun fanLogProfileIntroClick(){
        // Only the owner with no introduction (null or empty) is sent to the editor, with focus on
        // the introduction field.
        if(info?.profile?.introduction.isNullOrEmpty() && isSelf){
            val intent = Intent(mContext, ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile?.introduction)
            intent.putExtra("isIntroductionFocus", true)
            intent.putExtra("frameId", userProfile?.frameId)
            intent.putExtra("profile",userProfile)
            intent.putExtra("unitId", unitId)

            startActivity(intent)
        }
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        // Calendar.add carries into the year, so December plus 1 gives January of the next year.
        monthCalendar.add(Calendar.MONTH, monthType)
        setFanLogChange()
    }

    // Moves the calendar to the month in monthCalendar. The day list is cleared and refilled in
    // place rather than replaced, because the adapter is notified afterwards and should see the
    // new days. If no type 7 row exists, the refresh starts at position 0.
    private fun setFanLogChange() {
        var arrowPosition = 0

        // position of the first item of type 7
        for(i in 0..fanLogMainDataList.size-1) {
            if (fanLogMainDataList[i].type == 7) {
                arrowPosition = i
                break
            }
        }

        fanLogDayList.clear()
        fanLogDayList.addAll(getFanLogDayList(monthCalendar))

        // Redraws four rows starting at the first type 7 row. The day list must already be rebuilt
        // at this point.
        fanLogMainAdapter.notifyItemRangeChanged(arrowPosition, 4)

        onFanLogs()
    }

    override fun fanLogCalendarDateItemClick() {
        // Calendar.MONTH is zero-based (January is 0), and it is passed on unchanged.
        val dialogFragment = CenterFanlogMonthDialogFragment.newInstance(this, monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH))
        dialogFragment.show(parentFragmentManager, "fanlog_month")
    }

    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        // Runs only on a real change, so tapping the current view type does nothing.
        if(fanLogCalendarTitle.viewType != viewType){
            setFirebaseAnalyticsByFanLogStyleButtonPressed(if(isSelf) 1 else 0, viewType, "fanLog")
            var position: Int = 0
            for(i in 0..fanLogMainDataList.size-1){
                if (fanLogMainDataList[i].type == 7){
                    position = i
                    break;
                }
            }

            // viewType is stored only when the type 7 row sits after index 0. The full rebuild
            // below runs either way.
            if (position > 0) {
                fanLogCalendarTitle.viewType = viewType
                fanLogMainAdapter.notifyItemChanged(position)
            }
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        // The filter is set before fanLogRealList is re-parsed.
        fanLogCalendarFilter.isKeep = isKeep
        fanLogParsing(fanLogRealList)
        setFirebaseAnalyticsByKeepFilterOptionChanged(if(isKeep) 400 else -1, if(isSelf) 1 else 0)
    }
    override fun fanLogCalendarSkinItemClick(where: String) {
        val intent = Intent(mContext, FanLogDisplaySettingActivity::class.java)
        intent.putExtra("skinId", fanLogSkinSourceData.skinId)
        intent.putExtra("templateId", fanLogSkinSourceData.templateId)
        intent.putExtra("where", where)
        intent.putExtra("unitId", unitId)

        startActivity(intent)
    }

    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        val model = fanLogDayList!![parentPosition].days[position]

        // On an empty day only the owner can act, by writing an entry dated that day. A day with
        // entries opens its detail list, carrying the day's millis and the current keep filter.
        if(model.fanLogList.size == 0){
            if(isSelf){
                val event = Calendar.getInstance()
                event.time = model.dayDate
                fanLogWrite(event)
            }
        }
        else{
            val event = Calendar.getInstance()
            event.time = model.dayDate
            val bundle = bundleOf(
                "timeInMillis"  to event.timeInMillis
                ,"userProfile"      to userProfile
                ,"isKeep"       to fanLogCalendarFilter.isKeep
                ,"unitId"       to unitId
                , "isHot" to isHot)
            startFanLogContain(bundle, R.id.fanlog_detail_list)
        }
    }


    // Does nothing during a block period. "where" is "floating" when isTab() is true. The draft
    // extra is added only when a draft is given.
    private fun fanLogWrite(fanLogTemporary: FanLogTemporary? = null){
        if(!isBlockPeriod()) {
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("where", if (isTab()) "floating" else "fanLog")
            if (fanLogTemporary != null)
                intent.putExtra("fanLogTemporary", fanLogTemporary)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    // Also skipped during a block period. This variant fixes the entry date, and "where" is always
    // "fanLog".
    private fun fanLogWrite(writeDate: Calendar){
        if(!isBlockPeriod()) {
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("timeInMillis", writeDate.timeInMillis)
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

}
