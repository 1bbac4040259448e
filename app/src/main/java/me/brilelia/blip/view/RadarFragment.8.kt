package me.brilelia.blip.view

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShowLabKeywordDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Shows the radar list in one adapter, with the main data rows first and the content rows after
 * them. It handles the list's translate, share, save, report and keyword actions.
 */
class RadarFragment : BaseFragmentV2<FragmentRadarBinding>(),
    RadarContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    RadarFilterClickListener,
    RadarOrderChannelDialogFragment.RadarOrderChannelClickListener,
    RadarClickListener,
    RadarKeywordClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    RadarIssueClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    RadarPreviewClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    // Radar
    private lateinit var presenter: RadarPresenter
    private lateinit var profile: Profile
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarMainAdapter: RadarMainAdapterV2

    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var radarKeyword: RadarKeyword
    private var unitId: Int = -1

    /**
     * These hold the content and source of the most recent share request, made while the presenter
     * builds the URL.
     */
    private var shareContentId: Long = 0L
    private var shareSourceId: Int = 0

    override fun radarTranslateItemClick(contentId: Long) {
        // radarIdList is kept index-aligned with radarList. An id that is not found gives -1, and
        // the click is ignored.
        var position = radarIdList.indexOf(contentId)
        if (position != -1) {
            // Only type 1 rows carry RadarsData; other row types ignore translate, share, save and
            // report.
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                // Logged before the state flips, so "original" records a switch back from a
                // translated view and "translate" records a request for one.
                setFirebaseAnalyticsByTranslateButtonPressed(data.contentId, 0, if (data.isTranslate) "original" else "translate", "trend", 0)

                if (!data.isTranslate) {
                    // A stored translation is reused only if it succeeded and was made for the
                    // current preferred language (default "en"). Otherwise a new translation is
                    // requested.
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                            "translateLangCode",
                            "en"
                        )
                    ) {
                        data.isTranslate = true
                        // content rows come after the main data rows in the adapter
                        radarMainAdapter.notifyItemChanged(
                            position + radarMainDataList.size
                        )
                    } else {
                        val langCode: String = Hawk.get("translateLangCode", "en")

                        var req = TranslationReq(langCode, ArrayList<TranslationText>())
                        var title = data.title
                        var content = data.content

                        // Only one text is sent: the title if it is non-empty, else the content,
                        // never both. If both are empty, nothing is added and no request is made.
                        when {
                            title.isNotEmpty() -> req.texts.add(TranslationText(contentId, title))
                            content.isNotEmpty() -> req.texts.add(TranslationText(contentId, content))
                        }

                        if (req.texts.size > 0) {
                            // The index into radarList is passed here, not the adapter position;
                            // the main data rows are not counted.
                            presenter.contentTranslate(300, req, "list", position)
                        }
                    }
                } else {
                    data.isTranslate = false
                    radarMainAdapter.notifyItemChanged(position + radarMainDataList.size)
                }
            }
        }
    }

    override fun moreTranslateClick(contentId: Long) {
        radarTranslateItemClick(contentId)
    }

    override fun moreShareClick(contentId: Long) {
        var position = radarIdList.indexOf(contentId)
        if (position != -1) {
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                shareContentId = data.contentId
                shareSourceId = data.source
                presenter.shareUrl(unitId, 300, contentId)
            }
        }
    }

    override fun moreSaveClick(contentId: Long) {
        if (onPreviewCheck())
            return

        var position = radarIdList.indexOf(contentId)

        if (position != -1) {
            if (radarList[position].type == 1) {
                val data = radarList[position].data as RadarsData
                Dlog.e("data: $data")
                // Saving only goes from unpinned to pinned, so repeated taps never raise pinCount
                // twice. The row is updated locally before contentMark is sent.
                if (data.myPinState == 0) {
                    data.myPinState = 1

                    ++data.pinCount
                    radarMainAdapter.notifyItemChanged(position + radarMainDataList.size)

                    presenter.contentMark(unitId, data.contentId)
                    setFirebaseAnalyticsByArchive(
                        300,
                        -1,
                        data.source,
                        data.contentId,
                        "archive",
                        "list"
                    )
                }
            }
        }
    }

    override fun moreReportClick(contentId: Long) {
        if (onPreviewCheck())
            return

        // Falls back to a BlockData with no limitation when nothing is stored under "blockData".
        var blockState: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockState)) {
            var reason = blockState.limitation?.reason ?: ""
            // A limitation from accumulated reports shows the report dialog. Any other limitation
            // shows the block dialog or a toast.
            if (reason == "accumulation_report") {
                val userReportDialogFragment =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                // Not cancelable, so the user has to act on the dialog before going on.
                userReportDialogFragment.isCancelable = false
                userReportDialogFragment.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get<String>(
                    "blockStartTime" + profile.userId, ""
                )
                val startTime = blockState.limitation?.startTime ?: ""
                // The block dialog appears only when the limitation's start time differs from the
                // one stored for this user. For the same block, only a toast is shown.
                if (blockStartTime != startTime) {
                    val userBlockReportDialogFragment =
                        CenterUserBlockDialogFragment.newInstance(blockState.limitation, this)
                    userBlockReportDialogFragment.isCancelable = false
                    userBlockReportDialogFragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            var position = radarIdList.indexOf(contentId)
            if (position != -1) {
                if (radarList[position].type == 1) {
                    val data = radarList[position].data as RadarsData
                    Dlog.e("data: $data")
                    val intent = Intent(context, ReportActivity::class.java)
                    intent.putExtra("id", data.contentId)
                    intent.putExtra("type", "radar")
                    intent.putExtra("contentSourceId", data.source)
                    intent.putExtra("where", "list")
                    startActivity(intent)
                }
            }
        }
    }

    override fun radarKeywordItemClick(position: Int) {
        // When expanded, position indexes keywordList directly.
        if (radarKeyword.isOpen) {
            val data = radarKeyword.keywordList[position]
            Dlog.e("data: $data")
            val intent = Intent(context, RadarKeywordActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
            setFirebaseAnalyticsByShowLabKeywordDetail(data.keyword, position, data.id, data.rank, "radar")
        } else {
            // collapsed list: open the keyword at keywordPosition1
            var size = radarKeyword.keywordList.size
            // Guards against a list shorter than keywordPosition1 + 1, such as an empty list.
            if (size > radarKeyword.keywordPosition1) {
                val data = radarKeyword.keywordList[radarKeyword.keywordPosition1]
                Dlog.e("data: $data")
                val intent = Intent(context, RadarKeywordActivity::class.java)
                intent.putExtra("data", data)
                startActivity(intent)
                setFirebaseAnalyticsByShowLabKeywordDetail(data.keyword, position, data.id, data.rank, "radar")
            }
        }
    }

    override fun radarKeywordMoreItemClick(parentPosition: Int) {
        // Only the keyword row is rebound to expand or collapse. parentPosition is its adapter
        // position.
        radarKeyword.isOpen = !radarKeyword.isOpen
        radarMainAdapter.notifyItemChanged(parentPosition)
    }

    override fun radarIssueTranslateClick(
        parentPosition: Int,
        type: String,
        isAutoTranslate: Boolean
    ) {
        onTranslate(type, parentPosition, isAutoTranslate)
    }
}
