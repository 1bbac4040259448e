/*
 * Event object carrying one Int count, fixed at construction.
 */
package me.brilelia.blip.eventbus

class MyStanningRecordCountEvent (val count: Int)
