/*
 * Singleton function that returns the VisionData it receives, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.VisionData

internal object VisionIdentity : (VisionData) -> VisionData {
    override fun invoke(data: VisionData) = data
}
