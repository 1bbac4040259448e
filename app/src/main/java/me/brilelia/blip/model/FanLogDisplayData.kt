/*
 * Groups a resId, a name and an integer id into one value.
 */
package me.brilelia.blip.model

data class FanLogDisplayData(var resId: Int, var name: String, var id: Int)
