/*
 * Data class with one mutable Int, so equality and hashCode compare unitId.
 */
package me.brilelia.blip.eventbus

data class MainAristChange(var unitId: Int)
