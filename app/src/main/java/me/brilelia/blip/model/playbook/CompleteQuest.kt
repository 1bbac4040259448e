package me.brilelia.blip.model.playbook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompleteQuest(
  val questId: Int = -1,
  val isFinished: Boolean = false,
  @SerializedName("quest")
  val questModel: Quest? = null,
  @SerializedName("planetLevel")
  val planetLevel: PlanetLevel? = null,
  @SerializedName("photoCardPath")
  var photoCardPath: String? = null
) : Parcelable {

  // Copies the photo card path and reached planet level onto the quest before handing it out
  fun getCompleteQuestModel(): Quest? {
    // Writes into questModel itself rather than a copy, so the returned Quest keeps these values;
    // returns null when questModel is null.
    questModel?.photoCardPath = photoCardPath
    questModel?.completePlanetLevel = planetLevel
    return questModel
  }

  /** getCompleteQuestModel() as the property most callers read. */
  val completeQuestModel: Quest?
    @JvmName("completeQuestModel") get() = getCompleteQuestModel()
}
