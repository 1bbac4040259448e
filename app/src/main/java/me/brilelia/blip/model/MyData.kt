package me.brilelia.blip.model

/**
 * The "my page" summary of a user in a unit: join time, counts, background image, the latest
 * stanning logs, the latest contents by kind and the pins.
 */
data class MyData(
    var regTime: String? = null,
    var stanningLogCount: Int? = null,
    var topicCount: Int? = null,
    var collectionCount: Int? = null,
    var triviaCount: Int? = null,
    var chitchatCount: Int? = null,
    var pinCount: Int? = null,
    var backgroundImage: Image? = null,
    var stanningLogs: ArrayList<StanningRecordsData>? = null,
    var contents: Contents = Contents(ArrayList(), ArrayList(), ArrayList(), ArrayList()),
    var pins: ArrayList<ArchiveData> = ArrayList()
)
