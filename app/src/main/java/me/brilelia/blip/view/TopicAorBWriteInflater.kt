/*
 * Wraps the generated ActivityTopicAorbWriteBinding.inflate in a singleton three-argument
 * function, so code expecting a (LayoutInflater, ViewGroup?, Boolean) function can build that
 * binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import me.brilelia.blip.databinding.ActivityTopicAorbWriteBinding

/**
 * Three-argument function object for ActivityTopicAorbWriteBinding.inflate.
 */
internal object TopicAorBWriteInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityTopicAorbWriteBinding> {
    /**
     * Passes the inflater and the nullable parent straight to inflate and returns the binding it
     * creates, keeping no state between calls.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ActivityTopicAorbWriteBinding {
        // p3 is the attach-to-parent flag.
        return ActivityTopicAorbWriteBinding.inflate(p1, p2, p3)
    }

}
