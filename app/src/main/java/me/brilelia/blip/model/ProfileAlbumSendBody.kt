/*
 * Two string fields, both defaulting to empty, with no serialization annotations.
 */
package me.brilelia.blip.model

data class ProfileAlbumSendBody(
  var stanningDate: String = "",
  var stanningAlbum: String = ""
)
