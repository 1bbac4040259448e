package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFanLogParsing
import me.brilelia.blip.util.getTimelineV2Parsing
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.base.BaseFragmentV2

// Timeline list screen: refresh handling, loading content and profile data into the lists,
// filtering the timeline request, and setting up the native ad loader.
class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener,
    TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {
    internal lateinit var presenter: TimelinePresenter

    private lateinit var timelineFilter: Bundle
    internal var unitId = 0
    private lateinit var tab:String
    internal lateinit var profile: Profile

    private var isRecommendCall = false
    private var isPreview = false

    internal lateinit var nextPathNew: String

    private var returnAdsCount = 0
    private lateinit var nativeAdList: ArrayList<NativeAd>

    private lateinit var recommendFanLogDayList: ArrayList<RecommendFanLogDay>
    private lateinit var recommendFanLogDayOriginalList:ArrayList<RecommendFanLogDay>
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogListViewUserIdList:ArrayList<String>
    private lateinit var fanLogTagList:ArrayList<String>
    private var recommendContentId = 0L

    override fun onRefresh() {

        setFirebaseAnalyticsByPullToRefresh(if(tab=="feed") "fanLogFeed" else "fanLogRecent")
        // The "feed" tab is logged as "fanLogFeed"; every other tab, including "recommend", is
        // logged as "fanLogRecent".
        isRecommendCall = false
        // Clear the recommend state so a refresh starts fresh instead of continuing from the last
        // recommended content.
        recommendContentId = 0L
        getContents()
        presenter.reSetSubItemIndex()
    }

    fun getContents(){
        val isRecommend = timelineFilter.getBoolean("isRecommend", false)
        val isFollow = timelineFilter.getBoolean("isFollow", false)
        val isCollection = timelineFilter.getBoolean("isCollection", false)
        val isFanlog = timelineFilter.getBoolean("isFanlog", false)
        val isTopic = timelineFilter.getBoolean("isTopic", false)
        // This is true for every tab except "recommend". It is sent below as 1, or 0 on the
        // recommend tab.
        val isRecent = tab != "recommend"

        // Codes are added in the order collection, fan log, topic. For example, collection plus
        // topic gives [100, 200]. With no flag set, the array is empty.
        var categoryTypeArray = arrayListOf<Int>()
        if(isCollection){
            categoryTypeArray.add(100)
        }
        if(isFanlog){
            categoryTypeArray.add(700)
        }
        if(isTopic){
            categoryTypeArray.add(200)
        }

        presenter.getTotalTimeLine(unitId, if(isRecent)1 else 0, categoryTypeArray.toIntArray())
    }

    private fun onClick(){
        binding.clShare.setOnClickListener{timelineAppShareItemClick()}
        binding.clFollow.setOnClickListener{timelineFollowItemClick()}
    }

    /**
     * Returns true when in preview, after showing the login dialog. Callers should stop their
     * action when it returns true.
     */
    private fun onPreviewCheck(type:Int = 1) : Boolean{
        if(isPreview){
            val dialog = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialog.show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }


    override fun clickLike(id: Int, isLike: Boolean) {
        getPlayPresenter().setCheeringLike(unitId, id, isLike)
    }

    override fun moveWeb() {
        setFirebaseAnalyticsSingleString("PAGE_CheerBoard", "from", "PAGE_Timeline")
        val intent = Intent(this.requireActivity(), InWebActivity::class.java)
        intent.putExtra("url", getString(R.string.url_play_system_cheering))
        intent.putExtra("where", "playBook")
        intent.putExtra("isFullWebView", true)
        startActivity(intent)
    }

    override fun initCommonApiNext(data: TimelineCommonData) {
        binding.srl.isRefreshing = false
        // This must run before timelineNext, because timelineNext passes recommendFanLogDayList
        // into getTimelineV2Parsing.
        myRecommendNext(data.recommendFanLogList)
        timelineNext(data.fanLogList, data.paging)
        fanLogTagList.clear()
        val tag = data.fanLogTag.tags
        tag?.let{
            fanLogTagList.addAll(tag)
        }
        // This runs after timelineNext, so a following count of 0 empties the lists that were just
        // filled.
        data.profileData?.let {
            profileNext(it)
        }

        onApiResult()
    }

    /**
     * Unlike initCommonApiNext, there is no profile step here, so the timeline lists are never
     * cleared for zero follows.
     */
    override fun initCommonNewApiNext(data: TimelineNewCommonData) {
        binding.srl.isRefreshing = false
        myRecommendNext(data.recommendFanLogList)
        timelineNewNext(data.fanLogList, data.paging)
        fanLogTagList.clear()
        val tag = data.fanLogTag.tags
        tag?.let{
            fanLogTagList.addAll(tag)
        }
        onApiResult()
    }



    override fun profileNext(data: ProfileData) {
        // The key is per unit and user. For example, unit 3 and user "abc" give
        // "profileFollowingCount3abc".
        Hawk.put("profileFollowingCount" + unitId + profile.userId, data.followingCount)
        if(data.followingCount == 0){
            fanLogListViewList.clear()
            fanLogListViewIdList.clear()
            fanLogListViewUserIdList.clear()
        }
    }

    override fun timelineNext(dataList: ArrayList<FanLogData>, paging: Paging?) {
        binding.srl.isRefreshing = false
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()
        fanLogListViewUserIdList.clear()
        // If the list is emptied below, this is reset to "".
        nextPathNew = paging.getPaging()

        val data = getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList)
        fanLogListViewList.addAll(data.dataList)
        fanLogListViewIdList.addAll(data.idList)

        // Empty the list when every fan log among the first 19 items is the user's own
        var isRefresh = true
        for(i in 0 until fanLogListViewList.size) {
            // Only indices 0 to 18 are checked.
            if(i == 19) break
            val item = fanLogListViewList[i]
            // Items of other types never change the result.
            if (item.type == 1) {
                val fanLogData = item.data as FanLogData
                val userId = fanLogData.author?.userId
                if(userId != profile.userId)isRefresh = false
            }
        }

        // This also holds when the list is empty or has no type 1 item in range, so an empty
        // result clears paging as well.
        if(isRefresh){
            fanLogListViewList.clear()
            fanLogListViewIdList.clear()
            fanLogListViewUserIdList.clear()
            nextPathNew = ""
        }
    }

    override fun myRecommendNext(dataList:ArrayList<RecommendFanLog>){
        // Both lists receive the same parsed elements. The original list keeps that full set for
        // this round.
        recommendFanLogDayList.clear()
        recommendFanLogDayOriginalList.clear()
        val data = getRecommendFanLogParsing(dataList, arrayListOf())
        recommendFanLogDayList.addAll(data.dataList)
        recommendFanLogDayOriginalList.addAll(data.dataList)
    }



    private fun loadNativeAd(){
        val builder: AdLoader.Builder =
            AdLoader.Builder(mContext, getString(R.string.ads_native_timeline_id))

        // The count is raised on success and on failure, so it tracks finished load attempts
        // rather than loaded ads.
        builder.forNativeAd { nativeAd ->
            returnAdsCount++
            nativeAdList.add(nativeAd)
            onNativeAdResult()
            Dlog.e("mediation: " + nativeAd.responseInfo?.mediationAdapterClassName)
        }

        val adLoader = builder.withAdListener(
            object : AdListener(){
                override fun onAdClicked() {
                }
                override fun onAdClosed() {
                    Dlog.e("onNativeAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Failures report through onNativeAdResult too, so its handling runs for every
                    // attempt, not only for loaded ads.
                    returnAdsCount++
                    onNativeAdResult()
                }

                override fun onAdImpression() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }
            }
        ).withNativeAdOptions(
            NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setAdChoicesPlacement(1)
                .build()
        ).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

}
