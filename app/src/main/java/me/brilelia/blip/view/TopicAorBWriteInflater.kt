package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

import me.brilelia.blip.databinding.ActivityTopicAorbWriteBinding

/**
 * Three-argument function object for ActivityTopicAorbWriteBinding.inflate; its name and JVM
 * descriptor identify that method for equality and reflection.
 */
internal object TopicAorBWriteInflater :
    FunctionReferenceImpl(3, ActivityTopicAorbWriteBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lme/brilelia/blip/databinding/ActivityTopicAorbWriteBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityTopicAorbWriteBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ActivityTopicAorbWriteBinding {
        // p3 is the attach-to-parent flag.
        return ActivityTopicAorbWriteBinding.inflate(p1, p2, p3)
    }

}
