package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import java.util.Collections
import java.util.Date
import java.util.Random
import me.brilelia.blip.R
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
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFanLogsImageOnlyParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Detail screen for one schedule. Presenter callbacks fill the fan log, popular schedule and hot
 * content lists, and open detail screens for the content picked here.
 */
class ScheduleDetailActivity :
    BaseActivityV2<ActivityScheduleDetailBinding>(),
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
    CenterUserBlockDialogFragment.UserBlockClickListener, // 사용자 차단
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener
{
    lateinit var scheduleData: ScheduleData
    private var shareUrl: String? = null // 공유 URL

    // 인기션덜
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>

    // 인기콘텐츠
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    // 팬로그
    private var unitId: Int = 0
    private lateinit var fanLogContentIdList: ArrayList<Long>
    private lateinit var fanLogContentList: ArrayList<FanLogData>

    private var isHot: Boolean = false // 인기콘텐츠 유무

    // 그릴 댓글 상세 화면 실행
    private val scheduleDetailGrillDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }



    // 팬로그 기초
    override fun fanLogInitNext(dataList: ArrayList<FanLogData>) {
        fanLogContentList.clear()
        fanLogContentIdList.clear()
        // Both lists are cleared first so each call rebuilds them from scratch. The id list is
        // handed to the parser already empty.
        val data = getFanLogsImageOnlyParsing(dataList, fanLogContentIdList)
        for ((index, item) in data.dataList.withIndex()) {
            // Keeps at most 9 image fan logs. Indices 0 to 8 are added, and the id at the same
            // index is added with each item so the two lists stay aligned.
            if (index == 9) break
            fanLogContentList.add(item)
            fanLogContentIdList.add(data.idList[index])
        }

    }

    // 인기 션덜
    override fun popularSchedulesNext(dataList: ArrayList<ScheduleData>) {
        // 현재하는 션덜 제거
        val iterator = dataList.iterator()
        // Takes the schedule on screen out of the candidates, so it is never suggested as its own
        // "popular" pick. This changes the caller's list.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (scheduleData.scheduleId == item.scheduleId) {
                iterator.remove()
            }
        }

        // Cleared before the size check, so if nothing is left after removal, no popular schedule
        // is shown.
        popularScheduleDataList.clear()

        // 현재 보려는 션덜 제외시키고 나머지 가운데 한개만 랜덤으로 보여줌
        if (dataList.size > 0) {
            // The size check above keeps nextInt's bound positive; nextInt(0) would throw.
            val schedule = dataList[Random().nextInt(dataList.size)]
            getScheduleParsing(schedule, scheduleTagId)
            val fanLogAuthorList = arrayListOf<Profile>()
            schedule.fanLogs?.let { list ->
                list.map {
                    getFanLogParsing(it)
                    it.author?.let { author ->
                        fanLogAuthorList.add(author)
                    }
                }
            }
            // Collects the authors of the schedule's fan logs that have one. With no fanLogs, the
            // list is set to empty rather than left null.
            schedule.fanLogAuthorList = fanLogAuthorList
            popularScheduleDataList.addAll(arrayListOf(schedule))
        }
    }

    // 인기 컨텐츠(카드별)
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val collectionDataList = arrayListOf<CollectionsData>()
        val readDataList = arrayListOf<TopicsData>()
        val radarDataList = arrayListOf<RadarsData>()
        val fanLogDataList = arrayListOf<FanLogData>()

        getHotContentsParsing(
            dataList,
            0,
            0,
            collectionDataList,
            readDataList,
            radarDataList,
            fanLogDataList
        )

        // Each source is shuffled so that taking from the front gives a random pick rather than
        // the server's order.
        Collections.shuffle(collectionDataList)
        Collections.shuffle(readDataList)
        Collections.shuffle(radarDataList)
        Collections.shuffle(fanLogDataList)

        // The card holds at most 1 collection, 1 topic, 3 fan logs and 3 radars, so up to 8 items.
        // Any missing type is skipped.
        if (collectionDataList.isNotEmpty()) {
            hotContentData.contentList.add(
                ArchiveData(
                    100, // 콜렉션
                    collectionDataList[0]
                )
            )
        }

        if (readDataList.isNotEmpty()) {
            hotContentData.contentList.add(
                ArchiveData(
                    200, // 토픽
                    readDataList[0]
                )
            )
        }

        if (fanLogDataList.isNotEmpty()) {
            for ((index, item) in fanLogDataList.withIndex()) {
                if (index == 3) break
                hotContentData.contentList.add(
                    ArchiveData(
                        700, // 팬로그
                        item
                    )
                )
            }
        }

        if (radarDataList.isNotEmpty()) {
            for ((index, item) in radarDataList.withIndex()) {
                if (index == 3) break
                hotContentData.contentList.add(
                    ArchiveData(
                        300, // 레이더
                        item
                    )
                )
            }
        }

        // Shuffled again so the types are mixed instead of always grouped in insertion order. The
        // ids are derived afterwards so they follow the final order.
        hotContentData.contentList.shuffle()
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
    }

    // 공유 URL
    override fun shareUrlNext(data: ShareData) {

        // A null or empty URL leaves any earlier shareUrl in place, so a bad response does not
        // wipe a usable link.
        val safeValue = data.url ?: ""
        if (safeValue.isNotEmpty()) {
            shareUrl = safeValue
        }
    }

    // 레이더 상세
    override fun radarNext(data: RadarsData) {
        // Each callback turns off the loading state before it leaves for the next screen.
        loading(false)
        getRadarParsing(data)
        val intent = Intent(this, RadarDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 토픽 상세
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        // data.type must be 10, 20 or 21. For any other value intent stays unassigned, and reading
        // it below throws. data.item must match the cast for its type, or the cast throws.
        lateinit var intent: Intent
        when (data.type) {
            10 -> {  // 토픽 A or B
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicAOrB).apply {
                        // unitId is set on the item before it is put in the intent, so the next
                        // screen gets this screen's unit.
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            20 -> {     // 토픽 투표
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicPoll).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            21 -> {     // 토픽 토크
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicTalk).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                    // Only the talk screen gets the type as a separate extra.
                    putExtra("dataType", data.type)
                }
            }
        }
        intent.putExtra("isHot", isHot)

        startActivity(intent)
    }

    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        // Same routing as topicNext: the type must be 10, 20 or 21, and the item must match its
        // cast.
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicAOrB).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicPoll).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicTalk).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                    putExtra("dataType", data.type)
                }
            }
        }
        intent.putExtra("isHot", isHot)

        startActivity(intent)
    }

    // 콜렉션 상세
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 잡담 상세
    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // 팬로그 상세
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(this, FanLogContainActivity::class.java)
        data.unitId = unitId
        // Unlike the other screens, the fan log container gets its data and isHot packed in one
        // bundle under "data". startDestination picks the fan log detail page.
        intent.putExtra("data", bundleOf("data" to data, "isHot" to isHot))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    // 션덜 상세
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, scheduleTagId)
        // Opens a new instance of this same activity for the other schedule. unitId goes as its
        // own extra because it is not set on the schedule data.
        val intent = Intent(this, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    // 공지사항 상세
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // 트리비아 상세
    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(this, TriviaDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("isHot", isHot)
        }
        startActivity(intent)
    }

    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        // A comment board whose end date has passed only shows a toast. A null end date counts as
        // still open.
        if (data.endDate != null && data.endDate!! < Date()) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(this, GrillCommentDetailActivity::class.java).apply {
                putExtra("data", data)
            }
            scheduleDetailGrillDetailActivityLauncher.launch(intent)
        }
    }

}
