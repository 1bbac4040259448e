/*
 * Pages through a fixed list of fragments, returning the stored instance at each position instead
 * of building a new one.
 */
package me.brilelia.blip.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fm: Fragment, private val fragList: ArrayList<Fragment>): FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return fragList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragList[position]
    }

}
