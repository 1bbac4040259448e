/*
 * Carries one skin's visual settings (colours as strings, image and size values as integers, plus
 * skin and template identifiers) between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the CREATOR companion rebuilds an instance by reading
 * them back. Both sides rely on one fixed field order, so any field added, removed or reordered
 * must change both places identically.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var with a default except skinId, so callers usually set only skinId
 * and the values that differ from the defaults.
 */
data class FanLogSkinSourceData( var skinId : Int ,
                                 var skin :String= "default",
                                 var separatorColor:String = "",
                                 var controlHeight: Int = 0,
                                 var controlImage: Int = 0,//定义某image作为控制区域平铺背景图
                                 var controlBackgroundImage: Int = 0,//定义某image作为控制区域填充背景图
                                 var controlBackgroundColor: String = "1",//控制区背景色
                                 var controlColor: String = "1",//控制区默认绘图纯色
                                 var controlLabelColor: String = "1",//控制区label色值
                                 var controlArrowButtonColor: String = "1",//控制区前进后退色值
                                 var controlStyleButtonColor: String = "1",//控制区样式按钮
                                 var backgroundColor: String = "1",//背景色
                                 var weekdayLabelColor: String = "1",//日历星期标签色
                                 var dayLabelColor: String = "1",//天
                                 var dayLabelColor2: String = "1",//某天
                                 var dayBackgroundColor: String = "1",//未来天背景色
                                 var todayLabelColor: String = "1",//非未来天
                                 var todayLabelColor2: String = "1",//非未来天,有效期
                                 var todayBackgroundColor:String = "1",
                                 var todayBorderColor: String = "1",//今天日期边框色值
                                 var bottomImage:Int = 0,//底部背景
                                 var templateId:Int = 0,
                                 var template:String ="default"
                                ):Parcelable{

    // Returns 0 because every field is a plain Int or String, with no file descriptors or other
    // special objects to flag.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Values are written in declaration order: one Int, two Strings, three Ints, fourteen
        // Strings, two Ints and a final String. createFromParcel must read the same sequence.
        parcel.writeInt(skinId)
        parcel.writeString(skin)
        parcel.writeString(separatorColor)
        parcel.writeInt(controlHeight)
        parcel.writeInt(controlImage)
        parcel.writeInt(controlBackgroundImage)
        parcel.writeString(controlBackgroundColor)
        parcel.writeString(controlColor)
        parcel.writeString(controlLabelColor)
        parcel.writeString(controlArrowButtonColor)
        parcel.writeString(controlStyleButtonColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(weekdayLabelColor)
        parcel.writeString(dayLabelColor)
        parcel.writeString(dayLabelColor2)
        parcel.writeString(dayBackgroundColor)
        parcel.writeString(todayLabelColor)
        parcel.writeString(todayLabelColor2)
        parcel.writeString(todayBackgroundColor)
        parcel.writeString(todayBorderColor)
        // Here the sequence switches back to Ints after the fourteen colour strings; a mismatch at
        // this boundary would shift every later value.
        parcel.writeInt(bottomImage)
        parcel.writeInt(templateId)
        parcel.writeString(template)
    }

    // Naming the companion object CREATOR exposes the static CREATOR field that the Parcelable
    // mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<FanLogSkinSourceData> {
        override fun createFromParcel(parcel: Parcel): FanLogSkinSourceData {
            // Arguments are positional, so each read lands on the constructor parameter at the
            // same index. The Strings are non-null when written, so !! holds on a matching round
            // trip, but a null read throws a NullPointerException.
            return FanLogSkinSourceData(
                                    parcel.readInt(),
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readInt(),
                                    parcel.readInt(),
                                    parcel.readInt(),
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readInt(),
                                    parcel.readInt(),
                                    parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size with every slot null, for the parcel machinery to
         * fill.
         */
        override fun newArray(size: Int): Array<FanLogSkinSourceData?> {
            return arrayOfNulls(size)
        }
    }

}
