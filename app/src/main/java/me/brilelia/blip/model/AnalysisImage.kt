/*
 * Carries one optional focus region across a Parcel by writing a 1 or 0 presence flag before the
 * region's own fields. The creator reads that flag first to rebuild either null or a region.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class AnalysisImage(var focusRegion: FocusRegion?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalysisImage> {
            override fun createFromParcel(parcel: Parcel): AnalysisImage {
                // A zero flag means no region data follows, so nothing more is read for this
                // field.
                return AnalysisImage(
                    if (parcel.readInt() == 0) null else FocusRegion.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<AnalysisImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The flag must come before the region's fields, because createFromParcel reads it
            // first to decide whether to parse a region.
            focusRegion?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: let {
                writeInt(0)
            }
        }
    }
}
