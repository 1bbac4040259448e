/*
 * Sealed base for content types, with an open getId so subclasses can supply their own id.
 */
package me.brilelia.blip.model

sealed class BaseTotalContents {
    open fun getId(): String {
        return ""
    }
}
