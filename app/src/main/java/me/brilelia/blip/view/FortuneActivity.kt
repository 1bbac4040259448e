/*
 * Shows two fortune cookies and marks each as opened or unopened from today's stored history,
 * using the Asia/Seoul date. Picking an unopened cookie and pressing the open button sends a
 * request through the presenter while a two-step crack animation plays. The share card opens only
 * once both the presenter's fortuneNext result and the end of the animation have arrived. The
 * flags isFortuneApi, isFortuneOpen and isFortuneSuccess gate onApiResult, and isFortuneApiProcess
 * blocks a second request or share card while one is running. EventBus is registered in onCreate
 * and unregistered in onDestroy.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFortuneBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.FortuneHistory
import me.brilelia.blip.model.FortuneReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.presenter.FortunePresenter
import me.brilelia.blip.presenter.contract.FortuneContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFortuneCategoryHistory
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByEventFortuneCategoryButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByEventFortuneCrackButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EventFortuneCookies
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardFortuneView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 포춘쿠키
 */
class FortuneActivity : BaseActivityV2<ActivityFortuneBinding>({ ActivityFortuneBinding.inflate(it) }), FortuneContract.View, ShareCardResultListener {
	companion object {
		private const val CONTENT_NAMESPACE = 700
		private const val CONTENT_NAMESPACE_COMMENT = 701
	}

	private lateinit var presenter: FortunePresenter
	private lateinit var ivArray: Array<ImageView>

	private var where = "" // 실행위치

	// Data Start
	private var unitId = 0
	private var profile: Profile? = null
	// 0 means no cookie is chosen, and 1 or 2 names the chosen cookie; onFortune toggles it, and
	// the open button copies it into req.category.
	private var selectCategory = 0 // 운세 버튼 선택

	private lateinit var req: FortuneReq
	// A non-null value means cookie 1 was opened today; it is set from storage in onData and after
	// a successful request in fortuneNext.
	var fortuneHistory1: FortuneHistory? = null
	var fortuneHistory2: FortuneHistory? = null
	// Fortune Data Start
	var data: FortuneData? = null
	// Set by fortuneNext once the result is stored; it is one of the two conditions onApiResult
	// waits for.
	private var isFortuneApi = false
	// True from the open press until onApiResult or error clears it; while true, both new requests
	// and getShareCard do nothing.
	private var isFortuneApiProcess = false // 중복처리
	// Set when the second animation ends; it is the other condition onApiResult waits for.
	private var isFortuneOpen = false
	// Keeps the share card from opening twice for one press, since onApiResult is called from two
	// places.
	private var isFortuneSuccess = false
	// The eight-digit Seoul date taken at the moment of the press and passed to presenter.fortune
	// along with req.
	private var fortuneDate = ""
	// Fortune Data End
	// Data End

	override fun onDestroy() {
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
		setStatusBar(this, this, R.color.colorStanningRecordCategory4, true)

		onData() // 데이터 세팅
		onClick() // 클릭

		presenter = FortunePresenter(this)
		presenter.view = this
	}

	fun onData() {
		unitId = Hawk.get("unitId", 0)
		profile = hawkProfile()

		where = intent.getStringExtra("where") ?: ""

		// Category 0 is a placeholder; the open button sets the real category just before the
		// request.
		req = FortuneReq(0)

		// The formatter gets the same Seoul time zone as the calendar, so the date string follows
		// Seoul days whatever the device zone is.
		val cal = Calendar.getInstance()
		cal.timeZone = TimeZone.getTimeZone("Asia/Seoul")
		val dataFormat = SimpleDateFormat("yyyyMMdd")
		dataFormat.timeZone = cal.timeZone
		val date = dataFormat.format(cal.time)

		// A null history counts as not opened today, which shows the off image and lets the cookie
		// be selected.
		fortuneHistory1 = getFortuneCategoryHistory(date, 1)
		fortuneHistory2 = getFortuneCategoryHistory(date, 2)
		binding.ivFortune1.setImageResource(if (fortuneHistory1 == null) R.drawable.fortune_cookie_off else R.drawable.fortune_cookie_on)
		binding.ivFortune2.setImageResource(if (fortuneHistory2 == null) R.drawable.fortune_cookie_off else R.drawable.fortune_cookie_on)

		// With both cookies opened, the button stays unselected, so pressing it only shows the
		// description toast.
		if (fortuneHistory1 != null && fortuneHistory2 != null) {
			binding.tvFortuneOpen.isSelected = false
			binding.tvFortuneOpen.text = getString(R.string.str_fortune_detail_good_bye)
		}

		setFirebaseAnalyticsByPAGE_EventFortuneCookies()
	}

	private fun onClick() {
		// Index 0 is cookie 1 and index 1 is cookie 2, which matches the idx computed in the open
		// handler.
		ivArray = arrayOf(binding.ivFortune1, binding.ivFortune2)

		// 닫기
		binding.ivClose.setOnClickListener { finish() }

		// 운세 쿠키 선택
		binding.clFortune1.setOnClickListener {
			// An unopened cookie toggles selection; an opened one shows its share card again right
			// away.
			if (fortuneHistory1 == null) onFortune(1) /*운세쿠키 1*/
			else {
                setFirebaseAnalyticsByEventFortuneCategoryButtonPressed("today", 1)
				getShareCard(1)
			}
		}
		binding.clFortune2.setOnClickListener {
			if (fortuneHistory2 == null) onFortune(2) /*운세쿠키 2*/
			else {
                setFirebaseAnalyticsByEventFortuneCategoryButtonPressed("album", 1)
				getShareCard(2)
			}
		}
		binding.tvFortuneOpen.setOnBlockShortClick(onClickTvFortuneOpen)
	}

    private val onClickTvFortuneOpen = View.OnClickListener {
        // isSelected works as the button's enabled state and is kept up to date by onFortune.
        if (!binding.tvFortuneOpen.isSelected) { // 미선택
            setFirebaseAnalyticsByEventFortuneCrackButtonPressed("unselected")
            onToastCustom(getString(R.string.str_fortune_detail_description_2))
        } else {
            // Presses are ignored while a request is in progress.
            if (!isFortuneApiProcess) {
                req.category = selectCategory
                setFirebaseAnalyticsByEventFortuneCrackButtonPressed(if (selectCategory == 1) "today" else "album")

                val isFortuneProcess =
                    if (selectCategory == 1) fortuneHistory1 == null else fortuneHistory2 == null
                if (isFortuneProcess) { // 운세보기
                    val cal = Calendar.getInstance()
                    cal.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                    val dataFormat = SimpleDateFormat("yyyyMMdd")
                    dataFormat.timeZone = cal.timeZone
                    fortuneDate = dataFormat.format(cal.time)

                    // 쿠키애니메이션
                    isFortuneApi = false
                    isFortuneOpen = false
                    isFortuneSuccess = false
                    isFortuneApiProcess = true

                    presenter.fortune(req, fortuneDate)

                    // Deselecting the button and hiding both highlights stops the same press from
                    // being repeated.
                    binding.tvFortuneOpen.isSelected = false
                    binding.vFortune1.visibility = View.GONE
                    binding.vFortune2.visibility = View.GONE

                    // If the other cookie is already open, this is the last one, so the good-bye
                    // text shows.
                    if (fortuneHistory1 != null || fortuneHistory2 != null) binding.tvFortuneOpen.text =
                        getString(R.string.str_fortune_detail_good_bye)

                    // 쿠키 애니메이션
                    val idx = if (req.category == 1 /*운세쿠키 1*/) 0 else 1
                    val iv = ivArray[idx]

                    val outFortune = AnimationUtils.loadAnimation(this, R.anim.anim_fortune_off)
                    // The fade-out does not keep its end state; the fade-in keeps its last frame
                    // so the opened cookie stays visible.
                    outFortune.fillAfter = false

                    val inFortune = AnimationUtils.loadAnimation(this, R.anim.anim_fortune_on)
                    inFortune.fillAfter = true
                    inFortune.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        // Sets the animation flag and calls onApiResult, which goes on only if
                        // fortuneNext has already run.
                        override fun onAnimationEnd(animation: Animation) {
                            isFortuneOpen = true
                            onApiResult(req.category)
                        }
                    })

                    outFortune.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        // Swaps to the opened image only after the fade-out, then plays the
                        // fade-in.
                        override fun onAnimationEnd(animation: Animation) {
                            try {
                                iv.setImageResource(R.drawable.fortune_cookie_on)
                                iv.startAnimation(inFortune)
                            } catch (e: Exception) {
                                setFirebaseCrashLogRecord(e)
                            }
                        }
                    })
                    iv.startAnimation(outFortune)
                } else getShareCard(req.category)
            }
        }
    }

	/*
	 *  운세 선택
	 *  category 1:운세쿠키 1, 2:운세쿠키 2
	 * */
	private fun onFortune(category: Int) {
		// Tapping the cookie that is already selected clears the selection and hides its
		// highlight.
		if (selectCategory == category) { // 종료
			selectCategory = 0
			if (category == 1 /*운세쿠키 1*/) binding.vFortune1.visibility = View.GONE
			else binding.vFortune2.visibility = View.GONE
		} else { // 선택
			selectCategory = category
			binding.vFortune1.visibility = if (category == 1) View.VISIBLE else View.GONE
			binding.vFortune2.visibility = if (category == 1) View.GONE else View.VISIBLE
			setFirebaseAnalyticsByEventFortuneCategoryButtonPressed(if (category == 1) "today" else "album", 0)
		}

		// Example: cookie 1 opened and cookie 2 just selected gives selectCategory 2, so the
		// button becomes selected.
		if (fortuneHistory1 != null && fortuneHistory2 != null) binding.tvFortuneOpen.isSelected = false
		else binding.tvFortuneOpen.isSelected = selectCategory > 0
	}

	/*
	 *  Presenter Start
	 * */
	override fun loading(isShow: Boolean) {
		if (isShow) onShowLoading(this) else onHideLoading()
	}

	// Clearing isFortuneApiProcess allows a retry, although every branch below closes this screen
	// anyway.
	override fun error(data: ErrorData, type: ErrorType) {
		loading(false)
		onToastCustom(data.message)

		isFortuneApiProcess = false

		when (data.code) {
		    // These codes restart from SplashActivity and close every activity in the task; all
		    // other codes close only this screen.
		    401, 465, 466 -> {
		        startActivity(Intent(this, SplashActivity::class.java))
				finishAffinity()
		    }
			500 -> {
                finish()
			}
			else -> finish()
		}
	}

	override fun crash() {
		loading(false)
	}

	override fun delay() {
		loading(false)
		onToastCustom(getString(R.string.str_common_delay))
	}

	// Adds to the list stored under "fortune1HistoryList" or "fortune2HistoryList"; the matching
	// field is updated only for categories 1 and 2.
	override fun fortuneNext(category: Int, data: FortuneData, fortuneDate: String) {
		val fortuneList = Hawk.get("fortune" + category + "HistoryList", ArrayList<FortuneHistory>())
		val history = FortuneHistory(fortuneDate, data.item)
		fortuneList.add(history)
		Hawk.put("fortune" + category + "HistoryList", fortuneList)
		this@FortuneActivity.data = data
		if (category == 1 /*운세쿠키 1*/) fortuneHistory1 = history
		else if (category == 2 /*운세쿠키 2*/) fortuneHistory2 = history
		isFortuneApi = true
		onApiResult(category)
	}

	/*
	 *  카테고리 결과 처리
	 *  category 1:운세쿠키 1, 2:운세쿠키 2
	 * */
	fun onApiResult(category: Int) {
		// Example: if the result arrives first, this call returns, and the animation-end call
		// later passes all three checks.
		if (isFortuneApi && isFortuneOpen && !isFortuneSuccess) {
			isFortuneSuccess = true
			isFortuneApiProcess = false
			getShareCard(category)

			if (fortuneHistory1 != null && fortuneHistory2 != null) binding.tvFortuneOpen.text = getString(R.string.str_fortune_detail_good_bye)
		}
	}

	private fun getShareCard(category: Int) {
		if (!isFortuneApiProcess) {
			// A missing history gives item 0, and an item of 0 shows no card.
			val item = if (category == 1 /*운세쿠키 1*/) fortuneHistory1?.item ?: 0
			else fortuneHistory2?.item ?: 0
			if (item > 0) {
				// The thresholds differ by cookie. For cookie 1, item 7 is Normal. For cookie 2,
				// item 7 is also Normal, but item 9 is Bad.
				val analyticsType = when {
					category == 1 -> { // 운세쿠키 1
						when {
							item <= 2 -> "fortuneCookieVeryGood"
							item <= 6 -> "fortuneCookieGood"
							item <= 11 -> "fortuneCookieNormal"
							else -> "fortuneCookieBad"
						}
					}
					else -> {
						when {
							item <= 2 -> "fortuneCookieVeryGood"
							item <= 5 -> "fortuneCookieGood"
							item <= 8 -> "fortuneCookieNormal"
							else -> "fortuneCookieBad"
						}
                    }
				}
                setFirebaseAnalyticsByPOPUP_ShareCard(analyticsType, "fortuneCookie")
				// This activity is passed in as the listener, so the view reports its result
				// through shareCardSuccess.
				ShareCardFortuneView(this).initView(FortuneData(category, item), this)
			}
		}
	}

	override fun shareCardSuccess(data: ShareCardData) {
		// The share screen opens only when the card produced a uri.
		if (data.uri != null) {
			val intent = Intent(this, ShareCardShareActivity::class.java).apply {
				putExtra("shareCardData", data)
				putExtra("where", "button")
			}
			startActivity(intent)
		}
	}
	/*
	 *  Presenter End
	 * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Any ActivityFinishEvent, delivered on the main thread, closes this screen.
        Dlog.e("event: $event")
        finish()
    }
}
