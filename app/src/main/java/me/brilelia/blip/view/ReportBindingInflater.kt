/*
 * Inflates the report screen's binding, as a function object passed wherever an inflater function
 * is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityReportBinding

object ReportBindingInflater : (LayoutInflater) -> ActivityReportBinding {

    override fun invoke(p1: LayoutInflater): ActivityReportBinding {
        return ActivityReportBinding.inflate(p1)
    }
}
