/*
 * Event object carrying one Int position, fixed at construction.
 */
package me.brilelia.blip.eventbus

class CommonVoteTabChangeEvent (val position: Int)
