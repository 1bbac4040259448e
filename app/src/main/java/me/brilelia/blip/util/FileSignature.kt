package me.brilelia.blip.util

//GIF 파일 시그니처
internal enum class FileSignature(val headerSignature: ByteArray) {
    GIF87a(byteArrayOf()),
    GIF89a(byteArrayOf())
}
