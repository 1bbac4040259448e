package me.brilelia.blip.model

/**
 * The fan log nudge on screen now: its id and the text shown; kept in Hawk under
 * "nudgeDisplayData" so the write screen can use it as the hint.
 */
data class NudgeDisplayData(
    var id: Long = 0L,
    var string: String = ""
)
