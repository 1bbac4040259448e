/*
 * Immutable user record: id and name are required, and the image path may be null.
 */
package me.brilelia.blip.model

data class BlipUser (
        val userId: String,
        val name:String,
        val imagePath: String?
)
