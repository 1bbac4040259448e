/*
 * Runs the nickname step of sign-up: it reads the chosen artist units from its arguments, checks
 * the typed nickname on the device, asks the presenter to check it, and then opens the next
 * sign-up screen. onViewCreated must call setData before the presenter and checkMission run,
 * because req, unitId and extras are all built from the arguments there. Tapping Next calls
 * checkNicknameValidation, which either strips one kind of banned character, restores the last
 * accepted text, or writes the nickname into every unit in req and calls presenter.readyNickname.
 * The presenter replies through readyNicknameNext, which calls presenter.nickname when the name is
 * valid. A value posted to nicknameLiveData then reaches nicknameNext, which adds
 * RegitOptionalFunnelFragment; several contract callbacks have empty bodies.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import kotlin.random.Random

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentRegitNicknameFunnelBinding
import me.brilelia.blip.model.Agreements
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.RandomNickNameModel
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.presenter.RegitInfoPresenter
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.getGraphemeCount
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.sendFlatFirebaseEvent
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseFragmentV2

class RegitNicknameFunnelFragment :
    BaseFragmentV2<FragmentRegitNicknameFunnelBinding>(FragmentRegitNicknameFunnelBinding::inflate),
    RegitInfoContract.View {
    /**
     * Created in onViewCreated after setData and setUi, so code that runs earlier than that must
     * not touch it.
     */
    private lateinit var presenter: RegitInfoPresenter
    /**
     * Index 0 is the primary unit and supplies unitId; every later entry goes into extras.
     */
    private var unitArtist = arrayListOf<ArtistUnitsData>()
    /**
     * Filled in setData with a non-null assertion, so creating the fragment without the
     * "artistIdList" argument throws.
     */
    private lateinit var artistIdList: ArrayList<Int>
    private var deepLinkUri: String? = null
    private var readyNickname = ""
    /**
     * Holds the isValid flag from the last readyNicknameNext reply that passed the length check.
     */
    private var isNickname = false
    /**
     * Comes from InvitationMetadata.isShow; it shows the fourth progress step and is passed to the
     * next fragment.
     */
    private var isNeedInviteCode = false
    /**
     * Stays -1 only until setData, which sets it to the first unit's id, or 0 when no units were
     * passed.
     */
    private var unitId = -1
    /**
     * Read from the "isAirBridge" argument in checkMission.
     */
    private var isMission = false
    private var missionUserId = ""
    /**
     * Last text under 21 graphemes seen by the TextWatcher; the too-long branch of
     * checkNicknameValidation restores it.
     */
    private var oldTextString = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard(requireActivity())
        setData()
        setUi()

        presenter =
            RegitInfoPresenter(mContext).also {
                it.view = this
            }
        setObserve()
        checkMission()
        sendFlatFirebaseEvent("PAGE_Nickname")
    }

    private fun checkMission() {
        // In mission mode a random nickname is filled in and three progress steps show with only
        // the first selected. Otherwise the first two steps are selected and the invitation check
        // starts; its reply arrives in isInvitationAvailable.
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
            // This is usually the first read of the lazy extras, and setData has already filled
            // unitArtist by this point.
            presenter.checkInvitation(unitId, extras)
        }
        binding.tvTitle.text =
            if (isMission) {
                getString(R.string.signup_nickname_title)
            } else {
                getString(R.string.str_regit_nickname_funnel_title)
            }
    }

    private fun setObserve() {
        // The observer is tied to viewLifecycleOwner, and null values are dropped before they
        // reach nicknameNext.
        presenter.nicknameLiveData.observe(viewLifecycleOwner) {
            nicknameNext(it ?: return@observe)
        }
    }

    private fun getRandomNickName() {
        // The asset is read whole and parsed with Gson. Only en, ja and ko get a generated name,
        // so for any other language the field is left empty.
        val text =
            requireActivity().assets.open("random_nickname_data.json").bufferedReader()
                .use { it.readText() }

        val data = Gson().fromJson(text, RandomNickNameModel::class.java)

        val nickName =
            when (getLanguage()) {
                "en" -> {
                    makeNickName(data.en.adjectives, data.en.nouns)
                }
                "ja" -> {
                    makeNickName(data.ja.adjectives, data.ja.nouns)
                }
                "ko" -> {
                    makeNickName(data.ko.adjectives, data.ko.nouns)
                }
                else -> {
                    ""
                }
            }

        if (nickName.isNotEmpty()) {
            // setText fires the TextWatcher, so oldTextString gets the generated name and btNext
            // is enabled.
            binding.etName.setText(nickName)
        }
    }

    private fun makeNickName(
        adjectives: List<String>,
        nouns: List<String>,
    ): String {
        // Random.nextInt throws when given a size of zero, so both lists must be non-empty. The
        // noun loop runs until a short enough noun is drawn, which needs at least one noun that
        // fits with the chosen adjective.
        var nickName = adjectives[Random.nextInt(adjectives.size)]
        var noun: String
        // Pick a noun that keeps adjective + noun within 16 characters
        do {
            noun = nouns[Random.nextInt(nouns.size)]
        } while (nickName.length + noun.length > 16)
        // Example: adjective "Happy" (5) and noun "Tiger" (5) give "HappyTiger", and the digit
        // loop might turn it into "HappyTiger0374".
        nickName += noun

        // Appends four digits, each 0 to 8, since nextInt(9) excludes 9. An 8-character adjective
        // plus an 8-character noun gives 16, and the digits bring it to 20 characters.
        for (i in 0 until 4) {
            val num = Random.nextInt(9)
            nickName += num
        }
        return nickName
    }

    private fun setData() {
        // The SDK check picks the typed getParcelableArrayList on API 33 and above and the older
        // untyped call below that; a missing key falls back to an empty list.
        unitArtist =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList("unitArtist", ArtistUnitsData::class.java)
            } else {
                arguments?.getParcelableArrayList("unitArtist")
            } ?: arrayListOf()

        unitId = unitArtist.firstOrNull()?.unitId ?: 0

        artistIdList = arguments?.getIntegerArrayList("artistIdList")!!
        deepLinkUri = arguments?.getString("deepLinkUri")

        // Builds one FavoriteArtistUnit per selected unit with an empty nickname;
        // checkNicknameValidation fills the nickname in later. Both agreement flags are always set
        // to true here.
        val favoriteArtistUnit = arrayListOf<FavoriteArtistUnit>()
        unitArtist.forEach {
            favoriteArtistUnit.add(FavoriteArtistUnit(it.unitId, arrayListOf(), ""))
        }
        req = RegitReq(Agreements(true, true), favoriteArtistUnit)

        // Stores the units in Hawk only when there are some, so an empty argument list leaves any
        // earlier stored value in place.
        if (unitArtist.isNotEmpty()) {
            Hawk.put("GET_REGIT_ARTIST_UNIT_DATA", unitArtist)
        }
    }

    private val firstSelectArtist: ArtistUnitsData? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("firstSelectArtist", ArtistUnitsData::class.java) as ArtistUnitsData?
            } else {
                it.getParcelable<Parcelable>("firstSelectArtist") as? ArtistUnitsData
            }
        }
    }
    private val extras by lazy {
        // Every unit id except the first. Example: unit ids [3, 7, 9] give [7, 9], and a single
        // unit gives an empty list.
        if (unitArtist.size > 1) {
            val array = unitArtist.map { it.unitId }.toMutableList()
            array.removeAt(0)
            array
        } else {
            listOf()
        }
    }
    private val checkUnitIdMap by lazy {
        // Example: unit ids [3, 7, 9] give unitId=3 and extraUnitId=9, because each later put
        // replaces the earlier "extraUnitId" value.
        mutableMapOf<String, Int>().apply {
            unitArtist.forEachIndexed { index, artistUnit ->
                if (index == 0) {
                    put("unitId", artistUnit.unitId)
                } else {
                    put("extraUnitId", artistUnit.unitId)
                }
            }
        }
    }

    private lateinit var req: RegitReq

    private fun setUi() {
        binding.btNext.setOnClickListener {
            // checkNicknameValidation reads the field again on its own; this argument is the text
            // it copies into req.
            checkNicknameValidation(binding.etName.text.toString())
            binding.etName.requestFocus()
        }

        binding.etName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    setFirebaseLog("afterTextChanged: $editable")
                    // Remembers only text under 21 graphemes, so oldTextString always holds the
                    // last acceptable value to revert to.
                    if (editable.toString().getGraphemeCount() < 21) {
                        oldTextString = editable.toString()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Counts UTF-16 chars, not graphemes. Two chars enable the button, so one
                    // emoji made of a surrogate pair already enables it.
                    binding.btNext.isEnabled = s.length > 1
                }
            },
        )

        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cvName.setStrokeColor(mContext.getColor(R.color.newBlipBlack))
            } else {
                binding.cvName.setStrokeColor(mContext.getColor(R.color.colorGrillDotOff))
            }
        }
    }

    /**
     * Passing an index outside the current text makes setSelection throw; the exception is logged
     * instead of being passed up.
     */
    private fun setNameSelection(lastSelection: Int) {
        try {
            binding.etName.setSelection(lastSelection)
        } catch (npe: Exception) {
            setFirebaseLog(npe)
        }
    }

    override fun loading(isShow: Boolean) {
    }

    override fun start() {
    }

    override fun delay() {
    }

    override fun crash() {
    }

    override fun readyNicknameNext(data: NicknameData) {
        try {
            // Every unit carries the same nickname, so reading the first one is enough. With no
            // units the nickname is empty and nothing happens.
            val nickname = req.favoriteArtistUnit.firstOrNull()?.nickname ?: ""
            val totalLength = nickname.getGraphemeCount()

            // Repeats the two-grapheme minimum from onRegitState. An invalid name shows the server
            // message, if one is given; a valid name goes on to presenter.nickname. Any exception
            // here is caught and not reported.
            if (nickname.isNotEmpty() && totalLength > 1) {
                isNickname = data.isValid
                if (!data.isValid) {
                    data.message?.let { onNewToastCustom(it) }
                } else {
                    presenter.nickname(unitId, nickname, extras)
                }
            }
        } catch (npe: Exception) {
        }
    }

    override fun regitNext(data: RegitData) {
    }

    override fun appSessionsNext(data: MessageData) {
    }

    override fun artistUnitsContextAndCommonNext(
        data: CommonData,
        commonCall: CommonCall,
    ) {
    }

    override fun nicknameNext(data: NicknameData) {
        // Adds the next screen on top of this one in flMain rather than replacing it, and puts it
        // on the back stack under "optional" so Back returns here. commitAllowingStateLoss lets
        // the commit go through even after the activity state is saved.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.flMain,
                RegitOptionalFunnelFragment.newInstance(
                    unitArtist,
                    artistIdList,
                    deepLinkUri,
                    req,
                    isNeedInviteCode,
                    isMission,
                    missionUserId,
                ),
                "optional",
            )
            .addToBackStack("optional").commitAllowingStateLoss()
    }

    override fun revisionNext(data: RevisionData) {
    }

    override fun isVerifiedInvitationCode() {
    }

    override fun isInvitationAvailable(data: InvitationMetadata) {
        // The progress views are changed only when checkBinding() passes, since this reply can
        // come back after the view has gone.
        isNeedInviteCode = data.isShow
        if (checkBinding()) {
            binding.pgLay.pgCl1.isSelected = true
            binding.pgLay.pgCl2.isSelected = true
            binding.pgLay.pgCl3.isSelected = false
            binding.pgLay.pgCl4.isSelected = false
            binding.pgLay.pgCl4.visibility = if (isNeedInviteCode) View.VISIBLE else View.GONE
            binding.pgLay.pgCl5.visibility = View.GONE
        }
    }

    override fun error(
        data: ErrorData,
        type: ErrorType,
    ) {
    }

    override fun unitAddNext(data: MessageData) {
    }

    private fun onRegitState(nickname: String, totalLength: Int) {
        // A name that is empty or only one grapheme long stops here with no message to the user.
        if (nickname.isNotEmpty()) {
            if (nickname.isNotEmpty() && totalLength > 1) onNicknameCheck(nickname)
        }
    }

    private fun onNicknameCheck(nickname: String) {
        readyNickname = nickname
        presenter.readyNickname(unitId, readyNickname, extras)
    }

    fun checkNicknameValidation(text: String) {
        // Reads the field itself and runs the when branches in order, so one tap removes every
        // copy of only the first banned kind found. For example, "a b$" loses only its space on
        // the first tap; no cleaned text is submitted until the next tap. The branches cover
        // spaces, backslash, "$", ideographic space U+3000, six-per-em space U+2006 and the blank
        // braille pattern.
        val name = binding.etName.text.toString()
        val totalLength = name.getGraphemeCount()
        setFirebaseLog("onTextChanged name: $name, totalLength: $totalLength")
        var lastSelection = binding.etName.selectionStart
        try {
            if (name.isNotEmpty()) {
                when {
                    name.contains(" ") -> {
                        val noneSpaceName = name.replace(" ", "")
                        // The cursor is first clamped to one past the new end and then moved back
                        // one. Example: "ab c" with the cursor at 4 gives "abc" (length 3); since
                        // 4 > 3, it becomes 4, then 3, which is the end of the text.
                        if (lastSelection > noneSpaceName.length) {
                            lastSelection = noneSpaceName.length + 1
                        }
                        binding.etName.setText(noneSpaceName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_space_error))
                    }

                    name.contains("\\") -> {
                        val noneLeftName = name.replace("\\", "")
                        if (lastSelection > noneLeftName.length) {
                            lastSelection = noneLeftName.length + 1
                        }
                        binding.etName.setText(noneLeftName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_character_error))
                    }

                    name.contains("$") -> {
                        val noneFormatName = name.replace("$", "")
                        if (lastSelection > noneFormatName.length) {
                            lastSelection = noneFormatName.length + 1
                        }
                        binding.etName.setText(noneFormatName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_character_error))
                    }

                    name.contains("\u3000") -> {
                        val noneDoubleName = name.replace("\u3000", "")
                        if (lastSelection > noneDoubleName.length) {
                            lastSelection = noneDoubleName.length + 1
                        }
                        binding.etName.setText(noneDoubleName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_character_error))
                    }

                    name.contains("\u2006") -> {
                        val noneUnicodeSpaceName = name.replace("\u2006", "")
                        if (lastSelection > noneUnicodeSpaceName.length) {
                            lastSelection = noneUnicodeSpaceName.length + 1
                        }
                        binding.etName.setText(noneUnicodeSpaceName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_character_error))
                    }

                    name.contains("\u2800") -> { // blank braille pattern
                        val noneEmptyName = name.replace("\u2800", "")
                        if (lastSelection > noneEmptyName.length) {
                            lastSelection = noneEmptyName.length + 1
                        }
                        binding.etName.setText(noneEmptyName)
                        lastSelection -= 1
                        setNameSelection(lastSelection)
                        onNewToastCustom(getString(R.string.str_regit_info_character_error))
                    }

                    // Under 21 graphemes the nickname is written into every unit in req before the
                    // server check; onRegitState still rejects names shorter than two graphemes.
                    totalLength < 21 -> {
                        req.favoriteArtistUnit.forEach {
                            it.nickname = text
                        }
                        onRegitState(text, totalLength)
                    }

                    else -> {
                        // For 21 or more graphemes the field reverts to oldTextString and the
                        // cursor moves back one; setNameSelection catches the error if that
                        // position is outside the restored text.
                        setFirebaseLog("onTextChanged oldTextString: $oldTextString")
                        binding.etName.setText(oldTextString)
                        lastSelection -= 1
                        setNameSelection(lastSelection)

                        onNewToastCustom(getString(R.string.str_regit_info_name_max_count_error))
                    }
                }
            }
            else {
                // An empty field writes an empty nickname into req, and onRegitState then does
                // nothing.
                req.favoriteArtistUnit.forEach {
                    it.nickname = text
                }
                onRegitState(text, totalLength)
            }
        } catch (exception: Exception) {
            // Any exception from the checks or from the text updates is sent to the crash log
            // instead of being thrown.
            exception.setFirebaseCrashLogRecord()
        }
    }

    companion object {
        /**
         * The bundle keys must match what setData and checkMission read. isAirBridge turns on
         * mission mode, and missionUserId defaults to an empty string.
         */
        fun newInstance(
            selectArtist: ArrayList<ArtistUnitsData>,
            artistIdList: ArrayList<Int>,
            deepLinkUri: String?,
            missionUserId: String = "",
            isAirBridge: Boolean = false,
        ): RegitNicknameFunnelFragment {
            val fragment = RegitNicknameFunnelFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("unitArtist", selectArtist)
            bundle.putIntegerArrayList("artistIdList", artistIdList)
            bundle.putString("deepLinkUri", deepLinkUri)
            bundle.putBoolean("isAirBridge", isAirBridge)
            bundle.putString("missionUserId", missionUserId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
