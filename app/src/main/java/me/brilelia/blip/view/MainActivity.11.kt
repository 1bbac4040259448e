package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import java.util.Date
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
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.MainNotificationModelState
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByEnterThread
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowChitchatDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2

class MainActivity : BaseActivityV2<ActivityMainBinding>(), MainContract.View, UnitChoiceBottomDialogFragment.UnitChoiceClickListener
    , WelcomeDialogFragment.WelcomeClickListener, CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener
    , CenterWelcomePopupDialogFragment.WelcomePopupClickListener
    , MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener
    , CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener
    , GuideTypeDialogFragment.GuideTypeFilterClickListener
    , CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    private lateinit var unitArtist: UnitArtist
    private val alarmGrillDetailActivityLauncher: ActivityResultLauncher<Intent>

    // Reacts to notification states and opens the matching detail screen.
    private fun setNotificationObserve() {
        // Bound to the activity lifecycle, so states are delivered only while the activity is
        // started and the observer is dropped on destroy.
        getNotificationPresenter().notificationLivedata.observe(this) {
            when(it) {
                is MainNotificationModelState.Loading -> loading(true)
                is MainNotificationModelState.Result -> {
                    // Loading is cleared before any branch runs, so an early return below never
                    // leaves the spinner showing.
                    loading(false)
                    when(it.type) {
                        "openThreadDetail" -> {
                            // Each type string must match the class of the payload; a mismatched
                            // pair fails this cast.
                            val data = it.data as GrillData
                            data.getGrillParsing()
                            // A null end date compares as null, not true, so the thread opens;
                            // only an end date already past blocks it.
                            if (data.endDate?.before(Date()) == true) {
                                onToastCustom(getString(R.string.str_grill_comment_end))
                                // Leaves only this observer call: no screen opens and no analytics
                                // event is logged.
                                return@observe
                            }
                            val intent = Intent(this, GrillCommentDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                            // The thread screen is the only one started through the result
                            // launcher; the other screens are fire-and-forget.
                            alarmGrillDetailActivityLauncher.launch(intent)
                            // A missing thread type is logged as "none".
                            data.id.setFirebaseAnalyticsByEnterThread(data.type ?: "none", "notification")
                        }
                        "openNoticeDetail" -> {
                            val data = it.data as NoticesData
                            data.getNoticeParsing()
                            val intent = Intent(this, NoticeDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                        }
                        "openRadarDetail" -> {
                            val data = it.data as RadarsData
                            data.getRadarParsing()
                            val intent = Intent(this, RadarDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                            // Reads the lateinit unitArtist, so it must be assigned before a
                            // radar, collection, trivia, chitchat or topic result arrives.
                            unitArtist.artistId.setFirebaseAnalyticsByShowRadarDetail(unitArtist.name, data.source, data.contentId, "notification")
                        }
                        "openScheduleDetail" -> {
                            val data = it.data as ScheduleData
                            loading(false)
                            // The tag id is fetched first because the schedule parser takes it as
                            // an argument.
                            val tagId = getScheduleTagId()
                            data.getScheduleParsing(tagId)
                            val intent =
                                Intent(this, ScheduleDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                        }
                        "openCollectionDetail" -> {
                            val data = it.data as CollectionsData
                            data.getCollectionParsing()
                            // A null author counts as not blocked.
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, CollectionDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    // The detail screen jumps to comments only when the result
                                    // type is exactly "comment".
                                    putExtra("isCommentMove", it.resultType == "comment")
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                            unitArtist.artistId.setFirebaseAnalyticsByShowCollectionDetail(unitArtist.name, data.collectionId, "notification")
                        }
                        "openFanLogDetail" -> {
                            val data = it.data as FanLogData
                            data.getFanLogParsing()
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, FanLogContainActivity::class.java).apply {
                                    // Unlike the other screens, the fan log extras travel as one
                                    // nested bundle under "data", with the destination id passed
                                    // separately.
                                    putExtra("data",
                                        bundleOf("data" to data, "isCommentMove" to (it.resultType == "comment"), "where" to "notification")
                                    )
                                    putExtra("startDestination", R.id.fanlog_detail)
                                }
                            startActivity(intent)
                        }
                        "openBadgeDetail" -> {
                            // Unchecked cast of the list payload. An empty list opens nothing and
                            // shows no toast.
                            val datas = it.datas as ArrayList<Badge>
                            if (datas.size > 0) {
                                val intent =
                                    Intent(this, ArtistBadgeDetailActivity::class.java).apply {
                                        putParcelableArrayListExtra("badge", datas)
                                        putExtra("badgeTypeId", it.paramID)
                                        putExtra("targetId", it.secondParamID)
                                    }
                                startActivity(intent)
                            }
                        }
                        "openTriviaDetail" -> {
                            val data = it.data as TriviaData
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, TriviaDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    putExtra("isCommentMove", it.resultType == "comment")
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                            unitArtist.artistId.setFirebaseAnalyticsByShowArtistTriviaDetail(unitArtist.name, data.id, data.category, "notification")
                        }
                        "openChitchatDetail" -> {
                            val data = it.data as ChitchatData
                            data.getChitchatParsing()
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent = Intent(this, ChitchatDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("isCommentMove", it.resultType == "comment")
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                            unitArtist.artistId.setFirebaseAnalyticsByShowChitchatDetail(unitArtist.name, data.chitchatId, "notification")
                        }
                        "openTopicDetail" -> {
                            val data = it.data as TopicsData
                            data.getTopicParsing()
                            // The topic branches below expect data.type to be 10, 20 or 21; these
                            // are the only values that assign intent, id and block.
                            var block = false
                            lateinit var intent: Intent
                            var id: Long = 0
                            var topicType = ""
                            // 10: A or B, 20: poll, 21: talk
                            when(data.type) {
                                10 -> {
                                    intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicAOrB)
                                    }
                                    // A null author counts as not blocked.
                                    block = (data.item as TopicAOrB).author?.isBlocked ?: false
                                    id = (data.item as TopicAOrB).topicId
                                }
                                20 -> {
                                    intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicPoll)
                                    }
                                    block = (data.item as TopicPoll).author?.isBlocked ?: false
                                    id = (data.item as TopicPoll).topicId
                                }
                                21 -> {
                                    intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicTalk)
                                        // Only the talk screen also gets the numeric topic type.
                                        putExtra("dataType", data.type)
                                    }
                                    block = (data.item as TopicTalk).author?.isBlocked ?: false
                                    id = (data.item as TopicTalk).topicId
                                    // topicType is filled only for talk topics; A-or-B and poll
                                    // topics keep the empty string.
                                    topicType = getTalkType((data.item as TopicTalk).subtype).type
                                }
                            }
                            // The block check runs after the type branch because the author is
                            // read from the type-specific item.
                            if (block == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            // Shared extras are added here, after the type branch, so every topic
                            // type gets them.
                            intent.putExtra("isCommentMove", it.resultType == "comment")
                            intent.putExtra("where", "notification")
                            startActivity(intent)
                            // An empty topicType is logged as "none". For example, a poll topic
                            // logs type 20, its topic id and "none".
                            unitArtist.artistId.setFirebaseAnalyticsByShowTopicDetail(unitArtist.name, data.type, id, "notification", topicType.ifEmpty { "none" })
                        }
                    }
                }
                is MainNotificationModelState.Error -> loading(false)
            }
        }
    }
}
