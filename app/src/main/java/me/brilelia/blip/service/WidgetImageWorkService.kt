/*
 * Runs as a WorkManager job that downloads the image for each id in the "fileIdList" input at
 * width 320. Each image is saved as a JPEG under files/widget, and then the month and week widget
 * broadcasts are sent.
 */
package me.brilelia.blip.service

import android.content.Context
import android.graphics.Bitmap

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File
import java.io.FileOutputStream

import me.brilelia.blip.model.Image
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getImageUrlWidth

class WidgetImageWorkService(
    val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val fileIdList = inputData.getStringArray("fileIdList")
        fileIdList?.forEach {
            val url = getImageUrlWidth(Image(fileId = it), context, 320)
            // This blocks the worker thread until Glide returns the bitmap or the 60000 ms timeout
            // fails the load. A failure throws out of doWork.
            val bitmap = GlideApp.with(context.applicationContext).asBitmap().load(url).timeout(60000).submit().get()
            // Each id maps to one file name, so a repeated id overwrites its earlier image.
            val file = File("${context.filesDir}/widget/${it}.jpg")
            file.parentFile?.apply {
                if (!exists()) {
                    mkdirs()
                }
                FileOutputStream(file).use { fos ->
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                    Dlog.e("저장: $it")
                }
            }
        }
        context.fanLogMonthWidgetBroadcast()
        context.fanLogWeekWidgetBroadcast()

        return Result.success()
    }


}
