/*
 * Lets the user pick a profile status from a list of preset states or write their own, with an
 * optional emoji tag from a grid joined to typed text. onCreate registers with EventBus and calls
 * start, which runs onData to build the lists and adapters from Hawk-stored data, then onClick to
 * attach input listeners, then creates the presenter. Adapter callbacks change shared state (the
 * preset list, the self-written profileState and selectProfileStateTag) and then notify the
 * adapter to redraw. onBottomVisible tracks whether the bottom editor panel is shown and when it
 * was last hidden, and stateSelfItemClick reads both to decide what a tap does.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ProfileStateAdapter
import me.brilelia.blip.adapter.ProfileStateTagAdapter
import me.brilelia.blip.databinding.ActivityProfileStateBinding
import me.brilelia.blip.dialog.CenterInfoDismissDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ProfileStateClickListener
import me.brilelia.blip.listener.ProfileStateTagClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.MyStateData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.model.ProfileStateTag
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.ProfileStatePresenter
import me.brilelia.blip.presenter.contract.ProfileStateContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.profileStateSelfAnim
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EditProfileState
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.edittext.BackPressEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity passes itself as the presenter view, as both adapters' click listener, as the
 * editor's back-press listener and as the dialog dismiss listener, so every callback lands on the
 * methods below.
 */
class ProfileStateActivity : BaseActivityV2<ActivityProfileStateBinding>({ ActivityProfileStateBinding.inflate(it) }), ProfileStateContract.View, ProfileStateClickListener, ProfileStateTagClickListener, BackPressEditText.OnBackPressListener, CenterInfoDismissDialogFragment.InfoCenterDismissClickListener {

    private var req: ProfileReq? = null

    private lateinit var presenter: ProfileStatePresenter

    private lateinit var profileStateAdapter: ProfileStateAdapter
    private lateinit var profileStateTagAdapter: ProfileStateTagAdapter
    // Seven columns, so the 21 tags added in onData form three full rows; lazy, so it is created
    // on first use in onData.
    private val profileStateTagLayoutManager by lazy { GridLayoutManager(this, 7) }

    private lateinit var unitData: ArtistUnitsData
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    // Preset states, at most one of which is selected at a time (see stateItemClick).
    private lateinit var profileMyStateList: ArrayList<MyStateData>
    // The single self-written state; its emoji and text are rewritten as the user types or picks a
    // tag, and its type field is set to 1, 2 or 3 by the handlers below before each adapter
    // refresh.
    private lateinit var profileState: MyStateData
    private lateinit var profileStateTagList: ArrayList<ProfileStateTag>
    private lateinit var profile: Profile
    // Empty string means no tag is chosen; stateTagItemClick sets it and the text watcher reads
    // it.
    private var selectProfileStateTag: String = ""
    private var myStateEmoji: String = ""
    private var myStateText: String = ""

    // Mirrors whether the bottom editor panel is shown, kept in step only by onBottomVisible.
    private var isVisibleKeyboard = false
    // Time of the last hide of the editor panel, or 0 if it has never been hidden;
    // stateSelfItemClick compares against it.
    private var lastKeyboardTime: Long = 0

    private lateinit var profileBackground: ProfileBackground

    override fun onDestroy() {
        // EventBus keeps a reference to each registered subscriber, so unregistering here stops it
        // from holding this finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    // onData must run before onClick, because the listeners added there use the adapters and the
    // lateinit profileState that onData creates.
    override fun start() {
        onData()
        onClick()

        presenter = ProfileStatePresenter(this)
        presenter?.view = this
    }

    //DATA
    private fun onData() {
        //GET INIT RESP DATA
        unitId = Hawk.get("unitId", 0)
        // unitData is read with no default, unlike unitId just above.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        profile = hawkProfile()

        //GET SHARE PREF PROFILE BACKGROUND
        profileBackground = Hawk.get("profileBackground" + unitId + profile?.userId, ProfileBackground(null))

        profileMyStateList = arrayListOf()
        profileMyStateList.add(MyStateData(10, getString(R.string.str_profile_state_emoji_1), getString(R.string.str_profile_state_text_1), false))
        profileMyStateList.add(MyStateData(11, getString(R.string.str_profile_state_emoji_2), getString(R.string.str_profile_state_text_2), false))
        profileMyStateList.add(MyStateData(12, getString(R.string.str_profile_state_emoji_3), getString(R.string.str_profile_state_text_3), false))
        profileMyStateList.add(MyStateData(13, getString(R.string.str_profile_state_emoji_4), getString(R.string.str_profile_state_text_4), false))
        profileMyStateList.add(MyStateData(0, getString(R.string.str_profile_state_emoji_5), getString(R.string.str_profile_state_text_5), false))
        profileMyStateList.add(MyStateData(1, getString(R.string.str_profile_state_emoji_6), getString(R.string.str_profile_state_text_6), false))
        profileMyStateList.add(MyStateData(2, getString(R.string.str_profile_state_emoji_7), getString(R.string.str_profile_state_text_7), false))
        profileMyStateList.add(MyStateData(6, getString(R.string.str_profile_state_emoji_8), getString(R.string.str_profile_state_text_8), false))
        profileMyStateList.add(MyStateData(8, getString(R.string.str_profile_state_emoji_9), getString(R.string.str_profile_state_text_9), false))
        profileMyStateList.add(MyStateData(9, getString(R.string.str_profile_state_emoji_10), getString(R.string.str_profile_state_text_10), false))

        // Starts with the _11 placeholder strings; the text watcher and tag handler put these same
        // strings back whenever both text and tag are empty.
        profileState = MyStateData(9999, getString(R.string.str_profile_state_emoji_11), getString(R.string.str_profile_state_text_11), false, 1)

        profileStateAdapter = ProfileStateAdapter()
        profileStateAdapter.holderProfileMyStateList = profileMyStateList
        profileStateAdapter.holderProfileMyState = profileState
        profileStateAdapter.holderUnitArtist = unitArtist
        profileStateAdapter.profileStateClickListener = this
        binding.rvMain.adapter = profileStateAdapter
        binding.rvMain.layoutManager = LinearLayoutManager(binding.rvMain.context, RecyclerView.VERTICAL, false)
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The offset is 0 only when the list is at its top, so the header line appears as
                // soon as the list scrolls down.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                binding.vHeaderLine.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        profileStateTagList = arrayListOf()
        profileStateTagList.add(ProfileStateTag("\uD83E\uDD73", false))
        profileStateTagList.add(ProfileStateTag("\uD83E\uDD70", false))
        profileStateTagList.add(ProfileStateTag("\uD83E\uDD29", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDE2E", false))
        profileStateTagList.add(ProfileStateTag("\uD83E\uDD7A", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDE2D", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDE21", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDC68\u200D\uD83D\uDCBB", false))
        profileStateTagList.add(ProfileStateTag("\uD83E\uDD26", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDC83", false))
        profileStateTagList.add(ProfileStateTag("\uD83C\uDF74", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDC40", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDD15", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDCAC", false))
        profileStateTagList.add(ProfileStateTag("\u2764\uFE0F", false))
        profileStateTagList.add(ProfileStateTag("\uD83C\uDF82", false))
        profileStateTagList.add(ProfileStateTag("\uD83C\uDFB5", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDCC6", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDE4F", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDCB8", false))
        profileStateTagList.add(ProfileStateTag("\uD83D\uDD25", false))

        if (selectProfileStateTag.isNotEmpty()) {
            for (item in profileStateTagList) {
                if (item.tag == selectProfileStateTag) {
                    item.isSelected = true
                    break
                }
            }
        }

        profileStateTagAdapter = ProfileStateTagAdapter()
        profileStateTagAdapter.holderProfileStateTagList = profileStateTagList
        profileStateTagAdapter.profileStateTagClickListener = this
        binding.rvTag.adapter = profileStateTagAdapter
        // Shares the single lazy GridLayoutManager, which a RecyclerView cannot share with another
        // list.
        binding.rvTag.layoutManager = profileStateTagLayoutManager
        (binding.rvTag.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTag.visibility = if (profileStateTagList.size > 0) View.VISIBLE else View.GONE

        setFirebaseAnalyticsByPAGE_EditProfileState()
    }

    //CLICK
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnBlockClick(onClickIvWrite)

        binding.etDesc.setOnBackPressListener(this)
        binding.etDesc.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The selected state of ivEnter acts as its enabled flag; the ivEnter click
                // handler does nothing unless text is non-empty.
                binding.ivEnter.isSelected = text.isNotEmpty()

                val tag = selectProfileStateTag
                // Text or tag alone is enough to show the user's own state. For example, with a
                // tag chosen and the field empty, emoji becomes the tag and text becomes "". Only
                // when both are empty are the placeholders restored.
                if (text.isNotEmpty() || tag.isNotEmpty()) {
                    profileState.emoji = tag
                    profileState.text = text
                } else {
                    profileState.emoji = getString(R.string.str_profile_state_emoji_11)
                    profileState.text = getString(R.string.str_profile_state_text_11)
                }
                // Refreshes only adapter position profileMyStateList.size + 1, which is 11 with
                // ten presets; stateSelfItemClick and onDismiss scroll to this same position.
                profileStateAdapter.notifyItemChanged(profileMyStateList.size + 1)
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })

        binding.ivEnter.setOnClickListener {
            // Only acts when the field held text at the last change; it then sets type 3, redraws
            // all rows and closes the keyboard and editor panel.
            if (binding.ivEnter.isSelected) {
                profileState.type = 3
                profileStateAdapter.notifyDataSetChanged()

                hideKeyboard(this)
                onBottomVisible(false)
            }
        }
    }

    private var onClickIvWrite = View.OnClickListener {
    }

    //RESP
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            // For these three error codes the app restarts at SplashActivity, and finishAffinity
            // closes this activity along with the others below it in the task.
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun profileNext(data: MessageData) {

    }

    //ADAPTER
    override fun stateItemClick(position: Int) {
        // Toggles one preset. When it was unselected, all presets are cleared first, so the list
        // keeps at most one selection; tapping the selected preset just deselects it. Either way
        // the self state's type is set to 1.
        val isSelect = profileMyStateList[position].isSelected
        if (!isSelect) {
            for (item in profileMyStateList) {
                item.isSelected = false
            }
        }
        profileMyStateList[position].isSelected = !isSelect

        profileState.type = 1
        profileStateAdapter.notifyDataSetChanged()

        hideKeyboard(this)
        onBottomVisible(false)
    }

    override fun stateSelfItemClick() {
        val currentTime: Long = System.currentTimeMillis()
        // Ignore taps arriving too soon after the keyboard was hidden
        if (lastKeyboardTime == 0.toLong() || currentTime - lastKeyboardTime > 600L) {
            if (isVisibleKeyboard) {
                profileState.type = 1
                profileStateAdapter.notifyDataSetChanged()

                hideKeyboard(this)
                onBottomVisible(false)
            } else {
                // With the panel closed, a self state of type 3 is just set back to 1; any other
                // type opens the editor.
                if (profileState.type == 3) {
                    profileState.type = 1
                    profileStateAdapter.notifyDataSetChanged()
                } else {
                    for (item in profileMyStateList) {
                        item.isSelected = false
                    }

                    // If the self state still shows the placeholders, the field starts empty
                    // instead of holding the placeholder text.
                    if ((profileState.emoji ?: "") == getString(R.string.str_profile_state_emoji_11) && (profileState.text ?: "") == getString(R.string.str_profile_state_text_11)) {
                        binding.etDesc.setText("")
                    } else {
                        binding.etDesc.setText(profileState.text)
                    }
                    profileState.type = 2
                    profileStateAdapter.notifyDataSetChanged()

                    onBottomVisible(true)
                    try {
                        binding.etDesc.requestFocus()
                    } catch (e: Exception) {

                    }
                    showKeyboard(this, binding.etDesc)

                    val mainHandler = Handler(Looper.getMainLooper())
                    // The scroll waits 400 ms so it runs after the panel and keyboard have begun
                    // to change the list's visible height.
                    mainHandler.postDelayed({
                        binding.rvMain.smoothScrollToPosition(profileMyStateList.size + 1)
                    }, 400)
                }
            }
        }
    }

    override fun stateTagItemClick(position: Int) {
        val isSelect = profileStateTagList[position].isSelected
        // Clears every tag and then flips the tapped one, so tapping the selected tag leaves no
        // tag selected and selectProfileStateTag becomes "".
        for (item in profileStateTagList) {
            item.isSelected = false
        }
        profileStateTagList[position].isSelected = !isSelect

        profileStateTagAdapter.notifyDataSetChanged()

        selectProfileStateTag = if (!isSelect) {
            profileStateTagList[position].tag
        } else {
            ""
        }

        profileState.emoji = selectProfileStateTag
        profileState.text = binding.etDesc.text.toString()

        val text = binding.etDesc.text.toString()
        val textTrim = text.trim()
        val tag = selectProfileStateTag
        // Unlike the text watcher, this check trims the text: with only spaces typed and no tag,
        // the placeholders come back, though typing the same spaces would have kept them.
        if (textTrim.isNotEmpty() || tag.isNotEmpty()) {
            profileState.emoji = tag
            profileState.text = text
        } else {
            profileState.emoji = getString(R.string.str_profile_state_emoji_11)
            profileState.text = getString(R.string.str_profile_state_text_11)
        }
        profileStateAdapter.notifyItemChanged(profileMyStateList.size + 1)
    }

    private fun onBottomVisible(isVisible: Boolean) {
        // Repeat calls with the same value do nothing, so the animation runs and lastKeyboardTime
        // is stamped only on a real change.
        if (isVisibleKeyboard != isVisible) {
            if (isVisible) {
                try {
                    // Puts the cursor after the last character so typing continues existing text.
                    binding.etDesc.setSelection(binding.etDesc.text.toString().length)
                } catch (e: Exception) {

                }
            } else {
                lastKeyboardTime = System.currentTimeMillis()
            }

            isVisibleKeyboard = isVisible
            // The panel's current measured height is passed to the animation helper together with
            // the direction and both views.
            profileStateSelfAnim(
                isVisible,
                binding.clBottom.height.toFloat(),
                binding.vBottom,
                binding.clBottom
            )
        }
    }

    override fun onBackPress() {
        // The editor's back key sets the self state to type 3 and closes the panel, as ivEnter
        // does, but without calling hideKeyboard.
        profileState.type = 3
        profileStateAdapter.notifyDataSetChanged()

        onBottomVisible(false)
    }

    override fun onDismiss() {
        val mainHandler1 = Handler(Looper.getMainLooper())
        // After 300 ms the editor reopens: the self state gets type 2, the panel shows and the
        // keyboard is requested.
        mainHandler1.postDelayed({
            profileState.type = 2
            profileStateAdapter.notifyDataSetChanged()
            onBottomVisible(true)
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {

            }
            showKeyboard(this, binding.etDesc)
        }, 300)

        val mainHandler2 = Handler(Looper.getMainLooper())
        // The 700 ms scroll runs 400 ms after the reopen at 300 ms, the same gap
        // stateSelfItemClick leaves between showing the keyboard and scrolling.
        mainHandler2.postDelayed({
            binding.rvMain.smoothScrollToPosition(profileMyStateList.size + 1)
        }, 700)
    }

    fun onProfile() {
    }

    // Runs on the main thread whenever any ActivityFinishEvent is posted while this activity is
    // registered, and closes it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }
}
