/*
 * Acts only when the current tab is tapped again, and does nothing on select or unselect. It posts
 * a ParentFragmentAndChildMoveTop event on the default EventBus with parent name artist, the tab's
 * position and the self-tab flag set.
 */
package me.brilelia.blip.view

import com.google.android.material.tabs.TabLayout

import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop

import org.greenrobot.eventbus.EventBus

class ArtistTabSelectedListener: TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab){}

    override fun onTabUnselected(tab: TabLayout.Tab?){}

    override fun onTabReselected(tab: TabLayout.Tab?){
        // A null tab posts nothing.
        tab?.let {
            EventBus.getDefault()
                .post(ParentFragmentAndChildMoveTop(parentFragmentName = "artist", parentFragmentArtistViewPagerPosition = tab.position, isSelfTabButton = true))
        }
    }
}
