package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Date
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
import me.brilelia.blip.eventbus.FanLogRefreshEvent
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
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.setCallThread
import me.brilelia.blip.util.setFirebaseAnalyticsByEnterThread
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

// Schedule detail screen: receives translated text, grill lists and fan log writes,
// and toggles the loading indicator.
class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>()
    , ScheduleDetailContract.View
    , ContentScheduleMoreReportDialogFragment.MoreClickListener
    , ScheduleAlarmClickListener
    , ContentMediaMessageClickListener
    , ContentMediaClickListener
    , CollectionImageFullClickListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener
    , FanLogContentClickListener
    , TodayMainPopularScheduleClickListener
    , HotContentClickListener
    , InviteInduceDialogFragment.InviteInduceClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , ShareCardResultListener
    , CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterFollowArtistDialogFragment.FollowArtistClickListener
    , ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener
    , AppShareDialogFragment.AppShareClickListener
    , CheeringBannerListener
{
    private var isTranslateSuccess = false
    private var isTranslatePopularScheduleSuccess = false
    private var isTranslateHotSuccess = false

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslatePopularSchedule: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    private lateinit var contentMediaAdapter: ContentMediaAdapter
    private lateinit var contentMediaMessage: ContentMediaMessage
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>

    lateinit var scheduleData: ScheduleData
    // unitId also forms the suffix of the Hawk key used in grillListNext.
    var unitId = 0

    override fun grillInitNext(data: GrillData) {
        // Loading is hidden before branching, so it clears whether the grill has ended or is
        // opened.
        loading(false)

        getGrillParsing(data)

        // A null endDate means the grill never ends. Only a date strictly before now blocks entry.
        if (data.endDate != null && data.endDate!! < Date()){
            onToastCustom(getString(R.string.str_grill_comment_end))
        }else{
            val intent = Intent(this, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            val id = data.id
            // A null type is reported to analytics as "none" so the event still carries a type.
            val type = data.type ?: "none"
            setFirebaseAnalyticsByEnterThread(id, type, "scheduleDetail")
            startActivity(intent)
        }
    }

    override fun grillListNext(data: ArrayList<GrillData>) {
        // The key is suffixed with unitId, so grill lists for different units are stored
        // separately.
        Hawk.put("grillDataList" + unitId, data)

        // hawk 데이터 저장 후 스레드 처리
        setCallThread(unitId)
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        var pos = 0

        // The translations arrive in request order: schedule title, then the media message, then
        // each non-empty text ("T") and button ("B") item in content order. Each use advances pos,
        // so this order must match how the request was built.
        if (dataList.size > 0){
            scheduleData.titleTranslate = dataList[pos]

            ++pos
        }

        // The title always takes index 0 when the list is non-empty, so a size above 1 guarantees
        // index 1 exists for the message. An empty message skips it without advancing pos.
        if (dataList.size > 1){
            if ((contentMediaMessage.message ?: "").isNotEmpty()){
                contentMediaMessage.messageTranslate = dataList[pos]

                ++pos
            }
        }

        if (scheduleData.contents != null){
            for (i in 0 until scheduleData.contents!!.size){
                val item = scheduleData.contents!![i]

                if (item.type == "T"){
                    val msg = item.item as ContentMediaText

                    // The size check stops at the end of the list when fewer translations come
                    // back. Later items keep no translation instead of throwing.
                    if (msg.text.isNotEmpty() && dataList.size > pos){
                        msg.textTranslate = dataList[pos]

                        ++pos
                    }
                }

                if (item.type == "B"){
                    val msg = item.item as ContentMediaButton

                    if ((msg.title ?: "").isNotEmpty() && dataList.size > pos){
                        msg.titleTranslate = dataList[pos]

                        ++pos
                    }
                }
            }
        }

        // This is set even when dataList is empty. The screen then shows the translated state with
        // the untranslated text.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        contentMediaAdapter.notifyDataSetChanged()

        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    override fun contentTranslatePopularScheduleNext(dataList: ArrayList<TranslationText>, position: Int) {
        loading(false)

        for (i in 0 until dataList.size){
            val contentId = dataList[i].contentId
            val translateText = dataList[i].text

            // Empty texts are skipped so an existing title is not blanked. When several schedules
            // share the same scheduleId, find updates only the first one.
            if (translateText.isNotEmpty()){
                val findData = popularScheduleDataList.find {
                    it.scheduleId == contentId
                }

                findData?.titleTranslate = translateText
            }
        }

        isTranslatePopularScheduleSuccess = true
        contentTranslatePopularSchedule.isTranslate = true
        // Only the row at position is redrawn; the other rows keep their old binding until they
        // rebind.
        contentMediaAdapter.notifyItemChanged(position)
    }

    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)

        // An empty list leaves isTranslateHotSuccess and contentTranslateHot unchanged, so the hot
        // section stays untranslated.
        if (dataList.size > 0){
            for (data in dataList){
                // namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when(data.namespace){
                    100 -> {
                        val contentId = data.contentId
                        // The returned index is used as-is. The entry there must be an ArchiveData
                        // wrapping CollectionsData, or the cast throws ClassCastException.
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "collection")
                        val collection = (hotContentData.contentList[archiveIndex] as ArchiveData).item as CollectionsData

                        Dlog.e("data: $collection")

                        collection.titleTranslate = data.text
                    }

                    200 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "topic")
                        val topic = (hotContentData.contentList[archiveIndex] as ArchiveData).item as TopicsData

                        Dlog.e("data: $topic")

                        // Only topic types 10, 20 and 21 take a translation; any other type
                        // silently drops it.
                        when(topic.type){
                            10 -> {
                                val item = topic.item as TopicAOrB

                                item.titleTranslate = data.text
                            }

                            20 -> {
                                val item = topic.item as TopicPoll

                                item.titleTranslate = data.text
                            }

                            21 -> {
                                val item = topic.item as TopicTalk

                                item.titleTranslate = data.text
                            }
                        }
                    }

                    300 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "radar")
                        val radars = (hotContentData.contentList[archiveIndex] as ArchiveData).item as RadarsData

                        Dlog.e("data: $radars")

                        val title = radars.title
                        val content = radars.content

                        // A radar gets a single translation. It goes to the title when the title
                        // is present, otherwise to the content. If both are empty, the text is
                        // discarded.
                        if (title.isNotEmpty()){
                            radars.titleTranslate = data.text
                        }else if (content.isNotEmpty()){
                            radars.contentTranslate = data.text
                        }
                    }

                    // For fan logs, the translated text replaces the contents, since there is no
                    // title field here.
                    700 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                        val fanLog = (hotContentData.contentList[archiveIndex] as ArchiveData).item as FanLogData

                        Dlog.e("data: $fanLog")

                        fanLog.contentsTranslate = data.text
                    }
                }
            }

            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
        }
    }

    override fun writeNext(data: FanLogData) {
        Dlog.e("data: $data")

        loading(false)

        // Only an id above 0 counts as a successful write. Otherwise the loading indicator is
        // hidden with no refresh and no dialog.
        if (data.id > 0){
            // 팬로그가 작성 됨으로 인해 팬로그 리스트를 새로고침 한다.
            EventBus.getDefault().post(FanLogRefreshEvent())

            // The refresh event is posted first, then the parsed data is handed to the keep
            // dialog.
            getFanLogParsing(data)

            val dialogFragment = ScheduleFanLogKeepDialogFragment.newInstance(data, this)
            dialogFragment.show(supportFragmentManager, "fanlog_keep")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }
}
