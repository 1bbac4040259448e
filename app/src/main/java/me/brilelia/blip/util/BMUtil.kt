/*
 * Extension that shows a decorative frame drawable on an ImageView, chosen by a numeric frame id.
 */
package me.brilelia.blip.util

import android.view.View
import android.widget.ImageView

import me.brilelia.blip.R

fun ImageView.setProfileFrame(frameId: Int) {
    val view = this
    // Ids of 0 or below hide the view and return. Ids above 10 leave the view visible but return
    // before loadResId, so nothing new is loaded.
    view.visibility = if (frameId > 0) View.VISIBLE else View.GONE

    val resId = when(frameId) {
        1 -> R.drawable.profile_frame_rabbit_01
        2 -> R.drawable.profile_frame_rabbit_02
        3 -> R.drawable.profile_frame_dog_01
        4 -> R.drawable.profile_frame_dog_02
        5 -> R.drawable.profile_frame_cat_01
        6 -> R.drawable.profile_frame_cat_02
        7 -> R.drawable.profile_frame_fox_01
        8 -> R.drawable.profile_frame_bear_01
        9 -> R.drawable.profile_frame_crown_01
        10 -> R.drawable.profile_frame_birthday
        else -> return
    }

    view.loadResId(resId)
}
