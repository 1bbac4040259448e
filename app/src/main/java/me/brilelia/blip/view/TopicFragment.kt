package me.brilelia.blip.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicFilter
import me.brilelia.blip.model.TopicMainData
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getContentBanner
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getTopicHotFilter
import me.brilelia.blip.util.getTopicOrderFilter
import me.brilelia.blip.util.getTopicType
import me.brilelia.blip.util.getTopicTypeId
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus

/**
 * The fragment implements the dialog and item listener interfaces itself, so it can pass itself as
 * the callback target, as in InviteInduceDialogFragment.newInstance(this).
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(FragmentTopicBinding::inflate), TopicContract.View,
        SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener, TopicWriteDialogFragment.WriteClickListener,
        TopicClickListener, TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
        TopicTypeClickListener, TopicEmptyClickListener, ContentBannerClickListener,
        TranslateTitleClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
        CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
        CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    companion object {
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_NAME = "topic"
        private const val PAGE = "TOPIC"
        private const val parentFragmentName: String = "artist"
        private const val parentViewPagerPosition: Int = 3
    }

    private lateinit var presenter: TopicPresenter
    /**
     * Lazy so that binding is read on first use, after the view exists, instead of at
     * construction.
     */
    private val paddingViewPagerValue by lazy { dp2px(98f,binding.root.context) }

    private var unitId: Int = 0
    private var profile: Profile? = null
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private var isSolo: Boolean = true
    private var isPreview: Boolean = false
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var topicTypeList: ArrayList<TopicType>
    private lateinit var topicTypeIdList: ArrayList<Int>
    private lateinit var topicOrderFilter: TopicOrderFilter
    private lateinit var topicFilterList: ArrayList<TopicFilter>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdList: ArrayList<Long>

    lateinit var topicMainDataList: ArrayList<TopicMainData>
    private lateinit var topicPopularList: ArrayList<TopicsData>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private var contentBannerBottomData: ContentBannerData? = null
    private var isTopicTopApi: Boolean = false
    private var isTopicNewApi: Boolean = false

    private lateinit var topicMainAdapter: TopicMainAdapterV2
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private val loadMoreListener: RecyclerViewContentLoadMoreListener =
            object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
                override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView
                ) {
                    // The next page path is consumed so the same page is not requested twice
                    if (nextPathNew.isNotEmpty()) {
                        presenter.topicsNewLoadMore(nextPathNew)
                        nextPathNew = ""
                    }
                }
            }

    private var isFirst: Boolean = true
    private var isApiFirst: Boolean = true
    private var nextPathNew = ""

    // Translate
    private var contentTranslate: ContentTranslate? = null
    private var isTranslateSuccess: Boolean = false
    private var translateCode = ""

    /**
     * Activity-result launchers must be registered before the fragment is created, so they are set
     * up as property initializers rather than inside a lifecycle method.
     */
    private val topicGrillDetailFragmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The invite dialog is shown only on a successful result and only when onInduce()
                // returns true.
                if (onInduce()) {
                    val dialog = InviteInduceDialogFragment.newInstance(this@TopicFragment)
                    dialog.show(parentFragmentManager,"invite_induce")
                }
            }
        }

    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val dialog = SubscribeSuccessDialogFragment.newInstance()
                dialog.show(parentFragmentManager, "subscribe_success")
            }
        }

    override fun onDestroyView() {

        // The presenter is created only in start(), which first runs on the first onResume; if the
        // view is destroyed before that, the lateinit field is unset and reading it would throw.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Registration, the loading indicator and both initial requests happen once per fragment
        // instance; later resumes skip this block.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            // Flips the flag to false.
            isFirst = !isFirst
        }

        // The adapter is lateinit and may not exist yet on an early resume; banners start on every
        // resume and are stopped again in onPause.
        if(this::topicMainAdapter.isInitialized) topicMainAdapter.onBannersStart()
    }

    override fun onPause() {
        if(this::topicMainAdapter.isInitialized) topicMainAdapter.onBannersStop()
        super.onPause()
    }

    override fun start() {
        // onData must run first: it fills unitArtist, artistIdList, topicTypeIdList and
        // topicOrderFilter, which the two requests below read.
        onData()
        presenter = TopicPresenter(mContext)
        presenter.setView(this)
        // One id set is computed and shared by both requests, so the top list and the new list use
        // the same artist selection.
        val artistIdGroupCheck =
                getArtistIdGroupCheck(isSolo, unitArtist.artistId, artistIdList,  Hawk.get("memberList"))

        presenter.topicsTop(unitId = unitId, artistIdGroupCheck)
        presenter.topicsNew(
            unitId,
            artistIdGroupCheck,
            topicTypeIdList,
            topicOrderFilter,
            true
        )
    }

    private fun onData() {
        // Falls back to 0 when no unit id is stored; isPreview falls back to false the same way.
        unitId = Hawk.get("unitId", 0)
        // No default is given here, so a value must already be stored under "unitData"; unitArtist
        // and isSolo are read from it right after.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isPreview = Hawk.get("isPreview", false)

        // List
        topicMainDataList = ArrayList()

        memberGroupList = getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)
        // Derived from memberGroupList, so it must follow the line above.
        artistIdList = getArtistId(memberGroupList)
        contentBannerBottomData = getContentBanner(mContext, CONTENT_NAMESPACE, "bottom", unitId)

        topicPopularList = ArrayList()
        topicIdPopularList = ArrayList()

        // Filter
        topicTypeList = getTopicType(unitId)
        // Ids are taken from topicTypeList, so the type list must be loaded first.
        topicTypeIdList = getTopicTypeId(topicTypeList)
        topicOrderFilter = getTopicOrderFilter(unitId)
        topicFilterList = ArrayList()
        // The hot filter entries use ids 0, 1 and 2 and all start unselected.
        topicFilterList.add(
            TopicFilter(
                0,
                getString(R.string.str_topic_hot_filter_involved_false),
                false
            )
        )
        topicFilterList.add(
            TopicFilter(
                1,
                getString(R.string.str_topic_hot_filter_popularity),
                false
            )
        )
        topicFilterList.add(
            TopicFilter(
                2,
                getString(R.string.str_topic_hot_filter_endtime),
                false
            )
        )

        // Runs only after all three hot filter entries are added, so it sees the complete list
        // together with the order filter.
        getTopicHotFilter(topicOrderFilter, topicFilterList)

        // Topic
        topicList = ArrayList()
        topicIdList = ArrayList()

        // Translate
        contentTranslate = ContentTranslate()
        // onData runs only from start(), so the refresh listener is attached once per fragment
        // instance.
        binding.srl.setOnRefreshListener(this)
    }
}
