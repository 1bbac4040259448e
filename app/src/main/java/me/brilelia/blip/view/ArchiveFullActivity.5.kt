package me.brilelia.blip.view

import android.content.Intent
import android.content.BroadcastReceiver
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveEmptyTitle
import me.brilelia.blip.model.ArchiveFilter
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.archiveGroupItemClickFunc
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>()
    , ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener
    , TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener
    , ArchiveEmptyClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener
    , TopicWriteDialogFragment.WriteClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener
    , CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener
    , TimeLineFanlogListener, FanLogRecommendClickListener, TimelineContract.View
    , TodayMainScheduleClickListener, DailyScheduleContract.View {

    lateinit var presenter: ArchiveFullPresenter
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    private lateinit var archiveTypeIdList: ArrayList<Int>
    private lateinit var archiveList: ArrayList<ArchiveData>
    private lateinit var archiveLayoutManager: StaggeredGridLayoutManager
    private var isHot = false
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveEmptyTitle: ArchiveEmptyTitle
    private lateinit var archiveGroupList: ArrayList<ArchiveFilter>
    private var nextPath = ""
    private var isApiFirst = false
    private lateinit var where: String

    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    lateinit var shareReceiver: BroadcastReceiver

    // content translate contract
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String) {
        loading(false)

        for (data in dataList) {
            // An entry with empty text changes nothing, so that item keeps its untranslated state.
            if (data.text.isNotEmpty()) {
                val contentId = data.contentId

                // archiveIdList and archiveList are parallel lists, so an id's index in one is the
                // index of its item in the other. An id not found gives -1 and is skipped.
                val pos = archiveIdList.indexOf(contentId)
                if (pos != -1) {
                    val whereData = archiveList.get(pos)
                    if (whereData.item is RadarsData) {
                        val radarData = whereData.item as RadarsData

                        val title = radarData.title
                        val content = radarData.content

                        // The title takes the translation when it has text. The content gets it
                        // only when the title is empty. If both are empty, no text is stored, but
                        // the item is still flagged as translated below.
                        if (title.isNotEmpty()) {
                            radarData.titleTranslate = data.text
                        } else if (content.isNotEmpty()) {
                            radarData.contentTranslate = data.text
                        }

                        radarData.translateSuccess = true
                        radarData.translate = true
                        radarData.translateCode = langCode

                        // Adapter rows run two ahead of archiveList, so list index 3 is redrawn at
                        // adapter position 5.
                        archiveFullMainAdapter.notifyItemChanged(pos + 2)
                    }
                }
            }
        }
    }

    // notice contract
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)

        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // error impl
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        // These codes send the user back to the splash screen and close every activity in the
        // task.
        when (data.code) {
            401
                , 465
                , 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    override fun crash() {
        loading(false)

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))

        // first data fetch
        if (isApiFirst) onApiFirst()
    }

    override fun archiveGroupItemClick(position: Int) {
        // A false result means the selection did not change, so the listener, filter title and
        // reload all stay as they were.
        if (!archiveGroupItemClickFunc(position, archiveGroupList, archiveTypeIdList)) {
            return
        }

        // load more listener remove and add
        binding.rvMain.clearOnScrollListeners()

        // The old scroll listeners were just cleared, so each group switch leaves exactly one
        // load-more listener attached.
        binding.rvMain.addOnScrollListener(object : RecyclerViewLoadMoreListener(archiveLayoutManager, 3) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // An empty nextPath means there is no further page to request.
                if (nextPath.isNotEmpty()) {
                    val result = where == "archive"

                    if (result) {
                        presenter.pinsLoadMore(nextPath)
                    } else {
                        // Reads the first type id, so archiveTypeIdList must not be empty when
                        // this branch runs.
                        presenter.contentsLoadMore(nextPath, archiveTypeIdList[0])
                    }
                }
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)

                val offset = view.computeVerticalScrollOffset()
                // The header divider shows only once the list has scrolled away from the very top.
                binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        presenterCall()

        // The first checked group names the empty-state title. If none is checked, the previous
        // title stays.
        for (data in archiveGroupList) {
            if (data.isCheck) {
                archiveEmptyTitle.title = data.name
                break
            }
        }

        // Row 0 holds the filter header that shows the empty-state title.
        archiveFullMainAdapter.notifyItemChanged(0)
        archiveFullMainAdapter.onNotifyArchiveGroup()
    }

    override fun collectionItemClick(collectionId: Long, where: String) {
        val pos = archiveIdList.indexOf(collectionId)

        if (pos == -1) return

        // Throws if the item at this index is not a collection.
        val data = archiveList[pos].item as CollectionsData

        Dlog.e("data: ${data.toString()}")

        val intent = Intent(this, CollectionDetailActivity::class.java)
        // unitId is set on the item before it goes into the intent, so the detail screen receives
        // it.
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("where", "archive")
        intent.putExtra("isHot", isHot)
        startActivity(intent)

        setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, collectionId, "archive")
    }

    override fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String) {
        val pos = archiveIdList.indexOf(collectionId)

        if (pos == -1) return

        val data = archiveList[pos].item as CollectionsData

        Dlog.e("data: ${data.toString()}")

        // The mark state is changed and redrawn before the request is sent, so the icon flips at
        // once. 1 means marked and 0 means unmarked.
        data.myPinState = if (isMark) 1 else 0

        archiveFullMainAdapter.notifyItemChanged(pos + 2)

        if (data.myPinState == 1) {
            presenter.contentMark(unitId, collectionId, "collection")
            setFirebaseAnalyticsByArchive(100, -1, -1, data.collectionId, "archive", "list")
        } else {
            presenter.contentMarkCancel(unitId, collectionId, "collection")
            setFirebaseAnalyticsByArchive(100, -1, -1, data.collectionId, "unarchive", "list")
        }
    }

    override fun topicItemClick(topicId: Long, where: String) {
        val pos = archiveIdList.indexOf(topicId)

        if (pos == -1) return

        val data = archiveList[pos].item as TopicsData

        Dlog.e("data: ${data.toString()}")

        var subType = ""
        lateinit var intent: Intent

        // Only types 10, 20 and 21 assign intent, and the lines after this branch need one of
        // them.
        if (data.type == 10) {
            intent = Intent(this, TopicAOrBDetailActivity::class.java)

            val data = data.item as TopicAOrB
            data.unitId = unitId
            intent.putExtra("data", data)
        } else if (data.type == 20) {
            intent = Intent(this, TopicPollDetailActivity::class.java)

            val data = data.item as TopicPoll
            data.unitId = unitId
            intent.putExtra("data", data)
        } else if (data.type == 21) {
            intent = Intent(this, TopicTalkDetailActivity::class.java)

            val talk = data.item as TopicTalk
            talk.unitId = unitId
            intent.putExtra("data", talk)
            intent.putExtra("dataType", data.type)

            val talkData = getTalkType((data.item as TopicTalk).subtype)
            subType = talkData.type
        }

        // "type" carries the caller's where argument, while "where" is always "archive".
        intent.putExtra("type", where)
        intent.putExtra("where", "archive")
        intent.putExtra("isHot", isHot)
        startActivity(intent)

        // subType is set only for talk topics; every other type reports "none".
        setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, topicId, "archive", if (subType.isEmpty()) "none" else subType)
    }

}
