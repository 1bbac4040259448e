/*
 * An empty callback with no arguments; calling it does nothing.
 */
package me.brilelia.blip.view

internal val InWebDownloadImageCallback: () -> Unit = { }
