/*
 * Lets the user search the artist-unit catalogue and pick units, either during signup (type "1")
 * or for a preview (type "4"), inside a fragment stacked over R.id.flMain. onData reads the unit
 * lists from the arguments and starts a rebuild, onApiResult, on an IO coroutine; every text
 * change cancels that job and starts a new one, and the rebuild refills regitArtistList and hands
 * it to the adapter. Taps from the adapter arrive through the listener interfaces and change
 * selectArtist, an ordered list that refreshItem copies back into each row's isCheck and
 * checkIndex and into the done button's state. The preview path is a chain of presenter callbacks:
 * membersNext, nextApiCall, revisionNext, then artistUnitsContextAndCommonNext, which stores the
 * chosen unit in Hawk and restarts at MainActivity. The presenter exists only after start() has
 * run onData and onClick, and onDestroyView cancels the search job and clears the presenter's
 * disposables.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.util.Date
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.databinding.FragmentRegitArtistSearchBinding
import me.brilelia.blip.dialog.CenterRegitArtistDisableDialogFragment
import me.brilelia.blip.dialog.CenterRegitArtistSuggestOtherDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.InviteEvent
import me.brilelia.blip.eventbus.RegitSuggestNextResult
import me.brilelia.blip.eventbus.RegitSuggestState
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.listener.RegitArtistBlipOtherClickListener
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.listener.RegitArtistItemClickListener
import me.brilelia.blip.listener.RegitArtistSearchClickListener
import me.brilelia.blip.listener.RegitArtistSuggestClickListener
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.LimitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.Revision
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.UnitRemoveData
import me.brilelia.blip.presenter.RegitArtistPresenter
import me.brilelia.blip.presenter.contract.RegitArtistContract
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getInviteParsing
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRegitArtistOtherName
import me.brilelia.blip.util.getRegitArtistSearchParsing
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setFirebaseAnalyticsByArtistBlipButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_DisabledArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByRemainBlipButtonPressed
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GradientDecoration
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's contract view and as every click listener the adapter takes, so list
 * taps and network results both arrive as callbacks on this fragment and read or change the same
 * regitArtistList and selectArtist.
 */
class RegitArtistSearchFragment : BaseFragmentV2<FragmentRegitArtistSearchBinding>(FragmentRegitArtistSearchBinding::inflate),
    RegitArtistContract.View, RegitArtistBannerClickListener,
    RegitArtistFilterGroupClickListener, RegitArtistSearchClickListener,
    RegitArtistItemClickListener, RegitArtistSuggestClickListener, RegitArtistBlipOtherClickListener,
    CenterRegitArtistDisableDialogFragment.RegitArtistDisableClickListener {

    /**
     * Packs every input under a string key that onData, and onApiResult for "selectArtist", read
     * back with the same name, so renaming a key on only one side silently yields an empty list or
     * a default. selectArtist holds units to preselect; they are matched to the parsed rows by
     * unitId during the first rebuild only.
     */
    companion object {
        /**
         * @param type 1 : 회원가입
         * @param type 4 : 프리뷰
         * @param maxFollowerCount 최대 구독 수
         */
        @JvmStatic
        fun newInstance(
            type: String,
            maxFollowerCount: Int,
            unitMyList: ArrayList<ArtistUnitsData>,
            unitAllList: ArrayList<ArtistUnitsData>,
            unitNextList: ArrayList<ArtistUnitsData>,
            unitDisableList: ArrayList<ArtistUnitsData>,
            regitArtistTypeList: ArrayList<String>,
            isArtistSuggest: Boolean,
            selectArtist: ArrayList<RegitArtistUnitsData>
        ): RegitArtistSearchFragment =
            RegitArtistSearchFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("type", type)
                        putInt("maxFollowerCount", maxFollowerCount)
                        putParcelableArrayList("selectArtist", selectArtist)
                        putParcelableArrayList("unitMyList", unitMyList)
                        putParcelableArrayList("unitAllList", unitAllList)
                        putParcelableArrayList("unitNextList", unitNextList)
                        putParcelableArrayList("unitDisableList", unitDisableList)
                        putStringArrayList("regitArtistTypeList", regitArtistTypeList)
                        putBoolean("isArtistSuggest", isArtistSuggest)
                    }
                }
    }

    /**
     * Built at the end of start(), after onData has already launched the first rebuild; the
     * rebuild does not use the presenter, but any other path that reaches it earlier would hit an
     * uninitialized lateinit.
     */
    private lateinit var presenter: RegitArtistPresenter

    /**
     * 회원가입
     * "1"
     * - 회원가입
     *
     * 프리뷰
     * "4"
     * - 프리뷰
     */
    private lateinit var type: String

    /**
     * 최대 구독 수
     */
    private var maxFollowerCount = 5

    /**
     * 구독된 아티스트 리스트
     */
    private lateinit var unitMyList: ArrayList<ArtistUnitsData>

    /**
     * 전체 아티스트 리스트
     */
    private lateinit var unitAllList: ArrayList<ArtistUnitsData>

    /**
     * 구독 가능 아티스트 유닛리스트
     */
    private lateinit var unitNextList: ArrayList<ArtistUnitsData>

    /**
     * 구독 중단 아티스트 유닛리스트
     */
    private lateinit var unitDisableList: ArrayList<ArtistUnitsData>

    /**
     * 등록된 아티스트 아이디 타입
     */
    private lateinit var regitArtistTypeList: ArrayList<String>

    /**
     * 아티스트 제안하기
     * 대체 아티스트 제안 다이얼로그가 이미 노출되었는지 여부
     */
    private var isArtistSuggest = false

    /**
     * Index in regitArtistList of the tenth row whose unit data type is 2 or 3, counted at the end
     * of each rebuild; once it is nonzero, later rebuilds leave it unchanged.
     */
    private var floatingPosition = 0

    /**
     * Set by onData to an empty banner with zero values.
     */
    private var regitArtistBanner: RegitArtistBanner? = null
    /**
     * Rows the adapter shows. Positions passed in adapter callbacks index into this list, so it
     * must hold the same rows the adapter last received; each rebuild clears and refills it on the
     * main thread.
     */
    private lateinit var regitArtistList: ArrayList<RegitArtist>
    /**
     * Three vertical staggered columns. It is created lazily so that rvMain, onMoveTitle and
     * regitArtistDisableClick all use one instance. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the
     * manager shift items between columns to close gaps.
     */
    private val regitArtistMainLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL).apply {
            this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
    }
    internal lateinit var regitArtistMainAdapter: RegitArtistMainAdapterV2

    /**
     * Both values go into getRegitArtistSearchParsing on every rebuild; order stays "follow", and
     * search mirrors the text field through the text watcher.
     */
    private var order = "follow"
    private var search = ""

    /**
     * The search job is cancelled before super, so a rebuild still running stops at its next
     * suspension point instead of reaching the adapter after the view has been torn down.
     */
    override fun onDestroyView() {
        searchJob.cancel()
        presenter.disposablesClear()
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        start()
    }

    /**
     * Order matters: onData must fill the lateinit lists and the adapter before onClick wires
     * views that refer to them, and the presenter is attached last with this fragment as its view.
     */
    override fun start() {
        onData()
        onClick()

        presenter = RegitArtistPresenter(mContext).apply {
            view = this@RegitArtistSearchFragment
        }
    }

    /**
     * Restores all state from the arguments, builds the adapter and the RecyclerView, then
     * launches the first rebuild.
     */
    private fun onData() {
        // A missing type falls back to "1", the signup flow.
        type = arguments?.getString("type") ?: "1"
        // Bundle.getInt already returns 0 for a missing key, so the elvis only covers null
        // arguments; either way a missing count ends as 0, not the field's initial 5.
        maxFollowerCount = arguments?.getInt("maxFollowerCount") ?: 0

        // From API 33 the class-checked getParcelableArrayList overload is used, and older
        // versions use the deprecated untyped one. Either way a missing list becomes an empty one,
        // so later code never handles null. The same pattern repeats for the three lists below.
        unitMyList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "unitMyList",
                ArtistUnitsData::class.java
            ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("unitMyList") ?: arrayListOf()
        }
        unitAllList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "unitAllList",
                ArtistUnitsData::class.java
            ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("unitAllList") ?: arrayListOf()
        }
        unitNextList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "unitNextList",
                ArtistUnitsData::class.java
            ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("unitNextList") ?: arrayListOf()
        }
        unitDisableList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "unitDisableList",
                ArtistUnitsData::class.java
            ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("unitDisableList") ?: arrayListOf()
        }

        regitArtistTypeList = arguments?.getStringArrayList("regitArtistTypeList") ?: arrayListOf()

        // A true value here means the alternative-artist dialog in regitArtistDisableClick will
        // not open again on this screen.
        isArtistSuggest = arguments?.getBoolean("isArtistSuggest", false) ?: false

        // Starts empty; the first rebuild fills it.
        regitArtistList = arrayListOf()
        regitArtistBanner = RegitArtistBanner(arrayListOf(), 0f, 0)

        // The adapter gets the flow type and the subscribed list for its view holders, and this
        // fragment is registered as every click listener, so all row taps come back to the
        // overrides below.
        regitArtistMainAdapter = RegitArtistMainAdapterV2().apply {
            holderType = type
            holderUnitMyList = unitMyList
            regitArtistBannerClickListener = this@RegitArtistSearchFragment
            regitArtistFilterGroupClickListener = this@RegitArtistSearchFragment
            regitArtistSearchClickListener = this@RegitArtistSearchFragment
            regitArtistItemClickListener = this@RegitArtistSearchFragment
            regitArtistSuggestClickListener = this@RegitArtistSearchFragment
            regitArtistBlipOtherClickListener = this@RegitArtistSearchFragment
        }

        // Change animations are turned off so the frequent notifyItemChanged calls on check
        // toggles redraw in place without a cross-fade. The cast requires the default
        // SimpleItemAnimator subclass; another animator would throw here. The decoration takes
        // 15dp converted to pixels.
        binding.rvMain.apply {
            adapter = regitArtistMainAdapter
            layoutManager = regitArtistMainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                GradientDecoration(
                    mContext,
                    dp2px(15f, requireActivity()).toInt()
                )
            )
        }

        // The first rebuild runs on Dispatchers.IO. It is stored in searchJob so the text watcher
        // and onDestroyView can cancel it.
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            onApiResult()
        }
    }

    /**
     * Wires the done button, the search field and its icons, then focuses the field and opens the
     * keyboard.
     */
    private fun onClick() {
        binding.btDone.setOnBlockShortClick(onClickClSuggest)

        // An empty listener makes the root clickable, so taps on empty areas are consumed here and
        // do not reach the fragment beneath, which stays in place because this one is added rather
        // than replaced.
        binding.clParent.setOnClickListener {
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Runs on every edit. It updates search, shows the clear icon only when there is text,
            // cancels the previous rebuild and starts a new one. A cancelled rebuild stops at its
            // next suspension point, the switch to Main, so the latest text usually wins.
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            override fun afterTextChanged(editable: Editable) {
                search = binding.etSearch.text.toString()
                binding.ivDelete.visibility = if(search.isEmpty()) View.INVISIBLE else View.VISIBLE
                searchJob.cancel()
                searchJob = CoroutineScope(Dispatchers.IO).async {
                    onApiResult()
                }
                searchJob.start()
            }
        })

        // The search IME action only hides the keyboard and consumes the event; the query was
        // already applied by the text watcher.
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity?.let { hideKeyboard(it) }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Clearing the text fires afterTextChanged, which rebuilds the list with an empty search.
        binding.ivDelete.setOnClickListener {
            binding.etSearch.setText("")
        }

        binding.ivSearch.setOnClickListener {
            activity?.let { hideKeyboard(it) }
        }

        try {
            binding.etSearch.requestFocus()
        } catch (e: Exception) {
        }

        activity?.let { showKeyboard(it, binding.etSearch) }
    }

    /**
     * Staging fields for the preview hand-off: artistUnitsContextAndCommonNext fills them from the
     * server response and fixedData writes them to Hawk under keys built from fixedUnitId.
     */
    private var fixedUnitId = 0
    private lateinit var fixedCommonCall: CommonCall
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null

    /**
     * In preview it keeps the members, records the unitId of the row at followerPosition and
     * continues the chain with nextApiCall. In other flows it hides the loader and opens the
     * member picker when there are at least two members; with zero or one member it opens the info
     * screen directly with only the unit's artistId. commitAllowingStateLoss lets the transaction
     * run even after state is saved, at the cost of losing it if the activity is later restored.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        when (type) {
            "4" -> {
                previewMemberList = dataList
                fixedUnitId = (regitArtistList[followerPosition].data as RegitArtistUnitsData).artistUnitsData.unitId

                nextApiCall()
            }
            else -> {
                loading(false)

                if (!dataList.isEmpty() && dataList.size > 1) {
                    val data = regitArtistList[followerPosition].data as RegitArtistUnitsData
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(
                            R.id.flMain, RegitMemberFragmentV3.newInstance(data.artistUnitsData, dataList, type, null),
                            "regitMember"
                        )
                        .addToBackStack("regitMember")
                        .commitAllowingStateLoss()
                } else {
                    val data = regitArtistList[followerPosition].data as RegitArtistUnitsData

                    val idList = arrayListOf<Int>()
                    idList.add(data.artistUnitsData.unitArtist.artistId)
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(
                            R.id.flMain, RegitInfoFragmentV2.newInstance(data.artistUnitsData, idList, type, 1, null),
                            "regitInfo"
                        )
                        .addToBackStack("regitInfo")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * In preview the server context is replaced by a local one built from the stored login data,
     * or a default test login whose id ends in 0 or 1 at random, plus previewMemberList from
     * membersNext. Only the id and nickname are set on the profile. Every other flow takes the
     * server's context and member list unchanged.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        fixedArtistUnitsContextData = when (type) {
            "4" -> {
                val loginData = Hawk.get(
                    "loginData",
                    LoginData("blip_test_user_" + Random().nextInt(2), "blip")
                )
                val profile = Profile(
                    loginData.id,
                    loginData.nickname,
                    null, null, null, null, null
                )
                ArtistUnitsContextData(
                    fixedUnitId,
                    profile,
                    previewMemberList
                )
            }
            else -> {
                data.artistUnitsContextData
            }
        }

        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = when (type) {
            "4" -> {
                previewMemberList
            }
            else -> {
                data.memberList
            }
        }
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedCommonCall = commonCall

        // Takes the first unit in the full list whose unitId equals fixedUnitId. In preview a
        // match is required, because the !! below throws when fixedArtistUnitsData is still null.
        for (item in unitAllList) {
            if (item.unitId == fixedUnitId) {
                fixedArtistUnitsData = item
                break
            }
        }

        fixedData()

        // Preview additionally stores a one-element unit list and two preview flags, one of them
        // keyed by unit, for example "isPreviewArtist12" for unit 12.
        when (type) {
            "4" -> {
                Hawk.put("unitList", arrayListOf(fixedArtistUnitsData!!))
                Hawk.put("isPreview", true)
                Hawk.put("isPreviewArtist$fixedUnitId", true)
            }
        }

        // Starts MainActivity and finishes every activity in this task's affinity, so back does
        // not return to this signup stack.
        startActivity(Intent(context, MainActivity::class.java))
        activity?.finishAffinity()

        loading(false)
    }

    /**
     * Persists the staged data to Hawk. Per-unit entries append the unit id to the key, so unit 12
     * writes "bannerList12", "contentChannel12" and so on. A null field skips its write and leaves
     * any value stored earlier in place. When a context is present, the profile's userId also
     * becomes the user id for Crashlytics, Firebase Analytics, the Facebook events logger and
     * Airbridge. fixedCommonCall must already be assigned, which the caller does just before.
     */
    private fun fixedData() {
        // A local copy so every key below uses one stable value.
        val fixedUnitId = this.fixedUnitId

        Hawk.put("unitId", fixedUnitId)

        Hawk.put("unitData", fixedArtistUnitsData)

        // Copied to a local val because the field is a mutable var and cannot be smart-cast after
        // the null check.
        val fixedArtistUnitsContextData = fixedArtistUnitsContextData
        if (fixedArtistUnitsContextData != null) {
            Hawk.put("profile", fixedArtistUnitsContextData.profile)
            FirebaseCrashlytics.getInstance()
                .setUserId(fixedArtistUnitsContextData.profile.userId)
            BaseApplication.firebaseAnalytics
                .setUserId(fixedArtistUnitsContextData.profile.userId)
            AppEventsLogger.setUserID(fixedArtistUnitsContextData.profile.userId)
            Airbridge.getCurrentUser().setId(fixedArtistUnitsContextData.profile.userId)
            Hawk.put("memberList", fixedArtistUnitsContextData.members)
        }

        val bannerList = fixedArtistBannerDataList
        if (bannerList != null) {
            Hawk.put("bannerList$fixedUnitId", bannerList)
        }

        val channelList = fixedContentChannelList
        if (channelList != null) {
            Hawk.put("contentChannel$fixedUnitId", channelList)
        }

        val memberList = fixedMemberList
        if (memberList != null) {
            Hawk.put("memberListAll$fixedUnitId", memberList)
        }

        val quickCommentList = fixedArtistQuickCommentDataList
        if (quickCommentList != null) {
            Hawk.put("quickCommentList$fixedUnitId", quickCommentList)
        }

        val notificationArrival = fixedNotificationArrivalData
        if (notificationArrival != null) {
            Hawk.put("isNotificationArrival$fixedUnitId", notificationArrival.result)
        }

        val blockData = fixedBlockData
        if (blockData != null) {
            Hawk.put("blockData", blockData)
        }

        val nudgeData = fixedNudgeData
        if (nudgeData != null) {
            Hawk.put("fixedNudgeData", nudgeData)
        }

        val popupData = fixedPopupData
        if (popupData != null) {
            Hawk.put("fixedPopupData", popupData)
        }

        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    /**
     * Runs getNoticeParsing on the data before it goes into the intent for NoticeDetailActivity.
     */
    override fun noticeNext(data: NoticesData) {
        loading(false)

        getNoticeParsing(data)

        val intent = Intent(context, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Broadcasts the invite on EventBus and stores it in invite before onInviteCheck reads it.
     */
    override fun inviteNext(data: Invite) {
        getInviteParsing(data)

        EventBus.getDefault().post(InviteEvent(data))

        invite = data

        onInviteCheck()
    }

    override fun limitsNext(data: LimitsData) {
    }

    override fun bannerNext(dataList: java.util.ArrayList<Banner>) {
    }

    override fun unitRemoveNext(data: UnitRemoveData, unitId: Int, isAbleFollow: Boolean) {
    }

    override fun modifyCountNext(count: Int) {
        TODO("Not yet implemented")
    }

    override fun checkUnfollowLimitNext(isAble: Boolean, position: Int, name: String) {
    }

    override fun checkUnfollowLimitNext(isAble: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun artistUnitsNext(dataList: java.util.ArrayList<ArtistUnitsData>, isAbleFollow: Boolean) {
    }

    override fun artistUnitsDisableNext(dataList: java.util.ArrayList<ArtistUnitsData>) {
    }

    override fun artistUnitsNextNext(dataList: java.util.ArrayList<ArtistUnitsData>) {
    }

    /**
     * Turns the revisions into a CommonCall for fixedUnitId, marked as preview when type is "4",
     * and requests context and common data; the reply arrives in artistUnitsContextAndCommonNext.
     */
    override fun revisionNext(data: RevisionData) {
        val newRevisions: ArrayList<Revision> = data.revisions
        val commonCall = getCommonCall(newRevisions, fixedUnitId, "regitArtist", type == "4")
        presenter.artistUnitsContextAndCommon(fixedUnitId, commonCall)
    }

    /**
     * Registered as a property initializer so the registration happens before the fragment starts,
     * as the Activity Result API requires. On RESULT_OK it removes this fragment, pops the back
     * stack and posts the activity's "move" flag, false when absent; any other result leaves the
     * screen unchanged. The launcher below does the same but posts RegitSuggestState.
     */
    private val regitSuggestNextResultFragmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            requireActivity().supportFragmentManager.popBackStack()

            EventBus.getDefault().post(RegitSuggestNextResult(data?.getBooleanExtra("move", false) ?: false))
        }
    }

    private val regitSuggestStateFragmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            requireActivity().supportFragmentManager.popBackStack()

            EventBus.getDefault().post(RegitSuggestState(data?.getBooleanExtra("move", false) ?: false))
        }
    }

    /**
     * Shows the subscribe-success dialog only when the subscribe screen returns RESULT_OK.
     */
    private val subscribeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            SubscribeSuccessDialogFragment.newInstance().show(parentFragmentManager, "subscribe_success")
        }
    }

    /**
     * Starts as a plain Job so cancel() in the text watcher or onDestroyView works before onData
     * assigns the first rebuild.
     */
    private var searchJob: Job = Job()

    /**
     * True only when the fragment was added with the tag "artistSearchSecond"; the tag is read on
     * first access.
     */
    private val isSecondSelect by lazy {
        (tag == "artistSearchSecond")
    }

    /**
     * Read from a "firstSelectArtist" argument, which newInstance does not write. Its unitId, or
     * -1 when absent, goes to the parsing call.
     */
    private val firstSelectArtist by lazy {
        val data = arguments
        if (data != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("firstSelectArtist", ArtistUnitsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("firstSelectArtist") as? ArtistUnitsData
            }
        } else {
            null
        }
    }

    /**
     * Limits the argument preselection to the first rebuild; later rebuilds keep only what
     * selectArtist already holds.
     */
    private var isFirst = true

    /**
     * Rows the user has picked, kept in pick order. That order becomes checkIndex in signup, and
     * the oldest entry is the one dropped when a limit is exceeded.
     */
    private val selectArtist = arrayListOf<RegitArtist>()

    /**
     * Maps the picked rows to their units. Signup passes all of them to the nickname step; other
     * flows open the info screen for the first pick only, and do nothing when nothing is picked.
     */
    private val onClickClSuggest: View.OnClickListener = View.OnClickListener {
        hideKeyboard(requireActivity())

        val unitList = arrayListOf<ArtistUnitsData>()
        unitList.addAll(selectArtist.map {
            it.data as RegitArtistUnitsData
        }.map { it.artistUnitsData })

        when (type) {
            "1" -> {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        R.id.flMain, RegitNicknameFunnelFragment.newInstance(unitList, arrayListOf(), null),
                        "nickName"
                    )
                    .addToBackStack("nickName")
                    .commitAllowingStateLoss()
            }
            else -> {
                val data = selectArtist.firstOrNull()?.data as? RegitArtistUnitsData

                if (data != null) {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(
                            R.id.flMain,
                            RegitInfoFragmentV2.newInstance(
                                data.artistUnitsData,
                                arrayListOf(),
                                type,
                                0,
                                null,
                                null
                            ),
                            "nickName"
                        )
                        .addToBackStack("nickName")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Set by inviteNext just before onInviteCheck, the only reader.
     */
    private lateinit var invite: Invite

    private var isWait = true

    /**
     * Set by membersNext in preview and read later in artistUnitsContextAndCommonNext, so that
     * callback order is required.
     */
    private lateinit var previewMemberList: ArrayList<Member>

    /**
     * Rebuilds the grid from the argument lists plus the current order and search text. The parsing
     * runs on the caller's IO coroutine and everything after it on the main thread. Selections
     * survive a rebuild because they are matched again by unitId, not by object.
     */
    internal suspend fun onApiResult() {
        // The parsing runs off the main thread, on the IO coroutine the caller launched;
        // firstSelectArtist's unitId, or -1, tells it which unit was picked first.
        val parsingData = getRegitArtistSearchParsing(
            type, unitMyList, unitAllList, unitNextList, unitDisableList,
            maxFollowerCount, regitArtistTypeList, order, search, mContext, firstSelectArtist?.unitId ?: -1
        )

        // Everything from here runs on Main, so the list, selectArtist and the adapter are only
        // touched on one thread; the nested Main switches below do not change threads.
        withContext(Dispatchers.Main) {
        synchronized(regitArtistList) {
            regitArtistList.clear()
            regitArtistList.addAll(parsingData)
        }

        // First rebuild only: each preselected unit from the arguments is matched to a parsed row
        // by unitId, and unmatched ones are dropped. If the arguments hold units 7 and 9 but the
        // search result has only 7, selectArtist gets just the row for 7.
        if (isFirst) {
            isFirst = false

            val data: ArrayList<RegitArtistUnitsData> = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList("selectArtist", RegitArtistUnitsData::class.java) ?: arrayListOf()
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList("selectArtist") ?: arrayListOf()
            }

            data.forEach {
                val unitId = it.artistUnitsData.unitId

                val matchedIndex = parsingData.indexOfFirst {
                    val artistData = it.data

                    if (artistData is RegitArtistUnitsData) {
                        artistData.artistUnitsData.unitId == unitId
                    } else {
                        false
                    }
                }

                if (matchedIndex > -1) {
                    selectArtist.add(parsingData.get(matchedIndex))
                }
            }
        }

        // Marks the parsed row for each picked unit as checked, matched by unitId because a new
        // parse yields new row objects. In signup, checkIndex is the pick order, so the second
        // pick gets 1.
        if (!selectArtist.isEmpty()) {
            selectArtist.forEachIndexed { index, regitArtist ->
                val unitId = (regitArtist.data as RegitArtistUnitsData).artistUnitsData.unitId

                val matchedIndex = parsingData.indexOfFirst {
                    val artistData = it.data
                    if (artistData is RegitArtistUnitsData) {
                        artistData.artistUnitsData.unitId == unitId
                    } else {
                        false
                    }
                }

                if (matchedIndex > -1) {
                    val artistData = parsingData[matchedIndex].data as RegitArtistUnitsData
                    artistData.isCheck = true
                    if (type == "1") {
                        artistData.checkIndex = index
                    }

                    // Also marks rows in regitArtistList, which at this point already holds
                    // parsingData, and notifies each changed position; rows are found with
                    // indexOf, so equality of the row objects decides the match.
                    withContext(Dispatchers.Main) {
                        if (selectArtist.isNotEmpty()) {
                            selectArtist.forEachIndexed { selectIndex, selectItem ->
                                val findIndex = regitArtistList.indexOf(selectItem)
                                if (findIndex > -1) {
                                    val item = regitArtistList.get(findIndex)
                                    item.data?.run {
                                        val itemData = item.data as? RegitArtistUnitsData
                                        if (itemData != null) {
                                            itemData.isCheck = true
                                            if (type == "1") {
                                                itemData.checkIndex = selectIndex
                                            }
                                        }
                                    }
                                    regitArtistMainAdapter.notifyItemChanged(findIndex)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Replaces the list with the marked rows and submits it; the completion callback forces a
        // full rebind once the submitted list is applied.
        withContext(Dispatchers.Main) {
            synchronized(regitArtistList) {
                regitArtistList.clear()
                regitArtistList.addAll(parsingData)
            }

            regitArtistMainAdapter.submitList(regitArtistList) {
                regitArtistMainAdapter.notifyDataSetChanged()
            }
        }

        // 10번째 비활성 아티스트 위치를 기록
        val size: Int = regitArtistList.size
        // Only item rows count, and floatingPosition is set only while it is still 0. If the tenth
        // such row sits at index 23, it becomes 23 and later rebuilds leave it.
        var dormantCount = 0
        for (i in 0 until size) {
            val listItem = regitArtistList[i]
            if (listItem.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM) {
                val data = listItem.data as RegitArtistUnitsData
                if (data.type == 2 || data.type == 3) {
                    dormantCount += 1
                    if (dormantCount == 10) {
                        if (floatingPosition == 0) floatingPosition = i
                    }
                }
            }
        }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /**
     * For "content" errors, the codes 401, 465 and 466 restart the app at SplashActivity and
     * finish the task without a toast, and every other code shows the message. For any other error
     * type, the message is always shown first, and the same three codes then restart as well.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "content") {
            loading(false)

            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                }
                404 -> {
                    onToastCustom(data.message)
                }
                else -> {
                    onToastCustom(data.message)
                }
            }
        } else {
            loading(false)

            onToastCustom(data.message)

            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity?.finishAffinity()
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    /**
     * Hides the loader and shows the common delay message.
     */
    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Adding is allowed only when both invite dates exist and startTime + 1 <= now < endTime;
     * otherwise a toast blocks it. With start 1000 and end 2000, now = 1000 is blocked, 1500 opens
     * InviteActivity, and 2000 is blocked. A missing date also blocks.
     */
    private fun onInviteCheck() {
        loading(false)

        isWait = true
        val currentTime = Date().time
        val endTime = invite.endDate?.time ?: 0L
        val startTime = invite.startDate?.time ?: 0L

        if (startTime > 0L && endTime > 0L) {
            isWait = !(startTime + 1 <= currentTime && currentTime < endTime)
        }

        if (isWait) {
            onToastCustom("앗, 더 이상 추가할 수 없어요")
        } else {
            startActivity(Intent(context, InviteActivity::class.java))
        }
    }

    /**
     * Opens the suggestion-state screen with the flow type; its result returns through
     * regitSuggestStateFragmentLauncher.
     */
    override fun regitArtistSearchEmptyItemClick() {
        val intent = Intent(context, ArtistSuggestStateActivity::class.java)
        intent.putExtra("type", type)
        regitSuggestStateFragmentLauncher.launch(intent)
    }

    /**
     * Sets each picked row to checked, with checkIndex equal to its pick position in signup, and
     * notifies it; rows no longer picked are not cleared here, so callers uncheck them first. The
     * done button is selected and enabled exactly when something is picked.
     */
    private fun refreshItem() {
        selectArtist.forEachIndexed { index, regitArtist ->
            val findIndex = regitArtistList.indexOf(regitArtist)
            if (findIndex > -1) {
                val item = regitArtistList.get(findIndex)
                item.data?.run {
                    val data = item.data as? RegitArtistUnitsData
                    if (data != null) {
                        data.isCheck = true
                        if (type == "1") {
                            data.checkIndex = index
                        }
                    }
                }
                regitArtistMainAdapter.notifyItemChanged(findIndex)
            }
        }

        binding.btDone.isSelected = selectArtist.isNotEmpty()
        binding.btDone.isEnabled = selectArtist.isNotEmpty()
    }

    /**
     * Toggles the row at position. The cap is 3 in signup and 1 otherwise. A row already picked is
     * unchecked and removed, and the rest renumbered. In signup, a paid row is refused with a
     * toast once 3 paid rows are picked, while free rows are always accepted; with three paid
     * picks, a fourth paid tap shows the toast and a free tap adds the row. In type "2", a user
     * who is not subscribed and already has 3 paid units in unitMyList gets the subscribe dialog
     * for a paid row. In any other type, tapping an unpicked row changes nothing.
     */
    private fun setSelectArtistRound(position: Int) {
        val isSubscribed = hawkIsSubscribed()

        val maxCount = when (type) {
            "1" -> {
                3
            }
            else -> 1
        }

        val artistUnitsData = regitArtistList[position]
        if (selectArtist.contains(artistUnitsData)) {
            val data = artistUnitsData.data as RegitArtistUnitsData

            data.isCheck = false
            data.checkIndex = -1

            selectArtist.remove(artistUnitsData)

            regitArtistMainAdapter.notifyItemChanged(position)

            refreshItem()
        } else if (type == "1") {
            val freePaySumCount = selectArtist.filter {
                it.data is RegitArtistUnitsData
                        && !(it.data as RegitArtistUnitsData).artistUnitsData.isFree
            }.count()

            if (freePaySumCount >= maxCount && !(artistUnitsData.data as RegitArtistUnitsData).artistUnitsData.isFree) {
                onNewToastCustom(getString(R.string.str_regit_follower_max_count, maxCount.toString()))
            } else {
                setSelectArtistRoundAddProcess(artistUnitsData, maxCount)
            }
        } else if (type == "2") {
            if (isSubscribed) {
                setSelectArtistRoundAddProcess(artistUnitsData, maxCount)
            } else {
                val freePaySumCount = unitMyList.filter { !it.isFree }.count()

                if (freePaySumCount >= 3 && !(artistUnitsData.data as RegitArtistUnitsData).artistUnitsData.isFree) {
                    regitArtistFollowerNonAddItemClick()
                } else {
                    setSelectArtistRoundAddProcess(artistUnitsData, maxCount)
                }
            }
        }
    }

    /**
     * Adds the row, then enforces the cap by dropping the oldest pick. In signup, the oldest is
     * dropped only when the new row is paid and the paid count exceeds maxCount. In other flows
     * the selection never exceeds one, so picking Y while X is picked unchecks X and leaves only
     * Y. The dropped row is unchecked only when it is found in the current list.
     */
    private fun setSelectArtistRoundAddProcess(artistUnitsData: RegitArtist, maxCount: Int) {
        selectArtist.add(artistUnitsData)

        if (type == "1") {
            val freePaySumCount = selectArtist.filter {
                it.data is RegitArtistUnitsData
                        && !(it.data as RegitArtistUnitsData).artistUnitsData.isFree
            }.count()

            if (freePaySumCount <= maxCount || (artistUnitsData.data as RegitArtistUnitsData).artistUnitsData.isFree) {
                refreshItem()
            } else {
                val findIndex = regitArtistList.indexOf(selectArtist.first())
                if (findIndex > -1) {
                    val data = regitArtistList[findIndex].data as RegitArtistUnitsData
                    data.isCheck = false
                    data.checkIndex = -1

                    selectArtist.removeAt(0)

                    regitArtistMainAdapter.notifyItemChanged(findIndex)
                }

                refreshItem()
            }
        } else {
            if (selectArtist.size <= maxCount) {
                refreshItem()
            } else {
                val findIndex = regitArtistList.indexOf(selectArtist.first())
                if (findIndex > -1) {
                    val data = regitArtistList[findIndex].data as RegitArtistUnitsData
                    data.isCheck = false
                    data.checkIndex = -1

                    selectArtist.removeAt(0)

                    regitArtistMainAdapter.notifyItemChanged(findIndex)
                }

                refreshItem()
            }
        }
    }

    /**
     * position indexes regitArtistList; id is not used.
     */
    override fun regitArtistFollowerItemClick(position: Int, id: Int) {
        setSelectArtistRound(position)
    }

    /**
     * Row index that membersNext reads; it starts at -1.
     */
    private var followerPosition = -1

    /**
     * Starts the preview chain; the reply comes back in revisionNext.
     */
    private fun nextApiCall() {
        presenter.revision(fixedUnitId)
    }

    override fun regitArtistBannerItemParentItemClick(positionIdx: Int, parentPositionIdx: Int) {
    }

    override fun regitArtistFilterGroupItemClick(position: Int, parentPosition: Int) {
    }

    /**
     * Shows the subscription limit dialog; its move button opens SubscribeActivity with "follow"
     * and "artistEdit" extras, and the result goes to subscribeActivityLauncher.
     */
    override fun regitArtistFollowerNonAddItemClick() {
        CenterSubscribeImageDialogFragment.newInstance(object : CenterSubscribeImageDialogFragment.SubscribeImageClickListener {
            override fun popupMoveClick(subscribeType: String) {
                val intent = Intent(mContext, SubscribeActivity::class.java)
                intent.putExtra("subscribeType", "follow")
                intent.putExtra("where", "artistEdit")
                subscribeActivityLauncher.launch(intent)
            }
        }, "limitArtist").show(requireActivity().supportFragmentManager, "limitArtist")
    }

    override fun regitArtistFollowerMoveItemClick(position: Int) {
    }

    /**
     * Opens the next-result screen for the tapped unit. enterState is "signup" for types "1" and
     * "4" and "addArtistUnit" otherwise; the result goes to
     * regitSuggestNextResultFragmentLauncher.
     */
    override fun regitArtistFollowerNextItemClick(position: Int, name: String, nameEn: String) {
        val data = regitArtistList[position].data as RegitArtistUnitsData

        val intent = Intent(context, ArtistSuggestNextResultActivity::class.java)
        intent.putExtra("image", data.artistUnitsData.unitArtist.image)
        intent.putExtra("name", name)
        intent.putExtra("nameEn", nameEn)
        intent.putExtra("enterState", when (type) {
            "1" -> "signup"
            "4" -> "signup"
            else -> "addArtistUnit"
        })
        regitSuggestNextResultFragmentLauncher.launch(intent)
    }

    /**
     * The dialog gets this fragment as its RegitArtistDisableClickListener, whose callback is
     * regitArtistDisableClick; the dialog view is also logged under the artist name.
     */
    override fun regitArtistFollowerDisableItemClick(position: Int, name: String) {
        CenterRegitArtistDisableDialogFragment.newInstance(name, this).show(parentFragmentManager, "regit_artist")
        setFirebaseAnalyticsByPOPUP_DisabledArtist(name)
    }

    override fun regitArtistFollowingItemClick(position: Int, name: String) {
    }

    override fun regitArtistSuggestItemClick() {
        val intent = Intent(context, ArtistSuggestStateActivity::class.java)
        intent.putExtra("type", type)
        regitSuggestStateFragmentLauncher.launch(intent)
    }

    /**
     * Smooth-scrolls to the first title row whose title type is 3, aligning it with the top of the
     * list; with no such row, findIndex stays 0 and the list scrolls to the top.
     */
    private fun onMoveTitle() {
        var findIndex = 0
        val listSize: Int = regitArtistList.size
        for (j in 0 until listSize) {
            val listItem = regitArtistList[j]
            if (listItem.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE) {
                val data = listItem.data as RegitArtistTitle
                if (data.type == 3) {
                    findIndex = j
                    break
                }
            }
        }

        val smoothScroller = object : LinearSmoothScroller(mContext) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = findIndex
        regitArtistMainLayoutManager.startSmoothScroll(smoothScroller)
    }

    override fun regitArtistSearchItemClick() {
    }

    /**
     * findIndex counts only item rows whose unit data type is 1, so findIndex 2 means the third
     * such row. That row's position and localized name go to regitArtistFollowingItemClick. The
     * "active" analytics event is sent even when no row matches.
     */
    override fun regitArtistOtherRemoveItemClick(findIndex: Int) {
        var lastIndex = 0
        val listSize: Int = regitArtistList.size
        for (j in 0 until listSize) {
            val listItem = regitArtistList[j]
            if (listItem.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM) {
                val data = listItem.data as RegitArtistUnitsData
                if (data.type == 1) {
                    if (lastIndex == findIndex) {
                        val unitsData = data.artistUnitsData.unitArtist
                        regitArtistFollowingItemClick(
                            j,
                            unitsData.names.getRegitArtistOtherName(unitsData.name, getLanguage())
                        )
                        break
                    }
                    lastIndex++
                }
            }
        }

        setFirebaseAnalyticsByArtistBlipButtonPressed("active")
    }

    override fun regitArtistOtherMoveItemClick() {
        onMoveTitle()

        setFirebaseAnalyticsByArtistBlipButtonPressed("inactive")
    }

    override fun regitArtistOtherMoveButtonItemClick() {
        onMoveTitle()

        setFirebaseAnalyticsByRemainBlipButtonPressed("remain")
    }

    /**
     * With a maxFollowerCount of 5 it shows a toast; otherwise it requests the invite, which
     * continues in inviteNext and onInviteCheck.
     */
    override fun regitArtistOtherMoreItemClick() {
        if (maxFollowerCount == 5) {
            onToastCustom("앗, 더 이상 추가할 수 없어요")
        } else {
            presenter.invite()
        }

        setFirebaseAnalyticsByRemainBlipButtonPressed("allBlipsActive")
    }

    /**
     * In signup and preview only, and at most once per screen, because isArtistSuggest may already
     * be true from the arguments. It jumps without animation to the first title row, or to index 0
     * when there is none, putting that row at the top, then shows the alternative-artist dialog
     * and logs it.
     */
    override fun regitArtistDisableClick() {
        when (type) {
            "1", "4" -> {
                if (!isArtistSuggest) {
                    var suggestIndex = 0

                    for (i in regitArtistList.indices) {
                        if (regitArtistList[i].type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE) {
                            suggestIndex = i
                            break
                        }
                    }

                    regitArtistMainLayoutManager.scrollToPositionWithOffset(suggestIndex, 0)

                    isArtistSuggest = true

                    CenterRegitArtistSuggestOtherDialogFragment.newInstance().show(parentFragmentManager, "regit_artist_suggest_other")

                    setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist()
                }
            }
        }
    }
}
