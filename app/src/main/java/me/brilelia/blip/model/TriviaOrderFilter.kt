/*
 * Carries a single ordering key string; @Parcelize makes it passable between Android components.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaOrderFilter(
    var orderBy : String
) : Parcelable
