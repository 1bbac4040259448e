package me.brilelia.blip.eventbus

/**
 * The first parameter is spelled stannindRecordId, and named arguments must use that spelling.
 */
class StanningRecordRemoveEvent(var stannindRecordId: Long, var unitId: Int)
