package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import org.greenrobot.eventbus.EventBus

/**
 * Main screen. onNotificationData turns a notification's action type and params into a screen
 * launch, a presenter lookup or a toast.
 */
class MainActivity : BaseActivityV2<ActivityMainBinding>(),
    MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    /**
     * This is the default unit used by openThreadDetail and by the quest list fetch for
     * openFanLogPost.
     */
    var unitId = 1

    companion object

    /**
     * Each known type needs certain params, and missing ones mark the notification unprocessed.
     * Unknown types fall to else. See the check at the end for which toast is shown.
     */
    private fun onNotificationData(data: NotificationsData) {
        Dlog.e("data: ${data}")
        // Starts true, and each branch clears it when required params are missing. Branches that
        // never clear it count as handled even if they open nothing.
        var isProcessed = true
        var processed = ""
        val action = data.data?.action
        val actionType = action?.type
        // When action is non-null but its type is null, the inner run yields null, so the elvis at
        // the end still marks the notification unprocessed. Because processed stays empty in that
        // case, the generic alarm message is shown rather than the deep-link-not-found one.
        action?.run action@{
            actionType?.run t@{
                when (this) {
                    "openNoticeDetail" -> {
                        val noticeId = this@action.params?.noticeId
                        if (noticeId != null) {
                            notificationPresenter.notice(noticeId)
                        } else {
                            isProcessed = false
                        }
                    }
                    "openArtistBoard" -> {
                        this@action.params?.run {
                            startActivity(
                                Intent(this@MainActivity, ArtistboardActivity::class.java).apply {
                                    // Every missing id becomes 0. collectionId uses 0L so that the
                                    // extra is stored as a Long like the others expect.
                                    putExtra("unitId", this@run.unitId ?: 0)
                                    putExtra("artistId", this@run.artistId ?: 0)
                                    putExtra("focus", this@run.focus ?: 0)
                                    putExtra("collectionId", this@run.collectionId ?: 0L)
                                    putExtra("where", "alarm")
                                }
                            )
                        } ?: run { isProcessed = false }
                    }
                    "openTrivia" -> {
                        // The run is called on the nullable category without a safe call. A null
                        // category reaches the else branch and is reported as unprocessed.
                        this@action.params?.category.run c@{
                            when (this@c) {
                                "quotation", "tmi" -> {
                                    // This activity is finished before the tab events are posted,
                                    // so the events are not delivered to it.
                                    finish()
                                    EventBus.getDefault().post(MainNaviMenuEvent(1))
                                    EventBus.getDefault().post(ArtistTabChangeEvent(2))
                                }
                                else -> isProcessed = false
                            }
                        }
                    }
                    "openTriviaDetail" -> {
                        val unitId = this@action.params?.unitId
                        val triviaId = this@action.params?.triviaId
                        // Both ids are required. The same pattern applies to the fanLog, schedule,
                        // radar, collection, chitchat and topic detail branches.
                        if (unitId != null && triviaId != null) {
                            notificationPresenter.trivia(unitId, triviaId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openFanLogDetail" -> {
                        val unitId = this@action.params?.unitId
                        val fanLogId = this@action.params?.fanLogId
                        if (unitId != null && fanLogId != null) {
                            notificationPresenter.fanLog(
                                unitId, fanLogId, "detail"
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openChatActionDetail", "openChatDetail" -> {
                        // A null params opens nothing, and isProcessed stays true, so no toast is
                        // shown. A missing messageId is sent as 0.
                        this@action.params?.run { openChatList(this.chatId, this.messageId ?: 0) }
                    }
                    "openFanLog" -> {
                        val userId = this@action.params?.userId
                        if (userId != null) {
                            // The user id and the origin are wrapped in a Bundle under "data"
                            // rather than passed as separate extras.
                            val data = bundleOf("userId" to userId, "where" to "notification")
                            startActivity(
                                Intent(this@MainActivity, FanLogContainActivity::class.java).apply {
                                    putExtra("data", data)
                                }
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openWebView" -> {
                        this@action.params?.run {
                            // The action is unprocessed when either params or its url is null.
                            this@run.url?.let {
                                getDeepLinkType(it, this@MainActivity).run lit@{
                                    // Result code 54007 keeps the URL in the in-app web view. Any
                                    // other result relaunches SplashActivity with the parsed uri
                                    // as its data.
                                    if (this.resultCode == 54007) {
                                        startActivity(
                                            Intent(this@MainActivity, InWebActivity::class.java).apply {
                                                putExtra("url", it)
                                                putExtra("isMobile", this@run.isMobile)
                                            }
                                        )
                                    } else {
                                        startActivity(
                                            Intent(this@MainActivity, SplashActivity::class.java).apply splash@{
                                                this@splash.data = this@lit.uri
                                            }
                                        )
                                    }
                                }
                            } ?: run { isProcessed = false }
                        } ?: run { isProcessed = false }
                    }
                    "openInvitation" -> {
                        // Inside the invite-friend time range the newer invite screen opens.
                        // Outside it, InviteActivity opens. Both receive the same extras.
                        if (isInviteFriendStartTimeAndEndTimeRange()) {
                            startActivity(
                                Intent(this@MainActivity, InviteFriendActivity::class.java).apply {
                                    putExtra("inviteFocus", true)
                                    putExtra("where", "notification")
                                }
                            )
                        } else {
                            startActivity(
                                Intent(this@MainActivity, InviteActivity::class.java).apply {
                                    putExtra("inviteFocus", true)
                                    putExtra("where", "notification")
                                }
                            )
                        }
                    }
                    "openThreadDetail" -> {
                        // The thread lookup always uses the activity's unitId field, which starts
                        // at 1. Any unitId in the params is ignored.
                        val unitId = this@MainActivity.unitId
                        this@action.params?.threadId?.let { threadId ->
                            notificationPresenter.grill(unitId, threadId)
                        } ?: run { isProcessed = false }
                    }
                    "showToast" -> {
                        val params = this@action.params
                        if (params != null) {
                            // When params is present but message is null, nothing is shown and the
                            // action still counts as processed.
                            params.message?.let { onToastCustom(it) }
                        } else {
                            isProcessed = false
                        }
                    }
                    "openMissionDetail" -> {
                        // The scope is created on the spot and not tied to the activity lifecycle.
                        // The Deferred is discarded, so nothing cancels or awaits the delayed
                        // call.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(200)
                            withContext(Dispatchers.Main) { showMissionDetail(this@MainActivity, data) }
                        }
                    }
                    "openInnerWebView" -> {
                        startActivity(
                            Intent(this@MainActivity, InWebActivity::class.java).apply {
                                // The url is forwarded as given, with no null check, unlike
                                // openWebView.
                                putExtra("url", this@action.params?.url)
                                putExtra("where", "playBook")
                                putExtra("isFullWebView", true)
                            }
                        )
                    }
                    "openScheduleDetail" -> {
                        val unitId = this@action.params?.unitId
                        val scheduleId = this@action.params?.scheduleId
                        if (unitId != null && scheduleId != null) {
                            notificationPresenter.schedule(unitId, scheduleId)
                        } else {
                            isProcessed = false
                        }
                    }
                    "openDailyRadarContents" -> {
                        startActivity(
                            Intent(this@MainActivity, DailyTrendActivity::class.java)
                        )
                    }
                    "openDailySchedules" -> {
                        startActivity(
                            Intent(this@MainActivity, DailyScheduleActivity::class.java).apply {
                                putExtra("dailyScheduleType", this@action.params?.dailyScheduleType)
                                // The notification's regTime is passed along with the schedule
                                // type.
                                putExtra("regTime", data.regTime)
                            }
                        )
                    }
                    "openRadarListByKeyword" -> {
                        val keywordId = this@action.params?.keywordId
                        val keyword = this@action.params?.keyword
                        // A missing count becomes 0. Only keywordId and keyword are required to
                        // open the keyword list.
                        val keywordCount = this@action.params?.keywordCount ?: 0L
                        if (keywordId != null && keyword != null) {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    RadarKeywordActivity::class.java
                                ).apply {
                                    putExtra(
                                        "data",
                                        Keyword(keywordId, 0, keyword, keywordCount)
                                    )
                                }
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openRadarDetail" -> {
                        val unitId = this@action.params?.unitId
                        val contentId = this@action.params?.contentId
                        if (unitId != null && contentId != null) {
                            notificationPresenter.radar(
                                unitId, contentId
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openUserBadge" -> {
                        // The same pattern as openMissionDetail is used here: a 200 ms delay, then
                        // the call on the main thread from an unowned scope.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(200)
                            withContext(Dispatchers.Main) { showUserBadge(this@MainActivity) }
                        }
                    }
                    "openBadgeDetail" -> {
                        this@action.params?.run b@{
                            val unitId = this@b.unitId
                            val badgeType = this@b.badgeType
                            if (unitId != null && badgeType != null) {
                                // A missing artistId, ruleId, siteId or targetId becomes 0. Only
                                // unitId and badgeType are required.
                                val artistId = this@b.artistId ?: 0
                                val ruleId = this@b.ruleId ?: 0L
                                val siteId = this@b.siteId ?: 0L
                                val targetId = this@b.targetId ?: 0
                                // Without a positive ruleId nothing is shown. With one, a positive
                                // artistId selects the member badge lookup, and otherwise the unit
                                // badge lookup is used.
                                if (ruleId > 0) {
                                    if (artistId > 0)
                                        notificationPresenter.badgeMember(
                                                unitId, artistId, ruleId,
                                                siteId, badgeType, targetId
                                            )
                                    else
                                        notificationPresenter.badgeUnit(
                                            unitId, ruleId,
                                            siteId, badgeType, targetId
                                        )
                                } else {
                                    isProcessed = false
                                }
                            } else {
                                isProcessed = false
                            }
                        } ?: run { isProcessed = false }
                    }
                    "openLabMVMilestones" -> {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                MusicVideoFullActivity::class.java
                            ).apply music@{
                                this@action.params?.run {
                                    val siteSongId = this.siteSongId
                                    // A positive siteSongId wins over songId. If neither is
                                    // positive, or params is null, the screen still opens with no
                                    // song extra.
                                    if (siteSongId != null && siteSongId > 0) {
                                        this@music.putExtra("siteSongId", siteSongId)
                                    } else {
                                        val songId = this.songId
                                        if (songId != null && songId > 0) {
                                            this@music.putExtra("songId", songId)
                                        }
                                    }
                                }
                            }
                        )
                    }
                    "openLabMusicRanking" -> {
                        this@action.params?.run {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    LaboratoryActivity::class.java
                                ).apply {
                                    // Both ids are narrowed to Int, and a missing one is sent as
                                    // 0. A null params marks the action unprocessed.
                                    putExtra("sourceId", this@run.sourceId?.toInt() ?: 0)
                                    putExtra("songId", this@run.songId?.toInt() ?: 0)
                                }
                            )
                        } ?: run { isProcessed = false }
                    }
                    "openCollectionDetail" -> {
                        val unitId = this@action.params?.unitId
                        val collectionId = this@action.params?.collectionId
                        if (unitId != null && collectionId != null) {
                            notificationPresenter.collection(unitId, collectionId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openChitchatDetail" -> {
                        val unitId = this@action.params?.unitId
                        val chitchatId = this@action.params?.chitchatId
                        if (unitId != null && chitchatId != null) {
                            notificationPresenter.chitchat(unitId, chitchatId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openCommentDetail" -> {
                        // Only the first positive id is used, checked in this order: collection,
                        // topic, trivia, chitchat, fanLog. For example, with collectionId 0 and
                        // topicId 12, topic(unitId, 12, "comment") is called. A null unitId, or no
                        // positive id, counts as unprocessed.
                        this@action.params?.run s@{
                            val unitId = this@s.unitId
                            if (unitId != null) {
                                if ((this@s.collectionId ?: 0) > 0) {
                                    notificationPresenter.collection(
                                        unitId, this@s.collectionId ?: 0, "comment"
                                    )
                                } else {
                                    if ((this@s.topicId ?: 0) > 0) {
                                        notificationPresenter.topic(
                                            unitId, this@s.topicId ?: 0, "comment"
                                        )
                                    } else {
                                        if ((this@s.triviaId ?: 0) > 0) {
                                            notificationPresenter.trivia(
                                                unitId, this@s.triviaId ?: 0, "comment"
                                            )
                                        } else {
                                            if ((this@s.chitchatId ?: 0) > 0) {
                                                notificationPresenter.chitchat(
                                                    unitId, this@s.chitchatId ?: 0, "comment"
                                                )
                                            } else {
                                                if ((this@s.fanLogId ?: 0) > 0) {
                                                    notificationPresenter.fanLog(
                                                        unitId, this@s.fanLogId ?: 0, "comment"
                                                    )
                                                } else {
                                                    isProcessed = false
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                isProcessed = false
                            }
                        } ?: run { isProcessed = false }
                    }
                    "openTopicDetail" -> {
                        val unitId = this@action.params?.unitId
                        val topicId = this@action.params?.topicId
                        if (unitId != null && topicId != null) {
                            notificationPresenter.topic(unitId, topicId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openFanLogPost" -> {
                        // Opens the write screen only while the requested challenge day is still open.
                        fun checkChallenge(activity: MainActivity, intent: Intent, challengeId: Int?, challengeDay: Int, questModel: Quest?) {
                            // A null quest, or no day equal to challengeDay, counts as closed.
                            // Because challengeDay defaults to -1, a notification without a day
                            // gets the already-completed toast.
                            val isOpened = questModel?.challenge?.days?.firstOrNull { it.day == challengeDay }?.isOpen ?: false
                            if (isOpened) {
                                intent.putExtra("challengeId", challengeId)
                                activity.startActivity(intent)
                            } else {
                                activity.onNewToastCustom(activity.getString(R.string.challenge_already_completed_toast))
                            }
                        }

                        // The write screen is started right away. showFanLogPost still runs 300 ms
                        // later on the main thread whatever the challenge check decides.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(300)
                            withContext(Dispatchers.Main) { showFanLogPost(this@MainActivity) }
                        }
                        val intent = Intent(this@MainActivity, FanLogWriteActivity::class.java)
                        val challengeId = this@action.params?.challengeId
                        val challengeDay = this@action.params?.challengeDay ?: -1
                        if (challengeId != null) {
                            // If the quest cache is empty, it is filled first, and the check then
                            // runs in the callback. Otherwise the check runs at once against the
                            // cached quest.
                            if (BaseApplication.instance.isEmptyQuestList()) {
                                // This uses the activity's unitId field, not a unitId from the
                                // notification params.
                                playBookPresenter.getQuestList(unitId) {
                                    checkChallenge(
                                        this@MainActivity, intent, challengeId, challengeDay,
                                        BaseApplication.instance.getChallengeTargetQuest(challengeId)
                                    )
                                }
                            } else {
                                checkChallenge(
                                    this@MainActivity, intent, challengeId, challengeDay,
                                    BaseApplication.instance.getChallengeTargetQuest(challengeId)
                                )
                            }
                        } else {
                            startActivity(intent)
                        }
                    }
                    else -> isProcessed = false
                }
                // Records the type string for every non-null type, including ones that fell to
                // else. The final toast uses it to tell a bad or unknown action from a missing
                // one.
                processed = this
            }
        } ?: run { isProcessed = false }
        // Unhandled notifications get one toast. If a type was recognised, or was unknown and fell
        // to else, processed holds that type string and the deep-link-not-found message is shown.
        // If action or its type was missing, processed is still empty and the alarm confirm
        // message is shown.
        if (!isProcessed) {
            if (processed.isNotEmpty())
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            else
                onToastCustom(getString(R.string.str_alarm_confirm_message))
        }
    }

}
