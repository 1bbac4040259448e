/*
 * Gson wrapper for an "albums" list, which defaults to empty when absent.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProfileAlbumResponse (
  @SerializedName("albums") val albums: ArrayList<ProfileAlbum> = arrayListOf()
)
