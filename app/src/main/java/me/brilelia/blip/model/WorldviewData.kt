/*
 * Carries an id, two optional lists, an optional image and a check flag between Android components
 * by flattening them into a Parcel and rebuilding them in the same field order. Each nullable
 * field is preceded by an int flag, 0 for null and 1 for present; a present list then adds its
 * size followed by each element's own parcel form.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class WorldviewData(
  var id: Long,
  var artistName: ArrayList<Names>?,
  var worldview: ArrayList<Worldview>?,
  var image: Image?,
  var isCheck: Boolean,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<WorldviewData> {
      override fun createFromParcel(parcel: Parcel): WorldviewData {
        val id = parcel.readLong()
        // Reads the presence flag, then the size; for a list of two names the ints 1 and 2 are
        // consumed, then both elements, matching what writeToParcel wrote.
        val artistName: ArrayList<Names>? =
          if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Names>(size).apply {
              repeat(size) {
                add(Names.CREATOR.createFromParcel(parcel))
              }
            }
          }
        val worldview: ArrayList<Worldview>? =
          if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Worldview>(size).apply {
              repeat(size) {
                add(Worldview.CREATOR.createFromParcel(parcel))
              }
            }
          }
        val image: Image? =
          if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
        return WorldviewData(
          id = id,
          worldview = worldview,
          artistName = artistName,
          image = image,
          isCheck = parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<WorldviewData?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeLong(id)

      // These blocks must stay in the same order as the reads in createFromParcel, or every later
      // field is read from the wrong bytes.
      if (artistName == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(artistName!!.size)
        artistName!!.forEach { it.writeToParcel(parcel, flags) }
      }

      if (worldview == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(worldview!!.size)
        worldview!!.forEach { it.writeToParcel(parcel, flags) }
      }

      if (image == null) writeInt(0)
      else {
        writeInt(1)
        image!!.writeToParcel(parcel, flags)
      }

      writeInt(if (isCheck) 1 else 0)
    }
  }
}
