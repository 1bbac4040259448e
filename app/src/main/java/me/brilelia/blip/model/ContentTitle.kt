/*
 * Holds one mutable integer count, with data class equality and copy.
 */
package me.brilelia.blip.model

data class ContentTitle(
        var count: Int
)
