/*
 * Holds one T value plus nullable error and paging, all passed explicitly.
 */
package me.brilelia.blip.model

data class ResponseDataV2<T>(
    val error: ErrorData?,
    val data: T,
    val paging: Paging?
)
