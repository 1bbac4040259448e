package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.LoginActivityV2
import me.brilelia.blip.view.SplashActivity
import me.brilelia.blip.view.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start path as a phone runs it: the Application and the launcher activity come from the manifest,
 * against the stand-in server; each activity the app starts is followed for a few steps, and each
 * screen's class and visible texts are printed and its picture saved under target/screens/.
 * The README's start command runs one of these tests: newUser or registeredUser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPathTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.startForApp()
        turnAnimationsOff()
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    @Test
    fun newUser() {
        val screens = launch("new-user")
        // A user not logged in who has not seen the first-run pages gets them before the login screen.
        assertEquals("view.FirstFunctionDescriptionActivity", screens.last().substringAfter("blip."))
    }

    @Test
    fun registeredUser() {
        server.logInAsUser("launcher-account", "Mina")
        val screens = launch("registered-user")
        // MainActivity then shows the notification guide to a user with no stored alarm settings.
        assertEquals(listOf("view.SplashActivity", "view.MainActivity"), screens.take(2).map { it.substringAfter("blip.") })
    }

    /** A signed-out user (first-run pages seen) who opens the app by a blip:// link reaches the login screen with that link. */
    @Test
    fun aSignedOutUsersLinkIsHandedToTheLoginScreen() {
        Hawk.put("isFirst", true)
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("blip://fanLog?unitId=1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java)).setup().get()
        assertEquals(link.toString(), startedBy(splash, LoginActivityV2::class.java).getStringExtra("deepLinkUri"))
    }

    /** Starts the manifest's launcher activity and follows the activities it starts; returns their class names. */
    private fun launch(state: String): List<String> {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screens = mutableListOf<String>()
        val out = File("target/screens/$state").apply { mkdirs() }
        repeat(MAX_STEPS) { step ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val next = settle(activity)
            screens += type.name
            show(activity, File(out, "${step + 1}-${type.simpleName}.png"))
            intent = next ?: return screens
        }
        return screens
    }

    /** Lets the screen's server calls come back, up to a bound; returns the next activity it starts, if any. */
    private fun settle(activity: Activity): android.content.Intent? {
        val started = shadowOf(activity.application)
        repeat(SETTLE_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idle()
            started.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity, png: File) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("screen ${activity.javaClass.name}: ${texts.joinToString(" | ")}")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private companion object {
        const val MAX_STEPS = 5
        const val SETTLE_ROUNDS = 100
    }
}
