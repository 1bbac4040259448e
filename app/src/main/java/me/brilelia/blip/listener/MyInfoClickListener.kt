/*
 * Seven callbacks that an implementer must all override; only infoItemBlipProfileWriteClick takes
 * an argument, a type String.
 */
package me.brilelia.blip.listener

interface MyInfoClickListener {
    fun infoItemClick()
    fun infoItemBlipProfileWriteClick(type: String)
    fun infoItemBlipProfileClick()
    fun infoItemModifyClick()
    fun infoItemTitleBlipProfileClick()
    fun infoItemFollowClick()
    fun infoItemStateClick()
}
