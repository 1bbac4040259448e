package me.brilelia.blip

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.InWebActivity
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

// Helpers the Robolectric tests share: the stand-in server's users, the stored unit and waiting on the main looper.

private val http = OkHttpClient()
private val JSON = "application/json".toMediaType()

/** As a phone with animations off: an animator ends at once (the play tab's cheering strip scrolls on one that never ends). */
fun turnAnimationsOff() {
    ReflectionHelpers.callStaticMethod<Unit>(ValueAnimator::class.java, "setDurationScale", ClassParameter.from(Float::class.javaPrimitiveType, 0f))
}

/** MainActivity.fixedData stores the chosen unit under these keys. */
fun storeUnit(id: Int = 1, name: String = "Starlight Nine") {
    Hawk.put("unitId", id)
    Hawk.put("unitData", ArtistUnitsData(id, null, UnitArtist(id, name, null, null), false, null, null, null, null, null, null, null))
}

/** LoginPresenter.login through the app's client (the session cookie it sets is kept); returns the user id. */
fun logInOnStandIn(account: String): String = MainService.createRegit(RuntimeEnvironment.getApplication())
    .postLogin("OAuth", LoginReq(4, account, "t", "r", countryCode = "KR", languageCode = "en")).blockingGet().data.user.id

/** Logs in as LoginPresenter does and stores the profile the app then reads; returns the user id. */
fun logInWithProfile(account: String, nickname: String = "Mina"): String =
    logInOnStandIn(account).also { Hawk.put("profile", Profile(it, nickname)) }

/**
 * Idles the main looper until [get] gives a value, up to about 5 s (server calls come back on other threads).
 * A probe that reads the stand-in's state while its thread writes it is tried again at the next pass.
 */
fun <T : Any> waitForValue(what: String = "", get: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        try { get()?.let { return it } } catch (e: ConcurrentModificationException) {}
        Thread.sleep(50)
    }
    throw AssertionError("not shown within 5 s: $what")
}

fun waitFor(what: String = "", done: () -> Boolean) {
    waitForValue(what) { true.takeIf { done() } }
}

/**
 * Earlier tests' image work ends, and FileProvider forgets the app folders it kept: Glide's callbacks that came late ran in a
 * later test's looper with their own test's folders, and FileProvider keeps an authority's folders from its first use in the JVM.
 */
fun forgetEarlierTestsImages() {
    Glide.tearDown()
    runCatching { shadowOf(Looper.getMainLooper()).idle() }
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
}

/** The view's place in its window. */
fun windowRect(v: View): Rect = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

/** The text views under v that are shown, in drawing order. */
fun shownTextViews(v: View): List<TextView> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { shownTextViews(v.getChildAt(it)) }
    else -> emptyList()
}

/** The tags shown in list, left to right; each whole within within's place, all in one row, a gap apart. */
fun tagsSideBySide(list: View, within: View, isTag: (TextView) -> Boolean = { it.id == R.id.tvTag }): List<String> {
    val tags = shownTextViews(list).filter(isTag).sortedBy { windowRect(it).left }
    val places = tags.map { windowRect(it) }
    assertTrue("tags at $places in ${windowRect(within)}", places.all { windowRect(within).contains(it) }
        && places.zipWithNext().all { (a, b) -> a.right < b.left && a.top == b.top })
    return tags.map { it.text.toString() }
}

/** A finger's tap: down and up at the centre of the view's place, dispatched to its activity's window or the given one (a dialog's). */
fun tapByFinger(activity: Activity, view: View, window: View = activity.window.decorView) {
    val place = windowRect(view)
    val now = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, place.exactCenterX(), place.exactCenterY(), 0))
}

/** The intent by which activity started cls, waited for; what it started before is passed over. */
fun startedBy(activity: Activity, cls: Class<out Activity>): Intent = waitForValue("${cls.simpleName} started") {
    generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
}

/** The address InWebActivity, as the activity last started it, loads in its web view. */
fun webPageOpened(activity: Activity): String {
    val opened = waitForValue("the web view") { shadowOf(activity).nextStartedActivity }
    assertEquals(InWebActivity::class.java.name, opened.component?.className)
    return shadowOf(Robolectric.buildActivity(InWebActivity::class.java, opened).setup().get().binding.wvMain).lastLoadedUrl
}

/** Runs the main looper's clock on, 50 ms at a time, until ok holds, up to 10 s. */
fun until(what: String, ok: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!ok()) {
        assertTrue("timed out: $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Signs an account up for unit 1 on the server, outside the app (extra: more registration fields); returns its cookie and id. */
fun StandInServer.signUp(account: String, nickname: String = account, extra: String = ""): Pair<String, String> {
    val login = Request.Builder().url(url("users/sessions?method=OAuth")).post("""{"providerId":4,"providerUserId":"$account",
        "accessToken":"t","refreshToken":"r","countryCode":"KR","languageCode":"en"}""".toRequestBody(JSON)).build()
    val (body, cookie) = http.newCall(login).execute().use { it.body!!.string() to it.header("Set-Cookie")!! }
    val id = JsonParser.parseString(body).asJsonObject["data"].asJsonObject["user"].asJsonObject["id"].asString
    http.newCall(Request.Builder().url(url("users/$id/registration")).header("Cookie", cookie)
        .post("""{"agreements":{},"favoriteArtistUnit":[{"unitId":1,"memberIds":[101],"nickname":"$nickname"}]$extra}""".toRequestBody(JSON))
        .build()).execute().close()
    return cookie to id
}

/** Signs up and stores what the app keeps after its own login; returns the user id. */
fun StandInServer.logInAsUser(account: String, nickname: String = account): String {
    val (cookie, id) = signUp(account, nickname)
    fun get(path: String) = http.newCall(Request.Builder().url(url(path)).header("Cookie", cookie).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    val units: ArrayList<ArtistUnitsData> = Gson().fromJson(get("favoriteArtistUnits"), object : TypeToken<ArrayList<ArtistUnitsData>>() {}.type)
    Hawk.put("isFirst", true)
    Hawk.put("isLogin", true)
    Hawk.put("loginData", Gson().fromJson(get("users/me"), LoginData::class.java))
    Hawk.put("unitList", units)
    Hawk.put("unitId", units.first().unitId)
    Hawk.put("unitData", units.first())
    Hawk.put("cookie", setOf(cookie))
    BaseApplication.cookie = setOf(cookie)
    return id
}
