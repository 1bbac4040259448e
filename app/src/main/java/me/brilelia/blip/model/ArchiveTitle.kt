/*
 * Plain holder for one count; unlike its neighbours it is not parcelable.
 */
package me.brilelia.blip.model

data class ArchiveTitle(
    var count: Int
)
