/*
 * Collects the user's gender and birth year as one signup step, then either pushes a further
 * signup fragment or completes registration here. newInstance packs the arguments, and
 * onViewCreated reads them through setData and setUi, which also wire the pickers and the next
 * button. On the direct path, the presenter callbacks run as a chain: regitNext starts an app
 * session, appSessionsNext fetches revisions, revisionNext requests unit context and common data,
 * and artistUnitsContextAndCommonNext caches that response. fixedData then writes the cached
 * response to Hawk before moveMainActivity opens MainActivity. The shared req object is filled in
 * by the selection listeners and handed to whichever step runs next.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.UUID
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRegitOptionalFunnelBinding
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.presenter.RegitInfoPresenter
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.sendFlatFirebaseEvent
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsBySignup
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Acts as the presenter's view, so RegitInfoPresenter calls the *Next methods below as each
 * request in the registration chain succeeds.
 */
class RegitOptionalFunnelFragment :
    BaseFragmentV2<FragmentRegitOptionalFunnelBinding>(FragmentRegitOptionalFunnelBinding::inflate),
    RegitInfoContract.View {
    /**
     * Units passed in through arguments; the first element supplies unitId, the analytics unit
     * name and the stored unitData, so the direct registration path needs a non-empty list.
     */
    private var unitArtist = ArrayList<ArtistUnitsData>()
    private var deepLinkUri: String? = null
    /**
     * Stays -1 only until setData runs, which sets it to the first unit's id, or 0 when the list
     * is empty.
     */
    private var unitId = -1

    private lateinit var presenter: RegitInfoPresenter
    /**
     * Registration request read from arguments; setGander and the year picker write into it, and
     * it is passed on to the next step or to presenter.regit.
     */
    private lateinit var req: RegitReq
    private lateinit var loginData: LoginData

    private var isNeedInviteCode = false
    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Assigned in artistUnitsContextAndCommonNext before fixedData reads it; the nullable fixed*
     * fields below hold the same response until fixedData persists them.
     */
    private lateinit var fixedCommonCall: CommonCall
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedBlockData: BlockData? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    private var fixedLoginData: LoginData? = null
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null
    private var fixedUnitId: Int = 0
    /**
     * Filled asynchronously by the FCM token listener, so it is still empty if the token task
     * fails or has not finished when revisionNext runs.
     */
    private var pushKey = ""

    private var isAirBridge = false
    /**
     * Becomes req.inviteUserId when the AirBridge branch of the next button runs.
     */
    private var missionUserId = ""

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setData must run before setUi because checkMission and the button label read
        // isAirBridge, and the listeners write into req, which setData initialises.
        setData()
        setUi()
        hideKeyboard(requireActivity())
        // The presenter is created after the listeners are set; that is enough because it is only
        // used after a click or from its own callbacks.
        presenter = RegitInfoPresenter(mContext!!)
        presenter.view = this
        // Both page events are sent once per view creation, because gender and age are chosen on
        // this one screen.
        sendFlatFirebaseEvent("PAGE_Gender")
        sendFlatFirebaseEvent("PAGE_Age")
    }

    /**
     * Sets the progress indicator. On the AirBridge path, cells 1 and 2 are selected and cells 4
     * and 5 are hidden. Otherwise cells 1 to 3 are selected and cell 4 shows only when an invite
     * code is needed.
     */
    private fun checkMission() {
        if (isAirBridge) {
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = true
            binding.pgLay.pgCl3.isSelected = false
            binding.pgLay.pgCl4.visibility = View.GONE
            binding.pgLay.pgCl5.visibility = View.GONE
        } else {
            binding.pgLay.pgCl5.visibility = View.GONE
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = true
            binding.pgLay.pgCl3.isSelected = true
            binding.pgLay.pgCl4.visibility = if (isNeedInviteCode) View.VISIBLE else View.GONE
        }
    }

    private fun setData() {
        // API 33 and later use the typed overload, and older versions use the untyped one; a
        // missing argument yields an empty list.
        unitArtist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("unitArtist", ArtistUnitsData::class.java) ?: arrayListOf()
        } else {
            arguments?.getParcelableArrayList("unitArtist") ?: arrayListOf()
        }

        missionUserId = arguments?.getString("missionUserId") ?: ""
        // The default false covers a missing key, and the elvis operator only covers a null
        // arguments bundle.
        isAirBridge = arguments?.getBoolean("isAirBridge", false) ?: false
        // req is a required argument; the !! throws NullPointerException when it is absent.
        req = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("req", RegitReq::class.java)
        } else {
            arguments?.getParcelable<RegitReq>("req")
        })!!

        // Clearing both fields makes the user choose them again on this screen, since the next
        // button is enabled only once both are non-null.
        req.gender = null
        req.birthYear = null

        // Required argument; its size is reported as the member count in the signup analytics.
        artistIdList = arguments?.getIntegerArrayList("artistIdList")!!
        deepLinkUri = arguments?.getString("deepLinkUri")
        unitId = unitArtist.firstOrNull()?.unitId ?: 0
        // Login data stored earlier under "socialLoginData"; its id is sent with presenter.regit
        // and used as the analytics user id.
        loginData = Hawk.get("socialLoginData")

        // The token arrives asynchronously. On failure it is only logged, and on success it is
        // kept both in pushKey and in Hawk under "PUSH_KEY".
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
                return@addOnCompleteListener
            }

            pushKey = task.result
            Hawk.put("PUSH_KEY", pushKey)
            Dlog.e("pushKey: $pushKey")
        }
    }

    private fun setUi() {
        // Read here rather than in setData; it must be set before checkMission and the label
        // choice below. The label reads "next" when another step follows and "start" when this
        // step finishes registration.
        isNeedInviteCode = arguments?.getBoolean("isNeedInviteCode", false) ?: false
        binding.btNext.text = if (isNeedInviteCode || isAirBridge) {
            getString(R.string.str_common_next)
        } else {
            getString(R.string.str_regit_info_start)
        }

        checkMission()
        // Card codes map to genders: 1 is "F", 2 is "M" and 3 is "E".
        binding.cvFemale.setOnClickListener {
            setGander(1)
        }
        binding.cvMale.setOnClickListener {
            setGander(2)
        }
        binding.cvEtc.setOnClickListener {
            setGander(3)
        }

        // Years run from 1900 to 2019 and the picker starts at 2000. birthYear is set only by the
        // change listener, so a picker the user never moves leaves it null.
        binding.npMain.minValue = 1900
        binding.npMain.maxValue = 2019
        binding.npMain.value = 2000

        binding.npMain.setOnValueChangedListener { _, _, newVal ->
            binding.tvSelectDate.text = newVal.toString()
            req.birthYear = newVal

            if (req.birthYear != null) {
                binding.tvSelectDate.setTextColor(ContextCompat.getColor(mContext!!, R.color.newBlipBlack))
            }

            // Applies the same check as setGander, so the button becomes enabled whichever choice
            // is made last.
            setButtonNextEnable(!req.gender.isNullOrEmpty() && req.birthYear != null)
        }

        binding.dateLay.setOnClickListener {
            // Flips the arrow state in step with showing or hiding the date panel.
            binding.ivArrowMonth.isSelected = !binding.ivArrowMonth.isSelected

            if (binding.clDate.visibility != View.VISIBLE) {
                // Showing the panel fades it in over 300 ms; hiding sets it to GONE at once.
                val alphaAnimation = AlphaAnimation(0f, 1f)
                alphaAnimation.duration = 300
                binding.clDate.visibility = View.VISIBLE
                binding.clDate.animation = alphaAnimation
            } else {
                val alphaAnimation = AlphaAnimation(1f, 0f)
                alphaAnimation.duration = 300
                binding.clDate.visibility = View.GONE
            }
        }

        binding.btNext.setOnBlockClick {
            // The branches are checked in order: the invite-code step wins over AirBridge, and
            // only when neither applies does registration run from this screen.
            if (isNeedInviteCode) {
                // The next fragment is added over flMain with a back-stack entry, so back returns
                // here with the current selections; commitAllowingStateLoss does not throw after
                // the state has been saved.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flMain,
                        RegitInviteCodeFunnelFragment.newInstance(
                            unitArtist,
                            arrayListOf(),
                            deepLinkUri,
                            req,
                        ),
                        "inviteCode",
                    ).addToBackStack("inviteCode")
                    .commitAllowingStateLoss()
            } else if (isAirBridge) {
                // Before req goes to phone verification, the invite fields are filled from the
                // mission user and the first unit (0 when no unit was passed).
                req.inviteUserId = missionUserId
                req.inviteUnitId = unitId
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flMain,
                        PhoneVerificationFragment().apply {
                            arguments = bundleOf(
                                "isAirBridge" to true,
                                "regitModel" to req,
                                "unitArtist" to unitArtist.firstOrNull(),
                            )
                        },
                        "phoneVerification",
                    ).addToBackStack("phoneVerification")
                    .commitAllowingStateLoss()
            } else {
                // The loading indicator shown here is hidden again in regitNext.
                onShowLoading(context)
                presenter.regit(loginData.id, req)
            }
        }
    }

    private fun setButtonNextEnable(isEnable: Boolean) {
        binding.btNext.isEnabled = isEnable
    }

    /**
     * Highlights the chosen card with black text and the accent stroke, resets the other two, and
     * records the gender code. A pos outside 1 to 3 changes nothing except re-running the button
     * check.
     */
    private fun setGander(pos: Int) {
        when (pos) {
            1 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext!!, R.color.newBlipBlack))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext!!, R.color.newBlipRad)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                req.gender = "F"
            }

            2 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext!!, R.color.newBlipBlack))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext!!, R.color.newBlipRad)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                req.gender = "M"
            }

            3 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorFont16))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext!!, R.color.newBlipBlack))
                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext!!, R.color.colorGray14)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext!!, R.color.newBlipRad)
                req.gender = "E"
            }
        }

        setButtonNextEnable(!req.gender.isNullOrEmpty() && req.birthYear != null)
    }

    /**
     * First success callback. It tags the crash, analytics, Facebook and Airbridge user ids only
     * when the login id is non-empty, records signup and login analytics, marks the user as logged
     * in, and starts a new app session.
     */
    override fun regitNext(data: RegitData) {
        onHideLoading()

        loginData.id.let {
            if (it.isNotEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(it)
                BaseApplication.firebaseAnalytics.setUserId(it)
                AppEventsLogger.setUserID(it)
                Airbridge.getCurrentUser().id = it
            }
        }

        // -1 stands in for a login without authentication data.
        val authenticationId = loginData.authentication?.providerId ?: -1
        val invitationCode = req.invitationCode ?: ""
        // first() throws NoSuchElementException if unitArtist is empty.
        val unitIds = unitArtist.first().unitId
        val unitName = unitArtist.first().unitArtist.name
        val index = 0
        val memberCount = artistIdList.size
        // For example, a null invitationCode becomes "", which is reported as 1 if non-empty and 0
        // otherwise; here that gives 0.
        val isInvited = invitationCode.isNotEmpty()
        val isCheckedVerify = false
        val buttonTitle = Hawk.get("referrer", "")
        setFirebaseAnalyticsBySignup(
            authenticationId,
            unitIds,
            unitName,
            index,
            memberCount,
            if (isInvited) 1 else 0,
            isCheckedVerify,
            buttonTitle,
            loginData.testerType,
        )
        Hawk.put("unitId", unitArtist.first().unitId)
        Hawk.put("unitData", unitArtist.first())

        setFirebaseAnalyticsByLogin(
            authenticationId,
            unitArtist.first().unitArtist.name,
        )

        // The login flag is set and the preview and commonApiKey keys are removed before the
        // session is created.
        Hawk.put("isLogin", true)
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")
        // A random UUID passed through getSha256 becomes the session id; it is stored, then sent
        // with the platform "android", the user id and the current time from
        // getCalendarToUtcString.
        val sessionId = UUID.randomUUID().toString().getSha256()
        Hawk.put("sessionId", sessionId)
        presenter.appSessions(AppSessionsReq(sessionId, "android", loginData.id, Calendar.getInstance().getCalendarToUtcString()))
    }

    /**
     * Second step of the chain: once the session is recorded, the revisions for unitId are
     * fetched.
     */
    override fun appSessionsNext(data: MessageData) {
        presenter.revision(unitId)
    }

    override fun revisionNext(data: RevisionData) {
        // The revisions are turned into a CommonCall tagged "regit"; this request carries whatever
        // pushKey holds at this moment.
        val commonCall = getCommonCall(data.revisions, unitId, "regit")
        presenter.artistUnitsContextAndCommon(unitId, commonCall, PushTokenReq("android", pushKey))
    }

    /**
     * Persists the cached response to Hawk. Per-unit keys get the unit id appended, so unit 12
     * writes "bannerList12". Null fields leave their keys untouched, and loginData is overwritten
     * by the server copy only when that copy has a non-empty id.
     */
    private fun fixedData() {
        Hawk.put("loginData", loginData)
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        fixedArtistUnitsContextData?.let {
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }
        fixedArtistBannerDataList?.let { Hawk.put("bannerList$fixedUnitId", it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel$fixedUnitId", it) }
        fixedMemberList?.let { Hawk.put("memberListAll$fixedUnitId", it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList$fixedUnitId", it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival$fixedUnitId", it.result) }
        fixedBlockData?.let { Hawk.put("blockData", it) }
        fixedNudgeData?.let { Hawk.put("fixedNudgeData", it) }
        fixedPopupData?.let { Hawk.put("fixedPopupData", it) }

        fixedLoginData?.let {
            if (it.id.isNotEmpty()) {
                Hawk.put("loginData", it)
            }
        }

        fixedUnitList?.let { Hawk.put("unitList", it) }
        // Runs last, after every cached field has been written.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    /**
     * Final success callback. The fixed* fields must be assigned before fixedData runs, because
     * fixedData reads only those fields.
     */
    override fun artistUnitsContextAndCommonNext(
        data: CommonData,
        commonCall: CommonCall,
    ) {
        fixedArtistUnitsContextData = data.artistUnitsContextData
        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = data.memberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedLoginData = data.loginData
        fixedUnitList = data.unitList
        fixedCommonCall = commonCall

        val unitList = ArrayList<ArtistUnitsData>()
        // unitList is first stored from the selected units; fixedData replaces it with the
        // server's list when that list is non-null.
        Hawk.put("unitList", unitArtist)
        // Indexing [0] throws IndexOutOfBoundsException when unitArtist is empty.
        fixedUnitId = unitArtist[0].unitId
        fixedArtistUnitsData = unitArtist[0]

        fixedData()
        moveMainActivity()
    }

    /**
     * The remaining contract callbacks are left empty, so this screen does nothing on any of them.
     */
    override fun start() {
    }

    override fun error(
        data: ErrorData,
        type: ErrorType,
    ) {
    }

    override fun loading(isShow: Boolean) {
    }

    override fun unitAddNext(data: MessageData) {
    }

    override fun delay() {
    }

    override fun crash() {
    }

    override fun readyNicknameNext(data: NicknameData) {
    }

    override fun nicknameNext(data: NicknameData) {
    }

    override fun isVerifiedInvitationCode() {
    }

    override fun isInvitationAvailable(data: InvitationMetadata) {
    }

    /**
     * Marks the unit as added, opens MainActivity as a first registration carrying the deep link,
     * deletes the temporary GET_REGIT_* keys, and calls finishAffinity, which finishes this
     * activity and the activities below it in the task.
     */
    private fun moveMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        Hawk.put("isArtistAdd$unitId", true)
        intent.putExtra("isFirstRegit", true)
        intent.putExtra("deepLinkUri", deepLinkUri)
        startActivity(intent)
        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")
        activity?.finishAffinity()
    }

    companion object {
        /**
         * Packs the arguments under the keys that setData and setUi read back; isAirBridge
         * defaults to false and missionUserId to "".
         */
        fun newInstance(
            selectArtist: ArrayList<ArtistUnitsData>,
            artistIdList: ArrayList<Int>,
            deepLinkUri: String?,
            req: RegitReq,
            isNeedInviteCode: Boolean,
            isAirBridge: Boolean = false,
            missionUserId: String = "",
        ) = RegitOptionalFunnelFragment().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList("unitArtist", selectArtist)
            bundle.putIntegerArrayList("artistIdList", artistIdList)
            bundle.putString("deepLinkUri", deepLinkUri)
            bundle.putParcelable("req", req)
            bundle.putBoolean("isNeedInviteCode", isNeedInviteCode)
            bundle.putBoolean("isAirBridge", isAirBridge)
            bundle.putString("missionUserId", missionUserId)
            arguments = bundle
        }
    }
}
