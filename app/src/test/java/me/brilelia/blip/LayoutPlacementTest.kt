package me.brilelia.blip

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView

import me.brilelia.blip.view.FirstFunctionDescriptionActivity

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Views of a layout lie one below another, as on the onboarding screen SplashActivity opens. */
@RunWith(RobolectricTestRunner::class)
class LayoutPlacementTest {
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private fun bounds(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    @Test
    fun onboardingTitleDescriptionAndNextDoNotOverlap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FirstFunctionDescriptionActivity::class.java)
        val activity = Robolectric.buildActivity(FirstFunctionDescriptionActivity::class.java, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }

        val page = activity.binding.viewPager
        val views = listOf<View>(page.findViewById<TextView>(R.id.tvTitle)!!, page.findViewById<TextView>(R.id.tvTitle2)!!, activity.binding.tvConfirm)
        val rects = views.map { bounds(it) }
        rects.forEach { assertTrue("$it is empty", it.width() > 0 && it.height() > 0) }
        for (i in rects.indices) for (j in i + 1 until rects.size)
            assertFalse("$rects: $i overlaps $j", Rect.intersects(rects[i], rects[j]))
    }
}
