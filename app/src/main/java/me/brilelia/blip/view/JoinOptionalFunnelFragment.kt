/*
 * Drives the optional gender and birth-year step of sign-up, then finishes registration and hands
 * off to the main screen. The fragment shares a RegitReq and the selected artist units with its
 * host JoinActivity, writing gender and year into it through the host's setters. Next either
 * routes to the invite-code step, routes to verification for the Airbridge mission path, or calls
 * regit on RegitInfoPresenter. A successful regit then chains through presenter callbacks:
 * regitNext opens an app session, appSessionsNext asks for revisions, revisionNext loads unit
 * context and common data, and artistUnitsContextAndCommonNext caches it all in Hawk before
 * MainActivity starts and the join task is finished.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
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

class JoinOptionalFunnelFragment : BaseFragmentV2<FragmentRegitOptionalFunnelBinding>(FragmentRegitOptionalFunnelBinding::inflate), RegitInfoContract.View {

    /**
     * Read lazily from the host, so this is the same request object JoinActivity holds; edits here
     * are visible to the host even before it is assigned back.
     */
    private val req : RegitReq by lazy{ parent.req }
    private val unitArtist : ArrayList<ArtistUnitsData> by lazy { parent.artistUnitList }

    /**
     * Taken from the first selected unit in setData (0 when the list is empty) and used for the
     * revision and common-data requests and the isArtistAdd key.
     */
    private var unitId = -1
    private lateinit var loginData: LoginData
    private var pushKey: String = ""
    private lateinit var presenter: RegitInfoPresenter

    private var isNeedInviteCode: Boolean = false
    private var fixedUnitId: Int = 0
    /**
     * The fixed* fields buffer the server response from artistUnitsContextAndCommonNext until
     * fixedData writes them to Hawk; each nullable one is skipped when the response lacks it.
     */
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null // 배너
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null // 컨텐츠 채널
    private var fixedMemberList: ArrayList<Member>? = null // 멤버
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null // 퀵 코멘트
    private var fixedNotificationArrivalData: NotificationArrivalData? = null // 알림설정
    private var fixedBlockData: BlockData? = null // 신고차단
    private var fixedPopupData: PopupData? = null // 팝업
    private var fixedNudgeData: NudgeWriteData? = null // 넛지
    private var fixedLoginData: LoginData? = null // 로그인 데이터
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null // 유닛 리스트
    /**
     * Assigned in artistUnitsContextAndCommonNext before fixedData reads it, so fixedData must not
     * run earlier or the lateinit access throws.
     */
    private lateinit var fixedCommonCall: CommonCall

    private var artistIdList: ArrayList<Int>? = null
    private var deepLinkUri: String? = null
    private var isAirBridge = false
    private var missionUserId = ""

    private var viewType = VIEW_TYPE_GANDER



    /**
     * Casts on every access, so this fragment only works inside JoinActivity; any other host
     * throws ClassCastException.
     */
    private val parent: JoinActivity
        get() {
            return requireActivity() as JoinActivity
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter has to exist before setUi runs, because checkMission inside it calls
        // presenter.checkInvitation.
        presenter = RegitInfoPresenter(mContext)
        presenter.view = this
        setData()
        setUi()
        hideKeyboard(requireActivity())

        // Both page events are sent at once because gender and year share this single screen.
        sendFlatFirebaseEvent("PAGE_Gender")
        sendFlatFirebaseEvent("PAGE_Age")

    }

    /**
     * Sets the progress indicator for the current path. The Airbridge path shows three steps with
     * the third not yet reached and no request sent. Otherwise three steps are marked done, step
     * four appears only when an invite code is needed, and the server is asked whether invitations
     * apply, passing the first unit id (0 if none) and all selected unit ids; the answer arrives
     * in isInvitationAvailable.
     */
    private fun checkMission() {
        if (isAirBridge) {
            binding.pgLay.apply {
                pgCl1.isSelected = true
                pgCl2.isSelected = true
                pgCl3.isSelected = false
                pgCl4.visibility = View.GONE
                pgCl5.visibility = View.GONE
            }
        } else {
            binding.pgLay.apply {
                pgCl5.visibility = View.GONE
                pgCl1.isSelected = true
                pgCl2.isSelected = true
                pgCl3.isSelected = true
                pgCl4.visibility = if (isNeedInviteCode) View.VISIBLE else View.GONE
                presenter.checkInvitation(req.favoriteArtistUnit.firstOrNull()?.unitId ?: 0, req.favoriteArtistUnit.map { it.unitId })
            }
        }

    }

    private fun setData() {
        // Reads the social login stored earlier in the join flow; regit and regitNext depend on
        // its id.
        loginData = Hawk.get("socialLoginData")
        // The token arrives asynchronously, so pushKey stays empty until this listener succeeds; a
        // later revisionNext can send an empty token if it runs first.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
                return@addOnCompleteListener
            }

            pushKey = task.result.toString()
            // Cached in Hawk under PUSH_KEY so other screens can reuse the token without asking
            // Firebase again.
            Hawk.put("PUSH_KEY", pushKey)
            Dlog.e("pushKey: " + pushKey)
        }
        unitId = unitArtist.firstOrNull()?.unitId ?: 0

    }

    private fun setUi() {
        // These arguments must be read before checkMission, which branches on isAirBridge and
        // isNeedInviteCode.
        isNeedInviteCode = arguments?.getBoolean("isNeedInviteCode", false) ?: false
        isAirBridge = arguments?.getBoolean("isAirBridge", false) ?: false
        missionUserId = arguments?.getString("missionUserId") ?: ""
        deepLinkUri = arguments?.getString("deepLinkUri")
        checkMission()

        binding.cvFemale.setOnClickListener {
            setGander(1)
        }

        binding.cvMale.setOnClickListener {
            setGander(2)
        }

        binding.cvEtc.setOnClickListener {
            setGander(3)
        }

        // The year range is 1900 to 2019 with 2000 shown first; the default is not written to the
        // host, so Next stays disabled until the picker fires a change.
        binding.npMain.minValue = 1900
        binding.npMain.maxValue = 2019
        binding.npMain.value = 2000

        binding.npMain.setOnValueChangedListener { picker, oldVal, newVal ->
            binding.tvSelectDate.text = newVal.toString()
            parent.setReqDay(newVal)
            binding.tvSelectDate.setTextColor(ContextCompat.getColor(mContext, R.color.newBlipBlack))
            // Next becomes enabled only when both year and gender are set in the host; setGander
            // applies the same check from the other side.
            setButtonNextEnable(parent.getReqDay() != null && parent.getReqGender() != null)
        }

        binding.dateLay.setOnClickListener {
            // The arrow's selected state mirrors whether the year picker panel is open and flips
            // on every tap.
            binding.ivArrowMonth.isSelected = !binding.ivArrowMonth.isSelected

            if (binding.clDate.visibility != View.VISIBLE) {
                val fadeIn = AlphaAnimation(0F, 1F)
                fadeIn.duration = 300
                binding.clDate.visibility = View.VISIBLE
                binding.clDate.animation = fadeIn
            } else {
                val fadeOut = AlphaAnimation(1F, 0F)
                fadeOut.duration = 300
                // The fade-out is attached before hiding the view so the 300 ms animation still
                // plays as it leaves.
                binding.clDate.animation = fadeOut
                binding.clDate.visibility = View.GONE
            }
        }

        binding.btNext.setOnBlockClick {
            // isNeedInviteCode may have been changed by isInvitationAvailable after the screen
            // opened, so the route is decided at tap time.
            if (isNeedInviteCode) {
                // Passes the artist ids of all selected units to the invite-code step, and writes
                // the request back to the host.
                findNavController().navigate(R.id.join_invite, bundleOf("artistIdList" to ArrayList(unitArtist.map { it.unitArtist.artistId })))
                parent.req = req
            } else {
                if (isAirBridge) {
                    // Airbridge mission path: the inviting user and the first selected unit are
                    // recorded on the request, and verification receives it along with the first
                    // unit.
                    req.inviteUserId = missionUserId
                    req.inviteUnitId = unitId
                    parent.req = req
                    findNavController().navigate(R.id.verification, bundleOf("isAirBridge" to true, "regitModel" to req, "unitArtist" to unitArtist.firstOrNull()))
                } else {
                    // Normal path: registration goes straight to the server with the login id, and
                    // the result returns through regitNext.
                    presenter.regit(loginData.id, req)
                }
            }
        }
    }

    private fun setButtonNextEnable(isEnable: Boolean) {
        binding.btNext.isEnabled = isEnable
    }

    /**
     * Maps 1 to "F", 2 to "M" and 3 to "E", highlighting the chosen card's text and stroke and
     * greying the other two. Any other position changes nothing but still re-checks the Next
     * button.
     */
    private fun setGander(position : Int) {
        when (position) {
            1 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext, R.color.newBlipBlack))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))

                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext, R.color.newBlipRad)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)

                parent.setReqGender("F")
            }
            2 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext, R.color.newBlipBlack))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))

                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext, R.color.newBlipRad)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)

                parent.setReqGender("M")
            }
            3 -> {
                binding.tvFemale.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))
                binding.tvMale.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont16))
                binding.tvEtc.setTextColor(ContextCompat.getColor(mContext, R.color.newBlipBlack))

                binding.cvFemale.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)
                binding.cvMale.strokeColor = ContextCompat.getColor(mContext, R.color.colorGray14)
                binding.cvEtc.strokeColor = ContextCompat.getColor(mContext, R.color.newBlipRad)
                parent.setReqGender("E")
            }
        }

        setButtonNextEnable(parent.getReqGender() != null && parent.getReqDay() != null)
    }


    override fun unitAddNext(data: MessageData) {
    }

    /**
     * Server answer to checkInvitation from checkMission. It updates the flag that btNext reads
     * and shows step four only when invitations apply; views are touched only when checkBinding()
     * passes, since the reply can arrive after the view is gone.
     */
    override fun isInvitationAvailable(data: InvitationMetadata) {
        isNeedInviteCode = data.isShow
        if (checkBinding()) {
            binding.pgLay.apply {
                pgCl1.isSelected = true
                pgCl2.isSelected = true
                pgCl3.isSelected = true
                pgCl4.isSelected = false
                pgCl4.visibility = if (isNeedInviteCode) View.VISIBLE else View.GONE
                pgCl5.visibility = View.GONE
            }
        }
    }

    override fun isVerifiedInvitationCode() {
    }

    // 회원 가입
    override fun regitNext(data: RegitData) {
        onHideLoading()

        // With a non-empty login id, the same user id is sent to Crashlytics, Firebase Analytics,
        // the Facebook logger and Airbridge so their events line up.
        val userId = loginData.id
        if (userId.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
            BaseApplication.firebaseAnalytics.setUserId(userId)
            AppEventsLogger.setUserID(userId)
            Airbridge.getCurrentUser().setId(userId)
        }
        val isFollowArtistCount = 0
        // -1 marks a login without authentication data.
        val providerId = if (loginData.authentication != null) loginData.authentication!!.providerId else -1
        val inviteCode = req.invitationCode ?: ""
        val artistItem = req.favoriteArtistUnit.first()
        val artistCode = artistItem.unitId
        val artistName = artistItem.nickname
        val followArtistCount = req.favoriteArtistUnit.size
        // 1 when the request carries a non-empty invitation code, else 0; for example an
        // invitationCode of null becomes "" and gives 0.
        val isReferrerImpression = if (inviteCode.isNotEmpty()) 1 else 0

        val referrer = Hawk.get("referrer", "")

        setFirebaseAnalyticsBySignup(
            providerId,
            artistCode,
            artistName,
            isFollowArtistCount,
            followArtistCount,
            isReferrerImpression,
            false,
            referrer,
            loginData.testerType
        )

        // The first favourite unit becomes the active unit; artistUnitsContextAndCommonNext later
        // overwrites unitId and unitData with the server's first unit.
        Hawk.put("unitId", artistItem.unitId)
        Hawk.put("unitData", artistItem)
        setFirebaseAnalyticsByLogin(providerId, artistItem.nickname)
        Hawk.put("isLogin", true)
        // The preview flag and stored common API key are removed so the app leaves preview mode
        // and builds a fresh key after sign-up.
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")
        // The session id is the SHA-256 of a random UUID, stored before the session request so
        // later calls can reuse it.
        val sessionId = UUID.randomUUID().toString().getSha256()
        Hawk.put("sessionId", sessionId)
        // 세션 생성
        presenter.appSessions(AppSessionsReq(sessionId, "android", loginData.id, Calendar.getInstance().getCalendarToUtcString()))
    }

    /**
     * Runs once the session exists and moves on to fetching revisions for the selected unit.
     */
    override fun appSessionsNext(data: MessageData) {
        presenter.revision(unitId)
    }

    override fun revisionNext(data: RevisionData) {
        // Builds the common call for this unit from the server revisions, tagged "regit", and then
        // requests context and common data together with the push token.
        val commonCall = data.revisions.getCommonCall(unitId, "regit", false)
        presenter.artistUnitsContextAndCommon(unitId, commonCall, PushTokenReq("android", pushKey))
    }

    /**
     * Writes the buffered response to Hawk. Per-unit data is keyed with fixedUnitId appended, so
     * for unit 7 the banners go under "bannerList7". loginData is written first from the local
     * login and then replaced by the server login only when its id is non-empty, so this order
     * must be kept.
     */
    private fun fixedData() {
        Hawk.put("loginData", loginData)
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        fixedArtistUnitsContextData?.run {
            Hawk.put("profile", this.profile)
            Hawk.put("memberList", this.members)
        }
        fixedArtistBannerDataList?.apply {
            Hawk.put("bannerList" + fixedUnitId, this)
        }
        fixedContentChannelList?.apply {
            Hawk.put("contentChannel" + fixedUnitId, this)
        }
        fixedMemberList?.apply {
            Hawk.put("memberListAll" + fixedUnitId, this)
        }
        fixedArtistQuickCommentDataList?.apply {
            Hawk.put("quickCommentList" + fixedUnitId, this)
        }
        fixedNotificationArrivalData?.apply {
            Hawk.put("isNotificationArrival" + fixedUnitId, result)
        }
        fixedBlockData?.apply {
            Hawk.put("blockData", this)
        }
        fixedNudgeData?.apply {
            Hawk.put("fixedNudgeData", this)
        }
        fixedPopupData?.apply {
            Hawk.put("fixedPopupData", this)
        }
        fixedLoginData?.apply {
            if (fixedLoginData?.id?.isNotEmpty() == true) {
                Hawk.put("loginData", this)
            }
        }
        fixedUnitList?.apply {
            Hawk.put("unitList", this)
        }

        // Records the time of this common call for the unit, with fixedCommonCall already set by
        // the caller.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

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
        // A null unit list is stored as an empty list, and the active unit is then taken as the
        // first entry of the list.
        val unitList = data.unitList ?: arrayListOf()
        Hawk.put("unitList", unitList)
        fixedUnitId = unitList[0].unitId
        fixedArtistUnitsData = unitList[0]
        fixedData()
        moveMainActivity()
    }

    private fun moveMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // Uses unitId from the local selection, not fixedUnitId from the server, to mark the
        // artist as added.
        Hawk.put("isArtistAdd${unitId}", true)
        intent.putExtra("isFirstRegit", true)
        intent.putExtra("deepLinkUri", deepLinkUri)
        startActivity(intent)
        // The temporary sign-up keys are cleared once MainActivity has been launched.
        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")

        // finishAffinity closes the join screens so back navigation from the main screen does not
        // return to sign-up.
        activity?.finishAffinity()
    }

    companion object {
        val VIEW_TYPE_GANDER = 101
        val VIEW_TYPE_DAY = 102

        /**
         * The keys isNeedInviteCode, isAirBridge, missionUserId and deepLinkUri are read back in
         * setUi under the same names, so a rename must be done in both places.
         */
        fun newInstance(
            selectArtist: ArrayList<ArtistUnitsData>,
            artistIdList: ArrayList<Int>,
            deepLinkUri: String?,
            req: RegitReq,
            isNeedInviteCode: Boolean,
            isAirBridge: Boolean = false,
            missionUserId: String = ""
        ): JoinOptionalFunnelFragment {

            val args = Bundle()
            args.putParcelableArrayList("unitArtist", selectArtist)
            args.putIntegerArrayList("artistIdList", artistIdList)
            args.putString("deepLinkUri", deepLinkUri)
            args.putParcelable("req", req)
            args.putBoolean("isNeedInviteCode", isNeedInviteCode)
            args.putBoolean("isAirBridge", isAirBridge)
            args.putString("missionUserId", missionUserId)
            val fragment = JoinOptionalFunnelFragment()
            fragment.arguments = args

            return fragment
        }
    }


    override fun nicknameNext(data: NicknameData) {
    }

    override fun readyNicknameNext(data: NicknameData) {
    }

    override fun loading(isShow: Boolean) {
    }

    override fun crash() {
    }

    override fun error(data: ErrorData, type: ErrorType) {
    }

    override fun start() {
    }

    override fun delay() {
    }
}
