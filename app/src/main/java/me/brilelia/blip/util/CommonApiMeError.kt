/*
 * Maps any Throwable to a newly built LoginData whose single argument is an empty string.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.LoginData

internal object CommonApiMeError : (Throwable) -> LoginData {
    override fun invoke(it: Throwable): LoginData {
        return LoginData("")
    }
}
