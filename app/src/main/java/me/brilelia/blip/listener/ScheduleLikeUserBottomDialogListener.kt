/*
 * One no-argument callback, onDismiss, which implementers override to react.
 */
package me.brilelia.blip.listener

interface ScheduleLikeUserBottomDialogListener {
    fun onDismiss()
}
