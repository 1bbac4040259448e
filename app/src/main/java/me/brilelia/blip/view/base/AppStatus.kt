/*
 * Declares three states, BACKGROUND, RETURN_TO_FOREGROUND and FOREGROUND, with no logic attached.
 */
package me.brilelia.blip.view.base

enum class AppStatus {
    BACKGROUND,
    RETURN_TO_FOREGROUND,
    FOREGROUND
}
