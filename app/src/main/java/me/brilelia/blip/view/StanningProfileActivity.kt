/*
 * Shows one user's stanning profile for the unit stored in Hawk: the date, the chosen members, the
 * age band and the introduction, under a header that changes style as the page scrolls. onCreate
 * registers with EventBus and the back callback, then start() lays out around the status bar,
 * loads and renders the data, and wires the clicks, in that order. Edits go to
 * StanningProfileWriteActivity, launched for a result. The returned values are copied into
 * stanningProfile and rendered again by onDataSet. Leaving the screen returns the current
 * stanningProfile as the "profileBlip" extra.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ProfileBlipMemberAdapter
import me.brilelia.blip.databinding.ActivityStanningProfileBinding
import me.brilelia.blip.dialog.ProfileBlipFirstDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.StanningProfile
import me.brilelia.blip.model.StanningProfileReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsByEditStanningProfileButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_FullStanningProfile
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.util.setTextColorSelector
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Implements the link listener so that web links in the introduction text open InWebActivity.
 */
class StanningProfileActivity :
    BaseActivityV2<ActivityStanningProfileBinding>({ ActivityStanningProfileBinding.inflate(it) }),
    TextViewClickMovement.OnTextViewClickMovementListener {

    // Read from Hawk "unitId" with a default of 0. It is part of the per-unit keys
    // "memberListAll<unitId>" and the first-complete popup flag.
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    // When true, the member section is hidden and the member field counts as filled for the
    // first-complete popup.
    private var isSolo: Boolean = true
    private lateinit var profileBlipMemberAdapter: ProfileBlipMemberAdapter
    private lateinit var memberList: ArrayList<Member>
    // Taken from the intent with a default of true. It picks between own-profile and other-user
    // strings and colors, shows or hides the edit controls, and gates the taps on empty fields.
    private var isSelf: Boolean = true
    private lateinit var profile: Profile
    // The profile that is shown, handed to the editor and returned on back. Edit results change it
    // in place.
    private lateinit var stanningProfile: StanningProfile
    private lateinit var req: StanningProfileReq

    // Registered as a field initializer because the Activity Result API requires registration
    // before the activity reaches STARTED. Only RESULT_OK is handled, so a cancelled edit leaves
    // the profile as it was.
    private val profileBlipWriteActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                val profileBlipDTO = data?.let { intentData ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intentData.getParcelableExtra("profileBlip", StanningProfile::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentData.getParcelableExtra<Parcelable>("profileBlip") as? StanningProfile
                    }
                }

                // Only these four fields are copied into the existing stanningProfile, so any
                // other properties it carries keep their values.
                profileBlipDTO?.let {
                    stanningProfile.stanningDate = it.stanningDate
                    stanningProfile.memberIds = it.memberIds
                    stanningProfile.age = it.age
                    stanningProfile.introduction = it.introduction

                    // The screen is re-rendered before the completeness check, so the popup
                    // appears over the updated values.
                    onDataSet()

                    // Completeness rules: a non-empty date, at least one member id unless the unit
                    // is solo, an age other than 0, and a non-empty introduction. For example, a
                    // group unit with a date but an empty memberIds list gives isMember false, so
                    // no popup is shown.
                    val isStanningDate = it.stanningDate?.isNotEmpty() ?: false
                    val isMember = if (isSolo) true else (it.memberIds?.size ?: 0) > 0
                    val isAge = if (it.age == 0) false else true
                    val isIntroduction = it.introduction?.isNotEmpty() ?: false
                    // The flag key combines unitId and the push token, so the popup is tracked
                    // separately for each unit and token.
                    val firebaseToken: String = Hawk.get<String>("PUSH_KEY") ?: ""
                    val isFirstProfileBlip: Boolean =
                        Hawk.get("isFirstProfileBlip${unitId}_${firebaseToken}", true)
                    // The flag is set to false before the dialog is shown, so the popup and its
                    // analytics event happen at most once per key.
                    if (isFirstProfileBlip && isStanningDate && isMember && isAge && isIntroduction) {
                        Hawk.put("isFirstProfileBlip${unitId}_${firebaseToken}", false)
                        setFirebaseAnalyticsByPOPUP_FullStanningProfile()
                        ProfileBlipFirstDialogFragment.newInstance(profile.nicknameLtr)
                            .show(supportFragmentManager, "profileBlipFirst")
                    }
                }
            }
        }

    // Unregisters before super.onDestroy to pair with the registration in onCreate.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // An enabled callback takes over system back, so it returns the same result as the header back
    // icon.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // Always sets RESULT_OK with the current stanningProfile, even when nothing was edited, then
    // closes.
    fun onBackProcess() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("profileBlip", stanningProfile)
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration requires the @Subscribe method onActivityFinishEvent declared below.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Must run after registration, and the dispatcher setup because start() immediately reads
        // the binding and the intent.
        start()
    }

    fun start() {
        onStatusHeight()
        onData()
        onClick()
    }

    // Makes the window fullscreen with a transparent status bar. vStatus is sized to the status
    // bar height but stays hidden until onScroll shows it. The profile image's top margin is the
    // status bar height plus 95dp; for example, 72px plus 285px at 3x density gives 357px.
    private fun onStatusHeight() {
        window.apply {
            setFullscreen(true)
            statusBarColor = Color.TRANSPARENT
            val statusBarHeight = getStatusBarHeight(resources)

            setStatusBarHeight(statusBarHeight, binding.vHeader)
            val lp = binding.vStatus.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = statusBarHeight

            binding.vStatus.layoutParams = lp
            binding.vStatus.visibility = View.GONE

            // 프로필
            val pl = binding.ivProfile.layoutParams as ViewGroup.MarginLayoutParams
            pl.setMargins(0, statusBarHeight + dp2px(95f, this@StanningProfileActivity).toInt(), 0, 0)
            // Requests a new layout so the changed margin takes effect.
            binding.vHeader.requestLayout()
        }
    }

    // Switches the selected state of all four header views together. onScroll passes whether the
    // page has scrolled past its threshold.
    private fun onHeaderStyle(isSelected: Boolean) {
        binding.vHeader.isSelected = isSelected
        binding.ivBack.isSelected = isSelected
        binding.tvHeader.isSelected = isSelected
        binding.ivWrite.isSelected = isSelected
    }

    private fun onData() {
        // unitData is read with no default. Its unitArtist supplies the header artist name, and
        // isSolo controls the member section.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        isSolo = unitData.isSolo

        isSelf = intent.getBooleanExtra("isSelf", true)
        // For the user's own profile the stored "profile" is used. Otherwise the intent extra is
        // used, falling back to hawkProfile() when it is absent.
        profile = if (isSelf) Hawk.get<Profile>("profile") else ((
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("profile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("profile") as? Profile
            })
            ?: hawkProfile())
        // Without an extra, an empty profile with age 0 and no member ids is used, so every field
        // shows its placeholder.
        stanningProfile = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("profileBlip", StanningProfile::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("profileBlip") as? StanningProfile
            })
            ?: StanningProfile(age = 0, memberIds = ArrayList())
        req = StanningProfileReq(
            stanningProfile.stanningDate,
            stanningProfile.memberIds,
            stanningProfile.age,
            stanningProfile.introduction
        )

        // data
        binding.ivProfile.loadImageCircle(
            profile.image,
            noneFace(),
            noneFace()
        )
        binding.tvArtist.text = unitArtist.getArtistNameByLanguage(getLanguage())
        binding.tvNickname.text = profile.nicknameLtr
        // Solo units hide the member title and description only here. onDataSet still builds the
        // member list.
        if (isSolo) {
            binding.tvMemberTitle.visibility = View.GONE
            binding.clMemberDesc.visibility = View.GONE
        }
        binding.tvMember.text =
            getString(if (isSelf) R.string.str_stanning_text_error else R.string.str_stanning_text_user_error)

        onDataSet()

        // The listener fires on every scroll of the view tree. Exceptions are logged rather than
        // allowed to propagate.
        binding.nsv.viewTreeObserver.addOnScrollChangedListener {
            try {
                onScroll(binding.nsv.scrollY)
            } catch (e: Exception) {
                Dlog.e("e: $e")
            }
        }
    }

    // Runs on load and after every successful edit. It re-applies the self or other-user styling
    // and rebuilds the member list and adapter each time.
    private fun onDataSet() {
        binding.tvHeader.text =
            getString(if (isSelf) R.string.str_stanning_title else R.string.str_stanning_user_title)
        binding.ivWrite.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        binding.clEdit.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        binding.tvMemberTitle.text =
            getString(if (isSelf) R.string.str_stanning_member_emoji_title else R.string.str_stanning_member_user_emoji_title)
        binding.tvDate.setTextColorSelector(if (isSelf) R.color.selector_text_profile_blip else R.color.selector_text_profile_user_blip)
        binding.tvMember.setTextColorSelector(if (isSelf) R.color.selector_text_profile_blip else R.color.selector_text_profile_user_blip)
        binding.tvAge.setTextColorSelector(if (isSelf) R.color.selector_text_profile_blip else R.color.selector_text_profile_user_blip)
        binding.tvInfo.setTextColorSelector(if (isSelf) R.color.selector_text_profile_blip else R.color.selector_text_profile_user_blip)

        // 3개 입력 여부
        val top = stanningProfile.stanningDate?.isNotEmpty() ?: false
        binding.tvDate.text = if (top) stanningProfile.stanningDate else
            getString(if (isSelf) R.string.str_stanning_text_error else R.string.str_stanning_text_user_error)
        binding.tvDate.isSelected = top

        memberList = ArrayList()
        // Each member id is matched against the cached list for this unit, ids with no match are
        // skipped, and the list keeps memberIds order. For example, ids [3, 7] with only 7 cached
        // give a list of [7]. The placeholder is then hidden and the list shown, because
        // isEmptyMember turns true on the first match.
        val memberListAll = Hawk.get("memberListAll" + unitId, ArrayList<Member>())
        var isEmptyMember = false
        stanningProfile.memberIds?.let { idList ->
            for (memberId in idList) {
                for (member in memberListAll) {
                    if (memberId == member.artistId) {
                        memberList.add(member)
                        isEmptyMember = true
                        break
                    }
                }
            }
        }

        binding.tvMember.visibility = if (isEmptyMember) View.GONE else View.VISIBLE
        binding.tvMember.isSelected = isEmptyMember
        binding.rvMember.visibility = if (isEmptyMember) View.VISIBLE else View.GONE

        // RV
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        profileBlipMemberAdapter = ProfileBlipMemberAdapter().apply { list = memberList }
        binding.rvMember.apply {
            adapter = profileBlipMemberAdapter
            this.layoutManager = layoutManager
            (binding.rvMember.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // 나이
        val isAge = if (stanningProfile.age != null && (stanningProfile.age!!.toInt() == 10
                || stanningProfile.age!!.toInt() == 20 || stanningProfile.age!!.toInt() == 30 || stanningProfile.age!!.toInt() == -1)
        ) {
            when (stanningProfile.age!!.toInt()) {
                10 -> binding.tvAge.text = getString(R.string.str_stanning_age_1)
                20 -> binding.tvAge.text = getString(R.string.str_stanning_age_2)
                30 -> binding.tvAge.text = getString(R.string.str_stanning_age_3)
                -1 -> binding.tvAge.text = getString(R.string.str_stanning_age_4)
            }
            true
        } else {
            binding.tvAge.text = getString(
                if (isSelf) R.string.str_stanning_text_error else R.string.str_stanning_text_user_error
            )
            false
        }
        binding.tvAge.isSelected = isAge

        val bottom = stanningProfile.introduction?.isNotEmpty() ?: false
        binding.tvInfo.text = if (bottom) stanningProfile.introduction.toString() else
            getString(if (isSelf) R.string.str_stanning_text_error else R.string.str_stanning_text_user_error)
        binding.tvInfo.isSelected = bottom
        // Link taps in the introduction are routed to onLinkClicked on this activity.
        binding.tvInfo.movementMethod = TextViewClickMovement(this, this)
    }

    // The threshold is 45dp, for example 135px at 3x density. Past it, the header becomes
    // selected, the status strip and header line appear, and the status bar icons turn dark.
    private fun onScroll(scrollY: Int) {
        val totalScrollRange = dp2px(45f, this).toInt()
        val isMore = totalScrollRange < scrollY
        onHeaderStyle(isMore)
        binding.vStatus.visibility = if (isMore) View.VISIBLE else View.GONE

        // 그림자
        binding.vHeaderLine.visibility = if (isMore) View.VISIBLE else View.INVISIBLE

        // 스크롤에 따라 프로필이 투명해짐
        val scrollFraction = scrollY.toFloat() / totalScrollRange
        binding.clProfile.alpha = 1.0f - abs(scrollFraction)

        // Set statusBar
        window.apply {
            // Fullscreen mode is re-applied together with the icon color on every scroll event.
            setFullscreen(true)
            setStatusBarDarkIcons(isMore)
        }
    }

    // The header and edit buttons always open the editor. A tap on a field opens it only for the
    // profile's owner and only while that field is still empty, passing that field's type.
    private fun onClick() {
        binding.ivBack.setOnClickListener { onBackProcess() }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        binding.clEdit.setOnBlockClick(onClickClEdit)
        binding.tvDate.setOnBlockClick {
            if (isSelf) {
                if (!binding.tvDate.isSelected) {
                    onStanningProfile("date", "emptyValueInDetail")
                }
            }
        }
        binding.tvMember.setOnBlockClick {
            if (isSelf) {
                if (!binding.tvMember.isSelected) {
                    onStanningProfile("member", "emptyValueInDetail")
                }
            }
        }
        binding.tvAge.setOnBlockClick {
            if (isSelf) {
                if (!binding.tvAge.isSelected) {
                    onStanningProfile("age", "emptyValueInDetail")
                }
            }
        }
        binding.tvInfo.setOnBlockClick {
            if (isSelf) {
                if (!binding.tvInfo.isSelected) {
                    onStanningProfile("info", "emptyValueInDetail")
                }
            }
        }
    }

    // 상단 메뉴, 편집 버튼 클릭 시 작성 화면으로 이동
    private val onClickIvWrite = View.OnClickListener {
        // The "where" tag records in analytics which entry point opened the editor. The empty type
        // means no specific field.
        onStanningProfile("", "topMenu")
    }

    private val onClickClEdit = View.OnClickListener {
        onStanningProfile("", "editButton")
    }

    // Logs the entry point, then passes the current profile as "data" and the target field as
    // "type". The result returns through profileBlipWriteActivityLauncher.
    private fun onStanningProfile(type: String, where: String) {
        setFirebaseAnalyticsByEditStanningProfileButtonPressed(where)
        profileBlipWriteActivityLauncher.launch(Intent(
            this,
            StanningProfileWriteActivity::class.java
        ).apply {
            putExtra("data", stanningProfile)
            putExtra("type", type)
        })
    }

    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        // Only web URLs are handled. Other link types are ignored.
        when (linkType) {
            TextViewClickMovement.LinkType.WEB_URL -> {
                linkText?.let {
                    startActivity(Intent(this, InWebActivity::class.java).apply {
                        putExtra("url", linkText)
                    })
                }
            }
            else -> {}
        }
    }

    // Long presses on introduction text do nothing.
    override fun onLongClick(text: String?) {}

    // Delivered on the main thread. Any posted ActivityFinishEvent closes this screen without
    // calling setResult.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
