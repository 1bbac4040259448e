package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicVoteAgainButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.view.base.BaseActivityV2

class TopicAOrBDetailActivity :
    BaseActivityV2<ActivityTopicAorbDetailBinding>(ActivityTopicAorbDetailBinding::inflate),
    TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var req: TopicAOrBReq
    private lateinit var data: TopicAOrB

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var hotContentData: HotContentData
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var hotContentAdapter: HotContentAdapter

    private var unitId = 0
    private var topicId = 0L

    private var isDetailMode = true
    private var isFirstLikeClick = false
    private var isCommentMoreApiCall = false
    private var fullPosition = 0

    private var isTranslateHotSuccess = false
    private var isTranslateSuccess = false

    private lateinit var presenter: TopicAOrBDetailPresenter

    /**
     * These defaults match the codes used in the hot-content mapping: 10 is the A/B topic subtype
     * and 200 is the topic content type.
     */
    private var dataType = 10
    private var contentType = 200

    private var scrollY = 0

    private lateinit var profile: Profile

    /**
     * Plays the comment animation when the item is already liked or on the first like click, and
     * the like animation otherwise.
     */
    private val likeRunnable = Runnable {
        if (data.myLikeState == 1 || isFirstLikeClick) {
            binding.lavComment.playAnimation()
        } else {
            binding.lavLike.playAnimation()
        }
    }

    private var method = "longPress"

    private val commentDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The flag is set before the request so it is already true when the comment
                // response arrives.
                isCommentMoreApiCall = true
                presenter.comments(unitId, topicId, "popularity")
            }
        }

    private val topicAOrBDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // 12002 is the request code passed along with the storage permission request.
                permissionStorage(this@TopicAOrBDetailActivity, 12002)
            }
        }

    /**
     * Enabled from creation, so every back press goes through onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    private var onClickIvTranslate = View.OnClickListener {
        // This copies the property into a local so the same value is used for both analytics
        // calls.
        val topicId = topicId
        if (contentTranslate.isTranslate) {
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, translateType = "original", screenName = "topicDetail")
        } else {
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, translateType = "translate", screenName = "topicDetail")
        }
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            // A translation is fetched only once. After a successful fetch, toggling just
            // re-renders the cached result without another request.
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                // Falls back to "en" when no translation language has been stored.
                val lang = Hawk.get("translateLangCode", "en")
                val req = TranslationDetailReq(lang,
                    topicId,
                    arrayListOf())
                // The title always goes first, and options A and B follow only when non-empty, so
                // positions shift: an empty A option gives [title, B] rather than [title, "", B].
                req.texts.add(data.title)
                val aText = data.aOptionTitle ?: ""
                val bText = data.bOptionTitle ?: ""
                if (aText.isNotEmpty()) req.texts.add(aText)
                if (bText.isNotEmpty()) req.texts.add(bText)
                if (req.texts.size > 0) {
                    // 200 is the same topic content-type code as contentType.
                    presenter.contentTranslateDetail(200, req)
                }

            }
        }
    }

    private var onClickIvTranslateHot = View.OnClickListener {
        if (contentTranslateHot.isTranslate) {
            setFirebaseAnalyticsByTranslateButtonPressed(translateType = "original", screenName = "hotContents")
        } else {
            setFirebaseAnalyticsByTranslateButtonPressed(translateType = "translate", screenName = "hotContents")
        }
        if (contentTranslateHot.isTranslate) {
            contentTranslateHot.isTranslate = false
            // A full refresh is needed because every visible item switches between original and
            // translated text.
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        } else {
            if (isTranslateHotSuccess) {
                contentTranslateHot.isTranslate = true
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate

            } else {
                val collectionsList: MutableList<CollectionsData> = mutableListOf()
                val topicList: MutableList<TopicsData> = mutableListOf()
                val radarList: MutableList<RadarsData> = mutableListOf()
                val fanList: MutableList<FanLogData> = mutableListOf()

                // Items are split by their type code (100, 200, 300, 700) and cast to the matching
                // data class; any other code is dropped and never sent for translation.
                hotContentData.contentList.forEach {
                    when (it.type) {
                        100 -> collectionsList.add(it.item as CollectionsData)
                        200 -> topicList.add(it.item as TopicsData)
                        300 -> radarList.add(it.item as RadarsData)
                        700 -> fanList.add(it.item as FanLogData)
                    }
                }

                val requestList = arrayListOf<TranslationCommon>()
                if (collectionsList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    collectionsList.forEach {
                        req.texts.add(TranslationText(it.collectionId, it.title))
                    }
                    requestList.add(TranslationCommon(100, req))
                }
                if (topicList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    topicList.forEach {
                        val topicId: Long
                        val title: String
                        when (it.type) {
                            10 -> {
                                val data = it.item as TopicAOrB
                                topicId = data.topicId
                                title = data.title
                            }
                            20 -> {
                                val data = it.item as TopicPoll
                                topicId = data.topicId
                                title = data.title
                            }
                            21 -> {
                                val data = it.item as TopicTalk
                                topicId = data.topicId
                                title = data.title
                            }
                            else -> {
                                // Topic subtypes other than 10, 20 and 21 still add an entry, with
                                // id 0 and an empty title.
                                topicId = 0L
                                title = ""
                            }
                        }
                        req.texts.add(TranslationText(topicId, title))
                    }
                    requestList.add(TranslationCommon(200, req))
                }
                if (radarList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    radarList.forEach {
                        val title = it.title
                        val content = it.content
                        // The title is preferred over the content. A radar item with both empty
                        // adds no text, but the radar request is still added whenever the list has
                        // items.
                        if (title.isNotEmpty()) {
                            req.texts.add(TranslationText(it.contentId, title))
                        } else if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(it.contentId, content))
                        }
                    }
                    requestList.add(TranslationCommon(300, req))
                }
                if (fanList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    fanList.forEach {
                        val content = it.contents ?: ""
                        if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(it.id, content))
                        }
                    }
                    // The fan-log request is added only when at least one entry has non-empty
                    // contents.
                    if (req.texts.size > 0) {
                        requestList.add(TranslationCommon(700, req))
                    }
                }

                // The presenter is called only when at least one category produced a request.
                if (requestList.size > 0) {
                    presenter.contentTranslateCommon(requestList)
                }
            }
        }
    }
    private var onClickIvShare = View.OnClickListener {
        onShare()
    }

    private var onClickIvDown = View.OnClickListener {
        // The mode flag and method tag are set before onImageDownload so they are already in place
        // when it runs; other paths leave method as "longPress".
        isDetailMode = false
        method = "downloadButton"
        onImageDownload(fullPosition)
    }

    private var onClickVProfile = View.OnClickListener {
        data.author?.let { profileItemClick(it) }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////

    // 스토리 or SNS 공유 신고를 위한 broadcast receiver 등록.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1022")
    /**
     * This receives the broadcast fired after the user picks a target in the share chooser, and it
     * reads which app was chosen.
     */
    private var shareReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            var callerPkgName: ComponentName? = null
            // From Android 13 the typed getParcelableExtra overload is used. Older versions read
            // an untyped Parcelable and keep it only if it is a ComponentName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)?.let {
                    callerPkgName = it
                }
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT)?.let {
                    if (it is ComponentName) {
                        callerPkgName = it
                    }
                }
            }

            // Analytics are sent only when the chooser reported a chosen component with a package
            // name.
            callerPkgName?.packageName?.let {
                Dlog.e("packageName: $it")
                setFirebaseAnalyticsByShare(
                    contentType,
                    dataType,
                    -1,
                    topicId,
                    "os",
                    it,
                    unitId = unitId,
                )
            }
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    private var onClickIvMore = View.OnClickListener {
        // 게시글 수정 삭제 메뉴는 본인 게시글일 경우만 보여줌.
        data.author?.let {
            // The modify/delete menu appears only when the author is the current user; anyone else
            // gets the report menu.
            if (it.userId == profile.userId)
                ContentMoreModifyDialogFragment.newInstance(
                    isCommentMode = true, listener = this@TopicAOrBDetailActivity
                ).show(supportFragmentManager, "content_detail_more_modify")
            else
                ContentMoreReportDialogFragment.newInstance(
                    profile = it, listener = this@TopicAOrBDetailActivity
                ).show(supportFragmentManager, "content_detail_more_report")
        }
    }

    private var onClickTvConfirm = View.OnClickListener {

        val checkValue = onActionCheck()
        // Every action here proceeds only when onActionCheck returns 4.
        if (checkValue == 4) {
            val s = "${binding.tvConfirm.text}"
            // The button label decides the step: the vote label submits an answer, while the
            // vote-again label resets the choice.
            if (s == getString(R.string.str_topic_vote)) {
                // A vote without a selected option shows a message instead of sending a request.
                if (req.answer.isEmpty()) {
                    onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                } else {
                    // Both the inline and floating buttons are made unclickable before the
                    // request, so a repeated tap cannot submit the answer twice.
                    binding.tvConfirm.isClickable = false
                    binding.tvConfirmFab.isClickable = false
                    presenter.answers(unitId, topicId, req)
                    setFirebaseAnalyticsByVoteTopic(dataType, topicId, unitId = unitId)
                }
            } else if (s == getString(R.string.str_topic_vote_re)) {
                // Voting again clears the answer, restores both labels and the A/B badges, and
                // hides the result bars. No request is sent until the next vote.
                req.answer = ""
                binding.tvConfirm.text = getString(R.string.str_topic_vote)
                binding.tvConfirmFab.text = getString(R.string.str_topic_vote)
                // The confirm button's visibility is recomputed from the last recorded scroll
                // position.
                onConfirmVisible(scrollY)
                binding.clAChoiceResult.visibility = View.GONE
                binding.clBChoiceResult.visibility = View.GONE
                binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                setFirebaseAnalyticsByTopicVoteAgainButtonPressed(dataType, topicId, unitId = unitId)
            }
        }
    }

    private var onClickTvWrite = View.OnClickListener {
        startComment("focus")
    }

    private var onClickClCommentMore = View.OnClickListener {
        startComment("write")
    }

    private var onClickVLike = View.OnClickListener {
        // Like and bookmark also require onActionCheck to return 4.
        if (onActionCheck() == 4)
            onLike()
    }

    private var onClickVMark = View.OnClickListener {
        if (onActionCheck() == 4)
            onMark()
    }

    companion object

}
