/*
 * Reads profile, unit list, subscription and A/B tester values from Hawk storage, falling back to
 * defaults when a key is absent.
 */
package me.brilelia.blip.util

import com.orhanobut.hawk.Hawk
import java.util.Random
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Profile

/**
 * The default profile's name ends in 0 or 1 at random.
 */
fun hawkProfile(): Profile = Hawk.get("profile", Profile("blip_test_user_${Random().nextInt(2)}", "blip"))

fun hawkMyUnitList(): ArrayList<ArtistUnitsData> = Hawk.get("unitList", arrayListOf())

fun hawkIsSubscribed(): Boolean = Hawk.get<LoginData>("loginData")?.subscriptions?.size ?: 0 > 0

fun hawkTesterType(): String {
    var abTesterType = when (Hawk.get<LoginData>("loginData")?.testerType ?: 0) {
        0 -> "a"
        else -> if (Hawk.get("isPreview", false)) "a" else "b"
    }

    // A dev override replaces the type only outside preview.
    if (Hawk.get("devAbTestYN", false) && !Hawk.get("isPreview", false)) {
        abTesterType = Hawk.get("devTesterType", abTesterType)
    }

    return abTesterType
}
