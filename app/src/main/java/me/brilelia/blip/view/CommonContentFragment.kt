/*
 * Hosts a four-tab pager of content child fragments under a tab strip. On view creation it
 * registers with EventBus and asks the presenter for content. The pager is built and the tabs
 * wired only when the presenter calls back with data, after artist names and banners are cached in
 * Hawk. Each page change posts the selected position on EventBus and logs analytics tagged with a
 * login-state label. Reselecting a tab posts a move-to-top event, an incoming tab-change event
 * moves the pager, and onDestroyView undoes the EventBus registration.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.FragmentCommonContentBinding
import me.brilelia.blip.eventbus.CommonContentTabChangeEvent
import me.brilelia.blip.eventbus.CommonContentTabSelectedPositionEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.CommonContentData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.presenter.CommonContentPresenter
import me.brilelia.blip.presenter.contract.CommonContentContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_CommonFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_CommonGallery
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_CommonTopic
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_CommonTrend
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives presenter callbacks through CommonContentContract.View; the loading, crash, delay and
 * error callbacks do nothing here.
 */
class CommonContentFragment : BaseFragmentV2<FragmentCommonContentBinding>(FragmentCommonContentBinding::inflate), CommonContentContract.View {

    /**
     * Assigned from the "type" argument in onData; being lateinit, the lazy child fragments below
     * must not be first touched before onData runs, or reading it throws.
     */
    private lateinit var type: String
    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false

    /**
     * Last page index passed to onPageSelected.
     */
    private var position = 0
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    private var presenter: CommonContentPresenter? = null

    /**
     * Each child is created once on first access with its tab index and the type; indices 0 to 3
     * match the order the children are added to childFragmentArray.
     */
    private val commonContentFanLogFragment: CommonContentFanLogFragment by lazy {
        CommonContentFanLogFragment.newInstance(0, type)
    }
    private val commonContentTrendFragment: CommonContentTrendFragment by lazy {
        CommonContentTrendFragment.newInstance(1, type)
    }
    private val commonContentCollectionFragment: CommonContentCollectionFragment by lazy {
        CommonContentCollectionFragment.newInstance(2, type)
    }
    private val commonContentTopicFragment: CommonContentTopicFragment by lazy {
        CommonContentTopicFragment.newInstance(3, type)
    }

    private var userState: String = ""

    override fun loading(isShow: Boolean) {
    }

    override fun crash() {
    }

    override fun delay() {
    }

    override fun error(data: ErrorData, type: ErrorType) {
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView so subscriptions only arrive while
        // binding is valid, which onCommonContentTabChangeEvent needs.
        EventBus.getDefault().register(this)

        start()
    }

    override fun start() {
        presenter = CommonContentPresenter(mContext)
        presenter?.view = this
        // The pager is not built here; setup waits for the presenter to call
        // commonContentCallNext.
        presenter?.commonContentCall(getString(R.string.url_artist_names), 3)
    }

    private fun onData() {
        // A missing argument falls back to an empty string.
        type = arguments?.getString("type") ?: ""

        // Each flag defaults to false in Hawk, and the label below checks them in the order
        // isLogin, isPreview, isSocialLogin; for example isLogin false, isPreview false and
        // isSocialLogin true gives "notLoggedIn_snsLoggedIn".
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Analytics label describing the current login state
        userState = if (isLogin) {
            "loggedIn"
        } else if (isPreview) {
            "browse"
        } else if (isSocialLogin) {
            "notLoggedIn_snsLoggedIn"
        } else {
            "notLoggedIn_browse"
        }

        // Titles and fragments are added in the same order so tab i shows fragment i.
        val titleAry: ArrayList<String> = ArrayList()
        titleAry.add(getString(R.string.str_main_bottom_fanlog))
        titleAry.add(getString(R.string.str_home_tab_radar))
        titleAry.add(getString(R.string.str_community_tab_collection))
        titleAry.add(getString(R.string.str_community_tab_topic))
        val childFragmentArray: ArrayList<Fragment> = ArrayList()
        childFragmentArray.add(commonContentFanLogFragment)
        childFragmentArray.add(commonContentTrendFragment)
        childFragmentArray.add(commonContentCollectionFragment)
        childFragmentArray.add(commonContentTopicFragment)

        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, titleAry, childFragmentArray)
        // With four children the limit is 3, so every page stays alive beside the current one.
        binding.cvp.offscreenPageLimit = childFragmentArray.size - 1
        binding.cvp.adapter = viewPagerAdapter

        binding.cvp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        // Tabs are created here from the adapter titles; onClick runs after this and relies on
        // those tabs existing.
        binding.tlMainReverse.setupWithViewPager(binding.cvp)
    }

    private fun onClick() {
        // Only reselection acts: tapping the current tab posts a move-top event carrying the
        // parent name and the tab position.
        binding.tlMainReverse.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    EventBus.getDefault().post(RegitCommonChildFragMoveTopEvent(PARENT_FRAGNAME, it.position, 0, true))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Clears each tab's tooltip text so long-pressing a tab shows no tooltip.
        val tabCount = binding.tlMainReverse.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tlMainReverse.getTabAt(i)
            if (tab != null) {
                TooltipCompat.setTooltipText(tab.view, null)
            }
        }
    }

    /**
     * Called by the pager listener; indices 0 to 3 log fan log, trend, gallery and topic, while
     * any other index only updates position and posts the event.
     */
    fun onPageSelected(position: Int) {
        this.position = position

        EventBus.getDefault().post(CommonContentTabSelectedPositionEvent(position))

        if (position == 0) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showSectionFanLog", "commonPage")
            setFirebaseAnalyticsBySUBPAGE_CommonFanLog(userState)
        } else if (position == 1) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showSectionTrend", "commonPage")
            setFirebaseAnalyticsBySUBPAGE_CommonTrend(userState)
        } else if (position == 2) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showSectionGallery", "commonPage")
            setFirebaseAnalyticsBySUBPAGE_CommonGallery(userState)
        } else if (position == 3) {
            setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showSectionTopic", "commonPage")
            setFirebaseAnalyticsBySUBPAGE_CommonTopic(userState)
        }
    }

    /**
     * Artist names are stored only when non-empty, so an empty list keeps the earlier cached
     * names; banners are always overwritten. onData must run before onClick because onClick reads
     * the tabs onData creates.
     */
    override fun commonContentCallNext(data: CommonContentData) {
        if (data.artistNamesData.size > 0) {
            Hawk.put("artistNames", data.artistNamesData)
        }

        Hawk.put("hotBannerList", data.bannerList)

        onData()
        onClick()
    }

    /**
     * Delivered on the main thread because it drives the pager; with smooth scrolling, a change of
     * page reaches onPageSelected through the listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonContentTabChangeEvent(event: CommonContentTabChangeEvent) {
        Dlog.e("event: $event")

        binding.cvp.setCurrentItem(event.position, true)
    }

    companion object {
        /**
         * Sent as the sender name in move-top events.
         */
        private const val PARENT_FRAGNAME = "content"

        /**
         * The type travels in the arguments bundle, so it is read back from arguments rather than
         * passed to the constructor.
         */
        fun newInstance(type: String): CommonContentFragment {
            val fragment = CommonContentFragment()

            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle

            return fragment
        }
    }
}
