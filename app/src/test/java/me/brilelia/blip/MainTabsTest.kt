package me.brilelia.blip

import android.os.Looper
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import me.brilelia.blip.adapter.TodayMainAdapterV2
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.view.FanLogWriteActivity
import me.brilelia.blip.view.SearchActivity
import me.brilelia.blip.view.TimelineFragment
import me.brilelia.blip.view.TodayFragmentV3

import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** MainActivity's "today" and "timeline" tabs, hosted the way its pager hosts them. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /** What the app stores at login for the chosen artist unit, which the tabs read. */
    @Before
    fun storeTheChosenUnit() {
        Hawk.put("unitId", 1)
        Hawk.put("unitData", ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", null, null), false, null, null, null, null, null, null, null))
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { id = R.id.flMain })
    }

    @Test
    fun todayShowsItsRowsAndOpensTheFanLogWriter() {
        val activity = host()
        val today = TodayFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, today).commitNow()

        today.todayNext(arrayListOf(Today(TodayMainAdapterV2.TYPE_TODAY_SEPARATOR), Today(TodayMainAdapterV2.TYPE_TODAY_SEPARATOR)))
        assertEquals(2, today.binding.rvMain.adapter?.itemCount)

        today.binding.tvFanLogWrite.performClick()
        assertEquals(FanLogWriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun timelineSwitchesPagesAndOpensSearch() {
        val activity = host()
        val timeline = TimelineFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()

        EventBus.getDefault().post(TimelineTabChangeEvent(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, timeline.binding.cvp.currentItem)
        timeline.binding.tvFeed.performClick()
        assertEquals(1, timeline.binding.cvp.currentItem)

        timeline.binding.ivSearch.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        assertEquals(700, search.getIntExtra("namespace", 0))
    }
}
