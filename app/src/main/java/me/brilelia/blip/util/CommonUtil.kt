package me.brilelia.blip.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk

import java.security.MessageDigest
import java.text.BreakIterator
import java.text.DecimalFormat
import java.text.Normalizer
import java.util.Locale
import java.util.TimeZone

import me.brilelia.blip.model.DeviceInfo
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.model.TranslateModel
import me.brilelia.blip.view.base.BaseApplication

// Language, text, device and version helpers shared by every screen.

/**
 * The language the app shows its contents in: "ko" and "ja" as the device is set, "en" for every
 * other language.
 */
fun getLanguage(): String = when (val lang = Locale.getDefault().language) {
    "ko", "ja" -> lang
    else -> "en"
}

/** getLanguage() read as a value. */
val language: String @JvmName("languageValue") get() = getLanguage()

/** getLanguage() under the name the parsing code uses. */
val Language: String @JvmName("languageName") get() = getLanguage()

/**
 * The vote pages have Korean and English names only.
 */
fun getLanguageVote(): String = if (getLanguage() == "ko") "ko" else "en"

val languageVote: String @JvmName("languageVoteValue") get() = getLanguageVote()

/**
 * The language of the resources in use: "zh-TW" for traditional Chinese (Taiwan, Hong Kong,
 * Macau), otherwise the language code.
 */
fun Context.getLanguageResource(): String {
    val locale = resources.configuration.locales[0]
    return if (locale.language == "zh" && (locale.country in setOf("TW", "HK", "MO") || locale.script == "Hant")) "zh-TW"
    else locale.language
}

/**
 * The languages a content can be translated into, with their own names.
 */
fun getTranslateLanguage(): ArrayList<TranslateModel> = arrayListOf(
    TranslateModel("en", "English"),
    TranslateModel("ko", "한국어"),
    TranslateModel("ja", "日本語"),
    TranslateModel("zh-CN", "简体中文"),
    TranslateModel("zh-TW", "繁體中文"),
    TranslateModel("es", "Español"),
    TranslateModel("pt", "Português"),
    TranslateModel("id", "Bahasa Indonesia"),
    TranslateModel("th", "ไทย"),
    TranslateModel("vi", "Tiếng Việt"),
    TranslateModel("ru", "Русский"),
    TranslateModel("tr", "Türkçe")
)

/**
 * The translated text while translation is on and one exists, otherwise the original ("" for
 * none).
 */
fun getTranslateText(isTranslate: Boolean?, translateText: String?, originalText: String?): String =
    if (isTranslate == true && !translateText.isNullOrEmpty()) translateText else originalText ?: ""

@JvmName("getTranslateTextOf")
fun Boolean?.getTranslateText(translateText: String?, originalText: String?): String =
    getTranslateText(this, translateText, originalText)

/** 1234567 → "1,234,567". */
fun getNumberComma(number: Long): String = DecimalFormat("#,###").format(number)

@JvmName("getNumberCommaOf")
fun Long.getNumberComma(): String = getNumberComma(this)

/** The lower-case hex SHA-256 of the text's UTF-8 bytes. */
fun getSha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

@JvmName("getSha256Of")
fun String.getSha256(): String = getSha256(this)

/**
 * The text without leading and trailing blanks and line breaks; a text of blanks only becomes "".
 */
fun getRemoveCharacter(text: String): String = text.trim { it.isWhitespace() || it == '\u200B' || it == '\uFEFF' }

@JvmName("getRemoveCharacterOf")
fun String.getRemoveCharacter(): String = getRemoveCharacter(this)

/**
 * Removes stacked combining marks (the "zalgo" decorations some nicknames carry) while keeping
 * the letters they sat on; composed letters such as Hangul syllables are kept whole.
 */
fun removeCombiningMarks(text: String): String {
    val decomposed = Normalizer.normalize(text, Normalizer.Form.NFD)
    val stripped = decomposed.replace(Regex("\\p{Mn}{2,}"), "")
    return Normalizer.normalize(stripped, Normalizer.Form.NFC)
}

@JvmName("removeCombiningMarksOf")
fun String.removeCombiningMarks(): String = removeCombiningMarks(this)

/**
 * The number of characters as a reader counts them (an emoji or a letter with marks is one).
 */
fun CharSequence.getGraphemeCount(): Int {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(toString())
    var count = 0
    while (iterator.next() != BreakIterator.DONE) count++
    return count
}

/**
 * The first [count] characters as a reader counts them.
 */
fun String.getGraphemeCountCut(count: Int): String {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    var end = 0
    repeat(count) {
        val next = iterator.next()
        if (next == BreakIterator.DONE) return this
        end = next
    }
    return substring(0, end)
}

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun isUrlValid(url: String?): Boolean = !url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()

/**
 * A star (zodiac) count as shown: up to 999 as it is, then 1.2K, 3.4M.
 */
fun setConvertStar(count: Int): String = when {
    count < 1000 -> "$count"
    count < 1_000_000 -> DecimalFormat("#.#").format(count / 1000.0) + "K"
    else -> DecimalFormat("#.#").format(count / 1_000_000.0) + "M"
}

@JvmName("setConvertStarOf")
fun Int.setConvertStar(): String = setConvertStar(this)

/**
 * Reads a JSON element as the given class (the deserializers' "item" objects).
 */
fun <T> getGson(json: JsonElement?, classOfT: Class<T>): T = Gson().fromJson(json, classOfT)

@JvmName("getGsonOf")
fun <T> JsonElement?.getGson(classOfT: Class<T>): T = getGson(this, classOfT)

inline fun <reified T> gsonFromJsonArray(json: String): List<T> =
    Gson().fromJson(json, TypeToken.getParameterized(List::class.java, T::class.java).type) ?: emptyList()

/**
 * The SIM's country, or the network's, or the device locale's (upper case; "" when none).
 */
fun getCountryIso(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val iso = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: Locale.getDefault().country
    return iso.uppercase(Locale.ROOT)
}

fun getVersionName(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

@JvmName("getVersionNameOf")
fun Context.getVersionName(): String = getVersionName(this)

fun getVersionCode(context: Context): Long = try {
    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
} catch (e: PackageManager.NameNotFoundException) {
    0L
}

/** The installed version code, compared with the init JSON's last version. */
fun getLastVersionCode(context: Context): Long = getVersionCode(context)

/**
 * What the server and the init JSON need to know about this device.
 */
fun getDeviceInfo(context: Context): DeviceInfo = DeviceInfo(
    version = Build.VERSION.SDK_INT,
    code = getVersionCode(context),
    model = Build.MODEL ?: "",
    configLanguage = context.resources.configuration.locales[0].language,
    timeZone = TimeZone.getDefault().id,
    countryIso = getCountryIso(context),
    systemLanguage = Locale.getDefault().toLanguageTag()
)

@JvmName("getDeviceInfoOf")
fun Context.getDeviceInfo(): DeviceInfo = getDeviceInfo(this)

/**
 * Forgets the signed-in user on this device: the login flags and data, the followed units, the
 * preview key and the session cookie. Onboarding and settings are kept.
 */
fun logoutSetting(context: Context) {
    Hawk.put("isLogin", false)
    Hawk.put("isPreview", false)
    Hawk.put("isSocialLogin", false)
    listOf("loginData", "profile", "unitList", "unitId", "unitData", "memberList", "commonApiKey", "cookie", "blockData")
        .forEach { Hawk.delete(it) }
    BaseApplication.cookie = emptySet()
    allWidgetBroadcast(context)
}

/**
 * The language codes the app has its own resources for.
 */
object HawkString {
    object LANGUAGE {
        const val English = "en"
        const val Korean = "ko"
        const val Indonesia = "in"
        const val Portuguese = "pt"
        const val Dutch = "nl"
        const val Russian = "ru"
        const val Japanese = "ja"
        const val Thai = "th"
        const val Chinese = "zh"
        const val ChineseTra = "zh-TW"
        const val Spanish = "es"
        const val Vietnamese = "vi"
        const val Turkish = "tr"
    }
}

object LanguageHelper {
    fun getLanguage(): String = me.brilelia.blip.util.getLanguage()
}

/**
 * Plain values kept in Hawk.
 */
object PreferenceHelper {
    fun <T> get(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)
}

/**
 * Data the widgets share with their list services, kept in Hawk per unit.
 */
object WidgetDataStore {
    fun getList(unitId: Int, key: String): ArrayList<TodayScheduleWidgetData> = Hawk.get("$key$unitId", ArrayList())
}

object PreferenceUtil {
    /** The signed-in profile, null when nobody is signed in. */
    fun loadProfile(context: Context): Profile? = Hawk.get("profile", null)

    /** The number of cheers the unit's board shows. */
    fun setCheerCountData(unitId: Int, count: Int) {
        Hawk.put("cheerCount$unitId", count)
    }
}

object Utils {
    fun gson(): Gson = Gson()

    fun log(value: Any?, message: String) = Dlog.d("$message$value")
}

/**
 * Calls back with true when the soft keyboard opens and false when it closes.
 */
object KeyboardUtils {
    fun addKeyboardToggleListener(activity: Activity, listener: (Boolean) -> Unit): SoftKeyBoardShowListener =
        SoftKeyBoardShowListener(activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView, listener)
}

/** An android.resource:// address of a bundled resource (drawable, raw …), for image loaders and Uri fields. */
fun getResourceUri(resId: Int, context: Context): String = resId.getResourceUri(context)

/**
 * The currency of the device's market (ISO 4217, e.g. "KRW", "JPY", "USD"), from the default
 * locale's country; "USD" when the country has none.
 */
fun getCurrencyMarket(): String = try {
    java.util.Currency.getInstance(Locale.getDefault())?.currencyCode ?: "USD"
} catch (e: Exception) {
    "USD"
}

/** The analytics name of a today (home) card type: 7 radar, 501 schedule, 701 fan log. */
fun getTodayCardTypeString(type: Int): String = when (type) {
    7 -> "radar"
    501 -> "schedule"
    701 -> "fanLog"
    else -> type.toString()
}
