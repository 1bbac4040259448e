/*
 * Serves pager pages from a fragment list whose contents can be replaced in place. Only the
 * current page is resumed.
 */
package me.brilelia.blip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerNoTitleVarAdapter(fm: FragmentManager, private val fragList: ArrayList<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    /**
     * Empties and refills the list given at construction, so the caller's list changes too.
     * Passing that same list empties it. The pager sees the change only after
     * notifyDataSetChanged.
     */
    fun setFragList(fragList: ArrayList<Fragment>) {
        this.fragList.clear()
        this.fragList.addAll(fragList)
    }

    override fun getItemPosition(obj: Any): Int { // notifyDataSetChanged
        return POSITION_NONE
    }
}
