/*
 * Hosts the A/B and poll write fragments as two ViewPager2 pages with matching tabs, plus one
 * write button shared by both. On a tap, the button checks the current page and posts
 * TopicAorBWriteEvent for page 0 or TopicPollWriteEvent otherwise. Acting on those events is left
 * to EventBus subscribers. The back button simply finishes the activity.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.brilelia.blip.databinding.ActivityTopicWriteContainBinding
import me.brilelia.blip.databinding.ItemProfileTabTitleBinding
import me.brilelia.blip.eventbus.TopicAorBWriteEvent
import me.brilelia.blip.eventbus.TopicPollWriteEvent
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicWriteContainActivity :
    BaseActivityV2<ActivityTopicWriteContainBinding>(ActivityTopicWriteContainBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUi()
    }

    private fun setUi() {
        // The order of this list sets the page index, which in turn picks the tab title and the
        // event posted by the write button.
        val list = arrayListOf(
            TopicAorBWriteFragment(),
            TopicPollWriteFragment()
        )

        binding.ivBack.setOnClickListener { finish() }
        binding.vp.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return list.size
            }
            // Returns the instances held in the list instead of creating new ones on each call.
            override fun createFragment(position: Int): Fragment {
                return list[position]
            }
        }
        binding.ivWrite.setOnClickListener {
            // Any page other than 0 posts the poll event.
            if (binding.vp.currentItem == 0) {
                EventBus.getDefault().post(TopicAorBWriteEvent())
            } else {
                EventBus.getDefault().post(TopicPollWriteEvent())
            }
        }
        // Each tab gets a custom title view, "A/B" for position 0 and "POLL" for any other
        // position. attach() keeps tab selection and page swipes in sync.
        TabLayoutMediator(binding.tabLay, binding.vp) { tab: TabLayout.Tab, i: Int ->
            val tabb = ItemProfileTabTitleBinding.inflate(LayoutInflater.from(this))
            tabb.tvTabTitle.text = if (i == 0) "A/B" else "POLL"
            tab.customView = tabb.root
        }.attach()
    }
}
