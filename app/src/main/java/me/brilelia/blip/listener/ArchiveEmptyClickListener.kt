/*
 * Single no-argument callback; Kotlin needs an object expression or class to implement it, not a
 * lambda.
 */
package me.brilelia.blip.listener

interface ArchiveEmptyClickListener {
    fun writeItemClick()
}
