/*
 * A stateless function object that inflates the splash screen's view binding from any
 * LayoutInflater passed in.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivitySplashBinding

internal object SplashBindingInflater: Function1<LayoutInflater, ActivitySplashBinding> {
    override fun invoke(it: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(it)
    }
}
