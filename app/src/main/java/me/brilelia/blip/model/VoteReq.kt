/*
 * Pairs a category number with a list of Long items, which is empty by default.
 */
package me.brilelia.blip.model

data class VoteReq(
    var category: Int,
    var items: ArrayList<Long> = arrayListOf()
)
