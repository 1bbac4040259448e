/*
 * Bundles three nickname word sets keyed ko, en and ja, and parcels each one by calling
 * RandomNickNameListModel directly. writeToParcel appends the three sets one after another into
 * the same Parcel, and createFromParcel reads them back in that order, so the ko, en, ja sequence
 * must match on both sides.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RandomNickNameModel(var ko: RandomNickNameListModel = RandomNickNameListModel(),
                               var en: RandomNickNameListModel = RandomNickNameListModel(),
                               var ja: RandomNickNameListModel = RandomNickNameListModel()): Parcelable {

    /**
     * Each nested write adds two string lists, so the parcel holds six lists: ko adjectives, ko
     * nouns, en adjectives, en nouns, ja adjectives and ja nouns.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ko.writeToParcel(parcel, flags)
        en.writeToParcel(parcel, flags)
        ja.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RandomNickNameModel> {
        /**
         * Calls the nested creator rather than readParcelable, because the writer stored raw
         * fields with no class name ahead of them.
         */
        override fun createFromParcel(parcel: Parcel): RandomNickNameModel {
            return RandomNickNameModel(
                    RandomNickNameListModel.createFromParcel(parcel),
                    RandomNickNameListModel.createFromParcel(parcel),
                    RandomNickNameListModel.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RandomNickNameModel?> {
            return arrayOfNulls(size)
        }
    }
}
