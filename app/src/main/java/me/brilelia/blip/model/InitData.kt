package me.brilelia.blip.model

/**
 * One entry of the init JSON (R.string.url_init). An entry applies when the OS and app versions
 * lie in its ranges (both ends inclusive); it may carry a notice (complexMessage) shown again only
 * after interval seconds, an action for the notice's button and whether the app closes after it.
 */
data class InitData(
    var id: Int = 0,
    var constraints: Constraints = Constraints(),
    var lastVersion: InitLastVersion? = null,
    var complexMessage: String? = null,
    var interval: Long? = null,
    var action: Action? = null,
    var quitAfterDismiss: Boolean = false
) {
    data class Constraints(
        var osVersion: Range = Range(),
        var appVersion: Range = Range()
    )

    data class Range(
        var min: Long = 0,
        var max: Long = Long.MAX_VALUE
    )

    /**
     * type "showAppPage" opens the store page when the notice is confirmed.
     */
    data class Action(var type: String = "")
}
