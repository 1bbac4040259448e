package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.util.Calendar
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
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Handles the hot content translation toggle, the share, login, follow and fan log
// actions, and the radar removal event.
class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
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
    var unitId: Int = 0
    private lateinit var contentMediaAdapter: ContentMediaAdapter
    lateinit var presenter: ScheduleDetailPresenter

    private lateinit var contentTranslateHot: ContentTranslate
    private var isHot = false
    /**
     * This list runs parallel to hotContentData.contentList, index for index. Removals must hit
     * both lists at the same index to keep them aligned.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * The analytics label names the state being switched to, so it is read before the flag flips:
     * "translate" when the list is currently original, "original" otherwise.
     */
    override fun hotContentItemTranslateClick(position: Int) {
        var target = "original"
        if (!contentTranslateHot.isTranslate) {
            target = "translate"
        }
        setFirebaseAnalyticsByTranslateButtonPressed(type = target, where = "hotContents")
        // The first switch to translated sends a request. After a translation has succeeded, later
        // switches only flip the flag and notify the adapter.
        if (!contentTranslateHot.isTranslate) {
            if (!isTranslateHotSuccess) {
                val list = arrayListOf<CollectionsData>()
                val list1 = arrayListOf<TopicsData>()
                val list2 = arrayListOf<RadarsData>()
                val list3 = arrayListOf<FanLogData>()
                // Items are grouped by type code: 100 collections, 200 topics, 300 radars, 700 fan
                // logs. Any other code is left out of the request. Each cast depends on the code
                // matching the item's class, and a mismatch throws ClassCastException.
                hotContentData.contentList.forEach {
                    when (it.type) {
                        100 -> {
                            list.add(it.item as CollectionsData)
                        }

                        200 -> {
                            list1.add(it.item as TopicsData)
                        }

                        300 -> {
                            list2.add(it.item as RadarsData)
                        }

                        700 -> {
                            list3.add(it.item as FanLogData)
                        }
                    }
                }
                val listReqCommon = arrayListOf<TranslationCommon>()
                if (list.size > 0) {
                    // Every group uses the stored "translateLangCode" as its target language,
                    // falling back to "en" when none is saved.
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    list.forEach {
                        reqData.texts.add(TranslationText(it.collectionId, it.title))
                    }
                    listReqCommon.add(TranslationCommon(100, reqData))
                }
                if (list1.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    list1.forEach {
                        var id = 0L
                        var title = ""
                        // Topics carry their id and title in one of three subtypes: 10, 20 or 21.
                        // A topic of any other subtype is still added, with id 0 and an empty
                        // title.
                        when (it.type) {
                            10 -> {
                                val item = it.item as TopicAOrB
                                id = item.topicId
                                title = item.title
                            }

                            20 -> {
                                val item = it.item as TopicPoll
                                id = item.topicId
                                title = item.title
                            }

                            21 -> {
                                val item = it.item as TopicTalk
                                id = item.topicId
                                title = item.title
                            }
                        }
                        reqData.texts.add(TranslationText(id, title))
                    }
                    listReqCommon.add(TranslationCommon(200, reqData))
                }
                if (list2.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    list2.forEach {
                        // A radar's title takes precedence over its content. A radar with neither
                        // is skipped, but the 300 group is still added even if that leaves it with
                        // no texts.
                        if (it.title.length > 0) {
                            reqData.texts.add(TranslationText(it.contentId, it.title))
                        } else if (it.content.length > 0) {
                            reqData.texts.add(TranslationText(it.contentId, it.content))
                        }
                    }
                    listReqCommon.add(TranslationCommon(300, reqData))
                }
                if (list3.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    list3.forEach {
                        // Null fan log contents count as empty and are skipped. The 700 group is
                        // only added when at least one text remains.
                        val text = it.contents ?: ""
                        if (text.length > 0) {
                            reqData.texts.add(TranslationText(it.id, text))
                        }
                    }
                    if (reqData.texts.size > 0) {
                        listReqCommon.add(TranslationCommon(700, reqData))
                    }
                }
                // When nothing is eligible, no request is made and the flag stays unchanged.
                if (listReqCommon.size > 0) {
                    presenter.contentTranslateCommon(listReqCommon)
                }
            } else {
                contentTranslateHot.isTranslate = true
                contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
            }
        } else {
            contentTranslateHot.isTranslate = false
            contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
        }
    }

    private lateinit var req: FanLogWriteReq
    override fun clickLike(id: Int, isLike: Boolean) {
        getPlayPresenter().setCheeringLike(unitId, id, isLike)
    }

    override fun moveWeb() {
        setFirebaseAnalyticsSingleString("PAGE_CheerBoard", "from", "PAGE_ScheduleDetail")
        val intent = Intent(this, InWebActivity::class.java)
        intent.putExtra("url", getString(R.string.url_play_system_cheering))
        intent.putExtra("where", "playBook")
        intent.putExtra("isFullWebView", true)
        startActivity(intent)
    }

    /**
     * The receiver unregisters itself on its first broadcast, so each registration handles exactly
     * one chooser result.
     */
    var appShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            unregisterReceiver(this)
        }
    }
    /**
     * This action must match the action of the broadcast Intent wrapped in the PendingIntent, or
     * the chooser's callback never reaches appShareReceiver.
     */
    private val intentFilterShare = IntentFilter("com.my.app.CHOOSER_ACTION1018")
    private lateinit var profile: Profile
    private var isTranslateHotSuccess: Boolean = false
    private lateinit var hotContentData: HotContentData

    override fun induceConfirmClick() {
        val intentInvite = Intent(this, InviteActivity::class.java)
        startActivity(intentInvite)
    }

    override fun confirmClick(startTime: String, isCheck: Boolean) {
        if (isCheck) {
            // The start time is stored per user under "blockStartTime" plus the user id. When the
            // box is unchecked, only a toast is shown and nothing is stored.
            Hawk.put("blockStartTime" + profile.userId, startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // When there is no image uri, nothing opens.
        if (data.uri != null) {
            val shareCardIntent = Intent(this, ShareCardShareActivity::class.java)
            shareCardIntent.putExtra("shareCardData", data)
            shareCardIntent.putExtra("where", "button")
            startActivity(shareCardIntent)
        }
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        // The deepLinkUri argument is not used. The link is rebuilt from this screen's ids, e.g.
        // unitId 3 and scheduleId 57 give "<scheme>://schedule?unitId=3&id=57".
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://" + "schedule" + "?unitId=" + unitId + "&id=" + scheduleData.scheduleId)
        startActivity(intent)
    }

    override fun followClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://" + "schedule" + "?unitId=" + unitId + "&id=" + scheduleData.scheduleId)
        startActivity(intent)
    }

    override fun fanLogKeepFilterItemClick(type: String, fanLogData: FanLogData?) {
        // Null data and any type other than "alarm" or "keep" are ignored.
        if (fanLogData != null) {
            if (type == "alarm") {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", fanLogData)
                intent.putExtra("where", "scheduleFanLogKeep")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            } else if (type == "keep") {
                val displayDate = fanLogData.displayDate
                // The keep screen needs a date. A fan log with no displayDate opens nothing.
                if (displayDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = displayDate
                    val intent = Intent(this, ScheduleFanLogKeepActivity::class.java)
                    intent.putExtra("userProfile", profile)
                    intent.putExtra("where", "scheduleFanLogKeep")
                    intent.putExtra("date", calendar)
                    intent.putExtra("unitId", unitId)
                    intent.putExtra("isHot", isHot)
                    startActivity(intent)
                }
            }
        }
    }

    override fun appShareConfirmClick() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_app_share_url_schedule))

        val context = this

        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT reuses any pending intent with the same request code
        // and action, replacing its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1018,  // 임의의 요청 코드
            Intent("com.my.app.CHOOSER_ACTION1018"),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        startActivity(
            Intent.createChooser(
                intent,
                "Blip",
                pendingIntent.intentSender
            )
        )
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which is how the
        // PendingIntent above is sent. Registration happens after the chooser starts, and the
        // receiver removes itself once the result arrives.
        ContextCompat.registerReceiver(context, appShareReceiver, intentFilterShare, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: " + event)
        val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
        // getArchiveIndex returns -1 when the radar is not among the hot contents, and then
        // nothing changes.
        if (index != -1) {
            hotContentData.contentList.removeAt(index)
            hotContentIdList.removeAt(index)
            contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
        }
    }

}
