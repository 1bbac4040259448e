/*
 * Tag with an id, a name and a mutable checked flag; @Parcelize generates the Parcelable code so
 * it can travel in Bundles.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(var tagId: Int, var tagName: String, var isCheck: Boolean) : Parcelable
