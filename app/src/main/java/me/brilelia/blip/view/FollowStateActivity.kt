/*
 * Shows the following and follower lists of one profile as two tabs in a pager, for either a
 * profile passed in the intent or the one returned by hawkProfile(). onCreate registers with
 * EventBus and runs onData, which reads the intent extras, builds both FollowStateFragment tabs,
 * wires the ViewPager to the tab layout and logs analytics; onDestroy unregisters. A posted
 * ActivityFinishEvent closes the screen, and openFanLogFragment starts FanLogContainActivity with
 * a bundle under the "data" extra.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.ActivityFollowStateBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_UserFollowStatus
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_UserFollowers
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_UserFollowings
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowStateActivity : BaseActivityV2<ActivityFollowStateBinding>(ActivityFollowStateBinding::inflate) {

    private lateinit var userProfile: Profile
    private var unitId: Int = 0
    private var isHot: Boolean = false
    /**
     * Both lazy fragments capture userProfile, unitId and isHot on first access, so they must not
     * be touched before onData assigns these; that first access is the fragmentsList build. Type 1
     * is the following list and 2 the follower list.
     */
    private val followingFragment by lazy { FollowStateFragment.newInstance(1, userProfile, unitId, isHot) }
    private val followerFragment by lazy { FollowStateFragment.newInstance(2, userProfile, unitId, isHot) }

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * True when the shown profile has the same userId as the stored one; it becomes the 1 or 0
     * flag sent with every analytics call here.
     */
    private var isSelf: Boolean = true

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The matching unregister is in onDestroy, so the finish subscriber stays active for the
        // activity's whole life.
        EventBus.getDefault().register(this)

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        val profile = hawkProfile()
        // Falls back to the stored profile when no profile was passed in
        this.userProfile = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("userProfile", Profile::class.java) as? Profile ?: profile
        else intent.getParcelableExtra("userProfile") as? Profile ?: profile

        isSelf = profile.userId == this.userProfile.userId
        // Only a positive extra replaces the field; 0 or a negative value keeps the current value,
        // which is 0 on the first call.
        unitId = intent.getIntExtra("unitId",0).let { if(it>0)it else unitId }
        isHot = intent.getBooleanExtra("isHot",false)
        // Type 2 opens on the follower tab; any other value stays on the first tab.
        val type = intent.getIntExtra("type", 1)

        val stringID = ArrayList<String>()
        stringID.add(getString(R.string.str_regit_artist_following)) // 팔로잉
        stringID.add(getString(R.string.str_regit_artist_follower))  // 팔로워

        val fragmentsList = ArrayList<Fragment>().apply {
            add(followingFragment)
            add(followerFragment)
        }

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, stringID, fragmentsList)
        // With two tabs this is 1, so the tab that is not shown is kept alive.
        binding.cvp.offscreenPageLimit = fragmentsList.size - 1
        binding.cvp.adapter = viewPagerAdapter
        binding.cvp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener { onPageSelected(it) })
        binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener { onPageSelected(it) })

        binding.tlMainReverse.setupWithViewPager(binding.cvp)

        if (type == 2) {
            binding.cvp.setCurrentItem(1,true)
        }
        // Type 1 is logged as "followings" and any other value as "followers".
        setFirebaseAnalyticsByPAGE_UserFollowStatus(
            if(isSelf) 1 else 0,
            if (type == 1) "followings" else "followers"
        )
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    private fun onPageSelected(position: Int) {

        // Positions follow the order of fragmentsList: 0 is following and 1 is follower.
        when(position){
            0 -> setFirebaseAnalyticsBySUBPAGE_UserFollowings(if(isSelf) 1 else 0) // 1: 내페이지에서 팔로잉 탭
            1 -> setFirebaseAnalyticsBySUBPAGE_UserFollowers(if(isSelf) 1 else 0) // 1: 내페이지에서 팔로워 탭
        }

    }

    /**
     * MAIN thread mode makes finish run on the UI thread even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }


    /**
     * Only the profile's userId is put in the bundle, together with where, unitId and isHot.
     */
    fun openFanLogFragment(profile: Profile, where:String, unitId:Int, isHot:Boolean){

        val bundle = bundleOf(
            "userId" to profile.userId, "where" to where,
            "unitId" to unitId, "isHot" to isHot
        )
        startActivity(Intent(this, FanLogContainActivity::class.java).apply {
            putExtra("data", bundle)
        })
    }




}
