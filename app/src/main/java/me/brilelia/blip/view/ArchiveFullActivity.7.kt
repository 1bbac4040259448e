package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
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
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateArtistTriviaButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateChitchatButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateCollectionButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopicButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Serves as the view for the archive-full, timeline and daily-schedule contracts and as the click
 * target for list items and the write and draft dialogs it opens.
 */
class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener,
    TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, TimeLineFanlogListener, FanLogRecommendClickListener,
    TimelineContract.View, TodayMainScheduleClickListener, DailyScheduleContract.View {

    var unitId = 0
    private var isHot = false
    private lateinit var profile: Profile
    lateinit var presenter: ArchiveFullPresenter
    /**
     * Must stay index-aligned with archiveIdList: handlers find an id's index there and read the
     * same index here.
     */
    private lateinit var archiveList: ArrayList<ArchiveData>
    /**
     * Handlers use indexOf, so if an id appeared twice only the first entry would be updated or
     * opened.
     */
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    lateinit var archiveTypeIdList: ArrayList<Int>

    companion object

    /**
     * An id not in archiveIdList is ignored. The item at the matching index must be a TriviaData,
     * or the cast throws.
     */
    override fun triviaItemMarkClick(triviaId: Long, isMark: Boolean, where: String) { // Trivia (Artist Trivia) 고정
        val archiveDataIndex = archiveIdList.indexOf(triviaId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as TriviaData
            Dlog.e("data: $archiveData")

            // The local pin state is set and redrawn before the presenter call, so the row
            // reflects the tap at once. The branch below reads this new value.
            archiveData.myPinState = if (isMark) 1 else 0
            // adapter positions are offset by 2 from the list index
            archiveFullMainAdapter.notifyItemChanged(archiveDataIndex + 2)

            if (archiveData.myPinState == 1) {
                presenter.contentMark(unitId, triviaId, archiveData.category)
                setFirebaseAnalyticsByArchive(800, -1, -1, archiveData.id, "archive", "list",
                    triviaType = archiveData.category)
            } else {
                presenter.contentMarkCancel(unitId, triviaId, archiveData.category)
                setFirebaseAnalyticsByArchive(800, -1, -1, archiveData.id, "unarchive", "list",
                    triviaType = archiveData.category)
            }
        }
    }

    override fun chitchatItemClick(chitchatId: Long) {
        val archiveDataIndex = archiveIdList.indexOf(chitchatId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as ChitchatData
            Dlog.e("data: $archiveData")

            val intent = Intent(this, ChitchatDetailActivity::class.java)
            intent.putExtra("data", archiveData)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun chitchatItemMarkClick(chitchatId: Long, isMark: Boolean) {
        val archiveDataIndex = archiveIdList.indexOf(chitchatId)

        if (archiveDataIndex != -1) {
            val archiveData = archiveList[archiveDataIndex].item as ChitchatData
            Dlog.e("data: $archiveData")

            archiveData.myPinState = if (isMark) 1 else 0
            // Same offset as above: list index 0 is redrawn at adapter position 2.
            archiveFullMainAdapter.notifyItemChanged(archiveDataIndex + 2)

            if (archiveData.myPinState == 1) {
                presenter.contentMark(unitId, chitchatId, "chitchat")
                setFirebaseAnalyticsByArchive(500, -1, -1, archiveData.chitchatId, "archive", "list")
            } else {
                presenter.contentMarkCancel(unitId, chitchatId, "chitchat")
                setFirebaseAnalyticsByArchive(500, -1, -1, archiveData.chitchatId, "unarchive", "list")
            }
        }
    }

    override fun writeItemClick() {
        // Only the first type id decides which write flow opens. An empty list throws here, and an
        // id not listed below does nothing.
        when (archiveTypeIdList[0]) {
            100 -> {
                setFirebaseAnalyticsByCreateCollectionButtonPressed("allCollections")

                // Draft key layout is "<kind>_<unitId>_<userId>". For example, unitId 5 and userId
                // 12 give "collectionTemporary_5_12". A stored draft makes the user choose between
                // resuming and discarding it first.
                if (Hawk.get<CollectionTemporary>("collectionTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this, 100)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    collectionWrite(3)
            }
            200 -> {
                setFirebaseAnalyticsByCreateTopicButtonPressed("allTopics")
                val dialog = TopicWriteDialogFragment.newInstance(this@ArchiveFullActivity)
                dialog.show(supportFragmentManager, "topic_write")
            }
            500 -> {
                setFirebaseAnalyticsByCreateChitchatButtonPressed("allChitchats")

                // When this returns true, the community-end dialog replaces the write screen, and
                // nothing is started.
                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, ChitchatWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
            }
            700 -> {
                val intent = Intent(this@ArchiveFullActivity, FanLogWriteActivity::class.java)
                intent.putExtra("where", "floating")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
            800 -> {
                setFirebaseAnalyticsByCreateArtistTriviaButtonPressed("allArtistTrivias")

                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, TriviaWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("unitId", unitId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Subtypes 10 and 20 check for a saved draft under their own key. 21 only checks the
     * community-end popup. Any other value is ignored.
     */
    override fun writeClick(contentSubType: Int) {
        when (contentSubType) {
            10 -> {
                if (Hawk.get<TopicAOrBTemporary>("topicAOrBTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArchiveFullActivity, contentSubType)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    topicAOrBWrite()
            }
            20 -> {
                if (Hawk.get<TopicPollTemporary>("topicPollTemporary" + "_" + unitId + "_" + profile.userId) != null) {
                    val dialog = CenterContentTemporaryConfirmDialogFragment.newInstance(this@ArchiveFullActivity, contentSubType)
                    dialog.show(supportFragmentManager, "temporary_confirm")
                } else
                    topicPollWrite()
            }
            21 -> {
                if (isCommunityEndPopupShow()) {
                    val dialog = CenterCommunityEndDialogFragment.newInstance(this@ArchiveFullActivity)
                    dialog.show(supportFragmentManager, "community_end")
                } else {
                    val intent = Intent(this@ArchiveFullActivity, TopicTalkWriteActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("dataType", 21)
                    startActivity(intent)
                }
            }
        }
    }

    override fun popupMoveClick() {
        presenter.notice(223L)
    }

    /**
     * The draft is resumed only when temporaryType is "temporary" and the draft is still stored.
     * Otherwise the key is deleted before a fresh write starts, so the next write prompt sees no
     * draft.
     */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        when (contentType) {
            10 -> {
                val topicAOrBTemporary = Hawk.get<TopicAOrBTemporary>(
                    "topicAOrBTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && topicAOrBTemporary != null)
                    topicAOrBWrite(topicAOrBTemporary)
                else {
                    Hawk.delete("topicAOrBTemporary" + "_" + unitId + "_" + profile.userId)
                    topicAOrBWrite()
                }
            }
            20 -> {
                val topicPollTemporary = Hawk.get<TopicPollTemporary>(
                    "topicPollTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && topicPollTemporary != null)
                    topicPollWrite(topicPollTemporary)
                else {
                    Hawk.delete("topicPollTemporary" + "_" + unitId + "_" + profile.userId)
                    topicPollWrite()
                }
            }
            100 -> {
                val collectionTemporary = Hawk.get<CollectionTemporary>(
                    "collectionTemporary" + "_" + unitId + "_" + profile.userId
                )
                if (temporaryType == "temporary" && collectionTemporary != null)
                    // type "10" gives 3 media images; any other type gives 1.
                    collectionWrite(if (type == "10")  3 else 1, collectionTemporary)
                else {
                    Hawk.delete("collectionTemporary" + "_" + unitId + "_" + profile.userId)
                    collectionWrite(if (type == "10") 3 else 1)
                }
            }
        }
    }

    /**
     * The draft extra is added only when present, so a fresh write receives no
     * "collectionTemporary" extra at all.
     */
    private fun collectionWrite(mediaImageCount: Int, collectionTemporary: CollectionTemporary? = null) {
        val intent = Intent(this@ArchiveFullActivity, CollectionWriteActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("mediaImageCount", mediaImageCount)

        if (collectionTemporary != null)
            intent.putExtra("collectionTemporary", collectionTemporary)

        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Same layout as collectionWrite: "type" is "1", and the draft extra is present only when
     * resuming.
     */
    private fun topicAOrBWrite(topicAOrBTemporary: TopicAOrBTemporary? = null) {
        val intent = Intent(this@ArchiveFullActivity, TopicAOrBWriteActivity::class.java)
        intent.putExtra("type", "1")

        if (topicAOrBTemporary != null)
            intent.putExtra("topicAOrBTemporary", topicAOrBTemporary)

        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

}
