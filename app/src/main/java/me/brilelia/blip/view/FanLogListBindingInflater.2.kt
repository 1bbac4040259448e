/*
 * Exposes the generated inflate function, which takes an inflater, a parent and an attach flag, as
 * a function object by delegating to its reference.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.ActivityFanlogListBinding

internal object FanLogListBindingInflater :
    (LayoutInflater, ViewGroup, Boolean) -> ActivityFanlogListBinding by ActivityFanlogListBinding::inflate
