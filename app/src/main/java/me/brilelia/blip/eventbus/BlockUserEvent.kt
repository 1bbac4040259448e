/*
 * Holds a mutable String user id and Int unit id, both settable after construction.
 */
package me.brilelia.blip.eventbus

class BlockUserEvent(var userId: String, var unitId: Int)
