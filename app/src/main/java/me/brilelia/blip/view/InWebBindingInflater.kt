/*
 * Wraps ActivityInWebBinding.inflate as a named function object that builds the binding from a
 * LayoutInflater.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityInWebBinding

internal object InWebBindingInflater : Function1<LayoutInflater, ActivityInWebBinding> {
    override fun invoke(it: LayoutInflater): ActivityInWebBinding {
        return ActivityInWebBinding.inflate(it)
    }
}
