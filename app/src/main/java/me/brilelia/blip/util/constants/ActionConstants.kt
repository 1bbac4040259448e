/*
 * Holds four distinct Int action codes, numbered 1 to 4, in a companion object.
 */
package me.brilelia.blip.util.constants

class ActionConstants {
    companion object {
        const val ACTION_GO_FOLLOW     = 1
        const val ACTION_PREVIEW       = 2
        const val ACTION_NOT_FOLLOWER  = 3
        const val ACTION_OK            = 4
    }
}
