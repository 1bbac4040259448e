/*
 * Holds one height; the no-argument constructor makes it zero.
 */
package me.brilelia.blip.model

data class SpaceView (
        var height:Int
) {
    constructor():this(0)
}
