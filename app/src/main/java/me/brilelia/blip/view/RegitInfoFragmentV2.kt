/*
 * Gathers the last sign-up inputs, checks the nickname on the device, and then drives a chain of
 * presenter calls. Each call's result comes back through a RegitInfoContract.View callback, and
 * that callback starts the next step. Signed-in users go readyNickname, unitAdd, the optional ad,
 * then revision. New users go readyNickname, regit, appSessions, then revision. Both paths end in
 * artistUnitsContextAndCommonNext, which caches the unit in Hawk and opens MainActivity. The
 * shared state is req: setData builds it, onRegit fills it, and readyNicknameNext sends it. This
 * is why setData must run before any presenter call.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.UUID

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRegitInfoV2Binding
import me.brilelia.blip.model.Agreements
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.presenter.RegitInfoPresenter
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Last artist registration step: nickname for the unit, optional gender, birth year and invitation
 * code, and the terms agreement. A signed-in user adds the unit (POST favoriteArtistUnits, with the
 * post-follow ad); a user still signing up registers (POST users/{id}/registration). Both then
 * load the unit bundle and open MainActivity.
 */
class RegitInfoFragmentV2 : BaseFragmentV2<FragmentRegitInfoV2Binding>(FragmentRegitInfoV2Binding::inflate),
    RegitInfoContract.View {

    companion object {
        /**
         * The birth-year wheel covers this year minus 100 up to this year. For example, a current
         * year Y gives Y-100 to Y.
         */
        private const val YEAR_COUNT = 100

        /**
         * These keys must match the ones setData reads back. missionUserId may be null.
         */
        fun newInstance(
            unitArtist: ArtistUnitsData,
            artistIdList: ArrayList<Int>,
            type: String,
            memberSize: Int,
            deepLinkUri: String?,
            missionUserId: String? = null,
        ) = RegitInfoFragmentV2().apply {
            arguments = Bundle().apply {
                putParcelable("unitArtist", unitArtist)
                putIntegerArrayList("artistIdList", artistIdList)
                putString("type", type)
                putInt("memberSize", memberSize)
                putString("deepLinkUri", deepLinkUri)
                putString("missionUserId", missionUserId)
            }
        }
    }

    /**
     * This is assigned only in onViewCreated, after setData and setUi. onDestroyView checks it
     * before use.
     */
    private lateinit var presenter: RegitInfoPresenter
    private lateinit var unitArtist: ArtistUnitsData
    private var artistIdList = ArrayList<Int>()
    private var type = ""
    private var deepLinkUri: String? = null
    private var missionUserId: String? = null
    private var unitId = 0
    private var isLogin = false
    private var isAgree = false
    private var gender: String? = null
    private var birthYear: Int? = null
    /**
     * Starts from the stored key. It is replaced only if the Firebase token request succeeds.
     * revisionNext sends whatever value it holds at that moment.
     */
    private var pushKey = ""
    /**
     * Built once in setData with both agreements set to true and one unit with an empty nickname.
     * onRegit then fills in the user's fields.
     */
    private lateinit var req: RegitReq

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(requireActivity())
        setData()
        setUi()
        presenter = RegitInfoPresenter(mContext)
        presenter.view = this
        // The answer arrives in isInvitationAvailable. That callback is the only place that can
        // reveal clInvite, which setUi hides.
        presenter.checkInvitation(unitId, listOf())
    }

    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    private fun setData() {
        val args = requireArguments()
        // The !! throws when the unitArtist argument is missing, so this fragment must come from
        // newInstance.
        unitArtist = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("unitArtist", ArtistUnitsData::class.java)
            else args.getParcelable("unitArtist"))!!
        artistIdList = args.getIntegerArrayList("artistIdList") ?: arrayListOf()
        type = args.getString("type") ?: ""
        deepLinkUri = args.getString("deepLinkUri")
        missionUserId = args.getString("missionUserId")
        unitId = unitArtist.unitId
        isLogin = Hawk.get("isLogin", false)
        req = RegitReq(Agreements(true, true), arrayListOf(FavoriteArtistUnit(unitId, artistIdList, "")))
        pushKey = Hawk.get("PUSH_KEY", "")
        // The token arrives asynchronously. On failure pushKey keeps the stored value, which may
        // be "".
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                pushKey = task.result.toString()
                Hawk.put("PUSH_KEY", pushKey)
            }
        }
    }

    private fun setUi() {
        // Gender, birth year, invitation and terms are asked only while signing up.
        val signUp = if (isLogin) View.GONE else View.VISIBLE
        binding.clInfo.visibility = signUp
        binding.clService.visibility = signUp
        binding.clInvite.visibility = View.GONE
        binding.pgLay.root.visibility = View.GONE

        val thisYear = Calendar.getInstance()[Calendar.YEAR]
        binding.npMain.minValue = thisYear - YEAR_COUNT
        binding.npMain.maxValue = thisYear
        // The wheel shows 20 years back, but birthYear stays null until the user moves it. An
        // untouched picker therefore sends no birth year.
        binding.npMain.value = thisYear - 20
        binding.npMain.wrapSelectorWheel = false
        binding.npMain.setOnValueChangedListener { _, _, year ->
            birthYear = year
            binding.tvDate.text = year.toString()
        }
        binding.vDate.setOnClickListener {
            // The wheel's current visibility decides the new state for both views, so they always
            // toggle together.
            binding.vDatePicker.visibility = if (binding.npMain.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.npMain.visibility = binding.vDatePicker.visibility
        }
        binding.vMale.setOnClickListener { setGender("male") }
        binding.vFemale.setOnClickListener { setGender("female") }
        binding.vEtc.setOnClickListener { setGender("etc") }
        binding.ivAgree.setOnClickListener {
            isAgree = !isAgree
            binding.ivAgree.isSelected = isAgree
        }
        binding.tvAgree.setOnClickListener { openTerms("terms") }
        binding.tvPolicy.setOnClickListener { openTerms("policy") }
        binding.clParent.setOnClickListener { hideKeyboard(requireActivity()) }
        binding.tvRegit.setOnBlockShortClick { onRegit() }
    }

    private fun setGender(value: String) {
        // Tapping the selected gender again clears it to null. Tapping another gender switches to
        // it.
        gender = if (gender == value) null else value
        binding.ivMale.isSelected = gender == "male"
        binding.ivFemale.isSelected = gender == "female"
        binding.ivEtc.isSelected = gender == "etc"
    }

    private fun openTerms(type: String) {
        startActivity(Intent(mContext, AgreeActivity::class.java).apply { putExtra("type", type) })
    }

    /**
     * Checks the nickname locally, then asks the server whether it is free (readyNicknameNext).
     */
    private fun onRegit() {
        val name = binding.etName.text.toString().trim()
        binding.tvNameError.visibility = View.GONE
        // Checks run in this order on the trimmed name. Length under 2 only hides the error line.
        // A half-width or full-width (U+3000) space, a backslash or a dollar sign each shows its
        // own message. More than 20 characters shows the length message. The terms check applies
        // only while signing up. For example, " a " trims to "a" (length 1), so no request is sent
        // and no message appears.
        when {
            name.length < 2 -> return showNameError(null)
            name.contains(" ") || name.contains("\u3000") -> return showNameError(getString(R.string.str_regit_info_space_error))
            name.contains("\\") || name.contains("$") -> return showNameError(getString(R.string.str_regit_info_character_error))
            name.length > 20 -> return showNameError(getString(R.string.str_regit_info_name_max_count_error))
            !isLogin && !isAgree -> return onToastCustom(getString(R.string.str_login_agree_title))
        }
        // Every unit in req gets the same nickname. readyNicknameNext reads it back from the first
        // unit.
        req.favoriteArtistUnit.forEach { it.nickname = name }
        req.gender = gender
        req.birthYear = birthYear
        val inviteCode = binding.etInvite.text.toString().trim()
        // A blank code is sent as null rather than "".
        req.invitationCode = inviteCode.ifEmpty { null }
        // The inviter fields are set only for a non-empty missionUserId, and they point at this
        // unit.
        missionUserId?.takeIf { it.isNotEmpty() }?.let {
            req.inviteUserId = it
            req.inviteUnitId = unitId
        }
        presenter.readyNickname(unitId, name, listOf())
    }

    private fun showNameError(message: String?) {
        binding.tvNameError.visibility = if (message == null) View.GONE else View.VISIBLE
        binding.tvNameError.text = message ?: ""
    }

    override fun readyNicknameNext(data: NicknameData) {
        if (!data.isValid) {
            // An invalid result with a null message shows the error line with empty text.
            showNameError(data.message ?: "")
            return
        }
        val nickname = req.favoriteArtistUnit.first().nickname
        if (isLogin) {
            presenter.unitAdd(FavoriteArtistUnit(unitId, artistIdList, nickname))
        } else {
            // Social login data wins over loginData. If neither exists, the method returns without
            // showing loading or sending anything.
            val loginData = Hawk.get<LoginData?>("socialLoginData") ?: Hawk.get<LoginData?>("loginData") ?: return
            loading(true)
            presenter.regit(loginData.id, req)
        }
    }

    override fun unitAddNext(data: MessageData) {
        loading(false)
        // The interstitial after a follow is skipped for subscribers; RegitActivity calls
        // admobAfterProcess once the ad is closed or failed to load.
        val activity = activity as? RegitActivity
        // The ad is shown only inside RegitActivity and only for non-subscribers. Any other host
        // skips straight to admobAfterProcess.
        if (activity != null && !hawkIsSubscribed()) activity.showFollowAfterFullAd() else admobAfterProcess()
    }

    /**
     * Continues after the post-follow ad: revision, then the unit bundle, then MainActivity.
     */
    fun admobAfterProcess() {
        // Loading stays visible until artistUnitsContextAndCommonNext, crash, delay or error hides
        // it.
        loading(true)
        presenter.revision(unitId)
    }

    override fun regitNext(data: RegitData) {
        val loginData = Hawk.get<LoginData?>("socialLoginData") ?: Hawk.get<LoginData?>("loginData")
        // The social login is promoted to the regular loginData key. After that the user counts as
        // logged in and leaves preview.
        loginData?.let { Hawk.put("loginData", it) }
        Hawk.put("isLogin", true)
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")
        // A new session id is the SHA-256 of a random UUID. It is stored before appSessions so
        // later calls can read it. A missing login sends "" as the user id.
        val session = getSha256(UUID.randomUUID().toString())
        Hawk.put("sessionId", session)
        presenter.appSessions(AppSessionsReq(session, "android", loginData?.id ?: "", getCalendarToUtcString(Calendar.getInstance())))
    }

    override fun appSessionsNext(data: MessageData) {
        presenter.revision(unitId)
    }

    override fun revisionNext(data: RevisionData) {
        // The common call is built from the server revisions for this unit with the "regit"
        // source. It goes out together with the push token.
        presenter.artistUnitsContextAndCommon(unitId, getCommonCall(data.revisions, unitId, "regit"), PushTokenReq("android", pushKey))
    }

    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        // Per-unit keys add the id as a suffix. For example, unitId 7 stores "bannerList7".
        // Sections missing from the response leave earlier cached values untouched.
        Hawk.put("unitId", unitId)
        Hawk.put("unitData", unitArtist)
        data.artistUnitsContextData?.let {
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }
        data.artistBannerDataList?.let { Hawk.put("bannerList$unitId", it) }
        data.contentChannelList?.let { Hawk.put("contentChannel$unitId", it) }
        data.memberList?.let { Hawk.put("memberListAll$unitId", it) }
        data.artistQuickCommentDataList?.let { Hawk.put("quickCommentList$unitId", it) }
        data.notificationArrivalData?.let { Hawk.put("isNotificationArrival$unitId", it.result) }
        data.blockData?.let { Hawk.put("blockData", it) }
        data.nudgeWriteData?.let { Hawk.put("fixedNudgeData", it) }
        data.popupData?.let { Hawk.put("fixedPopupData", it) }
        // A returned login with an empty id does not overwrite the stored one.
        data.loginData?.let { if (it.id.isNotEmpty()) Hawk.put("loginData", it) }
        // Without a unit list from the server, the cache holds only this unit.
        Hawk.put("unitList", data.unitList ?: arrayListOf(unitArtist))
        setCommonCallTime(commonCall, unitId)
        loading(false)

        Hawk.put("isArtistAdd$unitId", true)
        startActivity(Intent(mContext, MainActivity::class.java).apply {
            // CLEAR_TASK together with finishAffinity leaves MainActivity alone in the task, so
            // Back cannot return to registration.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("isFirstRegit", true)
            putExtra("deepLinkUri", deepLinkUri)
        })
        activity?.finishAffinity()
    }

    override fun isInvitationAvailable(data: InvitationMetadata) {
        // The callback can arrive after the view is gone, so the binding is checked first. The
        // invite field is offered only during sign-up.
        if (checkBinding()) binding.clInvite.visibility = if (data.isShow && !isLogin) View.VISIBLE else View.GONE
    }

    override fun nicknameNext(data: NicknameData) {}
    override fun isVerifiedInvitationCode() {}
    override fun start() {}
    override fun crash() = loading(false)
    override fun delay() = loading(false)

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(mContext) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // Invitation errors appear inline under the code field. Any other error, or an invitation
        // error after the view is gone, becomes a toast.
        if (checkBinding() && type.type == "invitation") {
            binding.tvInviteError.visibility = View.VISIBLE
            binding.tvInviteError.text = data.message
        } else onToastCustom(data.message)
    }
}
