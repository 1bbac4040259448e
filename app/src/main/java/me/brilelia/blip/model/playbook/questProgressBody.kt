/*
 * Pairs a user quest id with a type string.
 */
package me.brilelia.blip.model.playbook

/**
 * Both fields have defaults, giving a no-argument constructor.
 */
data class questProgressBody (

    var userQuestId : Int = 0,
    var type : String = ""

)
