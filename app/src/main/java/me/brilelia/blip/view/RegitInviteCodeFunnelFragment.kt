/*
 * Runs the last step of the sign-up funnel: it takes an optional invite code, checks its format,
 * registers the user, then loads and stores the selected unit's data before opening MainActivity.
 * Each View callback starts the next presenter request, so a successful run goes regitNext →
 * appSessionsNext → revisionNext → artistUnitsContextAndCommonNext → fixedData → moveMainActivity.
 * The fields req, loginData, unitId and pushKey are filled once in setData and then read along
 * that chain. The fixed* fields hold the combined context response until fixedData copies the
 * non-null parts into Hawk.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.UUID
import java.util.regex.Pattern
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
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.sendFlatFirebaseEvent
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_InvalidInviteCode
import me.brilelia.blip.util.setFirebaseAnalyticsBySignup
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2

class RegitInviteCodeFunnelFragment : BaseFragmentV2<FragmentRegitInviteCodeFunnelBinding>(FragmentRegitInviteCodeFunnelBinding::inflate), RegitInfoContract.View, CenterInviteErrorDialogFragment.InviteErrorClickListener
{
    companion object
    {
        // The Bundle keys written here must match the keys setData reads back, because setData
        // forces each one except deepLinkUri with !!.
        fun newInstance(firstUnitArtist: ArrayList<ArtistUnitsData>, artistIdList: ArrayList<Int>, deepLinkUri: String?, req : RegitReq) = RegitInviteCodeFunnelFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("unitArtist", firstUnitArtist)
                        putIntegerArrayList("artistIdList", artistIdList)
                        putString("deepLinkUri", deepLinkUri)
                        putParcelable("req", req)
                    }
                }
    }

    // Holds the registration request passed in by the previous step; only invitationCode is
    // changed here, on each submit or on the "just join" choice.
    private lateinit var req : RegitReq
    private lateinit var loginData : LoginData

    private lateinit var unitArtist : ArrayList<ArtistUnitsData>
    private lateinit var artistIdList : ArrayList<Int>
    private var deepLinkUri : String? = null

    private lateinit var presenter : RegitInfoPresenter

    // Starts at -1, and setData replaces it with the first unit's id, or 0 when the list is empty;
    // the revision, context and isArtistAdd key all use it.
    private var unitId = -1
    // Stays empty until the FCM token task succeeds, and revisionNext sends whatever value it
    // holds then, so a token that arrives late is not included in the PushTokenReq.
    private var pushKey = ""

    //다음 완료 후 고정 데이터
    private lateinit var fixedCommonCall : CommonCall
    // These fields stay null until artistUnitsContextAndCommonNext fills them, and fixedData skips
    // any that are still null.
    private var fixedArtistUnitsContextData : ArtistUnitsContextData? = null
    private var fixedArtistBannerDataList : ArrayList<ArtistBannerData>? = null
    private var fixedContentChannelList : ArrayList<ContentChannel>? = null
    private var fixedMemberList : ArrayList<Member>? = null
    private var fixedArtistQuickCommentDataList : ArrayList<ArtistQuickCommentData>? = null
    private var fixedNotificationArrivalData : NotificationArrivalData? = null
    private var fixedBlockData : BlockData? = null
    private var fixedNudgeData : NudgeWriteData? = null
    private var fixedLoginData : LoginData? = null
    private var fixedUnitList : ArrayList<ArtistUnitsData>? = null
    private var fixedPopupData : PopupData? = null
    private var fixedUnitId = 0
    private var fixedArtistUnitsData : ArtistUnitsData? = null

    // These three keys are deleted whenever the view is destroyed, whether registration succeeded
    // or not.
    override fun onDestroyView() {
        super.onDestroyView()

        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setData()
        setUi()

        hideKeyboard(requireActivity()) //다음 페이지 진입시 키보드 강제 숨김처리

        // The presenter is created after setUi, but the click handler only reads it when the
        // button is pressed.
        presenter = RegitInfoPresenter(mContext)
        presenter.view = this

        sendFlatFirebaseEvent("PAGE_Invitation")

    }

    private fun setData()
    {
        // On API 33 and above the typed getter is used, and below that an untyped read with a safe
        // cast; a missing bundle or key makes !! throw.
        req = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("req", RegitReq::class.java)
            else it.getParcelable<Parcelable>("req") as? RegitReq
        }!!
        unitArtist = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList("unitArtist", ArtistUnitsData::class.java)
            else it.getParcelableArrayList<ArtistUnitsData>("unitArtist")
        }!!
        artistIdList = arguments?.getIntegerArrayList("artistIdList")!!
        deepLinkUri = arguments?.getString("deepLinkUri")
        // An empty unit list gives 0 here, but regitNext and artistUnitsContextAndCommonNext still
        // call first() and [0], which throw on an empty list.
        unitId = unitArtist.firstOrNull()?.unitId ?: 0
        loginData = Hawk.get<LoginData>("socialLoginData")
        // The token is fetched asynchronously, so pushKey and the PUSH_KEY entry are only set once
        // the task finishes; on failure the task's exception is logged and pushKey stays empty.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful)
                        Dlog.e("1 fcm getInstanceId failed: " + task.exception) else {
                                pushKey = task.result.toString()
                                Hawk.put("PUSH_KEY", pushKey) // 푸시키 숌 넣어 둠
                                Dlog.e("pushKey: " + pushKey)
                            }
                })
    }

    private fun setUi()
    {
        // 프로그레스바 세팅
        binding.pgLay.pgCl1.isSelected = true
        binding.pgLay.pgCl2.isSelected = true
        binding.pgLay.pgCl3.isSelected = true
        binding.pgLay.pgCl4.isSelected = true
        binding.pgLay.pgCl5.isSelected = true

        binding.pgLay.pgCl5.visibility = View.VISIBLE

        binding.btNext.setOnBlockClick {
            val inviteCode = getRemoveCharacter(binding.etInviteCode.text.toString())
            // Pattern.matches must match the whole string, and the * also lets an empty string
            // pass.
            val isAlphanumeric = Pattern.matches("^[0-9a-zA-Z]*$", inviteCode)
            // An empty code skips the check so the user can register without one; "abc12" fails
            // because it is too short, "abcd123!" fails because of the "!", and "abcd1234" goes
            // through to registration.
            if( inviteCode.isNotEmpty() && (inviteCode.length < 8 || !isAlphanumeric)){
                onNewToastCustom(getString(R.string.str_invite_regit_info_code_error))
                setFirebaseAnalyticsByPOPUP_InvalidInviteCode()
            } else {
                // An empty input is stored as "" and not as null, and regitNext treats both as no
                // code.
                req.invitationCode = inviteCode
                onShowLoading(mContext)
                presenter.regit(loginData.id, req)
            }
        }

        // The card border turns dark while the field has focus and goes back to the off color when
        // focus leaves.
        binding.etInviteCode.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                this.binding.cvName.strokeColor = mContext.getColor(R.color.newBlipBlack)
            } else {
                this.binding.cvName.strokeColor = mContext.getColor(R.color.colorGrillDotOff)
            }
        }
    }

    override fun regitNext(data: RegitData)
    {
        onHideLoading()
        // Firebase Crashlytics 이용 유저 설정
        if(loginData.id.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(loginData.id)
            // GA 유저 설정
            BaseApplication.firebaseAnalytics.setUserId(loginData.id)
            // FB 유저 설정
            AppEventsLogger.setUserID(loginData.id)
            Airbridge.getCurrentUser().id = loginData.id
        }

        val invitationCode = req.invitationCode ?: ""
        // The invitation argument is 1 when a code was sent and 0 when none was, for example after
        // the "just join" path set it to null.
        setFirebaseAnalyticsBySignup(loginData.authentication?.providerId ?: -1, unitArtist.first().unitId, unitArtist.first().unitArtist.name, 0, artistIdList.size, if (invitationCode.isNotEmpty()) 1 else 0, false, Hawk.get("referrer", ""), loginData.testerType)

        // fixedData writes unitId and unitData again later with the same first unit.
        Hawk.put("unitId", unitArtist.first().unitId)
        Hawk.put("unitData", unitArtist.first())

        setFirebaseAnalyticsByLogin(loginData.authentication?.providerId ?: -1, unitArtist.first().unitArtist.name)

        Hawk.put("isLogin", true)
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")

        // 세션 세팅
        val session = UUID.randomUUID().toString()
        // The random UUID is hashed with SHA-256, and that hash is both stored as sessionId and
        // sent to the server.
        val sSession = getSha256(session)
        Hawk.put("sessionId", sSession)
        presenter.appSessions(AppSessionsReq(sSession, "android", loginData.id, Calendar.getInstance().getCalendarToUtcString()))
    }

    override fun appSessionsNext(data: MessageData)
    {
        presenter.revision(unitId)
    }

    override fun revisionNext(data: RevisionData)
    {
        // The CommonCall built from the revisions is passed along and finally stored per unit by
        // setCommonCallTime in fixedData.
        val commonCall = getCommonCall(data.revisions, unitId, "regit")

        presenter.artistUnitsContextAndCommon(unitId, commonCall, PushTokenReq("android", pushKey))
    }

    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall)
    {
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

        // 최신인 Unit 정보 세팅
        Hawk.put("unitList", unitArtist)

        // 고정 유닛 매칭
        fixedUnitId = unitArtist[0].unitId
        fixedArtistUnitsData = unitArtist[0]

        // fixedData 저장
        fixedData()

        moveMainActivity()
    }

    // The local loginData is written first, and the server's loginData replaces it only if its id
    // is not empty; list keys get the unit id added, so unit 12 writes "bannerList12" and
    // "memberListAll12".
    private fun fixedData()
    {
        Hawk.put("loginData", loginData)
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        fixedArtistUnitsContextData?.let {
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }
        fixedArtistBannerDataList?.let { Hawk.put("bannerList" + fixedUnitId, it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel" + fixedUnitId, it) }
        fixedMemberList?.let { Hawk.put("memberListAll" + fixedUnitId, it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList" + fixedUnitId, it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival" + fixedUnitId, it.result) }
        fixedBlockData?.let { Hawk.put("blockData", it) } //차단정보
        fixedNudgeData?.let { Hawk.put("fixedNudgeData", it) }
        fixedPopupData?.let { Hawk.put("fixedPopupData", it) }
        fixedLoginData?.let { if(it.id.isNotEmpty()) { Hawk.put("loginData", it) } }
        fixedUnitList?.let { Hawk.put("unitList", it)}

        // fixedCommonCall is lateinit, so this step depends on artistUnitsContextAndCommonNext
        // having set it before calling fixedData.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
    }

    private fun moveMainActivity()
    {
        val intent = Intent(context, MainActivity::class.java)
        // The flag key has the unit id appended, so unit 12 sets "isArtistAdd12".
        Hawk.put("isArtistAdd"+unitId, true)
        intent.putExtra("isFirstRegit", true)
        intent.putExtra("deepLinkUri", deepLinkUri)
        startActivity(intent)
        // finishAffinity closes this task's activities under the new one, so Back cannot go back
        // into the sign-up funnel.
        activity?.let { it.finishAffinity() }
    }

    // The contract callbacks below have empty bodies, so this screen does nothing when they are
    // called.
    override fun isInvitationAvailable(data: InvitationMetadata) {}

    override fun isVerifiedInvitationCode() {}

    override fun readyNicknameNext(data: NicknameData) {}

    override fun nicknameNext(data: NicknameData) {}

    override fun unitAddNext(data: MessageData) {}

    // Every error type shows the same invite code toast and hides the loader, so the user can edit
    // the code and press Next again.
    override fun error(data: ErrorData, type: ErrorType)
    {
        onHideLoading()
        onNewToastCustom(getString(R.string.str_invite_regit_info_code_error))
    }

    override fun loading(isShow: Boolean){}

    override fun delay() {}

    override fun start() {}

    override fun crash() {}

    // Agreeing to retry waits 300 ms, then focuses the code field and opens the keyboard.
    // Declining clears the code and sends regit again without it. Either way the analytics event
    // is logged with "retry" or "justJoin".
    override fun inviteErrorClick(isAgree: Boolean) {
        if(isAgree){
            Handler(Looper.getMainLooper()).postDelayed({
                // If the view is already gone, any exception from requestFocus is caught and
                // ignored.
                try {
                    binding.etInviteCode.requestFocus()
                }catch (e : Exception) { }
                // The keyboard is only shown while the fragment is still attached to an activity.
                if (context != null) {
                    activity?.let { showKeyboard(it, binding.etInviteCode) }
                }
            }, 300)
        } else {
            req.invitationCode = null
            loading(true)
            presenter.regit(loginData.id, req)
        }
        setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode(if(isAgree) "retry" else "justJoin")
    }
}
