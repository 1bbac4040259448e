package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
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
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener,
    TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener, TopicWriteDialogFragment.WriteClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    TimeLineFanlogListener, FanLogRecommendClickListener, TimelineContract.View, TodayMainScheduleClickListener,
    DailyScheduleContract.View {

    lateinit var presenter: ArchiveFullPresenter

    private var unitId: Int = 0

    private lateinit var unitArtist: UnitArtist

    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter

    /**
     * Parallel to archiveList: the index of an id here is used directly as the index into
     * archiveList, so both lists must keep the same order and length. With duplicate ids, indexOf
     * picks the first.
     */
    private lateinit var archiveIdList: ArrayList<Long>
    private var isHot : Boolean = false
    private lateinit var archiveList: ArrayList<ArchiveData>

    private var shareContentId = 0L
    private var shareSourceId: Int = 0

    //토픽
    override fun topicItemMarkClick(topicId: Long, isMark: Boolean, where: String) {
        val position : Int
        // Inside apply, `this` is the Int from indexOf, not the activity. An id not in the list
        // gives -1, and the click is then ignored without any feedback.
        archiveIdList.indexOf(topicId).apply {
            position = this
            if (position != -1) {
                // The cast throws ClassCastException if the row at this index is not a topic. The
                // same applies to the RadarsData and TriviaData casts in the other handlers.
                val data = archiveList[position].item as TopicsData
                Dlog.e("data: $data")

                var item = ""
                // Type 10 holds TopicAOrB and 20 holds TopicPoll. Every other type is treated as
                // TopicTalk, so an unexpected type fails the cast at runtime.
                when (data.type) {
                    10 -> {
                        (data.item as TopicAOrB).myPinState =
                            if (isMark) 1 else 0
                    }
                    20 -> {
                        (data.item as TopicPoll).myPinState =
                            if (isMark) 1 else 0
                    }
                    else -> {
                        // Only talk topics get a subtype label. The analytics calls below send
                        // "none" when it stays empty.
                        item = getTalkType((data.item as TopicTalk).subtype).type

                        (data.item as TopicTalk).myPinState =
                            if (isMark) 1 else 0
                    }
                }
                // Adapter rows sit two places after their list index: list item 0 is adapter row
                // 2, item 5 is row 7. Every notifyItemChanged in this class adds the same 2.
                archiveFullMainAdapter.notifyItemChanged(position + (2))

                if (isMark) {
                    presenter.contentMark(unitId, topicId, "topic")

                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "archive",
                        "list",
                        if (item.isNotEmpty()) item else "none"
                    )
                } else {
                    presenter.contentMarkCancel(unitId, topicId, "topic")

                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "unarchive",
                        "list",
                        if (item.isNotEmpty()) item else "none"
                    )
                }
            }
        }
    }

    //레이더
    override fun radarItemClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, RadarDetailActivity::class.java)
                // Writes the unit id into the list item itself before it is put in the intent, so
                // the stored item changes as well.
                data.unitId = unitId

                intent.putExtra("data", data)
                intent.putExtra("where",  "archive")                 // 자세히보기 - 출처
                intent.putExtra("isHot", isHot)

                startActivity(intent)

                setFirebaseAnalyticsByShowRadarDetail(
                    unitArtist.artistId,
                    unitArtist.name,
                    data.source,
                    data.contentId,
                    "archive"
                )
            }
        }
    }

    override fun radarItemMarkClick(contentId: Long, isMark: Boolean) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")
                data.myPinState =
                    if (isMark) 1 else 0

                // The count is changed locally before the presenter call, so the row updates at
                // once. Unpinning an item whose count is already 0 shows -1.
                data.pinCount =
                    if (isMark) data.pinCount + 1 else data.pinCount - 1

                archiveFullMainAdapter.notifyItemChanged(position + (2))

                // myPinState was just set from isMark, so this branch always follows isMark.
                if (data.myPinState == 1) {
                    this@ArchiveFullActivity.presenter.contentMark(unitId, data.contentId, "radar")

                    setFirebaseAnalyticsByArchive(
                        300,
                        -1,
                        data.source,
                        data.contentId,
                        "archive",
                        "list"
                    )
                } else {
                    this@ArchiveFullActivity.presenter.contentMarkCancel(unitId, data.contentId, "radar")

                    setFirebaseAnalyticsByArchive(
                        300,
                        -1,
                        data.source,
                        data.contentId,
                        "unarchive",
                        "list"
                    )
                }
            }
        }
    }

    // 콘텐츠 더보기 클릭
    override fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean) {
        // The activity passes itself as the dialog's click listener, so the dialog's actions come
        // back to the more*Click methods below.
        RadarContentMoreDialogFragment
            .newInstance(contentId, isMark, isTranslate, this)
            .show(supportFragmentManager, "radar_content_more")
    }

    override fun radarTranslateItemClick(contentId: Long) {

        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                // Logged before the state flips. A currently translated item is therefore recorded
                // as a switch back to "original".
                setFirebaseAnalyticsByTranslateButtonPressed(data.contentId, translateContent = if (data.isTranslate) "original" else "translate", type = "archive")
                // First case: a translated item switches back to its original text without a
                // request.
                if (data.isTranslate) {
                    data.isTranslate = false
                    archiveFullMainAdapter.notifyItemChanged(position + (2))
                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    archiveFullMainAdapter.notifyItemChanged(position + (2))
                } else {
                    // Falls back to "en" when no language has been saved.
                    val targetLanguage: String = Hawk.get("translateLangCode", "en")           //  언어의 code
                    val translationReq = TranslationReq(targetLanguage, arrayListOf())         //  번역 base
                    val title = data.title
                    val content = data.content

                    // Only one text is sent. The title wins when it is non-empty, and the content
                    // is used only when the title is empty. If both are empty, no request is made.
                    if(title.length > 0) {
                        val translation = TranslationText(contentId, title)
                        translationReq.texts.add(translation)
                    } else if(content.length > 0) {
                        val translation = TranslationText(contentId, content)
                        translationReq.texts.add(translation)
                    }
                    if (translationReq.texts.size > 0) {
                        presenter.contentTranslate(
                            300,
                            translationReq
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog's translate action follows the same three-way toggle as the inline button.
     */
    override fun moreTranslateClick(contentId: Long) {
        radarTranslateItemClick(contentId)
    }

    override fun moreShareClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                // These are only stored here. They are not passed to shareUrl.
                shareContentId = data.contentId
                shareSourceId = data.source
                presenter.shareUrl(
                    unitId,
                    300,
                    contentId
                )
            }
        }
    }

    override fun moreSaveClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                // Acts only on an unpinned item; saving an already pinned one does nothing. The
                // flag is set locally, and pinCount and the presenter are left untouched.
                if (data.myPinState == 0) {
                    //데이터 셋업
                    data.myPinState = 1
                    archiveFullMainAdapter.notifyItemChanged(position + (2))

                    // Sends the updated item to other listeners first, then asks for a pin
                    // refresh.
                    EventBus.getDefault().post(RadarDetailEvent(archiveList[position].item as RadarsData, "radar"))
                    //아카이브 탭에 리프레쉬 날리기
                    EventBus.getDefault().post(PinRefreshEvent())
                }
            }
        }
    }

    override fun moreReportClick(contentId: Long) {
        val position : Int
        archiveIdList.indexOf(contentId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, ReportActivity::class.java)
                intent.putExtra("id", data.contentId)
                intent.putExtra("type", "radar")
                intent.putExtra("contentSourceId", data.source)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    //트리비아
    override fun triviaItemClick(triviaId: Long, where: String) {
        val position : Int
        archiveIdList.indexOf(triviaId).apply {
            position = this
            if (position != -1) {
                val data = archiveList[position].item as TriviaData
                Dlog.e("data: $data")

                val intent = Intent(this@ArchiveFullActivity, TriviaDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", "archive")
                intent.putExtra("unitId", unitId)

                startActivity(intent)

                setFirebaseAnalyticsByShowArtistTriviaDetail(
                    unitArtist.artistId,
                    unitArtist.name,
                    data.id,
                    data.category,
                    "archive"
                )
            }
        }
    }
}
