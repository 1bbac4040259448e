/*
 * Describes one entry by type, with optional data and card fields defaulting as declared.
 */
package me.brilelia.blip.model

data class Today(
    var type: Int,
    var data: Any? = null,
    var cardType: String? = null,
    var cardTypeId: Int? = 0,
    var titleKey: String? = "",
    var sectionIndex: Int? = 0
)
