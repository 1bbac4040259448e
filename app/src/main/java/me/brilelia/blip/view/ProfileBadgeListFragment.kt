/*
 * Lists a user's badges in a two-column grid and shows how many have been earned. The user id
 * comes from the "userId" argument and the unit id from Hawk; setUi reads both before the first
 * request to ProfilePresenter, whose badgeListLiveData feeds the adapter. The list is reloaded on
 * later resumes and on each ProfileDayaSetChangeEvent. Tapping a badge opens
 * ProfileBadgeDetailDialog only when the listed user is the signed-in one.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.ProfileBadgeListAdapter
import me.brilelia.blip.databinding.FragmentProfileBadgeListBinding
import me.brilelia.blip.eventbus.ProfileDayaSetChangeEvent
import me.brilelia.blip.listener.ProfileBadgeListEventListener
import me.brilelia.blip.model.ProfileBadge
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class ProfileBadgeListFragment :
    BaseFragmentV2<FragmentProfileBadgeListBinding>(
        FragmentProfileBadgeListBinding::inflate
    ),
    ProfileBadgeListEventListener {

    private var unitId = 0
    private val profilePresenter by inject<ProfilePresenter>()

    private val badgeAdapter = ProfileBadgeListAdapter(this)

    private var userId: String = ""
    /**
     * Computed on first access only, so it keeps the result for the userId held at that moment.
     */
    private val isMe by lazy { userId == hawkProfile().userId }

    /**
     * Stays true until the first list is committed to the adapter, so onResume does not repeat the
     * request onViewCreated has just made.
     */
    private var isFirst = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUi()

        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this)

        setObserve()

        profilePresenter.getBadgeList(unitId, userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            profilePresenter.getBadgeList(unitId, userId)
        }
    }

    private fun setObserve() {
        profilePresenter.badgeListLiveData.observe(viewLifecycleOwner) {
            // Count only badges that have been earned
            binding.tvCount.text = "${it.filter { badge -> badge.regTime != null }.size}"
            binding.rvMain.run {
                // The callback runs once the new list has been applied, which releases onResume's
                // refresh.
                badgeAdapter.submitList(it) {
                    isFirst = false
                }
            }
        }
    }

    private fun setUi() {
        userId = arguments?.getString("userId", "") ?: ""

        unitId = Hawk.get("unitId", 0)

        binding.run {
            rvMain.run {
                adapter = badgeAdapter
                layoutManager = GridLayoutManager(mContext, 2)
            }
        }
    }

    override fun clickBadge(badge: ProfileBadge) {
        if (isMe) {
            ProfileBadgeDetailDialog().apply {
                arguments = bundleOf(
                    "badgeInfo" to badge,
                )
            }.show(requireActivity().supportFragmentManager, "detail${badge.badgeId}")
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ProfileDayaSetChangeEvent) {
        // setUi re-reads the user id and unit id so the reload uses their current values; it also
        // reassigns the adapter and layout manager.
        setUi()
        profilePresenter.getBadgeList(unitId, userId)
    }
}
