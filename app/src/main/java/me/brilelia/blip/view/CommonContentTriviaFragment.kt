/*
 * Shows a list of trivia items from the presenter in a RecyclerView, with a banner, a title and a
 * translate toggle above them. On the first resume of each view it reads stored settings and
 * arguments, builds the adapter around holder objects it shares with the fragment, and asks the
 * presenter for content. The presenter answers through the contract callbacks, which refill the
 * shared lists or store translations and then redraw the whole adapter. triviaList and
 * triviaIdList are parallel lists kept in the same order, and every change touches both at the
 * same index. EventBus events scroll this page to the top or remove items of a blocked user or a
 * deleted trivia.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonTriviaMainAdapter
import me.brilelia.blip.databinding.FragmentCommonContentTriviaBinding
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommonContentChildFragMoveTopEvent
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.CommonContentTriviaPresenter
import me.brilelia.blip.presenter.contract.CommonContentTriviaContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCommonContentBanner
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getTriviasParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByBannerPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCommonPageContentDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setTriviaArtistName
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the pull-to-refresh listener and the adapter's banner, title and
 * item click listener; onData hands this same instance to the adapter for all three listeners.
 */
class CommonContentTriviaFragment : BaseFragmentV2<FragmentCommonContentTriviaBinding>(FragmentCommonContentTriviaBinding::inflate), CommonContentTriviaContract.View, SwipeRefreshLayout.OnRefreshListener,
    ContentBannerClickListener, CommonContentTitleClickListener, CommonContentClickListener {

    // region || PARAMETERS ||
    private lateinit var presenter: CommonContentTriviaPresenter
    /**
     * The adapter holds references to the fragment's list and holder objects, so the screen is
     * updated by changing those objects in place and then calling notifyDataSetChanged.
     */
    private lateinit var commonTriviaMainAdapter: CommonTriviaMainAdapter

    /**
     * Its isTranslate flag is shared with the adapter and records whether translated text is
     * currently chosen for display.
     */
    private lateinit var contentTranslate: ContentTranslate
    /**
     * True once translations have arrived since the last refresh, so switching back to translated
     * text needs no new request.
     */
    private var isTranslateSuccess = false
    private lateinit var contentBannerTopData: ContentBannerData
    private lateinit var titleView: TitleView
    private lateinit var apiCall: ApiCall
    private var viewPagerPosition: Int = 0
    /**
     * Index i of triviaIdList holds the id of triviaList[i]; lookups by id use indexOf on the id
     * list and then read the same index here.
     */
    private lateinit var triviaList: ArrayList<TriviaData>
    private lateinit var triviaIdList: ArrayList<Long>
    private var unitId = 0
    private lateinit var artistNames: ArrayList<ArtistNamesData>
    private var isSocialLogin: Boolean = false
    private var isPreview: Boolean = false
    private var isLogin: Boolean = false

    /**
     * Created once per fragment instance; onDestroyView detaches it from the list, and onData
     * attaches the same instance to the next view.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * "tmi" picks the TMI title and analytics labels; any other value is treated as the quotation
     * page.
     */
    private var category = "tmi"
    private var type = ""
    // endregion

    // region || LIFE CYCLES ||
    companion object {
        /**
         * Sent with translation requests and with content detail analytics.
         */
        private const val CONTENT_NAMESPACE = 800
        /**
         * Compared with the parent name carried by RegitCommonChildFragMoveTopEvent, so only
         * events meant for this parent scroll the list.
         */
        private const val parentFragName = "content"

        /**
         * onData reads these arguments back, using the defaults 0, "tmi" and "" when a key is
         * absent.
         */
        fun newInstance(viewPagerPosition: Int, category: String, type: String): CommonContentTriviaFragment {
            val fragment = CommonContentTriviaFragment()
            val bundle = Bundle()
            bundle.putInt("viewPagerPosition", viewPagerPosition)
            bundle.putString("category", category)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onData must run first, because the presenter callbacks use the adapter and lists that it
     * creates.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CommonContentTriviaPresenter(mContext)
        presenter.view = this
        presenter.triviaContents(category)
    }

    /**
     * Clearing the presenter's disposables stops pending callbacks from reaching a destroyed view,
     * and the unregister balances the register done on the first resume.
     */
    override fun onDestroyView() {
        when {
            ::presenter.isInitialized -> presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        binding.rvMain.layoutManager = null
        // Resetting the flag makes the next view's first resume register again and rebuild the
        // adapter and presenter.
        isFirst = true
        super.onDestroyView()
    }

    /**
     * True until the first resume of the current view has run setup.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        when {
            // Setup and EventBus registration run once per view, on its first resume rather than at
            // view creation. Later resumes only restart the banners.
            isFirst -> {
                EventBus.getDefault().register(this)
                loading(true)
                start()
                // Flips to false, so later resumes skip setup and only restart the banners.
                isFirst = !isFirst
            }
        }

        when {
            ::commonTriviaMainAdapter.isInitialized -> commonTriviaMainAdapter.onBannersStart()
        }
    }

    /**
     * Banners are stopped while paused; the check covers a pause that comes before the adapter is
     * built.
     */
    override fun onPause() {
        if (::commonTriviaMainAdapter.isInitialized) {
            commonTriviaMainAdapter.onBannersStop()
        }
        super.onPause()
    }
    // endregion

    // region || INITIALIZE ||
    private fun onClick() {
    }

    /**
     * Values from Hawk fall back to the given defaults when nothing is stored.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        artistNames = Hawk.get("artistNames", ArrayList<ArtistNamesData>())
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // The elvis fallbacks also cover a fragment created without arguments.
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        category = arguments?.getString("category") ?: "tmi"
        type = arguments?.getString("type") ?: ""

        // Fresh lists per view; the adapter keeps this triviaList reference, so later updates
        // clear and refill it rather than replacing it.
        triviaList = ArrayList()
        triviaIdList = ArrayList()

        contentBannerTopData = getCommonContentBanner(mContext)
        // Title text depends only on whether the category is "tmi".
        val title = getString(if (category == "tmi") R.string.str_common_page_tmi_top_10 else R.string.str_common_page_quotation_top_10)
        titleView = TitleView(title)
        contentTranslate = ContentTranslate()
        // Converts 30 dp into pixels for the banner's top margin.
        contentBannerTopData.marginTop = dp2px(30f, mContext).toInt()

        apiCall = ApiCall()

        // Every holder passed here is the same object the fragment later changes in place.
        commonTriviaMainAdapter = CommonTriviaMainAdapter().apply {
            this.holderTriviaList = triviaList
            holderContentBannerData = contentBannerTopData
            holderTitleView = titleView
            holderContentTranslate = contentTranslate
            holderApiCall = apiCall
            contentBannerClickListener = this@CommonContentTriviaFragment
            commonContentTitleClickListener = this@CommonContentTriviaFragment
            commonContentClickListener = this@CommonContentTriviaFragment
        }

        val rvMain = binding.rvMain
        with(rvMain) {
            adapter = commonTriviaMainAdapter
            layoutManager = mainLayoutManager
            itemAnimator = null
        }

        // Pull-to-refresh calls onRefresh, and loading(false) in each presenter callback stops its
        // spinner.
        binding.srl.setOnRefreshListener(this)
    }
    // endregion

    // region || REFRESH ||
    override fun onRefresh() {
        // Both translation flags are reset, so the next translate tap sends a fresh request for
        // the reloaded items.
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        presenter.triviaContents(category)
    }
    // endregion

    // region || SERVER CALLBACK ||
    override fun triviaContentsNext(dataList: ArrayList<TriviaData>) {
        loading(false)
        // Sets the flag on the holder object shared with the adapter once a content response has
        // arrived.
        apiCall.isApiCall = true

        // Both lists are emptied before parsing, so triviaIdList is still empty when it is passed
        // to getTriviasParsing.
        triviaList.clear()
        triviaIdList.clear()

        val triviasParsing = getTriviasParsing(dataList, triviaIdList)
        // This local shadows the parameter; from here on only the parsed list is used.
        val dataList = triviasParsing.dataList

        setTriviaArtistName(dataList, artistNames)

        // Items and ids are added in matching order, which keeps the two lists parallel.
        triviaList.addAll(dataList)
        triviaIdList.addAll(triviasParsing.idList)

        commonTriviaMainAdapter.notifyDataSetChanged()
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Each result with non-empty text is matched to an item by contentId and stored in
     * messageTranslate; ids no longer present, such as items removed after the request, and empty
     * texts are skipped, yet both flags still switch to translated.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        dataList.forEach {
            val contentId = it.contentId
            when {
                it.text.isNotEmpty() -> {
                    val indexOf = triviaIdList.indexOf(contentId)
                    when {
                        indexOf != -1 -> triviaList[indexOf].messageTranslate = it.text
                    }
                }
            }
        }
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        commonTriviaMainAdapter.notifyDataSetChanged()
    }
    // endregion

    // region || INTERFACE ||
    override fun loading(isShow: Boolean) {
        // Hiding also ends the pull-to-refresh spinner, so every callback that calls
        // loading(false) finishes a refresh.
        when {
            isShow -> onShowLoading(context)
            else -> {
                binding.srl.isRefreshing = false
                onHideLoading()
            }
        }
    }

    /**
     * Codes 401, 465 and 466 open SplashActivity and finish all activities in the task. For
     * "content" errors other codes only show a toast; for other types the toast is shown first,
     * even before a restart.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when {
            type.type == "content" -> {
                loading(false)
                when {
                    data.code == 401 || data.code == 465 || data.code == 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    data.code == 404 -> onToastCustom(data.message)
                    else -> onToastCustom(data.message)
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when {
                    data.code == 401 || data.code == 465 || data.code == 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * Only hides the loading state; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
    // endregion

    // region || ADAPTER CALLBACK ||
    override fun contentBannerItemClick(where: String, position: Int) {
        // Positions past the end of the banner list are ignored, and so are banners with a null
        // link.
        when {
            contentBannerTopData.banners.size > position -> {
                val banner = contentBannerTopData.banners[position]
                Dlog.e("data: $banner")
                val link = banner.link
                when {
                    link != null -> {
                        onDeepLinkData(getDeepLinkType(link, mContext))
                        setFirebaseAnalyticsByBannerPressedInMultiPurposePage(3, contentBannerTopData.banners.size, position, link)
                    }
                }
            }
        }
    }

    /**
     * The parsed deep link is only logged; no screen is opened.
     */
    private fun onDeepLinkData(data: DeepLinkData) {
        Dlog.e("data: $data")
    }

    /**
     * Works in three states. First tap: neither flag set, so a request is built. Second tap:
     * isTranslate true, so it turns false and the originals show. Third tap: isTranslateSuccess
     * true, so translations show again without a request. The analytics label reflects the state
     * before the tap.
     */
    override fun translateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            0L,
            0,
            if (contentTranslate.isTranslate) "original" else "translate",
            if (category == "tmi") "commonTMI" else "commonQuotation",
            0
        )
        when {
            contentTranslate.isTranslate -> {
                contentTranslate.isTranslate = false
                commonTriviaMainAdapter.notifyDataSetChanged()
            }
            isTranslateSuccess -> {
                contentTranslate.isTranslate = true
                commonTriviaMainAdapter.notifyDataSetChanged()
            }
            else -> {
                // Translations are requested only once until the next refresh
                val translateLangCode = Hawk.get("translateLangCode", "en")
                // This local request shadows the contentTranslate field; the field's flag is
                // changed only when the response arrives.
                val contentTranslate = TranslationReq(translateLangCode, ArrayList())
                for (i in 0 until triviaList.size) {
                    val data = triviaList[i]
                    // Null or empty messages are left out; if every item is empty, no request is
                    // sent and the tap only records analytics.
                    val message = data.message ?: ""
                    when {
                        message.isNotEmpty() -> {
                            contentTranslate.texts.add(TranslationText(data.id, message))
                        }
                    }
                }
                when {
                    contentTranslate.texts.size > 0 -> {
                        presenter.contentTranslate(CONTENT_NAMESPACE, contentTranslate)
                    }
                }
            }
        }
    }

    override fun commonContentItemClick(id: Long) {
        // Ids not in the list are ignored; the found index is also reported as the item position
        // in analytics.
        val indexOf = triviaIdList.indexOf(id)
        when {
            indexOf != -1 -> {
                val data = triviaList[indexOf]
                Dlog.e("data: $data")
                val intent = Intent(context, TriviaDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("isHot", true)
                intent.putExtra("where", "commonPage")
                startActivity(intent)

                val firebaseData = getFirebaseData(data.unitId )
                val artistId = firebaseData.artistId
                val artistName = firebaseData.artistName
                setFirebaseAnalyticsByShowArtistTriviaDetail(artistId, artistName, data.id, data.category, "commonPage", data.unitId)
                setFirebaseAnalyticsByShowCommonPageContentDetail(
                    indexOf,
                    CONTENT_NAMESPACE,
                    -1,
                    when {
                        isLogin -> "loggedIn"
                        isPreview -> "browse"
                        isSocialLogin -> "notLoggedIn_snsLoggedIn"
                        else -> "notLoggedIn_browse"
                    },
                    data.unitId
                )
            }
        }
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentChildFragMoveTopEvent(event: CommonContentChildFragMoveTopEvent) {
        when {
            // Only the page whose pager position matches the event scrolls.
            event.viewPagerPosition == viewPagerPosition -> {
                val firstVisibleItemPosition = mainLayoutManager.findFirstVisibleItemPosition()
                // Far down the list: jump near the top first, then smooth scroll the rest
                when {
                    // For example, if item 35 is first visible, the list jumps to item 10 and then
                    // smooth scrolls to 0, which keeps the animation short.
                    firstVisibleItemPosition > 20 -> {
                        mainLayoutManager.scrollToPositionWithOffset(10, 0)
                        binding.rvMain.smoothScrollToPosition(0)
                    }
                    else -> binding.rvMain.smoothScrollToPosition(0)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            when {
                event.userId.isNotEmpty() -> {
                    // Walking backward keeps indices not yet visited valid while removeAt shifts
                    // later items down.
                    for (i in triviaList.size - 1 downTo 0) {
                        val data = triviaList[i]
                        val author = data.author
                        val userId = author?.userId ?: ""
                        when {
                            data.unitId == event.unitId && event.userId == userId -> {
                                triviaList.removeAt(i)
                                triviaIdList.removeAt(i)
                            }
                        }
                    }
                    commonTriviaMainAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRemoveEvent(event: TriviaRemoveEvent) {
        Dlog.e("data: ${event.triviaId}")
        for (i in triviaList.size - 1 downTo 0) {
            val data = triviaList[i]
            when {
                data.unitId == event.unitId && data.id == event.triviaId -> {
                    triviaList.removeAt(i)
                    triviaIdList.removeAt(i)
                }
            }
        }
        commonTriviaMainAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        when {
            event.parentFragName == parentFragName && event.commonContentViewPagerPosition == viewPagerPosition -> {
                val firstVisibleItemPosition = mainLayoutManager.findFirstVisibleItemPosition()
                when {
                    firstVisibleItemPosition > 20 -> {
                        mainLayoutManager.scrollToPositionWithOffset(10, 0)
                        binding.rvMain.smoothScrollToPosition(0)
                    }
                    else -> binding.rvMain.smoothScrollToPosition(0)
                }
                val isSelfTabButton = event.isSelfTabButton ?: false
                when {
                    // The smooth scroll has only just started, so the offset read here still
                    // reflects the list's position before the tap; the tab change to 0 is posted
                    // only when the list was already at the top and the event did not come from
                    // this tab's own button.
                    binding.rvMain.computeVerticalScrollOffset() <= 0 && !isSelfTabButton -> {
                        EventBus.getDefault().post(CommonContentTabChangeEvent(0))
                    }
                }
            }
        }
    }


}
