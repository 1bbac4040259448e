/*
 * Carries one mutable Boolean flag, isShow.
 */
package me.brilelia.blip.model

data class InvitationMetadata(var isShow : Boolean)
