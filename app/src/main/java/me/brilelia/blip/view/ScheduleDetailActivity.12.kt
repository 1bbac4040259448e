package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.setFirebaseAnalyticsByShowFanLogsScheduleRelated
import me.brilelia.blip.util.setFirebaseAnalyticsByShowMoreFanLogButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.view.base.BaseActivityV2

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {

    lateinit var scheduleData: ScheduleData
    internal lateinit var presenter: ScheduleDetailPresenter

    private lateinit var contentMediaAdapter: ContentMediaAdapter
    private lateinit var contentTranslatePopularSchedule: ContentTranslate
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>
    private var isTranslatePopularScheduleSuccess = false
    private lateinit var req: FanLogWriteReq
    private lateinit var fanLogContentList: ArrayList<FanLogData>
    private lateinit var fanLogContentIdList: ArrayList<Long>
    internal var unitId: Int = 0
    private var isHot: Boolean = false
    private var isDetailMode = false

    private var method: String? = null


    override fun imageSaveCancelClick() {
        // The analytics location depends on whether this screen was in detail mode or media detail
        // mode.
        val where = if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail"
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            where,
            scheduleData.scheduleId,
            0,
            method
        )
    }

    override fun fanLogContentItemClick(contentId: Long) {
        // fanLogContentIdList must stay index-aligned with fanLogContentList. An id not found
        // gives -1, and the click is ignored.
        val index = fanLogContentIdList.indexOf(contentId)
        if (index != -1) {
            val selectedData = fanLogContentList[index]
            val intent = Intent(this, FanLogContainActivity::class.java)
            // This writes unitId into the list element itself, not a copy, so the stored item
            // keeps the change.
            selectedData.unitId = unitId

            val bundle = bundleOf(
                "data" to selectedData,
                "where" to "scheduleDetail",
                "isHot" to isHot,
            )
            // The detail arguments travel as one nested bundle under "data", and startDestination
            // picks the screen FanLogContainActivity opens on.
            intent.putExtra("data", bundle)
            intent.putExtra("startDestination", R.id.fanlog_detail)
            startActivity(intent)
        }
    }

    override fun fanLogContentMoreItemClick() {
        // 팬로그 콘텐츠 더 보기
        if (onActionCheck() == 4) {
            val intent = Intent(this, FanLogContainActivity::class.java)
            val bundle = bundleOf(
                "scheduleId" to scheduleData.scheduleId,
                "scheduleType" to scheduleData.typeId,
                "where" to "schedule",
                "unitId" to unitId,
                "isHot" to isHot
            )
            intent.putExtra("data", bundle)
            intent.putExtra("startDestination", R.id.fanlog_detail_list)
            startActivity(intent)
            setFirebaseAnalyticsByShowMoreFanLogButtonPressed("scheduleDetail")
        }

    }

    override fun fanLogContentWriteItemClick() {
        fanLogWriteMove()
    }

    override fun mainPopularScheduleItemTranslateClick(position: Int) {
        // Logs the action being taken: "original" when the row is currently translated,
        // "translate" otherwise.
        setFirebaseAnalyticsByTranslateButtonPressed(
            0,
            0,
            if (contentTranslatePopularSchedule.isTranslate) "original" else "translate",
            "fanLogScheduleRelated",
            0
        )

        if (contentTranslatePopularSchedule.isTranslate) {
            contentTranslatePopularSchedule.isTranslate = false
            contentMediaAdapter.notifyItemChanged(position)
        } else {
            // The first translation is kept, so later taps only flip isTranslate and redraw
            // without a new request; turning it off at 139 keeps that result too.
            if (isTranslatePopularScheduleSuccess) {
                contentTranslatePopularSchedule.isTranslate = true
                contentMediaAdapter.notifyItemChanged(position)
            } else {
                // The target language comes from Hawk under "translateLangCode", and is "en" when
                // nothing is stored.
                val targetLangCode = Hawk.get<String>("translateLangCode", "en")
                // This local req shadows the FanLogWriteReq field, which stays untouched.
                val req = TranslationReq(targetLangCode, arrayListOf())
                // Builds one request for the whole popular list, not only the tapped row. A
                // scheduleId already queued is skipped, so duplicate schedules are sent once: ids
                // 7, 9, 7 give two texts.
                for (index in 0 until popularScheduleDataList.size) {
                    val schedule = popularScheduleDataList[index]
                    var isExistTarget: TranslationText? = null
                    for (t in req.texts) {
                        if (t.contentId == schedule.scheduleId) {
                            isExistTarget = t
                            break
                        }
                    }

                    if (isExistTarget == null) {
                        req.texts.add(
                            TranslationText(
                                schedule.scheduleId,
                                schedule.title
                            )
                        )
                    }
                }

                // An empty popular list sends no request, and the row stays untranslated.
                if (req.texts.size > 0) {
                    presenter.contentTranslatePopularSchedule(
                        400,
                        req,
                        position
                    )
                }
            }
        }
    }

    override fun mainPopularScheduleItemClick(position: Int) {
        // 메인 팝슐 아이템 눌렀을 때 스케줄 상세화면으로 간다.
        if (popularScheduleDataList.size > position) {
            val selectedData = popularScheduleDataList[position]
            // This starts another ScheduleDetailActivity on top of this one, carrying the same
            // isHot and unitId.
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", selectedData)
            intent.putExtra("where", "scheduleDetail")
            intent.putExtra("isHot", isHot)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun mainPopularScheduleMoveItemClick(position: Int) {
        // move to scheduleId fanlog of selected position
        if (popularScheduleDataList.size > position) {
            val selectedData = popularScheduleDataList[position]
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", selectedData)
            intent.putExtra("where", "scheduleDetail")
            intent.putExtra("isHot", isHot)
            intent.putExtra("unitId", unitId)
            // This is the only difference from a plain item click: the new screen is told to move
            // to the fan log section.
            intent.putExtra("isMoveFanLog", true)
            startActivity(intent)
            setFirebaseAnalyticsByShowFanLogsScheduleRelated(selectedData.typeId, selectedData.scheduleId)
        }
    }

}
