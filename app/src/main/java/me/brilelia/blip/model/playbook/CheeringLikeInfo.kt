/*
 * Carries one content's like count and the viewer's like state; isLike has no serialized name and
 * starts false.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class CheeringLikeInfo(
  @SerializedName("contentId")
  var contentId: Int = 0,

  @SerializedName("likeCount")
  var likeCount: Int = 0,

  @SerializedName("myLikeState")
  var myLikeState: Int = 0,

  var isLike: Boolean = false
)
