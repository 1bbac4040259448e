/*
 * Shows the status of artist proposals as a list and lets the user open the proposal screen from
 * it. On create it reads the launch type, logs the page view, wires clicks and scroll listeners,
 * then asks the presenter for the proposal states and for the disabled-unit list. Each success
 * callback stores its data and sets a flag, and onApiResult builds the RecyclerView adapter only
 * once both flags are set. Results from the proposal screen and from the disabled-artist dialog go
 * back to the caller as RESULT_OK with a "move" extra before this screen finishes. The scroll
 * listener, EventBus registration and presenter subscriptions are released in onDestroy.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArtistSuggestStateMainAdapter
import me.brilelia.blip.databinding.ActivityArtistSuggestStateBinding
import me.brilelia.blip.dialog.CenterRegitArtistDisableDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.model.ArtistSuggestStateTitle
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistUnitsState
import me.brilelia.blip.model.ArtistUnitsStateData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.presenter.ArtistSuggestStatePresenter
import me.brilelia.blip.presenter.contract.ArtistSuggestStateContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistSuggestStateParsing
import me.brilelia.blip.util.getArtistSuggestStatesParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalStatusInfo
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalStatusInfo_AddArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistProposalStatusInfo_Signup
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalStatus
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalStatus_AddArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistProposalStatus_Signup
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_DisabledArtist
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GradientArtistSuggestStateDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistSuggestStateActivity : BaseActivityV2<ActivityArtistSuggestStateBinding>(ActivityArtistSuggestStateBinding::inflate),
    ArtistSuggestStateContract.View,
    ArtistSuggestStateClickListener,
    CenterRegitArtistDisableDialogFragment.RegitArtistDisableClickListener {

    // "1": signup, otherwise addArtistUnit
    private lateinit var type: String
    /**
     * Set in onData from type: "signup" when type is "1", otherwise "addArtistUnit". It is the
     * analytics label for the page view and for the info click.
     */
    private var enterState = ""

    // api
    private var isArtistStatisticsApi = false
    /**
     * Completion flags for the two presenter requests. onApiResult draws the list only when both
     * are true, so the order in which the responses arrive does not matter.
     */
    private var isArtistDisableApi = false

    private lateinit var artistSuggestStateTitle: ArtistSuggestStateTitle
    private lateinit var artistUnitsStateList: ArrayList<ArtistUnitsState>
    /**
     * Filled in place by artistUnitsDisableNext, and the adapter is handed this same list
     * instance.
     */
    private lateinit var unitDisableList: ArrayList<ArtistUnitsData>

    private lateinit var artistSuggestStateMainAdapter: ArtistSuggestStateMainAdapter

    // presenter
    private lateinit var presenter: ArtistSuggestStatePresenter

    /**
     * Handles the return from ArtistSuggestActivity. On RESULT_OK the "move" flag, false when
     * absent, is passed on to this activity's caller and this screen closes. Any other result code
     * leaves the screen open.
     */
    private val regitSuggestActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val isMove = result.data?.getBooleanExtra("move", false) ?: false
                val resultIntent = Intent()
                resultIntent.putExtra("move", isMove)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }

    override fun onDestroy() {
        // 리스너 제거
        binding.nsv.viewTreeObserver.removeOnScrollChangedListener(onScrollChangeNsv)
        // Registered in onCreate. Unregistering here stops EventBus from holding a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)
        // Disposes pending presenter requests so their callbacks no longer reach this destroyed
        // view.
        presenter.disposablesClear()

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistered in onDestroy. While registered, any ActivityFinishEvent posted on the
        // default bus closes this screen.
        EventBus.getDefault().register(this)

        start()
    }

    override fun start() {
        onData()
        // onData runs before the presenter requests because onApiResult reads unitDisableList,
        // which onData creates.
        onClick()

        // presenter
        presenter = ArtistSuggestStatePresenter(this).apply {
            view = this@ArtistSuggestStateActivity
        }
        // Both requests start together. Their success callbacks each set a flag and then call
        // onApiResult.
        presenter.suggestionState()
        presenter.artistUnitsDisable()
        // api -> onApiResult
    }

    fun onData() {
        // A missing "type" extra is treated as "1", the signup flow.
        type = intent.getStringExtra("type") ?: "1"
        // artistSuggestStateTitle
        val artistSuggestStateMain = getString(R.string.str_regit_artist_suggest_state_title)
        val artistSuggestStateSub = getString(R.string.str_regit_artist_suggest_state_sub_title)
        // Placeholder title with no infos or end time. suggestionStateNext replaces it with the
        // server values.
        artistSuggestStateTitle = ArtistSuggestStateTitle(artistSuggestStateMain, artistSuggestStateSub, null, null, null)
        // 리스너 등록
        binding.nsv.viewTreeObserver.addOnScrollChangedListener(onScrollChangeNsv)
        // init
        unitDisableList = ArrayList()
        // firebase analytics
        enterState = if (type == "1") "signup" else "addArtistUnit"
        setFirebaseAnalyticsByPAGE_ArtistProposalStatus(enterState)
        // Besides the generic page event carrying enterState, exactly one flow-specific event is
        // logged.
        if (enterState.isNotEmpty() && enterState == "signup") {
            setFirebaseAnalyticsByPAGE_ArtistProposalStatus_Signup()
        } else {
            setFirebaseAnalyticsByPAGE_ArtistProposalStatus_AddArtistUnit()
        }
    }

    /**
     * 온 클릭
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vInfo.setOnBlockShortClick { artistSuggestStateTitleItemClick() }
        binding.clConfirm.setOnBlockShortClick { artistSuggestStateConfirmItemClick() }
    }

    /**
     * 리스너
     */
    // NestedScrollView 스크롤 변경 리스너
    private var onScrollChangeNsv = ViewTreeObserver.OnScrollChangedListener {
        try {
            // The divider under the header shows only while the NestedScrollView is scrolled away
            // from the top: scrollY 0 hides it, 1 shows it. Exceptions are recorded rather than
            // thrown.
            binding.vHeaderLine.visibility = if (binding.nsv.scrollY > 0) View.VISIBLE else View.INVISIBLE
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    /** callback **/
    override fun suggestionStateNext(data: ArtistUnitsStateData) {
        // 서버 데이터 parsing
        data.getArtistSuggestStateParsing()
        val artistSuggestStateMain = getString(R.string.str_regit_artist_suggest_state_title)
        val artistSuggestStateSub = getString(R.string.str_regit_artist_suggest_state_sub_title)

        // The server's infos, endTime and endDate are carried into the title row alongside the
        // fixed strings.
        artistSuggestStateTitle = ArtistSuggestStateTitle(
            artistSuggestStateMain, artistSuggestStateSub,
            data.infos, data.endTime, data.endDate
        )
        // A fresh list is created each time, so a repeated callback does not append to earlier
        // results.
        artistUnitsStateList = ArrayList()
        // The items are parsed in place against totalCount before they are copied into the
        // activity's list.
        data.artists.getArtistSuggestStatesParsing(data.totalCount) // 서버 데이터 parsing
        artistUnitsStateList.addAll(data.artists)
        isArtistStatisticsApi = true
        onApiResult()
    }

    private fun onApiResult() {
        // Returns until both responses, or a disable-list error, have been seen. For example, if
        // the states arrive first, only isArtistStatisticsApi is set and nothing is drawn yet.
        if (!isArtistStatisticsApi || !isArtistDisableApi) return
        // 한번만 그려주기 loading 중지
        loading(false)
        // main adapter
        artistSuggestStateMainAdapter = ArtistSuggestStateMainAdapter().apply {
            list = artistUnitsStateList
            holderArtistSuggestStateTitle = artistSuggestStateTitle
            holderUnitDisableList = unitDisableList
            // Row clicks come back through the ArtistSuggestStateClickListener methods below.
            listener = this@ArtistSuggestStateActivity // 클릭 리스너
        }
        // rv setting
        binding.rvMain.apply {
            // layout
            adapter = artistSuggestStateMainAdapter
            // Vertical, non-reversed list. Change animations are turned off on the next line so
            // updated rows are not animated.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // 스크롤 시 헤더 라인 표시
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Applies the same header-line rule as the NestedScrollView listener, but uses
                    // the RecyclerView's own scroll offset.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()

                    binding.vHeaderLine.visibility = if (scrollOffset > 0) View.VISIBLE else View.INVISIBLE
                }
            })

            // item decoration
            addItemDecoration(GradientArtistSuggestStateDecoration(context))
        }
    }

    override fun artistUnitsDisableNext(dataList: ArrayList<ArtistUnitsData>) {
        // Replaces the contents instead of assigning a new list, so the reference held by an
        // adapter stays valid.
        unitDisableList.clear()
        unitDisableList.addAll(dataList)
        isArtistDisableApi = true
        onApiResult()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // A failed disabled-unit request does not block the screen. It is marked done so the list
        // still draws with whatever unitDisableList holds, which is empty on the first load.
        if (type.type == "artistUnitsDisable") {
            isArtistDisableApi = true
            onApiResult()
        } else {
            // 한번만 그려주기 loading 중지
            loading(false)
            // 토스트 메세지
            onToastCustom(data.message)
            when (data.code) {
                // These codes send the user back to SplashActivity and close every activity in
                // this task's affinity.
                401, 465, 466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
            }
        }
    }

    override fun crash() {
        // 한번만 그려주기 loading 중지
        loading(false)
    }

    override fun delay() {
        // 한번만 그려주기 loading 중지
        loading(false)
        // message
        onToastCustom(getString(R.string.str_common_delay))
    }

    /** CLICK **/
    override fun artistSuggestStateTitleItemClick() {
        startActivity(Intent(this, AgreeActivity::class.java).apply {
            putExtra("type", "suggest")
        })

        // firebase analytics
        setFirebaseAnalyticsByArtistProposalStatusInfo(enterState)
        if (enterState.isNotEmpty() && enterState == "signup") {
            setFirebaseAnalyticsByArtistProposalStatusInfo_Signup()
        } else {
            setFirebaseAnalyticsByArtistProposalStatusInfo_AddArtistUnit()
        }
    }

    override fun artistSuggestStateItemClick(position: Int) {
        regitSuggestActivityLauncher.launch(Intent(this, ArtistSuggestActivity::class.java).apply {
            // position indexes artistUnitsStateList directly, so it must be a valid position in
            // that list. The image is sent only when it is non-null.
            artistUnitsStateList[position].image?.let { putExtra("image", it) }
            putExtra("name", artistUnitsStateList[position].name)
            putExtra("type", type)
        })
    }

    override fun artistSuggestStateConfirmItemClick() {
        regitSuggestActivityLauncher.launch(Intent(this, ArtistSuggestActivity::class.java).apply {
            // No image or name is passed, so ArtistSuggestActivity opens with only the flow type.
            putExtra("type", type)
        })
    }

    override fun artistSuggestStateDisableItemClick(position: Int, name: String) {
        // This activity is the dialog's click listener, so confirming the dialog lands in
        // regitArtistDisableClick.
        val dialog = CenterRegitArtistDisableDialogFragment.newInstance(name, this)
        dialog.show(supportFragmentManager, "regit_artist")

        // firebase analytics
        setFirebaseAnalyticsByPOPUP_DisabledArtist(name)
    }

    // regit_disable
    override fun regitArtistDisableClick() {
        // Follows the same contract as the launcher result: the caller gets RESULT_OK with "move"
        // set to true.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("move", true)
        })

        finish()
    }

    /** event bus **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // Any ActivityFinishEvent closes this screen, whatever its contents.
        finish()
    }
}
