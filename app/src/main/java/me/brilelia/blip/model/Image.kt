/*
 * Image carries one image's path, URIs, identifiers, flags, metadata objects and sticker matrices
 * between Android components through a Parcel. writeToParcel writes the fields in one fixed order
 * and Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must be changed in both places together. Nullable lists, Booleans and nested
 * objects get an int presence flag before their value; Strings and Uris rely on Parcel's own null
 * handling. The CREATOR companion field is what the Parcelable machinery looks up to rebuild
 * instances.
 */
package me.brilelia.blip.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and has a default, so Image() builds an empty instance; hashValue is
 * the only property that cannot be null.
 */
data class Image(
        var path: String? = "",
        var imageUri: Uri? = null,
        var fileId: String? = "",
        var size: ArrayList<Int>? = null,
        var isAnimatable: Boolean? = false,
        var isSize: Boolean? = null,
        var extMetadata: String? = "",
        var imageMetadata: ImageMetadata? = null,
        var scheduleImageMetadata: ScheduleImageMetadata? = null,
        var analysis: AnalysisImage? = null,
        var isAnalysis: Boolean? = false,
        var imageHash: String? = "",
        var isDeleted: Boolean? = false,
        var hashValue: Long = 0,
        var stickerMatrixList: ArrayList<StickerMatrix>? = null,
        var stickerImageUri: Uri? = null,
        var imageUriString: String? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(imageUri, flags)
        parcel.writeString(fileId)
        // The list is written as flag, count, then each element; for example [1080, 1920] becomes
        // 1, 2, 1080, 1920.
        if (size == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(size!!.size)
            size!!.forEach { parcel.writeInt(it) }
        }
        // A nullable Boolean takes one or two ints: null is 0, false is 1 then 0, and true is 1
        // then 1.
        if (isAnimatable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnimatable!!) 1 else 0)
        }
        if (isSize == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSize!!) 1 else 0)
        }
        parcel.writeString(extMetadata)
        if (imageMetadata == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Nested objects write their fields inline rather than through writeParcelable, so the
            // reader must call their CREATOR directly with no class name in between.
            imageMetadata!!.writeToParcel(parcel, flags)
        }
        if (scheduleImageMetadata == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            scheduleImageMetadata!!.writeToParcel(parcel, flags)
        }
        if (analysis == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            analysis!!.writeToParcel(parcel, flags)
        }
        if (isAnalysis == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnalysis!!) 1 else 0)
        }
        parcel.writeString(imageHash)
        if (isDeleted == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        // Being non-null, hashValue is written as a bare long with no presence flag.
        parcel.writeLong(hashValue)
        if (stickerMatrixList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(stickerMatrixList!!.size)
            // Each StickerMatrix is written inline after the count, so the reader loops exactly
            // count times.
            stickerMatrixList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeParcelable(stickerImageUri, flags)
        parcel.writeString(imageUriString)
    }

    /**
     * Zero states that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                    parcel.readString(),
                    parcel.readParcelable(Image::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt().let { count ->
                        ArrayList<Int>(count).apply {
                            for (i in 0 until count) add(parcel.readInt())
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) ImageMetadata.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ScheduleImageMetadata.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) AnalysisImage.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt().let { count ->
                        ArrayList<StickerMatrix>(count).apply {
                            for (i in 0 until count) add(StickerMatrix.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readParcelable(Image::class.java.classLoader),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
