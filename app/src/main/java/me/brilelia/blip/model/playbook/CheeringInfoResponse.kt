/*
 * Wraps a cheering reply: one default message plus a list of further entries, both non-null by
 * default.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class CheeringInfoResponse(
  @SerializedName("default")
  var default: CheeringInfo = CheeringInfo(),
  @SerializedName("list")
  var list: ArrayList<CheeringInfo> = arrayListOf()
) {
}
