/*
 * Describes one planet level that Gson fills from JSON: a level number, min and max values, and
 * the current and next images, either of which may be null. writeToParcel writes the three ints
 * and then each image behind a 1/0 flag. Creator reads the same sequence back and checks each flag
 * before it reads an image.
 */
package me.brilelia.blip.model.playbook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.brilelia.blip.model.Image

data class PlanetLevel(
    @SerializedName("level")
    var level:Int = -1,

    @SerializedName("min")
    var min:Int = -1,

    @SerializedName("max")
    var max:Int = -1,

    @SerializedName("image")
    var image:Image? = Image(),

    @SerializedName("nextImage")
    var nextImage: Image? = Image()
    ):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(level)
            writeInt(min)
            writeInt(max)

            // A leading 1/0 marks whether the image follows
            image?.let{
                writeInt(1)
                it.writeToParcel(dest,flags)
            }?: run{
                writeInt(0)

            }
            nextImage?.let{
                writeInt(1)
                it.writeToParcel(dest,flags)
            }?: run{
                writeInt(0)
            }


        }
    }

    class Creator : Parcelable.Creator<PlanetLevel> {
        override fun createFromParcel(parcel: Parcel): PlanetLevel {
            return PlanetLevel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                image =if(parcel.readInt() ==0)null else Image.CREATOR.createFromParcel(parcel),
                nextImage = if(parcel.readInt() ==0)null else Image.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlanetLevel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanetLevel> = Creator()
    }


}
