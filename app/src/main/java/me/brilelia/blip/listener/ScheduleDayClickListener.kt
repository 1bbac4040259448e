/*
 * One callback passing a day Int and a monthType Int to the handler.
 */
package me.brilelia.blip.listener

interface ScheduleDayClickListener {
    fun dayItemClick(day: Int, monthType: Int)
}
