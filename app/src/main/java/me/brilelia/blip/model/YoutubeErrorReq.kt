/*
 * Groups a key id, an error flag and a message, all required.
 */
package me.brilelia.blip.model

data class YoutubeErrorReq(
  var keyId: Long,
  var isError: Boolean,
  var message: String,
)
