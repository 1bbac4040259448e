/*
 * Wraps ActivityAlarmBinding.inflate in a capitalized inline function so it reads like a
 * constructor.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityAlarmBinding

@Suppress("FunctionName")
inline fun ActivityAlarmBindingInflater(it: LayoutInflater): ActivityAlarmBinding = ActivityAlarmBinding.inflate(it)
