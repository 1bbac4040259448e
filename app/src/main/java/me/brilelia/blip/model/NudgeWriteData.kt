package me.brilelia.blip.model

/**
 * The fan log nudge JSON: its version id and the nudge texts. Each text is a format string per
 * language in which %1$s is the artist name and %2$s a member name.
 */
data class NudgeWriteData(
    var id: Long = 0L,
    var nudges: ArrayList<Nudge> = ArrayList()
) {
    data class Nudge(
        var id: Long = 0L,
        var ko: String = "",
        var en: String = "",
        var ja: String = ""
    )
}
