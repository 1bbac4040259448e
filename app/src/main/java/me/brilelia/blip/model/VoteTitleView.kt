/*
 * Holds one isOpen flag, which starts false when not given.
 */
package me.brilelia.blip.model

data class VoteTitleView(
    var isOpen: Boolean = false
)
