/*
 * Empty class whose type alone is the whole message it conveys.
 */
package me.brilelia.blip.eventbus

class StanningRecordRefreshEvent
