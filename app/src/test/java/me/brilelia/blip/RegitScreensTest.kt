package me.brilelia.blip

import android.os.Looper
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Member
import me.brilelia.blip.view.RegitInfoFragmentV2
import me.brilelia.blip.view.RegitMemberFragmentV3

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** Artist registration: the member step hands the chosen members to the info step, as in RegitActivity. */
@RunWith(RobolectricTestRunner::class)
class RegitScreensTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()


    @Test
    fun memberStepOpensInfoStepWithTheCheckedMembers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        val unit = Gson().fromJson("""{"unitId":2,"isSolo":false,"unitArtist":{"artistId":200,"name":"Moss & Ember"}}""", ArtistUnitsData::class.java)
        val members: ArrayList<Member> = Gson().fromJson("""[{"artistId":201,"name":"Ivo Stern"},{"artistId":202,"name":"Juno Reyes"}]""",
            object : TypeToken<ArrayList<Member>>() {}.type)

        val memberStep = RegitMemberFragmentV3.newInstance(unit, members, "2", null)
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, memberStep, "regitMember").commitNow()
        assertEquals(2, memberStep.binding.rvMember.adapter?.itemCount)

        // Unchecking one member leaves the other; confirm moves on with that member only.
        memberStep.memberItemClick(0)
        memberStep.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val infoStep = activity.supportFragmentManager.findFragmentByTag("regitInfo") as RegitInfoFragmentV2
        assertEquals(arrayListOf(202), infoStep.requireArguments().getIntegerArrayList("artistIdList"))
        assertEquals(2, infoStep.requireArguments().getInt("memberSize"))
    }
}
