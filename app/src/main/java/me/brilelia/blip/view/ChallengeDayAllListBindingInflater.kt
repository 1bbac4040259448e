/*
 * Supplies a reusable function object that inflates the day-all-list activity's view binding from
 * a given LayoutInflater.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityChallengeDayAllListBinding

object ChallengeDayAllListBindingInflater: (LayoutInflater) -> ActivityChallengeDayAllListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityChallengeDayAllListBinding = ActivityChallengeDayAllListBinding.inflate(inflater)
}
