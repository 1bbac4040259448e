package me.brilelia.blip.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(ActivityFanlogDetailBinding::inflate),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    companion object

    private var unitId = 0

    private val historyViewModel: PlayHistoryViewModel by sharedViewModel()
    private lateinit var presenter: FanLogDetailPresenter
    private val playPresenter: PlayPresenter by inject()

    private var imageUrl = ""
    /**
     * 700 is the same code the hot-content grouping uses for fan logs, and it is what share
     * analytics reports.
     */
    private var contentType = 700
    private var where = ""
    private var shareUrl = ""

    private var fanLogId = 0L
    private lateinit var data: FanLogData
    private var isHot = false
    private var isCommentMoreApiCall = false

    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private var isTranslateHotSuccess = false


    // 번역
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    private lateinit var profile: Profile

    /**
     * Both the handler and the runnable are bound to the main looper, so onTranslate runs on the
     * UI thread.
     */
    private val translateHandler = Handler(Looper.getMainLooper())
    private val translateRunnable: Runnable = Runnable {
        // translationType names the state the press leads to: "original" when the content is
        // already translated. This path also passes type = 1, unlike the button handler.
        setFirebaseAnalyticsByTranslateButtonPressed(
            contentId = data.id,
            translationType = if (contentTranslate.isTranslate) "original" else "translate",
            where = "fanLogDetail",
            type = 1
        )

        onTranslate()
    }

    private val fanLogDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The storage permission request is repeated only when the launched screen returns
            // RESULT_OK.
            if (it.resultCode == Activity.RESULT_OK) {
                requireActivity().permissionStorage(22001)
            }
        }

    private val commentDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The flag is raised before the comment list is requested again with "popularity"
                // ordering.
                isCommentMoreApiCall = true
                presenter.comments(unitId, fanLogId, "popularity")
            }
        }

    /**
     * The callback is enabled from creation, so every back press goes through moveBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveBack()
        }
    }

    private var onClickVTranslate = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            contentId = data.id,
            translationType = if (contentTranslate.isTranslate) "original" else "translate",
            where = "fanLogDetail"
        )
        onTranslate()
    }

    private var onClickIvTranslateHot = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            translationType = if (contentTranslateHot.isTranslate) "original" else "translate",
            where = "hotContents"
        )
        // Turning translation off only re-renders the list, with no request. Turning it on reuses
        // an earlier successful result when isTranslateHotSuccess is set.
        if (contentTranslateHot.isTranslate) {
            contentTranslateHot.isTranslate = false
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        } else {
            if (isTranslateHotSuccess) {
                contentTranslateHot.isTranslate = true
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else {
                // No successful hot-content translation is cached yet, so the list is split by
                // content type and each type gets its own batch request. Items whose type is not
                // 100, 200, 300 or 700 are left out.
                val collections = ArrayList<CollectionsData>()
                val topics = ArrayList<TopicsData>()
                val radars = ArrayList<RadarsData>()
                val fanLogs = ArrayList<FanLogData>()
                for (item in hotContentData.contentList) {
                    when (item.type) {
                        // The cast follows the type code. An item whose payload does not match its
                        // code throws ClassCastException here.
                        100 -> collections.add(item.item as CollectionsData)
                        200 -> topics.add(item.item as TopicsData)
                        300 -> radars.add(item.item as RadarsData)
                        700 -> fanLogs.add(item.item as FanLogData)
                    }
                }

                // 분류해서 통번역
                val translationDatas = ArrayList<TranslationCommon>()
                if (collections.size > 0) {
                    // The target language comes from the Hawk key "translateLangCode" and falls
                    // back to "en" when it is unset.
                    val req = TranslationReq(
                        languageCode = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (a in collections) {
                        req.texts.add(TranslationText(a.collectionId, a.title))
                    }
                    translationDatas.add(
                        TranslationCommon(
                            type = 100,
                            req = req
                        )
                    )
                }

                if (topics.size > 0) {
                    val req = TranslationReq(
                        languageCode = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (a in topics) {
                        when (a.type) {
                            10 -> {
                                val topic = a.item as TopicAOrB
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            20 -> {
                                val topic = a.item as TopicPoll
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            21 -> {
                                val topic = a.item as TopicTalk
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            else -> {
                                // Topic types other than 10, 20 and 21 still add an entry with id
                                // 0 and empty text, so the topic request holds one text for every
                                // topic.
                                req.texts.add(TranslationText(0, ""))

                            }
                        }

                    }
                    translationDatas.add(
                        TranslationCommon(
                            type = 200,
                            req = req
                        )
                    )
                }

                if (radars.size > 0) {
                    val req = TranslationReq(
                        languageCode = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (a in radars) {
                        // A radar's title is used when present, otherwise its content. Radars with
                        // neither add no text.
                        if (a.title.isNotEmpty()) {
                            req.texts.add(TranslationText(a.contentId, a.title))
                        } else if (a.content.isNotEmpty()) {
                            req.texts.add(TranslationText(a.contentId, a.content))
                        }
                    }
                    translationDatas.add(
                        TranslationCommon(
                            type = 300,
                            req = req
                        )
                    )
                }

                if (fanLogs.size > 0) {
                    val req = TranslationReq(
                        languageCode = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (a in fanLogs) {
                        val contentText = a.contents ?: ""
                        if (contentText.isNotEmpty()) {
                            req.texts.add(TranslationText(a.id, contentText))
                        }
                    }

                    // Unlike the other groups, the fan-log group is only sent when at least one
                    // fan log has non-empty contents.
                    if (req.texts.isNotEmpty()) {
                        translationDatas.add(
                            TranslationCommon(
                                type = 700,
                                req = req
                            )
                        )
                    }
                }

                // If no group produced a request, no translation call is made and the toggle stays
                // unselected.
                if (translationDatas.size > 0) {
                    presenter.contentTranslateCommon(translationDatas)
                }
            }
        }
    }


    private var onClickTvFollow = View.OnClickListener {
        // A fan log without an author ignores the tap. A missing follow state counts as not
        // following, so the tap is reported as "follow".
        val author = data.author ?: return@OnClickListener
        val isUserFollowing = data.author?.isUserFollowing ?: false
        setFirebaseAnalyticsByUserFollowStatusButtonPressed(
            buttonType = if (isUserFollowing) "unfollow" else "follow",
            where = "fanLogDetail"
        )
        userFollowClick(author, isUserFollowing, 0L)
    }

    private var onClickIvShare = View.OnClickListener {
        onShare()
    }

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1011")

    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 the typed getParcelableExtra is used. Older versions use the deprecated
            // untyped call plus a safe cast, which yields null for anything else.
            val componentName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }
            // When the broadcast carries no chosen component, nothing is logged.
            componentName?.let {
                val packageName = it.packageName
                // 클릭된 앱의 패키지 이름이 componentName.packageName에 있습니다.
                Dlog.e("packageName: $packageName")
                setFirebaseAnalyticsByShare(
                    contentType,
                    -1,
                    -1,
                    fanLogId,
                    "os",
                    packageName
                )
            }
        }
    }

    private var onClickIvMore = View.OnClickListener {
        data.author?.let { author ->
            val isProfilePublic = data.accessLevel == 0
            // The author gets the modify menu and everyone else gets the report menu. profile must
            // already be initialised before this menu is tapped.
            if (author.userId == profile.userId) {
                val args = ContentMoreModifyDialogFragment.newInstance(
                    isFanLog = true,
                    fanLogClickListener = this,
                    isProfilePublic = isProfilePublic,
                    isHighLight = arguments?.getBoolean("isHighlight",false) ?: false
                )
                args.show(
                    parentFragmentManager,
                    "content_detail_more_modify"
                )
            } else {
                val args = ContentMoreReportDialogFragment.newInstance(
                    user = author,
                    fanLogClickListener = this,
                    isProfilePublic = isProfilePublic
                )
                args.show(
                    parentFragmentManager,
                    "content_detail_more_report"
                )
            }
        }
    }

    private var onClickVSchedule = View.OnClickListener {
        // Without schedule data, the tap does nothing.
        data.scheduleData?.let {
            presenter.schedule(unitId, it.scheduleId)
        }
    }

    private var onClickVLike = View.OnClickListener {
        // The like list opens only when onActionCheck() returns 4.
        if (onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "write")
            intent.putExtra("viewType", "like")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    private var onClickIvLike = View.OnClickListener {
        // Liking is gated on the same onActionCheck() result of 4 as the other actions.
        if (onActionCheck() == 4) {
            onLike()
        }
    }

    private var onClickClCommentMore = View.OnClickListener {
        startComment("focus")
    }

    private var onClickClChallenge = View.OnClickListener {
        if (onActionCheck() == 4) {
            // Only a positive challengeNoticeId triggers the notice request. Zero or a negative id
            // is ignored.
            if (data.challengeNoticeId > 0) {
                presenter.notice(data.challengeNoticeId)
            }
        }
    }
}
