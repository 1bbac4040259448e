/*
 * Wraps ActivityArchiveFullBinding.inflate as a function object, usable wherever a
 * LayoutInflater-to-binding function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityArchiveFullBinding

internal object ArchiveFullBindingInflater : (LayoutInflater) -> ActivityArchiveFullBinding {
    override fun invoke(inflater: LayoutInflater): ActivityArchiveFullBinding {
        return ActivityArchiveFullBinding.inflate(inflater)
    }
}
