/*
 * Shows a help screen with a horizontal row of FAQ categories above a vertical, paged FAQ list,
 * plus links back and to the inquiry screen. On creation it fills the category list and its
 * adapter, then builds the presenter and requests every FAQ. Presenter callbacks either replace
 * faqList (faqAllNext, faqNext) or append to it (faqLoadMoreNext). The main list adapter and its
 * scroll listener are only built on the first full response. nextPath, set from each response's
 * paging, decides whether scrolling to the end asks for another page. Category taps change
 * faqGroupIdList and trigger a reload of either all FAQs or a single category.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FaqAdapter
import me.brilelia.blip.adapter.FaqGroupAdapter
import me.brilelia.blip.databinding.ActivityCustomerBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.FaqClickListener
import me.brilelia.blip.listener.FaqGroupClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.presenter.CustomerPresenter
import me.brilelia.blip.presenter.contract.CustomerContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.faqCategoryItemClickFunc
import me.brilelia.blip.util.getFaqParsing
import me.brilelia.blip.util.getFirebaseAnalyticsBundle
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.putData
import me.brilelia.blip.util.sendEvent
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CustomerCenter
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerActivity : BaseActivityV2<ActivityCustomerBinding>(ActivityCustomerBinding::inflate), CustomerContract.View, FaqGroupClickListener, FaqClickListener {

  private lateinit var faqAdapter: FaqAdapter
  private lateinit var faqGroupAdapter: FaqGroupAdapter

  private lateinit var faqGroupList: ArrayList<FaqCategory>
  /**
   * Filled by faqCategoryItemClickFunc; only its first entry is ever sent to presenter.faq, and an
   * empty list means all FAQs.
   */
  private lateinit var faqGroupIdList: ArrayList<Int>

  private lateinit var faqList: ArrayList<FaqData>
  /**
   * Cleared together with faqList on every full reload and grown by the idList that getFaqParsing
   * returns.
   */
  private lateinit var faqIdList: ArrayList<Long>

  /**
   * Empty means no further page, so the load-more listener makes no request; every response
   * overwrites it via getPaging.
   */
  var nextPath = ""

  /**
   * Stays true until onApiFirst runs, choosing between building the list adapter and just
   * refreshing it.
   */
  private var isApiFirst = true

  lateinit var presenter: CustomerPresenter

  /**
   * Reset to -1 whenever the category selection changes.
   */
  private var selectIndex = -1

  override fun onDestroy() {
    // Unregistering here stops EventBus events reaching a destroyed activity, and the presenter's
    // disposables are cleared before the base teardown.
    EventBus.getDefault().unregister(this)
    presenter.disposablesClear()
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    start()
  }

  override fun start() {
    // onData must run before presenter.faqAll, because the callbacks touch faqList and
    // faqGroupList; if they were still unset, those lateinit fields would throw.
    onData()
    onClick()
    presenter = CustomerPresenter(this)
    presenter.view = this
    presenter.faqAll()
  }

  //데이터
  fun onData() {
    faqGroupList = arrayListOf()
    // Category 0 starts as the selected one; the other four start unselected.
    faqGroupList.add(FaqCategory(0, getString(R.string.str_customer_faq_type_1), true))
    faqGroupList.add(FaqCategory(1, getString(R.string.str_customer_faq_type_2), false))
    faqGroupList.add(FaqCategory(2, getString(R.string.str_customer_faq_type_3), false))
    faqGroupList.add(FaqCategory(3, getString(R.string.str_customer_faq_type_4), false))
    faqGroupList.add(FaqCategory(4, getString(R.string.str_customer_faq_type_5), false))
    faqGroupIdList = arrayListOf()
    faqList = arrayListOf()
    faqIdList = arrayListOf()
    faqGroupAdapter = FaqGroupAdapter().also {
      it.list = faqGroupList
      it.listener = this
    }
    binding.rvFaq.also {
      it.adapter = faqGroupAdapter
      it.setHasFixedSize(true)
      it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
      (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    setFirebaseAnalyticsByPAGE_CustomerCenter()
  }

  /**
   * faqAdapter exists only after this runs on the first faqAllNext or faqNext. faqLoadMoreNext and
   * the load-more listener use it, so they must not arrive before that first response.
   */
  private fun onApiFirst() {
    isApiFirst = false
    faqAdapter = FaqAdapter().also {
      it.list = faqList
      it.listener = this
    }

    binding.rvMain.also {
      it.adapter = faqAdapter
      it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
      (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      it.addOnScrollListener(object : RecyclerLoadMoreListener(it.layoutManager as LinearLayoutManager) {
        // Requests the next page only while the server reports one
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
          if (nextPath.isNotEmpty()) {
            presenter.faqLoadMore(nextPath)
          }
        }

        override fun onScrolled(
          view: RecyclerView,
          dx: Int,
          dy: Int
        ) {
          super.onScrolled(view, dx, dy)
          // The header divider shows only after the list has scrolled down from the top; an offset
          // of 0 hides it.
          binding.vHeaderLine.visibility =
            view.computeVerticalScrollOffset().let { offset ->
              if (offset > 0) {
                View.VISIBLE
              } else {
                View.INVISIBLE
              }
            }
        }
      })
    }
  }

  //클릭
  private fun onClick() {
    binding.apply {
      ivBack.setOnClickListener {
        finish()
      }
      vInquiry.setOnBlockClick(onClickVInquiry)
    }
  }

  private val onClickVInquiry = View.OnClickListener {
    startActivity(Intent(this, InquiryActivity::class.java))
    // Logs a PAGE_Inquiry analytics event, with the "from" value set to the string as written.
    getFirebaseAnalyticsBundle().also {
      it.putData("from", "PAGE_AppSettings")
    }.also {
      sendEvent("PAGE_Inquiry", it)
    }
  }

  //콜백
  override fun faqCategoryNext(dataList: ArrayList<FaqCategory>) {

  }

  /**
   * Replaces the list with the all-FAQ result. The first time, it creates the adapter; after that,
   * it scrolls to the top and redraws everything.
   */
  override fun faqAllNext(dataList: ArrayList<FaqData>, paging: Paging) {
    loading(false)
    faqList.clear()
    faqIdList.clear()

    nextPath = getPaging(paging)

    getFaqParsing(dataList, faqIdList, faqGroupList).also {
      faqList.addAll(it.dataList)
      faqIdList.addAll(it.idList)
    }

    if (isApiFirst) {
      onApiFirst()
    } else {
      binding.rvMain.smoothScrollToPosition(0)
      faqAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Same replace flow as faqAllNext, used for the single category requested in faqGroupItemClick.
   */
  override fun faqNext(dataList: ArrayList<FaqData>, paging: Paging) {
    loading(false)
    faqList.clear()
    faqIdList.clear()

    nextPath = getPaging(paging)

    getFaqParsing(dataList, faqIdList, faqGroupList).also {
      faqList.addAll(it.dataList)
      faqIdList.addAll(it.idList)
    }
    if (isApiFirst) {
      onApiFirst()
    } else {
      binding.rvMain.smoothScrollToPosition(0)
      faqAdapter.notifyDataSetChanged()
    }
  }

  override fun faqLoadMoreNext(dataList: ArrayList<FaqData>, paging: Paging) {
    nextPath = getPaging(paging)
    // The old size is taken before appending, so the insert range starts at the old end. With 20
    // items and 10 parsed, rows 20 to 29 are inserted.
    val position: Int = faqList.size

    getFaqParsing(dataList, faqIdList, faqGroupList).also {
      faqList.addAll(it.dataList)
      faqIdList.addAll(it.idList)
      faqAdapter.notifyItemRangeInserted(position, it.dataList.size)
    }
  }

  override fun loading(isShow: Boolean) {
    if (isShow) {
      onShowLoading(this)
    } else {
      onHideLoading()
    }
  }

  override fun error(data: ErrorData, type: ErrorType) {
    loading(false)
    onToastCustom(data.message)
    when (data.code) {
      // These codes send the user back to SplashActivity, and finishAffinity closes this task's
      // activities. Any other code only shows the toast.
      401, 465, 466 -> {
        startActivity(Intent(this, SplashActivity::class.java))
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

  //뷰어댑터 콜백
  override fun faqGroupItemClick(position: Int) {
    // Only a true result from faqCategoryItemClickFunc redraws the categories and reloads. An
    // empty id list then loads all FAQs, otherwise only the first id is requested.
    if (faqCategoryItemClickFunc(position, faqGroupList, faqGroupIdList)) {
      selectIndex = -1
      faqGroupAdapter.notifyDataSetChanged()
      if (faqGroupIdList.isEmpty()) {
        presenter.faqAll()
      } else {
        presenter.faq(faqGroupIdList[0])
      }
    }
  }

  override fun faqItemClick(position: Int) {
    // Opens FaqDetailActivity with the tapped FaqData passed as the "data" extra.
    var data = faqList[position]
    startActivity(Intent(this, FaqDetailActivity::class.java).also {
      it.putExtra("data", data)
    })
  }

  //이벤트버스
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onActivityFinishEvent(event: ActivityFinishEvent) {
    // Any ActivityFinishEvent, delivered on the main thread, closes this screen.
    Dlog.e("event: $event")
    finish()
  }
}
