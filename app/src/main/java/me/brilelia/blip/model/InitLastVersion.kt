package me.brilelia.blip.model

/**
 * The newest released app version named by the init JSON; code is the version code as text.
 */
data class InitLastVersion(
    var name: String = "",
    var code: String = ""
)
