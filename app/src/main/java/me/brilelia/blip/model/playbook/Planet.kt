/*
 * Holds a planet's name, level and optional image, plus a mutable lock flag.
 */
package me.brilelia.blip.model.playbook

import me.brilelia.blip.model.Image

data class Planet(val name:String = "", val level:Int = 0, val image: Image? = Image(), var isLock: Boolean = false) {

}
