/*
 * Shows the user-search tab: before a query it lists up to three recommended users, and after a
 * query it lists the matching profiles with paged loading. A query arrives as a SearchEvent, which
 * clears the lists and asks SearchUserPresenter to search. The presenter answers through the View
 * callbacks, which fill the user and recommendation lists and rebuild the rows through
 * onApiResult. Follow changes travel as FollowStateEvents posted after the presenter confirms
 * them, so every open copy of this screen updates the same way. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroyView, and Hawk supplies the fallback unit,
 * the profile and the block state.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import me.brilelia.blip.R
import me.brilelia.blip.adapter.SearchUserMainAdapter
import me.brilelia.blip.databinding.FragmentSearchUserBinding
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.SearchUserMainData
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.SearchUserPresenter
import me.brilelia.blip.presenter.contract.SearchUserContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getFollowParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFanLogParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener

class SearchUserFragment : BaseFragmentV2<FragmentSearchUserBinding>(FragmentSearchUserBinding::inflate), SearchUserContract.View,
    FollowStateClickListener, FanLogClickListener, CenterUserBlockDialogFragment.UserBlockClickListener{
    companion object{
        /**
         * Builds the fragment with its tab position, unit id and hot flag stored in arguments, and
         * onData reads them back under the same keys.
         */
        fun newInstance(viewPagerPosition: Int, unitId: Int, isHot: Boolean) =
            SearchUserFragment().apply{
                arguments = Bundle().apply{
                    putInt("viewPagerPosition", viewPagerPosition)
                    putInt("unitId", unitId)
                    putBoolean("isHot", isHot)
                }
            }
    }
    /**
     * Used only to fetch the quest list when the application's cached list is empty.
     */
    private val playPresenter by viewModel<PlayBookPresenter>()
    private var viewPagerPosition: Int = 0
    private lateinit var presenter: SearchUserPresenter
    private lateinit var profile: Profile
    private var unitId = 0
    private lateinit var searchUserMainAdapter: SearchUserMainAdapter
    /**
     * Index-aligned with userList: position i of both lists describes the same user, so indexOf on
     * the ids gives the profile's index.
     */
    private lateinit var userIdList: ArrayList<String>
    private lateinit var userList: ArrayList<Profile>
    /**
     * Index-aligned with searchUserMainDataList: header rows get an empty string and recommended
     * rows get their user id, so indexOf(userId) returns the adapter position of that recommended
     * row.
     */
    private lateinit var recommendFanLogDayOriginalUserIdList: ArrayList<String>
    private lateinit var recommendFanLogDayOriginalList: ArrayList<RecommendFanLogDay>
    private lateinit var searchUserMainDataList: ArrayList<SearchUserMainData>
    /**
     * Last query received. An empty value selects the recommendation layout in onApiResult.
     */
    private var search = ""
    /**
     * Paging path for the next page of results, derived from the last response. An empty value
     * stops all further loading.
     */
    private var nextPath = ""
    private val mainLayoutManager: LinearLayoutManager by lazy{
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    /**
     * Requests the next page whenever the list scrolls near its end, but only while nextPath still
     * holds a path.
     */
    private val loadMoreListener = object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0){
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView){
            if(nextPath.isNotEmpty()){
                presenter.userSearchLoadMore(nextPath)
            }
        }
    }
    private var isHot = false

    override fun onDestroyView(){
        // presenter is lateinit and is only set in start, so this check keeps a view torn down
        // before start from throwing.
        if(::presenter.isInitialized){
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        // Detaches the shared layout manager so the next view can take it.
        binding.rvMain.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?){
        super.onViewCreated(v, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run first so that the lists and adapter exist. The presenter is then created and
     * given this view before the recommendation request, whose reply arrives in myRecommendNext.
     */
    override fun start(){
        onData()
        onClick()
        presenter = SearchUserPresenter(mContext)
        presenter.view = this
        presenter.myRecommend(unitId)
    }

    private fun onData(){
        viewPagerPosition = arguments?.getInt("viewPagerPosition") ?: 0
        // unitId comes from the argument when it is positive, and otherwise from the stored Hawk
        // value. For example, an argument of 0 with a stored 7 gives 7, and an argument of 3 gives
        // 3.
        unitId = Hawk.get("unitId", 0)
        val unitId = arguments?.getInt("unitId") ?: 0
        this.unitId = if(unitId <= 0) this.unitId else unitId
        this.isHot = arguments?.getBoolean("isHot", false) ?: false
        profile = hawkProfile()
        searchUserMainDataList = arrayListOf()
        userList = arrayListOf()
        userIdList = arrayListOf()
        recommendFanLogDayOriginalList = arrayListOf()
        recommendFanLogDayOriginalUserIdList = arrayListOf()
        // The adapter receives the row list, the user list, the profile and this fragment as both
        // click listener types. Later code changes those lists in place and then calls notify
        // methods.
        searchUserMainAdapter = SearchUserMainAdapter().apply{
            holderSearchUserMainDataList = this@SearchUserFragment.searchUserMainDataList
            list = this@SearchUserFragment.userList
            holderProfile = this@SearchUserFragment.profile
            followStateClickListener = this@SearchUserFragment
            fanLogClickListener = this@SearchUserFragment
        }
        binding.rvMain.apply{
            this.adapter = this@SearchUserFragment.searchUserMainAdapter
            this.layoutManager = this@SearchUserFragment.mainLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this@SearchUserFragment.loadMoreListener.resetState()
            addOnScrollListener(this@SearchUserFragment.loadMoreListener)
        }
        // Draws the initial layout before any response: an empty search row with no
        // recommendations yet.
        onApiResult()
    }

    override fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?){
        // A null list leaves the current recommendations untouched.
        dataList ?: return
        // Replaces the recommendations instead of appending to them, then rebuilds the rows so the
        // visible layout follows the new set.
        recommendFanLogDayOriginalList.clear()
        val recommendFanLogParsing = getRecommendFanLogParsing(dataList, arrayListOf())
        recommendFanLogDayOriginalList.addAll(recommendFanLogParsing.dataList)
        onApiResult()
    }

    override fun userSearchNext(dataList: ArrayList<Profile>?, paging: Paging){
        dataList ?: return
        // Replaces any previous results. userIdList is cleared before getFollowParsing receives
        // it, so a fresh search starts from no known ids.
        loading(false)
        userList.clear()
        userIdList.clear()
        nextPath = getPaging(paging)
        val followParsing = getFollowParsing(dataList, userIdList)
        userList.addAll(followParsing.dataList)
        userIdList.addAll(followParsing.idList)
        onApiResult()
        // Loads the next page right away unless the page size is at least 10 and this page kept at
        // least five fewer items than the page size. For example, with itemsPerPage 20, 12 kept
        // profiles triggers a load (12 < 15) and 18 does not. A missing itemsPerPage counts as 0,
        // so a load is always attempted when nextPath is set.
        if(!((paging?.itemsPerPage ?: 0) >= 10 && followParsing.dataList.size >= (paging?.itemsPerPage ?: 1) - 5)){
            if(nextPath.isNotEmpty()){
                presenter.userSearchLoadMore(nextPath)
            }
        }
    }

    /**
     * Rebuilds the row list from scratch and keeps recommendFanLogDayOriginalUserIdList at the
     * same length and order as searchUserMainDataList. With no query it also drops any search
     * results. With a query and results it adds no header rows, so recommended-row lookups then
     * find nothing.
     */
    private fun onApiResult(){
        searchUserMainDataList.clear()
        if(search.isEmpty()){
            userList.clear()
            userIdList.clear()
            recommendFanLogDayOriginalUserIdList.clear()
            // Worked case: with no query and 5 recommendations, the rows are SEARCH_EMPTY,
            // SEPARATOR, TITLE and three recommended users, and the id list is three empty strings
            // followed by the three user ids.
            searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_SEARCH_EMPTY))
            recommendFanLogDayOriginalUserIdList.add("")
            if(recommendFanLogDayOriginalList.size > 0){
                searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_SEPARATOR))
                searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_TITLE))
                recommendFanLogDayOriginalUserIdList.add("")
                recommendFanLogDayOriginalUserIdList.add("")
                for(index in 0 until recommendFanLogDayOriginalList.size){
                    // Caps the recommendation block at three users, whatever the list size.
                    if(index == 3){
                        break
                    }
                    recommendFanLogDayOriginalList[index].apply{
                        searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_RECOMMEND_USER, this))
                        recommendFanLogDayOriginalUserIdList.add(this.userProfile.userId)
                    }
                }
            }
        } else{
            recommendFanLogDayOriginalUserIdList.clear()
            // A query that returned nobody shows the no-result row followed by the same
            // recommendation block as the empty-query case.
            if(userList.size == 0){
                searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_SEARCH_RESULT_EMPTY))
                recommendFanLogDayOriginalUserIdList.add("")
                if(recommendFanLogDayOriginalList.size > 0){
                    searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_SEPARATOR))
                    searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_TITLE))
                    recommendFanLogDayOriginalUserIdList.add("")
                    recommendFanLogDayOriginalUserIdList.add("")
                    for(index in 0 until recommendFanLogDayOriginalList.size){
                        if(index == 3){
                            break
                        }
                        recommendFanLogDayOriginalList[index].apply{
                            searchUserMainDataList.add(SearchUserMainData(SearchUserMainAdapter.TYPE_RECOMMEND_USER, this))
                            recommendFanLogDayOriginalUserIdList.add(this.userProfile.userId)
                        }
                    }
                }
            }
        }
        searchUserMainAdapter.notifyDataSetChanged()
        // Every rebuild scrolls back to the top, which includes the first results of each new
        // search.
        binding.rvMain.smoothScrollToPosition(0)
    }

    /**
     * Appends a page without rebuilding the rows, so the insert notification starts at the old
     * user count.
     */
    override fun userSearchLoadMoreNext(dataList: ArrayList<Profile>?, paging: Paging){
        dataList ?: return
        nextPath = getPaging(paging)
        val oldRow = userList.size
        // Receives the ids already held, together with the new page, and the ids it returns are
        // appended to stay aligned with userList.
        val followParsing = getFollowParsing(dataList, userIdList)
        userList.addAll(followParsing.dataList)
        userIdList.addAll(followParsing.idList)
        searchUserMainAdapter.notifyItemRangeInserted(oldRow, followParsing.dataList.size)
        // Chains another load when this page kept at least six fewer items than the page size. For
        // example, 14 of 20 chains another load and 15 does not. With no itemsPerPage the
        // threshold is -4, so no load is chained.
        if(followParsing.dataList.size < (paging?.itemsPerPage ?: 1) - 5){
            if(nextPath.isNotEmpty()){
                presenter.userSearchLoadMore(nextPath)
            }
        }
    }

    /**
     * Only runs after the server confirms the follow. The posted event reaches onFollowStateEvent
     * here and in every other registered subscriber, which then update their rows.
     */
    override fun followNext(data: MessageData?, userId: String?, unitId: Int){
        userId ?: return
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int){
        userId ?: return
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun loading(isShow: Boolean){
        if(isShow){
            onShowLoading(mContext)
        } else{
            onHideLoading()
        }
    }

    /**
     * Hides the loader and shows the server message. Codes 401, 465 and 466 also restart the app
     * at SplashActivity and close this task's activities.
     */
    override fun error(data: ErrorData, type: ErrorType){
        loading(false)
        onToastCustom(data.message)
        when(data.code){
            401, 465, 466 -> {
                startActivity(Intent(mContext, SplashActivity::class.java))
                activity?.finishAffinity()
            }
        }
    }

    override fun crash(){
        loading(false)
    }

    override fun delay(){
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    private fun onClick(){}

    /**
     * Resolves the clicked user id to its row position and opens the profile only if that row
     * exists and is still a recommended-user row.
     */
    override fun fanLogRecommendProfileClick(userId: String){
        val index = recommendFanLogDayOriginalUserIdList.indexOf(userId)
        if(index != -1){
            if(searchUserMainDataList.size > index){
                if(searchUserMainDataList[index].type == SearchUserMainAdapter.TYPE_RECOMMEND_USER){
                    val data = searchUserMainDataList[index].data as RecommendFanLogDay
                    profileItemClick(data.userProfile, "userSearch")
                }
            }
        }
    }

    override fun fanLogProfileDmClick(info: Info){
        /* no event */
    }

    /**
     * A blocked account is stopped here, and isBlockPeriod shows the matching dialog or toast.
     */
    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean){
        if(!isBlockPeriod()){
            val index = recommendFanLogDayOriginalUserIdList.indexOf(userId)
            if(index != -1){
                if(searchUserMainDataList.size > index){
                    if(searchUserMainDataList[index].type == SearchUserMainAdapter.TYPE_RECOMMEND_USER){
                        val data = searchUserMainDataList[index].data as RecommendFanLogDay
                        // Flips the button state before the request. The confirmed result then
                        // arrives again through FollowStateEvent and sets the same value.
                        data.userProfile.isUserFollowing = isFollow
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "userSearch")
                        searchUserMainAdapter.notifyItemChanged(index)
                        if(isFollow){
                            presenter.follow(unitId, userId)
                        } else{
                            presenter.unFollow(unitId, userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when blockDataCheck reports an active restriction, and always tells the user
     * why. A report-based restriction shows the report dialog. Any other restriction shows the
     * block dialog until the user confirms it for this start time, and after that only a toast is
     * shown.
     */
    private fun isBlockPeriod(): Boolean{
        val blockData = Hawk.get("blockData", BlockData(null))
        return if(blockDataCheck(blockData)){
            val reason = blockData.limitation?.reason ?: ""
            if("accumulation_report" == reason){
                CenterUserReportDialogFragment.newInstance(profile.userId).apply{
                    this.isCancelable = false
                }.run{
                    show(parentFragmentManager, "user_report")
                    true
                }
            } else{
                // confirmClick writes this key when the block dialog is confirmed with its check
                // set. A matching start time therefore means this restriction has already been
                // acknowledged.
                val userBlockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                val blockStartTime = blockData.limitation?.startTime ?: ""
                if(userBlockStartTime != blockStartTime){
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply{
                        this.isCancelable = false
                    }.run{
                        show(parentFragmentManager, "user_block")
                        true
                    }
                } else{
                    onToastCustom(getString(R.string.str_user_block_toast))
                    true
                }
            }
        } else{
            false
        }
    }

    /**
     * Opens the quest linked to the challenge with this id in InWebActivity. When the
     * application's quest cache is empty it fetches the unit's quests first and searches them, and
     * otherwise it asks the cache directly. If no quest matches, nothing happens.
     */
    override fun challengeTitleClick(id: Int){
        if(BaseApplication.instance.isEmptyQuestList()){
            playPresenter.getQuestList(unitId){ quests ->
                quests.firstOrNull { it.challenge?.id == id }?.let{ questData ->
                    val intent = Intent(mContext, InWebActivity::class.java)
                    // The page to open is taken from the "url" query parameter of the quest link.
                    // An empty string is passed when that parameter is absent.
                    val targetUrl = Uri.parse(questData.link).getQueryParameter("url")
                    intent.putExtra("url", targetUrl ?: "")
                    intent.putExtra("isFullWebView", true)
                    intent.putExtra("artistUnitId", unitId)
                    intent.putExtra("where", "playBook")
                    intent.putExtra("userQuestId", questData.userQuestId)
                    intent.putExtra("questType", questData.type)
                    intent.putExtra("point", questData.point)
                    intent.putExtra("superblipPoint", questData.superblipPoint)
                    intent.putExtra("star", questData.star)
                    intent.putExtra("superblipStar", questData.superblipStar)
                    if(questData.challenge != null){
                        // Writing is allowed only when the challenge's day list has an entry for
                        // its current day and that entry is open. A missing entry gives false.
                        val challengeDay = questData.challenge?.days?.firstOrNull { it.day == questData.challenge?.day }
                        intent.putExtra("challenge", questData.challenge)
                        intent.putExtra("isWriteChallenge", challengeDay?.isOpen ?: false)
                    }
                    startActivity(intent)
                }
            }
        } else{
            BaseApplication.instance.getChallengeTargetQuest(id)?.also{ questData ->
                val intent = Intent(mContext, InWebActivity::class.java)
                val targetUrl = Uri.parse(questData.link).getQueryParameter("url")
                intent.putExtra("url", targetUrl ?: "")
                intent.putExtra("isFullWebView", true)
                intent.putExtra("artistUnitId", unitId)
                intent.putExtra("where", "playBook")
                intent.putExtra("userQuestId", questData.userQuestId)
                intent.putExtra("questType", questData.type)
                intent.putExtra("point", questData.point)
                intent.putExtra("superblipPoint", questData.superblipPoint)
                intent.putExtra("star", questData.star)
                intent.putExtra("superblipStar", questData.superblipStar)
                if(questData.challenge != null){
                    val challengeDay = questData.challenge?.days?.firstOrNull { it.day == questData.challenge?.day }
                    intent.putExtra("challenge", questData.challenge)
                    intent.putExtra("isWriteChallenge", challengeDay?.isOpen ?: false)
                }
                startActivity(intent)
            }
        }
    }

    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int){
        /* no event */
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean){
        /* no event */
    }

    override fun fanLogCalendarViewTypeItemClick(viewType: String){
        /* no event */
    }

    override fun fanLogCalendarDateItemClick(){
        /* no event */
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int){
        /* no event */
    }

    override fun fanLogCalendarKeepItemClick(isKeep: Boolean){
        /* no event */
    }

    override fun fanLogCalendarSkinItemClick(where: String){
        /* no event */
    }

    override fun fanLogCalendarOtherItemClick(position: Int){
        /* no event */
    }

    override fun fanLogWriteClick(){
        /* no event */
    }

    override fun fanLogImageItemClick(contentId: Long, position: Int){
        /* no event */
    }

    override fun fanLogImageItemLongClick(contentId: Long, position: Int){
        /* no event */
    }

    override fun fanLogCommentClick(contentId: Long){
        /* no event */
    }

    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean){
        /* no event */
    }

    override fun fanLogChallengeNoticeClick(contentId: Long){
        /* no event */
    }

    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType){
        /* no event */
    }

    override fun fanLogTranslateItemClick(contentId: Long){
        /* no event */
    }

    override fun fanLogMoreItemClick(contentId: Long){
        /* no event */
    }

    override fun fanLogProfileClick(contentId: Long){
        /* no event */
    }

    override fun fanLogProfileFollowerClick(){
        /* no event */
    }

    override fun fanLogProfileModifyClick(){
        /* no event */
    }

    override fun fanLogListviewScheduleItemClick(contentId: Long){
        /* no event */
    }

    override fun fanLogListviewItemClick(contentId: Long){
        /* no event */
    }

    override fun fanLogProfileShareClick(){
        /* no event */
    }

    override fun fanLogBannerItemClick(){
        /* no event */
    }

    override fun fanLogListviewWriteClick(){
        /* no event */
    }

    override fun fanLogProfileIntroClick(){
        /* no event */
    }

    override fun fanLogProfileFollowerStateClick(type: Int){
        /* no event */
    }

    override fun fanLogLikeClick(contentId: Long, isLike: Boolean){
        /* no event */
    }

    override fun fanLogLikeUserClick(contentId: Long){
        /* no event */
    }

    /**
     * Sends the opposite of the current follow state. The row is not changed here, and it updates
     * only when the confirming FollowStateEvent arrives.
     */
    override fun followStateItemClick(userId: String){
        val index = userIdList.indexOf(userId)
        if(index != -1){
            val data = userList[index]
            Dlog.e("profile: $data")
            if(data.isUserFollowing == true){
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow", "userSearch")
                presenter.unFollow(unitId, data.userId)
            } else{
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow", "userSearch")
                presenter.follow(unitId, data.userId)
            }
        }
    }

    /**
     * Opens the user's page for a search-result row, passing the unit id and hot flag along with
     * the profile.
     */
    override fun followStateProfileItemClick(userId: String){
        val index = userIdList.indexOf(userId)
        if(index != -1){
            val data = userList[index]
            Dlog.e("profile: $data")
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra("data", bundleOf("userProfile" to data, "where" to "userSearch", "unitId" to unitId, "isHot" to isHot))
            startActivity(intent)
        }
    }

    /**
     * Official accounts go to the notice screen and blocked users get only a toast. Anyone else
     * opens the user's page, with an empty where value replaced by "userSearch".
     */
    private fun profileItemClick(author: Profile, where: String = ""){
        when{
            author.isOfficial == true -> startActivity(Intent(mContext, NoticeActivity::class.java))
            author.isBlocked == true -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            else -> {
                val intent = Intent(mContext, FanLogContainActivity::class.java)
                intent.putExtra("data", bundleOf("userProfile" to author, "where" to where.ifEmpty{ "userSearch" }, "unitId" to unitId, "isHot" to isHot))
                startActivity(intent)
            }
        }
    }

    /**
     * Storing the start time makes isBlockPeriod show only a toast for this same restriction from
     * now on. Without the check the dialog will appear again next time.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean){
        if(isCheck){
            Hawk.put("blockStartTime${profile.userId}", startTime)
        } else{
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(data: SearchEvent){
        Dlog.e("data: $data")
        // Stored before the request so that onApiResult picks the search layout when results
        // arrive.
        search = data.search
        binding.rvMain.apply{
            // Resetting the load-more listener clears its page counter from the previous query.
            // Otherwise a new query could fail to trigger loading at the list end.
            this.clearOnScrollListeners()
            this@SearchUserFragment.loadMoreListener.resetState()
            this.addOnScrollListener(this@SearchUserFragment.loadMoreListener)
        }
        userList.clear()
        userIdList.clear()
        searchUserMainAdapter.notifyDataSetChanged()
        presenter.userSearch(unitId, data.search)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(data: FollowStateEvent){
        // Events for other units are ignored. A user can appear both in the results and in the
        // recommendations, so both places are checked and refreshed.
        if(unitId == data.unitId){
            val index = userIdList.indexOf(data.userId)
            if(index != -1){
                val profile = userList[index]
                Dlog.e("profile: $profile")
                profile.isUserFollowing = data.isUserFollowing
                searchUserMainAdapter.notifyItemChanged(index)
            }
            val recommendIndex = recommendFanLogDayOriginalUserIdList.indexOf(data.userId)
            if(recommendIndex != -1){
                // The index comes from the row-aligned id list, so this row is a recommended-user
                // row that holds a RecommendFanLogDay.
                val item = searchUserMainDataList[recommendIndex].data as RecommendFanLogDay
                Dlog.e("profile: $item")
                item.userProfile.isUserFollowing = data.isUserFollowing
                searchUserMainAdapter.notifyItemChanged(recommendIndex)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(data: BlockUserEvent){
        Dlog.e("event: $data")
        try{
            // Removes the blocked user from both aligned lists at the same index, so that later
            // indexOf lookups stay correct.
            if(data.unitId == unitId && data.userId.isNotEmpty()){
                val index = userIdList.indexOf(data.userId)
                if(index != -1){
                    val profile = userList[index]
                    Dlog.e("profile: $profile")
                    userList.removeAt(index)
                    userIdList.removeAt(index)
                    searchUserMainAdapter.notifyItemRemoved(index)
                }
            }
        } catch(e: Exception){
            try{
                setFirebaseCrashLogRecord(e)
            } catch(e: Exception){
                setFirebaseCrashLogRecord(e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchChildFragMoveTopEvent(data: SearchChildFragMoveTopEvent){
        // Only the tab whose pager position matches reacts. A list more than 20 rows down first
        // jumps to row 10 so the smooth scroll to the top stays short.
        if(data.viewPagerPosition == viewPagerPosition){
            if(mainLayoutManager.findFirstVisibleItemPosition() > 20){
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else{
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }
}
