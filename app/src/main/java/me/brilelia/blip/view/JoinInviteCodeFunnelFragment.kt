/*
 * Runs the last step of the sign-up funnel: it takes an optional invitation code, registers the
 * user through the presenter, then chains session, revision and common-data requests before
 * caching the results in Hawk and opening MainActivity. Control passes from the next button to
 * presenter.regit, then regitNext, appSessionsNext, revisionNext and
 * artistUnitsContextAndCommonNext, and ends in fixedData and moveMainActivity; each callback
 * starts the next request. The request object and unit list are shared with the host JoinActivity,
 * loginData comes from Hawk, and pushKey is filled in asynchronously by the messaging token task.
 * Any presenter error ends the chain with a toast.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import co.ab180.airbridge.Airbridge

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk

import java.util.ArrayList
import java.util.Calendar
import java.util.UUID

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRegitInviteCodeFunnelBinding
import me.brilelia.blip.dialog.CenterInviteErrorDialogFragment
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
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.sendFlatFirebaseEvent
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_InvalidInviteCode
import me.brilelia.blip.util.setFirebaseAnalyticsBySignup
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2

class JoinInviteCodeFunnelFragment :
    BaseFragmentV2<FragmentRegitInviteCodeFunnelBinding>(FragmentRegitInviteCodeFunnelBinding::inflate),
    RegitInfoContract.View, CenterInviteErrorDialogFragment.InviteErrorClickListener {

    /**
     * requireActivity throws when the fragment is detached, and the cast throws when the host is
     * anything other than JoinActivity.
     */
    private val parent: JoinActivity get() = requireActivity() as JoinActivity

    private lateinit var presenter: RegitInfoPresenter

    /**
     * This is the host activity's own request object, so setting invitationCode here also changes
     * the request the activity holds.
     */
    private val req: RegitReq by lazy { parent.req }
    private val unitArtist: ArrayList<ArtistUnitsData> by lazy { parent.artistUnitList }
    private lateinit var artistIdList: ArrayList<Int>
    private var deepLinkUri: String? = null
    private lateinit var loginData: LoginData

    /**
     * Stays -1 until setData runs, which sets it to the first host unit's id, or to 0 when the
     * host list is empty; revision, the common-data request and the isArtistAdd key all use this
     * value.
     */
    private var unitId: Int = -1
    private var pushKey: String = ""
    private lateinit var fixedCommonCall: CommonCall
    /**
     * Taken from the first unit in the common-data response, which can differ from unitId; it keys
     * the per-unit cache entries written by fixedData.
     */
    private var fixedUnitId: Int = 0

    /**
     * The fixed* fields hold the combined response only between artistUnitsContextAndCommonNext
     * and fixedData, which copies them into Hawk.
     */
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    private var fixedLoginData: LoginData? = null
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes these funnel keys once the view is gone, so a later registration does not read
        // stale values.
        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")
    }

    /**
     * setData must run before setUi, because the click handler reads loginData and req. The
     * presenter is created before the user can tap next.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 유닛 정보 셋팅
        setData()

        // UI initialize
        setUi()

        hideKeyboard(requireActivity())

        // start presenter
        presenter = RegitInfoPresenter(mContext)
        presenter.view = this@JoinInviteCodeFunnelFragment

        sendFlatFirebaseEvent("PAGE_Invitation")
    }

    private fun setData() {
        unitId = unitArtist.firstOrNull()?.unitId ?: 0
        // Throws a NullPointerException if the fragment was built without an "artistIdList"
        // argument; newInstance always sets it.
        artistIdList = arguments?.getIntegerArrayList("artistIdList")!!
        deepLinkUri = arguments?.getString("deepLinkUri")
        loginData = Hawk.get<LoginData>("socialLoginData")

        // The token arrives later on a callback, so pushKey can still be empty when revisionNext
        // builds the push-token request.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
            } else {
                pushKey = task.result.toString()
                Hawk.put("PUSH_KEY", pushKey)
                Dlog.e("pushKey: $pushKey")
            }
        }
    }

    private fun setUi() {
        // Selects all five progress dots and shows the fifth, marking this as the final step of
        // the funnel.
        binding.pgLay.pgCl1.isSelected = true
        binding.pgLay.pgCl2.isSelected = true
        binding.pgLay.pgCl3.isSelected = true
        binding.pgLay.pgCl4.isSelected = true
        binding.pgLay.pgCl5.isSelected = true
        binding.pgLay.pgCl5.visibility = View.VISIBLE

        binding.btNext.setOnBlockClick {
            val invitationCode = binding.etInviteCode.text.toString().getRemoveCharacter()

            val pattern = "^[0-9a-zA-Z]*$"
            val isPatternCheck = invitationCode.matches(pattern.toRegex())

            // An empty code passes and registers without an invitation. A non-empty code must be
            // at least 8 characters and only ASCII letters and digits, with no upper length limit.
            // For example, "abc12" shows the error toast, while "abcd1234" is submitted.
            if (invitationCode.isNotEmpty() && (invitationCode.length < 8 || !isPatternCheck)) { // 패턴 실패
                onNewToastCustom(getString(R.string.str_invite_regit_info_code_error))
                setFirebaseAnalyticsByPOPUP_InvalidInviteCode()
            } else {
                // The request is sent with a code only after the check passes; the result comes
                // back through regitNext or error.
                req.invitationCode = invitationCode
                onShowLoading(mContext)
                presenter.regit(loginData.id, req)
            }
        }

        binding.etInviteCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cvName.setStrokeColor(mContext.getColor(R.color.newBlipBlack))
            } else {
                binding.cvName.setStrokeColor(
                    mContext.getColor(R.color.colorGrillDotOff)
                )
            }
        }
    }

    /**
     * Runs after registration succeeds; it tags every analytics and crash SDK with the login id,
     * but only when that id is non-empty.
     */
    override fun regitNext(data: RegitData) {
        onHideLoading()

        val loginId = loginData.id

        if (loginId.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(loginId)
            BaseApplication.firebaseAnalytics.setUserId(loginId)
            AppEventsLogger.setUserID(loginId)
            Airbridge.getCurrentUser().id = loginId
        }

        // -1 marks a login with no authentication data.
        val type = loginData.authentication?.providerId ?: -1
        val invitationCode = req.invitationCode ?: ""
        val unit = req.favoriteArtistUnit.firstOrNull()
        val unitId = unit?.unitId ?: 0
        val unitNm = unit?.nickname ?: ""
        val unitSize = artistIdList.size
        // Sent to analytics as 1 or 0, so an empty or null code counts as not used.
        val inviteCodeUseYn = invitationCode.isNotEmpty()
        val referrer: String = Hawk.get("referrer", "")
        val isCommonCall = false
        val appticsId = 0
        val testerType = loginData.testerType

        setFirebaseAnalyticsBySignup(
            type,
            unitId,
            unitNm,
            appticsId,
            unitSize,
            if (inviteCodeUseYn) 1 else 0,
            isCommonCall,
            referrer,
            testerType,
        )

        // This first cache write uses the unit from the request; fixedData later overwrites
        // "unitId" and "unitData" with the first unit from the server.
        Hawk.put("unitId", unit?.unitId ?: 0)
        Hawk.put("unitData", unit)
        setFirebaseAnalyticsByLogin(type, unitNm)
        Hawk.put("isLogin", true)
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")

        // 세션아이디 생성해서 hawk 저장해놓기
        val sessionId: String = UUID.randomUUID().toString()
        val sha256 = getSha256(sessionId)
        Hawk.put("sessionId", sha256)

        val appSessionsReq = AppSessionsReq(
            sha256,
            "android",
            loginData.id,
            Calendar.getInstance().getCalendarToUtcString()
        )

        presenter.appSessions(appSessionsReq)
    }

    override fun appSessionsNext(data: MessageData) {
        // Uses the unitId field set in setData, not the local unitId that regitNext derived from
        // the request.
        presenter.revision(unitId)
    }

    override fun revisionNext(data: RevisionData) {
        // The common-call value comes from the revision list for this unit. The presenter hands it
        // back to artistUnitsContextAndCommonNext, where it is kept for setCommonCallTime.
        val commonCall = data.revisions.getCommonCall(unitId, "regit")
        presenter.artistUnitsContextAndCommon(
            unitId,
            commonCall,
            PushTokenReq("android", pushKey)
        )
    }

    /**
     * Last response of the chain; it stores every part of the combined data, then caches it and
     * leaves the funnel.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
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

        val idList = ArrayList<ArtistUnitsData>()
        // When unitList is null, idList stays empty and idList[0] throws, so this step requires at
        // least one unit in the response.
        data.unitList?.let { idList.addAll(it) }

        // 유닛 리스트 저장
        Hawk.put("unitList", data.unitList)

        fixedUnitId = idList[0].unitId
        fixedArtistUnitsData = idList[0]

        // fixedData must finish before MainActivity starts, because the main screen reads these
        // cache entries.
        fixedData()
        moveMainActivity()
    }

    /**
     * Writes the cached response into Hawk. Parts that are null are skipped, so older values under
     * those keys stay in place. Per-unit keys get fixedUnitId appended; for example, unit 12 gives
     * "bannerList12". The local loginData is stored first and is replaced by the server's
     * loginData only when that has a non-empty id.
     */
    private fun fixedData() {
        Hawk.put("loginData", loginData)
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        fixedArtistUnitsContextData?.let {
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }
        fixedArtistBannerDataList?.let {
            Hawk.put("bannerList$fixedUnitId", it)
        }
        fixedContentChannelList?.let {
            Hawk.put("contentChannel$fixedUnitId", it)
        }
        fixedMemberList?.let {
            Hawk.put("memberListAll$fixedUnitId", it)
        }
        fixedArtistQuickCommentDataList?.let {
            Hawk.put("quickCommentList$fixedUnitId", it)
        }
        fixedNotificationArrivalData?.let {
            Hawk.put("isNotificationArrival$fixedUnitId", it.result)
        }
        fixedBlockData?.let {
            Hawk.put("blockData", it)
        }
        fixedNudgeData?.let {
            Hawk.put("fixedNudgeData", it)
        }
        fixedPopupData?.let {
            Hawk.put("fixedPopupData", it)
        }
        fixedLoginData?.let {
            if (it.id.isNotEmpty()) Hawk.put("loginData", it)
        }
        fixedUnitList?.let {
            Hawk.put("unitList", it)
        }

        // fixedCommonCall is lateinit and is always assigned in artistUnitsContextAndCommonNext
        // before this method runs.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    private fun moveMainActivity() {
        // The flag is keyed with unitId from setData, while the other cached data is keyed with
        // fixedUnitId.
        val i = Intent(context, MainActivity::class.java)
        Hawk.put("isArtistAdd$unitId", true)
        i.putExtra("isFirstRegit", true)
        i.putExtra("deepLinkUri", deepLinkUri)
        startActivity(i)
        // finishAffinity closes this activity and the activities below it in the same task that
        // share its affinity, so back does not return into the join flow.
        activity?.finishAffinity()
    }

    /**
     * Every error type gives the same invalid-code toast, and the error data is not read.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        onHideLoading()
        onNewToastCustom(getString(R.string.str_invite_regit_info_code_error))
    }

    /**
     * Called by the invite-error dialog. Retry refocuses the field after 300 ms. The try block and
     * the context check guard against the view or activity being gone by then. The other choice
     * clears the code and registers without one.
     */
    override fun inviteErrorClick(isAgree: Boolean) {
        if (isAgree) {
            // 다시 시도 버튼
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.etInviteCode.requestFocus()
                } catch (e: Exception) {
                }

                if (context != null && activity != null) {
                    showKeyboard(requireActivity(), binding.etInviteCode)
                }
            }, 300)
        } else {
            // 초대코드 없이 가입하기 버튼
            req.invitationCode = null
            // The loading override in this class has an empty body.
            loading(flag = true)
            presenter.regit(loginData.id, req)
        }

        setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode(if (isAgree) "retry" else "justJoin")
    }

    /**
     * The contract callbacks from here on are required by RegitInfoContract.View and have empty
     * bodies, because the requests they answer are not made from this screen.
     */
    override fun isInvitationAvailable(data: InvitationMetadata) {
        // nothing
    }

    override fun isVerifiedInvitationCode() {
        // nothing
    }

    override fun unitAddNext(data: MessageData) {
        // nothing
    }

    override fun nicknameNext(data: NicknameData) {
        // nothing
    }

    override fun readyNicknameNext(data: NicknameData) {
        // nothing
    }

    override fun crash() {
        // nothing
    }

    override fun delay() {
        // nothing
    }

    override fun loading(flag: Boolean) {
        // nothing
    }

    override fun start() {
        // nothing
    }

    companion object {
        /**
         * Packs the funnel inputs into the arguments bundle; setData reads artistIdList and
         * deepLinkUri back from it.
         */
        fun newInstance(
            firstUnitArtist: ArrayList<ArtistUnitsData>,
            artistIdList: ArrayList<Int>,
            deepLinkUri: String?,
            req: RegitReq,
        ) = JoinInviteCodeFunnelFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("unitArtist", firstUnitArtist)
                putIntegerArrayList("artistIdList", artistIdList)
                putString("deepLinkUri", deepLinkUri)
                putParcelable("req", req)
            }
        }
    }
}
