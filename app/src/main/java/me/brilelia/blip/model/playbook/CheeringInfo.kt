/*
 * Holds one cheering message with its author profile, like count and the viewer's like state,
 * mapped from JSON by the serialized names.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName
import me.brilelia.blip.model.Profile

data class CheeringInfo(
  @SerializedName("id")
  var id: Int = 0,
  @SerializedName("profile")
  var profile: Profile? = null,
  @SerializedName("message")
  var message: String = "",
  @SerializedName("likeCount")
  var likeCount: Int = 0,
  @SerializedName("myLikeState")
  var myLikeState: Int = 0,
  @SerializedName("regTime")
  var regTime: String = "",
  var type: Int = TYPE_USER
) {

  /**
   * The type field tags an entry as the default message or a user's one, and starts as TYPE_USER.
   */
  companion object {
    val TYPE_DEFAULT = 101
    val TYPE_USER = 102
  }
}
