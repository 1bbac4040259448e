package me.brilelia.blip

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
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
    private val http = OkHttpClient()

    @Before
    fun startServer() {
        server = StandInServer.startForApp()
        // As a phone with animations off: an animator ends at once. PlayBookFragment's cheering strip
        // scrolls on an animator that never ends, which would keep the main looper busy for good.
        ReflectionHelpers.callStaticMethod<Unit>(ValueAnimator::class.java, "setDurationScale", ClassParameter.from(Float::class.javaPrimitiveType, 0f))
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
        logInOnServer("launcher-account", "Mina")
        val screens = launch("registered-user")
        // MainActivity then shows the notification guide to a user with no stored alarm settings.
        assertEquals(listOf("view.SplashActivity", "view.MainActivity"), screens.take(2).map { it.substringAfter("blip.") })
    }

    /** Signs a user up and in on the stand-in server and stores what the app keeps after its own login. */
    private fun logInOnServer(account: String, nickname: String) {
        val session = post("users/sessions?method=OAuth", """{"providerId":4,"providerUserId":"$account","accessToken":"t","refreshToken":"r","countryCode":"KR","languageCode":"en"}""", null)
        val cookie = session.second!!
        val user = JsonParser.parseString(session.first).asJsonObject["data"].asJsonObject["user"]
        val id = user.asJsonObject["id"].asString
        post("users/$id/registration", """{"agreements":{},"favoriteArtistUnit":[{"unitId":1,"memberIds":[101],"nickname":"$nickname"}]}""", cookie)
        val me = JsonParser.parseString(get("users/me", cookie)).asJsonObject["data"]
        val units = JsonParser.parseString(get("favoriteArtistUnits", cookie)).asJsonObject["data"]
        val unitList: ArrayList<ArtistUnitsData> = Gson().fromJson(units, object : TypeToken<ArrayList<ArtistUnitsData>>() {}.type)
        Hawk.put("isFirst", true)
        Hawk.put("isLogin", true)
        Hawk.put("loginData", Gson().fromJson(me, LoginData::class.java))
        Hawk.put("unitList", unitList)
        Hawk.put("unitId", unitList.first().unitId)
        Hawk.put("unitData", unitList.first())
        Hawk.put("cookie", setOf(cookie))
        BaseApplication.cookie = setOf(cookie)
    }

    private fun post(path: String, json: String, cookie: String?): Pair<String, String?> {
        val request = Request.Builder().url(server.url(path)).post(json.toRequestBody("application/json".toMediaType()))
        cookie?.let { request.header("Cookie", it) }
        http.newCall(request.build()).execute().use { return it.body!!.string() to it.header("Set-Cookie") }
    }

    private fun get(path: String, cookie: String): String =
        http.newCall(Request.Builder().url(server.url(path)).header("Cookie", cookie).build()).execute().use { it.body!!.string() }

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
