/*
 * Detects GIF files by comparing their leading bytes with the GIF87a or GIF89a signature, for a
 * File or a content Uri. For files, isAnimatedGif then decodes the image to confirm animation,
 * using ImageDecoder on API 28 and up and Movie below; the Uri form stops at the header check.
 */
package me.brilelia.blip.util

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.Movie
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileInputStream

private fun checksHeaderSignature(target: File, fileSignature: FileSignature): Boolean {
    if (!target.exists() || !target.isFile) return false
    val headerSize = fileSignature.headerSignature.size
    val header = ByteArray(headerSize).apply {
        FileInputStream(target).use {
            // A single read may fill fewer bytes than requested; unfilled bytes stay zero and are
            // still compared.
            it.read(this)
        }
    }
    // zip pairs each signature byte with the header byte at the same index; any mismatch returns
    // false at once.
    fileSignature.headerSignature
        .zip(header, Byte::equals)
        .forEach {
            if (!it) return false
        }
    return true
}

private fun Context.checksHeaderSignature(target: Uri, fileSignature: FileSignature): Boolean {
    val contentResolver = contentResolver
    val headerSize = fileSignature.headerSignature.size
    val header = ByteArray(headerSize).apply {
        // If the resolver returns no stream, the header is left unfilled.
        contentResolver.openInputStream(target)?.use {
            it.read(this)
        }
    }
    fileSignature.headerSignature
        .zip(header, Byte::equals)
        .forEach {
            if (!it) return false
        }
    return true
}

fun isGif89a(file: File): Boolean = checksHeaderSignature(file, FileSignature.GIF89a)

fun isGif87a(file: File): Boolean = checksHeaderSignature(file, FileSignature.GIF87a)

fun isGif89a(context: Context, uri: Uri): Boolean = context.checksHeaderSignature(uri, FileSignature.GIF89a)

fun isGif87a(context: Context, uri: Uri): Boolean = context.checksHeaderSignature(uri, FileSignature.GIF87a)

fun isAnimatedGif(file: File): Boolean {
    if (isGif87a(file) || isGif89a(file)) {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val src = ImageDecoder.createSource(file)
            // True only when the decoded drawable is an AnimatedImageDrawable.
            ImageDecoder.decodeDrawable(src) is AnimatedImageDrawable
        } else {
            val bytes = file.readBytes()
            val movie = Movie.decodeByteArray(bytes, 0, bytes.size)
            // Below API 28, a GIF counts as animated whenever Movie decodes it.
            movie != null
        }
    }

    return false
}

fun isAnimatedGif(context: Context, uri: Uri): Boolean {
    return isGif87a(context, uri) ||
        isGif89a(context, uri)
}
