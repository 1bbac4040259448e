/*
 * Holds one category number for a request and nothing else.
 */
package me.brilelia.blip.model

data class FortuneReq(var category: Int)
