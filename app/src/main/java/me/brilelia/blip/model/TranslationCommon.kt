/*
 * Pairs an integer namespace with a TranslationReq, which holds a language and texts.
 */
package me.brilelia.blip.model

data class TranslationCommon(
    var namespace: Int,
    var req: TranslationReq
)
