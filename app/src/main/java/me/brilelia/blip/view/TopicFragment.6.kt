package me.brilelia.blip.view

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Date

import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

class TopicFragment: BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View, SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener, TopicWriteDialogFragment.WriteClickListener, TopicClickListener,
    TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener, TopicTypeClickListener,
    TopicEmptyClickListener, ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private lateinit var presenter: TopicPresenter

    private lateinit var topicMainAdapter: TopicMainAdapterV2

    private var unitId = -1
    /**
     * Each id list runs parallel to its data list, so an index found in an id list is used
     * directly in the matching data list.
     */
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdList: ArrayList<Long>
    private var isPreview = false

    private var translateCode: String? = null

    override fun topicItemMarkClick(topicId: Long, isMark: Boolean, where: String) {
        // In preview mode this only shows the login dialog and leaves the pin state untouched.
        if (!onPreviewCheck()) {
            // "popular" selects the popular pair of lists; any other value selects the main topic
            // lists.
            val topicIdList = if (where == "popular") topicIdPopularList else this.topicIdList
            val index = topicIdList.indexOf(topicId)
            if (index != -1) {
                val topicDataList = if (where == "popular") topicPopularList else topicList
                val data = topicDataList[index]
                Dlog.e("data: $data")
                var subType = ""
                // Types 10, 20 and 21 map to TopicAOrB, TopicPoll and TopicTalk; any other type
                // changes no pin state, and its subType stays empty.
                when (data.type) {
                    10 -> {
                        // The local pin state is set before the presenter call, so the row shows
                        // the new state at once.
                        data.item.also {
                            it as TopicAOrB
                            it.myPinState = if (isMark) 1 else 0
                        }
                    }
                    20 -> {
                        data.item.also {
                            it as TopicPoll
                            it.myPinState = if (isMark) 1 else 0
                        }
                    }
                    21 -> {
                        data.item.also {
                            it as TopicTalk
                            it.myPinState = if (isMark) 1 else 0
                        }
                        data.item.also {
                            it as TopicTalk
                            subType = getTalkType(it.subtype).type
                        }
                    }
                }
                // Topic rows sit after the main data rows in the adapter
                if (where != "popular") {
                    // Popular rows are not refreshed here; only main-list rows are notified. With
                    // 3 main rows and index 2, position 5 is refreshed.
                    topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
                }

                if (isMark) {
                    presenter.contentMark(unitId, topicId, where)
                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "archive",
                        "list",
                        subType.ifEmpty { "none" }
                    )
                } else {
                    presenter.contentMarkCancel(unitId, topicId, where)
                    setFirebaseAnalyticsByArchive(
                        200,
                        data.type,
                        -1,
                        topicId,
                        "unarchive",
                        "list",
                        subType.ifEmpty { "none" }
                    )
                }
            }
        }
    }

    override fun topicItemTranslateClick(topicId: Long, where: String) {
        // The lookup always uses the main topic lists, whatever the value of where.
        val index = topicIdList.indexOf(topicId)
        if (index != -1) {
            val data = topicList[index]
            var isTranslate = false
            var isTranslateSuccess = false
            var translateCode = ""
            var titleTranslate = ""
            when(data.type) {
                10 -> {
                    data.item.also {
                        it as TopicAOrB
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
                20 -> {
                    data.item.also {
                        it as TopicPoll
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
                21 -> {
                    data.item.also {
                        it as TopicTalk
                        isTranslate = it.isTranslate
                        isTranslateSuccess = it.isTranslateSuccess
                        translateCode = it.translateCode ?: ""
                        titleTranslate = it.title
                    }
                }
            }
            setFirebaseAnalyticsByTranslateButtonPressed(
                topicId,
                type = if (isTranslate) "original" else "translate",
                screenName = "topicNew"
            )
            // Turning a translation off only flips the flag, with no request.
            if (isTranslate) {
                setTranslate(false, data)
                topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
            } else {
                // A new request is made when no translation has succeeded yet, or when the cached
                // one used a language other than the current preference, which defaults to "en".
                if (!isTranslateSuccess || translateCode != Hawk.get("translateLangCode", "en")) {
                    val targetLang = Hawk.get("translateLangCode", "en")
                    val translateReq = TranslationReq(targetLang, arrayListOf())
                    if (titleTranslate.isNotEmpty()) translateReq.texts.add(TranslationText(topicId, titleTranslate))
                    // An empty title adds no text, so no request is sent.
                    if (translateReq.texts.isNotEmpty()) {
                        presenter.contentTranslate(200, translateReq, where,
                            topicMainDataList.size + index
                        )
                    }
                } else {
                    // A cached translation in the current language is shown again without a
                    // request.
                    setTranslate(true, data)
                    topicMainAdapter.notifyItemChanged(topicMainDataList.size + index)
                }
            }
        }
    }

    /**
     * Only the display flag changes; the translated text must already be on the item. Unknown
     * types are left as they are.
     */
    private fun setTranslate(isTranslate: Boolean, data: TopicsData) {
        when(data.type) {
            10 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicAOrB
                    it.isTranslate = isTranslate
                }
            }
            20 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicPoll
                    it.isTranslate = isTranslate
                }
            }
            21 -> data.also { topicsData ->
                topicsData.item.also {
                    it as TopicTalk
                    it.isTranslate = isTranslate
                }
            }
        }
    }

    /**
     * The type is passed to the login dialog. The return value is true when the caller must stop.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, type).show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    override fun topicItemCommentClick(topicId: Long) {
        // Comments open only for topics in the popular list; an id that is not there does nothing.
        val index = topicIdPopularList.indexOf(topicId)
        if (index != -1) {
            val data = topicPopularList[index]
            Dlog.e("data: $data")
            // Stays 0 for types other than 10, 20 and 21.
            var commentCount = 0
            when (data.type) {
                10 -> {
                    data.item.also {
                        it as TopicAOrB
                        commentCount = it.commentCount
                    }
                }
                20 -> {
                    data.item.also {
                        it as TopicPoll
                        commentCount = it.commentCount
                    }
                }
                21 -> {
                    data.item.also {
                        it as TopicTalk
                        commentCount = it.commentCount
                    }
                }
            }
            startActivity(Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", commentCount)
                putExtra("mode", "write")
                putExtra("contentSubType", data.type)
                if (data.type == 21) {
                    // The result's closed flag wins over the end date when present
                    val isResult = data.let {
                        (it.item as TopicTalk).let { item ->
                            item.result?.isClosed ?: if (item.endDate != null) item.endDate!! < Date() else false
                        }
                    }
                    putExtra("isResult", isResult)
                }
                putExtra("isTab", true)
            })
        }
    }
}
