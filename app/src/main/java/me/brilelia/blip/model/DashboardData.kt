/*
 * Holds a dashboard's optional main entry, its data cards, a card header and its lists of cards,
 * and moves them through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class DashboardData(
    var mainboard: ArchiveData?,
    var dataCards: ArrayList<ArchiveData>,
    var cardHeader: DashboardCardHeader,
    var cards: ArrayList<ArchiveDataList>
) :Parcelable
{
    companion object CREATOR : Parcelable.Creator<DashboardData> {
        override fun createFromParcel(`in`: Parcel): DashboardData {
            // A leading int flags whether mainboard was written: nonzero means an ArchiveData
            // follows, and 0 leaves it null.
            var main: ArchiveData? = null
            if (`in`.readInt() != 0)
                main = ArchiveData.CREATOR.createFromParcel(`in`)

            // Each list is stored as its size followed by the items
            var dataCount = `in`.readInt()
            val data = ArrayList<ArchiveData>(dataCount)
            // Counting down to zero reads exactly dataCount items, so a count of 0 gives an empty
            // list.
            while (dataCount != 0) {
                data.add(ArchiveData.CREATOR.createFromParcel(`in`))
                dataCount--
            }

            val header = DashboardCardHeader.CREATOR.createFromParcel(`in`)

            var listsCount = `in`.readInt()
            val lists = ArrayList<ArchiveDataList>(listsCount)
            while (listsCount != 0) {
                lists.add(ArchiveDataList.CREATOR.createFromParcel(`in`))
                listsCount--
            }

            return DashboardData(main, data, header, lists)
        }

        override fun newArray(size: Int): Array<DashboardData?> = arrayOfNulls(size)
    }

    // Nested objects are written with flags 0, whatever flags were passed in.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.mainboard != null) {
            parcel.writeInt(1)
            mainboard?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(dataCards.size)
        dataCards.forEach { it.writeToParcel(parcel, 0) }
        cardHeader.writeToParcel(parcel, 0)
        parcel.writeInt(cards.size)
        cards.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int { return 0 }
}
