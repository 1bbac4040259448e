/*
 * Runs a three-tab search screen for schedules, the timeline and users, held in a view pager. It
 * reads launch extras to choose the starting tab and an optional first keyword. onCreate registers
 * with EventBus, then onData builds the pager, tab dividers and tag strip, and onClick wires the
 * listeners and keyboard. Typing keeps `search` in sync with the field. The search key, the search
 * icon or a tag tap calls onSearch, which waits 300 ms and then has onSearchCheck post a
 * SearchEvent and log analytics, unless the text equals `readySearch`. onDestroy cancels any
 * pending timer, unregisters from EventBus and clears the presenter's disposables.
 */
package me.brilelia.blip.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogListTagAdapter
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.ActivitySearchBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.presenter.TimeLineSearchPresenter
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySearch
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_UnifiedSearch
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivityV2<ActivitySearchBinding>(ActivitySearchBinding::inflate), FanLogTagClickListener {

    /**
     * Supplied by Koin; getTagList fills the tag strip, and disposablesClear runs in onDestroy.
     */
    private val presenter: TimeLineSearchPresenter by viewModel()

    /**
     * Lazy, so unitId and isHot are read on first access in onData, after both fields have been
     * set from the intent.
     */
    private val searchUserFragment: SearchUserFragment by lazy {
        SearchUserFragment.newInstance(2, unitId, isHot)
    }

    private val searchTimeLineFragment: SearchTimeLineFragment by lazy {
        SearchTimeLineFragment()
    }

    private val searchScheduleFragment: SearchScheduleFragment by lazy {
        SearchScheduleFragment.newInstance(0, unitId, isHot)
    }

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Holds the pending debounce timer so a newer search can cancel it and onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Namespace code from the launch intent; it picks the starting tab and is passed to page
     * analytics.
     */
    private var namespace: Int = 0
    private var unitId: Int = 0
    private var keyword: String = ""
    private var where: String = ""
    private var isHot: Boolean = false

    /**
     * Index of the selected pager page; onSearchCheck maps it to an analytics namespace.
     */
    private var position: Int = 0
    /**
     * Last query posted to the fragments. A repeat of the same text is skipped until the delete
     * button or an empty search clears it.
     */
    private var readySearch = ""
    /**
     * Current text of the search field, updated on every edit.
     */
    private var search = ""

    private lateinit var tagAdapter: FanLogListTagAdapter

    override fun onDestroy() {
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start() so ActivityFinishEvent can be received until onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        namespace = intent.getIntExtra("namespace", 0)
        keyword = intent.getStringExtra("keyword") ?: ""
        where = intent.getStringExtra("where") ?: ""

        // Falls back to the unitId saved in Hawk when the extra is absent or not positive. For
        // example, extra 0 with 5 stored gives unitId 5.
        var tempUnitId = intent.getIntExtra("unitId", 0)
        if (tempUnitId <= 0) {
            tempUnitId = Hawk.get("unitId", 0)
        }
        unitId = tempUnitId
        isHot = intent.getBooleanExtra("isHot", false)

        // Titles must follow the fragment order below (0 schedule, 1 timeline, 2 user), because
        // onPageSelected and onSearchCheck rely on these indices.
        val strs = ArrayList<String>().apply {
            add(getString(R.string.str_home_tab_schedule))
            add(getString(R.string.str_main_bottom_timeline))
            add(getString(R.string.str_search_tab_user))
        }

        val fragments = ArrayList<Fragment>().apply {
            add(searchScheduleFragment)
            add(searchTimeLineFragment)
            add(searchUserFragment)
        }

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, strs, fragments)
        // With three fragments the limit is 2, so every page stays within range of whichever tab
        // is shown.
        binding.cvp.offscreenPageLimit = fragments.size - 1
        binding.cvp.adapter = viewPagerAdapter
        binding.cvp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))

        // setupWithViewPager builds one tab per adapter title. The tab strip's first child is the
        // LinearLayout holding the tab views, which is styled with middle dividers.
        binding.tlMain.setupWithViewPager(binding.cvp)
        val linearLayout: LinearLayout =
            (binding.tlMain.getChildAt(0) as LinearLayout).apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
        val divider = GradientDrawable().apply {
            setColor(ContextCompat.getColor(this@SearchActivity, R.color.colorLine))
            setSize(dp2px(2f, this@SearchActivity).toInt(), dp2px(22F, this@SearchActivity).toInt())
        }
        linearLayout.dividerPadding = dp2px(13F, this).toInt()
        linearLayout.dividerDrawable = divider

        // A namespace of 9996 opens the user tab with a smooth scroll, and 400 opens the schedule
        // tab. Any other value, including the default 0, opens the timeline tab.
        when (namespace) {
            CONTENT_NAMESPACE_USER -> binding.cvp.setCurrentItem(2, true)

            CONTENT_NAMESPACE_SCHEDULE -> binding.cvp.setCurrentItem(0, true)

            else -> binding.cvp.setCurrentItem(1)
        }

        // setText fires the TextWatcher, so `search` matches the keyword before the debounced
        // search starts.
        if (keyword.isNotEmpty()) {
            binding.etSearch.setText(keyword)
            onSearch(keyword)
            binding.ivDelete.visibility = View.VISIBLE
        }

        // Shows a back arrow when launched with where == "search", and a close icon otherwise.
        binding.ivClose.setImageResource(if (where == "search") R.drawable.blip_subbar_back else R.drawable.blip_popupbar_close)

        setFirebaseAnalyticsByPAGE_UnifiedSearch(keyword, namespace)

        binding.rvTag.run {
            tagAdapter = FanLogListTagAdapter()
                .apply {
                    listener = this@SearchActivity
                    list = arrayListOf()
                }

            adapter = tagAdapter
        }

        // The tag list loads asynchronously; null tags become an empty list so the adapter never
        // holds null.
        presenter.getTagList(unitId) {
            tagAdapter.list = it.tags ?: arrayListOf()
            tagAdapter.notifyDataSetChanged()
        }
    }

    private fun onClick() {
        binding.tlMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting a tab posts its index so the matching child fragment can return to
                // the top.
                tab?.let {
                    EventBus.getDefault().post(SearchChildFragMoveTopEvent(tab.position))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }
        })

        // Clears each tab view's tooltip so a long press shows no title popup.
        var i = 0;
        while (i < binding.tlMain.tabCount) {
            val tab = binding.tlMain.getTabAt(i)

            if (tab != null)
                TooltipCompat.setTooltipText(tab.view, null)
            i++;
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                try {
                    search = binding.etSearch.text.toString()
                    Dlog.e("search: $search")
                    // The delete icon is visible only while the field holds text.
                    binding.ivDelete.visibility = if (search.isEmpty()) View.INVISIBLE else View.VISIBLE
                } catch (_: Exception) {
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed (returns true); other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(search)
                    return true
                }
                return false
            }
        })

        binding.ivDelete.setOnClickListener {
            // Resetting readySearch lets the same query be sent again after it is deleted and
            // retyped.
            readySearch = ""
            binding.etSearch.setText("")
        }

        binding.ivSearch.setOnClickListener {
            onSearch(search)
        }

        // Focus and keyboard are requested only when no keyword arrived with the launch.
        if (keyword.isEmpty()) {
            try {
                binding.etSearch.requestFocus()
            } catch (_: Exception) {
            }

            showKeyboard(this, binding.etSearch)
        }
    }

    /**
     * Called by the pager's page-change listener. The tag strip is shown only on the timeline tab
     * (index 1).
     */
    internal fun onPageSelected(position: Int) {
        this.position = position

        hideKeyboard(this)

        binding.rvTag.run {
            visibility = if (position == 1) View.VISIBLE else View.GONE
        }

        when (position) {
            0 -> setFirebaseAnalyticsByMenuButtonPressed("showSectionSchedule", "unifiedSearch")
            1 -> setFirebaseAnalyticsByMenuButtonPressed("showSectionTimeline", "unifiedSearch")
            2 -> setFirebaseAnalyticsByMenuButtonPressed("showSectionUser", "unifiedSearch")
        }
    }

    fun onSearch(search: String) {
        hideKeyboard(this)

        // Whitespace-only text such as "  " neither searches nor resets readySearch; only truly
        // empty text clears it.
        if (search.trim().isNotEmpty()) {
            countDownTimer?.cancel()

            // Debounce: only run the search once 300 ms have passed without a new request
            countDownTimer = object : CountDownTimer(300L, 300L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Compares the untrimmed text to the last posted query. For example, searching
                    // "abc" twice posts only once.
                    if ((readySearch != search) && (search.isNotEmpty())) {
                        onSearchCheck(search)
                    }
                }
            }.start()
        } else if (search.isEmpty()) {
            readySearch = ""
        }
    }

    fun onSearchCheck(search: String) {
        // Set before posting so that later identical requests are filtered out in onSearch.
        readySearch = search

        EventBus.getDefault().post(SearchEvent(readySearch))

        setFirebaseAnalyticsBySearch(
            when (position) {
                0 -> CONTENT_NAMESPACE_SCHEDULE
                1 -> 8888
                2 -> CONTENT_NAMESPACE_USER

                else -> CONTENT_NAMESPACE_SCHEDULE
            }, readySearch
        )
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish() is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun fanLogTagItemClick(position: Int) {
        // Negative positions are ignored. The tag is prefixed with '#', so "music" is searched as
        // "#music".
        if (position > -1) {
            val tag = "#${tagAdapter.list[position]}"
            binding.etSearch.setText(tag)
            search = tag
            onSearch(tag)
        }
    }

    /**
     * Namespace codes are compared with the "namespace" extra and passed to search analytics.
     */
    companion object {
        private const val CONTENT_NAMESPACE_COLLECTION = 100

        private const val CONTENT_NAMESPACE_FANLOG = 700

        private const val CONTENT_NAMESPACE_SCHEDULE = 400

        /**유저*/
        private const val CONTENT_NAMESPACE_USER = 9996
    }
}
