/*
 * Models a highlight that Gson fills from JSON keys (id, title, image, contents) and that can be
 * parceled between Android components. The type field defaults to TYPE_CONTENT. The parcel layout
 * is id, title, an image presence flag with the image, a content count with the contents, and then
 * type. The Parcel constructor reads fields in exactly this order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FanlogHighlight(
    @SerializedName("id")
    var id: Long = -1,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("image")
    var image: Image? = null,

    @SerializedName("contents")
    var contents: ArrayList<FanlogHighlightContent> = arrayListOf(),

    var type: Int = TYPE_CONTENT
) : Parcelable {
    /**
     * A 0 image flag yields a null image. The contents list is rebuilt from the written count, and
     * an empty list round-trips as count 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        arrayListOf<FanlogHighlightContent>().apply {
            val size = parcel.readInt()
            for(i in 0 until size) {
                this.add(FanlogHighlightContent.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt()
    )

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(title)
            if(image == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                image!!.writeToParcel(parcel, flags)
            }
            // The size prefix tells the constructor how many FanlogHighlightContent records to
            // read.
            writeInt(contents.size)
            contents.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_ADD = 101        // 하이라이트 추가뷰
        const val TYPE_DEFAULT = 102    // default 팬로그 하이라이트
        const val TYPE_CONTENT = 130    // 컨텐츠별 추가된 하이라이트

        /**
         * The static CREATOR field is required for Android to unparcel FanlogHighlight values.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanlogHighlight> {
            override fun createFromParcel(parcel: Parcel): FanlogHighlight {
                return FanlogHighlight(parcel)
            }

            override fun newArray(size: Int): Array<FanlogHighlight?> {
                return arrayOfNulls(size)
            }
        }
    }
}
