/*
 * Wraps a list of FanLogData entries under the name contents.
 */
package me.brilelia.blip.model

data class MyLikeContent(
        var contents: ArrayList<FanLogData>
)
