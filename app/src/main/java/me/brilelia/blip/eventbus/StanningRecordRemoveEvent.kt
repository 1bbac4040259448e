package me.brilelia.blip.eventbus

/**
 * The first parameter is spelled stanningRecordId, and named arguments must use that spelling.
 */
class StanningRecordRemoveEvent(var stanningRecordId: Long, var unitId: Int)
