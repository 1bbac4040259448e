package me.brilelia.blip.view.custom.progress

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a ProgressBar's progress from `from` to `to` over the animation's duration. Both values
 * are on the bar's own scale; callers pass them as Int or Float.
 */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    from: Number,
    to: Number
) : Animation() {

    private val from = from.toFloat()
    private val to = to.toFloat()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
