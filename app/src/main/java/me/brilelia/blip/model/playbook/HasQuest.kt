/*
 * Holds the JSON hasQuest flag, telling whether a quest exists, false by default.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class HasQuest(
  @SerializedName("hasQuest")
  var hasQuest: Boolean = false
) {
}
