package me.brilelia.blip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages a fixed set of fragments, with no page titles (the tabs are drawn by the host). */
class ViewPagerNoTitleAdapter(fm: FragmentManager, private val fragList: Array<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragList[position]

    override fun getCount(): Int = fragList.size
}
