/*
 * Holds one mutable integer height value in a data class.
 */
package me.brilelia.blip.model

data class CustomViewHeight(var height: Int)
