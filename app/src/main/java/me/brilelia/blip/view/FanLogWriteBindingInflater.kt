/*
 * Wraps the generated single-argument inflate as a function object, inflating the write screen
 * binding without a parent view.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding

internal object FanLogWriteBindingInflater :
    (LayoutInflater) -> ActivityFanlogWriteBinding {

    override fun invoke(inflater: LayoutInflater): ActivityFanlogWriteBinding {
        return ActivityFanlogWriteBinding.inflate(inflater)
    }

}
