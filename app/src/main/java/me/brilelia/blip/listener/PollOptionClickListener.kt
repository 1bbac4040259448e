/*
 * Four callbacks: three identify an option by Int position, and one also passes the option String.
 */
package me.brilelia.blip.listener

interface PollOptionClickListener {
    fun pollOptionItemClick(position: Int)
    fun pollOptionToast()
    fun pollOptionDeleteItemClick(position: Int)
    fun pollOptionAfterTextChangedItemClick(position: Int, option: String)
}
