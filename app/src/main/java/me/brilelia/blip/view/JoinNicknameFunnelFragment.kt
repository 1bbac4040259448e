/*
 * Runs the nickname step of sign-up inside JoinActivity, reading and writing the activity's shared
 * request and artist list. A click on Next cleans the typed name, copies it onto every favourite
 * artist unit in the request and asks the presenter to pre-check it; a valid answer asks for the
 * real check, whose LiveData result navigates to the optional step. When sign-up completes, the
 * callbacks run as a chain: regitNext posts an app session, appSessionsNext requests revisions,
 * revisionNext requests unit context and common data, and the last callback stores everything in
 * Hawk and opens MainActivity. In the mission flow, which newInstance marks with isAirBridge, the
 * field is prefilled with a random nickname from a bundled JSON asset.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.navigation.fragment.findNavController

import co.ab180.airbridge.Airbridge

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.UUID

import kotlin.random.Random

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRegitNicknameFunnelBinding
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
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RandomNickNameModel
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.presenter.RegitInfoPresenter
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getGraphemeCount
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.sendFlatFirebaseEvent
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFirebaseAnalyticsByLogin
import me.brilelia.blip.util.setFirebaseAnalyticsBySignup
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2

class JoinNicknameFunnelFragment : BaseFragmentV2<FragmentRegitNicknameFunnelBinding>(
    FragmentRegitNicknameFunnelBinding::inflate
),
    RegitInfoContract.View {

    companion object {
        /**
         * The keys written here are the ones read back through arguments, such as isAirBridge and
         * missionUserId in checkMission; unitArtist and artistIdList are stored under their own
         * keys.
         */
        fun newInstance(
            selectArtist: ArrayList<ArtistUnitsData>,
            artistIdList: ArrayList<Int>,
            deepLinkUri: String?,
            missionUserId: String = "",
            isAirBridge: Boolean = false
        ): JoinNicknameFunnelFragment {
            return JoinNicknameFunnelFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("unitArtist", selectArtist)
                    putIntegerArrayList("artistIdList", artistIdList)
                    putString("deepLinkUri", deepLinkUri)
                    putBoolean("isAirBridge", isAirBridge)
                    putString("missionUserId", missionUserId)
                }
            }
        }
    }

    private lateinit var presenter: RegitInfoPresenter
    private lateinit var loginData: LoginData
    /**
     * Lazy, so the host activity is read on first use and not at construction. Because it is the
     * activity's own request object, nickname edits made here are seen by the activity and by
     * later steps.
     */
    private val req: RegitReq by lazy {
        (requireActivity() as JoinActivity).req
    }
    private var deepLinkUri: String? = null
    private lateinit var fixedCommonCall: CommonCall
    private lateinit var fixedArtistUnitsData: ArtistUnitsData
    /**
     * The fixed* fields hold the last common-data response until fixedData copies them into Hawk;
     * fixedCommonCall and fixedArtistUnitsData are lateinit and must be assigned before fixedData
     * runs.
     */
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
    private var fixedUnitId: Int = 0
    /**
     * Filled from the isAirBridge argument in checkMission; it picks the progress layout, the
     * title and whether a random nickname is generated.
     */
    private var isMission: Boolean = false
    private var isNeedInviteCode: Boolean = false
    private var isNickname: Boolean = false
    /**
     * Empty until the FCM token task started in setData succeeds, so revisionNext sends an empty
     * key if it runs first.
     */
    private var pushKey: String = ""
    private var missionUserId: String = ""

    private val unitArtist: ArrayList<ArtistUnitsData> by lazy { (requireActivity() as JoinActivity).artistUnitList }
    private var unitFavoArtist: ArrayList<FavoriteArtistUnit> = arrayListOf()
    /**
     * -1 only until setData runs; after that it is the first selected unit's id, or 0 when the
     * list is empty.
     */
    private var unitId: Int = -1
    /**
     * Unit ids of every selected unit except the first one. For units 3, 7 and 9 this gives [7,
     * 9]; with one unit, or none, it is empty.
     */
    private val extras: List<Int> by lazy { if (unitArtist.size > 1) { unitArtist.map { it.unitId }.toMutableList().let { it.removeAt(0); it }} else emptyList() }

    /**
     * On API 33 and above the typed getParcelable is used. Older versions use the deprecated
     * untyped call with a safe cast, so a value of another type yields null.
     */
    private val firstSelectArtist: ArtistUnitsData? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("firstSelectArtist",
                    ArtistUnitsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelable("firstSelectArtist") as? ArtistUnitsData?)
            }
        }
    }

    /**
     * The last field text of at most 20 graphemes. checkNicknameValidation puts it back when a
     * longer name is submitted.
     */
    private var oldTextString: String = ""

    /**
     * Kept as a field, so a recreated view shows the last name sent for checking. It also decides
     * whether Next starts enabled.
     */
    private var readyNickname: String = ""

    /**
     * Order matters here: presenter must exist before setObserve subscribes to it, and
     * checkMission runs after setUi so that a generated nickname goes through the already-attached
     * TextWatcher, which enables Next.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard(requireActivity())

        setData()
        setUi()
        presenter = RegitInfoPresenter(mContext)
        presenter.view = this
        setObserve()
        checkMission()
        sendFlatFirebaseEvent("PAGE_Nickname")

    }

    /**
     * Mission mode highlights only the first progress step; normal mode highlights the first two.
     * Steps four and five are hidden in both modes until isInvitationAvailable decides on step
     * four.
     */
    private fun checkMission() {
        isMission = arguments?.getBoolean("isAirBridge", false) ?: false
        if (isMission) {
            getRandomNickName()
            missionUserId = arguments?.getString("missionUserId") ?: ""
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = false
            binding.pgLay.pgCl3.isSelected = false
            binding.pgLay.pgCl4.visibility = View.GONE
            binding.pgLay.pgCl5.visibility = View.GONE
        } else {
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = true
            binding.pgLay.pgCl3.isSelected = false
            binding.pgLay.pgCl4.visibility = View.GONE
            binding.pgLay.pgCl5.visibility = View.GONE
        }
        binding.tvTitle.text = getString(if(isMission) R.string.signup_nickname_title else R.string.str_regit_nickname_funnel_title)
    }

    private fun setObserve() {
        // Observed with the view lifecycle so no update reaches a destroyed view; null values are
        // ignored.
        presenter.nicknameLiveData.observe(viewLifecycleOwner) {
            nicknameNext(it ?: return@observe)
        }

    }

    // JSON 파일 읽기
    private fun getRandomNickName() {
        // If the device language is not ko, en or ja, the name stays empty and the field is left
        // unchanged.
        val inputStream = requireActivity().assets.open("random_nickname_data.json")
        val reader = inputStream.bufferedReader()
        val json = reader.use { it.readText() }

        val randomNickNameModel = Gson().fromJson(json, RandomNickNameModel::class.java)
        var nickname = ""
        val lang = getLanguage()
        when (lang) {
            "ko" -> nickname = makeNickName(randomNickNameModel.ko.adjectives, randomNickNameModel.ko.nouns)
            "en" -> nickname = makeNickName(randomNickNameModel.en.adjectives, randomNickNameModel.en.nouns)
            "ja" -> nickname = makeNickName(randomNickNameModel.ja.adjectives, randomNickNameModel.ja.nouns)
        }
        if (nickname.isNotEmpty()) {
            binding.etName.setText(nickname)
        }
    }

    /**
     * Assumes both lists are non-empty; the adjective is drawn once and only the noun is redrawn.
     */
    private fun makeNickName(adjectives: List<String>, nouns: List<String>): String {
        var nickname = ""

        nickname += adjectives[Random.nextInt(adjectives.size)]

        var noun: String
        // Redraws the noun until adjective and noun together are at most 16 chars. With the four
        // digits, the name is then at most 20 UTF-16 chars.
        do {
            noun = nouns[Random.nextInt(nouns.size)]
        } while (nickname.length + noun.length > 16)

        nickname += noun

        // Appends four random single digits as characters, for example "HappyCat" becomes
        // "HappyCat0715".
        repeat(4) {
            nickname += Random.nextInt(9)
        }
        return nickname
    }

    /**
     * Writes the selected units to Hawk under GET_REGIT_ARTIST_UNIT_DATA; moveMainActivity deletes
     * that key at the end of sign-up.
     */
    private fun setData() {
        unitId = unitArtist.firstOrNull()?.unitId ?: 0

        // Reads the social login result saved under socialLoginData. regitNext later reads its id,
        // provider and tester type.
        loginData = (Hawk.get("socialLoginData"))
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
                return@addOnCompleteListener
            }
            // Also saved to Hawk under PUSH_KEY, so the token is still at hand after this fragment
            // is gone.
            pushKey = task.result.toString()
            Hawk.put("PUSH_KEY", pushKey)
            Dlog.e("pushKey: $pushKey")
        }

        unitFavoArtist = this.req.favoriteArtistUnit
        if (unitArtist.isNotEmpty()) {
            Hawk.put("GET_REGIT_ARTIST_UNIT_DATA", unitArtist)
        }
    }

    private fun setUi() {
        binding.etName.setText(readyNickname)
        binding.btNext.isEnabled = readyNickname.isNotEmpty()

        binding.btNext.setOnClickListener {
            checkNicknameValidation(binding.etName.text.toString())
            binding.etName.requestFocus()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts UTF-16 chars and not graphemes. A single Korean syllable (length 1) keeps
                // Next disabled, but one emoji (length 2) enables it and is then dropped by the
                // grapheme check in onRegitState.
                binding.btNext.isEnabled = s.length > 1
            }

            override fun afterTextChanged(s: Editable) {
                setFirebaseLog("afterTextChanged: $s")
                // setText in checkNicknameValidation also fires this callback, so restoring
                // oldTextString leaves it unchanged.
                if (s.toString().getGraphemeCount() < 21) {
                    oldTextString = s.toString()
                }

            }
        })

        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cvName.setStrokeColor(mContext.getColor(R.color.newBlipBlack))
            } else {
                binding.cvName.setStrokeColor(mContext.getColor(R.color.colorGrillDotOff))
            }
        }
    }

    private fun setNameSelection(position: Int) {
        // setSelection throws when the index is outside the text; such errors are logged and the
        // cursor is left where it was.
        try {
            binding.etName.setSelection(position)
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    /**
     * Reads the nickname back from the activity's request artists and does not use the field. An
     * invalid result only shows the server message; a valid one asks the presenter for the full
     * nickname check with the same unitId and extras.
     */
    override fun readyNicknameNext(data: NicknameData) {
        try {
            val nickname = (requireActivity() as JoinActivity).getReqArtist().firstOrNull()?.nickname ?: ""
            val totalLength = nickname.getGraphemeCount()
            if (nickname.isNotEmpty() && totalLength > 1) {
                isNickname = data.isValid
                if (!data.isValid) data.message?.let { onNewToastCustom(it) }
                else presenter.nickname(unitId, nickname, extras)
            }
        } catch (e: Exception) {
        }

    }


    /**
     * Writes the lazily fetched request back to the activity before moving to the join_optional
     * destination.
     */
    override fun nicknameNext(data: NicknameData) {
        (requireActivity() as JoinActivity).req = this.req
        findNavController().navigate(R.id.join_optional)
    }

    override fun isInvitationAvailable(data: InvitationMetadata) {
        isNeedInviteCode = data.isShow
        // Guards against the callback arriving after the view binding is gone.
        if(checkBinding()) {
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = true
            binding.pgLay.pgCl3.isSelected = false
            binding.pgLay.pgCl4.isSelected = false
            binding.pgLay.pgCl4.visibility = if(isNeedInviteCode) View.VISIBLE else View.GONE
            binding.pgLay.pgCl5.visibility = View.GONE
        }
    }
    override fun isVerifiedInvitationCode() {

    }

    /**
     * Sets the login id as user id for Crashlytics, Firebase Analytics, the Facebook logger and
     * Airbridge, but only when the id is non-empty.
     */
    override fun regitNext(data: RegitData) {
        onHideLoading()   //로딩 완료

        val userId = loginData.id
        if (userId.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().apply {
                setUserId(userId)
            }
            BaseApplication.firebaseAnalytics.setUserId(userId)
            AppEventsLogger.setUserID(userId)
            Airbridge.getCurrentUser().setId(userId)
        }

        // -1 marks a login with no authentication provider. Unit id and nickname come from the
        // first favourite unit and fall back to 0 and "".
        val method: Int = loginData.authentication?.providerId ?: -1
        val invitationCode = req.invitationCode ?: ""
        setFirebaseAnalyticsBySignup(
            method,
            req.favoriteArtistUnit.firstOrNull()?.unitId ?: 0,
            req.favoriteArtistUnit.firstOrNull()?.nickname ?: "",
            0,
            req.favoriteArtistUnit.size,
            if (invitationCode.isNotEmpty()) 1 else 0,
            false,
            Hawk.get("referrer", ""),
            loginData.testerType
        )

        // Saves the first favourite unit now; fixedData overwrites unitId and unitData with the
        // server's first unit later.
        Hawk.put("unitId", req.favoriteArtistUnit.firstOrNull()?.unitId ?: 0)
        Hawk.put("unitData", req.favoriteArtistUnit.firstOrNull())

        setFirebaseAnalyticsByLogin(
            method,
            req.favoriteArtistUnit.firstOrNull()?.nickname ?: ""
        )
        // Marks the user logged in and removes the preview flag and the cached common API key, so
        // later screens leave preview state.
        Hawk.put("isLogin", true)
        Hawk.delete("isPreview")
        Hawk.delete("commonApiKey")

        // A SHA-256 of a random UUID gives a fresh session id. It is saved before the request so
        // the same value is at hand afterwards.
        val sessionId = UUID.randomUUID().toString().getSha256()
        Hawk.put("sessionId", sessionId)
        val data = AppSessionsReq(
            sessionId,
            "android",
            loginData.id,
            Calendar.getInstance().getCalendarToUtcString()
        )
        presenter.appSessions(data)
    }

    override fun appSessionsNext(data: MessageData) {
        presenter.revision(unitId)
    }

    /**
     * getCommonCall builds the common-call settings from the server revisions for this unit in
     * "regit" mode; the push key goes along for the push-token update.
     */
    override fun revisionNext(data: RevisionData) {
        presenter.artistUnitsContextAndCommon(
            unitId,
            getCommonCall(data.revisions, unitId, "regit"),
            PushTokenReq("android", pushKey)
        )
    }

    /**
     * loginData is stored first and then replaced by fixedLoginData only when the server's copy
     * has a non-empty id. Per-unit keys get the unit id as suffix, so unit 12 writes
     * "bannerList12" and "contentChannel12".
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
            Hawk.put("bannerList" + fixedUnitId, it)
        }
        fixedContentChannelList?.let {
            Hawk.put("contentChannel" + fixedUnitId, it)
        }
        fixedMemberList?.let {
            Hawk.put("memberListAll" + fixedUnitId, it)
        }
        fixedArtistQuickCommentDataList?.let {
            Hawk.put("quickCommentList" + fixedUnitId, it)
        }
        fixedNotificationArrivalData?.let {
            Hawk.put("isNotificationArrival" + fixedUnitId, it.result)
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
            if (it.id.isNotEmpty()) {
                Hawk.put("loginData", it)
            }
        }
        fixedUnitList?.let {
            Hawk.put("unitList", it)
        }

        // Runs last, after all cached data for fixedUnitId has been saved.
        fixedCommonCall.setCommonCallTime(fixedUnitId)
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

        // A null unit list is stored as an empty list. list[0] then requires at least one unit,
        // and the first unit becomes the active one.
        val list = data.unitList ?: arrayListOf()
        Hawk.put("unitList", list)

        fixedUnitId = list[0].unitId
        fixedArtistUnitsData = list[0]
        fixedData()
        moveMainActivity()
    }

    /**
     * The isArtistAdd key uses unitId, the first selected unit, which may differ from fixedUnitId.
     * finishAffinity closes the whole join task, so Back from MainActivity does not return to
     * sign-up.
     */
    private fun moveMainActivity() {
        val `in` = Intent(context, MainActivity::class.java)
        Hawk.put("isArtistAdd" + unitId, true)
        `in`.putExtra("isFirstRegit", true)
        `in`.putExtra("deepLinkUri", deepLinkUri)
        startActivity(`in`)

        // Clears the temporary sign-up keys only after MainActivity has been started.
        Hawk.delete("GET_REGIT_ARTISTIDLIST")
        Hawk.delete("GET_REGIT_ARTIST_UNIT_DATA")
        Hawk.delete("GET_REGIT_MEMBER_SIZE")

        activity?.finishAffinity()
    }

    /**
     * Needs a non-empty name of at least two graphemes; for shorter input no request is sent.
     */
    private fun onRegitState(nickname: String, totalLength: Int) {
        if (nickname.isNotEmpty() && totalLength > 1) {
            onNicknameCheck(nickname)
        }
    }

    private fun onNicknameCheck(nickname: String) {
        readyNickname = nickname
        presenter.readyNickname(unitId, readyNickname, extras)
    }

    /**
     * Only the first matching character kind is removed on each click, so a name with both a space
     * and "$" takes two clicks to clean; after a removal nothing is sent to the server.
     */
    fun checkNicknameValidation(text: String) {
        val editable = binding.etName.text.toString()
        val totalLength = editable.getGraphemeCount()
        setFirebaseLog("onTextChanged name: " + editable +
                ", totalLength: " + totalLength)
        // The cursor position is moved after stripping. With "ab c", cursor at 4, the stripped
        // "abc" has length 3, so position becomes 4 and the selection 3 puts the cursor at the
        // end. With "a bc", cursor at 2, position stays 2 and the cursor lands at 1, after "a".
        var position = binding.etName.selectionStart
        try {
            if (editable.isNotEmpty()) {
                if (editable.contains(" ")) {
                    val strippedName = editable.replace(" ", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)
                    // 한칸 들어내고
                    onNewToastCustom(getString(R.string.str_regit_info_space_error))
                } else if (editable.contains("\\")) {
                    val strippedName = editable.replace("\\", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)

                    onNewToastCustom(getString(R.string.str_regit_info_character_error))
                } else if (editable.contains("$")) {
                    val strippedName = editable.replace("$", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)
                    onNewToastCustom(getString(R.string.str_regit_info_character_error))
                } else if (editable.contains("\u3000")) {
                    val strippedName = editable.replace("\u3000", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)
                    onNewToastCustom(getString(R.string.str_regit_info_character_error))
                } else if (editable.contains("\u2006")) {
                    val strippedName = editable.replace("\u2006", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)
                    onNewToastCustom(getString(R.string.str_regit_info_character_error))
                } else if (editable.contains("\u2800")) {
                    val strippedName = editable.replace("\u2800", "")
                    if (position > strippedName.length) {
                        position = strippedName.length + 1
                    }
                    binding.etName.setText(strippedName)
                    setNameSelection(position - 1)
                    onNewToastCustom(getString(R.string.str_regit_info_character_error))
                } else if (totalLength < 21) {
                    this.req.favoriteArtistUnit.forEach { it.nickname = text }
                    onRegitState(text, totalLength)
                } else {
                    setFirebaseLog("onTextChanged oldTextString: $oldTextString")
                    // Puts back the last text of at most 20 graphemes and shows the length error
                    // instead of sending a request.
                    binding.etName.setText(oldTextString)
                    setNameSelection(position - 1)
                    onNewToastCustom(
                        getString(R.string.str_regit_info_name_max_count_error)
                    )
                }
            } else {
                // An empty field clears the nickname on every unit; onRegitState then sends
                // nothing.
                this.req.favoriteArtistUnit.forEach { it.nickname = text }
                onRegitState(text, totalLength)
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    override fun unitAddNext(data: MessageData) {}
    override fun loading(isShow: Boolean) {}
    override fun error(data: ErrorData, type: ErrorType) {

    }

    override fun crash() {

    }

    override fun delay() {

    }

    override fun start() {

    }

}
