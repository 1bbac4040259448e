package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import me.brilelia.blip.model.ChallengeDay
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.DailySchedulePresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag.LinkType

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener, TopicClickListener,
    RadarClickListener, ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,  TopicWriteDialogFragment.WriteClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener, CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
        DailyScheduleContract.View,TimeLineFanlogListener, TimelineContract.View, FanLogRecommendClickListener, TodayMainScheduleClickListener {
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    private lateinit var archiveList: ArrayList<ArchiveData>
    private lateinit var schedulePresnter: DailySchedulePresenter
    lateinit var timeLinePresenter: TimelinePresenter
    var unitId = 0
    var where = ""
    /**
     * This action string must stay identical to the one in the PendingIntent built in onShare, or
     * the chooser callback never reaches shareReceiver.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1022")
    private var shareReceiver: BroadcastReceiver? = null

    //fanlog click override start
    override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
        val data = fanLogData.scheduleData
        // Entries without schedule data ignore the tap.
        if (data != null) {
            timeLinePresenter.schedule(unitId, data.scheduleId)
        }
    }

    override fun fanLogListviewItemClick(fanLogData: FanLogData) {
        val intent = Intent(this, FanLogContainActivity::class.java)
        val bun = bundleOf("data" to fanLogData, "where" to "fanLogFeed")
        intent.putExtra("data", bun)
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun fanLogProfileClick(fanLogData: FanLogData) {
        val author = fanLogData.author
        if (author != null) {
            profileItemClick(author)
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        // Official authors open NoticeActivity, and blocked authors only get a toast. Everyone
        // else opens the profile, with an empty where defaulting to "fanLogFeed".
        if (author.isOfficial == true) {
            startActivity(Intent(this, NoticeActivity::class.java))
        } else {
            if (author.isBlocked != true) {
                val bun = bundleOf("where" to where.ifEmpty { "fanLogFeed" }, "userProfile" to author)
                val intent = Intent(this, FanLogContainActivity::class.java)
                intent.putExtra("data", bun)
                startActivity(intent)
            } else {
                this.onToastCustom(this.getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    /**
     * Decrements the header count by one. Text that does not parse counts as 0. Visibility is
     * decided from the value before the decrement, so "3" becomes "2" and stays visible, and "0"
     * becomes "-1" and stays visible.
     */
    private fun setHeaderCount() {
        val headerCnt = binding.tvHeaderCount.text.toString().toIntOrNull() ?: 0
        binding.tvHeaderCount.text = (headerCnt - 1).toString()
        binding.tvHeaderCount.visibility = when(headerCnt > -1) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
        val find = archiveList.indexOfFirst {
            val data = it.item as FanLogData
            data.id == fanLogData.id
        }
        // The local list is updated and redrawn before the server call is made, so the change
        // shows immediately.
        if (find > -1) {
            (archiveList[find].item as? FanLogData)?.let {
                it.myLikeState = if (isLike) 1 else 0
                // The new count comes from the passed fanLogData, not the stored list item. For
                // example, a likeCount of 5 becomes 6 on like and 4 on unlike.
                it.likeCount = if (isLike) fanLogData.likeCount.plus(1) else fanLogData.likeCount.minus(1)
            }
            archiveFullMainAdapter.notifyDataSetChanged()
        }

        if (isLike) {
            timeLinePresenter.contentLike(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1, "like", "fanLogFeed")
        } else {
            // In the "like" listing, an unliked entry no longer belongs, so it is dropped. The
            // header count is decremented even when the entry was not found in the list.
            if (where == "like") {
                if (find > -1) {
                    this.archiveList.removeAt(find)
                    archiveFullMainAdapter.notifyDataSetChanged()
                }
                setHeaderCount()
            }
            timeLinePresenter.contentLikeCancel(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1, "unlike", "fanLogFeed")
        }
    }

    override fun fanLogLikeUserClick(fanLogData: FanLogData) {
        val intent = Intent(this, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", fanLogData)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "like")
        intent.putExtra("where", "fanLogFeed")
        startActivity(intent)
    }

    override fun fanLogCommentClick(fanLogData: FanLogData) {
        val intent = Intent(this, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", fanLogData)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "comment")
        intent.putExtra("where", "fanLogFeed")
        startActivity(intent)
    }

    override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
        if (fanLogData.author != null) {
            // Analytics are recorded only when an author is present, under the "fanLogRecent"
            // source.
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (isFollow) "follow" else "unfollow", "fanLogRecent")
            fanLogData.author?.let {
                userFollowProcess(it, isFollow, fanLogData.id)
            }
        }
    }

    override fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String?, linkType: LinkType?) {
        when(linkType) {
            LinkType.WEB_URL -> {
                // Empty or null link text ignores the tap for both web links and hashtags.
                when(linkText.isNullOrEmpty()){
                    false -> {
                        val intent = Intent(this, InWebActivity::class.java)
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
            LinkType.HASHTAG ->{
                when(linkText.isNullOrEmpty()){
                    false -> {
                        val intent = Intent(this, SearchActivity::class.java)
                        intent.putExtra("namespace", 700)
                        intent.putExtra("keyword", linkText)
                        startActivity(intent)
                        setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                    }
                    true -> {}
                }
            }
            // A tap outside any link opens the fan log detail, the same as
            // fanLogListviewItemClick. A null linkType falls to the empty else branch.
            LinkType.NONE ->{
                val intent = Intent(this, FanLogContainActivity::class.java)
                val bun = bundleOf("data" to fanLogData, "where" to "fanLogFeed")
                intent.putExtra("data", bun)
                intent.putExtra("startDestination", R.id.fanlog_detail)
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    override fun fanlogShared(contentId: Long) {
        timeLinePresenter.shareUrl(unitId, 700, contentId) {
            // A missing url is passed on as empty, and onShare turns that into an error toast.
            onShare(it.url ?: "")
        }
    }

    private fun onShare(url: String) {
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)

            // Request code 1022 and the action must match intentFilter. FLAG_IMMUTABLE is required
            // for PendingIntents from Android 12 (S) on, and FLAG_UPDATE_CURRENT reuses the same
            // PendingIntent across shares.
            val pendingIntent = PendingIntent.getBroadcast(this, 1022, Intent("com.my.app.CHOOSER_ACTION1022"),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

            startActivity(Intent.createChooser(intent, "Blip", pendingIntent.intentSender))

            // The receiver is registered after the chooser opens and is not exported, so only
            // broadcasts from this app reach it.
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // An empty url, including a null url from shareUrl, shows an error instead of opening
            // the chooser.
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    //playbook
    private fun openQuest(activity: ArchiveFullActivity, quest: Quest){
        val intent = Intent(activity, InWebActivity::class.java)
        // The web page address is carried in the quest link's "url" query parameter. If that
        // parameter is absent, an empty url is sent.
        val link = Uri.parse(quest.link).getQueryParameter("url")
        intent.putExtra("url", link ?: "")
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", activity.unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)
        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)
        var isChallengeWriteBtn = false
        // Challenge extras are added only when a challenge exists. isWriteChallenge is true only
        // if the days list has an entry for the current day and that entry is open.
        if(quest.challenge != null){
            // the day entry matching the challenge's current day
            val currentChallengeDay: ChallengeDay? = quest.challenge?.days?.firstOrNull {
                it.day == quest.challenge?.day
            }
            isChallengeWriteBtn = currentChallengeDay?.isOpen ?: false
            intent.putExtra("challenge", quest.challenge)
            intent.putExtra("isWriteChallenge", isChallengeWriteBtn)
        }
        activity.startActivity(intent)
    }

    override fun challengeTitleClick(id: Int) {
        // When the quest list has not been loaded yet, it is fetched first and the lookup runs in
        // the callback. An id with no matching quest does nothing.
        if(BaseApplication.instance.isEmptyQuestList) {
            getPlayPresenter().getQuestList(unitId) {
                val quest = BaseApplication.instance.getChallengeTargetQuest(id)
                if(quest!=null) {
                    openQuest(this, quest)
                }
            }
        }else{
            val quest = BaseApplication.instance.getChallengeTargetQuest(id)
            if(quest!=null) {
                openQuest(this, quest)
            }
        }
    }
    //playbook end

    override fun mainScheduleItemClick(id: Long, position: Int, parentPosition: Int) {
        // The schedule is found by id, so position and parentPosition are not used.
        val dataIndex = archiveList.indexOfFirst {
            val data = it.item as ScheduleData
            data.scheduleId == id
        }
        if (dataIndex > -1) {
            val models = archiveList[dataIndex].item as ScheduleData
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", models)
            intent.putExtra("where", "dailySchedules")
            startActivity(intent)
        }
    }

    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {
        schedulePresnter.setLike(isLike, unitId, scheduleId)
    }
}
