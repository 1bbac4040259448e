package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonParser

import me.brilelia.blip.dialog.AppleLoginCenterDialogFragment
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.ChitchatDetailActivity
import me.brilelia.blip.view.FirstFunctionDescriptionActivity
import me.brilelia.blip.view.LeaveActivity
import me.brilelia.blip.view.LoginActivityV2
import me.brilelia.blip.view.LoginOtherActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.NoticeActivity
import me.brilelia.blip.view.SettingAppActivity
import me.brilelia.blip.view.SplashActivity
import me.brilelia.blip.view.base.BaseApplication

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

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

    /** A finger's tap on the view of this id name. */
    private fun tap(activity: Activity, name: String) {
        val view = activity.window.decorView.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!
        assertTrue("$name has no size", view.width > 0 && view.height > 0)
        tapByFinger(activity, view)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    /** Taps by touch on a phone-sized screen reach the controls the code listens to (issue 26). */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapsReachTheirControls() {
        turnAnimationsOff()
        val server = StandInServer.startForApp()
        try {
            val app = RuntimeEnvironment.getApplication()
            val (otherCookie, _) = server.signUp("touch-other")
            server.logInAsUser("touch-user")
            val myCookie = BaseApplication.cookie.first()
            fun screen(cls: Class<out Activity>, extras: Intent.() -> Unit = {}) = open<Activity>(Intent(app, cls).apply(extras))

            val settings = screen(SettingAppActivity::class.java)
            tap(settings, "vNotice")
            assertEquals(NoticeActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
            tap(settings, "tvLogout")
            assertNotNull((settings as SettingAppActivity).supportFragmentManager.findFragmentByTag("logout"))

            val main = open<MainActivity>(shadowOf(open<Activity>(Intent(app, SplashActivity::class.java))).nextStartedActivity)
            for ((i, tab) in listOf("vToday", "vArtist", "vQuest", "vTimeline", "vFanLog").withIndex().drop(1) + IndexedValue(0, "vToday")) {
                tap(main, tab)
                assertEquals(tab, i, main.binding.vp.currentItem)
            }

            val http = OkHttpClient()
            fun call(path: String, body: String? = null) = http.newCall(Request.Builder().url(server.url(path))
                .header("Cookie", if (body != null) otherCookie else myCookie)
                .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()).execute().use { it.body!!.string() }
            val posted = JsonParser.parseString(call("artistUnits/1/chitchats", """{"title":"Best stage?","content":"Tell me"}""")).asJsonObject
            val id = posted["data"].asJsonObject["chitchat"].asJsonObject["chitchatId"].asLong
            val data = Gson().fromJson(JsonParser.parseString(call("artistUnits/1/chitchats/$id")).asJsonObject["data"], ChitchatData::class.java)
            val chitchat = screen(ChitchatDetailActivity::class.java) { putExtra("data", data) }
            tap(chitchat, "vLike")
            waitFor("like stored") { JsonParser.parseString(call("artistUnits/1/chitchats/$id")).asJsonObject["data"].asJsonObject["myLikeState"].asInt == 1 }

            val leave = screen(LeaveActivity::class.java) as LeaveActivity
            tap(leave, "tvAgree") // "I agree", the box's label
            assertTrue("the box shows its tick", leave.binding.ivAgree.isSelected && leave.binding.ivAgree.width > 0)

            val login = screen(LoginActivityV2::class.java)
            tap(login, "clSocial1")
            assertNotNull("Google sign-in", shadowOf(login).nextStartedActivityForResult)
            tap(login, "ivApple")
            assertTrue(ShadowDialog.getLatestDialog() is AppleLoginCenterDialogFragment)

            val prompt = screen(LoginOtherActivity::class.java)
            tap(prompt, "clGoogle")
            assertNotNull("Google sign-in", shadowOf(prompt).nextStartedActivityForResult)
            ShadowDialog.getLatestDialog()?.dismiss()
            tap(prompt, "clApple")
            assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AppleLoginCenterDialogFragment)
            tap(prompt, "ivClose")
            assertTrue(prompt.isFinishing)

            // A schedule quiz answer by finger, on a day of the quiz campaign, as EventScheduleActivity opens the quiz
            // (signed in again: the login screens above leave no session)
            server.logInAsUser("touch-quiz")
            com.orhanobut.hawk.Hawk.put("devSplashYN", true)
            com.orhanobut.hawk.Hawk.put("devSplashTime", 1728097200000L)
            val event = screen(me.brilelia.blip.view.EventScheduleActivity::class.java)
            while (shadowOf(event).nextStartedActivity != null) Unit // the screens started above
            event.findViewById<View>(R.id.tvQuiz)!!.performClick()
            val quizIntent = waitForValue("the quiz") { shadowOf(event).nextStartedActivity }
            val quiz = open<me.brilelia.blip.view.EventScheduleQuizActivity>(quizIntent)
            val seeded = server.state.quizzes[quizIntent.getParcelableExtra<me.brilelia.blip.model.EventScheduleQuizData>("data")!!.id]!!
            tapByFinger(quiz, quiz.binding.rvQuiz.getChildAt(seeded.answer - 1))
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            assertTrue("the answer is taken", quiz.binding.tvConfirm.isSelected)
            tap(quiz, "tvConfirm")
            waitFor("the answer stored") { server.state.quizAnswers.isNotEmpty() }
        } finally {
            server.stop()
        }
    }
}
