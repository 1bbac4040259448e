/*
 * Lets the user edit a stanning profile for the artist unit stored in Hawk: a date text, chosen
 * members, an age group and an introduction. onCreate registers with EventBus and the back
 * callback, then start fills the form from the StanningProfile passed in the intent and, for group
 * units, asks the presenter for members, whose reply arrives in membersNext. Pressing write copies
 * the form into req and sends it through the presenter only when something differs from the
 * starting values. stanningProfileNext copies req back into data and returns it as the
 * "profileBlip" result, while back, close, the cancel dialog and ActivityFinishEvent each end the
 * screen without one.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.ProfileBlipAgeAdapter
import me.brilelia.blip.databinding.ActivityStanningProfileWriteBinding
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.ProfileBlipAgeClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileBlipAge
import me.brilelia.blip.model.StanningProfile
import me.brilelia.blip.model.StanningProfileReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.StanningProfileWritePresenter
import me.brilelia.blip.presenter.contract.StanningProfileWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getGraphemeCount
import me.brilelia.blip.util.getOnlyMemberDefault
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.language
import me.brilelia.blip.util.onlyMemberGroupDupItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EditStanningProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByStanningProfileChanged
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnlyMemberFilter
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StanningProfileWriteActivity : BaseActivityV2<ActivityStanningProfileWriteBinding>(ActivityStanningProfileWriteBinding::inflate), StanningProfileWriteContract.View, MemberGroupAddClickListener, ProfileBlipAgeClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener {
    private lateinit var presenter: StanningProfileWritePresenter
    private lateinit var req: StanningProfileReq
    /**
     * Starts true but is overwritten from unitData.isSolo in onData; it decides whether members
     * are fetched and whether the artist section is shown.
     */
    private var isSolo = true
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    /**
     * Member ids currently selected; it is handed to the member helpers that mark selections and
     * is sent as req.memberIds on write.
     */
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var data: StanningProfile
    /**
     * Holds the latest text from onTextChanged, which already includes the new input, so it is the
     * source that gets cut when the field goes over its limit.
     */
    private var oldDateTextString: String = ""
    private var oldDescTextString: String = ""
    /**
     * The starting values with nulls replaced by defaults; onClickIvWrite compares the form
     * against them to decide whether a request is needed.
     */
    private var profileDate: String = ""
    private var profileMemberIds: ArrayList<Int> = ArrayList()
    private var profileAge: Int = 0
    private var profileIntroduction: String = ""
    private lateinit var profileBlipAgeAdapter: ProfileBlipAgeAdapter
    private lateinit var ageList: ArrayList<ProfileBlipAge>

    /**
     * Unregisters from EventBus and clears the presenter's disposables so no reply reaches a
     * destroyed screen.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    /**
     * Passes this activity as the dialog's listener, so confirming the dialog calls
     * writeCancelClick.
     */
    fun onBackProcess() {
        val dialog = CenterWriteCancelDialogFragment.newInstance("", this)
        dialog.show(supportFragmentManager, "cancel")
    }

    /**
     * Enabled from the start, so a system back press never closes the screen directly; it always
     * goes through the cancel dialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData must run before the isSolo check, because it sets isSolo; the presenter is created
     * before members is called on it.
     */
    override fun start() {
        onData()
        onClick()
        presenter = StanningProfileWritePresenter(this).also { it.view = this }
        if (!isSolo) {
            presenter.members(unitId)
        }
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = unitData.unitArtist
        artistIdList = arrayListOf()

        isSolo = unitData.isSolo
        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        val bundle = intent

        // API 33 and later use the typed overload, older ones the deprecated call with a safe
        // cast; when the extra is missing or of another type the activity finishes and onData
        // returns before anything below runs.
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableExtra("data", StanningProfile::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableExtra<Parcelable>("data") as? StanningProfile
        } ?: return finish()
        Dlog.e("data: ${data}")
        profileDate = data.stanningDate ?: ""
        profileMemberIds = data.memberIds ?: arrayListOf()
        profileAge = data.age ?: 0
        profileIntroduction = data.introduction ?: ""

        binding.etDate.setText(if (!data.stanningDate.isNullOrEmpty()) {
            data.stanningDate
        } else {
            ""
        })

        binding.etInfo.setText(if (!data.introduction.isNullOrEmpty()) {
            data.introduction
        } else {
            ""
        })

        // rvMember
        memberGroupList = arrayListOf()
        // The adapter keeps the same memberGroupList reference, so membersNext only has to add to
        // the list and notify.
        memberGroupWriteAdapter = MemberGroupWriteAdapter().also {
            it.list = memberGroupList
            it.listener = this
        }
        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // rvAge
        ageList = arrayListOf()
        // Four age options with values 10, 20, 30 and -1; one starts checked only when data.age
        // equals its value, so an age of 0 or null leaves all unchecked.
        ageList.add(ProfileBlipAge(data.age == 10, 10, getString(R.string.str_stanning_age_1)))
        ageList.add(ProfileBlipAge(data.age == 20, 20, getString(R.string.str_stanning_age_2)))
        ageList.add(ProfileBlipAge(data.age == 30, 30, getString(R.string.str_stanning_age_3)))
        ageList.add(ProfileBlipAge(data.age == -1, -1, getString(R.string.str_stanning_age_4)))
        profileBlipAgeAdapter = ProfileBlipAgeAdapter().also {
            it.list = ageList
            it.listener = this
        }
        binding.rvAge.apply {
            adapter = profileBlipAgeAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // req starts as a copy of the incoming values; onClickIvWrite overwrites every field
        // before sending.
        req = StanningProfileReq(data.stanningDate, data.memberIds, data.age, data.introduction)

        binding.tvTitle.text = String.format(getString(R.string.str_stanning_write_title), unitData.unitArtist.getArtistNameByLanguage(language))

        // dateFocus, descFocus
        when(bundle.getStringExtra("type") ?: "") {
            "date" -> {
                binding.etDate.post {
                    binding.etDate.isFocusableInTouchMode = true
                    try {
                        binding.etDate.requestFocus()
                    } catch (e: Exception) {}
                }
            }
            "info" -> {
                binding.etInfo.post {
                    binding.etInfo.isFocusableInTouchMode = true
                    try {
                        binding.etInfo.requestFocus()
                    } catch (e: Exception) {}
                }
            }
        }
        
        setFirebaseAnalyticsByPAGE_EditStanningProfile()
    }

    /**
     * The first checked age wins, and blipAgeItemClick keeps at most one checked; with none
     * checked, req.age is sent as 0.
     */
    private val onClickIvWrite = View.OnClickListener {
        req.stanningDate = binding.etDate.text.toString()
        req.memberIds = artistIdList
        req.age = 0
        for (age in ageList) {
            if (age.isChecked) {
                req.age = age.age
                break
            }
        }
        req.introduction = binding.etInfo.text.toString()

        // Opened with date "2020", age 20 and members [1, 2], and nothing changed, every
        // comparison is equal and the screen just finishes. Member lists compare in order, so [2,
        // 1] against [1, 2] counts as a change and sends a request.
        val needRequest = !(profileDate == req.stanningDate
                && profileAge == req.age
                && profileIntroduction == req.introduction
                && (profileMemberIds.size == artistIdList.size && profileMemberIds == artistIdList)
                )

        // These flags describe the profile as it was opened, not the edited req. For example
        // data.age -1 gives ageGroup -1, 20 gives 1, and 0 or null gives 0.
        val hasDate = if (!data.stanningDate.isNullOrEmpty()) true else false
        val hasMembers = if ((data.memberIds?.size ?: 0) > 0) true else false
        val hasAge = if (data.age == 10 || data.age == 20 || data.age == 30 || data.age == -1) true else false
        val hasIntroduction = if (!data.introduction.isNullOrEmpty()) true else false
        setFirebaseAnalyticsByStanningProfileChanged(
            whenStan = if (hasDate) 1 else 0,
            members = if (hasMembers) 1 else 0,
            ageGroup = if (data.age == -1) -1 else if (hasAge) 1 else 0,
            bio = if (hasIntroduction) 1 else 0,
            isSoloArtist = if (isSolo) 1 else 0
        )

        // Loading is shown before the call and is hidden again in stanningProfileNext, error,
        // crash or delay.
        if (needRequest) {
            loading(true)
            presenter.stanningProfile(unitId, req)
        } else {
            finish()
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }

        binding.ivWrite.setOnBlockClick(onClickIvWrite)

        // Tapping the background or main container hides the keyboard.
        binding.clParent.setOnClickListener {
            hideKeyboard(this@StanningProfileWriteActivity)
        }

        binding.clMain.setOnClickListener {
            hideKeyboard(this@StanningProfileWriteActivity)
        }

        binding.etDate.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // s is the text after the change, so the cut below works on the text that went
                // over the limit.
                oldDateTextString = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(p0: Editable) {
                if (binding.etDate.text.toString().getGraphemeCount() < 101) {
                    binding.tvDateError.text = ""
                } else {
                    try {
                        // Setting text here runs this watcher again. The shorter text passes the
                        // check and clears the error, and then this outer call sets the error
                        // message, so it stays visible. The check counts graphemes, but the cut
                        // counts UTF-16 chars: a 101-grapheme string is cut to at most its first
                        // 100 chars, without splitting a surrogate pair.
                        binding.etDate.setText(if (oldDateTextString.length < 101) oldDateTextString else oldDateTextString.substring(0, if (Character.isHighSurrogate(oldDateTextString[99])) 99 else 100))
                        // After the replacement, the cursor goes to the end of the shortened text.
                        binding.etDate.setSelection(binding.etDate.text.length)
                    } catch (e: Exception) {}
                    binding.tvDateError.text = getString(R.string.str_stanning_date_error)
                }
            }
        })

        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // As with the date field, this keeps the newest text for the cut below.
                oldDescTextString = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(p0: Editable) {
                if (binding.etInfo.text.toString().getGraphemeCount() < 1001) {
                    binding.tvDescError.text = ""
                } else {
                    try {
                        // Same pattern as the date field, with a 1000-grapheme limit and a cut
                        // to at most 1000 chars.
                        binding.etInfo.setText(if (oldDescTextString.length < 1001) oldDescTextString else oldDescTextString.substring(0, if (Character.isHighSurrogate(oldDescTextString[999])) 999 else 1000))
                        binding.etInfo.setSelection(binding.etInfo.text.length)
                    } catch (e: Exception) {}
                    binding.tvDescError.text = getString(R.string.str_stanning_info_error)
                }
            }
        })
    }

    /**
     * A null list is ignored and an empty one hides the artist section. Otherwise the members are
     * added, any ids saved on the profile are marked as selected into artistIdList, and the list
     * is redrawn.
     */
    override fun membersNext(dataList: ArrayList<Member>?) {
        dataList ?: return
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(dataList.getOnlyMemberDefault())
            val memberIds = data.memberIds
            if (memberIds != null && memberIds.size > 0) {
                setOnlyMemberFilter(memberGroupList, memberIds, artistIdList)
            }
            memberGroupWriteAdapter.notifyDataSetChanged()
        } else {
            binding.clArtist.visibility = View.GONE
        }
    }

    /**
     * A null reply is ignored. Otherwise the sent values are copied into data, with a null age
     * stored as 0, and the updated profile is returned with RESULT_OK under "profileBlip".
     */
    override fun stanningProfileNext(data: MessageData?) {
        data ?: return
        loading(false)
        onToastCustom(data.message)
        this.data.stanningDate = req.stanningDate
        this.data.memberIds = req.memberIds
        this.data.age = req.age ?: 0
        this.data.introduction = req.introduction
        val intent = Intent().also {
            it.putExtra("profileBlip", this.data)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Codes 401, 465 and 466 restart at SplashActivity and finishAffinity closes this task's
     * activities; any other code only shows the message.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            else -> {

            }
        }
    }

    /**
     * Only hides loading; the form stays open so the user can try again.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The helper updates the selection in memberGroupList and artistIdList, and then the whole
     * list is redrawn.
     */
    override fun memberGroupItemClick(position: Int) {
        onlyMemberGroupDupItemClickFunc(position, memberGroupList, artistIdList)
        memberGroupWriteAdapter.notifyDataSetChanged()
    }

    override fun memberGroupAddItemClick() {
    }

    /**
     * Single-choice toggle: with 20 checked, tapping 30 clears all options and checks 30; tapping
     * the already checked 20 only unchecks it and leaves none selected.
     */
    override fun blipAgeItemClick(position: Int) {
        val selectedAge: ProfileBlipAge = ageList[position]
        if (!selectedAge.isChecked) {
            for (age in ageList) {
                age.isChecked = false
            }
        }
        selectedAge.isChecked = !selectedAge.isChecked
        profileBlipAgeAdapter.notifyDataSetChanged()
    }

    /**
     * Confirming the cancel dialog finishes without setting a result, so edits are dropped.
     */
    override fun writeCancelClick() {
        finish()
    }

    /**
     * Runs on the main thread, so while registered, between onCreate and onDestroy, any posted
     * ActivityFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
