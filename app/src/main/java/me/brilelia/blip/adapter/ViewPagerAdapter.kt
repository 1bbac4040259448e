/*
 * Serves pages from a fixed fragment list and takes each page's title from a parallel string list
 * at the same position. Only the current page is resumed.
 */
package me.brilelia.blip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private val title: ArrayList<String>, private val fragList: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // title needs at least as many entries as fragList, because getCount counts only fragList.
        return title[position]
    }

    override fun getItemPosition(obj: Any): Int { // notifyDataSetChanged 붙이는 용도
        return POSITION_NONE
    }
}
