/*
 * Pairs an integer type tag with an optional payload of any type.
 */
package me.brilelia.blip.model

data class FanLogContentData(var type: Int, var data: Any? = null)
