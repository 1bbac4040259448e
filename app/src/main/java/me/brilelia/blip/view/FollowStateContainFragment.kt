/*
 * Shows a two-tab pager with the following and follower lists for one profile. That profile comes
 * from the arguments, or from the stored profile when none is given. onViewCreated calls start,
 * which runs onData and then onClick. onData must assign userProfile, unitId and isHot before the
 * two lazy tab fragments are first read, because their initializers capture those values. Page
 * opens and tab switches send analytics with a self or other flag, and the close button and back
 * press navigate up, finishing the activity when nothing is left to pop.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.ActivityFollowStateBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_UserFollowers
import me.brilelia.blip.util.setFirebaseAnalyticsBySUBPAGE_UserFollowings
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_UserFollowStatus
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FollowStateContainFragment : BaseFragmentV2<ActivityFollowStateBinding>(
    ActivityFollowStateBinding::inflate
) {
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    private val historyViewModel: FanLogHistoryViewModel by sharedViewModel()

    private lateinit var userProfile: Profile
    private var unitId: Int = 0
    private var isHot: Boolean = false
    /**
     * First read happens in onData after the fields are set; 1 is passed for the following tab and
     * 2 (next line) for the follower tab.
     */
    private val followingFragment: FollowStateFragment by lazy { FollowStateFragment.newInstance(1, userProfile, unitId, isHot) }
    private val followerFragment: FollowStateFragment by lazy { FollowStateFragment.newInstance(2, userProfile, unitId, isHot) }
    /**
     * Stays true until onData compares the stored profile id with the shown profile id.
     */
    private var isSelf = true


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy rather than the view lifecycle.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first created view is kept in baseView.
        if (baseView == null) {
            baseView = view
        }

        start()
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        val hawkProfile = hawkProfile()
        val parcelableUserProfile = arguments?.let {
            // From TIRAMISU the typed lookup is used; older releases use the untyped one with a
            // safe cast, so a non-Profile value gives null and falls back to the stored profile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("userProfile", Profile::class.java)
            } else {
                it.getParcelable<Parcelable>("userProfile") as? Profile
            }
        }

        userProfile = parcelableUserProfile ?: hawkProfile
        isSelf = hawkProfile.userId == userProfile.userId
        // Only a positive argument replaces unitId: "unitId" = 5 gives 5, while 0, -1 or a missing
        // key keeps the current value, initially 0.
        unitId = arguments?.getInt("unitId", 0).let {
            if (it == null) unitId else {
                if (it > 0) it else unitId
            }
        }
        isHot = arguments?.getBoolean("isHot", false) ?: false
        // Null when there are no arguments at all; 1 when the key is absent.
        val type = arguments?.getInt("type", 1)

        val titleList = arrayListOf<String>().apply {
            add(getString(R.string.str_regit_artist_following))
            add(getString(R.string.str_regit_artist_follower))
        }

        val believeList = arrayListOf<Fragment>()
        believeList.add(followingFragment)
        believeList.add(followerFragment)

        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, titleList, believeList)
        // With two pages this is 1, so both tab fragments stay alive.
        binding.cvp.offscreenPageLimit = believeList.size - 1
        binding.cvp.adapter = viewPagerAdapter
        binding.cvp.removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        binding.cvp.addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
        binding.tlMainReverse.setupWithViewPager(binding.cvp)

        // Only type 2 opens the follower tab; every other value stays on index 0.
        if (type == 2) {
            binding.cvp.setCurrentItem(1, true)
        }

        // Type 1 is reported as "followings" and any other value, null included, as "followers".
        setFirebaseAnalyticsByPAGE_UserFollowStatus(if (isSelf) 1 else 0, if (type == 1) "followings" else "followers")

        val isBack = arguments?.getBoolean("isBack", false) ?: false
        // When isBack is true the visit is not added to the shared history; a null type is
        // recorded as 0.
        if (::userProfile.isInitialized && isBack.not()) {
            historyViewModel.addTypeFollowContain(userProfile, type ?: 0, unitId, isHot)
        }

        if (isParentFanLogContainActivity()) { // 팬로그 컨테인 액티비티에서만 백버튼 처리
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }

    private fun isParentFanLogContainActivity(): Boolean {
        return activity is FanLogContainActivity
    }

    private fun onClick() {
        with(binding) {
            ivClose.setOnClickListener { moveBack() }
        }
    }

    private fun onPageSelected(position: Int) {
        when(position) {
            // Positions match the tab order built in onData: 0 following, 1 follower.
            0 -> setFirebaseAnalyticsBySUBPAGE_UserFollowings(if (isSelf) 1 else 0)
            1 -> setFirebaseAnalyticsBySUBPAGE_UserFollowers(if (isSelf) 1 else 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
    }

    fun openFanLogFragment(profile: Profile, where: String, unitId: Int, isHot: Boolean) {
        // Only the profile's userId is passed on, not the whole profile.
        val bundle = bundleOf(
            "userId" to profile.userId,
            "where" to where,
            "unitId" to unitId,
            "isHot" to isHot
        )
        findNavController().navigate(R.id.fanlog_calendar, bundle)
    }

    /**
     * Enabled from creation, but it only receives back presses once onData registers it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveBack()
        }
    }

    private fun moveBack() {
        // navigateUp returns false when there is no destination to pop, so the host activity is
        // finished instead.
        if (findNavController().navigateUp().not()) {
            requireActivity().finish()
        }
    }

}
