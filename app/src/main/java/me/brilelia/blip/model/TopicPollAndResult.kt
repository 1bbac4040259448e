/*
 * Poll option state that can be passed through an Android Parcel. writeToParcel emits the fields
 * in constructor order and CREATOR reads them back in that same order, so adding, removing or
 * reordering a field means changing both places together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicPollAndResult(
    var id: Int,//选项id
    var title: String?,//选项标题
    var isSelected: Boolean,//是否选中
    var count: Int,
    var percent: String,
    var progress: Float,//进度条进度
    var isResult: Boolean,//是否是结果
    var isWin: Boolean,//是否是胜利者
    @Transient
    var titleTranslate: String? = "",//翻译后的字段
    var isAnimation: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(count)
        parcel.writeString(percent)
        parcel.writeFloat(progress)
        parcel.writeInt(if (isResult) 1 else 0)
        parcel.writeInt(if (isWin) 1 else 0)
        // The translated title is written to the Parcel despite the @Transient mark, so it
        // survives a Parcel round trip.
        parcel.writeString(titleTranslate)
        parcel.writeInt(if (isAnimation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPollAndResult> {
        override fun createFromParcel(parcel: Parcel): TopicPollAndResult {
            return TopicPollAndResult(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TopicPollAndResult?> {
            return arrayOfNulls(size)
        }
    }
}
