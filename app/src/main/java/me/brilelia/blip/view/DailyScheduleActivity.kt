/*
 * Shows the schedules of one day for the unit saved in Hawk, with a cover image, a cheering banner
 * and translate and share actions. onCreate sizes the status bar area, registers with EventBus and
 * calls start(). start() reads Hawk and the intent into state, builds an adapter around one shared
 * DailySchedule, creates the presenter and requests the cover and the schedules. Results come back
 * through schedulesNext for the default window type, or through scheduleListLiveData for the other
 * types. Both paths refill the same list and start a translation when the language isn't Korean.
 * The cover's brightness sets the caption colour, and scrolling past a threshold switches the
 * toolbar colours.
 */
package me.brilelia.blip.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import kotlin.random.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.DailyScheduleAdapter
import me.brilelia.blip.databinding.ActivityDailyScheduleBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.DailyScheduleLikeEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.DailyScheduleTitleClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DailySchedule
import me.brilelia.blip.model.DailyTopImageInfo
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.presenter.DailySchedulePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_DailySchedules
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareCard
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardScheduleViewV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope

/**
 * Acts as the presenter's View and as the listener for title translation, schedule rows, share
 * card results and the cheering banner, so the adapter and the share card call back into this
 * class.
 */
class DailyScheduleActivity: BaseActivityV2<ActivityDailyScheduleBinding>(ActivityDailyScheduleBinding::inflate), DailyScheduleContract.View, DailyScheduleTitleClickListener, TodayMainScheduleClickListener, ShareCardResultListener, CheeringBannerListener {

    /**
     * Assigned in start() before the isFinishing check, so it exists even when onData sends the
     * user to the splash screen; onDestroy and setObserve rely on that.
     */
    private lateinit var presenter: DailySchedulePresenter
    /**
     * Resolved from the Koin scope on first access, which only clickLike makes.
     */
    private val playPresenter: PlayBookPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<PlayBookPresenter>() }

    private lateinit var unitData: ArtistUnitsData
    private var unitId: Int = 0
    private lateinit var unitArtist: UnitArtist
    /**
     * True while scrollY is below 630; it starts false, so the first scroll event that lands above
     * 630 px changes nothing.
     */
    private var isFanLogStatusBarStatusEvent = false
    /**
     * Once true, a later toggle shows the stored titleTranslate values again instead of sending a
     * new request.
     */
    private var isTranslateSuccess: Boolean = false    //번역요청 성공실패
    private lateinit var dailySchedule: DailySchedule
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var dailyScheduleAdapter: DailyScheduleAdapter

    /**
     * The day on screen: set from the regTime extra in onData, or the current time when no extra
     * is given.
     */
    private var todayCalendar: Calendar = Calendar.getInstance()
    /**
     * Only the TYPE_DEFAULT request uses firstCalendar and lastCalendar, as the bounds of a
     * five-day window.
     */
    private var firstCalendar: Calendar = Calendar.getInstance()    //선택한날짜 -2일한 날짜
    private var lastCalendar: Calendar = Calendar.getInstance() //선택한날짜 +2일한 날짜
    private var dailyScheduleType = 0   //0 D-2 주간, 1 월간, 2 주간, 3 연간

    companion object {
        /**
         * Namespace id passed to presenter.contentTranslate with every title translation request.
         */
        private const val CONTENT_NAMESPACE = 400
        private val TYPE_DEFAULT = 0 //0 D-2 주간
        private val TYPE_ONE_MONTH_SCHEDULE = 1 //1 월간
        private val TYPE_ONE_WEEK_SCHEDULE = 2 //2 주간
        private val TYPE_ONE_YEAR_SCHEDULE = 3 //3 연간
    }

    override fun onDestroy() {
        // Unregisters before super, pairing with the register call in onCreate so no event reaches
        // a destroyed activity.
        EventBus.getDefault().unregister(this)  //EventBus 해제
        presenter.disposablesClear()
        super.onDestroy()
    }

    /**
     * Set Observe
     */
    private fun setObserve(){
        //completeQuestPopup.observe : 퀘스트 완료 팝업노출 데이터
        presenter.completeQuestPopup.observe(this
        ) {
            // A null value is ignored, so only real data opens the quest popup.
            it?.let { data ->
                questCompletePopup(data)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so the status placeholder is sized before any content is bound.
        onStatusHeight()
        EventBus.getDefault().register(this)    //EventBus 등록
        start()
        // Must come after start(), which creates the presenter whose LiveData is observed here.
        setObserve()
    }

    private fun onStatusHeight(){
        // The root is not fitted to system windows, so content draws under the transparent status
        // bar, and vStatus stands in for the bar's height with a half-opaque white background.
        binding.root.fitsSystemWindows = false
        setStatusBarHeight(0, binding.root)
        window.statusBarColor = Color.TRANSPARENT
        setFullscreen(window,true)
        setStatusBarDarkIcons(window, true)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // From API 35 the height comes from the insets listener, which runs each time insets
            // are dispatched; older versions read it once from resources.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val statusHeight =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val params = binding.vStatus.layoutParams
                params.height = statusHeight
                binding.vStatus.layoutParams = params
                binding.vStatus.setBackgroundColor(getColor(R.color.colorWhiteOpa50))
                // The insets are returned unconsumed so child views still receive them.
                insets
            }
        }else{
            val statusHeight = getStatusBarHeight(resources)
            val params = binding.vStatus.layoutParams
            params.height = statusHeight
            binding.vStatus.layoutParams = params
            binding.vStatus.setBackgroundColor(getColor(R.color.colorWhiteOpa50))
        }
    }
    override fun start() {
        // onData must run first: it sets unitId, todayCalendar and the adapter that the requests
        // and observers below use.
        onData()
        onClick()

        presenter = DailySchedulePresenter(this)
        presenter.view = this
        // onData may already have started the splash screen and called finishAffinity; returning
        // here sends no requests and attaches no observers.
        if (isFinishing) return
        onSchedules()

        // Cover data is passed to bindImage, which ignores null values.
        presenter.coverInfoLivedata.observe(
            this
        ) { bindImage(it) }
        // Result path for the month, week and year types: the list is shown as received, with no
        // filtering by day as schedulesNext does.
        presenter.scheduleListLiveData.observe(this, Observer {
            //일정파싱
            it.let {
                // The loop variable shadows the list it iterates; each item is parsed in place
                // against the schedule tag id.
                for (it in it) {
                    getScheduleParsing(it, getScheduleTagId())
                }
            }
            dailySchedule.isApiCall = true
            dailySchedule.todayScheduleList.clear()
            dailySchedule.todayScheduleList.addAll(it)
            dailyScheduleAdapter.notifyDataSetChanged()
            // The share group is shown only when at least one schedule is listed.
            binding.groupShare.visibility = if (dailySchedule.todayScheduleList.size > 0)View.VISIBLE else View.GONE
            // Any language other than Korean triggers an automatic translation of the new titles.
            if(getLanguage() != "ko"){
                onTranslate(1, true)
            }
        })
    }


    private fun onSchedules(){
        // New Calendar instances are made and only the time is copied, so the add calls below
        // don't shift todayCalendar.
        firstCalendar = Calendar.getInstance()
        lastCalendar = Calendar.getInstance()
        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time
        firstCalendar.add(Calendar.DATE, -2)
        // For example, todayCalendar on 10 March gives a window from 8 to 12 March, sent as UTC
        // strings.
        lastCalendar.add(Calendar.DATE, +2)

        presenter.getCover(unitId)
        if(dailyScheduleType==TYPE_DEFAULT) {
            presenter.schedules(
                unitId, getCalendarToUtcString(firstCalendar), getCalendarToUtcString(
                    lastCalendar
                )
            )
        }else{
            // The other types send only the unit and the type number; the presenter picks the
            // range.
            presenter.newTypeSchedule(unitId, dailyScheduleType)
        }
    }

    /**
     * Data Init
     */
    private fun onData(){
        // unitId defaults to 0 when Hawk holds no value.
        unitId = Hawk.get("unitId", 0)
        // Without saved unit data the screen can't be built, so the app goes back to the splash
        // screen and closes the task.
        if (Hawk.get<Any?>("unitData") == null) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
            return
        } else {
            unitData = Hawk.get("unitData")
        }
        unitArtist = unitData.unitArtist

        val intent = intent
        // A missing extra gives 0, which is TYPE_DEFAULT.
        dailyScheduleType = intent.getIntExtra("dailyScheduleType", 0)
        val regTime = intent.getStringExtra("regTime") ?: ""
        todayCalendar = Calendar.getInstance()
        if(regTime.isNotEmpty()){
            // regTime in the form yy.MM.dd is read as a local date. An empty extra keeps the current
            // time.
            val simpleDateFormat = SimpleDateFormat("yy.MM.dd")
            simpleDateFormat.timeZone = TimeZone.getDefault()
            // For example, "24.03.10" becomes 10 March 2024 at 00:00 local time.
            todayCalendar.time = simpleDateFormat.parse(regTime) ?: Date()
            Dlog.e("todayCalendar.time: ${todayCalendar.time}")
        }

        // The same ContentTranslate instance is passed to DailySchedule and is later flipped by
        // onTranslate and contentTranslateNext.
        contentTranslate = ContentTranslate()  //번역버튼 active 여부
        val todaySchedules: ArrayList<ScheduleData> = arrayListOf()
        dailySchedule = DailySchedule(todayCalendar, contentTranslate, todaySchedules)
        val sharePrefsKey = "KEY_CHEERING_RESPONSE_MODEL"
        // The cached response key is the prefix followed by the unit id, so unit 12 reads
        // "KEY_CHEERING_RESPONSE_MODEL12".
        val cheeringResponse: CheeringInfoResponse? =
            Hawk.get(sharePrefsKey + Hawk.get("unitId", 0), null)
        dailyScheduleAdapter = DailyScheduleAdapter().apply {
            holderDailySchedule = dailySchedule
            dailyScheduleTitleClickListener = this@DailyScheduleActivity
            todayMainScheduleClickListener = this@DailyScheduleActivity
            cheeringBannerListener = this@DailyScheduleActivity
            // Every type except TYPE_DEFAULT sets isHasNotSchedule to true.
            isHasNotSchedule = dailyScheduleType != TYPE_DEFAULT
        }
        if (cheeringResponse != null) {
            // A non-empty list yields one random entry on each launch; an empty list falls back to
            // the default entry.
            val cheeringInfo: CheeringInfo? = if (cheeringResponse.list.isNotEmpty()) {
                val list = cheeringResponse.list
                val random = Random.nextInt(list.size)
                list[random]
            } else {
                cheeringResponse.default
            }
            dailyScheduleAdapter.cheeringInfo = cheeringInfo!!
        }
        binding.rvMain.apply {
            adapter = dailyScheduleAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // With no item animator, the full notifyDataSetChanged refreshes used here redraw
            // without change animations.
            itemAnimator = null
        }

        // The header fills the title string with the artist's name in the current app language.
        binding.tvHeader.text = String.format(
            getString(R.string.str_mypage_user_title),
            getArtistNameByLanguage(unitArtist, getLanguage())
        )

        setFirebaseAnalyticsByPAGE_DailySchedules()

        // scrollListener is a property initialized during construction, so it is already set when
        // onCreate reaches this line.
        binding.nestScroll.setOnScrollChangeListener(scrollListener)
    }
    private fun onClick(){
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.clShare.setOnClickListener {
            // Only "ko", "en" and "ja" get a formatted date; for any other language the card gets
            // an empty date, and "en" gives e.g. "(Sun) Mar 10".
            var date = ""
            when (getLanguage()) {
                "ko" -> {
                    date = SimpleDateFormat("MM월 dd일(E)").format(todayCalendar.time)
                }
                "en" -> {
                    date = SimpleDateFormat("(EEE) MMM dd").format(todayCalendar.time)
                }
                "ja" -> {
                    date = SimpleDateFormat("MM月dd日(E)").format(todayCalendar.time)
                }
            }
            setFirebaseAnalyticsByPOPUP_ShareCard("dailySchedule", "dailySchedule")
            // The card is built with this activity as its ShareCardResultListener, so the result
            // arrives in shareCardSuccess.
            val cardView = ShareCardScheduleViewV2(this).apply {
                this.initView(ShareType.SCHEDULE_DAILY,
                    dailySchedule.todayScheduleList,
                    getString(R.string.str_main_bottom_schedule),
                    date,
                    this@DailyScheduleActivity)
            }
        }
    }

    /**
     * Result path for TYPE_DEFAULT: the five-day window is parsed, stripped of typeId 8 entries
     * and cut down to the items that touch todayCalendar.
     */
    override fun schedulesNext(dataList: ArrayList<ScheduleData>) {
        loading(false)
        //일정파싱
        dataList.let {
            for (data in it) {
                getScheduleParsing(data, getScheduleTagId())
            }
        }
        // Items with typeId 8 are removed before filtering and never reach the list.
        dataList.removeIf({it.typeId == 8})
        //오늘 일정파싱
        val simpleDateFormat = SimpleDateFormat("yyMMdd") //오늘날짜 yymmdd
        // The day becomes a yyMMdd integer, e.g. 10 March 2024 is 240310, so dates inside one
        // century can be compared as numbers.
        val todayString = simpleDateFormat.format(todayCalendar.time)
        val today = todayString.toInt()
        val todayScheduleList: ArrayList<ScheduleData> = arrayListOf()
        getTodayScheduleParsing(todayScheduleList, today, dataList)
        dailySchedule.isApiCall = true
        dailySchedule.todayScheduleList.clear()
        dailySchedule.todayScheduleList.addAll(todayScheduleList)
        dailyScheduleAdapter.notifyDataSetChanged()
        binding.groupShare.visibility = if (dailySchedule.todayScheduleList.size > 0)View.VISIBLE else View.GONE
        if(getLanguage() != "ko"){
            onTranslate(1, true)
        }
    }

    /**
     * Puts each returned text onto the schedule whose scheduleId matches contentId; an empty text
     * leaves that schedule's titleTranslate unchanged.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        parentPosition: Int,
        itemCount: Int
    ) {
        loading(false)
        for (item in dataList) {
            val contentId = item.contentId
            val text = item.text
            if (text.isNotEmpty()) {
                val schedule =
                    dailySchedule.todayScheduleList.find { it.scheduleId == contentId }
                schedule?.titleTranslate = text
            }
        }
        // Both flags are set, so the list now shows translations and a later toggle needs no new
        // request.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        // The range is the position and count that onTranslate passed to the presenter.
        dailyScheduleAdapter.notifyItemRangeChanged(parentPosition, itemCount)
    }

    /**
     * Builds the day list in three groups: single-day all-day items first, then timed items in
     * time order, then items that run across the day.
     */
    private fun getTodayScheduleParsing(
        todayScheduleList: ArrayList<ScheduleData>,
        today: Int,
        dataList: ArrayList<ScheduleData>
    ) {
        val allDayScheduleList: ArrayList<ScheduleData> = arrayListOf()
        val continueScheduleList: ArrayList<ScheduleData> = arrayListOf()
        val simpleDateFormat = SimpleDateFormat("yyMMdd")
        for (it in dataList) {//오늘일정파싱
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.time = it.startDate
            endCalendar.time = it.endDate

            val startString = simpleDateFormat.format(startCalendar.time)
            val startDate = startString.toInt()
            val endString = simpleDateFormat.format(endCalendar.time)
            val endDate = endString.toInt()

            // A copy is classified, so the todayType set in setSchedule never changes the objects
            // in dataList.
            setSchedule(
                it.copy(),
                startDate,
                endDate,
                today,
                allDayScheduleList,
                todayScheduleList,
                continueScheduleList
            )
        }
        // Items that start today (todayType 2) sort by start time and those that end today
        // (todayType 3) by end time; e.g. a 14:00 start sorts ahead of a 16:00 end.
        todayScheduleList.sortWith { o1, o2 ->
            val o1Date = if (o1.todayType == 2) {
                o1.startDate.time
            } else {
                o1.endDate.time
            }
            val o2Date = if (o2.todayType == 2) {
                o2.startDate.time
            } else {
                o2.endDate.time
            }
            when {
                // The comparator orders ascending: the earlier timestamp comes first.
                o2Date < o1Date -> 1
                o2Date > o1Date -> -1
                else -> 0
            }
        }
        // All-day items are inserted at the head after sorting, so the sort never moves them.
        todayScheduleList.addAll(0, allDayScheduleList)
        todayScheduleList.addAll(continueScheduleList)
    }
    /**
     * Sorts one schedule into a bucket and sets todayType: 1 single-day all-day, 2 starts today or
     * single-day timed, 3 ends today with a visible end time, 4 all-day or running through the
     * day.
     */
    private fun setSchedule(
        scheduleData: ScheduleData,
        startDate: Int,
        endDate: Int,
        today: Int,
        allDayScheduleList: ArrayList<ScheduleData>,
        scheduleList: ArrayList<ScheduleData>,
        continueScheduleList: ArrayList<ScheduleData>
    ) {
        // Items that don't touch the day are not added to any list; a start equal to today passes
        // even when the end date lies before it.
        if (startDate == today || startDate <= today && today <= endDate) { //시작날짜보다 일정생성날짜가 크면서 일정생성날짜가 마지막날짜보다 작을때
            // For example, start 240308, end 240312 and today 240310 reach the final else branch
            // as type 4.
            if (startDate != endDate) { //시작날짜가 끝나는날짜가 최소하루이상 차이날때
                if (scheduleData.isAllday) { //all-day일때
                    scheduleData.todayType = 4
                    continueScheduleList.add(scheduleData)
                } else if (startDate == today) { //시작날일때
                    scheduleData.todayType = 2
                    scheduleList.add(scheduleData)
                } else if (endDate == today) {//끝나는날일때
                    // A multi-day item ending today with a hidden end time has no time to sort by,
                    // so it joins the continuing group.
                    if (scheduleData.isEndTimeHidden) {
                        scheduleData.todayType = 4
                        continueScheduleList.add(scheduleData)
                    } else {
                        scheduleData.todayType = 3
                        scheduleList.add(scheduleData)
                    }
                } else {    //그 사이 기간일때
                    scheduleData.todayType = 4
                    continueScheduleList.add(scheduleData)
                }
            } else {//시작날과 끝나는날이 같은날일때
                if (scheduleData.isAllday) { //all-day일때
                    scheduleData.todayType = 1
                    allDayScheduleList.add(scheduleData)
                } else {
                    scheduleData.todayType = 2
                    scheduleList.add(scheduleData)
                }
            }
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
        // Translation errors only hide the loading view, so a failed translation shows no toast.
        when(type.type){
            "translate" -> {
                loading(false)
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                // These codes send the user back to the splash screen and close the whole task.
                if(data.code == 401 || data.code == 465 || data.code == 466) {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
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

    override fun dailyScheduleTitleTranslateClick(position: Int) {  //콘텐츠 번역요청
        // The adapter position becomes the start of the range refreshed in contentTranslateNext.
        onTranslate(position, false)
    }

    override fun clickLike(id: Int, isLike: Boolean) {
        // Cheering likes go through the PlayBook presenter with the current unit id.
        playPresenter.setCheeringLike(unitId, id, isLike)
    }
    override fun moveWeb() {
        setFirebaseAnalyticsSingleString(
            "PAGE_CheerBoard",
            "from",
            "PAGE_ScheduleDetail"
        )
        //PlayBook으로 이동
        val intent = Intent(this, InWebActivity::class.java)
        // The InWebActivity extras give the cheering page URL, the source and a full-screen web
        // view.
        intent.putExtra("url", getString(R.string.url_play_system_cheering))
        intent.putExtra("where", "playBook")
        intent.putExtra("isFullWebView", true)
        startActivity(intent)
    }
    /**
     * 번역요청
     */
    private fun onTranslate(position:Int, isAutoTranslate: Boolean){
        // Works as a three-way toggle: showing translations turns them off; a finished earlier
        // translation is shown again without a request; otherwise a request is built. The
        // analytics label reflects the action: "original" when switching off, "translate"
        // otherwise.
        setFirebaseAnalyticsByTranslateButtonPressed(
            0,
            0,
            if(contentTranslate.isTranslate) "original" else "translate",
            "dailySchedules",
            if(isAutoTranslate)1 else 0
        )
        if(contentTranslate.isTranslate){
            contentTranslate.isTranslate = false
            dailyScheduleAdapter.notifyDataSetChanged()
        }else{
            if(isTranslateSuccess){
                contentTranslate.isTranslate = true
                dailyScheduleAdapter.notifyDataSetChanged()
            }else{
                // Target language code from Hawk, "en" when none is saved.
                val translateLangCode = Hawk.get("translateLangCode", "en")
                // This local contentTranslate shadows the property, so inside this branch the name
                // refers to the request, not to the display flag.
                val contentTranslate: TranslationReq = TranslationReq(translateLangCode, arrayListOf())

                // Each scheduleId is added once; a repeated id keeps its first title.
                for (i in 0 until dailySchedule.todayScheduleList.size) {
                    val scheduleData = dailySchedule.todayScheduleList[i]
                    val item =
                        contentTranslate.texts.find { it.contentId == scheduleData.scheduleId }
                    if (item==null) {
                        contentTranslate.texts.add(
                            TranslationText(
                                scheduleData.scheduleId,
                                scheduleData.title
                            )
                        )
                    }
                }
                // An empty day sends no request, and the display flag stays false.
                if (contentTranslate.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, contentTranslate, position, 2)
                }
            }
        }
    }
    /**
     * scheduleId 알고있는 row Item Click
     */
    override fun mainScheduleItemClick(id: Long, position: Int, parentPosition: Int) {
        // The row is looked up by position in todayScheduleList; the id argument is not used.
        val data = dailySchedule.todayScheduleList[position]
        val intent = Intent(this, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "dailySchedules")
        startActivity(intent)
    }

    /**
     * No action on this screen.
     */
    override fun mainComingScheduleItemClick(position: Int, parentPosition: Int) {
    }

    /**
     * No action on this screen.
     */
    override fun mainScheduleDayClick(type: Int, parentPosition: Int) {
    }

    /**
     * No action on this screen.
     */
    override fun mainScheduleMoreClick(parentPosition: Int) {
        //더보기클릭

    }

    override fun mainScheduleShortCutClick() {
        //달력, 일정탭 바로가기
        val intent = Intent(this, MainActivity::class.java)
        // Opens the schedule sub-tab of the artist tab in MainActivity and closes the task, so
        // back doesn't return here.
        intent.putExtra("tab", "artist")
        intent.putExtra("subType", "schedule")
        startActivity(intent)
        finishAffinity()

    }

    /**
     * Saves the like through the presenter and broadcasts it; this activity also receives the
     * event in onDailyScheduleLikeObserve.
     */
    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {
        presenter.setLike(isLike, unitId, scheduleId)
        EventBus.getDefault().post(DailyScheduleLikeEvent(isLike, scheduleId))
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // A card without a uri opens nothing.
        if(data.uri!=null) {
            val intent =
                Intent(this@DailyScheduleActivity, ShareCardShareActivity::class.java)
            intent.putExtra("shareCardData", data)
            intent.putExtra("where", "button")
            startActivity(intent)
        }
    }

    /**
     * 액티비티 종료 이벤트
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent){
        // Any ActivityFinishEvent closes this screen.
        Dlog.e("event: $event")
        finish()
    }

    /**
     * Updates like state from events, including the ones this activity posts in scheduleLike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyScheduleLikeObserve(event: DailyScheduleLikeEvent){
        fun refreshItem(isLike: Boolean, list: ArrayList<ScheduleData>, id: Long): Int {
            //디테일 좋아요
            val refreshIndex = list.indexOfFirst { it.scheduleId == id }
            // An id that isn't in the day list gives -1 and changes nothing.
            if (refreshIndex > -1) {
                list[refreshIndex].myLikeState = if (isLike) 1 else 0
            }
            return refreshIndex
        }

        val scheduleId = event.scheduleId
        val isLike = event.isLike
        //좋아요
        val list = dailySchedule.todayScheduleList
        // The returned index is not used; adapter position 2 is refreshed whether or not a match
        // was found.
        refreshItem(isLike, list, scheduleId)
        dailyScheduleAdapter.notifyItemChanged(2)
    }

    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        val changed = abs(oldScrollY - scrollY)
        // A change under 5 px is ignored, so small jitter doesn't toggle the toolbar.
        if (oldScrollY > scrollY && changed >= 5) { // UP
            onScroll(true, scrollY)
        } else if (oldScrollY < scrollY && changed >= 5) { // DOWN
            onScroll(false, scrollY)
        }
    }
    private fun onScroll(isUp: Boolean, scrollY: Int = 0, isForce: Boolean = false) {
        // The state depends on scrollY alone, with 630 px as the boundary; direction and force
        // don't change it.
        val event = scrollY < 630

        // Views are updated only when the side of the threshold changes, not on every scroll
        // event.
        if (isFanLogStatusBarStatusEvent != event) {
            isFanLogStatusBarStatusEvent = event
            // Above the threshold the share group shows only when schedules exist; below it the
            // group is hidden and the toolbar turns solid white.
            binding.groupShare.visibility = if (isFanLogStatusBarStatusEvent && dailySchedule.todayScheduleList.size > 0) View.VISIBLE else View.GONE
            val backgroundColor = if(isFanLogStatusBarStatusEvent) Color.TRANSPARENT else Color.WHITE
            binding.nestScroll.setBackgroundColor(backgroundColor)
            binding.toolbarLay.setBackgroundColor(backgroundColor)
            val statusBarColor = if (isFanLogStatusBarStatusEvent) getColor(R.color.colorWhiteOpa50) else Color.WHITE
            binding.vStatus.setBackgroundColor(statusBarColor)
        }
    }
    /**
     * Keeps the aspect ratio: a 1000x500 bitmap scaled to 1080 gets ratio 1.08 and height 540.
     */
    fun scaleBitmapToFillWidth(original: Bitmap, targetWidth: Int): Bitmap {
        val ratio = targetWidth.toFloat() / original.width
        val targetHeight = (original.height * ratio).toInt()
        return Bitmap.createScaledBitmap(original, targetWidth, targetHeight, true)
    }
    /**
     * Draws the original into a bitmap ivBluer wide, then lays a strip ivBluer.height/1.3 tall
     * over it at y = original.height/1.3.
     */
    private fun blurBottomHalfWithRenderScript(context: Context, original: Bitmap, radius: Float = 40f): Bitmap {
        // The output keeps the original's height but takes ivBluer's width, so the view must be
        // laid out first.
        val blurredBitmap = Bitmap.createBitmap(binding.ivBluer.width, original.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(blurredBitmap)
        canvas.drawBitmap(original, 0f, 0f, null)

        val bottomHalf = Bitmap.createBitmap(original, 0, original.height / 2, binding.ivBluer.width, original.height / 2)
        val blurred = Bitmap.createBitmap(binding.ivBluer.width, (binding.ivBluer.height / 1.3).toInt(), Bitmap.Config.ARGB_8888)
        val blurredCanvas = Canvas(blurred)

        // 위쪽은 투명, 아래쪽으로 갈수록 흰색이 되는 그라데이션
        val gradientPaint = android.graphics.Paint().apply {
            // The gradient spans ivBluer.height/2.7 px: clear until 0, 80% white at 0.3, pure
            // white at 1, and CLAMP keeps the rest of the strip white.
            shader = android.graphics.LinearGradient(
                0f, 0f, 0f, (binding.ivBluer.height / 2.7).toFloat(),
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.parseColor("#CCffffff"), Color.WHITE),
                floatArrayOf(0f, 0f, 0.3f , 1f),
                Shader.TileMode.CLAMP
            )
        }

        blurredCanvas.drawRect(0f, 0f, binding.ivBluer.width.toFloat(), (binding.ivBluer.height / 1.3).toFloat(), gradientPaint)
        val blurredDrawable = Bitmap.createBitmap(binding.ivBluer.width, (binding.ivBluer.height / 1.3).toInt(), Bitmap.Config.ARGB_8888)
        val blurCanvas = Canvas(blurredDrawable)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        blurCanvas.drawBitmap(blurred, 0f, 0f, null)
        // The strip's offset comes from the bitmap height, while its size comes from the view
        // height.
        canvas.drawBitmap(blurredDrawable, 0f, (original.height / 1.3).toFloat(), null)
        return blurredBitmap
    }

    /**
     * Averages Rec. 601 luma (0.299 R + 0.587 G + 0.114 B) over a grid sampled every 10 px,
     * limited to the top 200 px.
     */
    fun getBitmapAverageLuminance(bitmap: Bitmap): Double {
        var luminance = 0.0
        var cnt = 0
        if(bitmap.height>0 && bitmap.width>0) {
            // y steps over columns: a 1080 px wide bitmap gives 108 columns.
            for (y in 0 until bitmap.width step 10) {
                // Rows 0 to 190 are sampled, but only those inside the bitmap; a 540 px tall
                // bitmap gives 20 rows, so 2160 samples.
                for (x in 0 until 200 step 10) {
                    if(bitmap.height>x) {
                        val pixel = bitmap.getPixel(y, x)
                        val r = Color.red(pixel)
                        val g = Color.green(pixel)
                        val b = Color.blue(pixel)
                        val lum = 0.299 * r + 0.587 * g + 0.114 * b
                        luminance += lum
                        cnt++
                    }
                }
            }
        }
        // With no samples, 0.0/0 gives NaN; the 128 comparison in bindImage is then false, so the
        // text turns black.
        return (luminance / cnt)
    }

    /**
     * A null cover changes nothing; otherwise the caption shows the author's nickname over the
     * image.
     */
    private fun bindImage(dailyTopImageInfo: DailyTopImageInfo?) {
        dailyTopImageInfo?.let { info ->
            binding.tvMain.text = info.author.nickname
            // A null or empty fileId shows the thumb150 placeholder, and the text colour stays as
            // it was.
            if (info.image.fileId.isNullOrEmpty()) {
                binding.ivMain.setImageResource(thumb150())
            } else {
                // The image URL is the base URL string followed by the fileId.
                val url = binding.root.context.getString(R.string.url_image_file) + info.image.fileId
                // Loading as a Bitmap into a CustomTarget gives the pixels needed to measure
                // brightness.
                Glide.with(binding.ivMain)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.ivMain.setImageBitmap(resource)
                            // Scaling to the ivBluer width makes the sampled region match the
                            // width the image is laid out at. A cover from Glide's memory cache
                            // can come before the first layout, while ivBluer is 0 wide, so the
                            // scaling waits for its layout.
                            binding.ivBluer.doOnLayout {
                            val scaledBitmap = scaleBitmapToFillWidth(resource, binding.ivBluer.width) // binding.ivBluer.width 너비로 확대
                            // An average luminance under 128 counts as dark and gets white text;
                            // e.g. 90 gives white and 200 gives newBlipBlack.
                            val noColor =
                                if (128f > getBitmapAverageLuminance(scaledBitmap)) R.color.colorWhite else R.color.newBlipBlack
                            binding.tvMain.setTextColor(
                                getColor(noColor))
                            }
                        }

                        // Nothing is done when the load is cleared, so ivMain keeps the last
                        // bitmap set in onResourceReady.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })
            }
        }
    }
}
