/*
 * Top-level request body that carries the list of per-image vision requests.
 */
package me.brilelia.blip.model

data class VisionReq(
    var requests: ArrayList<VisionRequests>
)
