/*
 * Inflates ActivityStanningRecordWriteBinding from the given LayoutInflater, as a stateless
 * singleton usable wherever a binding factory function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityStanningRecordWriteBinding

internal object StanningRecordWriteBindingInflater: Function1<LayoutInflater, ActivityStanningRecordWriteBinding> {
    override fun invoke(it: LayoutInflater): ActivityStanningRecordWriteBinding {
        return ActivityStanningRecordWriteBinding.inflate(it)
    }
}
