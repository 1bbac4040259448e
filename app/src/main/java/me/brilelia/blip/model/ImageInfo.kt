/*
 * Holds an image's width, height, volume, file name and rotation.
 */
package me.brilelia.blip.model

data class ImageInfo(
        var width: Int,
        var height: Int,
        var volume: Long,
        var fileName: String,
        var rotate: Int
)
