/*
 * Holds four lists of content items and moves them through an Android Parcel. writeToParcel writes
 * each list as its size followed by its entries, in the order collections, topics, chitchats,
 * trivia. The creator reads the same sequence back, so the two methods must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Contents(
  var collections: ArrayList<CollectionsData>,
  var topics: ArrayList<TopicsData>,
  var chitchats: ArrayList<ChitchatData>,
  var trivia: ArrayList<TriviaData>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      // The size tells the reader how many entries follow; for example, two collections and no
      // topics write 2, two entries, then 0, then the chitchat size.
      writeInt(collections.size)
      collections.forEach { writeParcelable(it, flags) }
      writeInt(topics.size)
      topics.forEach { writeParcelable(it, flags) }
      writeInt(chitchats.size)
      chitchats.forEach { writeParcelable(it, flags) }
      writeInt(trivia.size)
      trivia.forEach { writeParcelable(it, flags) }
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Contents>{
      // Every read entry is kept, null ones included, so the list sizes match what was written.
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): Contents {
        val collectionsSize = parcel.readInt()
        val collections = ArrayList<CollectionsData?>(collectionsSize).apply {
          for (i in 0 until collectionsSize) {
            // The class loader of Contents is used to find the class of each entry as it is read.
            add(parcel.readParcelable<CollectionsData>(Contents::class.java.classLoader))
          }
        }

        val topicsSize = parcel.readInt()
        val topics = ArrayList<TopicsData?>(topicsSize).apply {
          for (i in 0 until topicsSize) {
            add(parcel.readParcelable<TopicsData>(Contents::class.java.classLoader))
          }
        }

        val chitChatsSize = parcel.readInt()
        val chitChats = ArrayList<ChitchatData?>(chitChatsSize).apply {
          for (i in 0 until chitChatsSize) {
            add(parcel.readParcelable<ChitchatData>(Contents::class.java.classLoader))
          }
        }

        val triviaSize = parcel.readInt()
        val trivia = ArrayList<TriviaData?>(triviaSize).apply {
          for (i in 0 until triviaSize) {
            add(parcel.readParcelable<TriviaData>(Contents::class.java.classLoader))
          }
        }

        // The cast only changes the declared list type; each entry is passed on as read.
        return Contents(
          collections as ArrayList<CollectionsData>,
          topics as ArrayList<TopicsData>,
          chitChats as ArrayList<ChitchatData>,
          trivia as ArrayList<TriviaData>
        )
      }

      // Returns an array of the given size with every slot null.
      override fun newArray(size: Int): Array<Contents?> = arrayOfNulls(size)
    }
  }
}
