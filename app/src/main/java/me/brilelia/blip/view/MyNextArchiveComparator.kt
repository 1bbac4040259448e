/*
 * Orders ArchiveData items newest first, using a timestamp read from each item according to its
 * type code. Types 100, 500 and 800 parse the item's regTime with parseUTC, and type 200 uses the
 * topic's own date parsing.
 */
package me.brilelia.blip.view

import java.util.Date
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.getTopicParsingDate
import me.brilelia.blip.util.parseUTC

// 최신순으로 정렬
class MyNextArchiveComparator : Comparator<ArchiveData> {
    override fun compare(prev: ArchiveData, next: ArchiveData): Int {
        // Taken once per comparison, so two items of unknown type both get the same time and
        // compare equal, and an unknown type sorts ahead of any item with a past timestamp.
        val now = Date()
        val prevTime = when (prev.type) {
            // The cast throws ClassCastException if an item's type code does not match the class
            // of its item.
            100 -> parseUTC((prev.item as CollectionsData).regTime)
            200 -> (prev.item as TopicsData).getTopicParsingDate()
            500 -> parseUTC((prev.item as ChitchatData).regTime)
            800 -> parseUTC((prev.item as TriviaData).regTime)
            else -> now
        }
        val nextTime = when (next.type) {
            100 -> parseUTC((next.item as CollectionsData).regTime)
            200 -> (next.item as TopicsData).getTopicParsingDate()
            500 -> parseUTC((next.item as ChitchatData).regTime)
            800 -> parseUTC((next.item as TriviaData).regTime)
            else -> now
        }
        // Comparison is reversed for newest first: prev at 10:00 and next at 11:00 gives +1, so
        // next sorts before prev.
        return if (prevTime.time < nextTime.time) {
            +1
        } else if (prevTime.time > nextTime.time) {
            -1
        } else {
            0
        }
    }
}
