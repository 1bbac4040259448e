/*
 * Four callbacks; three pass a type String alongside a position.
 */
package me.brilelia.blip.listener

interface RadarIssueClickListener {
    fun radarIssueMainItemClick()
    fun radarIssueItemClick(position: Int, type: String)
    /**
     * Callers may omit isAutoTranslate to send false; overrides inherit this default and may not
     * restate it.
     */
    fun radarIssueTranslateClick(parentPosition: Int, type: String, isAutoTranslate: Boolean = false)
    fun radarIssueBeforeTitleItemClick(parentPosition: Int, type: String)
}
