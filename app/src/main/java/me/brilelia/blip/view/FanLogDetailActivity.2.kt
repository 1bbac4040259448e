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
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Fan log detail screen. It implements the listener interface of each dialog it opens, so every
 * dialog reports its choice back to this activity.
 */
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(ActivityFanlogDetailBinding::inflate), FanLogDetailContract.View, FanLogRecommendClickListener, FanLogDetailImageClickListener,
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

    companion object {
        /**
         * Request code passed to permissionStorage when storage permission is asked for again.
         */
        private const val REQUEST_CODE_FANLOG_DETAIL_PERMISSION = 22001
    }

    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var data: FanLogData
    private lateinit var profile: Profile
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private var unitId: Int = 0
    private var fanLogId: Long = 0
    /**
     * 700 is the same type code that marks fan log items in the hot content list, and it is sent
     * with share analytics.
     */
    private var contentType = 700
    private var isTranslateHotSuccess: Boolean = false
    private var isHot: Boolean = false
    private var isCommentMoreApiCall: Boolean = false

    /**
     * Same as the translate button, but logged with isAuto = 1 so automatic translations are
     * counted apart from taps. The status label reflects the state before onTranslate runs.
     */
    private val translateRunnable = Runnable {
        setFirebaseAnalyticsByTranslateButtonPressed(data.id, translateStatus = if (contentTranslate.isTranslate) "original" else "translate", where = "fanLogDetail", isAuto = 1)
        onTranslate()
    }

    private val fanLogDetailPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Storage permission is requested again only when the launched screen returns
            // RESULT_OK.
            permissionStorage(this, REQUEST_CODE_FANLOG_DETAIL_PERMISSION)
        }
    }

    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before the reload starts. The comments are fetched again, sorted by
            // "popularity", only after the comment screen returns RESULT_OK.
            isCommentMoreApiCall = true
            presenter.comments(unitId, fanLogId, "popularity")
        }
    }

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    private var onClickVTranslate: View.OnClickListener? = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(data.id, translateStatus = if (contentTranslate.isTranslate) "original" else "translate", where = "fanLogDetail")
        onTranslate()
    }

    private var onClickIvTranslateHot: View.OnClickListener? = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(translateStatus = if (contentTranslateHot.isTranslate) "original" else "translate", where = "hotContents")

        // This is a three-way toggle. Turning translation off only redraws the list. Turning it on
        // reuses an earlier successful result with no request. Otherwise a new request is built.
        // The icon's selected state always mirrors contentTranslateHot.isTranslate.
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
                val collectionList = arrayListOf<CollectionsData>()
                val topicList = arrayListOf<TopicsData>()
                val radarList = arrayListOf<RadarsData>()
                val fanLogList = arrayListOf<FanLogData>()

                // Items are grouped by type code. The cast in each branch assumes the item class
                // matches its code. Items with any other code are left out of the request.
                for (item in hotContentData.contentList) {
                    when (item.type) {
                        100 -> collectionList.add(item.item as CollectionsData)
                        200 -> topicList.add(item.item as TopicsData)
                        300 -> radarList.add(item.item as RadarsData)
                        700 -> fanLogList.add(item.item as FanLogData)
                    }
                }

                // One TranslationCommon per type group, tagged with that group's code. Each group
                // uses the stored "translateLangCode", or "en" if none is set.
                val listApi = arrayListOf<TranslationCommon>()

                if (collectionList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())
                    for (item in collectionList) {
                        val text = TranslationText(item.collectionId, item.title)
                        translationReq.texts.add(text)
                    }
                    listApi.add(TranslationCommon(100, translationReq))
                }

                if (topicList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    for (item in topicList) {
                        var id = 0L
                        var title = ""
                        when (item.type) {
                            10 -> {
                                val content = item.item as TopicAOrB
                                id = content.topicId
                                title = content.title
                            }
                            20 -> {
                                val content = item.item as TopicPoll
                                id = content.topicId

                                title = content.title
                            }
                            21 -> {
                                val content = item.item as TopicTalk
                                id = content.topicId
                                title = content.title
                            }
                        }
                        val text = TranslationText(id, title)
                        translationReq.texts.add(text)
                    }
                    listApi.add(TranslationCommon(200, translationReq))
                }

                if (radarList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    for (item in radarList) {
                        // The title is preferred. The content is sent only when the title is
                        // empty. Entries with both empty add no text.
                        val title = item.title
                        val content = item.content
                        if (title.isNotEmpty()) {
                            val text = TranslationText(item.contentId, title)
                            translationReq.texts.add(text)
                        } else if (content.isNotEmpty()) {
                            val text = TranslationText(item.contentId, content)
                            translationReq.texts.add(text)
                        }
                    }
                    listApi.add(TranslationCommon(300, translationReq))
                }

                if (fanLogList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    for (item in fanLogList) {
                        // A null content counts as empty. The fan log group is added only if at
                        // least one non-empty text remains.
                        val content = item.contents ?: ""
                        if (content.isNotEmpty()) {
                            val text = TranslationText(item.id, content)
                            translationReq.texts.add(text)
                        }
                    }

                    if (translationReq.texts.size > 0) {
                        listApi.add(TranslationCommon(700, translationReq))
                    }
                }

                // When nothing is left to translate, no request is sent and the toggle state does
                // not change.
                if (listApi.size > 0) {
                    presenter.contentTranslateCommon(listApi)
                }
            }
        }
    }

    private var onClickTvFollow: View.OnClickListener? = View.OnClickListener {
        // Inside run, this is the author. With no author, a tap does nothing.
        data.author?.run {
            val isFollowing = data.author?.isUserFollowing ?: false
            // Logs the action about to happen: "follow" when the user is not following yet.
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (!isFollowing) "follow" else "unfollow", "fanLogDetail")
            userFollowClick(this, isFollowing, 0L)
        }
    }

    private var onClickIvShare: View.OnClickListener? = View.OnClickListener {
        onShare()
    }

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1011")
    private var shareReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 the typed getParcelableExtra is used. Older versions read the value
            // untyped and safe-cast it. If no chosen component is present, nothing is logged.
            val app = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            app?.run {
                Dlog.e("packageName: $packageName")
                // Logs the package name of the app picked in the system share chooser, together
                // with fanLogId.
                setFirebaseAnalyticsByShare(contentType, -1, -1, fanLogId, "os", packageName)
            }
        }
    }

    private var onClickIvMore: View.OnClickListener? = View.OnClickListener {

        data.author?.let {
            // An accessLevel of 0 is treated as public. Your own post opens the modify menu, and
            // anyone else's opens the report menu.
            val isPublic = data.accessLevel == 0

            if (it.userId == profile.userId) {
                val dialog = ContentMoreModifyDialogFragment.newInstance(true, this, isPublic = isPublic)
                dialog.show(supportFragmentManager, "content_detail_more_modify")
            } else {
                val dialog = ContentMoreReportDialogFragment.newInstance(it, this, isPublic = isPublic)
                dialog.show(supportFragmentManager, "content_detail_more_report")
            }

        }
    }

    /**
     * 스케줄
     */
    private var onClickVSchedule: View.OnClickListener? = View.OnClickListener {
        // Does nothing when the fan log has no schedule attached.
        data.scheduleData?.run {
            presenter.schedule(unitId, scheduleId)
        }
    }

    /**
     * 공감 작성 화면 열기 (팬로그)
     */
    private var onClickVLike: View.OnClickListener? = View.OnClickListener {
        // The write screen opens only when onActionCheck() returns 4.
        if (onActionCheck() == 4) {
            Intent(this, CommentDetailBottomActivity::class.java).run {
                // The cast requires FanLogData to be Parcelable, or it throws at runtime.
                putExtra("data", data as Parcelable)
                putExtra("type", "fanLog")
                putExtra("mode", "write")
                putExtra("viewType", "like")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)

                startActivity(this)
            }
        }
    }

    /**
     * 포커스 공감
     */
    private var onClickIvLike: View.OnClickListener? = View.OnClickListener {
        if (onActionCheck() == 4) {
            onLike()
        }
    }

    private var onClickClCommentMore: View.OnClickListener? = View.OnClickListener {
        startComment("focus")
    }

    private var onClickClChallenge: View.OnClickListener? = View.OnClickListener {
        if (onActionCheck() == 4) {
            // A notice is requested only for a positive challengeNoticeId. Zero or a negative id
            // means no request.
            if (data.challengeNoticeId > 0) {
                presenter.notice(data.challengeNoticeId)
            }
        }
    }

}
