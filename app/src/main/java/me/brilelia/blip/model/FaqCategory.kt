package me.brilelia.blip.model

/**
 * A FAQ category chip; id matches FaqData.categoryId.
 */
data class FaqCategory(
    var id: Int = 0,
    var name: String = "",
    var isCheck: Boolean = false
)
