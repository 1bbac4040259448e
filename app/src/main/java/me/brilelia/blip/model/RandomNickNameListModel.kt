/*
 * Holds two string lists, adjectives and nouns, and parcels them as raw fields so that CREATOR can
 * rebuild the object by reading them back in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RandomNickNameListModel(var adjectives: List<String> = listOf()
                            , var nouns: List<String> = listOf()) : Parcelable {

    /**
     * createFromParcel reads adjectives first and then nouns, so swapping these two writes would
     * swap the lists on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(adjectives)
        parcel.writeStringList(nouns)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RandomNickNameListModel> {
        override fun createFromParcel(parcel: Parcel): RandomNickNameListModel {
            // The !! holds only for parcels written by writeToParcel, because both properties are
            // non-null lists.
            return RandomNickNameListModel(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<RandomNickNameListModel?> {
            return arrayOfNulls(size)
        }
    }

}
