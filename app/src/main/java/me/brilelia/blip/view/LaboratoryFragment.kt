/*
 * Shows a vertical list of music rankings, music videos and SNS follower figures for the unit
 * whose id and data are stored in Hawk. On the first resume of each view it registers with
 * EventBus, builds empty lists and the adapter in onData, and asks LaboratoryPresenter for data
 * with laboratory(unitId). The presenter answers through laboratoryNext, which refills the shared
 * lists, picks which ranking service to show and rebuilds the flat LaboratoryMainData list in
 * onRecyclerDataSet. Item clicks open web pages, dialogs or share cards, and EventBus events
 * scroll the list to the top or reload it for a new unit. onDestroyView releases the presenter's
 * disposables and the EventBus registration so the next view starts over.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.LaboratoryMainAdapter
import me.brilelia.blip.databinding.FragmentLaboratoryBinding
import me.brilelia.blip.dialog.CenterLaboratoryMusicRankingInfoDialogFragment
import me.brilelia.blip.dialog.LaboratoryFilterDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.listener.ArtistboardBannerClickListener
import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.listener.MusicRankingTitleClickListener
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.SnsFollowerClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LaboratoryData
import me.brilelia.blip.model.LaboratoryMainData
import me.brilelia.blip.model.MusicRanking
import me.brilelia.blip.model.MusicRankingChild
import me.brilelia.blip.model.MusicRankingParent
import me.brilelia.blip.model.MusicRankingService
import me.brilelia.blip.model.MusicRankingTitle
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.SnsFollower
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.LaboratoryPresenter
import me.brilelia.blip.presenter.contract.LaboratoryContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.util.setFirebaseAnalyticsByPlayMilestoneMusicVideo
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsByShowLabTodayDetail
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardMusicVideoView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is itself every click, refresh and share-card listener; onData hands these roles to
 * the adapter, so callbacks land on the fragment's shared lists.
 */
class LaboratoryFragment :
    BaseFragmentV2<FragmentLaboratoryBinding>({ inflater, parent, attach ->
        FragmentLaboratoryBinding.inflate(inflater, parent, attach)
    }), LaboratoryContract.View,
    MusicRankingTitleClickListener, LaboratoryFilterDialogFragment.MusicClickListener,
    MusicRankingClickListener, MusicVideoClickListener, SnsFollowerClickListener,
    SwipeRefreshLayout.OnRefreshListener, ShareCardResultListener, ArtistboardBannerClickListener {

    companion object {
        /**
         * Together with parentFragmentName, identifies this page within the parent pager;
         * onParentFragmentAndChildMoveTop acts only on events that carry both values.
         */
        private const val parentViewPagerPosition = 4
        private const val parentFragmentName = "artist"
        private const val PAGE = "LAB"
        /**
         * The bundle keys are read back in onData, where missing values fall back to 0 and an
         * empty string; a songId of 0 turns off song preselection.
         */
        fun newInstance(sourceId: Int, songId: Int): LaboratoryFragment {
            val fragment = LaboratoryFragment()
            val bundle = Bundle().apply {
                putInt("sourceId", sourceId)
                putInt("songId", songId)
                putString("where", "raboratoryActivity")
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // Reset to true in onDestroyView, so each new view registers and loads exactly once on its
    // first resume.
    private var isFirst = true
    // True until the first response is handled; only that response uses sourceId and songId to
    // preselect a ranking entry, and later ones take the refresh path.
    private var isApiFirst = true

    private var unitId = 0
    private var unitArtist: UnitArtist? = null
    private lateinit var unitData: ArtistUnitsData
    private lateinit var profile: Profile

    private lateinit var presenter: LaboratoryPresenter
    private var sourceId = 0
    private var songId = 0
    private var where = ""


    /* Main */
    private val laboratoryMainLayoutManager by lazy { LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL } }
    private lateinit var laboratoryMainAdapter: LaboratoryMainAdapter
    // Flat row list read by the adapter; onRecyclerDataSet clears and refills it in place, so the
    // adapter's reference stays valid.
    lateinit var laboratoryMainDataList: ArrayList<LaboratoryMainData>

    private lateinit var musicTitle: MusicRankingTitle
    private lateinit var musicRankingChild: MusicRankingChild
    private lateinit var musicRankingParentList: ArrayList<MusicRankingParent>
    private lateinit var musicRankingList: ArrayList<MusicRanking>
    private lateinit var musicVideoList: ArrayList<MusicVideo>
    // Holds the full video list from the response for the full-screen page, while musicVideoList
    // keeps at most five for the list rows.
    private var musicVideos: ArrayList<MusicVideo> = arrayListOf()
    private lateinit var snsFollowerList: ArrayList<SnsFollower>

    // One entry per ranking service that has an items list, flagged by whether it is non-empty;
    // passed to the filter and info dialogs.
    private lateinit var musicRankingServiceList: ArrayList<MusicRankingService>

    private val paddingViewPagerValue by lazy {
        dp2px(98f, binding.root.context)
    }

    // Set by musicVideoShareItemClick and read by getShareCard.
    private var musicVideoShareData: MusicVideo? = null


    /* onResume - Start */
    override fun onResume() {
        // EventBus refuses a second registration of the same subscriber, so isFirst guards the
        // register call as well as the first load.
        super.onResume()
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()

            // Registration and the first load run once per view; later resumes skip them.
            isFirst = !isFirst
        }
    }

    override fun start() {
        // onData must run first: it creates the lists and adapter that laboratoryNext fills when
        // the presenter answers.
        onData()

        // A new presenter is made on every start, and onDestroyView clears its disposables only if
        // one exists.
        presenter = LaboratoryPresenter(mContext)
        presenter.view = this

        presenter.laboratory(unitId)
    }

    // Also called again on ChangeTabDataSetEvent, so it recreates all lists and a new adapter
    // rather than reusing old state. isApiFirst is not reset here, so later responses follow the
    // refresh path.
    private fun onData() {
        unitId = Hawk.get("unitId", 0)

        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = Hawk.get("profile")

        // Defaults of 0 mean no service or song match is attempted.
        sourceId = arguments?.getInt("sourceId") ?: 0
        songId = arguments?.getInt("songId") ?: 0
        where = arguments?.getString("where") ?: ""

        laboratoryMainDataList = arrayListOf()
        musicTitle =
            MusicRankingTitle(getString(R.string.str_laboratory_music_ranking_title), 0, false, "")
        musicRankingParentList = arrayListOf()
        musicRankingList = arrayListOf()
        musicRankingChild = MusicRankingChild(musicRankingList, 0)
        musicVideoList = arrayListOf()
        snsFollowerList = arrayListOf()
        musicRankingServiceList = arrayListOf()

        laboratoryMainAdapter = LaboratoryMainAdapter().apply {
            holderLaboratoryMainDataList = laboratoryMainDataList
            musicRankingTitleClickListener = this@LaboratoryFragment
            musicRankingClickListener = this@LaboratoryFragment
            musicVideoClickListener = this@LaboratoryFragment
            snsFollowerClickListener = this@LaboratoryFragment
            artistboardBannerClickListener = this@LaboratoryFragment
            musicRankingChildFragmentManager = childFragmentManager
        }
        binding.rvMain.apply {
            adapter = laboratoryMainAdapter
            layoutManager = laboratoryMainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Pull to refresh repeats the same request through onRefresh.
        binding.ovsrl.setOnRefreshListener(this)
    }

    private fun onApiFirst() {
        onRecyclerDataSet()

        isApiFirst = false
    }
    /* onResume - End */



    /* Main - Start*/
    fun onRecyclerDataSet() {
        // Builds rows in a fixed order. Ranking rows are added only when the chosen service has
        // items. Example: with rankings, no videos and two followers the list holds 12 entries
        // (1,3,4,1,2,1,5,6,2,8,10,11); without rankings it holds 7.
        laboratoryMainDataList.clear()
        // Entries of type 1 carry a SpaceView whose height is the dp value converted to whole
        // pixels.
        laboratoryMainDataList.add(LaboratoryMainData(1, SpaceView(dp2px(20f, mContext).toInt())))
        if (musicRankingList.size > 0) {
            laboratoryMainDataList.add(LaboratoryMainData(3, musicTitle))
            laboratoryMainDataList.add(LaboratoryMainData(4, musicRankingChild))
            laboratoryMainDataList.add(LaboratoryMainData(1, SpaceView(dp2px(30f, mContext).toInt())))
            laboratoryMainDataList.add(LaboratoryMainData(2))
            laboratoryMainDataList.add(LaboratoryMainData(1, SpaceView(dp2px(30f, mContext).toInt())))
        }
        laboratoryMainDataList.add(LaboratoryMainData(5))
        if (musicVideoList.size == 0)
            laboratoryMainDataList.add(LaboratoryMainData(6))
        else
            laboratoryMainDataList.add(LaboratoryMainData(7, musicVideoList))

        laboratoryMainDataList.add(LaboratoryMainData(2))

        laboratoryMainDataList.add(LaboratoryMainData(8))
        if (snsFollowerList.size == 0)
            laboratoryMainDataList.add(LaboratoryMainData(9))
        else
            laboratoryMainDataList.add(LaboratoryMainData(10, snsFollowerList))

        laboratoryMainDataList.add(LaboratoryMainData(11))

        laboratoryMainAdapter.notifyDataSetChanged()
    }
    /* Main - End */

    override fun onRefresh() {
        // Reuses the first-load request; the response clears the refresh spinner in
        // laboratoryNext.
        presenter.laboratory(unitId)
        setFirebaseAnalyticsByPullToRefresh("lab")
    }
    /* LaboratoryContract - Start */
    override fun laboratoryNext(data: LaboratoryData) {

        // Both the spinner and the loading overlay are hidden before parsing, so they are
        // dismissed even when the response is empty.
        binding.ovsrl.isRefreshing = false
        loading(false)

        // All shared lists are cleared in place, not replaced, because the adapter and
        // musicRankingChild hold references to them.
        musicTitle.serviceId = 0
        musicTitle.crawlTime = ""
        musicRankingParentList.clear()
        musicRankingList.clear()
        musicRankingChild.position = 0
        musicVideoList.clear()
        snsFollowerList.clear()
        musicVideos = data.musicVideos

        musicRankingServiceList.clear()

        // position works as a flag that a service has been chosen, tempIndex is the chosen service
        // and count is the number of services with items. Example: services A (empty), B (2
        // items), C (3 items) with sourceId = C and songId equal to C's third song on the first
        // load. B gets tempIndex 1, then C's match sets tempIndex 2 and child position 2, count
        // ends at 2, and isNew becomes true.
        var position = 0
        var tempIndex = 0
        var count = 0
        if (data.musicRankings.size > 0) {
            musicRankingParentList.addAll(data.musicRankings)
            for (i in 0 until data.musicRankings.size) {
                val musicRankingData = data.musicRankings[i]
                // A service with a null items list adds no MusicRankingService entry, while an
                // empty list adds one flagged false.
                musicRankingData.items?.let { items ->
                    if (items.size > 0) {
                        count++
                        if (isApiFirst && musicRankingData.serviceId == sourceId && songId > 0) {
                            for (index in items.indices) {
                                val mr = (items[index])
                                val mrSongId = mr.song?.id ?: 0L
                                if (songId == mrSongId.toInt()) {
                                    musicRankingChild.position = index
                                    tempIndex = i
                                    position = 1
                                }
                            }
                        }
                        // Only the first service with items is taken here; a later song match can
                        // still override it.
                        if (position == 0) {
                            tempIndex = i
                            position = 1
                        }
                        musicRankingServiceList.add(
                            MusicRankingService(
                                musicRankingData.serviceId,
                                true,
                                musicRankingData.title,
                                musicRankingData.description
                            )
                        )
                    } else
                        musicRankingServiceList.add(
                            MusicRankingService(
                                musicRankingData.serviceId,
                                false,
                                musicRankingData.title,
                                musicRankingData.description
                            )
                        )
                }
            }

            // If no service had items, tempIndex stays 0, so the first service is used; its empty
            // list then leaves out the ranking rows.
            data.musicRankings[tempIndex].let { it ->
                musicTitle.serviceId = it.serviceId
                it.items?.let {
                    musicRankingList.addAll(it)
                }
                it.crawlTime?.let {
                    musicTitle.crawlTime = it
                }
                musicTitle.isNew = count > 1
            }
        }
        if (!isApiFirst)
            // On refresh the adapter is told the new ranking list before the rows are rebuilt; the
            // first load relies on the adapter picking it up during the build.
            laboratoryMainAdapter.onNotifyMusicRankingInit(musicRankingList)

        // Copies at most five videos: the break after index 4 stops the loop once the fifth is
        // added.
        for (i in 0 until data.musicVideos.size) {
            musicVideoList.add(data.musicVideos[i])
            if (i == 4)
                break
        }

        // Keep only the supported SNS targets
        data.snsFollowers.listIterator().let {
            while (it.hasNext()) {
                when (it.next().targetId) {
                    3, 4, 11 -> {}
                    51, 52, 53 -> {}
                    else -> it.remove()
                }
            }
        }

        snsFollowerList.addAll(data.snsFollowers)

        if (isApiFirst)
            onApiFirst()
        else {
            // Points the adapter at the current row list, then rebuilds and scrolls back to the
            // top.
            laboratoryMainAdapter.holderLaboratoryMainDataList = laboratoryMainDataList
            onRecyclerDataSet()
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    override fun loading(isLoading: Boolean) {
        if (isLoading)
            onShowLoading(context)
        else {
            // Also stops the pull-to-refresh spinner, so every error or timeout path ends any
            // refresh.
            binding.ovsrl.isRefreshing = false
            onHideLoading()
        }
    }

    override fun error(error: ErrorData, errorType: ErrorType) {
        loading(false)

        onToastCustom(error.message)

        // These codes send the user back to the splash screen
        when (error.code) {
            401, 465, 466 -> {
                startActivity(Intent(context, SplashActivity::class.java))
                // finishAffinity closes this activity and those below it in the task, so back
                // navigation does not return here.
                activity?.finishAffinity()
            }

            else -> {}
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
    /* LaboratoryContract - End */

    /* MusicClickListener - Start */
    override fun musicRankingTitleItemClick() {
        // The dialog gets the current serviceId to mark the active service; a choice comes back
        // through musicClick.
        LaboratoryFilterDialogFragment.newInstance(musicTitle.serviceId, musicRankingServiceList, this).show(parentFragmentManager, "laboratory_filter")
        setFirebaseAnalyticsByMenuButtonPressed("changeMusicService", "lab")
    }

    override fun musicRankingInfoItemClick() {
        // The info dialog lists the same per-service entries, including those with no items.
        CenterLaboratoryMusicRankingInfoDialogFragment.newInstance(musicRankingServiceList).show(parentFragmentManager, "laboratory_info")
    }

    // Shows the items of the service whose id matches; if none match, the list ends up empty while
    // the title keeps its previous serviceId.
    override fun musicClick(serviceId: Int) {
        musicTitle.crawlTime = ""
        musicRankingList.clear()
        musicRankingParentList.forEach {
            if (it.serviceId == serviceId) {
                musicTitle.serviceId = it.serviceId

                it.items?.let { i ->
                    musicRankingList.addAll(i)
                }
                it.crawlTime?.let { crawlTime ->
                    musicTitle.crawlTime = crawlTime
                }
            }
        }
        laboratoryMainAdapter.onNotifyMusicRankingInit(musicRankingList)
        laboratoryMainAdapter.notifyDataSetChanged()
    }
    /* MusicClickListener - End */

    override fun musicRankingItemClick(position: Int) {

    }

    override fun musicVideoItemClick(position: Int) {
        // position indexes the shortened musicVideoList, not the full musicVideos list.
        musicVideoList[position].let { mv ->
            startActivity(Intent(context, InWebActivity::class.java).apply {
                putExtra("url", mv.path)
            })

            // A missing rawId is reported as 0.
            setFirebaseAnalyticsByPlayMilestoneMusicVideo(mv.song.id, 0, mv.song.rawId ?: 0L, mv.song.title, mv.path, mv.status, "lab")
        }
    }

    override fun musicVideoShareItemClick(position: Int) {
        // The chosen video is kept in a field because the share card is built in a separate step.
        musicVideoShareData = musicVideoList[position]

        setFirebaseAnalyticsByPOPUP_ShareCard("milestone", "lab")

        getShareCard()
    }

    private fun getShareCard() {
        musicVideoShareData?.let {
            // initView gets this fragment as its ShareCardResultListener; a built card comes back
            // through shareCardSuccess.
            val shareCardMusicVideo = ShareCardMusicVideoView(requireContext())
            shareCardMusicVideo.initView(it, this)
        }
    }

    override fun shareCardSuccess(shareCardData: ShareCardData) {
        // Without a URI the share screen is not opened.
        shareCardData.uri?.let {
            startActivity(Intent(context, ShareCardShareActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra.
                putExtra("shareCardData", shareCardData as Parcelable)
                putExtra("where", "button")
            })
        }
    }

    override fun musicVideoItemFullClick() {
        startActivity(Intent(context, MusicVideoFullActivity::class.java).apply {
            // Passes the full video list, not the five shown in the rows.
            putExtra("musicVideos", musicVideos)
        })

        setFirebaseAnalyticsByMenuButtonPressed("showAllMilestones", "lab")
    }

    override fun snsFollowerItemClick(position: Int) {
        // Entries without a path do nothing and log no event; snsFollowerItemMoreClick follows the
        // same rule with rankPath.
        snsFollowerList[position].let { sf ->
            sf.path?.let { url ->
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", url)
                })

                setFirebaseAnalyticsByShowLabTodayDetail(sf.targetId, "contentSource")
            }
        }
    }

    override fun snsFollowerItemMoreClick(position: Int) {
        snsFollowerList[position].let { sf ->
            sf.rankPath?.let { url ->
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", url)
                })

                setFirebaseAnalyticsByShowLabTodayDetail(sf.targetId, "rank")
            }
        }
    }

    override fun artistboardBannerItemClick() {
        // The artist board opens for the same unitId this page loaded.
        startActivity(Intent(mContext, ArtistboardActivity::class.java).apply {
            putExtra("unitId", unitId)
        })

        setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showArtistBoard", "lab")
    }

    /* EventBus - Start */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        // Events for other pages or other pager positions are ignored.
        if (event.parentFragmentName == parentFragmentName && event.parentFragmentArtistViewPagerPosition == parentViewPagerPosition) {
            // From far down the list, it first jumps to item 10 without animation so that the
            // smooth scroll to the top stays short.
            if (laboratoryMainLayoutManager.findFirstVisibleItemPosition() > 40) {
                laboratoryMainLayoutManager.scrollToPositionWithOffset(10, 0)

                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }

            val isSelfTabButton = event.isSelfTabButton ?: false
            // The smooth scroll has only just started, so the offset still reflects the old
            // position; the tab change is posted only when the list was already at the top and the
            // event did not come from this page's own tab button.
            if (binding.rvMain.computeVerticalScrollOffset() <= 0 && !isSelfTabButton) {
                EventBus.getDefault().post(ArtistTabChangeEvent(0))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        // Rebuilds state from Hawk for the new unit and requests its data again.
        onData()
        presenter.laboratory(unitId)
    }
    /* EventBus - End */

    override fun onDestroyView() {
        // presenter may not exist yet if the view is destroyed before the first resume.
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        // The lazy layout manager outlives the view, and a LayoutManager may be attached to only
        // one RecyclerView, so it is detached before the next view reuses it.
        binding.rvMain.layoutManager = null
        // Lets the next view register with EventBus again and reload on its first resume.
        isFirst = true

        super.onDestroyView()
    }
}
