/*
 * Shows one fixed vote web page in a WebView and sends links from it to other apps, an app store,
 * in-app screens or the browser. onViewCreated registers with EventBus and calls start, which
 * reads stored login flags and the arguments, sets up and loads the WebView, then creates the
 * presenter. onDestroyView clears the presenter's disposables and unregisters. A WebChromeClient
 * animates a progress gauge, and two seconds after progress reaches 100 it posts to a main-looper
 * handler that hides the gauge. Schedule deep links either open a follow dialog or ask the
 * presenter for schedule data, which comes back through scheduleNext; EventBus events scroll the
 * page to the top or reload it.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import java.lang.ref.WeakReference
import java.net.URISyntaxException

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentCommonVoteStateBinding
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.VoteStateRefreshEvent
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.CommonVoteStatePresenter
import me.brilelia.blip.presenter.contract.CommonVoteStateContract
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonVoteStateFragment :
    BaseFragmentV2<FragmentCommonVoteStateBinding>(FragmentCommonVoteStateBinding::inflate),
    CommonVoteStateContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {
	
	companion object
	{
		// Puts the page position and type into the arguments; onData reads them back, falling back
		// to 0 and "" if they are missing.
		fun newInstance(viewPagerPosition: Int, type: String): CommonVoteStateFragment =
			  CommonVoteStateFragment().apply {
				  arguments = Bundle().apply {
					  putInt("viewPagerPosition", viewPagerPosition)
					  putString("type", type)
				  }
			  }
		
		// Compared with event.parentFragName so that scroll-to-top events meant for other parent
		// screens are ignored.
		private const val parentFragName = "vote"
	}
	
	/**
	 * Created at the end of start, so onDestroyView checks isInitialized before clearing it.
	 */
	private lateinit var presenter: CommonVoteStatePresenter
	
	/**
	 * These three flags are read from Hawk in onData, and onActionCheck uses them to pick a return
	 * code and which dialog to show.
	 */
	private var isSocialLogin: Boolean = false
	private var isLogin: Boolean = false
	private var isPreview: Boolean = false
	private var viewPagerPosition: Int = 0 //ViewPager Position
	private var type: String = ""
	private lateinit var url: String //지정된 URL
	/**
	 * Highest progress value seen so far; the gauge is only animated when a callback reports more
	 * than this, so a late, lower value never moves it back.
	 */
	private var nowProgress: Int = 0
	/**
	 * Set once the 100% callback has waited its delay; after that no more animation starts.
	 * Neither this nor nowProgress is reset in onRefresh, so a reload does not show the gauge
	 * again.
	 */
	private var isResult: Boolean = false
	private var unitId: Int = 0
	private var imageUrl: String = ""
	
	/**
	 * Unit id from the last schedule deep link that needed a follow; followClick and loginClick
	 * both pass it on, and it stays 0 if no such link was opened.
	 */
	private var nextUnitId: Int = 0
	
	override fun onDestroyView() {
		if (::presenter.isInitialized) presenter.disposablesClear()
		EventBus.getDefault().unregister(this)
		super.onDestroyView()
	}
	
	override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
		super.onViewCreated(v, savedInstanceState)
		EventBus.getDefault().register(this)
		
		start()
	}
	
	private fun onClick() {
	}
	
	override fun start() {
		onData()
		onWebView()
		onClick()
		presenter = CommonVoteStatePresenter(mContext)
		presenter.view = this
	}
	
	private fun onData() {
		// Each key falls back to 0 or false when nothing is stored.
		unitId = Hawk.get("unitId", 0)
		isSocialLogin = Hawk.get("isSocialLogin", false)
		isPreview = Hawk.get("isPreview", false)
		isLogin = Hawk.get("isLogin", false)
		
		viewPagerPosition = arguments?.getInt("viewPagerPosition") ?: 0
		type = arguments?.getString("type") ?: ""
		
		// The same URL is loaded again on every refresh.
		url = getString(R.string.url_vote_youtube) //지정URL
		binding.srl.setOnRefreshListener(this)
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private fun onWebView() {
		// 자바스크립트 허용
		binding.wvMain.settings.javaScriptEnabled = true
		binding.wvMain.settings.domStorageEnabled = true
		// 스크롤바 숨기기
		binding.wvMain.isHorizontalScrollBarEnabled = false
		binding.wvMain.isVerticalScrollBarEnabled = true
		// 캐시
		binding.wvMain.settings.cacheMode = WebSettings.LOAD_NO_CACHE
		// 롱 클릭
		binding.wvMain.isHapticFeedbackEnabled = false
		// mixed content
		binding.wvMain.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
		// zoom
		binding.wvMain.settings.loadWithOverviewMode = true
		// With loadWithOverviewMode, the page is laid out at its viewport width and zoomed out to
		// fit; pinch zoom stays on but the on-screen zoom buttons are hidden.
		binding.wvMain.settings.useWideViewPort = true
		binding.wvMain.settings.builtInZoomControls = true
		binding.wvMain.settings.displayZoomControls = false
		
		//롱클릭방지
		binding.wvMain.setOnLongClickListener { true }
		// The listener returns true, so long presses are consumed, and the view is also marked not
		// long-clickable.
		binding.wvMain.isLongClickable = false
		
		//WebViewClient 지정
		binding.wvMain.webViewClient = webViewClient
		//WebChromeClient 지정
		binding.wvMain.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView, newProgress: Int) {
				super.onProgressChanged(view, newProgress)
				try {
					// The gauge value is the page progress times 10, e.g. 45% animates the gauge
					// to 450 over one second.
					if (!isResult && nowProgress < newProgress) {
						nowProgress = newProgress
						val anim = ProgressBarAnimation(
							  binding.pbGauge,
							  binding.pbGauge.progress, newProgress * 10
						)
						anim.duration = 1000
						binding.pbGauge.startAnimation(anim)
						// A background thread waits 2 seconds. Only the callback that reported 100
						// then sets isResult and sends an empty message, and the handler hides the
						// gauge on the main thread.
						Thread {
							try {
								Thread.sleep(2000)
								if (newProgress == 100) {
									isResult = true
									val message = handler.obtainMessage()
									handler.sendMessage(message)
								}
							} catch (e: InterruptedException) {
								e.printStackTrace()
							}
						}.start()
					}
				} catch (e: Exception) {
					Dlog.e("e: $e")
				}
			}
		}
		
		registerForContextMenu(binding.wvMain)
		
		// Appends " BLIP" to the default user agent string sent with each request.
		binding.wvMain.settings.userAgentString = binding.wvMain.settings.userAgentString + " BLIP"
		//지정된 url 로드
		
		binding.wvMain.loadUrl(url)
	}
	
	/**
	 * Parses an intent: style URI and adds the BROWSABLE category. Clearing component and selector
	 * means the intent can only resolve through activities that accept browsable links, not
	 * through a class named in the URI. Throws URISyntaxException on malformed input.
	 */
	private fun parseBrowsableIntent(uri: String): Intent {
		val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
		intent.addCategory(Intent.CATEGORY_BROWSABLE)
		intent.component = null
		intent.selector = null
		return intent
	}
	
	private val webViewClient = object : WebViewClient() {
		
		// Returns true when the fragment deals with the URL itself and false when the WebView
		// should load it. The request overload below reaches this method through its super call.
		override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
			Dlog.e("1 shouldOverrideUrlLoading url: $url")
			
			var intent: Intent?
			
			if (url.startsWith("intent://")) { // 인텐트 처리
				Dlog.e("intent://")
				// A malformed intent URI is consumed and nothing is opened.
				intent = try { parseBrowsableIntent(url) } catch (e: URISyntaxException) { return true }
				
				// app schema 가져오기
				val packageName = intent?.getPackage()
				Dlog.e("packageName : $packageName")
				
				packageName?.let { pname ->
					try {
						// An installed, launchable package gets the parsed intent; otherwise the
						// store details page for that package opens.
						val launchIntent = activity?.packageManager?.getLaunchIntentForPackage(pname)
						if (launchIntent != null) {
							startActivity(intent)
						}
						else { // 앱이 없으면 플레이스토어로 이동
							val marketIntent = Intent(Intent.ACTION_VIEW)
							marketIntent.data = Uri.parse("market://details?id=$pname")
							this@CommonVoteStateFragment.startActivity(marketIntent)
						}
					} catch (e: ActivityNotFoundException) { // 플레이스토어 연결이 안된 사용자는 웹페이지로 이동.
						packageName?.let {
							startActivity(
								Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=$it")
								)
							)
						}
					}
				}
				
				// An intent URI without a package is also consumed, and nothing is opened.
				return true
			}
			else if (url.startsWith("market://")) { // 마켓 처리
				Dlog.e("market://")
				try {
					val marketIntent = parseBrowsableIntent(url)
					if (marketIntent != null) this@CommonVoteStateFragment.startActivity(marketIntent)
				} catch (e: ActivityNotFoundException) {
					val uri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).data
					val id = uri?.getQueryParameter("id") ?: ""
					
					if (id.isNotEmpty()) { // 마켓 실행 실패시 구글 플레이스토어로 연결
						val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
						this@CommonVoteStateFragment.startActivity(storeIntent)
					}
				}
				return true
			}
			else if (url.startsWith("https://") || url.startsWith("http://")) {
				// Plain web links return false, so the WebView loads them in place.
				return false
			}
			
			Dlog.e("https:// http://")
			// Any other scheme, such as a custom app scheme, is parsed as an intent. A URI that is
			// not an intent: URI yields no package and goes to onDeepLink.
			intent = try { parseBrowsableIntent(url) } catch (e: URISyntaxException) { return true }
			
			// app schema 가져오기
			val packageName = intent?.getPackage()
			Dlog.e("packageName : $packageName")
			
			try {
				packageName?.let { pname ->
					val launchIntent = activity?.packageManager?.getLaunchIntentForPackage(pname)
					if (launchIntent != null) {
						startActivity(intent)
					}
					else { // 앱이 없으면 플레이스토어로 이동
						val marketIntent = Intent(Intent.ACTION_VIEW)
						marketIntent.data = Uri.parse("market://details?id=$pname")
						startActivity(marketIntent)
					}
				}
				
				if (packageName == null) {
					// 인텐트의 패키지명을 모르는 경우
					onDeepLink(url)
				}
				
			} catch (e: ActivityNotFoundException) { // 플레이스토어 연결이 안된 사용자는 웹페이지로 이동.
				packageName?.let {
					startActivity(
						Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=$it")
						)
					)
				}
			}
			
			return true
		}
		
		override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
			Dlog.e("1 shouldOverrideUrlLoading request.url: ${request.url}")
			// An intent URI is started if some activity resolves it; otherwise its
			// browser_fallback_url is loaded in this WebView. Without a fallback, the super call
			// falls through to the String overload above.
			if (request.url.scheme == "intent") {
				try {
					val intent = parseBrowsableIntent(request.url.toString())
					if (activity != null) {
						if (intent.resolveActivity(requireActivity().packageManager) != null) {
							startActivity(intent)
							return true
						}
					}
					// Fall back to browser if the intent can't be handled
					val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
					if (fallbackUrl != null) {
						view.loadUrl(fallbackUrl)
						return true
					}
				} catch (e: URISyntaxException) {
					// not an intent uri
					Dlog.e("Invalid intent request: $e")
				}
			}
			return super.shouldOverrideUrlLoading(view, request)
		}
	}
	
	fun onDeepLink(url: String) {
		// getDeepLinkType classifies the URL, and its resultCode picks the branch.
		val deepLinkCode = getDeepLinkType(url, mContext, false)
		
		when (deepLinkCode.resultCode) {
			
			/** 딥링크 스케줄아이디 연동*/
			DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
				// The check runs without showing dialogs. Only code 1 (social login without full
				// login or preview) shows the follow dialog; any other code, including 2, goes
				// straight to presenter.schedule.
				if (onActionCheck(false) == 1) {
					nextUnitId = deepLinkCode.unitId
					
					val centerFollowArtistDialogFragment = CenterFollowArtistDialogFragment.newInstance(this@CommonVoteStateFragment)
					centerFollowArtistDialogFragment.show(parentFragmentManager, "follow_artist")
				}
				else {
					presenter.schedule(deepLinkCode.unitId, deepLinkCode.id)
				}
			}
			DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
				// The link's param is opened as a URL in InWebActivity; a null param does nothing.
				val httpsString: String? = deepLinkCode.param
				
				if (httpsString != null) {
					val inwebIntent = Intent(this.mContext, InWebActivity::class.java)
					inwebIntent.putExtra("url", httpsString)
					startActivity(inwebIntent)
				}
			}
			
			/** 딥링크 분석 실패, 기본 브라우저로 연결 */
			else -> {
				// Links that could not be classified open in the default browser with the original
				// URL.
				val browserIntent = Intent(Intent.ACTION_VIEW)
				browserIntent.data = Uri.parse(url)
				this@CommonVoteStateFragment.startActivity(browserIntent)
			}
		}
	}
	
	/**
	 * Returns 2 for preview or for no login at all, 4 for a full login, and 1 for a social login
	 * only. Preview is checked first, so it wins even when isLogin is true. Dialogs are shown only
	 * when isNextStep is true, which is the default.
	 */
	private fun onActionCheck(isNextStep: Boolean = true): Int {
		if (isPreview || isLogin) { // 로그인 권한 체크
			if (isPreview) { // 회원 권한 체크
				if (isNextStep) {
					val centerLoginOtherDialogFragment = CenterLoginOtherDialogFragment.newInstance(this@CommonVoteStateFragment)
					centerLoginOtherDialogFragment.show(parentFragmentManager, "login_other_simple")
				}
				return 2
			}
			else {
				// 로그인, 팔로우 (정상상태 4리턴)
				isMyArtist(unitId)
				return 4
			}
		}
		else if (isSocialLogin) { // 팔로우 체크
			if (isNextStep) {
				val centerFollowArtistDialogFragment = CenterFollowArtistDialogFragment.newInstance(this@CommonVoteStateFragment)
				centerFollowArtistDialogFragment.show(parentFragmentManager, "follow_artist")
			}
			return 1
		}
		else {
			if (isNextStep) {
				// 로그인
				val centerLoginOtherDialogFragment = CenterLoginOtherDialogFragment.newInstance(this@CommonVoteStateFragment)
				centerLoginOtherDialogFragment.show(parentFragmentManager, "login_other_simple")
			}
			return 2
		}
	}
	
	// 갱신
	override fun onRefresh() {
		// Reloads the fixed URL and hides the refresh spinner at once, without waiting for the
		// page to finish loading.
		binding.wvMain.loadUrl(url)
		binding.srl.isRefreshing = false
	}
	
	//진행투표 progressbar 대기시간
	private class NonLeakHandler(fragment: CommonVoteStateFragment) : Handler(Looper.getMainLooper()) {
		/**
		 * Holds the fragment weakly, so a message that arrives after the fragment is gone is
		 * dropped. Any exception from reaching the gauge is logged instead of thrown.
		 */
		private val ref: WeakReference<CommonVoteStateFragment> = WeakReference(fragment)
		
		@SuppressLint("HandlerLeak")
		override fun handleMessage(msg: Message) {
			val fragment = ref.get()
			if (fragment != null) {
				try {
					fragment.binding.pbGauge.visibility = View.GONE
				} catch (e: Exception) {
					Dlog.e("e: $e")
				}
			}
		}
	}
	
	/**
	 * Built when the fragment is constructed, so it already exists when the progress thread posts
	 * to it.
	 */
	private val handler: android.os.Handler = NonLeakHandler(this)
	
	/** PRESENTER */
	
	/**presenter.schedule() Schedule 상세 데이터 요청에 대한 응답 */
	override fun scheduleNext(data: ScheduleData, unitId: Int) {
		loading(false)
		// getScheduleParsing runs on the data with the current schedule tag id before the data is
		// put into the ScheduleDetailActivity extras.
		getScheduleParsing(data, getScheduleTagId())
		
		val intent = Intent(context, ScheduleDetailActivity::class.java)
		intent.putExtra("data", data)
		intent.putExtra("where", "votePick")
		intent.putExtra("isHot", true)
		intent.putExtra("unitId", unitId)
		startActivity(intent)
	}
	
	override fun loading(isShow: Boolean) {
		if (isShow) {
			onShowLoading(context)
		}
		else {
			onHideLoading()
		}
	}
	
	override fun error(data: ErrorData, type: ErrorType) {
		loading(false)
		onToastCustom(data.message)
		when (data.code) {
			// Codes 401, 465 and 466 restart the app at SplashActivity and finish every activity
			// in this task's affinity; other codes only show the toast.
			401, 465, 466 -> {
				val intent = Intent(context, SplashActivity::class.java)
				startActivity(intent)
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
	
	/**팔로우 클릭 */
	override fun followClick() {
		val intent = Intent(mContext, RegitActivity::class.java)
		intent.putExtra("type", "6")
		intent.putExtra("unitId", nextUnitId)
		// After following, the vote page section 3 is reopened through the app's own scheme.
		intent.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://votePage?section=3")
		startActivity(intent)
	}
	
	/**로그인 클릭 */
	override fun loginClick(deepLinkUri: String) {
		val intent = Intent(context, LoginOtherActivity::class.java)
		intent.putExtra("unitId", nextUnitId)
		intent.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://votePage?section=3")
		startActivity(intent)
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
		// Acts only when both the parent name and this page's position match. If the page is
		// scrolled down, it scrolls to the top. If it is already at the top and the event did not
		// come from this page's own tab button (null or false), it asks the tab layout to switch
		// to the first tab.
		if (event.parentFragName == parentFragName) {
			if (event.commonVoteViewPagerPosition == viewPagerPosition) {
				if (binding.wvMain.scrollY > 0) { // 현재 스크롤 위치가 0보다 클 때에만
					binding.wvMain.scrollTo(0, 0)
				}
				else if (event.isSelfTabButton == null || event.isSelfTabButton == false) {
					// 이미 최상단이고 탭 버튼에서 직접 온 이벤트가 아니면 첫 번째 탭으로 변경 요청
					EventBus.getDefault().post(CommonVoteTabChangeEvent(0))
				}
			}
		}
	}
	
	// 새로고침
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onVoteStateRefreshEvent(event: VoteStateRefreshEvent) {
		Dlog.e("event: $event")
		// A refresh event reloads the page the same way a swipe does.
		onRefresh()
	}
}
