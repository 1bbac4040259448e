/*
 * A screen where the user picks a decorative frame for their circular profile image from a fixed
 * grid of eleven choices. It reads the stored profile and subscription flag, takes the starting
 * frame id from the launching intent, and shares one ProfileFrame object with the adapter so both
 * see the current choice. Confirming returns the chosen id to the caller only when subscribed.
 * Otherwise it opens SubscribeActivity, as the banner does, and shows a success dialog on an OK
 * result. An ActivityFinishEvent posted on the EventBus also closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ProfileFrameAdapter
import me.brilelia.blip.databinding.ActivityProfileFrameBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ProfileFrameClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileFrame
import me.brilelia.blip.model.ProfileFrameData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EditProfileFrame
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFrameActivity : BaseActivityV2<ActivityProfileFrameBinding>(ActivityProfileFrameBinding::inflate), ProfileFrameClickListener {

    private lateinit var profile: Profile
    /**
     * Mutable holder that the adapter also references; taps change its frameId in place rather
     * than replacing the object, so the adapter's reference stays current.
     */
    private lateinit var profileFrame : ProfileFrame
    private lateinit var profileFrameAdapter: ProfileFrameAdapter
    private lateinit var profileFrameDataList: ArrayList<ProfileFrameData>
    /**
     * Initial frame id from the intent, 0 when the extra is absent.
     */
    private var frameId : Int = 0
    private val mainLayoutManager : GridLayoutManager by lazy {
        GridLayoutManager(
            this, 3
        ) // 그리드 레이아웃 매니저
    }
    /**
     * Read in onData and re-read in onResume, so returning from the subscription screen updates
     * the banner and the confirm behaviour.
     */
    private var isSubscribed = false

    override fun onDestroy() {
        // Balances the register call in onCreate so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isSubscribed = hawkIsSubscribed()
        // The upsell banner is shown only while not subscribed.
        binding.cvBanner.visibility = if (isSubscribed) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onActivityFinishEvent to receive events.
        EventBus.getDefault().register(this)


        start()
    }

    fun start() {
        // onData must run first because it fills the lateinit fields that the click handlers and
        // adapter callbacks read.
        onData()
        onClick()
    }

    private fun onData() {
        profile = hawkProfile()
        isSubscribed = hawkIsSubscribed()
        frameId = intent.getIntExtra("frameId", 0)
        // Id 0 corresponds to the first entry of the list built below.
        profileFrame = ProfileFrame(frameId)

        binding.run {
            ivProfile.loadImageCircle(profile.image, profileFace(), profileFace())
            ivProfileFrame.setProfileFrame(profileFrame.frameId)
        }

        // Entries carry ids 0 through 10 in order, and the adapter position indexes this list
        // directly.
        profileFrameDataList = arrayListOf()
        profileFrameDataList.add(
            ProfileFrameData(
                0,
                R.drawable.profile_frame_no
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                1,
                R.drawable.profile_frame_rabbit_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                2,
                R.drawable.profile_frame_rabbit_02
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                3,
                R.drawable.profile_frame_dog_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                4,
                R.drawable.profile_frame_dog_02
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                5,
                R.drawable.profile_frame_cat_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                6,
                R.drawable.profile_frame_cat_02
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                7,
                R.drawable.profile_frame_fox_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                8,
                R.drawable.profile_frame_bear_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                9,
                R.drawable.profile_frame_crown_01
            )
        )
        profileFrameDataList.add(
            ProfileFrameData(
                10,
                R.drawable.profile_frame_birthday
            )
        )

        // Hands the adapter the same profileFrame instance that profileFrameItemClick mutates.
        profileFrameAdapter = ProfileFrameAdapter().apply {
            list = profileFrameDataList
            holderProfileFrame = profileFrame
            listener = this@ProfileFrameActivity
        }


        binding.rvMain.run {
            adapter = profileFrameAdapter
            layoutManager = mainLayoutManager

            // Item Change Animation(깜빡임) 제거
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }

        // Logs the page view with 1 when subscribed and 0 otherwise.
        setFirebaseAnalyticsByPAGE_EditProfileFrame(if(isSubscribed) 1 else 0)
    }



    private fun onClick() {
        binding.run {

            ivBack.setOnClickListener {
                finish()
            }

            ivWrite.setOnBlockClick(onClickIvWrite)

            cvBanner.setOnBlockClick(onClickCvBanner)



        }
    }

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * activity reaches STARTED.
     */
    private val subscribeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {

            val dialog = SubscribeSuccessDialogFragment.newInstance()
            dialog.show(supportFragmentManager, "subscribe_success")

        }
    }

    /**
     * When subscribed, the caller receives the current profileFrame.frameId, which is either the
     * last tapped item or the intent's initial id if nothing was tapped.
     */
    private val onClickIvWrite = View.OnClickListener {
        if(isSubscribed) {
            val intent = Intent().apply {
                putExtra("frameId", profileFrame.frameId)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            subscribe()
        }
    }

    private val onClickCvBanner = View.OnClickListener {
        subscribe()
    }

    fun subscribe() {
        val intent = Intent(this, SubscribeActivity::class.java).apply {
            // Tags the subscription flow with its type and origin screen.
            putExtra("subscribeType", "frame")
            putExtra("where", "profileFrame")
        }
        subscribeActivityLauncher.launch(intent)
    }

    override fun profileFrameItemClick(position: Int) {
        // Position indexes profileFrameDataList. The stored frameId is copied into the shared
        // holder, and the preview is redrawn from it.
        val item = profileFrameDataList[position]
        profileFrame.frameId = item.frameId
        binding.ivProfileFrame.setProfileFrame(profileFrame.frameId)

        // The whole grid is refreshed because the previously selected cell may change as well, and
        // change animations were turned off earlier so this refresh does not flicker.
        profileFrameAdapter.notifyDataSetChanged()
    }

    /**
     * MAIN mode delivers the event on the main thread whichever thread posted it, so finish is
     * called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")
        finish()
    }

}
