/*
 * Wraps the category list that Gson reads from the JSON "categories" key.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class PlaySystemCategoryResponse(
    @SerializedName("categories")
    val categories: ArrayList<PlaySystemCategory>
)
