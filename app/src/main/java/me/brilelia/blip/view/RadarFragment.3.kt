package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getLaboratoryKeywordRanking
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getRadarCustomParsing
import me.brilelia.blip.util.getTodayMusicRankingDateParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterButtonPressed
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import java.util.Random

class RadarFragment :
    BaseFragmentV2<FragmentRadarBinding>(),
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


    //로드 리스너
    private lateinit var loadMoreListener: RecyclerViewContentLoadMoreListener

    //뷰 처리
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarKeyword: RadarKeyword
    private lateinit var radarIssue: RadarIssue
    private lateinit var radarIssueBefore: RadarIssueBefore

    //전달 데이터
    private var isSolo: Boolean = false
    private var unitId: Int = 0
    private lateinit var unitArtist: UnitArtist
    private var artistIdList: ArrayList<Int> = ArrayList()
    private var channelIdList: ArrayList<Int> = ArrayList()
    private lateinit var radarOrderFilter: RadarOrderFilter

    private lateinit var radarMainAdapter: RadarMainAdapterV2
    private lateinit var contentTranslateIssue: ContentTranslate
    private lateinit var contentTranslateIssueBefore: ContentTranslate
    /**
     * An index of -1 means no item in that section is translated. popularTranslate skips any
     * section still at -1.
     */
    private var translateIssueIndex = -1
    private var translateBeforeIndex = -1
    private lateinit var translateCodeIssue: String
    private lateinit var translateCodeIssueBefore: String

    /**
     * These flags record which responses have arrived so onApiResult can act once both content
     * calls are done.
     */
    private var isRadarContentsApi: Boolean = false
    private var isRadarContentsPopularApi: Boolean = false
    private var isTranslateIssueSuccess: Boolean = false
    private var isTranslateIssueBeforeSuccess: Boolean = false

    private var isApiFirst: Boolean = false

    private lateinit var presenter: RadarPresenter

    /**
     * On the first load there is nothing to reset, so both calls count as done and handling goes
     * straight to onApiResult.
     */
    override fun onRefresh() {
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        } else {
            // Refreshed items must come back untranslated, so every translate flag and language
            // code is cleared before reloading.
            contentTranslateIssue.translate = false
            contentTranslateIssueBefore.translate = false
            isTranslateIssueSuccess = false
            translateCodeIssue = ""
            isTranslateIssueBeforeSuccess = false
            translateCodeIssueBefore = ""

            //리스너 초기화
            binding.rvMain.let {
                // Old scroll listeners are removed first so the load-more listener is never
                // attached twice, then its state restarts from the current list size.
                it.clearOnScrollListeners()
                loadMoreListener.resetState(radarMainDataList.size)
                it.addOnScrollListener(loadMoreListener)
            }

            val artistIdGroupCheck = getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList, Hawk.get("memberList"))

            // This throws if artistIdList is empty. When the first selected artist is not the unit
            // artist, popular sections are emptied and marked done instead of requested.
            if (artistIdList[0] != unitArtist.artistId) {
                isRadarContentsPopularApi = true
                radarKeyword.keywordList.clear()
                radarIssue.radarList.clear()
                radarIssueBefore.yesterdayRadarList.clear()
                radarIssueBefore.lastWeekRadarList.clear()
            } else {
                presenter.radarContentsPopular(unitId)
            }
            // Contents are requested in both branches. Only the popular request depends on the
            // artist check.
            presenter.radarContents(unitId, artistIdGroupCheck, channelIdList, radarOrderFilter.order, true)
        }
    }

    private fun onClick() {
        binding.clOutside.setOnBlockShortClick {
            onRadarFilterDialog("radarFloating")
            setFirebaseAnalyticsByFilterButtonPressed("radarFloating")
        }
    }

    override fun radarContentsPopularNext(data: RadarsPopularData) {
        //키워드
        radarKeyword.keywordList.clear()
        radarKeyword.keywordList.addAll(data.keywords)
        // Keyword positions restart at the first two entries of the new list.
        radarKeyword.keywordPosition1 = 0
        radarKeyword.keywordPosition2 = 1
        radarKeyword.keywordsTime = getTodayMusicRankingDateParsing(data.keywordsTime)

        getLaboratoryKeywordRanking(radarKeyword.keywordList)

        //이슈 탭
        radarIssue.radarList.clear()
        radarIssue.radarList.addAll(data.today)
        for (i in radarIssue.radarList) {
            getRadarCustomParsing(i)
        }
        // nextInt(4) returns 0 to 3. A 0 falls to the else branch, so each title is picked a
        // quarter of the time.
        radarIssue.title = when (Random().nextInt(4)) {
            1 -> getString(R.string.str_radar_hot_now_title_2)
            2 -> getString(R.string.str_radar_hot_now_title_3)
            3 -> getString(R.string.str_radar_hot_now_title_4)
            else -> getString(R.string.str_radar_hot_now_title_1)
        }

        //어제
        radarIssueBefore.type = "yesterday"
        radarIssueBefore.yesterdayRadarList.clear()
        radarIssueBefore.yesterdayRadarList.addAll(data.yesterday)
        for (i in radarIssueBefore.yesterdayRadarList) {
            getRadarCustomParsing(i)
        }

        //지난주
        radarIssueBefore.lastWeekRadarList.clear()
        radarIssueBefore.lastWeekRadarList.addAll(data.lastWeek)
        for (i in radarIssueBefore.lastWeekRadarList) {
            getRadarCustomParsing(i)
        }

        // During the first load, the rebuild is left to onApiResult. After that, the list is
        // rebuilt, scrolled to the top, and re-translated.
        if (isApiFirst) {
            isRadarContentsPopularApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            radarMainAdapter.notifyDataSetChanged()
            binding.rvMain.smoothScrollToPosition(0)
            popularTranslate()
        }
    }

    private fun popularTranslate() {

        // Translation runs only when the language is not "ko". Only sections with a remembered
        // index are re-translated.
        if (getLanguage() != "ko") {

            if (translateIssueIndex != -1)
                onTranslate("radarIssue", translateIssueIndex, true)

            if (translateBeforeIndex != -1)
                onTranslate("radarIssueBefore", translateBeforeIndex, true)
        }
    }

}
