/*
 * Wraps the Profile list that Gson reads from the JSON key "profiles".
 */
package me.brilelia.blip.model.Chat

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import me.brilelia.blip.model.Profile

data class ResponseNewDmProfile(
    @SerializedName("profiles")
    var profiles: ArrayList<Profile>)
