/*
 * One parameterless callback that names no source, so implementers supply context themselves.
 */
package me.brilelia.blip.listener

interface MyContentEmptyClickListener {
    fun contentEmptyWriteItemClick()
}
