package me.brilelia.blip.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicVoteAgainButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.view.base.BaseActivityV2

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(ActivityTopicPollDetailBinding::inflate), TopicPollDetailContract.View,
                                            ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
                                            ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener, CommentClickListener,
                                            CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
                                            CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
                                            CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
                                            HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
                                            CenterUserBlockDialogFragment.UserBlockClickListener,
                                            CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
                                            CenterFollowArtistDialogFragment.FollowArtistClickListener{

    //<editor-fold defaultstate="collapsed" desc="References">
    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var profile: Profile
    private var topicId: Long = 0
    private var unitId: Int = 0
    private var scrollY: Int = 0
    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false
    private var isFirstLikeClick: Boolean = false
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var data: TopicPoll
    private lateinit var topicPollAndResultList: ArrayList<TopicPollAndResult>
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Class Members">
    private var dataType: Int = 20
    /**
     * 200 is the same code the hot-content loop uses for topics and the code sent with the detail
     * translation; dataType 20 is the code that loop maps to TopicPoll.
     */
    private var contentType: Int = 200
    private lateinit var req: TopicPollReq
    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter
    private var isCommentMoreApiCall: Boolean = false

    /**
     * Plays lavComment when the post is already liked or isFirstLikeClick is set, and lavLike
     * otherwise.
     */
    private val likeRunnable: Runnable = Runnable {
        if (data.myLikeState == 1 || isFirstLikeClick) binding.lavComment.playAnimation()
        else binding.lavLike.playAnimation()
    }

    /**
     * Only RESULT_OK triggers a reload; a cancelled comment screen leaves the list as it is.
     */
    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK.toInt()) {
            // Reload the comments sorted by popularity
            isCommentMoreApiCall = true
            presenter.comments(unitId, topicId, "popularity")
        }
    }
    //</editor-fold>

    companion object

    //<editor-fold defaultstate="collapsed" desc="Listeners">
    private lateinit var onClickIvTranslate: View.OnClickListener
    private lateinit var onClickIvTranslateHot: View.OnClickListener
    private lateinit var onClickIvShare: View.OnClickListener
    private lateinit var onClickVProfile: View.OnClickListener

    /**
     * The receiver only hears broadcasts carrying this exact action string.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1023")
    private lateinit var shareReceiver: BroadcastReceiver

    private lateinit var onClickIvMore: View.OnClickListener
    private lateinit var onClickTvWrite: View.OnClickListener
    private lateinit var onClickClCommentMore: View.OnClickListener
    private lateinit var onClickVLike: View.OnClickListener
    private lateinit var onClickVMark: View.OnClickListener
    private lateinit var onClickTvConfirm: View.OnClickListener
    //</editor-fold>

    init {
        onClickIvTranslate = View.OnClickListener {
            // The label is chosen before the state flips, so it names the action taken: "original"
            // when a translated view is switched back, "translate" otherwise.
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, 0, if (contentTranslate.isTranslate) "original" else "translate", "topicDetail")

            // Three states in this order: translated goes back to the original, an earlier
            // successful translation is reused without a request, and only otherwise is the
            // service called.
            if (contentTranslate.isTranslate) {
                contentTranslate.isTranslate = false
                onDataSet()
                topicPollDetailAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
                topicPollDetailAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                // The target language comes from Hawk and falls back to "en" when none is stored.
                val translateLangCode = Hawk.get("translateLangCode", "en")

                val translationDetailReq = TranslationDetailReq(translateLangCode, topicId, ArrayList())
                // The poll title goes first and blank option titles are skipped, so the texts can
                // be fewer than the options and do not line up with them one to one.
                translationDetailReq.texts.add(data.title)
                for(version: TopicPollAndResult in topicPollAndResultList) {
                    val title = version.title ?: ""
                    if (title.isNotEmpty()) {
                        translationDetailReq.texts.add(title)
                    }
                }
                if (translationDetailReq.texts.isNotEmpty())  {
                    presenter.contentTranslateDetail(200, translationDetailReq)
                }
            }
        }

        onClickIvTranslateHot = View.OnClickListener {

            // Hot contents span many items, so 0 is logged in place of a single topic id.
            setFirebaseAnalyticsByTranslateButtonPressed(0, 0, if (contentTranslateHot.isTranslate) "original" else "translate", "hotContents")

            if (contentTranslateHot.isTranslate) {
                contentTranslateHot.isTranslate = false
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else if (isTranslateHotSuccess) {
                contentTranslateHot.isTranslate = true
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else {

                val arrayListCollections: ArrayList<CollectionsData> = ArrayList()
                val arrayListTopics: ArrayList<TopicsData> = ArrayList()
                val arrayListRadars: ArrayList<RadarsData> = ArrayList()
                val arrayListFanLogs: ArrayList<FanLogData> = ArrayList()
                // Only types 100, 200, 300 and 700 are collected; other types are left out of the
                // request. Each cast throws if an item's class does not match its type code.
                for(data in hotContentData.contentList) {
                    when(data.type) {
                        100 -> {
                            arrayListCollections.add(data.item as CollectionsData)
                        }
                        200 -> {
                            arrayListTopics.add(data.item as TopicsData)
                        }
                        300 -> {
                            arrayListRadars.add(data.item as RadarsData)
                        }
                        700 -> {
                            arrayListFanLogs.add(data.item as FanLogData)
                        }
                    }
                }

                val arrayListTranslationCommon: ArrayList<TranslationCommon> = ArrayList()
                if (arrayListCollections.size > 0) {

                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (collectionsData: CollectionsData in arrayListCollections) {
                        translationReq.texts.add(TranslationText(collectionsData.collectionId, collectionsData.title))
                    }
                    arrayListTranslationCommon.add(TranslationCommon(100, translationReq))
                }

                if (arrayListTopics.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (topicsData: TopicsData in arrayListTopics) {
                        // This local topicId hides the activity's field. An unmatched topic type
                        // sends 0 with an empty title.
                        var topicId = 0L
                        var title = ""
                        when(topicsData.type) {
                            20 -> {
                                val topicPoll: TopicPoll = topicsData.item as TopicPoll
                                topicId = topicPoll.topicId
                                title = topicPoll.title
                            }
                            10 -> {
                                val topicAOrB: TopicAOrB = topicsData.item as TopicAOrB
                                topicId = topicAOrB.topicId
                                title = topicAOrB.title
                            }
                            21 -> {
                                val topicTalk: TopicTalk = topicsData.item as TopicTalk
                                topicId = topicTalk.topicId
                                title = topicTalk.title
                            }
                        }
                        translationReq.texts.add(TranslationText(topicId, title))
                    }
                    arrayListTranslationCommon.add(TranslationCommon(200, translationReq))
                }

                if (arrayListRadars.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (radarsData: RadarsData in arrayListRadars) {
                        val title = radarsData.title
                        val content = radarsData.content
                        // A radar's title wins over its content; an item with both empty adds no
                        // text.
                        if (title.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(radarsData.contentId, title))
                        } else if (content.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(radarsData.contentId, content))
                        }
                    }
                    arrayListTranslationCommon.add(TranslationCommon(300, translationReq))
                }

                if (arrayListFanLogs.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (fanLogData: FanLogData in arrayListFanLogs) {
                        val contents = fanLogData.contents ?: ""
                        if (contents.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(fanLogData.id, contents))
                        }
                    }
                    // The fan log group is added only if at least one entry had non-empty
                    // contents.
                    if (translationReq.texts.isNotEmpty())  {
                        arrayListTranslationCommon.add(TranslationCommon(700, translationReq))
                    }
                }

                // When no group was built, no translation request is made.
                if (arrayListTranslationCommon.size > 0) {
                    presenter.contentTranslateCommon(arrayListTranslationCommon)
                }
            }
        }

        onClickIvShare = View.OnClickListener {
            onShare()
        }

        onClickVProfile = View.OnClickListener {
            data.author?.let { profileItemClick(it) }
        }

        // From API 33 the typed getParcelableExtra is used; older versions use the deprecated form
        // with a safe cast, so a missing or mistyped extra leaves nothing logged.
        shareReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val extra: ComponentName?
                if (Build.VERSION.SDK_INT >= 33) {
                    extra = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                } else {
                    @Suppress("DEPRECATION") extra = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }

                extra?.let {
                    Dlog.e("packageName: ${it.packageName}")
                    setFirebaseAnalyticsByShare(contentType, dataType, -1, topicId, "os", it.packageName, unitId = unitId)
                }
            }
        }

        onClickIvMore = View.OnClickListener {
            val author = data.author
            if (author != null) {
                // The author's own post gets the modify dialog and anyone else's gets the report
                // dialog; a post with no author opens nothing.
                if (author.userId == profile.userId) {
                    val contentMoreModifyDialogFragment = ContentMoreModifyDialogFragment.newInstance(true, this)
                    contentMoreModifyDialogFragment.show(supportFragmentManager, "content_detail_more_modify")
                } else {
                    val contentMoreReportDialogFragment = ContentMoreReportDialogFragment.newInstance(author, this)
                    contentMoreReportDialogFragment.show(supportFragmentManager, "content_detail_more_report")
                }
            }
        }

        onClickTvWrite = View.OnClickListener {
            startComment("focus")
        }

        onClickClCommentMore = View.OnClickListener {
            startComment("write")
        }

        onClickVLike = View.OnClickListener {
            // Like, mark and vote go ahead only when onActionCheck returns 4; every other result
            // is left to onActionCheck.
            if (onActionCheck() == 4) {
                onLike()
            }
        }

        onClickVMark = View.OnClickListener {
            if (onActionCheck() == 4) {
                onMark()
            }
        }

        onClickTvConfirm = View.OnClickListener {
            if (onActionCheck() == 4) {
                val text = binding.tvConfirm.text.toString()
                // The button label doubles as its state: the vote label submits, the vote-again
                // label resets. Both labels must come from these same string resources for the
                // match to hold.
                if (text == getString(R.string.str_topic_vote)) {
                    val id: ArrayList<Int> = ArrayList()
                    for (topicPollAndResult in topicPollAndResultList) {
                        if (topicPollAndResult.isSelected) {
                            id.add(topicPollAndResult.id)
                        }
                    }
                    // Without a selected option no request is sent, only a toast.
                    if (id.size == 0) {
                        onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                    } else {
                        // Both vote buttons stop taking clicks while the answer is sent, so a
                        // second tap cannot send the vote again.
                        binding.tvConfirm.isClickable = false
                        binding.tvConfirmFab.isClickable = false
                        // The request keeps the ids of the selected options in list order.
                        req = TopicPollReq(dataType, id)
                        presenter.answers(unitId, topicId, req)

                        setFirebaseAnalyticsByVoteTopic(dataType, topicId, unitId = unitId)
                    }
                } else if (text == getString(R.string.str_topic_vote_re)) {
                    // Voting again puts both buttons back to the vote label, shows the confirm
                    // button according to the saved scroll position, and clears every option's
                    // result and selection before redrawing.
                    binding.tvConfirm.text = getString(R.string.str_topic_vote)
                    binding.tvConfirmFab.text = getString(R.string.str_topic_vote)
                    onConfirmVisible(scrollY)
                    for (topicPollAndResult in topicPollAndResultList) {
                        topicPollAndResult.apply {
                            isResult = false
                            isSelected = false
                        }
                    }
                    topicPollDetailAdapter.notifyDataSetChanged()

                    setFirebaseAnalyticsByTopicVoteAgainButtonPressed(dataType, topicId, unitId = unitId)
                }
            }
        }
    }
}
