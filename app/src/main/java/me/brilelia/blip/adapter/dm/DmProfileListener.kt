/*
 * Callback a profile row uses to report which profile was tapped.
 */
package me.brilelia.blip.adapter.dm

import me.brilelia.blip.model.Profile

interface DmProfileListener {
    fun profileClick(profile: Profile)
}
