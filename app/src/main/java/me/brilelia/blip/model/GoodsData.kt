/*
 * Carries a goods record across an Android Parcel. The secondary constructor reads the fields in
 * exactly the order that writeToParcel writes them, and CREATOR hands that constructor to the
 * platform. Nullable artistNames and image are preceded by a 0/1 presence flag. Both dates travel
 * as Serializable.
 */
package me.brilelia.blip.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class GoodsData(
    var goodsId: Long,
    var goodsName: String,
    var unitId: Int,
    var startSellingTime: String?,
    var endSellingTime: String?,
    var artistNames: ArrayList<Names>?,
    var prices: ArrayList<MarketPrice>,
    var link: String?,
    var image: Image?,
    var startSellingDate: Date,
    var endSellingDate: Date,
    var price: MarketPrice,
    var artistName: String = ""
) : ArchiveObject(), Parcelable {
    /**
     * Any change to the read order here must be mirrored in writeToParcel. goodsName and
     * artistName are asserted non-null, so a parcel holding null there throws.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readInt(),
        source.readString(),
        source.readString(),
        when {
            // A nonzero flag means a size and that many Names follow: flag 1, size 2 reads two
            // Names. A zero flag yields null with nothing more read.
            source.readInt() != 0 -> {
                val size = source.readInt()
                ArrayList<Names>(size).apply {
                    for (i in 0 until size) {
                        add(Names.CREATOR.createFromParcel(source))
                    }
                }
            }
            else -> null
        },
        source.readInt().let { size ->
            ArrayList<MarketPrice>(size).apply {
                // prices has no presence flag, only a size, so an empty list is written and read
                // as size 0.
                for (i in 0 until size) {
                    add(parcelableCreator<MarketPrice>().createFromParcel(source))
                }
            }
        },
        source.readString(),
        when {
            // Same 0/1 presence flag as artistNames, written at the matching position.
            source.readInt() != 0 -> Image.CREATOR.createFromParcel(source)
            else -> null
        },
        source.readSerializable() as Date,
        source.readSerializable() as Date,
        parcelableCreator<MarketPrice>().createFromParcel(source),
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(goodsId)
        writeString(goodsName)
        writeInt(unitId)
        writeString(startSellingTime)
        writeString(endSellingTime)
        if (artistNames == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(artistNames!!.size)
            artistNames!!.forEach { elem ->
                elem.writeToParcel(dest, flags)
            }
        }
        // prices and price are non-null properties, so they are written without a flag.
        writeInt(prices.size)
        prices.forEach { elem ->
            elem.writeToParcel(dest, flags)
        }
        writeString(link)
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image!!.writeToParcel(dest, flags)
        }
        writeSerializable(startSellingDate)
        writeSerializable(endSellingDate)
        price.writeToParcel(dest, flags)
        writeString(artistName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the platform finds the
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsData> = object : Parcelable.Creator<GoodsData> {
            override fun createFromParcel(source: Parcel): GoodsData = GoodsData(source)
            override fun newArray(size: Int): Array<GoodsData?> = arrayOfNulls(size)
        }
    }
}
