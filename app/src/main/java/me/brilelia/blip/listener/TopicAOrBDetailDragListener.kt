/*
 * Three callbacks named after touch actions; only onActionMove passes data, two Booleans.
 */
package me.brilelia.blip.listener

interface TopicAOrBDetailDragListener {
    fun onActionDown()
    fun onActionMove(isSuccess: Boolean, isRight: Boolean)
    fun onActionUp()
}
