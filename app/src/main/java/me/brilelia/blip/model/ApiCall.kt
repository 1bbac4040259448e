/*
 * Wraps one mutable boolean flag that defaults to false.
 */
package me.brilelia.blip.model

data class ApiCall (var isApiCall: Boolean = false)
