/*
 * Shows a paged list of notices and opens a detail screen when one is tapped. The presenter
 * fetches the first page, and noticesNext replaces the lists; on the first response it also builds
 * the adapter and the RecyclerView. Scrolling near the end asks the presenter for the page at
 * nextPath, and noticesLoadMoreNext appends that page. Registration with EventBus in onCreate is
 * paired with unregistration in onDestroy, so any ActivityFinishEvent closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.R
import me.brilelia.blip.adapter.NoticeAdapter
import me.brilelia.blip.databinding.ActivityNoticeBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.NoticeClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.presenter.NoticePresenter
import me.brilelia.blip.presenter.contract.NoticeContract
import me.brilelia.blip.util.getNoticesParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Notice
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeActivity : BaseActivityV2<ActivityNoticeBinding>(ActivityNoticeBinding::inflate), NoticeContract.View, NoticeClickListener {
    // presenter
    lateinit var presenter: NoticePresenter

    // adapter
    private lateinit var noticeAdapter: NoticeAdapter

    // data
    private var nextPath = ""
    /**
     * Stays true until the first page arrives, so the adapter is built exactly once; noticeAdapter
     * is only initialised when this flips to false.
     */
    private var isApiFirst = true
    /**
     * The adapter holds this same list object, so the screen updates by changing it in place and
     * then calling notify; assigning a new list would detach the adapter.
     */
    private lateinit var noticeList: ArrayList<NoticesData>
    /**
     * Ids of the loaded notices; each getNoticesParsing call receives the current contents.
     */
    private lateinit var noticeIdList: ArrayList<Long>

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Pairs with the presenter created in start, releasing what it holds before the activity
        // goes away.
        presenter.disposablesClear()

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    override fun start() {
        // ===== data
        onData()
        // ===== click
        onClick()

        // Created after onData so both lists exist before any response callback touches them.
        presenter = NoticePresenter(this)
        presenter.view = this

        presenter?.notices()
    }

    fun onData() {
        noticeList = ArrayList()
        noticeIdList = ArrayList()

        // 파이어베이스 애널리틱스 - 화면 정보 설정
        setFirebaseAnalyticsByPAGE_Notice()
    }

    private fun onApiFirst() {
        isApiFirst = false

        // noticeAdapter
        noticeAdapter = NoticeAdapter().apply {
            list = noticeList
            listener = this@NoticeActivity
        }

        // rv
        binding.rvMain.apply {
            adapter = noticeAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(object : RecyclerLoadMoreListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // An empty nextPath stops further requests, so scrolling at the end of the
                    // last page does nothing.
                    if (0 < nextPath.length) {
                        presenter.noticesLoadMore(nextPath)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val offsetY = recyclerView.computeVerticalScrollOffset()
                    // The header divider appears only once the list is scrolled away from the top;
                    // an offset of 0 hides it.
                    binding.vHeaderLine.visibility = if (0 < offsetY) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun noticesNext(dataList: ArrayList<NoticesData>, paging: Paging) {
        loading(false)

        noticeList.clear()
        // A refresh replaces everything, so the id list is emptied too and parsing starts with no
        // known ids.
        noticeIdList.clear()

        nextPath = getPaging(paging)

        getNoticesParsing(dataList, noticeIdList).let {
            noticeList.addAll(it.dataList)
            noticeIdList.addAll(it.idList)

            if (isApiFirst) {
                onApiFirst()
            } else {
                noticeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun noticesLoadMoreNext(dataList: ArrayList<NoticesData>, paging: Paging) {
        nextPath = getPaging(paging)

        // Taken before appending, so that with 20 items shown and 10 parsed the call becomes
        // notifyItemRangeInserted(20, 10).
        val size = noticeList.size

        getNoticesParsing(dataList, noticeIdList).let {
            noticeList.addAll(it.dataList)
            noticeIdList.addAll(it.idList)

            noticeAdapter.notifyItemRangeInserted(size, it.dataList.size)
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        when(data.code) {
            // For these codes the app restarts at SplashActivity, and finishAffinity closes every
            // activity of this task beneath it.
            401, 465, 466 -> {
                startActivity(Intent(this@NoticeActivity, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun noticeItemClick(position: Int) {
        // The position indexes noticeList directly because the adapter renders that same list.
        val data = noticeList[position]

        val intent = Intent(this@NoticeActivity, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "notice")
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
