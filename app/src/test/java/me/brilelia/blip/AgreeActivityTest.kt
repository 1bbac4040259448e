/*
 * Launches AgreeActivity with the "policy" type, as the settings and first-run screens do, and
 * checks that it shows the policy title, loads the privacy terms URL and finishes when back is
 * tapped. Koin is stopped after each test because each new Application starts it again.
 */
package me.brilelia.blip

import android.content.Intent

import me.brilelia.blip.view.AgreeActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** The terms screen as SettingAppActivity and FirstFunctionDescriptionActivity open it. */
@RunWith(RobolectricTestRunner::class)
class AgreeActivityTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()


    @Test
    fun showsTheChosenTermsAndCloses() {
        // The "type" extra selects which terms the screen shows; "policy" is expected to map to
        // the policy title and the privacy terms URL.
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreeActivity::class.java).putExtra("type", "policy")
        val activity = Robolectric.buildActivity(AgreeActivity::class.java, intent).setup().get()

        assertEquals(activity.getString(R.string.str_login_policy_title), activity.binding.tvTitle.text.toString())
        // The WebView shadow records the URL the screen loaded.
        assertEquals(activity.getString(R.string.url_privacy_terms), shadowOf(activity.binding.wvMain).lastLoadedUrl)

        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
