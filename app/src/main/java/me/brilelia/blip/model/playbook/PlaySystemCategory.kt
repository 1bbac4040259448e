/*
 * Holds a category id and name that Gson reads from JSON.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class PlaySystemCategory(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = ""
) {
    /**
     * It is declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    var isClick: Boolean = false
}
