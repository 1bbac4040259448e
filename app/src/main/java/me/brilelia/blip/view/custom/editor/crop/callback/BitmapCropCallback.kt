/*
 * Receives the result of a crop: the saved file's Uri, or the error.
 */
package me.brilelia.blip.view.custom.editor.crop.callback

import android.net.Uri

interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri)

    fun onCropFailure(t: Throwable)
}
