/*
 * One callback with a nullable Uri, so implementers must handle null.
 */
package me.brilelia.blip.listener

import android.net.Uri

interface ScreenshotShareClickListener {
    fun screenshotShareItemClick(screenshotUri: Uri?)
}
