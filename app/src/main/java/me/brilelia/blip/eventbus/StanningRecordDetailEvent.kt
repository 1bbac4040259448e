/*
 * Wraps one read-only stanning record data object given at construction.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.StanningRecordsData

class StanningRecordDetailEvent(val data : StanningRecordsData)
