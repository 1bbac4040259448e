package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.VisionData
import me.brilelia.blip.model.VisionDetect
import me.brilelia.blip.model.VisionResponses
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByExitThread
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadOpenLink
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadRefuseToRegister
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

/**
 * Screen for one grill thread's comments. Presenter results and clicks from the text, dialogs and
 * comment list all arrive here, and each handler hides the loading indicator first.
 */
class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener
{
    internal lateinit var presenter: GrillCommentDetailPresenter

    private lateinit var data: GrillData
    private lateinit var visionDetectList: ArrayList<VisionDetect>
    private lateinit var writeReq: GrillCommentWriteReq
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private lateinit var grillCommentIdList: ArrayList<Long>
    private lateinit var profile: Profile

    private var unitId: Int = 0
    private var grillId: Long = 0
    private var isGrillEnd = false
    private var isThreadJoin: Boolean = false
    // stayTimeSec is advanced by stayTimeAdd and reported when the thread is left.
    private var stayTimeSec: Long = 0

    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        // Type 10 opens the A/B screen, 20 the poll screen and 21 the talk screen. Only the talk
        // screen also receives the type.
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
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
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(this, FanLogContainActivity::class.java)
        // The fan log screen expects its data wrapped in a bundle under "data", together with the
        // destination it should start on.
        intent.putExtra("data", bundleOf("data" to data))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        // Schedules are shown on the notice detail screen, parsed with the schedule tag id.
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(this, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)
        // A null endDate means the grill has no end. A past endDate shows the ended toast instead
        // of opening it.
        if (data.endDate != null && data.endDate!! < Date()) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            // A linked grill opens in a new instance of this same screen.
            val intent = Intent(this, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    override fun visionNext(data: VisionData, url: String) {
        // A missing responses list counts as empty, which means not flagged.
        var r_data: ArrayList<VisionResponses> = data.responses ?: arrayListOf()
        // A link whose image is rated as very likely adult content is refused
        var detect = false
        // Only the first response is checked, and only "VERY_LIKELY" blocks. Lower ratings or a
        // missing annotation let the comment through.
        if (r_data.size > 0 && r_data[0].safeSearchAnnotation?.adult == "VERY_LIKELY")
            detect = true

        // Every checked url is recorded with its verdict, and the whole list is saved under the
        // "visionDetectList" key on each call.
        visionDetectList.add(VisionDetect(url, detect))
        Hawk.put("visionDetectList", visionDetectList)

        if (detect) {
            loading(false)
            // The write is abandoned, so the send button becomes clickable again for another try.
            binding.ivEnter.isClickable = true
            onToastCustom(getString(R.string.str_grill_comment_link_vision_error))
            setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "link")
        } else {
            loading(false)
            presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this)
        else
            onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "grillFinish" -> {
                loading(false)
                binding.ivEnter.isClickable = true
                when (data.code) {
                    // 404 and 419 both mean the thread has ended. stayTimeAdd runs before the exit
                    // event so the logged stayTimeSec includes this visit. The screen is then
                    // replaced by the result screen.
                    404,419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                        isGrillEnd = true

                        stayTimeAdd()
                        setFirebaseAnalyticsByExitThread(this.data.id, this.data.type ?: "none", stayTimeSec, "closedPopup")

                        startActivity(Intent(this, GrillCommentResultActivity::class.java))
                        finish()
                    }
                    // A 500 here only hides loading and re-enables the send button, with no
                    // message.
                    500 -> {

                    }
                    // 401, 465 and 466 restart from the splash screen. finishAffinity also closes
                    // the activities below this one in the task.
                    401, 465, 466 -> {
                        onToastCustom(data.message)
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            }
            "vision" -> {
                loading(false)
                presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
            }
            "content" -> {
                loading(false)
                when (data.code) {
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            else -> {
                loading(false)
                binding.ivEnter.isClickable = true
                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            }
        }
    }
    // A crash shows no message. It only clears loading and re-enables the send button.
    override fun crash() {
        loading(false)
        binding.ivEnter.isClickable = true
    }
    override fun delay() {
        loading(false)
        binding.ivEnter.isClickable = true

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this))
        }
    }
    // Deep links found in the comment text are only logged.
    private fun onDeepLinkData(data: DeepLinkData) {
        Dlog.e("data: $data")
    }

    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovementGrillComment.LinkType?) {
        if (linkType == TextViewClickMovementGrillComment.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this))
        }
    }

    // grillCommentIdList and grillCommentList are read as parallel lists, so an id's index in one
    // picks its comment in the other. An id that is not found (-1) is ignored.
    override fun commentItemLongClick(commentId: Long) {
        val idx = grillCommentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = grillCommentList[idx]
            Dlog.e("data: $data")
            // A deleted comment gets no menu on long press.
            when (data.isDelete) {
                true -> { }
                else -> {
                    // The second argument is true only when the signed-in user wrote the comment.
                    // The dialog also receives whether the user has joined the thread.
                    GrillTextDialogFragment.newInstance(commentId, data.author?.userId == profile.userId, isThreadJoin,this).show(supportFragmentManager, "grill_text")
                }
            }
        }
    }

    // Comment links open in the in-app browser. The event is logged against this thread with
    // "comment" as the source.
    override fun commentItemLink(linkText: String?, linkType: TextViewClickMovementGrillComment.LinkType?) {
        if (linkType == TextViewClickMovementGrillComment.LinkType.WEB_URL && linkText != null) {
            val intent = Intent(this, InWebActivity::class.java)
            intent.putExtra("url", linkText)
            startActivity(intent)

            setFirebaseAnalyticsByThreadOpenLink(data.id, data.type, linkText, "comment")
        }
    }
}
