/*
 * Feeds ViewPager2 one PlayBookQuestViewPagerFragment per tab in QuestTotalInfo, giving each
 * fragment that tab's id as its categoryId argument.
 */
package me.brilelia.blip.view.playbook

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import me.brilelia.blip.model.playbook.QuestTotalInfo

class QuestTabsAdapter(private val totalInfo: QuestTotalInfo, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // A null tab list gives zero pages, so createFragment is never asked for a position.
        return totalInfo.tabs?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PlayBookQuestViewPagerFragment()
        // A null tab id is still put into the bundle, so the fragment receives a null categoryId.
        val id = totalInfo.tabs?.get(position)?.id
        fragment.arguments = bundleOf("categoryId" to id)
        return fragment
    }
}
