package me.brilelia.blip.model

/**
 * A type chip of the exceed list; type 0 is "all".
 */
data class ExceedFilter(
    var type: Int = 0,
    var name: String = "",
    var isCheck: Boolean = false
)
